/*
 * Turns '1' flags into TextView selected states or booleans. A flag is either a string for one
 * view or one char per position in an array.
 */
package com.sy.client.util;

import android.widget.TextView;

/**
 * Selected states from flags: '1' selects, anything else clears.
 */
public class ViewSelectUtils {

	/**
	 * A null flag clears the view, because "1".equals(null) is false.
	 */
	public static void setSelectedFlag(TextView view, String flag) {
		view.setSelected("1".equals(flag));
	}

	/** views[i] takes flags[i]; null views and views past the flags are skipped. */
	public static void setSelectedFlags(TextView[] views, char[] flags) {
		for (int i = 0; i < views.length && i < flags.length; i++) {
			if (views[i] != null) {
				views[i].setSelected(flags[i] == '1');
			}
		}
	}

	/**
	 * Uses the same rule per char, so {'1','0','1'} gives true, false, true. An empty array gives
	 * an empty result.
	 */
	public static boolean[] toBooleanArray(char[] flags) {
		boolean[] result = new boolean[flags.length];
		for (int i = 0; i < flags.length; i++) {
			result[i] = flags[i] == '1';
		}
		return result;
	}
}
