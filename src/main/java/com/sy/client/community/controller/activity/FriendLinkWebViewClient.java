/*
 * Keeps FriendLinkActivity's page navigation inside its own web view and closes the activity's
 * loading dialog once a page finishes or fails to load.
 */
package com.sy.client.community.controller.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sy.client.util.ToastUtil;

class FriendLinkWebViewClient extends WebViewClient {

    final FriendLinkActivity activity;

    FriendLinkWebViewClient(FriendLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The null and isShowing checks let this run safely for every finished page, including
        // later navigations after the dialog is gone.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        ToastUtil.show("网页加载出错！");
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps tapped links in this web view instead of
        // passing them elsewhere.
        view.loadUrl(url);
        return true;
    }

}
