/*
 * Renders one for-sale room row and wires its click to the sale detail screen. createView inflates
 * the layout id passed as viewType and injects the views. bindData sets the picture from the
 * logged-in session's file server, the title, the layout, the total price, the area with a derived
 * unit price, and up to five labels decoded from indoorFacilities. A fresh HouseBuyClickListener
 * is attached on every bind, so the row opens the room it currently shows.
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
import com.sy.client.util.ViewSelectUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class HouseBuyHolder extends BaseHolder<Room> {

    @ViewInject(R.id.item_house_buy_rl_container)
    private RelativeLayout container;

    @ViewInject(R.id.item_house_buy_iv_pic)
    private ImageView      picture;

    @ViewInject(R.id.item_house_buy_tv_title)
    private TextView       title;

    @ViewInject(R.id.item_house_buy_tv_area)
    private TextView       area;
    @ViewInject(R.id.item_house_buy_tv_housepattern)
    private TextView       pattern;
    @ViewInject(R.id.item_house_buy_tv_money)
    private TextView       money;
    @ViewInject(R.id.item_house_buy_tv_price)
    private TextView       price;          // 单价

    // label
    @ViewInject(R.id.item_house_buy_tv_lab_sale)
    private TextView       saleLabel;
    @ViewInject(R.id.item_house_buy_tv_lab_book)
    private TextView       bookLabel;
    @ViewInject(R.id.item_house_buy_tv_lab_school)
    private TextView       schoolLabel;
    @ViewInject(R.id.item_house_buy_tv_lab_exemption)
    private TextView       exemptionLabel;
    @ViewInject(R.id.item_house_buy_tv_lab_watch)
    private TextView       watchLabel;

    public HouseBuyHolder(Context context, int viewtype) {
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
        // A null Room leaves the row as it was. The steps below also need
        // BaseApplication.getSession() to return a session object, since loginBean is read from it
        // directly.
        if (null != data) {
            // init image
            UserSession session = BaseApplication.getSession();
            // The image is requested only when a user is logged in and roomImg is set. Otherwise
            // this row makes no image request and shows the default picture.
            if (session.loginBean != null && ! TextUtils.isEmpty(data.roomImg)) {
                // The URL is built from the login's file server IP and port, with roomImg as the
                // MD5 parameter. It is logged at debug level before the loader fetches it into
                // picture.
                url = "http://" + session.loginBean.fileServerIP + ":" + session.loginBean.filePort
                        + "/index.php/File/Index/downloads?Contractions=1" + "&MD5=" + data.roomImg;
                Logger.logDebug(HouseRentListActivity.class.getSimpleName(), "Img:" + url);
                ImageOptions.imageLoader.displayImage(url, picture);
            }
            else {
                picture.setImageResource(R.drawable.house_list_img_default);
            }
            title.setText(ServerSwitcher.buildAddress(data.roomname, data.propertyname, data.dong, data.danYuan));

            container.setOnClickListener(new HouseBuyClickListener(this, data));

            // shi and ting fill the rooms-and-halls pattern, so 3 and 2 give 3室2厅.
            pattern.setText(data.shi + "室" + data.ting + "厅");
            // sellType selects a unit from HouseDictionary.priceUnits when it is below the table's
            // length; any larger value falls back to 元. The shown price is sellPrice followed by
            // that unit.
            String unit = data.sellType < HouseDictionary.priceUnits.length ? HouseDictionary.priceUnits[data.sellType]
                    : "元";
            money.setText(data.sellPrice + unit);

            // Both texts are cleared first so that a room with no buildArea, or one whose division
            // fails, shows them empty rather than whatever the views held before.
            area.setText(null);
            price.setText(null);
            if (! TextUtils.isEmpty(data.buildArea)) {
                area.setText(data.buildArea + "平米");
                // The unit price is rounded down: sellPrice 300 and buildArea 120 give 3000000 / 120 =
                // 25000. A non-numeric value or a zero area is caught, and then the unit price is left
                // empty.
                try {
                    price.setText(BigDecimal.valueOf(Integer.valueOf(data.sellPrice) * 10000)
                            .divide(new BigDecimal(data.buildArea), 0, RoundingMode.DOWN) + "元/平米");
                }
                catch (Exception e) {

                }
            }
            // init label
            boolean[] inDoors = ViewSelectUtils.toBooleanArray(data.indoorFacilities.toCharArray());
            // All five flags start false, so any index the array lacks keeps its label hidden.
            boolean sale = false, book = false, school = false, exemption = false, watch = false;
            // Flags are read at indexes 19, 20, 21, 22, 23 in that order. The first index out of
            // range stops the rest, so an array of 22 entries sets sale, exemption and school.
            try {
                sale = inDoors[19];
                exemption = inDoors[20];
                school = inDoors[21];
                book = inDoors[22];
                watch = inDoors[23];
            }
            catch (Exception e) {}

            // sale, book and school follow their flags alone. When all three are set, exemption
            // and watch are hidden whatever their flags. Otherwise exemption follows its flag, and
            // watch appears only when exemption is also set. For example, sale and book set,
            // school clear, and exemption and watch set shows sale, book, exemption and watch.
            saleLabel.setVisibility(sale ? View.VISIBLE : View.GONE);
            bookLabel.setVisibility(book ? View.VISIBLE : View.GONE);
            schoolLabel.setVisibility(school ? View.VISIBLE : View.GONE);
            if (sale && book && school) {
                exemptionLabel.setVisibility(View.GONE);
                watchLabel.setVisibility(View.GONE);
            }
            else {
                exemptionLabel.setVisibility(exemption ? View.VISIBLE : View.GONE);
                if (exemption) {
                    watchLabel.setVisibility(watch ? View.VISIBLE : View.GONE);
                }
                else {
                    watchLabel.setVisibility(View.GONE);
                }
            }
        }
    }
}
