/*
 * Opens the sale detail screen for the Room captured when a row was bound, passing the room and
 * its roomid as extras.
 */
package com.sy.client.common.holder;

import android.content.Intent;
import android.view.View;

import com.sy.client.base.BaseApplication;
import com.sy.client.home.controller.activity.HouseDescBuyActivity;
import com.sy.client.home.model.bean.Room;

class HouseBuyClickListener implements View.OnClickListener {

    final HouseBuyHolder holder;
    private final Room   room;

    HouseBuyClickListener(final HouseBuyHolder holder, final Room room) {
        this.holder = holder;
        this.room = room;
    }

    @Override
    public void onClick(final View v) {
        Intent it = new Intent(BaseApplication.getAppContext(), HouseDescBuyActivity.class);
        if (null != it) {
            // HouseBuyAdapter builds its holders with the application context, and starting an
            // activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.putExtra("room", room);
            it.putExtra("roomid", room.roomid);
            holder.context.startActivity(it);
        }
    }
}
