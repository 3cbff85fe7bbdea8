/*
 * StarView calls this after a tap, passing the rating it has just drawn, from 1 to 5.
 */
package com.sy.client.view;

/**
 * Told the rating a tap on a StarView has set.
 */
public interface OnStarListener {
	void onStarChanged(int star);
}
