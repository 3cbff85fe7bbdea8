/*
 * Shows a link page, chosen by the intent's "type" extra, inside a WebView. createContent picks
 * the title from type, shows a cancellable loading dialog, and inflates the WebView with
 * JavaScript enabled and a FriendLinkWebViewClient. onStartHook then asks FriendLinkRequest for
 * the link with FriendLinkCallback. The back key walks the WebView's history before leaving the
 * screen.
 */
package com.sy.client.community.controller.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;

import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.community.model.request.FriendLinkRequest;

/**
 * 
 * @Title: FriendLinkActivity.java
 * @Package com.sy.client.community.controller.activity
 * @Description: 友情链接网页
 * 
 */
public class FriendLinkActivity extends BaseTitleActivity implements
		OnClickListener {
	WebView webView;

	ProgressDialog loadingDialog;

	@Override
	protected void onStartHook() {
		// 获取友情链接
		FriendLinkRequest.getFriendLink(
				getIntent().getExtras().getInt("type"),
				new FriendLinkCallback(this));
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected View createContent() {
		int value = getIntent().getExtras().getInt("type");
		String title = null;
		// Types 1 and 2 pick a title. Any other value, including 0 when the extra is absent,
		// leaves title null, so the title text ends in "null".
		if (1 == value) {
			title = "美食吧";
		} else if (2 == value) {
			title = "聚美陶";
		}
		titleView.setTitleText("耀管家·" + title);
		titleView.setLeftButton(null, R.drawable.global_back, this);
		titleView.setTitleRightVisibility(false);
		loadingDialog = ProgressDialog.show(this, null, "正在进入网页，请稍后…");
		// Touching outside the dialog dismisses it, so it can close before the page has loaded.
		loadingDialog.setCanceledOnTouchOutside(true);
		webView = (WebView) View.inflate(BaseApplication.getAppContext(),
				R.layout.activity_comm_friendlylink, null);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new FriendLinkWebViewClient(this));
		return webView;
	}

	// -----------------监听器------------------------------------------
	@Override
	public void onClick(View v) {
		if (v == titleView.getLeftView()) {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
