/*
 * A TextView for menu rows that applies row defaults at inflation: vertical centring, a 48dp
 * minimum height, 16dp side padding and a shared row background.
 */
package com.sy.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.sy.client.R;
import com.sy.client.util.ContextUtils;

/**
 * A menu row showing its label, given as android:text in the layout.
 */
public class CenterItem extends TextView {

	public CenterItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		setMinHeight(ContextUtils.dpToPx(48));
		// Only left padding is checked. If it is set, every padding from the layout is kept;
		// otherwise all four sides are replaced, with top and bottom set to 0.
		if (getPaddingLeft() == 0) {
			setPadding(ContextUtils.dpToPx(16), 0, ContextUtils.dpToPx(16), 0);
		}
		// A background given in the layout wins over the default.
		if (getBackground() == null) {
			setBackgroundResource(R.drawable.shared_row_bg);
		}
	}
}
