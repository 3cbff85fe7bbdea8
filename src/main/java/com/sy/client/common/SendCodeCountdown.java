/*
 * Drives a 60-second resend countdown on a TextView: a Timer runs CountdownTask each second, which
 * signals CountdownHandler to update the button.
 */
package com.sy.client.common;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.widget.TextView;

import java.util.Timer;

/**
 * @brief 发送验证码倒计时
 */
public class SendCodeCountdown {

	int secondsLeft = 60;
	TextView button;
	private Timer timer;
	@SuppressLint("HandlerLeak")
	Handler handler = new CountdownHandler(this);

	public SendCodeCountdown(TextView button) {
		this.button = button;
	}
	/**
	 * 启动
	 */
	public void start() {
		// Cancels any running timer first, so repeated calls never stack two tasks and the count
		// restarts from 60.
		stop();
		timer = new Timer();
		CountdownTask countdownTask = new CountdownTask(this);
		timer.schedule(countdownTask, 0, 1000);
	}
	/**
	 * @brief 停止
	 */
	public void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
			secondsLeft = 60;
		}
	}

}
