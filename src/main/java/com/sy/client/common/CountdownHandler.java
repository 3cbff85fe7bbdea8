/*
 * Runs on the thread whose looper it was built on and turns message 0 from CountdownTask into
 * button updates, ending the countdown at zero.
 */
package com.sy.client.common;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

	final SendCodeCountdown countdown;

	CountdownHandler(SendCodeCountdown countdown) {
		this.countdown = countdown;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			/* 倒计时显示 */
			if (countdown.secondsLeft != 0) {
				countdown.button.setText("已发送（"
						+ countdown.secondsLeft + "s）");
				countdown.button.setEnabled(false);
			} else {
				/* 倒计时完毕 */
				countdown.stop();
				/* 设置button显示内容 */
				countdown.button.setText("重新发送");
				/* 设置button为可用 */
				countdown.button.setEnabled(true);
				countdown.secondsLeft = 60;
			}
			break;
		default:
			break;
		}
	}
}
