/*
 * Tracks the hotel image pager's current page and moves the selected state between pageIndicator
 * children so the highlight follows the shown page.
 */
package com.sy.client.home.controller.activity;

import android.support.v4.view.ViewPager;

class HouseDescHotelPageListener implements ViewPager.OnPageChangeListener {
	
	final HouseDescHotelActivity hostActivity;
	
	HouseDescHotelPageListener(HouseDescHotelActivity hostActivity) {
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
		// currentPage still holds the old page here and is overwritten only after its dot is
		// cleared.
		hostActivity.pageIndicator.getChildAt(hostActivity.currentPage).setSelected(false);
		hostActivity.pageIndicator.getChildAt(position).setSelected(true);
		hostActivity.currentPage = position;
	}
}
