/*
 * Shows a paged, pull-to-refresh list of contact records. createContent builds the list view, the
 * adapter and an empty backing list; onStartHook then requests page pageIndex through
 * ContactHistoryApi and attaches ContactRefreshListener. Results arrive in ContactRecordCallback,
 * which gets this activity and the header view, so contacts, adapter, emptyView and progressDialog
 * are state it shares with this class.
 */
package com.sy.client.center.controller.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sy.client.R;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.center.model.api.ContactHistoryApi;
import com.sy.client.center.model.response.ReturnContactRecord;

import java.util.ArrayList;
import java.util.List;

public class ContactActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * A value of 0 means a load that shows progressDialog; any other value loads without it.
     */
    protected int loadType;
    protected int pageIndex = 1;
    TextView emptyView;
    ProgressDialog progressDialog;
    List<ReturnContactRecord.Contacts> contacts;
    BaseAdapter adapter;
    private PullToRefreshListView listView;

    final void loadContacts(final View headerView) {
        // progressDialog is created in createContent, so this method must not run before that.
        if (loadType == 0) {
            progressDialog.show();
        }
        ContactHistoryApi.loadHistory(pageIndex,
                new ContactRecordCallback(this, headerView));
    }

    @Override
    protected void onStartHook() {
        loadContacts(null);

        listView.setOnRefreshListener(new ContactRefreshListener(this));

    }


    @Override
    protected View createContent() {

        titleView.setTitleText("联系记录");
        titleView.setLeftButton(null, R.drawable.global_back, this);
        titleView.setTitleRightVisibility(false);
        View layout = getLayoutInflater().inflate(R.layout.activity_center_contact, null);

        listView = (PullToRefreshListView) layout.findViewById(R.id.contact_lv_list);

        emptyView = (TextView) layout.findViewById(R.id.contact_tv_normal);

        progressDialog = new ProgressDialog(this);

        progressDialog.setMessage("加载中...");

        // Mode.BOTH enables both the pull-down and the pull-up gesture on the list.
        listView.setMode(Mode.BOTH);

        contacts = new ArrayList<ReturnContactRecord.Contacts>();
        // The adapter is given this same list instance; assigning a new list to the contacts field
        // later would leave the adapter on the old one.
        adapter = new ContactAdapter(this, contacts);

        listView.setAdapter(adapter);

        return layout;
    }


    @Override
    public void onClick(View v) {
        if (v == titleView.getLeftView()) {
            finish();
        }
    }


}
