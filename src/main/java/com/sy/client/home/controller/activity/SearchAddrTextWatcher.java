/*
 * Starts a Baidu city POI search on each non-empty edit of SearchAddrActivity's input, using the
 * whole current text as the keyword.
 */
package com.sy.client.home.controller.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.sy.client.base.BaseApplication;

/**
 * ClassName: SearchAddrTextWatcher.
 * summary:输入框内容改变时的监听
 */
class SearchAddrTextWatcher implements TextWatcher{
	
	final SearchAddrActivity activity;

	SearchAddrTextWatcher(SearchAddrActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Empty text starts no search and leaves the current results as they are.
		if (!TextUtils.isEmpty(s)) {
			BDLocation location = BaseApplication.getSession().location;
			// Fallback city, used when the session has no location or the location has no city
			// name.
			String cityName = "深圳";
			if (location != null && location.getCity() != null) {
				cityName = location.getCity();
			}
			activity.poiSearch.searchInCity(new PoiCitySearchOption().city(cityName)
					.keyword(s.toString()).pageNum(1));
		}
	}
}
