/*
 * Reply handler for a star rating sent by AgentRatingListener. Both outcomes log under
 * HomeFragment's class name, and a success with no msg shows no toast, because ToastUtil skips
 * empty text.
 */
package com.sy.client.home.controller.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.ResponseUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.ToastUtil;

/**
 * Result of the star rating. A failure is only logged; a success shows the server's message as a
 * toast.
 */
class AgentRatingCallback extends RequestCallBack<String> {
	final AgentRatingListener owner;

	AgentRatingCallback(AgentRatingListener listener) {
		owner = listener;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		Logger.logDebug(HomeFragment.class.getSimpleName(), msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> resp) {
		Logger.logDebug(HomeFragment.class.getSimpleName(), resp.result);
		// extractMessage looks for msg at the top level first, then inside usresult, and falls
		// back to "".
		String msg = ResponseUtils.extractMessage(resp.result);
		ToastUtil.showToast(msg);
	}
}
