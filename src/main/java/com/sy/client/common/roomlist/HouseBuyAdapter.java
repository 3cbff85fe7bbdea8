/*
 * Supplies HouseBuyHolder rows for a list of Room items. createHolder ignores position and builds
 * every holder with the application context and the sale row layout id, which the holder inflates
 * as its view.
 */
package com.sy.client.common.roomlist;

import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseHolder;
import com.sy.client.base.BaseListAdapter;
import com.sy.client.common.holder.HouseBuyHolder;
import com.sy.client.home.model.bean.Room;

import java.util.List;

public class HouseBuyAdapter extends BaseListAdapter<Room> {

    public HouseBuyAdapter(List<Room> list) {
        super(list);
    }

    @Override
    protected BaseHolder<Room> createHolder(int position) {
        return new HouseBuyHolder(BaseApplication.getAppContext(), R.layout.item_listview_house_buy);
    }

}
