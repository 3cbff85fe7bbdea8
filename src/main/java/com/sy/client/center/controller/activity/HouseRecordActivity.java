/*
 * Lists the user's room browsing history, split by the house type chosen in a radio group and
 * paged with pull-to-refresh. loadRecords asks RoomHistoryApi for page pageNo of houseType and
 * hands the results to HouseRecordCallback together with the header view. The rooms list backs
 * both roomAdapter and buyAdapter, and a header TextView shows the count. Tapping a row opens
 * HouseDescActivity with that room's id.
 */
package com.sy.client.center.controller.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sy.client.R;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.center.model.api.RoomHistoryApi;
import com.sy.client.common.roomlist.HouseBuyAdapter;
import com.sy.client.common.roomlist.HouseListAdapter;
import com.sy.client.home.controller.activity.HouseDescActivity;
import com.sy.client.home.model.bean.Room;

import java.util.ArrayList;
import java.util.List;

public class HouseRecordActivity extends BaseTitleActivity implements View.OnClickListener,AdapterView.OnItemClickListener,RadioGroup.OnCheckedChangeListener{
    @ViewInject(R.id.center_houserecode_lv_listview)
    PullToRefreshListView listView;
    @ViewInject(R.id.home_rg_type)
    private RadioGroup typeGroup;
    /**
     * This is the page to request; it is reset to 1 on creation and on every type switch.
     */
    int pageNo;
    List<Room> rooms;
    BaseAdapter roomAdapter;
    ProgressDialog progressDialog;
    TextView countView;
    protected int loadType;
    BaseAdapter buyAdapter;
    /**
     * This is the type code sent to the server: 1 rent, 0 buy, 3 capsule, 2 hotel, as set in
     * onCheckedChanged. It starts at 1 to match the rent button, which is checked first.
     */
    private int houseType = 1;


    final void loadRecords(final View headerView) {
        if (loadType == 0) {
            progressDialog.show();
        }
        RoomHistoryApi.loadRoomHistory(houseType,  pageNo,
                new HouseRecordCallback(this, headerView));
    }


    @Override
    protected void onStartHook() {

    }

    @Override
    protected View createContent() {


        titleView.setTitleText("浏览记录");
        titleView.setLeftButton(null, R.drawable.global_back, this);
        titleView.setTitleRightVisibility(false);

        View inflate = getLayoutInflater().inflate(R.layout.activity_center_house_record, null);
        ViewUtils.inject(this, inflate);

        rooms = new ArrayList<Room>();
        if (roomAdapter == null) {
            roomAdapter = new HouseListAdapter(rooms);
        }

        buyAdapter = new HouseBuyAdapter(rooms);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");

        // The rent button is checked before the listener is attached, so this first check does not
        // trigger onCheckedChanged and a second load.
        typeGroup.check(R.id.home_type_rb_rent);
        typeGroup.setOnCheckedChangeListener(this);

        listView.setMode(Mode.BOTH);

        countView = new TextView(this);
        countView.setTextSize(18);

        countView.setText("共0个房源");
        // This header shifts list positions by one, which onItemClick subtracts.
        listView.getRefreshableView().addHeaderView(countView);

        listView.setOnRefreshListener(new HouseRecordRefreshListener(this));
        listView.setOnItemClickListener(this);
        pageNo = 1;

        // loadType is still 0 here, so the first load shows the progress dialog.
        loadRecords(null);

        listView.setAdapter(roomAdapter);

        return inflate;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Setting loadType to 0 brings back the progress dialog for a type switch, from page 1.
        loadType = 0;
        pageNo = 1;
        // Clearing the shared list and notifying both adapters empties the screen before the new
        // type's first page arrives.
        rooms.clear();
        roomAdapter.notifyDataSetChanged();
        buyAdapter.notifyDataSetChanged();
        countView.setText("共0个房源");
        // A checkedId not listed here leaves houseType unchanged and loads nothing, after the list
        // has already been cleared.
        switch (checkedId) {
            //租房
            case R.id.home_type_rb_rent:
                houseType = 1;
                loadRecords(null);
                break;
            //购房
            case R.id.home_type_rb_buy:
                houseType = 0;
                loadRecords(null);
                break;
            //胶囊屋
            case R.id.home_type_rb_capsule:
                houseType = 3;
                loadRecords(null);
                break;
            case R.id.home_type_rb_hotel:
                houseType = 2;
                loadRecords(null);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, HouseDescActivity.class);
        // Header views count as list positions, so the room index is the position minus the header
        // count. With the single count header, position 1 maps to rooms index 0.
        intent.putExtra("roomid", rooms.get(position - ((ListView) parent).getHeaderViewsCount()).roomid);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if(v == titleView.getLeftView()){
            finish();
        }
    }
}
