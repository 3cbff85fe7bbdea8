/*
 * Receives the result of CenterFragment's portrait download into a cache file named by the
 * portrait hash. On success it records the file path and hash in preferences under "portrait_path"
 * and "portrait", which showPortrait later compares against the session hash to reuse the local
 * copy, then shows the file in the fragment's portrait view with the rounded avatar options. A
 * failure is only logged, so the preferences keep their earlier values and a later showPortrait
 * call with a differing hash requests the download again.
 */
package com.sy.client.center.controller.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.BaseApplication;
import com.sy.client.util.BitmapUtil;
import com.sy.client.util.ImageOptions;
import com.sy.client.util.Logger;
import com.sy.client.util.PreferenceUtils;

import java.io.File;

class PortraitDownloadCallback extends RequestCallBack<File> {
    final CenterFragment owner;

    private final File file;
    private final String portraitMd5;

    PortraitDownloadCallback(CenterFragment fragment, File file, String portraitMd5) {
        this.owner = fragment;
        this.file = file;
        this.portraitMd5 = portraitMd5;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.logDebug(CenterFragment.class.getSimpleName(), msg);
        Logger.logDebug(CenterFragment.class.getSimpleName(), "更新头像失败，请检查网络设置");
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        Logger.logDebug(CenterFragment.class.getSimpleName(), "联网加载图片成功");
        Logger.logDebug(CenterFragment.class.getSimpleName(), "网络加载的本地化头像,文件长度::" + responseInfo.result.length());
        Logger.logDebug(CenterFragment.class.getSimpleName(), "网络加载的本地化头像,文件路径::" + responseInfo.result.getAbsolutePath());
        // The path saved is the requested target file, not responseInfo.result; both are logged
        // above so they can be compared.
        PreferenceUtils.putString(BaseApplication.getAppContext(), "portrait_path", file.getAbsolutePath());
        PreferenceUtils.putString(BaseApplication.getAppContext(), "portrait", portraitMd5);
        Logger.logDebug(CenterFragment.class.getSimpleName(), "本地文件长度::" + file.length());
        BitmapUtil.getScaledDrawable(file.getAbsolutePath(), owner.portraitView.getWidth(), owner.portraitView.getHeight());
        if (owner.portraitView != null) {
            ImageOptions.imageLoader.displayImage("file://" + file.getAbsolutePath(), owner.portraitView, ImageOptions.roundedAvatarOptions());
        }

    }
}
