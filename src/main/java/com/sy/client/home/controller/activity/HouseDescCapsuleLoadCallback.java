/*
 * Handles the response to the capsule-listing detail request and fills the host activity from it.
 * On success the JSON is parsed once. The image list rebuilds the activity's imageViews, picUrls
 * and indicator dots before the adapter is told to refresh, and the room fields then fill the
 * title, price, facility flags, description, address and contact views. Failures are only logged.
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
import com.sy.client.home.model.response.ReturnHouseDesc;
import com.sy.client.home.model.response.ReturnHouseDesc.Img;
import com.sy.client.home.model.response.ReturnHouseDesc.RoomInfo;
import com.sy.client.util.ContextUtils;
import com.sy.client.util.JsonUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.ServerSwitcher;
import com.sy.client.util.UrlUtils;
import com.sy.client.util.ViewSelectUtils;

import java.util.List;

class HouseDescCapsuleLoadCallback extends RequestCallBack<String> {
	
	final HouseDescCapsuleActivity hostActivity;
	
	HouseDescCapsuleLoadCallback(HouseDescCapsuleActivity hostActivity) {
		this.hostActivity = hostActivity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Logger.logDebug(HouseDescCapsuleActivity.class.getSimpleName(), msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		Logger.logDebug(HouseDescCapsuleActivity.class.getSimpleName(), info.result);
		
		// Parsing and every view update happen only when ResponseUtils accepts the raw result;
		// otherwise nothing beyond the log runs.
		if (ResponseUtils.isResultOk(info.result)) {
			ReturnHouseDesc desc = JsonUtils.fromJson(info.result, ReturnHouseDesc.class);
			RoomInfo roomInfo = desc.roomInfo;
			
			if (!TextUtils.isEmpty(roomInfo.propertyname)) {
				hostActivity.titleView.setTitleText(roomInfo.propertyname);
			}
			
			List<Img> imgList = desc.imgList;
			// Both lists are emptied first so pages and URLs from an earlier load never mix with
			// this one.
			hostActivity.imageViews.clear();
			hostActivity.picUrls.clear();
			
			if (imgList != null) {
				// An empty list yields one placeholder page with the default drawable and no URL.
				// A null list leaves both lists empty and skips the adapter refresh.
				if (imgList.size() == 0) {
					ImageView imageView = new ImageView(hostActivity);
					imageView.setImageResource(R.drawable.house_desc_img_default);
					hostActivity.imageViews.add(imageView);
				} else if (BaseApplication.getSession().userInfo != null) {
					String pic;
					ImageView point;
					
					hostActivity.pointsLayout.removeAllViews();
					for (int i = 0; i < imgList.size(); i++) {
						point = new ImageView(BaseApplication.getAppContext());
						point.setImageResource(R.drawable.house_desc_img_poi_selector);
						point.setPadding(ContextUtils.dpToPx(3), 0, ContextUtils.dpToPx(3), 0);
						hostActivity.pointsLayout.addView(point);
					}
					// Child 0 exists because this branch runs only for a non-empty list; the first
					// dot starts selected to match page 0.
					hostActivity.pointsLayout.getChildAt(0).setSelected(true);
					
					for (Img img : imgList) {
						pic = img.md5;
						// An image without an md5 gets neither a URL nor a page, so picUrls and
						// imageViews grow together and stay index-aligned.
						if (TextUtils.isEmpty(pic)) {
							continue;
						}
						
						String pUrl = UrlUtils.getFileDownloadUrl();
						pic = pUrl + pic;
						hostActivity.picUrls.add(pic);
						Logger.logDebug(HouseDescCapsuleActivity.class.getSimpleName(), pic);
						
						ImageView imageView = new ImageView(hostActivity);
						hostActivity.imageViews.add(imageView);
					}
				}
				hostActivity.imageAdapter.notifyDataSetChanged();
			}
			
			String addr = ServerSwitcher.buildAddress(roomInfo.roomname, roomInfo.propertyname, roomInfo.dong, roomInfo.danYuan);
			hostActivity.roomTitleView.setText(addr);
			String unit;
			// sellType indexes the price unit table, and a value at or past its length uses the
			// fixed fallback unit; with three units, a sellType of 3 takes the fallback.
			if (hostActivity.room.sellType < HouseDictionary.priceUnits.length) {
				unit = HouseDictionary.priceUnits[hostActivity.room.sellType];
			} else {
				unit = "元";
			}
			hostActivity.priceView.setText(roomInfo.sellPrice + unit);
			
			// each facility is flagged by the character at its position
			char[] facilities = roomInfo.indoorFacilities.toCharArray();
			// Flags are set in order, so a facilities string shorter than 30 characters throws at
			// its first missing index and the later flags keep their previous state. With length
			// 26, network, wifi and fitness are set, and park onward are skipped.
			try {
				ViewSelectUtils.setSelectedFlag(hostActivity.networkView, facilities[4] + "");
				ViewSelectUtils.setSelectedFlag(hostActivity.wifiView, facilities[24] + "");
				ViewSelectUtils.setSelectedFlag(hostActivity.fitnessView, facilities[25] + "");
				ViewSelectUtils.setSelectedFlag(hostActivity.parkView, facilities[26] + "");
				ViewSelectUtils.setSelectedFlag(hostActivity.foodView, facilities[27] + "");
				ViewSelectUtils.setSelectedFlag(hostActivity.shoppingView, facilities[28] + "");
				ViewSelectUtils.setSelectedFlag(hostActivity.planeView, facilities[29] + "");
			} catch (Exception e) {
			}
			hostActivity.descView.setText(TextUtils.isEmpty(roomInfo.strRemark) ? "还没有写描述哦~!" : roomInfo.strRemark);
			hostActivity.addrView.setText(roomInfo.regname + roomInfo.sectionname + roomInfo.propertyname);
			hostActivity.contactNameView.setText(roomInfo.jingjirenName);
			if (!TextUtils.isEmpty(roomInfo.jingjirenphone)) {
				hostActivity.contactTelephoneView.setText(roomInfo.jingjirenphone);
			}
		}
	}
}
