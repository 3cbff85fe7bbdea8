/*
 * Chooses the detail screen from the captured Room's roomType and starts it with the room and its
 * roomid as extras.
 */
package com.sy.client.common.holder;

import android.content.Intent;
import android.view.View;

import com.sy.client.base.BaseApplication;
import com.sy.client.home.controller.activity.HouseDescActivity;
import com.sy.client.home.controller.activity.HouseDescCapsuleActivity;
import com.sy.client.home.controller.activity.HouseDescHotelActivity;
import com.sy.client.home.model.bean.Room;

class HouseGeneralClickListener implements View.OnClickListener {

    final HouseGeneralHolder holder;
    private final Room   room;

    HouseGeneralClickListener(final HouseGeneralHolder holder, final Room room) {
        this.holder = holder;
        this.room = room;
    }

    @Override
    public void onClick(final View v) {
        Intent it;
        // roomType 3 opens the capsule screen and 2 the hotel screen; every other value, including
        // 1 and 0, opens the general detail screen.
        if (3 == room.roomType) { // 胶囊房间类型
            it = new Intent(BaseApplication.getAppContext(), HouseDescCapsuleActivity.class);
        }
        else if (2 == room.roomType) {
            it = new Intent(BaseApplication.getAppContext(), HouseDescHotelActivity.class);
        }
        else {
            it = new Intent(BaseApplication.getAppContext(), HouseDescActivity.class);
        }

        if (null != it) {
            // HouseListAdapter passes the application context to its holders, so the activity must
            // start in a new task.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.putExtra("room", room);
            it.putExtra("roomid", room.roomid);
            holder.context.startActivity(it);
        }
    }
}
