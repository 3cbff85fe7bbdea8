/*
 * Lists Baidu map PoiInfo results for SearchAddrActivity, building each row with a SearchPoiHolder
 * on the item_list_search layout.
 */
package com.sy.client.home.controller.activity;

import com.baidu.mapapi.search.core.PoiInfo;
import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseHolder;
import com.sy.client.base.BaseListAdapter;
import com.sy.client.common.holder.SearchPoiHolder;
import com.sy.client.util.Logger;

import java.util.List;

class SearchAddrAdapter extends BaseListAdapter<PoiInfo> {

	final SearchAddrActivity activity;

	public SearchAddrAdapter(SearchAddrActivity activity, List datas) {
		super(datas);
		this.activity = activity;
	}

	@Override
	protected BaseHolder<PoiInfo> createHolder(int type) {
		Logger.logDebug(SearchAddrActivity.class.getSimpleName(), type + "");
		return new SearchPoiHolder(BaseApplication.getAppContext(),
				R.layout.item_list_search);
	}

}
