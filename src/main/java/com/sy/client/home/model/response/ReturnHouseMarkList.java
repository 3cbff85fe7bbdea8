/*
 * Reply holding the marker list; each House is Serializable, so it can be passed in an Intent or
 * Bundle.
 */
package com.sy.client.home.model.response;

import java.io.Serializable;
import java.util.List;

public class ReturnHouseMarkList {
	public List<House> Propertylist;

	/**
	 * 小区（地图上的标记）
	 */
	public static class House implements Serializable {
		public int id;
		public String propertyName;
		public double poix;		//经度
		public double poiy;		//纬度
		public int roomCount;
	}
}
