/*
 * Builds URLs from session data and request parameters. getFileDownloadUrl reads the file server's
 * IP and port from the login bean in BaseApplication's session. appendQueryParams joins a
 * RequestParams' query pairs onto any URL.
 */
package com.sy.client.util;

import com.lidroid.xutils.http.RequestParams;
import com.sy.client.base.BaseApplication;
import com.sy.client.center.model.response.ReturnLogin;

import java.util.Map;

/**
 * Addresses built from the login reply, and URLs with their query for the log.
 */
public class UrlUtils {

	/** The file server's download address, ending in "MD5=" for the file's md5; "" before login. */
	public static String getFileDownloadUrl() {
		ReturnLogin.Bean bean = BaseApplication.getSession().loginBean;
		if (bean == null) {
			return "";
		}
		return "http://" + bean.fileServerIP + ":" + bean.filePort
				+ "/index.php/File/Index/downloads?Contractions=1&MD5=";
	}

	/**
	 * Adds each pair as key=value with no encoding. The first separator is '?' unless the url
	 * already holds one, and '&' after that. For example, "a?x=1" with b=2 gives "a?x=1&b=2", and
	 * "a" with b=2, c=3 gives "a?b=2&c=3".
	 */
	public static String appendQueryParams(String url, RequestParams params) {
		StringBuilder sb = new StringBuilder(url);
		char separator = url.contains("?") ? '&' : '?';
		for (Map.Entry<String, String> param : params.getQueryStringParams()) {
			sb.append(separator).append(param.getKey()).append('=').append(param.getValue());
			separator = '&';
		}
		return sb.toString();
	}
}
