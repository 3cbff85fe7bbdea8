/*
 * Builds the bill-detail screen from the detail reply. On an OK result it first trims the
 * container and resets the title, total and date labels to their defaults. It then uses only the
 * first entry of billlist. The activity's selected billingTitle supplies the date and title, and
 * each fee item becomes a black single-line TextView. The total is shown with its amount in red,
 * and the management phone is set. A network failure shows the generic error, and a non-OK result
 * only toasts the server message.
 */
package com.sy.client.community.controller.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.ResponseUtils;
import com.sy.client.community.model.response.ReturnBillingDesc;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.NetworkErrorHelper;
import com.sy.client.util.ToastUtil;

class BillingDescCallback extends RequestCallBack<String> {

    final BillingDescActivity billingDescActivity;

    BillingDescCallback(BillingDescActivity billingDescActivity) {
        this.billingDescActivity = billingDescActivity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.logDebug(BillingDescActivity.class.getSimpleName(), msg);
        NetworkErrorHelper.showNetworkError();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.logDebug(BillingDescActivity.class.getSimpleName(), responseInfo.result);
        String res = responseInfo.result;

        if (ResponseUtils.isResultOk(res)) {

            // 解析，创建view
            ReturnBillingDesc desc = JsonUtils.fromJson(res, ReturnBillingDesc.class);

            // Trims the container to its first four children, so fee rows inserted by an earlier
            // reply are dropped before new ones go in.
            while (billingDescActivity.container.getChildCount() > 4) {
                billingDescActivity.container.removeViewAt(billingDescActivity.container.getChildCount() - 1);
            }

            billingDescActivity.billTitleView.setText("账单详情");
            billingDescActivity.totalView.setText("房屋租金:");
            billingDescActivity.dateView.setText("日期");

            // The labels are reset before this return, so an empty or missing bill list leaves the
            // defaults showing with no fee rows.
            if (desc.billlist == null || desc.billlist.size() == 0)
                return;
            ReturnBillingDesc.BillList bill = desc.billlist.get(0);
            if (bill == null)
                return;

            if (billingDescActivity.billingTitle != null && billingDescActivity.billingTitle.billing != null) {
                // 账单日期
                billingDescActivity.dateView.setText(billingDescActivity.billingTitle.billing.zhangdanDate);
                // 账单标题
                billingDescActivity.billTitleView.setText(billingDescActivity.billingTitle.billing.zhandanTitle);
            }

            // 账单详情。
            for (ReturnBillingDesc.Desc d : bill.feeaddition) {
                final TextView tv = new TextView(BaseApplication.getAppContext());
                tv.setSingleLine(true);
                tv.setText(d.feename + "：" + d.money + "元");
                tv.setTextColor(Color.BLACK);
                // Inserting at childCount - 1 puts each fee row just before the container's last
                // child, so the rows keep the reply's order and the last child stays at the
                // bottom.
                billingDescActivity.container.addView(tv, billingDescActivity.container.getChildCount() - 1);
            }

            // 费用总额
            if (!TextUtils.isEmpty(bill.acountmoney)) {
                Logger.logDebug(BillingDescActivity.class.getSimpleName(), "费用总额");
                SpannableString totalText = new SpannableString("费用总额:" + bill.acountmoney + "元");
                // The span covers only the amount. For acountmoney "120" the text "费用总额:120元" has
                // length 9, so start is 9 - 4 = 5 and end is 8. That colors "120" and leaves the
                // trailing 元 black.
                totalText.setSpan(new ForegroundColorSpan(Color.RED), totalText.length() - (bill.acountmoney.length() + 1), totalText.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                billingDescActivity.totalView.setText(totalText);
            }


            // Reached only when a first bill exists, so the early returns above leave this label
            // as it was.
            billingDescActivity.managementView.setText("管理处电话:" + bill.landlordPhone);
        } else {
            ToastUtil.show(ResponseUtils.extractMessage(res));
        }
    }
}
