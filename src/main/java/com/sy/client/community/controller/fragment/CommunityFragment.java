/*
 * Shows the community tab: it inflates its layout, injects six text views through xUtils and sends
 * their clicks to the notice, billing, repairs, settings and friend-link screens. On each start it
 * fetches the community info only when the session holds none. CommunityInfoCallback then stores
 * the result in the session and puts the community name in the title. Destroying the fragment
 * clears that session field, so the next instance fetches it again.
 */
package com.sy.client.community.controller.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseFragment;
import com.sy.client.community.controller.activity.BillingActivity;
import com.sy.client.community.controller.activity.CommSettingActivity;
import com.sy.client.community.controller.activity.FriendLinkActivity;
import com.sy.client.community.controller.activity.NoticeActivity;
import com.sy.client.community.controller.activity.RepairsActivity;
import com.sy.client.community.model.request.CommunitySettingRequest;
import com.sy.client.util.DialogUtils;

public class CommunityFragment extends BaseFragment implements View.OnClickListener {
	
	@ViewInject(R.id.community_tv_notice)
    private TextView noticeTv;
	@ViewInject(R.id.community_tv_billing)
	private TextView billingTv;
	@ViewInject(R.id.community_tv_repairs)
	private TextView repairsTv;
	@ViewInject(R.id.community_tv_setting)
    private TextView settingTv;
	@ViewInject(R.id.community_tv_cate_bar)
	private TextView cateBarTv;
	@ViewInject(R.id.community_tv_meitao)
	private TextView meitaoTv;

	@Override
	protected View createContent() {
		View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_community, null);
		// ViewUtils.inject fills the @ViewInject fields from the inflated view, so it has to run
		// before the setOnClickListener calls below, which read those fields.
		ViewUtils.inject(this, view);
		// titleView comes from BaseFragment; this plain title is replaced by one that includes the
		// community name once the info request succeeds.
		titleView.setTitleText("社区");
		titleView.setTitleLeftVisibility(false);
		titleView.setTitleRightVisibility(false);
		noticeTv.setOnClickListener(this);
		billingTv.setOnClickListener(this);
		repairsTv.setOnClickListener(this);
		settingTv.setOnClickListener(this);
		cateBarTv.setOnClickListener(this);
		meitaoTv.setOnClickListener(this);
		return view;
	}
	
	@Override
	protected void onStartHook() {
		// The session field works as a cache. A fetch runs only while it is null, which is the
		// case on first start, after onDestroy, and after a failed or empty response.
		if (BaseApplication.getSession().communityInfo == null) {
			CommunitySettingRequest.getCommunityInfo(0, new CommunityInfoCallback(this));
		}
	}

	@Override
	public void onClick(View view) {
		// Views are matched by identity against the injected fields, so one listener serves all
		// six entries.
		if (view == noticeTv) {
			Intent intent = new Intent(BaseApplication.getAppContext(), NoticeActivity.class);
			startActivity(intent);
		} else if (view == billingTv) {
			Intent intent = new Intent(BaseApplication.getAppContext(), BillingActivity.class);
			startActivity(intent);
		} else if (view == repairsTv) {
			Intent intent = new Intent(BaseApplication.getAppContext(), RepairsActivity.class);
			startActivity(intent);
		} else if (view == settingTv) {
			Intent intent = new Intent(BaseApplication.getAppContext(), CommSettingActivity.class);
			startActivity(intent);
		} else if (view == cateBarTv) {
			DialogUtils.showWaitingDialog(getActivity());
		} else if (view == meitaoTv) {
			Intent intent = new Intent(BaseApplication.getAppContext(), FriendLinkActivity.class);
			// FriendLinkActivity receives the value 2 as an int extra under the key "type".
			intent.putExtra("type", 2);
			startActivity(intent);
		}		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the shared field here makes the next start of this fragment request the
		// community info again instead of reusing it.
		BaseApplication.getSession().communityInfo = null; 
	}
}
