/*
 * Renders one row of the mixed room list, switching between a rent panel and a capsule panel
 * inside the same inflated layout. The shared part sets the picture, the title and a
 * HouseGeneralClickListener for the bound room. roomType then decides which panel is visible and
 * filled: types 2 and 3 use the capsule panel with amenity icons, and every other type uses the
 * rent panel.
 */
package com.sy.client.common.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseHolder;
import com.sy.client.center.model.UserSession;
import com.sy.client.common.HouseDictionary;
import com.sy.client.home.controller.activity.HouseRentListActivity;
import com.sy.client.home.model.bean.Room;
import com.sy.client.util.ImageOptions;
import com.sy.client.util.Logger;
import com.sy.client.util.ServerSwitcher;

public class HouseGeneralHolder extends BaseHolder<Room> {

    @ViewInject(R.id.item_house_general_container)
    private RelativeLayout   container;
    @ViewInject(R.id.item_house_general_iv_pic)
    private ImageView        picture;

    @ViewInject(R.id.item_house_general_tv_title)
    private TextView         title;

    /**
     * After a bind with a non-null Room, one of these two panels is visible and the other gone.
     */
    @ViewInject(R.id.item_house_general_rl_rent_container)
    private RelativeLayout   rentContainer;
    @ViewInject(R.id.item_house_general_rl_capsule_container)
    private RelativeLayout   capsuleContainer;

    @ViewInject(R.id.item_house_general_rent_tv_housepattern)
    private TextView         rentPattern;
    @ViewInject(R.id.item_house_general_rent_tv_area)
    private TextView         rentArea;
    @ViewInject(R.id.item_house_general_rent_tv_money)
    private TextView         rentMoney;

    // 胶囊
    @ViewInject(R.id.item_house_general_capsule_tv_housetype)
    private TextView         capsuleType;
    @ViewInject(R.id.item_house_general_capsule_tv_addr)
    private TextView         capsuleAddr;
    @ViewInject(R.id.item_house_general_capsule_tv_money)
    private TextView         capsuleMoney;
    @ViewInject(R.id.item_house_general_capsule_iv_has_wifi)
    private ImageView        wifiIcon;
    @ViewInject(R.id.item_house_general_capsule_iv_has_food)
    private ImageView        foodIcon;
    @ViewInject(R.id.item_house_general_capsule_iv_has_park)
    private ImageView        parkIcon;

    public HouseGeneralHolder(Context context, int viewtype) {
        super(context, viewtype);
    }

    @Override
    protected View createView() {
        View view = View.inflate(context, viewType, null);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    protected void bindData(Room data) {
        String url;
        if (null != data) {
            // init image
            UserSession session = BaseApplication.getSession();
            // With a session login and a roomImg, the picture loads from the session's file server
            // using houseListOptions; otherwise the default house picture is set.
            if (session.loginBean != null && ! TextUtils.isEmpty(data.roomImg)) {
                url = "http://" + session.loginBean.fileServerIP + ":" + session.loginBean.filePort
                        + "/index.php/File/Index/downloads?Contractions=1" + "&MD5=" + data.roomImg;
                Logger.logDebug(HouseRentListActivity.class.getSimpleName(), "Img:" + url);
                ImageOptions.imageLoader.displayImage(url, picture, ImageOptions.houseListOptions());
            }
            else {
                picture.setImageResource(R.drawable.house_list_img_default);
            }
            title.setText(ServerSwitcher.buildAddress(data.roomname, data.propertyname, data.dong, data.danYuan));

            container.setOnClickListener(new HouseGeneralClickListener(this, data));
            // The 元 default is overwritten in both branches of the switch, each deriving the unit
            // from sellType and priceUnits the same way.
            String unit = "元";

            // Cases 3 and 2 fall through to the same capsule code, so hotel and capsule rooms look
            // alike in the list; only the click listener tells them apart.
            switch (data.roomType) {
                case 3:
                case 2:
                    rentContainer.setVisibility(View.GONE);
                    capsuleContainer.setVisibility(View.VISIBLE);
                    capsuleType.setText(data.shi + "室" + data.ting + "厅");
                    // A sellType of 0 picks priceUnits[0]; a sellType equal to or above the table
                    // length shows 元.
                    unit = data.sellType < HouseDictionary.priceUnits.length ? HouseDictionary.priceUnits[data.sellType]
                            : "元";
                    capsuleMoney.setText(data.sellPrice + unit);
                    // The capsule address joins region, section and property name with no
                    // separator, unlike the dashed address in the rent panel.
                    capsuleAddr.setText(data.regname + data.sectionname + data.propertyname);

                    // 初始化标签
                    char[] facilities = data.indoorFacilities.toCharArray();
                    // The flag layout matches the capsule row: 24 is wifi, 26 is parking, 27 is
                    // food. The first missing index leaves the remaining icons unselected.
                    wifiIcon.setSelected(false);
                    parkIcon.setSelected(false);
                    foodIcon.setSelected(false);
                    try {
                        wifiIcon.setSelected("1".equals(String.valueOf(facilities[24])));
                        parkIcon.setSelected("1".equals(String.valueOf(facilities[26])));
                        foodIcon.setSelected("1".equals(String.valueOf(facilities[27])));
                    }
                    catch (Exception e) {
                    }
                    break;
                default:
                    // The rent panel shows the layout, the price with its unit, and
                    // region-dash-section. The hidden capsule views are left as they were.
                    rentContainer.setVisibility(View.VISIBLE);
                    capsuleContainer.setVisibility(View.GONE);
                    rentPattern.setText(data.shi + "室" + data.ting + "厅");
                    unit = data.sellType < HouseDictionary.priceUnits.length ? HouseDictionary.priceUnits[data.sellType]
                            : "元";
                    rentMoney.setText(data.sellPrice + unit);
                    rentArea.setText(data.regname + "-" + data.sectionname);
                    break;
            }
        }
    }
}
