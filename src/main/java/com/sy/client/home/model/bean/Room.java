/*
 * One room as the room-list replies carry it; it is Serializable, so it can be put in an Intent or
 * Bundle.
 */
package com.sy.client.home.model.bean;

import java.io.Serializable;

/**
 * One room of a room list.
 */
public class Room implements Serializable {
	public int roomid;
	public int roomType;		//0-3
	public int sellType;		//价格单位下标：0 元/月，1 元/天，2 万
	/**
	 * Held as text; its unit comes from sellType.
	 */
	public String sellPrice;
	public String buildArea;
	public String roomImg;		//图片MD5
	public String roomname;
	public String propertyname;
	public String dong;
	public String danYuan;
	public String regname;
	public String sectionname;
	public int shi;
	public int ting;
	public String indoorFacilities;	//'0'/'1' 标志，按 HouseDictionary.facilities 排列
}
