/*
 * Finishes the avatar change once the image file is on the server: it handles the reply to the
 * profile update that records the image's MD5, closes the progress dialog opened by the upload
 * callback, tells the user the outcome, and on success stores the MD5 and the local file path in
 * preferences.
 */
package com.sy.client.center.controller.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.BaseApplication;
import com.sy.client.util.Logger;
import com.sy.client.util.PreferenceUtils;
import com.sy.client.util.ToastUtil;

import java.io.File;

class AvatarSaveCallback extends RequestCallBack<String>
{
    /**
     * Held only to reach its progressDialog, which stays open across both requests and is
     * dismissed here whichever way the second request ends.
     */
    final AvatarUploadCallback avatarCallback;
    private final String md5;
    private final File file;

    AvatarSaveCallback(AvatarUploadCallback avatarCallback, String md5, File file)
    {
        this.avatarCallback = avatarCallback;
        this.md5 = md5;
        this.file = file;
    }

    @Override
    public void onFailure(HttpException e, String s)
    {
        avatarCallback.progressDialog.dismiss();
        ToastUtil.show("头像上传失败");
        Logger.logDebug(CenterFragment.class.getSimpleName(), s);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        avatarCallback.progressDialog.dismiss();
        ToastUtil.show("头像上传成功");
        Logger.logDebug(CenterFragment.class.getSimpleName(), "修改md5值成功::" + responseInfo.result);
        PreferenceUtils.putString(BaseApplication.getAppContext(), "portrait", md5);
        PreferenceUtils.putString(BaseApplication.getAppContext(), "portrait_path", file.getAbsolutePath());
    }
}
