/*
 * Fills a rental-listing detail screen in HouseDescActivity from one HTTP response, acting only
 * when ResponseUtils.isResultOk accepts the body. The parsed ReturnHouseDesc drives the title,
 * image gallery and dot row, room attributes, facility highlights, price, description and agent
 * contact. HouseDescPageChangeListener reads the same pointsLayout and currentIndex to move the
 * dot. The Room given at construction is read only for its sellType price unit. Failures and
 * non-OK bodies only produce a debug log.
 */
package com.sy.client.home.controller.activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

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

class HouseDescCallback extends RequestCallBack<String> {
	final HouseDescActivity activity;
	private final Room room;

	HouseDescCallback(HouseDescActivity activity, Room room) {
		this.activity = activity;
		this.room = room;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Logger.logDebug(HouseDescActivity.class.getSimpleName(), msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> rspInfo) {
		Logger.logDebug(HouseDescActivity.class.getSimpleName(), rspInfo.result);
		if (ResponseUtils.isResultOk(rspInfo.result)) {
			ReturnHouseDesc rtn = JsonUtils.fromJson(rspInfo.result, ReturnHouseDesc.class);
			ReturnHouseDesc.RoomInfo roomInfo = rtn.roomInfo;
			if (!TextUtils.isEmpty(roomInfo.propertyname)) {
				activity.titleView.setTitleText(roomInfo.propertyname);
			}

			List<ReturnHouseDesc.Img> imgs = rtn.imgList;

			// Cleared on each OK response so a reload replaces the gallery. A null imgList leaves
			// both lists empty and skips the adapter notification.
			activity.imageViews.clear();
			activity.picUrls.clear();
			if (imgs != null) {
				if (imgs.size() == 0) {
					// default
					ImageView img = new ImageView(activity);
					img.setImageResource(R.drawable.house_desc_img_default);
					activity.imageViews.add(img);
				} else {
					// Dots and images are built only while a session userInfo exists; otherwise
					// the gallery stays empty.
					if (BaseApplication.getSession().userInfo != null) {

						// add point first
						activity.pointsLayout.removeAllViews();
						for (int i = 0; i < imgs.size(); i++) {
							ImageView point = new ImageView(
									BaseApplication.getAppContext());
							point.setImageResource(R.drawable.house_desc_img_poi_selector);
							point.setPadding(ContextUtils.dpToPx(3), 0,
									ContextUtils.dpToPx(3), 0);
							activity.pointsLayout.addView(point);
						}
						// Selecting child 0 matches the dot row to the pager's first page.
						activity.pointsLayout.getChildAt(0).setSelected(true);

						// and then add images
						for (ReturnHouseDesc.Img img : imgs) {
							// The image from the internet
							String name = img.md5;
							// Skipping an empty md5 keeps picUrls and imageViews the same length
							// and order. Each view starts on the default drawable.
							if (!TextUtils.isEmpty(name)) {
								String baseUrl = UrlUtils.getFileDownloadUrl();
								baseUrl = baseUrl + name;
								activity.picUrls.add(baseUrl);
								Logger.logDebug(HouseDescActivity.class.getSimpleName(),
										baseUrl);

								ImageView imageView = new ImageView(activity);
								imageView.setImageResource(R.drawable.house_desc_img_default);
								activity.imageViews.add(imageView);
							}
						}
					}
				}
				activity.imageAdapter.notifyDataSetChanged();
			}

			activity.roomTitleView.setText(ServerSwitcher.buildAddress(roomInfo.roomname, roomInfo.propertyname, roomInfo.dong, roomInfo.danYuan));

			ServerSwitcher.getItemOrEmpty(HouseDictionary.decorationLevels,
					roomInfo.decorationDegree);

			ServerSwitcher.getItemOrEmpty(HouseDictionary.rentPaymentTypes,
					roomInfo.collectType);
			String orientation = ServerSwitcher.getItemOrEmpty(HouseDictionary.directions,
					roomInfo.toward);
			String rentType = ServerSwitcher.getItemOrEmpty(HouseDictionary.propertyTypes,
					roomInfo.roomType);
			activity.orientationView.setText("朝" + orientation);
			activity.rentModelView.setText(rentType);
			// Example: floor 3 of 18 shows as 3层/18层.
			activity.floorView.setText(roomInfo.floor + "层/" + roomInfo.floornum + "层");
			activity.areaView.setText(roomInfo.regname + "-" + roomInfo.sectionname);
			activity.zoneView.setText(roomInfo.buildArea + "㎡");
			activity.layoutView.setText(roomInfo.shi + "室" + roomInfo.ting + "厅");

			// Set the selected state of appliances; the first three flags have no view
			char[] chars = roomInfo.indoorFacilities.toCharArray();
			ViewSelectUtils.setSelectedFlags(new TextView[]{
					null,
					null,
					null,
					activity.bedView,
					activity.networkView,
					activity.tvView,
					activity.refrigeratorView,
					activity.washerView,
					activity.airConditionView,
					activity.calorifierView,
					activity.heatingView
			}, chars);

			// A sellType within priceUnits picks that unit; anything past the end falls back to 元.
			String priceUnit = room.sellType < HouseDictionary.priceUnits.length ? HouseDictionary.priceUnits[room.sellType] : "元";
			activity.priceView.setText(new StringBuilder().append(roomInfo.sellPrice).append(priceUnit).toString());
			activity.descView.setText(TextUtils.isEmpty(roomInfo.strRemark) ?
					"房东没有写描述哦~!" : roomInfo.strRemark);
			activity.addrView.setText(roomInfo.regname + roomInfo.sectionname + roomInfo.propertyname);
			activity.agentNameView.setText(roomInfo.jingjirenName);

			// An empty phone leaves agentTelephoneView's earlier text in place.
			if (!TextUtils.isEmpty(roomInfo.jingjirenphone)) {
				activity.agentTelephoneView.setText(roomInfo.jingjirenphone);
			}
		}
	}

}
