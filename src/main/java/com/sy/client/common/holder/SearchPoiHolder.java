/*
 * Renders one point-of-interest result from a Baidu map search. createView inflates the layout id
 * passed as viewType and injects two text views; bindData shows the POI's name and address.
 */
package com.sy.client.common.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sy.client.R;
import com.sy.client.base.BaseHolder;

/** 搜索面板的结果列表布局 */
public class SearchPoiHolder extends BaseHolder<PoiInfo> {
    @ViewInject(R.id.search_item_tv_addr)
    private TextView addr;
    @ViewInject(R.id.search_item_tv_desc)
    private TextView desc;

    public SearchPoiHolder(Context context, int viewtype) {
        super(context, viewtype);
    }

    @Override
    protected View createView() {
        View view = View.inflate(context, viewType, null);
        ViewUtils.inject(this, view);
        return view;
    }

    /**
     * name goes to the addr view and address to the desc view.
     */
    @Override
    protected void bindData(PoiInfo data) {
        addr.setText(data.name);
        desc.setText(data.address);
    }

}
