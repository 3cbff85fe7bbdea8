/*
 * Receives an image downloaded to a File for PicActivity and shows it in the activity's image
 * view, scaled to that view's current size.
 */
package com.sy.client.community.controller.activity;

import android.graphics.drawable.Drawable;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.util.BitmapUtil;
import com.sy.client.util.Logger;

import java.io.File;

class PicCallback extends RequestCallBack<File> {

    final PicActivity activity;

    PicCallback(PicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // A failed download is only logged, so the image view keeps whatever it already showed.
        Logger.logDebug(PicActivity.class.getSimpleName(), s);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Progress is passed to the base class unchanged, and nothing is displayed for it.
        super.onLoading(total, current, isUploading);
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        Logger.logDebug(PicActivity.class.getSimpleName(), responseInfo.result.length() + "");
        // The view's width and height are read when the download completes, so the scaling follows
        // the view's laid-out size at that moment.
        Drawable drawable = BitmapUtil.getScaledDrawable(responseInfo.result.getAbsolutePath(), activity.imageView.getWidth(),
                activity.imageView.getHeight());
        activity.imageView.setImageDrawable(drawable);
    }

}
