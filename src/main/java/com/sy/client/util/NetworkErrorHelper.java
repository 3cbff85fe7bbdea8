/*
 * One shared wording for network failures, shown through ToastUtil's short toast.
 */
package com.sy.client.util;

/**
 * The message shown when a request fails to reach the server.
 */
public class NetworkErrorHelper {

	public static void showNetworkError() {
		ToastUtil.show("网络连接失败，请检查网络");
	}
}
