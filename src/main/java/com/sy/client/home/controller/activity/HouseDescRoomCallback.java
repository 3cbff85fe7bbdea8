/*
 * Fills a room detail screen from the server's description response for one room. On an OK result
 * it parses the JSON, rebuilds the photo pager lists and indicator dots, and then writes the
 * title, price, facility flags, description, address and agent contact into the activity's views.
 * Failures and non-OK results are only logged. The room passed in supplies sellType, which picks
 * the price unit.
 */
package com.sy.client.home.controller.activity;

import android.text.TextUtils;
import android.widget.ImageView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.ResponseUtils;
import com.sy.client.common.HouseDictionary;
import com.sy.client.home.model.bean.Room;
import com.sy.client.home.model.response.ReturnHouseDesc;
import com.sy.client.util.ContextUtils;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.ServerSwitcher;
import com.sy.client.util.UrlUtils;
import com.sy.client.util.ViewSelectUtils;

import java.util.List;

class HouseDescRoomCallback extends RequestCallBack<String> {

	final HouseDescHotelActivity activity;
	
	/**
	 * The listed room; only its sellType is read here.
	 */
	private final Room room;
	
	HouseDescRoomCallback(HouseDescHotelActivity activity, Room room) {
		this.activity = activity;
		this.room = room;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		Logger.logDebug(HouseDescHotelActivity.class.getSimpleName(), msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Logger.logDebug(HouseDescHotelActivity.class.getSimpleName(), responseInfo.result);
		if(ResponseUtils.isResultOk(responseInfo.result)) {
			ReturnHouseDesc response = JsonUtils.fromJson(responseInfo.result, ReturnHouseDesc.class);
			ReturnHouseDesc.RoomInfo roomInfo = response.roomInfo;
			if(!TextUtils.isEmpty(roomInfo.propertyname)) {
				activity.titleView.setTitleText(roomInfo.propertyname);
			}
			List<ReturnHouseDesc.Img> imgList = response.imgList;
			// Both lists are cleared before rebuilding so that each page view stays at the same
			// index as its URL.
			activity.pageViews.clear();
			activity.imageUrls.clear();
			if(imgList != null) {
				// An empty image list gives one default picture and no URLs, and the indicator
				// dots are left as they were.
				if(imgList.size() == 0) {
					ImageView iv = new ImageView(activity);
					iv.setImageResource(R.drawable.house_desc_img_default);
					activity.pageViews.add(iv);
				} else if(BaseApplication.getSession().userInfo != null) {
					activity.pageIndicator.removeAllViews();
					// One dot is added per entry in imgList, even for entries whose md5 is skipped
					// below. For example, three entries with one blank md5 give three dots but two
					// pages.
					for(int i = 0; i < imgList.size(); i ++) {
						ImageView iv = new ImageView(BaseApplication.getAppContext());
						iv.setImageResource(R.drawable.house_desc_img_poi_selector);
						iv.setPadding(ContextUtils.dpToPx(3), 0, ContextUtils.dpToPx(3), 0);
						activity.pageIndicator.addView(iv);
					}
					// imgList is non-empty here, so child 0 exists, and the first dot starts
					// selected.
					activity.pageIndicator.getChildAt(0).setSelected(true);
					for(ReturnHouseDesc.Img img : imgList) {
						String md5 = img.md5;
						if(!TextUtils.isEmpty(md5)) {
							String fileDownloadUrl = UrlUtils.getFileDownloadUrl();
							// Each URL is the download base with the md5 appended directly.
							String url = new StringBuilder(String.valueOf(fileDownloadUrl)).append(md5).toString();
							activity.imageUrls.add(url);
							Logger.logDebug(HouseDescHotelActivity.class.getSimpleName(), url);
							ImageView iv = new ImageView(activity);
							activity.pageViews.add(iv);
						}
					}
				}
				activity.pagerAdapter.notifyDataSetChanged();
			}

			activity.roomTitleView.setText(ServerSwitcher.buildAddress(roomInfo.roomname, roomInfo.propertyname, roomInfo.dong, roomInfo.danYuan));
			// sellType indexes priceUnits; any index at or past its length falls back to 元.
			String priceUnit = room.sellType < HouseDictionary.priceUnits.length ? HouseDictionary.priceUnits[room.sellType] : "元";
			activity.priceView.setText(new StringBuilder(String.valueOf(roomInfo.sellPrice)).append(priceUnit).toString());
			// one flag character per facility; missing positions are ignored
			char[] chars = roomInfo.indoorFacilities.toCharArray();
			try {
				// Positions 4 and 24 to 29 hold the flags for network, wifi, fitness, parking,
				// food, shopping and plane, and each flag is passed as a one-character string. The
				// flags are set in order until the first missing index. For example, a
				// 26-character string sets network, wifi and fitness and then stops at index 26.
				ViewSelectUtils.setSelectedFlag(activity.networkView, new StringBuilder(String.valueOf(chars[4])).toString());
				ViewSelectUtils.setSelectedFlag(activity.wifiView, new StringBuilder(String.valueOf(chars[24])).toString());
				ViewSelectUtils.setSelectedFlag(activity.fitnessView, new StringBuilder(String.valueOf(chars[25])).toString());
				ViewSelectUtils.setSelectedFlag(activity.parkView, new StringBuilder(String.valueOf(chars[26])).toString());
				ViewSelectUtils.setSelectedFlag(activity.foodView, new StringBuilder(String.valueOf(chars[27])).toString());
				ViewSelectUtils.setSelectedFlag(activity.shoppingView, new StringBuilder(String.valueOf(chars[28])).toString());
				ViewSelectUtils.setSelectedFlag(activity.planeView, new StringBuilder(String.valueOf(chars[29])).toString());
			} catch(Exception ex) {}
			// An empty remark shows a fixed placeholder text instead.
			activity.descView.setText(TextUtils.isEmpty(roomInfo.strRemark) ? "还没有写描述哦~!" : roomInfo.strRemark);
			// The region, section and property names are joined with no separator.
			activity.addrView.setText(new StringBuilder(String.valueOf(roomInfo.regname)).append(roomInfo.sectionname).append(roomInfo.propertyname).toString());
			activity.contactNameView.setText(roomInfo.jingjirenName);
			// An empty phone leaves the field's current text unchanged.
			if(!TextUtils.isEmpty(roomInfo.jingjirenphone)) {
				activity.contactTelephoneView.setText(roomInfo.jingjirenphone);
			}
		}
	}
}
