/*
 * Tracks the multipart upload of a new avatar image and chains the second step. onStart builds a
 * horizontal progress dialog on the fragment's activity and onLoading moves it. onSuccess hashes
 * the uploaded file and asks the profile API to store that MD5, passing itself to
 * AvatarSaveCallback so the same dialog is closed when that request ends. A failed upload closes
 * the dialog here instead.
 */
package com.sy.client.center.controller.fragment;

import android.app.ProgressDialog;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.center.model.api.ProfileUpdateApi;
import com.sy.client.util.Logger;
import com.sy.client.util.Md5Utils;
import com.sy.client.util.ToastUtil;

import java.io.File;

class AvatarUploadCallback extends RequestCallBack<String>
{
    final CenterFragment fragment;
    /**
     * Null until onStart runs; the other callbacks and AvatarSaveCallback expect it to exist by
     * then.
     */
    ProgressDialog progressDialog = null;
    private final File file;

    AvatarUploadCallback(CenterFragment fragment, File file)
    {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public void onFailure(HttpException e, String s)
    {
        progressDialog.dismiss();
        Logger.logDebug(CenterFragment.class.getSimpleName(), "头像图片上传联网失败::" + s);
        ToastUtil.show("网络异常，头像上传失败");
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading)
    {
        if(isUploading)
        {
            // Scales the bytes sent to 0–100 to match setMax(100); for example, 512 of 2048 bytes
            // gives 51200 / 2048 = 25.
            progressDialog.setProgress((int) ((current * 100) / total));
        }
    }

    @Override
    public void onStart()
    {
        progressDialog = new ProgressDialog(fragment.getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMax(100);
        progressDialog.setMessage("正在上传头像");
        progressDialog.show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        Logger.logDebug(CenterFragment.class.getSimpleName(), "头像上传成功返回::" + responseInfo.result);
        String md5 = Md5Utils.fileMd5(file);
        ProfileUpdateApi.updateProfile(null, null, null, md5, new AvatarSaveCallback(this, md5, file));
    }
}
