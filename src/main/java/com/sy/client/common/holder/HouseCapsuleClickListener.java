/*
 * Opens the capsule detail screen for the Room captured at bind time, passing the room object and
 * its roomid as extras.
 */
package com.sy.client.common.holder;

import android.content.Intent;
import android.view.View;

import com.sy.client.base.BaseApplication;
import com.sy.client.home.controller.activity.HouseDescCapsuleActivity;
import com.sy.client.home.model.bean.Room;

class HouseCapsuleClickListener implements View.OnClickListener {

    final HouseCapsuleHolder holder;
    private final Room   room;

    HouseCapsuleClickListener(final HouseCapsuleHolder holder, final Room room) {
        this.holder = holder;
        this.room = room;
    }

    @Override
    public void onClick(final View v) {
        Intent it = new Intent(BaseApplication.getAppContext(), HouseDescCapsuleActivity.class);
        if (null != it) {
            // HouseCapsuleAdapter creates its holders with the application context, so the
            // new-task flag is needed for startActivity to work from it.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.putExtra("room", room);
            it.putExtra("roomid", room.roomid);
            holder.context.startActivity(it);
        }
    }
}
