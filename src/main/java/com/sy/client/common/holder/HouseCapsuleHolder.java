/*
 * Renders one capsule room row: picture, title, layout, price, region and section, and three
 * amenity icons. The icons' selected state comes from characters of indoorFacilities. createView
 * inflates and injects the layout passed as viewType; bindData fills it and attaches a
 * HouseCapsuleClickListener bound to the shown room. A null Room leaves the row untouched.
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

public class HouseCapsuleHolder extends BaseHolder<Room> {
    @ViewInject(R.id.item_house_capsule_Rl_container)
    private RelativeLayout container;

    @ViewInject(R.id.item_house_capsule_iv_pic)
    private ImageView      picture;

    @ViewInject(R.id.item_house_capsule_tv_title)
    private TextView       title;

    @ViewInject(R.id.item_house_capsule_tv_housetype)
    private TextView       houseType;
    @ViewInject(R.id.item_house_capsule_tv_addr)
    private TextView       addr;
    @ViewInject(R.id.item_house_capsule_tv_money)
    private TextView       money;

    @ViewInject(R.id.item_house_capsule_iv_has_wifi)
    private ImageView      wifiIcon;
    @ViewInject(R.id.item_house_capsule_iv_has_food)
    private ImageView      foodIcon;
    @ViewInject(R.id.item_house_capsule_iv_has_park)
    private ImageView      parkIcon;

    public HouseCapsuleHolder(Context context, int viewtype) {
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
            // The picture is fetched only with a logged-in session and a non-empty roomImg, from
            // the session's file server with roomImg as the MD5. In any other case this method
            // does not touch the picture.
            if (session.loginBean != null && ! TextUtils.isEmpty(data.roomImg)) {
                url = "http://" + session.loginBean.fileServerIP + ":" + session.loginBean.filePort
                        + "/index.php/File/Index/downloads?Contractions=1" + "&MD5=" + data.roomImg;
                Logger.logDebug(HouseRentListActivity.class.getSimpleName(), "Img:" + url);
                ImageOptions.imageLoader.displayImage(url, picture);
            }
            title.setText(ServerSwitcher.buildAddress(data.roomname, data.propertyname, data.dong, data.danYuan));

            container.setOnClickListener(new HouseCapsuleClickListener(this, data));

            houseType.setText(data.shi + "室" + data.ting + "厅");
            // The unit comes from priceUnits when sellType is below its length, otherwise 元. The
            // address shows region and section joined by a dash.
            String unit = data.sellType < HouseDictionary.priceUnits.length ? HouseDictionary.priceUnits[data.sellType]
                    : "元";
            money.setText(data.sellPrice + unit);

            addr.setText(data.regname + "-" + data.sectionname);

            // 初始化标签
            char[] facilities = data.indoorFacilities.toCharArray();
            // A character '1' selects an icon: index 24 is wifi, 26 parking and 27 food, and 25 is
            // never read. The first index past the end stops the rest, so a 27-character string
            // sets wifi and parking while food keeps its earlier selected state.
            try {
                wifiIcon.setSelected("1".equals(String.valueOf(facilities[24])));
                parkIcon.setSelected("1".equals(String.valueOf(facilities[26])));
                foodIcon.setSelected("1".equals(String.valueOf(facilities[27])));
            }
            catch (Exception e) {
            }
        }
    }
}
