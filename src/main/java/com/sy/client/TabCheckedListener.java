/*
 * Swaps the content fragment when a tab button is checked, sharing fragmentManager, the three
 * fragment fields and currentTab with MainActivity. The home fragment is kept and only hidden when
 * the user leaves it. The community and me fragments are removed when left and added again on
 * return, reusing the same instance.
 */
package com.sy.client;

import android.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.sy.client.center.controller.fragment.CenterFragment;
import com.sy.client.community.controller.fragment.CommunityFragment;
import com.sy.client.home.controller.fragment.HomeFragment;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final MainActivity activity;

	TabCheckedListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Fetched lazily, since this can fire before showHomeFragment has set the field.
		if (activity.fragmentManager == null) {
			activity.fragmentManager = activity.getFragmentManager();
		}
		FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
		switch (checkedId) {
		case R.id.tab_rb_home:
			// Example: going from me (2) to home removes the center fragment and shows home if it
			// already exists, or adds it if not.
			int oldTab = activity.currentTab;
			activity.currentTab = 0;
			if (activity.homeFragment == null) {
				activity.homeFragment = new HomeFragment();
				transaction.add(R.id.content_container, activity.homeFragment);
			} else {
				transaction.show(activity.homeFragment);
			}
			if (oldTab == 1) {
				transaction.remove(activity.communityFragment);
			} else if (oldTab == 2) {
				transaction.remove(activity.centerFragment);
			}
			break;
		case R.id.tab_rb_community:
			oldTab = activity.currentTab;
			activity.currentTab = 1;
			if (oldTab == 0) {
				transaction.hide(activity.homeFragment);
			} else if (oldTab == 2) {
				transaction.remove(activity.centerFragment);
			}
			if (activity.communityFragment == null) {
				activity.communityFragment = new CommunityFragment();
			}
			// Added on every entry because leaving this tab removes it; the hide or remove above
			// keeps one fragment visible at a time.
			transaction.add(R.id.content_container, activity.communityFragment);
			break;
		case R.id.tab_rb_me:
			oldTab = activity.currentTab;
			activity.currentTab = 2;
			if (oldTab == 0) {
				transaction.hide(activity.homeFragment);
			} else if (oldTab == 1) {
				transaction.remove(activity.communityFragment);
			}
			if (activity.centerFragment == null) {
				activity.centerFragment = new CenterFragment();
			}
			transaction.add(R.id.content_container, activity.centerFragment);
			break;
		}
		// An unknown id commits an empty transaction and leaves currentTab unchanged.
		transaction.commit();
	}
}
