/*
 * Lists community notices and opens one on tap. createContent injects the views and sets up the
 * title bar. onStartHook creates the notice list and the NoticeAdapter if they are absent and
 * binds them. When the session has followed community info, it requests page 1 of 20 with
 * NoticeCallback. The item listener is attached only in that case, so rows do nothing when no
 * community is followed.
 */
package com.sy.client.community.controller.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.community.model.request.NoticeRequest;
import com.sy.client.community.model.response.ReturnGetCommunityInfo;
import com.sy.client.community.model.title.NoticeTitle;
import com.sy.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Title: NoticeActivity.java
 * @Package com.sy.client.community.controller.activity
 * @Description: 列表页面
 * 
 */
public class NoticeActivity extends BaseTitleActivity implements
		OnClickListener, OnItemClickListener {

	@ViewInject(R.id.notice_tv_normal)
	View emptyView;
	@ViewInject(R.id.notice_lv_list)
	private ListView listView;
	BaseAdapter adapter;

	List<NoticeTitle> notices;

	@Override
	protected void onStartHook() {
		// The null checks let repeated calls reuse the same list and adapter instead of replacing
		// them.
		if (notices == null) {
			notices = new ArrayList<NoticeTitle>();
		}

		if (adapter == null) {
			adapter = new NoticeAdapter(this, notices);
		}

		listView.setAdapter(adapter);
		// 加载数据
		ReturnGetCommunityInfo.CommunityInfo info = BaseApplication
				.getSession().communityInfo;
		if (info == null) {
			ToastUtil.show("您还没有关注的小区");
		} else {
			NoticeRequest.getNoticeList(1, 20, info.userid,
					new NoticeCallback(this));
			listView.setOnItemClickListener(this);
		}

	}

	@Override
	protected View createContent() {
		View contentView = getLayoutInflater().inflate(
				R.layout.activity_comm_notice, null);
		ViewUtils.inject(this, contentView);
		// ---------------标题-----------------------------------------
		titleView.setLeftButton(null, R.drawable.global_back, this);
		titleView.setTitleRightVisibility(false);
		titleView.setTitleText("小区公告");

		return contentView;
	}

	// ---------------监听器---------------------------------------------
	@Override
	public void onClick(View v) {
		if (v == titleView.getLeftView()) {
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(NoticeActivity.this, NoticeDescActivity.class);
		// The row's title goes under "xiaoquid" and its community's communityserviceid under
		// "noticeid". NoticeDescActivity reads them with getStringExtra and getInt, so these
		// values must be a String and an int.
		intent.putExtra("xiaoquid", notices.get(position).title);
		intent.putExtra("noticeid", notices.get(position).community.communityserviceid);
		startActivity(intent);
		
	}

}
