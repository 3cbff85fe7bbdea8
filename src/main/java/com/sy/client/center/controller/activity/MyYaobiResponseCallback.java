/*
 * Handles the HTTP response to MyYaobiActivity's balance request and restyles the activity's two
 * layouts by outcome. A network failure shows the shared error notice and puts the gray background
 * on listLayout. An ok result is parsed into ReturnYaobi, fills the balance and
 * exchangeable-amount texts, and moves a scaled center_gold_more background onto rootLayout while
 * clearing listLayout. A non-ok result does the reverse with the scaled gray image. The activity's
 * view fields must be set before the response arrives, since they are used directly.
 */
package com.sy.client.center.controller.activity;

import android.graphics.drawable.Drawable;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.R;
import com.sy.client.base.ResponseUtils;
import com.sy.client.center.model.response.ReturnYaobi;
import com.sy.client.util.BitmapUtil;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.NetworkErrorHelper;

class MyYaobiResponseCallback extends RequestCallBack<String> {
    final MyYaobiActivity owner;

    MyYaobiResponseCallback(MyYaobiActivity activity) {
        owner = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        NetworkErrorHelper.showNetworkError();
        // Resource id 0 clears any root background, so only the gray image on listLayout is
        // visible.
        owner.rootLayout.setBackgroundResource(0);
        owner.listLayout.setBackgroundResource(R.drawable.center_gold_gray);
    }

    @Override
    public void onSuccess(ResponseInfo<String> resultInfo) {
        Logger.logDebug(MyYaobiActivity.class.getSimpleName(), resultInfo.result);
        if (ResponseUtils.isResultOk(resultInfo.result)) {

            ReturnYaobi returnYaobi = JsonUtils.fromJson(resultInfo.result, ReturnYaobi.class);

            owner.yaobiCountText.setText("我的财富："+ returnYaobi.usresult.Quanbi + "耀币");
            // The exchangeable amount is the trimmed balance integer-divided by
            // MyYaobiActivity.YAOBI_PER_YUAN, so any remainder is dropped. For example, with a
            // divisor of 100 a balance of 250 gives 2. A non-numeric balance throws
            // NumberFormatException.
            owner.yaobiToFeesText.setText("可兑换："+(Integer.valueOf(returnYaobi.usresult.Quanbi.trim())/MyYaobiActivity.YAOBI_PER_YUAN)+ "元话费");
            // The drawable is scaled to rootLayout's current size, which is 0 by 0 if the layout
            // has not been laid out yet.
            int width = owner.rootLayout.getWidth();
            int height = owner.rootLayout.getHeight();
            Drawable drawable = BitmapUtil.getScaledResourceDrawable(owner.getResources(), R.drawable.center_gold_more, width, height);
            owner.rootLayout.setBackground(drawable);
            owner.listLayout.setBackground(null);
            Logger.logDebug(MyYaobiActivity.class.getSimpleName(), returnYaobi.usresult.msg);
        }else {
            // The gray image goes on listLayout, so that layout's size is used here rather than
            // rootLayout's.
            int width = owner.listLayout.getWidth();
            int height = owner.listLayout.getHeight();
            Drawable drawable = BitmapUtil.getScaledResourceDrawable(owner.getResources(),R.drawable.center_gold_gray, width, height);
            owner.rootLayout.setBackground(null);
            owner.listLayout.setBackground(drawable);
        }
    }
}
