/*
 * Feeds a list of Contacts to BaseListAdapter, whose rows each get a ContactRecordHolder; binding
 * a record is left to that holder.
 */
package com.sy.client.center.controller.activity;

import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseHolder;
import com.sy.client.base.BaseListAdapter;
import com.sy.client.center.model.response.ReturnContactRecord.Contacts;
import com.sy.client.common.holder.ContactRecordHolder;

import java.util.List;

class ContactAdapter extends BaseListAdapter<Contacts> {

	ContactAdapter(ContactActivity contactActivity, List<Contacts> list) {
		super(list);
	}

	@Override
	protected BaseHolder<Contacts> createHolder(int position) {
		// Every position gets the same holder type, built on the application context.
		return new ContactRecordHolder(BaseApplication.getAppContext(), R.layout.item_listview_contact);
	}

}
