/*
 * Lists rental rooms in a pull-to-refresh list, filtered by room type and rent. createContent
 * builds the list, header and loading dialog, reads the "area", "type", "house" and "latlngs"
 * extras, and calls loadRooms(null). loadRooms queries by house id when area is 2 and by
 * coordinates from latlngs otherwise. Results go to RentLocationRoomCallback or
 * RentAreaRoomCallback. The type popup uses RentRoomTypeClickListener and
 * HouseRentFilterDismissListener; the rent popup uses HouseRentFilterClickListener and
 * HouseRentPopupDismissListener. Each gets this activity, so the non-private pageNo, loadState,
 * typeFilter and priceFilter can be changed from outside. onResume installs an image-loader scroll
 * listener each time the screen returns.
 */
package com.sy.client.home.controller.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.common.roomlist.HouseListAdapter;
import com.sy.client.home.controller.fragment.HouseListFragment;
import com.sy.client.home.model.rent.RoomListApi;
import com.sy.client.home.model.bean.Room;
import com.sy.client.home.model.response.ReturnHouseMarkList;
import com.sy.client.util.ContextUtils;
import com.sy.client.util.ImageOptions;
import com.sy.client.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class HouseRentListActivity extends BaseTitleActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener
{
    @ViewInject(R.id.house_list_ll_container)
    private LinearLayout container;
    @ViewInject(R.id.house_list_tv_house_type)
    TextView houseTypeView;// 户型

    @ViewInject(R.id.house_list_tv_rental)
    TextView rentalView;// 租金

    @ViewInject(R.id.house_list_lv_container)
    private PullToRefreshListView listView;

    List<Room> rooms;// 房源列表数据
    HouseListAdapter adapter;// 列表适配器
    int loadState;// 加载状态, 为0时显示加载中对话框

    private int type;
    private int area;
    private ReturnHouseMarkList.House house;
    private double[] latlngs;

    ProgressDialog loadingDialog;// 加载中对话框
    TextView headerView;
    /**
     * Starts at 1 and is sent with both queries; this class never changes it.
     */
    int pageNo = 1;

    /**
     * Passed to PauseOnScrollListener in onResume. With these values image loading continues
     * during a slow drag and pauses only while the list flings.
     */
    protected boolean pauseOnScroll = false;

    protected boolean pauseOnFling = true;

    /**
     * Sent as the two filter arguments of either query; they stay 0 until something outside this
     * class sets them.
     */
    protected int typeFilter; // 户型
    protected int priceFilter; // 租金

    @Override
    protected void onStartHook() {

        Logger.logDebug(HouseListFragment.class.getSimpleName(), "initData");

        // Resetting loadState to 0 makes the next loadRooms call show the loading dialog; no other
        // line in this class assigns loadState.
        loadState = 0;
    }

    /**
     * 加载房源列表
     */
    protected void loadRooms(View progressView) {

        // 显示加载中对话框
        if(loadState == 0) {
            // loadingDialog is created in createContent before that method's own loadRooms call.
            loadingDialog.show();
        }

        if(2 == area)
        {
            int houseid=0;
            if(house!=null)
            {
                // Without a "house" extra the query is sent with house id 0.
                houseid = house.id;
            }
            Logger.logDebug(HouseRentListActivity.class.getSimpleName(), "getlocationRoomlist...");

            // 查询房间
            RoomListApi.listRooms(houseid, type, pageNo, typeFilter, priceFilter, new RentLocationRoomCallback(this, progressView));
        } else {
            // With no coordinates the dialog opened above is dismissed and no request is made.
            if(latlngs==null||latlngs.length<=0)
            {
                loadingDialog.dismiss();
                return;
            }

            // 查询地理位置获取房间信息
            RoomListApi.listRoomsInArea(type, latlngs[3], latlngs[0], latlngs[1], latlngs[0], latlngs[3], latlngs[2], latlngs[1],latlngs[2], pageNo, typeFilter, priceFilter, new RentAreaRoomCallback(this,progressView));
        }
    }

    @Override
    protected View createContent() {
        titleView.setLeftButton("取消", null, this);
        titleView.setTitleRightVisibility(false);
        titleView.setTitleText("房屋列表");
        View contentView = getLayoutInflater().inflate(R.layout.activity_house_list, null);
        ViewUtils.inject(this, contentView);

        // 赋值房源数据
        rooms = new ArrayList<Room>();
        // Here rooms is replaced with a new empty list on every createContent, and the adapter is
        // built over that list. onItemClick reads from the same object.
        adapter = new HouseListAdapter(rooms);

        // 初始化加载中对话框
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("加载中...");

        // 设置刷新模式
        listView.setMode(Mode.BOTH);

        headerView = new TextView(this);
        headerView.setTextSize(18);
        headerView.setText("附近共0个房源");
        // The single-argument addHeaderView leaves the header selectable. It takes list position
        // 0, which onItemClick skips with its fixed offset of one.
        listView.getRefreshableView().addHeaderView(headerView);
        // 设置拉动监听器
        listView.setOnRefreshListener(new HouseRentListRefreshListener(this));

        // 设置点击监听器
        houseTypeView.setOnClickListener(this);
        rentalView.setOnClickListener(this);

        //得到传递过来的参数
        Intent i=getIntent();
        // getInt returns 0 for a missing key, so with no "area" extra loadRooms takes the
        // coordinate branch.
        area=i.getExtras().getInt("area");
        type=i.getExtras().getInt("type");
        house=(ReturnHouseMarkList.House)i.getSerializableExtra("house");
        // getDoubleArray returns null for a missing key, and loadRooms then returns after
        // dismissing its dialog.
        latlngs=i.getExtras().getDoubleArray("latlngs");

        listView.setAdapter(adapter);
        // 加载房源列表
        loadRooms(null);

        return contentView;
    }
    /*** 显示租金筛选弹出框*/
    private void showRentPopup() {
        // 创建view对象
        View view = View.inflate(this,R.layout.popwindow_house_list_rental,null);

        // 创建容器对象
        RelativeLayout container = new RelativeLayout(BaseApplication.getAppContext());
        // 容器添加view对象
        container.addView(view);

        //设置布局大小
        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)view.getLayoutParams();
        // The cast works because addView above gave the inflated view default
        // RelativeLayout.LayoutParams. This gives an 8dp margin on each side at full width.
        params.leftMargin= ContextUtils.dpToPx(8);
        params.rightMargin= ContextUtils.dpToPx(8);
        params.width= RelativeLayout.LayoutParams.MATCH_PARENT;

        // popupWindow
        final PopupWindow popupWindow = new PopupWindow(container, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 点击外部可隐藏
        popupWindow.setOutsideTouchable(true);

        // 获取焦点
        popupWindow.setFocusable(true); /*** 关闭弹出框监听器*/
        // Lowering the window alpha to 0.7 below is not undone anywhere in this class.
        popupWindow.setOnDismissListener(new HouseRentPopupDismissListener(this));

        // 显示在控件的下方
        popupWindow.showAsDropDown(this.container,(int)rentalView.getX(),0);


        // 获取属性
        WindowManager.LayoutParams lp= getWindow().getAttributes();
        // 设置背景颜色系数
        lp.alpha = 0.7f;
        // 覆盖
        getWindow().setAttributes(lp);

        // The eight rent options, the popup root and the window are all handed to one listener,
        // which tells them apart by the clicked view.
        TextView rent1Tv=(TextView)view.findViewById(R.id.pop_house_list_tv_rent1);
        TextView rent2Tv=(TextView)view.findViewById(R.id.pop_house_list_tv_rent2);
        TextView rent3Tv=(TextView)view.findViewById(R.id.pop_house_list_tv_rent3);
        TextView rent4Tv=(TextView)view.findViewById(R.id.pop_house_list_tv_rent4);
        TextView rent5Tv=(TextView)view.findViewById(R.id.pop_house_list_tv_rent5);
        TextView rent6Tv=(TextView)view.findViewById(R.id.pop_house_list_tv_rent6);
        TextView rent7Tv=(TextView)view.findViewById(R.id.pop_house_list_tv_rent7);
        TextView rent8Tv=(TextView)view.findViewById(R.id.pop_house_list_tv_rent8);

        // 创建价格筛选点击监听器
        HouseRentFilterClickListener houseRentFilterClickListener = new HouseRentFilterClickListener(this,rent1Tv,rent2Tv,rent3Tv,rent4Tv,rent5Tv,rent6Tv,rent7Tv,rent8Tv,view,popupWindow);

        // 设置点击事件
        view.setOnClickListener(houseRentFilterClickListener);
        // The root view is registered too, so taps on the popup background also reach the
        // listener.
        rent1Tv.setOnClickListener(houseRentFilterClickListener);
        rent2Tv.setOnClickListener(houseRentFilterClickListener);
        rent3Tv.setOnClickListener(houseRentFilterClickListener);
        rent4Tv.setOnClickListener(houseRentFilterClickListener);
        rent5Tv.setOnClickListener(houseRentFilterClickListener);
        rent6Tv.setOnClickListener(houseRentFilterClickListener);
        rent7Tv.setOnClickListener(houseRentFilterClickListener);
        rent8Tv.setOnClickListener(houseRentFilterClickListener);
    }

    /***
     * 显示户型筛选弹出框
     */
    private void showTypePopup() {
        // 创建view对象
        View view = View.inflate(this,R.layout.popwindow_house_list_type,null);

        // 创建容器对象
        RelativeLayout container = new RelativeLayout(BaseApplication.getAppContext());
        // 容器添加view对象
        container.addView(view);

        //设置布局大小
        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)view.getLayoutParams();
        // As in showRentPopup, the cast relies on addView having supplied default
        // RelativeLayout.LayoutParams.
        params.leftMargin= ContextUtils.dpToPx(8);
        params.rightMargin= ContextUtils.dpToPx(8);
        params.width= RelativeLayout.LayoutParams.MATCH_PARENT;

        // popupWindow
        final PopupWindow popupWindow = new PopupWindow(container, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 点击外部可隐藏
        popupWindow.setOutsideTouchable(true);

        // 获取焦点
        popupWindow.setFocusable(true);

        /*** 关闭弹出框监听器*/
        popupWindow.setOnDismissListener(new HouseRentFilterDismissListener(this));

        // 显示在控件的下方
        popupWindow.showAsDropDown(this.container,(int)houseTypeView.getX(),0);

        // 获取属性
        WindowManager.LayoutParams lp= getWindow().getAttributes();
        // 设置背景颜色系数
        lp.alpha = 0.7f;
        // 覆盖
        getWindow().setAttributes(lp);

        // Six type options go to RentRoomTypeClickListener, together with the root view and the
        // window.
        TextView type1Tv=(TextView)view.findViewById(R.id.pop_house_list_tv_type1);
        TextView type2Tv=(TextView)view.findViewById(R.id.pop_house_list_tv_type2);
        TextView type3Tv=(TextView)view.findViewById(R.id.pop_house_list_tv_type3);
        TextView type4Tv=(TextView)view.findViewById(R.id.pop_house_list_tv_type4);
        TextView type5Tv=(TextView)view.findViewById(R.id.pop_house_list_tv_type5);
        TextView type6Tv=(TextView)view.findViewById(R.id.pop_house_list_tv_type6);

        // 创建户型筛选点击监听器
        RentRoomTypeClickListener rentRoomTypeClickListener= new RentRoomTypeClickListener(this,type1Tv,type2Tv,type3Tv,type4Tv,type5Tv,type6Tv,view,popupWindow);

        // 设置点击事件
        view.setOnClickListener(rentRoomTypeClickListener);
        type1Tv.setOnClickListener(rentRoomTypeClickListener);
        type2Tv.setOnClickListener(rentRoomTypeClickListener);
        type3Tv.setOnClickListener(rentRoomTypeClickListener);
        type4Tv.setOnClickListener(rentRoomTypeClickListener);
        type5Tv.setOnClickListener(rentRoomTypeClickListener);
        type6Tv.setOnClickListener(rentRoomTypeClickListener);
    }
    /***
     * 点击事件处理
     */
    @Override
    public void onClick(final View v) {
        // 处理返回点击事件
        if (v == titleView.getLeftView()) {
            // Matched by identity against the left title button registered in createContent.
            finish();

        }
        // 户型
        else if(v==houseTypeView)
        {
            Logger.logDebug(HouseListFragment.class.getSimpleName(), "点击了户型");
            showTypePopup();
        }
        // 租金
        else if(v==rentalView) {
            Logger.logDebug(HouseListFragment.class.getSimpleName(), "点击了租金");
            showRentPopup();
        }

    }

    /**
     * 条目点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent,View view, int position,long id) {
        Intent intent = new Intent(BaseApplication.getAppContext(),HouseDescActivity.class);
        // A fixed offset of one is used for the header. For example, position 1 reads
        // rooms.get(0), and a position past the last room would throw.
        intent.putExtra("roomid",rooms.get(position-1).roomid);
        Logger.logDebug(HouseRentListActivity.class.getSimpleName(), "position:" + position);
        Logger.logDebug(HouseRentListActivity.class.getSimpleName(), "id:" + rooms.get(position-1).roomid);
        startActivity(intent);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Set in onResume, so a new listener is installed each time the page comes back. It uses
        // the shared ImageOptions loader.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageOptions.imageLoader, pauseOnScroll, pauseOnFling));
    }
}
