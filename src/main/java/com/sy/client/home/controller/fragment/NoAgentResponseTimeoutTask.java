/*
 * Delayed end of a call for any result code outside 0 to 5; it shows the same toast and reset as
 * NoAgentResponseTask.
 */
package com.sy.client.home.controller.fragment;

import com.sy.client.util.ToastUtil;

class NoAgentResponseTimeoutTask implements Runnable {
	final CallStatusCallback owner;

	NoAgentResponseTimeoutTask(CallStatusCallback callStatusCallback) {
		owner = callStatusCallback;
	}

	@Override
	public void run() {
		ToastUtil.show("没有经纪人应答！");
		owner.owner.fragment.resetCallState();
	}
}
