/*
 * Builds the fragment's view in code: a vertical LinearLayout with a TitleView on top and the
 * subclass's content below it. The layout is rebuilt each time onCreateView runs, and onStartHook
 * lets subclasses act on every start.
 */
package com.sy.client.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.sy.client.view.TitleView;

/**
 * A fragment with the title bar on top and the view of createContent under it, both in container.
 */
public abstract class BaseFragment extends Fragment {

	public TitleView titleView;

	protected LinearLayout container;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		container = new LinearLayout(getActivity());
		container.setOrientation(LinearLayout.VERTICAL);
		titleView = new TitleView(getActivity());
		container.addView(titleView);
		// A height of 0 with weight 1 makes the content take all the height left under the title
		// bar.
		container.addView(createContent(), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		return container;
	}

	@Override
	public void onStart() {
		super.onStart();
		onStartHook();
	}

	protected abstract View createContent();

	protected void onStartHook() {
	}
}
