/*
 * Receives the reply to queryCallStatus and only logs the result or the failure message, leaving
 * the fragment's state untouched.
 */
package com.sy.client.home.controller.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.util.Logger;

/**
 * 呼叫状态请求的回调
 */
class HomeRequestCallback extends RequestCallBack<String> {
	
	final HomeFragment home;
	
	HomeRequestCallback(HomeFragment home) {
		this.home = home;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		Logger.logDebug(HomeFragment.class.getSimpleName(), msg);
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> info) {
		Logger.logDebug(HomeFragment.class.getSimpleName(), info.result);
	}
	
}
