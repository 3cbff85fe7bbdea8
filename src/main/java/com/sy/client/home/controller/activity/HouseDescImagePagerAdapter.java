/*
 * Supplies the photo pages of a room detail pager from a list of prepared views, and loads each
 * view's picture from the activity's imageUrls at the same index when its page is created. The
 * adapter keeps the list it is given rather than a copy, so changes to that list show up once
 * notifyDataSetChanged is called.
 */
package com.sy.client.home.controller.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.sy.client.util.ImageOptions;

import java.util.List;

class HouseDescImagePagerAdapter extends PagerAdapter {

	final HouseDescHotelActivity activity;
	
	List<View> imageViews;
	
	public HouseDescImagePagerAdapter(HouseDescHotelActivity activity, List imageViews) {
		this.activity = activity;
		this.imageViews = imageViews;
	}

	// page count
	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return imageViews == null ? 0 : imageViews.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// The page key returned by instantiateItem is the view itself, so identity is the match.
		return arg0 == arg1;
	}
	
	// creates the page at the given position
	@Override
	public Object instantiateItem(View container, int position) {
		ImageView iv = (ImageView) imageViews.get(position);
		// A view with no URL at its index keeps whatever image it already holds.
		if(position < activity.imageUrls.size()) {
			ImageOptions.imageLoader.displayImage(activity.imageUrls.get(position), iv, ImageOptions.houseDescOptions());
		}
		((ViewPager) container).addView(iv, 0);
		return imageViews.get(position);
	}

	// removes the page at the given position
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(imageViews.get(position));
	}

	/** Lets go of the pages when the screen closes. */
	public void release() {
		// After this the pager reports zero pages until the list is refilled.
		imageViews.clear();
	}
}
