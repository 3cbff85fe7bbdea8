/*
 * Builds five "★" TextViews as children and keeps them in stars. setStar colours and selects the
 * leading ones, and each star's click handler calls setStar and then the listener. A rating set in
 * code through setStar never reaches the listener; only taps do.
 */
package com.sy.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.client.R;
import com.sy.client.util.ContextUtils;

/**
 * A rating of five stars; a tap on star i sets the rating to i + 1 and tells the listener.
 */
public class StarView extends LinearLayout {

	private final TextView[] stars = new TextView[5];

	/**
	 * Null until set; until then a tap only redraws the stars.
	 */
	private OnStarListener listener;

	public StarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		for (int i = 0; i < stars.length; i++) {
			// Copied into a final local so each click handler keeps its own rating; the handler of
			// stars[2] sets 3.
			final int star = i + 1;
			stars[i] = new TextView(context);
			stars[i].setText("★");
			stars[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setStar(star);
					if (listener != null) {
						listener.onStarChanged(star);
					}
				}
			});
			addView(stars[i]);
		}
		setStarSize(ContextUtils.dpToPx(24));
		// Starts empty, since a rating of 0 lights no star.
		setStar(0);
	}

	public void setOnStarListener(OnStarListener listener) {
		this.listener = listener;
	}

	/** Star size in pixels. */
	public void setStarSize(int size) {
		for (TextView star : stars) {
			star.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}

	/**
	 * Stars below rating are on: setStar(3) turns indexes 0 to 2 on and 3 to 4 off. A value of 0
	 * or less clears all five, and 5 or more fills all five.
	 */
	public void setStar(int rating) {
		for (int i = 0; i < stars.length; i++) {
			stars[i].setSelected(i < rating);
			stars[i].setTextColor(getResources().getColor(i < rating ? R.color.shared_star_on : R.color.shared_star_off));
		}
	}
}
