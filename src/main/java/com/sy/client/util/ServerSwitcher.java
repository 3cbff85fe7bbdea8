/*
 * Helpers for composing address text and for switching the API between two hosts. switchServer
 * stops the login service, flips ApiEndpoints.serverHost to the other host, rebuilds baseUrl and
 * the endpoint URLs from it, then starts the service again so it picks up the new URLs.
 */
package com.sy.client.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sy.client.base.BaseApplication;
import com.sy.client.common.ApiEndpoints;
import com.sy.client.service.LoginService;

public class ServerSwitcher {
	/** 如果传入的地址不为空，直接返回，否则组成“名称**号楼**单元” */
	public static String buildAddress(String address, String name, String building, String unit) {
		if (TextUtils.isEmpty(address)) {
			String b = "";
			String u = "";
			if (!TextUtils.isEmpty(building)) {
				b = building + "号楼";
			}
			if (!TextUtils.isEmpty(unit)) {
				u = unit + "单元";
			}
			address = name + b + u;
		}
		return address;
	}

	/** 如果数组数据长度足够，取出该位数据，否则为空 */
	public static String getItemOrEmpty(String[] items, int i) {
		// items must not be null, and a negative i is not caught, so it throws
		// ArrayIndexOutOfBoundsException.
		return items.length > i ? items[i] : "";
	}

	public static void switchServer(Context context) {
		Intent loginServiceIntent = new Intent(BaseApplication.getAppContext(), LoginService.class);
		context.stopService(loginServiceIntent);
		// A host containing the first address switches to the second; any other value, including
		// the second address, switches to the first.
		if(ApiEndpoints.serverHost.contains("http://10000.api.example")) {
			ApiEndpoints.serverHost = "http://10001.api.example";
			// baseUrl is built from serverPort as it stands on entry, before the assignment below.
			ApiEndpoints.baseUrl = ApiEndpoints.serverHost + ":" + ApiEndpoints.serverPort;
		} else {
			ApiEndpoints.serverHost = "http://10000.api.example";
			ApiEndpoints.baseUrl = ApiEndpoints.serverHost + ":" + ApiEndpoints.serverPort;
		}
		ApiEndpoints.serverPort = "6588";
		// Each URL is rebuilt from the new baseUrl; an endpoint not reassigned here keeps its
		// previous host.
		ApiEndpoints.registerUrl = ApiEndpoints.baseUrl + "/apis/CenterRegisteruser";
		ApiEndpoints.loginUrl = ApiEndpoints.baseUrl + "/apis/CenterLognin";
		ApiEndpoints.modifyUserInfoUrl = ApiEndpoints.baseUrl + "/apis/CenterModifyUserInfo";
		ApiEndpoints.smsAuthUrl = ApiEndpoints.baseUrl + "/apis/CenterSmsRenzheng";
		ApiEndpoints.smsModifyPasswordUrl = ApiEndpoints.baseUrl + "/apis/CenterSmsModifyPassword";
		ApiEndpoints.logoutUrl = ApiEndpoints.baseUrl + "/apis/centeroutlogin";
		ApiEndpoints.keepAliveUrl = ApiEndpoints.baseUrl + "/apis/centerkeepalive";

		ApiEndpoints.getUserInfoUrl = ApiEndpoints.baseUrl + "/apis/CenterGetUserInfo";
		ApiEndpoints.modifyUserInfoV2Url = ApiEndpoints.baseUrl + "/apis/CenterModifyUserInfo";
		ApiEndpoints.quanbiRequestUrl = ApiEndpoints.baseUrl + "/apis/CenterQuanbiQingqiu";
		ApiEndpoints.modifyPhoneNumUrl = ApiEndpoints.baseUrl + "/apis/CenterModifyPhoneNum";
		ApiEndpoints.bindUserUrl = ApiEndpoints.baseUrl + "/apis/BingUser";
		ApiEndpoints.getBindManagementUrl = ApiEndpoints.baseUrl + "/apis/GetUseBindManagement";
		ApiEndpoints.setDefaultCommunityUrl = ApiEndpoints.baseUrl + "/apis/SetMorenXiaoqu";
		ApiEndpoints.getDefaultCommunityUrl = ApiEndpoints.baseUrl + "/apis/GetMorenXiaoqu";
		ApiEndpoints.getBindRentUserUrl = ApiEndpoints.baseUrl + "/apis/GetCenterBindRentUser";
		ApiEndpoints.getFriendLinkUrl = ApiEndpoints.baseUrl + "/apis/GetFriendLink";
		context.startService(new Intent(BaseApplication.getAppContext(), LoginService.class));
	}
}
