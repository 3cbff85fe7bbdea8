/*
 * A RelativeLayout that inflates view_title into itself and keeps its three TextViews. Button
 * setters replace the text, icon and listener together, and the visibility setters use GONE. The
 * getters hand out the raw views for any other change. Only a Context constructor exists, so the
 * bar is built in code and cannot be inflated from XML.
 */
package com.sy.client.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sy.client.R;

/**
 * The title bar: a left button, the title and a right button. A button shows its word, or its
 * icon when given one.
 */
public class TitleView extends RelativeLayout {

	private TextView leftView;
	private TextView titleText;
	private TextView rightView;

	public TitleView(Context context) {
		super(context);
		inflate(context, R.layout.view_title, this);
		setBackgroundResource(R.color.shared_title_bg);
		leftView = (TextView) findViewById(R.id.title_tv_left);
		titleText = (TextView) findViewById(R.id.title_tv_text);
		rightView = (TextView) findViewById(R.id.title_tv_right);
	}

	public void setTitleText(String text) {
		titleText.setText(text);
	}

	/**
	 * iconId is a drawable resource id, or null for no icon.
	 */
	public void setLeftButton(String text, Integer iconId, OnClickListener listener) {
		setButton(leftView, text, iconId, listener);
	}

	public void setRightButton(String text, Integer iconId, OnClickListener listener) {
		setButton(rightView, text, iconId, listener);
	}

	/**
	 * The icon goes to the left of the text. A null iconId passes 0, which removes any earlier
	 * icon. Text and icon both show when both are given, so pass null text for an icon alone.
	 */
	private static void setButton(TextView button, String text, Integer iconId, OnClickListener listener) {
		button.setText(text);
		button.setCompoundDrawablesWithIntrinsicBounds(iconId == null ? 0 : iconId, 0, 0, 0);
		button.setOnClickListener(listener);
	}

	public void setTitleLeftVisibility(boolean visible) {
		// GONE rather than INVISIBLE, so a hidden button gives up its space in the layout.
		leftView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setTitleRightVisibility(boolean visible) {
		rightView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public TextView getLeftView() {
		return leftView;
	}

	public TextView getRightView() {
		return rightView;
	}
}
