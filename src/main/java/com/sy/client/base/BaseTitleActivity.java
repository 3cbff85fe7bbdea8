/*
 * Builds the content view in code in onCreate: a vertical layout with TitleView first and the
 * subclass's createContent view below it, set as the content. onStartHook runs on each onStart.
 */
package com.sy.client.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.sy.client.view.TitleView;

/**
 * An activity with the title bar on top and the view of createContent under it.
 */
public abstract class BaseTitleActivity extends Activity {

	public TitleView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		titleView = new TitleView(this);
		root.addView(titleView);
		// Height 0 with weight 1 lets the content fill everything below the title.
		root.addView(createContent(), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
	}

	@Override
	protected void onStart() {
		super.onStart();
		onStartHook();
	}

	protected abstract View createContent();

	protected void onStartHook() {
	}
}
