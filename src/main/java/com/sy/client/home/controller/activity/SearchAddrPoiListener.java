/*
 * Receives Baidu POI search results for SearchAddrActivity, copies them into its results list and
 * refreshes the adapter. Detail results are only logged.
 */
package com.sy.client.home.controller.activity;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.sy.client.util.Logger;

import java.util.List;

/**
 * ClassName: SearchAddrPoiListener.
 * summary:poi地址搜索监听器
 */
class SearchAddrPoiListener implements OnGetPoiSearchResultListener {

	final SearchAddrActivity activity;

	SearchAddrPoiListener(SearchAddrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult pr) {
		Logger.logDebug(SearchAddrActivity.class.getSimpleName(), pr.getAddress());
	}

	@Override
	public void onGetPoiResult(PoiResult pr) {
		List<PoiInfo> infos = pr.getAllPoi();

		// Cleared before the null check, so a search with no POIs empties the shown list instead
		// of leaving the old entries.
		activity.results.clear();

		if (infos != null) {
			for (PoiInfo info : infos) {
				Logger.logDebug(SearchAddrActivity.class.getSimpleName(), info.address);
				activity.results.add(info);
			}

			Logger.logDebug(SearchAddrActivity.class.getSimpleName(), "返回数据::" + activity.results.size());
		}

		// Runs even when infos is null, so the cleared list is redrawn.
		activity.adapter.notifyDataSetChanged();
	}

}
