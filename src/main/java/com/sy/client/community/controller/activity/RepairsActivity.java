/*
 * Shows the user's repair and feedback records and opens one in RepairDescActivity when tapped.
 * onStartHook requests the guarantee list for the session community's userid through a
 * RepairsCallback holding this activity; it only toasts when the session has no community.
 * createContent builds the view, the title bar with back and "添加" buttons, and the two record
 * lists handed to RepairsListAdapter. onItemClick maps a list position back to one of those lists.
 * The "添加" button opens DeclareActivity.
 */
package com.sy.client.community.controller.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.community.model.request.GuaranteeRequest;
import com.sy.client.community.model.response.ReturnGetCommunityInfo;
import com.sy.client.community.model.title.RepairsTitle;
import com.sy.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists repair and feedback records in two groups, pendingItems then processedItems. A TextView group
 * header comes before each group.
 */
public class RepairsActivity extends BaseTitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView listView;
    TextView emptyView;
    BaseAdapter adapter;
    /**
     * Created once in createContent and passed to RepairsListAdapter; package-private so other
     * classes in this package can reach them.
     */
    List<RepairsTitle> processedItems;
    List<RepairsTitle> pendingItems;

    @Override
    protected void onStartHook() {
        // 请求网络数据
        ReturnGetCommunityInfo.CommunityInfo info = BaseApplication.getSession().communityInfo;
        if (info != null) {
            GuaranteeRequest.getGuaranteeList(1, 20, info.userid, new RepairsCallback(this));
        } else {
            ToastUtil.show("您还没有关注的小区");
        }
        // Uses listView from createContent, so that method must already have run.
        listView.setOnItemClickListener(this);
    }

    @Override
    protected View createContent() {
        View view = getLayoutInflater().inflate(R.layout.activity_comm_repairs, null);
        listView = (ListView) view.findViewById(R.id.community_repairs_lv_list);
        emptyView = (TextView) view.findViewById(R.id.community_repairs_tv_normal);
        titleView.setTitleText("报修反馈");
        titleView.setLeftButton(null, R.drawable.global_back, this);
        titleView.setRightButton("添加", null, this);
        processedItems = new ArrayList<RepairsTitle>();
        pendingItems = new ArrayList<RepairsTitle>();
        adapter = new RepairsListAdapter(this, pendingItems, processedItems);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == titleView.getLeftView()) {
            finish();
        } else if (v == titleView.getRightView()) {
            // 点击了“添加”，进入“申报”Activity页面。
            Intent declare = new Intent(BaseApplication.getAppContext(), DeclareActivity.class);
            startActivity(declare);

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view instanceof TextView) {
            // 点击的是分组标签文本，不处理
        } else {
            // 是Holder，进入“信息明细”Activity页面。
            Intent intent = new Intent(BaseApplication.getAppContext(), RepairDescActivity.class);
            RepairsTitle information = null;
            // Position mapping: header 0 comes first. When pendingItems is empty, processed item i
            // sits at i+1. Otherwise pending item i sits at i+1 and processed item i at
            // i+pendingItems.size()+2. With 3 pending items, position 6 is processed item 1.
            if (pendingItems.size() == 0) {
                information = processedItems.get(position - 1);
            } else if (position <= pendingItems.size()) {
                // Pending items occupy positions 1 through pendingItems.size(); with 3 pending,
                // those are positions 1 to 3.
                information = pendingItems.get(position - 1);
            } else if (position > pendingItems.size()) {
                // With 3 pending, position 4 is the second header and is filtered out above as a
                // TextView, and position 5 maps to processed index 5 - 5 = 0.
                information = processedItems.get(position - (pendingItems.size() + 2));
            }

            // The last two conditions together cover every position, so one branch always sets
            // information. It is sent under "item", which RepairDescActivity reads back with
            // getSerializable.
            intent.putExtra("item", information);

            startActivity(intent);
        }
    }
}
