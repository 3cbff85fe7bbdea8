/*
 * Shows the logged-in user's name, gender, phone and ID card from the shared UserSession. On each
 * start it sets up the title bar and then takes one of two paths. If userInfo is cached it renders
 * it at once; otherwise it asks ProfileApi for it through a UserInfoCallback that gets this
 * activity and the session. The right title button opens EditInfoActivity with request code 1, and
 * coming back re-renders from the session.
 */
package com.sy.client.center.controller.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.center.model.UserSession;
import com.sy.client.center.model.api.ProfileApi;
import com.sy.client.util.Logger;

public class MyInfoActivity extends BaseTitleActivity implements View.OnClickListener {

	private TextView nameText;
	private TextView genderText;
	private TextView phoneText;
	private TextView idCardText;
	
	final void showUserInfo(){
		UserSession session = BaseApplication.getSession();
		if(session.userInfo!=null){//用户的信息
			Logger.logDebug(MyInfoActivity.class.getSimpleName(), 
					session.userInfo.username+"::"+session.userInfo.usergender);
			nameText.setText(session.userInfo.username);
			// Gender codes 0, 1 and 2 map to unknown, male and female; any other value leaves
			// whatever text the view already had.
			switch (session.userInfo.usergender) {
			case 0:genderText.setText("未知");break;
			case 1:genderText.setText("男");break;
			case 2:genderText.setText("女");break;
			}
			// The phone comes from the session itself, not from userInfo.
			phoneText.setText(session.phone);
			idCardText.setText(session.userInfo.useridcard);
		}
	}

	@Override
	protected void onStartHook() {
		titleView.setLeftButton(null, R.drawable.global_back, this);
		titleView.setRightButton("编辑", null, this);
		titleView.setTitleText("个人信息");

		UserSession session = BaseApplication.getSession();
		if(session.userInfo!=null){
			showUserInfo();
		}else{
			ProfileApi.loadProfile(new UserInfoCallback(this,session));
		}
	}

	@Override
	protected View createContent() {
		View contentView = View.inflate(BaseApplication.getAppContext(), R.layout.activity_center_myinfo, null);
		//姓名
		nameText = (TextView) contentView.findViewById(R.id.center_myinfo_tv_name);
		//性别
		genderText = (TextView) contentView.findViewById(R.id.center_myinfo_tv_gender);
		//电话
		phoneText = (TextView) contentView.findViewById(R.id.center_myinfo_tv_phonenumber);
		//证件
		idCardText = (TextView) contentView.findViewById(R.id.center_myinfo_tv_idcard);

		return contentView;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1, the one used for EditInfoActivity, re-renders; resultCode and data
		// are not checked, so backing out of the edit also redraws.
		switch (requestCode) {
		case 1:
			showUserInfo();//编辑返回后显示信息
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == titleView.getLeftView()) {
			finish();//退出
		}else if(v==titleView.getRightView()){
			startActivityForResult(new Intent(BaseApplication.getAppContext(), EditInfoActivity.class), 
					1);
		}
	}
	
}
