/*
 * Runs after the delay set in CallStatusCallback. It toasts the server's message, or a default
 * text when that message is null or empty, then resets the call state through the fragment.
 */
package com.sy.client.home.controller.fragment;

import android.text.TextUtils;

import com.sy.client.util.ToastUtil;

class NoAgentFoundTask implements Runnable {
	final CallStatusCallback owner;
	private final String message;

	NoAgentFoundTask(CallStatusCallback callStatusCallback, String msg) {
		owner = callStatusCallback;
		message = msg;
	}

	@Override
	public void run() {
		if (!TextUtils.isEmpty(message)) {
			ToastUtil.show(message);
		} else {
			ToastUtil.show("找不到经纪人！");
		}
		owner.owner.fragment.resetCallState();
	}
}
