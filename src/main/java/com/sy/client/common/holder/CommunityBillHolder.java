/*
 * Renders one billing entry of a community list. createView inflates the layout whose id arrives
 * as viewType and lets xUtils fill the @ViewInject fields. bindData then shows a fixed billing
 * icon with the bill's title and date.
 */
package com.sy.client.common.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sy.client.R;
import com.sy.client.base.BaseHolder;
import com.sy.client.community.model.title.BillingTitle;

public class CommunityBillHolder extends BaseHolder<BillingTitle> {

    @ViewInject(R.id.item_community_iv_icon)
    private ImageView icon;
    @ViewInject(R.id.item_community_tv_title)
    private TextView  title;
    @ViewInject(R.id.item_community_tv_date)
    private TextView  date;

    public CommunityBillHolder(Context context, int viewtype) {
        super(context, viewtype);
    }

    @Override
    protected View createView() {
        View view = View.inflate(context, viewType, null);
        ViewUtils.inject(this, view);
        return view;
    }

    /**
     * Reads data.billing without a null check, so each BillingTitle passed here needs its billing
     * member set.
     */
    @Override
    protected void bindData(BillingTitle data) {
        icon.setBackgroundResource(R.drawable.community_billing_icon);
        title.setText(data.billing.zhandanTitle);
        date.setText(data.billing.zhangdanDate);
    }

}
