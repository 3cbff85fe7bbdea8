/*
 * Image pager for the house detail screen. pageViews are ImageViews made elsewhere: each is added
 * to the ViewPager when its page is built and removed when the page is dropped. activity.picUrls
 * is read at build time, so URLs that arrive later only fill pages built afterwards.
 */
package com.sy.client.home.controller.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.sy.client.util.ImageOptions;

import java.util.List;

/**
 * Pages come from the list passed in. Page i loads picUrls entry i when there is one.
 */
class HouseDescPagerAdapter extends PagerAdapter {
	List<View> pageViews;
	final HouseDescActivity activity;

	public HouseDescPagerAdapter(HouseDescActivity activity, List pageViews) {
		this.activity = activity;
		this.pageViews = pageViews;
	}

	@Override
	public int getCount() {
		return pageViews == null ? 0 : pageViews.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// Every entry must be an ImageView, or this cast throws.
		ImageView img = (ImageView) pageViews.get(position);

		// A position with no URL keeps whatever drawable the view already has.
		if (activity.picUrls != null && activity.picUrls.size() > position) {
			ImageOptions.imageLoader.displayImage(activity.picUrls.get(position),
					img, ImageOptions.houseDescOptions());
		}

		((ViewPager) container).addView(img, 0);
		// Returning the view itself is what lets isViewFromObject compare by identity.
		return pageViews.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pageViews.get(position));
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	/** Lets go of the pages when the screen closes. */
	public void clear() {
		// Empties the caller's own list, which is held rather than copied; getCount then reports
		// 0.
		pageViews.clear();
	}
}
