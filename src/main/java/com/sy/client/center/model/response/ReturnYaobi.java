/*
 * Wraps the Quanbi query reply in a nested Bean; the count and detail come back as strings, so
 * numeric use needs parsing.
 */
package com.sy.client.center.model.response;

public class ReturnYaobi {
	public static final int OBTAIN_SUCCESS = 0;
	public static final int OBTAIN_FAIL = 1;
	
	public class Bean {
		public String userid;
		public int iportype;
		public int usresult;
		public String msg;
		public String Quanbi;		//卷数量
		public String QuanbiInfo;	//卷数明细
	}
	
	public Bean usresult;

}
