/*
 * A LinearLayout that inflates view_label_edit_text into itself, copies the layout's android:text
 * onto the label, and keeps the EditText so getText() can return what was typed.
 */
package com.sy.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.client.R;

/**
 * An input with a label before it; the label is android:text in the layout.
 */
public class LabelEditText extends LinearLayout {

	private final EditText input;

	public LabelEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.view_label_edit_text, this);
		// Asks only for android:text, so index 0 is that attribute's place in the one-element
		// array. If the layout omits it, getText(0) is null and the label stays empty.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text });
		((TextView) findViewById(R.id.label_edit_tv_label)).setText(a.getText(0));
		// The TypedArray goes back to the shared pool here and must not be read afterwards.
		a.recycle();
		input = (EditText) findViewById(R.id.label_edit_et_input);
	}

	/**
	 * Turns the field's Editable into a String, which is "" when nothing was typed.
	 */
	public String getText() {
		return input.getText().toString();
	}
}
