/*
 * Lets the user bind a management account by id and manage the linked communities. createContent
 * injects the views and wires the back and add buttons. onStartHook binds the communities list to
 * a CommSettingAdapter and requests the bound data with LinkCommunityCallback. Typing an id and
 * pressing add sends a bind request. Tapping a row opens a LinkDialog whose cancel-link and follow
 * actions both receive the row position and the dialog.
 */
package com.sy.client.community.controller.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sy.client.R;
import com.sy.client.base.BaseListAdapter;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.community.model.request.CommunitySettingRequest;
import com.sy.client.community.model.response.ReturnGetLinkCommunity;
import com.sy.client.util.Logger;
import com.sy.client.util.ToastUtil;
import com.sy.client.view.LinkDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 用于关注用户
 * 
 */
public class CommSettingActivity extends BaseTitleActivity implements
		OnClickListener, OnItemClickListener {

	// 关联输入框
	@ViewInject(R.id.community_link_et_id)
	private EditText idInput;
	// 添加按钮
	@ViewInject(R.id.community_link_tv_add)
	private TextView addButton;
	// 展示列表
	@ViewInject(R.id.community_link_lv_list)
	private ListView listView;
	// 保存加载关联数据
	protected ReturnGetLinkCommunity linkInfo;
	// 列表数据
	List<ReturnGetLinkCommunity.CommunityInfo> communities;
	// 列表适配器
	BaseListAdapter<ReturnGetLinkCommunity.CommunityInfo> communityAdapter;

	/**
	 * 绑定用户
	 */
	private void addLink() {
		// Trimmed first, so input made only of spaces counts as empty and is rejected with a toast
		// before any request is sent.
		String input = idInput.getText().toString().trim();
		if (TextUtils.isEmpty(input)) {
			ToastUtil.show("输入不能为空");
		} else {
			Logger.logDebug(CommSettingActivity.class.getSimpleName(), "add");
			CommunitySettingRequest.bindUser(input,
					new AddLinkCommunityCallback(this));
		}
	}

	@Override
	protected void onStartHook() {
		// 初始化列表
		if (communities == null) {
			communities = new ArrayList<ReturnGetLinkCommunity.CommunityInfo>();
		}
		communityAdapter = new CommSettingAdapter(this, communities);
		listView.setAdapter(communityAdapter);
		// 下载关联数据
		if (-1 == CommunitySettingRequest
				.getBindManagement(new LinkCommunityCallback(this))) {
			ToastUtil.show("您还尚未登录");
		}
		listView.setOnItemClickListener(this);
	}

	@Override
	protected View createContent() {
		View contentView = getLayoutInflater().inflate(
				R.layout.activity_comm_setting, null);
		ViewUtils.inject(this, contentView);
		// ---------------标题-----------------------------------------
		titleView.setLeftButton(null, R.drawable.global_back, this);
		titleView.setTitleRightVisibility(false);
		titleView.setTitleText("小区设置");
		// ---------------监听器---------------------------------------
		addButton.setOnClickListener(this);

		return contentView;
	}

	// ---------------监听器---------------------------------------------
	@Override
	public void onClick(View v) {
		if (v == titleView.getLeftView()) {
			finish();
		} else if (v == addButton) {
			addLink();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long id) {
		LinkDialog linkDialog = new LinkDialog(this);
		linkDialog.setLinkListener(new CancelLinkClickListener(this, position,
				linkDialog));
		linkDialog.setFocusListener(new FollowClickListener(this, position,
				linkDialog));
		linkDialog.show();
		// The focus button label depends on the row's Guanzhu: a value equal to
		// ReturnGetLinkCommunity.FOCUS shows the unfollow text, and anything else shows the follow
		// text. The label is set after show(), on the dialog's focus view.
		if (ReturnGetLinkCommunity.FOCUS == communities.get(position).Guanzhu) {
			((TextView) linkDialog.getFocusView()).setText("取消关注");
		} else {
			((TextView) linkDialog.getFocusView()).setText("添加关注");
		}

	}
}
