/*
 * Handles the community info response for CommunityFragment. On success it parses the JSON, keeps
 * the first management entry in the session, or null when there is none, and writes a shortened
 * community name into the fragment's title. On failure it only logs, which leaves the session
 * value null, so the fragment retries on its next start.
 */
package com.sy.client.community.controller.fragment;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.ResponseUtils;
import com.sy.client.community.model.response.ReturnGetCommunityInfo;
import com.sy.client.community.model.response.ReturnGetCommunityInfo.CommunityInfo;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.Logger;

class CommunityInfoCallback extends RequestCallBack<String> {

	final CommunityFragment fragment;
	
	CommunityInfoCallback(CommunityFragment fragment) {
		this.fragment =	fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Logger.logDebug(CommunityFragment.class.getSimpleName(), msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Logger.logDebug(CommunityFragment.class.getSimpleName(), responseInfo.result);
		if (ResponseUtils.isResultOk(responseInfo.result)) {
			ReturnGetCommunityInfo result = JsonUtils.fromJson(responseInfo.result, ReturnGetCommunityInfo.class);
			// Only the first element of management is used; a null or empty list stores null in
			// the session.
			CommunityInfo communityInfo = result.management == null || result.management.isEmpty() ? null : result.management.get(0);
			BaseApplication.getSession().communityInfo = communityInfo;
			if (communityInfo != null) {
				String communityName = communityInfo.username;				
				// Names longer than five characters are cut. A seven-character name keeps its
				// first five characters plus "..", giving a title such as 社区(abcde..).
				if (!TextUtils.isEmpty(communityName) && communityName.length() > 5) {
					communityName = communityName.substring(0, 5) + "..";
				}
				fragment.titleView.setTitleText("社区(" + communityName + ")");
			}
		}
	}
	
}
