/*
 * Reply for one house's detail screen: roomInfo holds the text and number fields, and imgList has
 * one entry per picture, each identified only by md5.
 */
package com.sy.client.home.model.response;

import java.util.List;

public class ReturnHouseDesc {
	public RoomInfo roomInfo;
	public List<Img> imgList;

	public static class Img {
		public String md5;
	}

	public static class RoomInfo {
		public String propertyname;
		public String roomname;
		public String dong;
		public String danYuan;
		public String regname;
		public String sectionname;
		public String buildArea;
		public String sellPrice;
		public String indoorFacilities;
		public String strRemark;
		public String jingjirenName;
		public String jingjirenphone;
		public String fabuTime;			//yyyy-MM-dd HH:mm:ss
		public String loufangNianDai;
		public int decorationDegree;
		public int collectType;
		public int toward;
		public int roomType;
		public int floor;
		public int floornum;
		public int shi;
		public int ting;
	}
}
