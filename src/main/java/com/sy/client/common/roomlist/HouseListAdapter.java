/*
 * Backs the mixed room list with HouseGeneralHolder rows, which pick their rent or capsule panel
 * themselves.
 */
package com.sy.client.common.roomlist;

import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseHolder;
import com.sy.client.base.BaseListAdapter;
import com.sy.client.common.holder.HouseGeneralHolder;
import com.sy.client.home.model.bean.Room;

import java.util.List;

public class HouseListAdapter extends BaseListAdapter<Room> {

    public HouseListAdapter(List<Room> list) {
        super(list);
    }

    @Override
    protected BaseHolder<Room> createHolder(int position) {
        // Every position gets the same general layout; the holder, not this method, varies by
        // roomType.
        return new HouseGeneralHolder(BaseApplication.getAppContext(), R.layout.item_listview_house_general);
    }

    @Override
    public int getItemViewType(int position) {
        Room item = dataList.get(position);
        switch (item.roomType) {
            case 3:
                return 3;
            case 2:
                return 2;
            default:
                return 1;
        }
    }
}
