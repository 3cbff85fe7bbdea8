/*
 * Switches the call screen to the serving state for a found agent. The cancel button and grade
 * panel are hidden, the agent panel and finish button are shown, and the title and status text
 * change. Storing the agent in callAgent makes the next poll send its LianjiedanID.
 */
package com.sy.client.home.controller.fragment;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.center.model.UserSession;
import com.sy.client.home.model.response.ReturnCallAgent;
import com.sy.client.util.ImageOptions;
import com.sy.client.util.UrlUtils;

class ShowServingAgentTask implements Runnable {
	final CallStatusCallback owner;
	private final ReturnCallAgent agent;

	ShowServingAgentTask(CallStatusCallback callStatusCallback,
						 ReturnCallAgent callAgent) {
		owner = callStatusCallback;
		agent = callAgent;
	}

	@Override
	public void run() {
		owner.owner.fragment.cancelButton.setVisibility(View.GONE);
		owner.owner.fragment.containerLayout.setVisibility(View.VISIBLE);
		owner.owner.fragment.finishButton.setVisibility(View.VISIBLE);
		owner.owner.fragment.gradeLayout.setVisibility(View.GONE);
		owner.owner.fragment.titleView.setTitleText("服务中");
		// statusText is the base text the dot animation tasks add dots to while searching stays
		// true.
		owner.owner.fragment.statusText = "正在服务";
		owner.owner.fragment.callAgent = agent;
		UserSession session = BaseApplication.getSession();
		// The avatar is loaded only when the session has a logged-in user, from the download base
		// URL followed by the agent's avatar hash. Otherwise a default portrait is set as the
		// view's background.
		if (session.loginBean != null) {
			StringBuilder sb = new StringBuilder();
			sb.append(UrlUtils.getFileDownloadUrl()).append(
					agent.JingjirenTouxiangMD5);
			ImageLoader.getInstance().displayImage(sb.toString(),
					owner.owner.fragment.avatarView,
					ImageOptions.roundedAvatarOptions10());
		} else {
			owner.owner.fragment.avatarView
					.setBackgroundResource(R.drawable.contact_portrait_default);
		}
		owner.owner.fragment.nameView.setText(agent.JingjirenName);
		owner.owner.fragment.numberView.setText(agent.JingjirenPhone);
	}
}
