package com.sy.client.community;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.sy.client.AppTest;
import com.sy.client.R;
import com.sy.client.community.controller.fragment.CommunityFragment;

import org.junit.Test;

public class CommunityTabTest extends AppTest {

	@Test
	public void theTabShowsTheFollowedCommunity() throws Exception {
		logIn();
		CommunityFragment tab = new CommunityFragment();
		showFragment(tab);
		TextView title = (TextView) tab.getView().findViewById(R.id.title_tv_text);
		waitFor("the community's name", () -> title.getText().toString().equals("社区(阳光花园)"));
	}
}
