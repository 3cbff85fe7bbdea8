/*
 * A holder is made once per row view and then reused: createView runs only once, while bindData
 * runs again for each new item shown in that row.
 */
package com.sy.client.base;

import android.content.Context;
import android.view.View;

/**
 * One list row: createView makes its view from the layout viewType, bindData fills it.
 */
public abstract class BaseHolder<T> {

	public Context context;

	protected int viewType;

	public BaseHolder(Context context, int viewType) {
		this.context = context;
		this.viewType = viewType;
	}

	protected abstract View createView();

	protected abstract void bindData(T data);
}
