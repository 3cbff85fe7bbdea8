/*
 * Tracks a single image upload for DeclareActivity and then continues with submitRepair. onStart
 * sets up and shows a horizontal progress dialog with a maximum of 100, and onLoading advances it.
 * On success the file's MD5 followed by a semicolon is appended to imagePaths before the
 * submission starts.
 */
package com.sy.client.community.controller.activity;

import android.app.ProgressDialog;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.util.Logger;
import com.sy.client.util.Md5Utils;

import java.io.File;

class UploadCallback extends RequestCallBack<String> {

    final DeclareActivity activity;

    private final File file;

    UploadCallback(DeclareActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // A failed upload still calls submitRepair, so the submission goes ahead without an
        // imagePaths entry for this file.
        activity.submitRepair();
        Logger.logDebug(DeclareActivity.class.getSimpleName(), "图片上传联网失败::" + s);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        if (isUploading) {
            // Multiplying before dividing keeps the percentage exact enough: 512 of 2048 bytes
            // gives 51200 / 2048 = 25.
            final int progress = (int) (current * 100 / total);
            activity.progressDialog.setProgress(progress);
        }
    }

    @Override
    public void onStart() {
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.setMax(100);
        activity.progressDialog.setMessage("正在上传图片");
        activity.progressDialog.show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The entry is appended before submitRepair so that the submission includes it.
        activity.imagePaths.append(Md5Utils.fileMd5(file) + ";");
        activity.submitRepair();
        Logger.logDebug(DeclareActivity.class.getSimpleName(), "图片上传成功返回::" + responseInfo.result);
    }

}
