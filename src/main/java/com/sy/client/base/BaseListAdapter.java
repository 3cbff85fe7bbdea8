/*
 * Items are read from dataList by position. A recycled view brings back its holder from the tag,
 * so createHolder and createView run only for new views, while bindData runs for every row shown.
 */
package com.sy.client.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over dataList; each row's view comes from the holder of createHolder, kept
 * in the view's tag for reuse.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected List<T> dataList;

	public BaseListAdapter(List<T> dataList) {
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list asks for no rows.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public T getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay stable when dataList changes.
		return position;
	}

	/** Room for view types 0 to 3 (HouseListAdapter uses 1 to 3). */
	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseHolder<T> holder;
		if (convertView == null) {
			holder = createHolder(position);
			convertView = holder.createView();
			convertView.setTag(holder);
		} else {
			holder = (BaseHolder<T>) convertView.getTag();
		}
		holder.bindData(getItem(position));
		return convertView;
	}

	protected abstract BaseHolder<T> createHolder(int position);
}
