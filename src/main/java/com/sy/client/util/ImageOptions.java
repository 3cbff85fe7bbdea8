/*
 * Factories for Universal Image Loader display options: each call builds a new DisplayImageOptions
 * that uses one placeholder drawable while loading, for an empty URI and on failure, and caches in
 * memory and on disk. The avatar variants add a RoundedBitmapDisplayer whose corner radius is a dp
 * value converted to pixels, plus a Handler bound to the calling thread. The shared ImageLoader
 * singleton is exposed so callers can pass these options to it.
 */
package com.sy.client.util;

import android.os.Handler;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.sy.client.R;

/**
 * 设置Image相关的
 * 
 */
public class ImageOptions {
	/**
	 * ImageLoader.getInstance() returns the library's singleton, which must be initialized with a
	 * configuration before it can display anything.
	 */
	public static ImageLoader imageLoader = ImageLoader.getInstance();

	/** 详情提示图 */
	public static DisplayImageOptions houseDescOptions() {
		// One drawable covers the loading, empty-URI and failed states, so all three look the same
		// to the user.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.house_desc_img_default)
				.showImageForEmptyUri(R.drawable.house_desc_img_default)
				.showImageOnFail(R.drawable.house_desc_img_default).cacheInMemory(true)
				.cacheOnDisk(true).build();
		return options;
	}

	/** 列表提示图 */
	public static DisplayImageOptions houseListOptions() {
		// Same shape as the detail options, but with the list placeholder drawable.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.house_list_img_default)
				.showImageForEmptyUri(R.drawable.house_list_img_default)
				.showImageOnFail(R.drawable.house_list_img_default).cacheInMemory(true)
				.cacheOnDisk(true).build();
		return options;
	}

	public static DisplayImageOptions roundedAvatarOptions18() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.contact_portrait_default)
				.showImageForEmptyUri(R.drawable.contact_portrait_default)
				.showImageOnFail(R.drawable.contact_portrait_default).cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(ContextUtils.dpToPx(18))).handler(new Handler()).build();
		return options;
	}

	public static DisplayImageOptions roundedAvatarOptions12() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.contact_portrait_default)
				.showImageForEmptyUri(R.drawable.contact_portrait_default)
				.showImageOnFail(R.drawable.contact_portrait_default).cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(ContextUtils.dpToPx(12))).handler(new Handler()).build();
		return options;
	}

	public static DisplayImageOptions roundedAvatarOptions10() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.contact_portrait_default)
				.showImageForEmptyUri(R.drawable.contact_portrait_default)
				.showImageOnFail(R.drawable.contact_portrait_default).cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(ContextUtils.dpToPx(10))).handler(new Handler()).build();
		return options;
	}

	/**
	 * Same as roundedAvatarOptions18 with a 40 dp corner radius, for the Me tab's avatar.
	 */
	public static DisplayImageOptions roundedAvatarOptions() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.contact_portrait_default)
				.showImageForEmptyUri(R.drawable.contact_portrait_default)
				.showImageOnFail(R.drawable.contact_portrait_default).cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(ContextUtils.dpToPx(40))).handler(new Handler()).build();
		return options;
	}

}
