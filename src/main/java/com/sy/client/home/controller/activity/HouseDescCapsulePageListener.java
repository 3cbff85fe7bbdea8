/*
 * Moves the selected state of the indicator dots from the previously shown page to the newly
 * selected one as the capsule image pager changes page.
 */
package com.sy.client.home.controller.activity;

import android.support.v4.view.ViewPager;

class HouseDescCapsulePageListener implements ViewPager.OnPageChangeListener {
	
	final HouseDescCapsuleActivity hostActivity;
	
	HouseDescCapsulePageListener(HouseDescCapsuleActivity hostActivity) {
		this.hostActivity = hostActivity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		hostActivity.pointsLayout.getChildAt(hostActivity.currentIndex).setSelected(false);
		hostActivity.pointsLayout.getChildAt(position).setSelected(true);
		// Stored after both updates so the next change clears this dot.
		hostActivity.currentIndex = position;
	}
}
