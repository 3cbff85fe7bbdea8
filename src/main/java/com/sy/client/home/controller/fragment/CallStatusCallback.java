/*
 * Interprets each reply to a call-status poll and drives the call screen from it. A reply is acted
 * on only while the fragment is still searching, and only if its sequence number still equals the
 * fragment's current one, so answers to an earlier call are dropped. The result code picks the
 * next step: show the serving agent at once, show a message and the grade view, record the request
 * id, or schedule a delayed task that reports no agent and resets the call state.
 */
package com.sy.client.home.controller.fragment;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.ResponseUtils;
import com.sy.client.home.model.response.ReturnCallAgent;
import com.sy.client.util.ContextUtils;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.NetworkErrorHelper;
import com.sy.client.util.ToastUtil;

class CallStatusCallback extends RequestCallBack<String> {
	final PollCallStatusTimerTask owner;
	/**
	 * Copy of fragment.requestSeq taken by PollCallStatusTimerTask just before the request went
	 * out.
	 */
	private final int requestSeq;

	CallStatusCallback(PollCallStatusTimerTask pollCallStatusTimerTask,
					   int requestSeq) {
		owner = pollCallStatusTimerTask;
		this.requestSeq = requestSeq;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Logger.logDebug(HomeFragment.class.getSimpleName(), msg);
		NetworkErrorHelper.showNetworkError();
		owner.fragment.resetCallState();
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		Logger.logDebug(HomeFragment.class.getSimpleName(), response.result);
		if (!owner.fragment.searching) {
			return;
		}
		if (requestSeq == owner.fragment.requestSeq) {
			if (ResponseUtils.hasResult(response.result, "3")) {
				// 找到了经纪人
				ReturnCallAgent agent = JsonUtils.fromJson(response.result,
						ReturnCallAgent.class);
				ContextUtils.post(new ShowServingAgentTask(this, agent));
			} else if (ResponseUtils.hasResult(response.result, "4")) {
				String msg = ResponseUtils.extractMessage(response.result);
				// Posted 3000 ms later, so the calling state stays on screen for a pause before
				// the task toasts the message and resets the call state.
				ContextUtils.postDelayed(new NoAgentFoundTask(this, msg), 3000);
			} else if (ResponseUtils.hasResult(response.result, "5")) {
				String msg = ResponseUtils.extractMessage(response.result);
				if (!TextUtils.isEmpty(msg)) {
					ToastUtil.show(msg);
				} else {
					ToastUtil.show("经纪人取消连接！");
				}
				owner.fragment.showGradeView();
			} else if (ResponseUtils.hasResult(response.result, "1")) {
				// callAgent is cleared right away, before the delayed task runs, so a poll that
				// fires during the 3000 ms sends request id 0.
				ContextUtils.postDelayed(new NoAgentResponseTask(this), 3000);
				// 没有人响应
				owner.fragment.callAgent = null;
			} else if (ResponseUtils.hasResult(response.result, "2")) {
				// For a body containing "LianjiedanID":57, the text between the key and the next
				// comma is "57", which is stored as requestId 57. An empty or non-numeric value
				// leaves requestId unchanged.
				String id = ResponseUtils.extractBetween(response.result,
						"\"LianjiedanID\":", ",");
				if (!TextUtils.isEmpty(id)) {
					try {
						owner.fragment.requestId = Integer.valueOf(id);
					} catch (Exception e) {
					}
				}
			} else if (!ResponseUtils.hasResult(response.result, "0")) {
				// Any code other than 0 to 5 ends the call after 3000 ms; code 0 changes nothing.
				ContextUtils.postDelayed(
						new NoAgentResponseTimeoutTask(this), 3000);
			}
		}
	}
}
