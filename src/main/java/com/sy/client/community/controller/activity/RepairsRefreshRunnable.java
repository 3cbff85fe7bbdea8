/*
 * Posted by RepairsCallback through ContextUtils; when it runs, it tells RepairsActivity's adapter
 * that the repair lists have changed.
 */
package com.sy.client.community.controller.activity;

class RepairsRefreshRunnable implements Runnable {

    final RepairsCallback owner;

    RepairsRefreshRunnable(RepairsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.adapter.notifyDataSetChanged();
    }

}
