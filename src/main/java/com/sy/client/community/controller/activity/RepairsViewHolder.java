/*
 * Holds the icon, title and date views of an inflated repair row, stored as the row's tag so that
 * RepairsListAdapter can reuse them.
 */
package com.sy.client.community.controller.activity;

import android.widget.ImageView;
import android.widget.TextView;

class RepairsViewHolder {

    final RepairsActivity activity;

    ImageView icon;
    TextView title;
    TextView date;

    RepairsViewHolder(RepairsActivity activity) {
        this.activity = activity;
    }

}
