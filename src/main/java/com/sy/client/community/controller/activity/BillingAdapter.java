/*
 * Adapter for the billing list: every BillingTitle row is drawn by a CommunityBillHolder, inflated
 * from the shared community item layout with the application context rather than the activity.
 */
package com.sy.client.community.controller.activity;

import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseHolder;
import com.sy.client.base.BaseListAdapter;
import com.sy.client.common.holder.CommunityBillHolder;
import com.sy.client.community.model.title.BillingTitle;

import java.util.List;

class BillingAdapter extends BaseListAdapter<BillingTitle> {

    final BillingActivity billingActivity;

    public BillingAdapter(BillingActivity billingActivity, List<BillingTitle> datas) {
        super(datas);
        this.billingActivity = billingActivity;
    }

    @Override
    protected BaseHolder<BillingTitle> createHolder(int position) {
        return new CommunityBillHolder(BaseApplication.getAppContext(), R.layout.item_listview_community_common);
    }
}
