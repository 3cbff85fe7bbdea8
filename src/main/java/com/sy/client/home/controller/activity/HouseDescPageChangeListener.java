/*
 * Mirrors the pager's selected page onto HouseDescActivity's dot row, deselecting the dot at
 * currentIndex and selecting the new page's dot.
 */
package com.sy.client.home.controller.activity;

import android.support.v4.view.ViewPager;

class HouseDescPageChangeListener implements ViewPager.OnPageChangeListener {
	final HouseDescActivity activity;
	HouseDescPageChangeListener(HouseDescActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int arg0) {
		// old point
		activity.pointsLayout.getChildAt(activity.currentIndex).setSelected(false);
		// new point
		activity.pointsLayout.getChildAt(arg0).setSelected(true);
		// Assigned only after both dots change, because the deselect reads the old value.
		activity.currentIndex = arg0;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
