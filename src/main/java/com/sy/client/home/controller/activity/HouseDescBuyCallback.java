/*
 * Fills a sale-listing detail screen from one HTTP response. onSuccess acts only when
 * ResponseUtils.isResultOk accepts the body: it parses it as ReturnHouseDesc and writes the title,
 * image gallery with its dot row, label badges, facilities, price, attributes, description and
 * contact into HouseDescBuyActivity's views. HouseDescBuyPageChangeListener later reads the same
 * pointsLayout and currentIndex to move the selected dot. Failures and non-OK bodies are only
 * logged.
 */
package com.sy.client.home.controller.activity;

import android.text.TextUtils;
import android.view.View;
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

class HouseDescBuyCallback extends RequestCallBack<String> {
	final HouseDescBuyActivity activity;
	private final Room room;

	HouseDescBuyCallback(HouseDescBuyActivity activity, Room room) {
		this.activity = activity;
		this.room = room;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Logger.logDebug(HouseDescBuyActivity.class.getSimpleName(), msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> rspInfo) {
		Logger.logDebug(HouseDescBuyActivity.class.getSimpleName(), rspInfo.result);
		if (ResponseUtils.isResultOk(rspInfo.result)) {
			ReturnHouseDesc rtn = JsonUtils.fromJson(rspInfo.result, ReturnHouseDesc.class);
			ReturnHouseDesc.RoomInfo roomInfo = rtn.roomInfo;
			if (!TextUtils.isEmpty(roomInfo.propertyname)) {
				activity.titleView.setTitleText(roomInfo.propertyname);
			}

			List<ReturnHouseDesc.Img> imgs = rtn.imgList;

			// Both lists are emptied on every OK response, so a repeat request replaces the
			// gallery rather than appending to it. A null imgList leaves them empty and skips the
			// adapter notification.
			activity.imageViews.clear();
			activity.picUrls.clear();
			if (imgs != null) {
				if (imgs.size() == 0) {
					// default
					ImageView img = new ImageView(activity);
					img.setImageResource(R.drawable.house_desc_img_default);
					activity.imageViews.add(img);
				} else {
					// With no session userInfo, neither dots nor images are added, so the gallery
					// stays empty even when the server sent images.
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
						// Child 0 is marked selected so the dot row starts on the pager's first
						// page.
						activity.pointsLayout.getChildAt(0).setSelected(true);

						// and then add images
						for (ReturnHouseDesc.Img img : imgs) {
							// The image from the internet
							String name = img.md5;
							// Entries with an empty md5 are skipped, so picUrls and imageViews
							// grow together in the same order. Each URL is the download base with
							// the md5 appended.
							if (!TextUtils.isEmpty(name)) {
								String baseUrl = UrlUtils.getFileDownloadUrl();
								baseUrl = baseUrl + name;
								activity.picUrls.add(baseUrl);
								Logger.logDebug(HouseDescBuyActivity.class.getSimpleName(),
										baseUrl);

								ImageView imageView = new ImageView(activity);
								activity.imageViews.add(imageView);
							}
						}
					}
				}
				activity.imageAdapter.notifyDataSetChanged();
			}

			activity.roomTitleView.setText(ServerSwitcher.buildAddress(roomInfo.roomname, roomInfo.propertyname, roomInfo.dong, roomInfo.danYuan));

			// Set the selected state of appliances
			char[] chars = roomInfo.indoorFacilities.toCharArray();
			// Indices 0 to 18 name facilities in HouseDictionary.facilities; indices 19 to 23
			// drive the five label views below.
			boolean[] flags = ViewSelectUtils.toBooleanArray(chars);
			// A flags array shorter than 24 throws at the first missing index, and the empty catch
			// swallows it. For example, with 21 flags, indices 19 and 20 are applied and the last
			// three labels keep their previous visibility.
			try {
				activity.saleLabelView.setVisibility(flags[19] ? View.VISIBLE : View.GONE);
				activity.exemptionLabelView.setVisibility(flags[20] ? View.VISIBLE : View.GONE);
				activity.schoolLabelView.setVisibility(flags[21] ? View.VISIBLE : View.GONE);
				activity.bookLabelView.setVisibility(flags[22] ? View.VISIBLE : View.GONE);
				activity.watchLabelView.setVisibility(flags[23] ? View.VISIBLE : View.GONE);
			} catch (Exception e) {
			}

			StringBuilder sb = new StringBuilder();
			sb.append("配套设施：\t");
			// Stops at 19 or at the array end, whichever comes first, so the label flags never
			// appear in the facility text.
			for (int i = 0; i < flags.length && i < 19; ++i) {
				if (flags[i]) {
					sb.append(HouseDictionary.facilities[i]).append("、");
				}
			}
			// remove last '、'
			sb.deleteCharAt(sb.length() - 1);
			activity.facilityView.setText(sb.toString());

			// The length check keeps substring(0, 10) in range; shorter or empty times leave
			// dateView unchanged.
			if (!TextUtils.isEmpty(roomInfo.fabuTime)
					&& roomInfo.fabuTime.length() > 9) {
				activity.dateView.setText(roomInfo.fabuTime.substring(0, 10));
			}

			// A sellType within priceUnits picks that unit; past the end it falls back to 元. For
			// example, if priceUnits held three entries, sellType 5 would give 元.
			String priceUnit = room.sellType < HouseDictionary.priceUnits.length ? HouseDictionary.priceUnits[room.sellType] : "元";
			activity.priceView.setText(new StringBuilder().append(roomInfo.sellPrice).append(priceUnit).toString());

			String decorationLevel = ServerSwitcher.getItemOrEmpty(HouseDictionary.decorationLevels,
					roomInfo.decorationDegree);
			ServerSwitcher.getItemOrEmpty(HouseDictionary.rentPaymentTypes,
					roomInfo.collectType);
			String orientation = ServerSwitcher.getItemOrEmpty(HouseDictionary.directions,
					roomInfo.toward);
			ServerSwitcher.getItemOrEmpty(HouseDictionary.propertyTypes,
					roomInfo.roomType);
			activity.houseTypeView.setText("户型:" + roomInfo.shi + "室" + roomInfo.ting + "厅");
			activity.areaView.setText("建筑面积:" + roomInfo.buildArea + "平米");
			activity.floorView.setText("楼层:" + roomInfo.floor + "/" + roomInfo.floornum + "层");
			activity.fitmentView.setText("装修:" + decorationLevel);
			activity.orientationsView.setText("朝向:" + orientation);
			activity.ageView.setText("年代:" + roomInfo.loufangNianDai);

			activity.descView.setText(TextUtils.isEmpty(roomInfo.strRemark) ?
					"还没有写描述哦~!" : roomInfo.strRemark);
			activity.addrView.setText(roomInfo.regname + roomInfo.sectionname + roomInfo.propertyname);
			activity.contactNameView.setText(roomInfo.jingjirenName);

			// An empty phone leaves contactTelephoneView's earlier text in place.
			if (!TextUtils.isEmpty(roomInfo.jingjirenphone)) {
				activity.contactTelephoneView.setText(roomInfo.jingjirenphone);
			}
		}

	}

}
