/*
 * Renders one contact record with the broker's avatar, name, phone, rating stars and link time.
 * bindData shows the time of day for a link made on today's month and day, and the month-day
 * otherwise.
 */
package com.sy.client.common.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sy.client.R;
import com.sy.client.base.BaseHolder;
import com.sy.client.center.model.response.ReturnContactRecord;
import com.sy.client.util.ContextUtils;
import com.sy.client.util.ImageOptions;
import com.sy.client.util.UrlUtils;
import com.sy.client.view.StarView;

import java.util.Calendar;

public class ContactRecordHolder extends BaseHolder<ReturnContactRecord.Contacts> {
    @ViewInject(R.id.item_content_iv_img)
    private ImageView  avatar;
    @ViewInject(R.id.item_content_tv_name)
    private TextView   name;
    @ViewInject(R.id.item_content_tv_number)
    private TextView   phone;
    @ViewInject(R.id.item_content_tv_date)
    private TextView   date;
    @ViewInject(R.id.item_content_sv_star)
    private StarView   ratingStar;

    public ContactRecordHolder(Context context, int viewtype) {
        super(context, viewtype);
    }

    @Override
    protected View createView() {
        View view = View.inflate(context, viewType, null);
        ViewUtils.inject(this, view);

        // Star size is fixed once per inflated view rather than on each bind; 16 dp is converted
        // to pixels here.
        ratingStar.setStarSize(ContextUtils.dpToPx(16));
        return view;
    }

    @Override
    protected void bindData(ReturnContactRecord.Contacts data) {
        // The avatar loads only when an MD5 is present, from the download base URL followed by
        // that MD5, using the rounded avatar options.
        if (!TextUtils.isEmpty(data.jingjirenTouxiangMD5)) {
            String url = UrlUtils.getFileDownloadUrl() + data.jingjirenTouxiangMD5;
            ImageOptions.imageLoader.displayImage(url, avatar, ImageOptions.roundedAvatarOptions18());
        }
        name.setText(data.jingjirenName);
        phone.setText(data.jingjirenPhone);

        // 根据日期显示时间或者日期
        Calendar cal = Calendar.getInstance();
        // Calendar months start at 0, hence the +1; padding turns a month of 3 into "03" to match
        // the two-digit fields cut from lianjieTime.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String _Month = month + "";
        String _Day = day + "";
        if (month < 10) {
            _Month = "0" + month;
        }
        if (day < 10) {
            _Day = "0" + day;
        }
        String dateStr = _Month + "-" + _Day;
        // Characters 5 to 9 are compared with today's month-day; on a match characters 11 to 15
        // are shown instead. Requiring more than 16 characters keeps both substrings in range; a
        // null or shorter value leaves the date text unset.
        if (null != data.lianjieTime && data.lianjieTime.length() > 16) {
            String date = data.lianjieTime.substring(5, 10);
            if (dateStr.equals(date)) {
                this.date.setText(data.lianjieTime.substring(11, 16));
            } else {
                this.date.setText(date);
            }
        }
        ratingStar.setStar(data.jingjirenPingfen);
    }
}
