/*
 * Shows one notice's details. createContent inflates and injects the views and sets the title bar.
 * onStartHook reads the "xiaoquid" string and the "noticeid" int put there by NoticeActivity, logs
 * them, and requests the notice through NoticeRequest with NoticeDescCallback.
 */
package com.sy.client.community.controller.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.community.model.request.NoticeRequest;
import com.sy.client.util.Logger;

/**
 * 
 * @Title: NoticeDescActivity.java
 * @Package com.sy.client.community.controller.activity
 * @Description: 公告信息
 * 
 */
public class NoticeDescActivity extends BaseTitleActivity implements
		OnClickListener {
	@ViewInject(R.id.notice_desc_title)
	TextView noticeTitleView;
	@ViewInject(R.id.notice_desc_date_nick)
	TextView dateView;
	@ViewInject(R.id.notice_desc_publisher)
	TextView publisherView;
	@ViewInject(R.id.notice_desc_desc)
	TextView descView;

	@Override
	protected void onStartHook() {
		Intent intent = getIntent();
		String xiaoquId = intent.getStringExtra("xiaoquid");
		// getInt returns 0 when the extra is absent, and getExtras() returns null when there are
		// no extras at all, so the activity expects to be started with both.
		int noticeId = intent.getExtras().getInt("noticeid");
		Logger.logDebug(NoticeDescActivity.class.getSimpleName(), xiaoquId
				+ "::" + noticeId);
		// The id is passed first and the xiaoquid string second, the reverse of the order in which
		// they are read.
		NoticeRequest.getNoticeInfo(noticeId, xiaoquId,
				new NoticeDescCallback(this));
	}

	@Override
	protected View createContent() {
		View contentView = View.inflate(BaseApplication.getAppContext(),
				R.layout.activity_comm_notice_desc, null);
		// Fills the fields before the title is set; noticeTitleView is separate from the inherited
		// titleView.
		ViewUtils.inject(this, contentView);
		// ---------------标题-----------------------------------------
		titleView.setTitleText("公告信息");
		titleView.setLeftButton(null, R.drawable.global_back, this);
		titleView.setTitleRightVisibility(false);
		return contentView;
	}

	// ---------------监听器---------------------------------------------
	@Override
	public void onClick(View v) {
		if (v == titleView.getLeftView()) {
			finish();
		}
	}
}
