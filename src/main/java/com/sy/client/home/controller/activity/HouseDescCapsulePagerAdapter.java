/*
 * Serves the capsule-listing image pages to a ViewPager. The views come from the list passed in,
 * and image addresses are read at display time from the host activity's picUrls, which the load
 * callback refills.
 */
package com.sy.client.home.controller.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.sy.client.util.ImageOptions;

import java.util.List;

class HouseDescCapsulePagerAdapter extends PagerAdapter {
	
	List<View> views;
	
	final HouseDescCapsuleActivity hostActivity;
	
	public HouseDescCapsulePagerAdapter(HouseDescCapsuleActivity hostActivity, List views) {
		super();
		this.hostActivity = hostActivity;
		this.views = views;
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		ImageView imageView = (ImageView) views.get(position);
		
		// Loading happens only when picUrls has an entry at this position. A page without one,
		// such as the placeholder, keeps its own drawable.
		if (hostActivity.picUrls != null  && hostActivity.picUrls.size() > position) {
			ImageOptions.imageLoader.displayImage(hostActivity.picUrls.get(position), imageView, ImageOptions.houseDescOptions());	
		}
		((ViewPager) container).addView(imageView, 0);
		// The returned view is the key that isViewFromObject compares by reference.
		return views.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/** Lets go of the pages when the screen closes. */
	public void clear() {
		views.clear();
	}
}
