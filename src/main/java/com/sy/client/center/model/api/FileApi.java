/*
 * Moves files to and from the file server named in the login reply. uploadAvatar sends the image
 * as a multipart POST together with its size and MD5, and downloadFile fetches a file by MD5 into
 * a local path. Both return -1 without sending when there is no login reply and 0 once the
 * transfer is queued.
 */
package com.sy.client.center.model.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.MimeTypeUtils;
import com.sy.client.base.ResponseUtils;
import com.sy.client.center.controller.fragment.CenterFragment;
import com.sy.client.util.Logger;
import com.sy.client.util.Md5Utils;
import com.sy.client.util.UrlUtils;

import java.io.File;

public class FileApi extends ResponseUtils {

    public static int uploadAvatar(File file, final String imgUrl, RequestCallBack<String> callBack) {
        RequestParams params = new RequestParams("UTF-8");
        // Also refuses a missing file, because its length and MD5 are read before sending.
        if (userSession.loginBean == null || !file.exists()) {
            return -1;
        }
        // 上传头像
        Logger.logDebug("MeFragment", "文件大小::" + file.length());
        // The MD5 is computed once for this log line and again for the body parameter, so the file
        // is hashed twice per upload.
        Logger.logDebug("MeFragment", "文件md5::" + Md5Utils.fileMd5(file));
        params.addBodyParameter("size", String.valueOf(file.length()));
        params.addBodyParameter("md5", Md5Utils.fileMd5(file));
        params.addBodyParameter("user", userSession.phone);
        // The session's access key is sent under the name password.
        params.addBodyParameter("password", userSession.accessKey);
        params.addBodyParameter("Img_url", imgUrl);
        params.addBodyParameter("type", "jpg");
        params.addBodyParameter("port", String.valueOf(1));
        params.addBodyParameter("file", file, MimeTypeUtils.getMimeType(file.getName()));

        String url = "http://" + userSession.loginBean.fileServerIP + ":" + userSession.loginBean.filePort + "/index.php/File/Upload/pc_upload";
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callBack);
        return 0;
    }

    public static int downloadFile(String md5, String contractions, String path, RequestCallBack<File> callBack)
    {
        RequestParams params = new RequestParams("UTF-8");
        if (userSession.loginBean == null) {
            return -1;
        }
        params.addQueryStringParameter("Contractions", contractions);
        params.addQueryStringParameter("MD5", md5);

        String url = "http://" + userSession.loginBean.fileServerIP + ":" + userSession.loginBean.filePort + "/index.php/File/Index/downloads";
        Logger.logDebug(CenterFragment.class.getSimpleName(), UrlUtils.appendQueryParams(url, params));
        // Writes the response body to path and hands the resulting File to the callback.
        httpUtils.download(HttpRequest.HttpMethod.GET, url, path, params, callBack);
        return 0;
    }
}
