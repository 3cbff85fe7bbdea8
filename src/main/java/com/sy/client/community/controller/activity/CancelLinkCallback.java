/*
 * Handles the reply to the unlink request sent by CancelLinkClickListener. On an OK result it
 * removes the row at the captured position from the settings activity's communities list,
 * refreshes the adapter and closes the dialog. The server's message is toasted after every reply
 * that reaches onSuccess. A network failure logs, shows the generic error and leaves the dialog
 * open.
 */
package com.sy.client.community.controller.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.ResponseUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.NetworkErrorHelper;
import com.sy.client.util.ToastUtil;
import com.sy.client.view.LinkDialog;

class CancelLinkCallback extends RequestCallBack<String> {

    final CancelLinkClickListener cancelLinkClickListener;
    private final int position;
    private final LinkDialog dialog;

    CancelLinkCallback(CancelLinkClickListener cancelLinkClickListener, int position, LinkDialog dialog) {
        this.cancelLinkClickListener = cancelLinkClickListener;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.logDebug(CommSettingActivity.class.getSimpleName(), msg);
        NetworkErrorHelper.showNetworkError();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String res = responseInfo.result;
        if (ResponseUtils.isResultOk(res)) {
            cancelLinkClickListener.commSettingActivity.communities.remove(position);
            cancelLinkClickListener.commSettingActivity.communityAdapter.notifyDataSetChanged();
            // Dismissed only on an OK result, so a refused request keeps the dialog up and the
            // user can try again.
            dialog.dismiss();
        }
        ToastUtil.show(ResponseUtils.extractMessage(res));
    }
}
