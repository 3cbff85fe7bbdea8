/*
 * Shows repair records as one list split into two sections, each led by a text header: pending
 * rows come first, then processed rows. It reads the pendingItems and processedItems lists that
 * RepairsCallback fills, and merges them into totalDatas only when notifyDataSetChanged runs, so
 * changes to those lists appear only after that call. Each row position maps to totalDatas by
 * subtracting the number of headers above it.
 */
package com.sy.client.community.controller.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.community.model.title.RepairsTitle;
import com.sy.client.util.ContextUtils;
import com.sy.client.util.Logger;

import java.util.ArrayList;
import java.util.List;

class RepairsListAdapter extends BaseAdapter {

    final RepairsActivity activity;

    /**
     * Flat copy of the pending rows followed by the processed rows, rebuilt only in
     * notifyDataSetChanged; the indexes computed in getView point into it.
     */
    private List<RepairsTitle> totalDatas;

    private List<RepairsTitle> processedItems;
    private List<RepairsTitle> pendingItems;

    /**
     * Positions are compared with activity.pendingItems.size(), so pendingItems must be that same
     * list.
     */
    public RepairsListAdapter(RepairsActivity activity, List pendingItems, List processedItems) {
        this.activity = activity;
        this.processedItems = processedItems;
        this.pendingItems = pendingItems;
        totalDatas = new ArrayList<RepairsTitle>();
    }

    @Override
    public int getCount() {
        // one section header per non-empty list
        int count = 0;
        // An empty totalDatas gives zero rows, so no header appears either.
        if (totalDatas.size() != 0) {
            // When one list is empty, only the other list's header is counted. For example, 3
            // processed and no pending rows give 4 positions, while 2 pending and 3 processed give
            // 7.
            if ((pendingItems != null & pendingItems.size() == 0)
                    || (processedItems != null & processedItems.size() == 0)) {
                Logger.logDebug(RepairsActivity.class.getSimpleName(), "mTotalDatas.size() + 1::" + (totalDatas.size() + 1));
                count = totalDatas.size() + 1;
            } else {
                Logger.logDebug(RepairsActivity.class.getSimpleName(), "mTotalDatas.size() + 2");
                count = totalDatas.size() + 2;
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers sit at position 0, and at pendingItems.size() + 1 when pending rows exist. With 2
        // pending, the second header is at 3.
        return (position == 0 || (pendingItems.size() != 0 && position == activity.pendingItems.size() + 1)) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (getItemViewType(position) == 0) {
            if (convertView == null || !(convertView instanceof TextView)) {
                view = new TextView(activity);
                TextView textView = (TextView) view;
                textView.setPadding(ContextUtils.dpToPx(12), ContextUtils.dpToPx(8), 0, ContextUtils.dpToPx(8));
            } else {
                view = convertView;
            }
            // Position 0 gets the pending label only when pending rows exist. Every other header,
            // including position 0 when there are no pending rows, gets the processed label.
            if (position == 0 && pendingItems.size() != 0) {
                ((TextView) view).setText("待处理");
            } else {
                ((TextView) view).setText("已处理");
            }
        } else {
            RepairsViewHolder holder;
            // The instanceof check means a recycled header TextView is never reused as an item
            // row; a fresh row is inflated instead.
            if (convertView == null || convertView instanceof TextView) {
                view = View.inflate(BaseApplication.getAppContext(), R.layout.item_listview_community_common, null);
                holder = new RepairsViewHolder(activity);
                holder.icon = (ImageView) view.findViewById(R.id.item_community_iv_icon);
                holder.title = (TextView) view.findViewById(R.id.item_community_tv_title);
                holder.date = (TextView) view.findViewById(R.id.item_community_tv_date);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (RepairsViewHolder) view.getTag();
            }
            RepairsTitle repairs;
            if (pendingItems.size() != 0) {
                // With 2 pending and 3 processed rows, positions 1 and 2 map to totalDatas 0 and
                // 1, position 3 is the second header, and positions 4 to 6 map through position -
                // 2 to totalDatas 2 to 4.
                if (position <= activity.pendingItems.size()) {
                    repairs = totalDatas.get(position - 1);
                    // Pending rows choose between the repair icon and the feedback icon by
                    // picturesType and show pushtime, while processed rows always use the
                    // processed icon and show pmtime.
                    if (repairs.guarantee.picturesType == 2) {
                        holder.icon.setBackgroundResource(R.drawable.community_fix_icon);
                    } else {
                        holder.icon.setBackgroundResource(R.drawable.community_feedback_icon);
                    }
                    holder.date.setText(repairs.guarantee.pushtime);
                } else {
                    repairs = totalDatas.get(position - 2);
                    holder.icon.setBackgroundResource(R.drawable.community_processed_icon);
                    holder.date.setText(repairs.guarantee.pmtime);
                }
            } else {
                repairs = totalDatas.get(position - 1);
                holder.icon.setBackgroundResource(R.drawable.community_processed_icon);
                holder.date.setText(repairs.guarantee.pmtime);
            }
            holder.title.setText(repairs.guarantee.Pushtitle);
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // totalDatas is rebuilt before super.notifyDataSetChanged, so getCount and getView already
        // see the new merged order when the list redraws.
        totalDatas.clear();
        totalDatas.addAll(pendingItems);
        totalDatas.addAll(processedItems);
        super.notifyDataSetChanged();
    }
}
