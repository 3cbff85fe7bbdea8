/*
 * Supplies HouseCapsuleHolder rows for a list of Room items. createHolder ignores position and
 * builds each holder with the application context and the capsule row layout id, which the holder
 * inflates.
 */
package com.sy.client.common.roomlist;

import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseHolder;
import com.sy.client.base.BaseListAdapter;
import com.sy.client.common.holder.HouseCapsuleHolder;
import com.sy.client.home.model.bean.Room;

import java.util.List;

public class HouseCapsuleAdapter extends BaseListAdapter<Room> {

    public HouseCapsuleAdapter(List<Room> list) {
        super(list);
    }

    @Override
    protected BaseHolder<Room> createHolder(int position) {
        return new HouseCapsuleHolder(BaseApplication.getAppContext(), R.layout.item_listview_house_capsule);
    }

}
