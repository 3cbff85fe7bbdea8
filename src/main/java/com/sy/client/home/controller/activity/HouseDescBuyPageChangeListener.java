/*
 * Moves the selected dot in HouseDescBuyActivity's pointsLayout as its pager turns, using
 * currentIndex to find the dot to deselect.
 */
package com.sy.client.home.controller.activity;

import android.support.v4.view.ViewPager;

class HouseDescBuyPageChangeListener implements ViewPager.OnPageChangeListener {
	final HouseDescBuyActivity activity;
	HouseDescBuyPageChangeListener(HouseDescBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int arg0) {
		// old point
		activity.pointsLayout.getChildAt(activity.currentIndex).setSelected(false);
		// new point
		activity.pointsLayout.getChildAt(arg0).setSelected(true);
		// Updated last, because the deselect step reads currentIndex as the previous page.
		activity.currentIndex = arg0;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
