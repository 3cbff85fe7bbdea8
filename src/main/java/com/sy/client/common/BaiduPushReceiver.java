/*
 * On each bind from the push service, channelId is sent through AccountApi.addPushChannel.
 * BaiduPushCallback, given this receiver and the push userId, serves as that request's callback.
 */
package com.sy.client.common;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.sy.client.center.model.api.AccountApi;

/**
 * Receives the push service's bind and registers its channel with the back end.
 */
public class BaiduPushReceiver extends PushMessageReceiver {

	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
		AccountApi.addPushChannel(channelId, new BaiduPushCallback(this, userId));
	}
}
