/*
 * Ticks on the Timer thread, lowering the shared count and posting message 0 so the handler
 * updates the view.
 */
package com.sy.client.common;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

	final SendCodeCountdown countdown;

	CountdownTask(SendCodeCountdown countdown) {
		this.countdown = countdown;
	}

	@Override
	public void run() {
		countdown.secondsLeft--;
		countdown.handler.sendEmptyMessage(0);
	}
}
