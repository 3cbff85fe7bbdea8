/*
 * Shows one room's details, with a swipeable image strip and a call button. createContent inflates
 * the layout, fills the annotated view fields, and attaches the pager to an adapter built over
 * pageViews. onStartHook reads "roomid" and a serialized Room from the launching Intent. It then
 * asks RoomInfoApi for that room and passes a HouseDescRoomCallback holding this activity and the
 * Room. pageViews, imageUrls, pagerAdapter and currentPage are not private, so other classes in
 * this package can reach them. onDestroy releases the adapter.
 */
package com.sy.client.home.controller.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sy.client.R;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.home.model.rent.RoomInfoApi;
import com.sy.client.home.model.bean.Room;
import com.sy.client.util.DialogUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HouseDescHotelActivity extends BaseTitleActivity implements View.OnClickListener{
    @ViewInject(R.id.house_desc_capsule_vp_image)
    private ViewPager imagePager;

    @ViewInject(R.id.house_desc_capsule_tv_call)
    private TextView callView;

    /**
     * The same list object is handed to the pager adapter in createContent, so this activity and
     * the adapter work on one list.
     */
    List<View> pageViews;
    protected List<String> imageUrls;

    HouseDescImagePagerAdapter pagerAdapter;
    protected int currentPage;

    @ViewInject(R.id.house_desc_capsule_ll_pios)
    LinearLayout pageIndicator;

    @ViewInject(R.id.house_desc_capsule_tv_title)
    TextView roomTitleView;

    @ViewInject(R.id.house_desc_capsule_tv_price)
    TextView priceView;

    @ViewInject(R.id.house_desc_capsule_tv_fat_wifi)
    TextView wifiView;

    @ViewInject(R.id.house_desc_capsule_tv_facility_network)
    TextView networkView;

    @ViewInject(R.id.house_desc_capsule_tv_facility_fitness)
    TextView fitnessView;

    @ViewInject(R.id.house_desc_capsule_tv_facility_park)
    TextView parkView;

    @ViewInject(R.id.house_desc_capsule_tv_facility_food)
    TextView foodView;

    @ViewInject(R.id.house_desc_capsule_tv_facility_shopping)
    TextView shoppingView;

    @ViewInject(R.id.house_desc_capsule_tv_facility_plane)
    TextView planeView;

    @ViewInject(R.id.house_desc_capsule_tv_desc)
    TextView descView;

    @ViewInject(R.id.house_desc_capsule_tv_addr)
    TextView addrView;

    @ViewInject(R.id.house_desc_capsule_tv_contact_name)
    TextView contactNameView;

    @ViewInject(R.id.house_desc_capsule_tv_contact_telephone)
    TextView contactTelephoneView;
    @Override
    protected void onStartHook() {
        Intent intent = getIntent();
        // getExtras() is null when the Intent carries no extras, and this line would then throw. A
        // missing "roomid" key yields 0.
        int id=intent.getExtras().getInt("roomid");
        // Null when the extra is absent; it is passed on unchecked to the callback.
        Room room = (Room) intent.getSerializableExtra("room");

        Logger.logDebug(HouseDescHotelActivity.class.getSimpleName(), "id:" + id);
        RoomInfoApi.getRoomInfo(id, new HouseDescRoomCallback(this,room));
    }

    @Override
    protected View createContent() {
        titleView.setLeftButton(null, R.drawable.global_back, this);
        titleView.setTitleRightVisibility(false);
        titleView.setTitleText("房屋信息");
        View contentView = getLayoutInflater().inflate(R.layout.activity_house_desc_capsule, null);
        // Fills every @ViewInject field from contentView, so it must run before any of those
        // fields is used; callView on the next line would otherwise be null.
        ViewUtils.inject(this, contentView);

        //添加点击监听器
        callView.setOnClickListener(this);

        //商户图片
        pageViews = new ArrayList<View>();
        //图片地址集合
        imageUrls = new ArrayList<>();
        //滑动图片的适配器
        pagerAdapter = new HouseDescImagePagerAdapter(this, pageViews);
        imagePager.setAdapter(pagerAdapter);
        imagePager.setOnPageChangeListener(new HouseDescHotelPageListener(this));

        return contentView;
    }

    /**
     * 点击事件的处理
     * @param v
     */
    @Override
    public void onClick(View v){
        // The left title button was registered with this activity as its listener in
        // createContent, so it is matched here by identity.
        if (v == titleView.getLeftView()) {
            finish();
        }else if (v == callView) {
            callContact();
        }
    }

    /**
     * 直接联系联系人
     */
    private void callContact(){
        // Trimming makes a number that is only whitespace count as empty, so it gets the toast
        // instead of the dialog.
        String telephone = contactTelephoneView.getText().toString().trim();
        if (TextUtils.isEmpty(telephone)) {
            ToastUtil.show("没有获取到电话号码");
        } else {
            DialogUtils.showCallDialog(this, telephone);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pagerAdapter is created in createContent and released only after the base class has run
        // its own teardown.
        pagerAdapter.release();
    }
}
