/*
 * Handles the reply to the agent marker request. A failure is only logged; a successful reply
 * redraws the map with one person icon per listed agent, with no text and no object attached to
 * the marker.
 */
package com.sy.client.home.controller.fragment;

import com.baidu.location.BDLocation;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.R;
import com.sy.client.base.ResponseUtils;
import com.sy.client.home.model.response.ReturnAgentMarkList;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.LocationUtils;
import com.sy.client.util.Logger;

class AgentMarksCallback extends RequestCallBack<String> {
	final LoadAgentMarksTask owner;

	AgentMarksCallback(LoadAgentMarksTask agentMarksTask) {
		owner = agentMarksTask;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Logger.logDebug(HomeFragment.class.getSimpleName(), "getAgentList:" + msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		String resp = response.result;
		if (ResponseUtils.isResultOk(resp)) {
			ReturnAgentMarkList retVal = JsonUtils.fromJson(resp,
					ReturnAgentMarkList.class);
			// Mode is checked when the reply arrives, not when it was sent, so a reply that lands
			// after a mode switch leaves the map alone. Inside, map.clear removes every marker
			// before the agents are added.
			if (owner.fragment.mode == 0) {
				owner.fragment.map.clear();
				for (ReturnAgentMarkList.Agent agent : retVal.Propertylist) {
					BDLocation point = LocationUtils.convertToBd09ll(agent.poiy,
							agent.poix);
					owner.fragment.addMarker(point.getLatitude(),
							point.getLongitude(), owner.fragment.createLabel(
									R.drawable.home_map_person, null), 0, null);
				}
			}
		}
	}
}
