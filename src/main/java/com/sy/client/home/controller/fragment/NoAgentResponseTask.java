/*
 * Delayed end of a call for result code 1: shows a fixed no-answer toast and resets the fragment's
 * call state.
 */
package com.sy.client.home.controller.fragment;

import com.sy.client.util.ToastUtil;

class NoAgentResponseTask implements Runnable {
	final CallStatusCallback owner;

	NoAgentResponseTask(CallStatusCallback callStatusCallback) {
		owner = callStatusCallback;
	}

	@Override
	public void run() {
		ToastUtil.show("没有经纪人应答！");
		owner.owner.fragment.resetCallState();
	}
}
