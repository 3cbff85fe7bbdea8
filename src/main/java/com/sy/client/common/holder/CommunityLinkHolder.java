/*
 * Renders one linked-community user row. The layout id passed as viewType is inflated and injected
 * in createView. bindData writes the user's name and id and switches the focus label and icon on
 * the Guanzhu value.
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
import com.sy.client.community.model.response.ReturnGetLinkCommunity;

public class CommunityLinkHolder extends BaseHolder<ReturnGetLinkCommunity.CommunityInfo> {
    @ViewInject(R.id.item_community_link_iv_img)
    private ImageView image;
    @ViewInject(R.id.item_community_link_tv_name)
    private TextView  name;
    @ViewInject(R.id.item_community_link_tv_focuse)
    private TextView  focuse;

    public CommunityLinkHolder(Context context, int viewtype) {
        super(context, viewtype);
    }

    @Override
    protected View createView() {
        View view = View.inflate(context, viewType, null);
        ViewUtils.inject(this, view);
        return view;
    }

    /**
     * The name reads username(userid), so username a with userid 5 shows a(5). One comparison with
     * FOCUS drives both the label's visibility and the icon choice.
     */
    @Override
    protected void bindData(ReturnGetLinkCommunity.CommunityInfo data) {
        name.setText(data.username + "(" + data.userid + ")");
        boolean isCare = ReturnGetLinkCommunity.FOCUS == data.Guanzhu;
        focuse.setVisibility(isCare ? View.VISIBLE : View.GONE);
        image.setBackgroundResource(isCare ? R.drawable.community_link_focus : R.drawable.community_link_unfocus);
    }

}
