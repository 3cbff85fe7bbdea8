/*
 * Static logging gate over android.util.Log: a message goes out only when debugEnabled is set and
 * logLevel is low enough, and null messages are dropped. With the defaults, disabled and level 0,
 * nothing is logged.
 */
package com.sy.client.util;

import android.util.Log;

public class Logger {

	public static boolean debugEnabled = false;
	public static int logLevel = 0;

	private static int levelVerbose = 1;
	private static int levelDebug = 2;
	private static int levelInfo = 3;
	private static int levelWarn = 4;
	private static int levelError = 5;
	private static int levelNone = 6;

	public Logger() {
	}

	public static void logInfo(String tag, String msg) {
		if (msg == null) {
			return;
		}
		if (logLevel <= levelWarn && debugEnabled) {
			Log.i(tag, msg);
		}
	}

	// 超长消息按3000字符分段输出
	public static void logDebug(String tag, String msg) {
		if (msg == null) {
			return;
		}
		if (logLevel <= levelInfo && debugEnabled) {
			// Example: a 7000-character message logs 0–3000, 3000–6000 and then 6000–7000;
			// everything past 6000 goes out in one final chunk, however long.
			if (msg.length() > 3000) {
				Log.d(tag, msg.substring(0, 3000));
				if (msg.length() > 6000) {
					Log.d(tag, msg.substring(3000, 6000));
					Log.d(tag, msg.substring(6000, msg.length()));
				} else {
					Log.d(tag, msg.substring(3000, msg.length()));
				}
			} else {
				Log.d(tag, msg);
			}
		}
	}

}
