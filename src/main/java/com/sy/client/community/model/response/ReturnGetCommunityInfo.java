/*
 * Plain data holder with a Usresult status block and a list of CommunityInfo entries, both
 * non-static inner classes that need an enclosing instance to be created.
 */
package com.sy.client.community.model.response;

import java.util.List;

/**
 * 获取所有的小区信息
 */
public class ReturnGetCommunityInfo {
	/**
	 * Values for CommunityInfo.Guanzhu: FOCUS is 1, UNFOCUS is 0.
	 */
	public static final int FOCUS = 1;
	public static final int UNFOCUS = 0;

	/**Usresult*/
	public Usresult usresult;
	
	/**小区信息列表*/
	public List<CommunityInfo> management;
	
	/**
	 * 小区信息
	 */
	public class CommunityInfo {
		/**建筑物ID*/
		public int userid;
		/**显示的名称*/
		public String username;
		/**iport服务器域名*/
		public String serverip;
		/**iport服务端口地址*/
		public int serverport;
		/**状态*/
		public int state;
		/**小区介绍*/
		public String Shuoming;
		/**1是专关注，0非关注*/
		public int Guanzhu;
	}
	

	/**
	 * 返回信息结果
	 */
	public class Usresult {
		public String msg;
		public int usresult;
		public String userid;
		public int iportype;
		public String iportname;
	}

}
