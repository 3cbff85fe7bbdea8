/*
 * Inflates the house list layout with the application context; its click and item-click handlers
 * are empty, so taps have no effect.
 */
package com.sy.client.home.controller.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseFragment;

public class HouseListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener  {

	@Override
    protected View createContent() {
		View view = View.inflate(BaseApplication.getAppContext(), R.layout.activity_house_list, null);

		return view;
	}

	@Override
    public void onClick(View v) {
		
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

}
