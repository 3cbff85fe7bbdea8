/*
 * Plain data holder with a Usresult status block and a list of Community entries that carry only
 * the same first three fields as ReturnNoticeDesc's CommunityServiceList: id, title and date.
 */
package com.sy.client.community.model.response;

import java.util.List;

/**
 * 专为通知量身定做
 */
public class ReturnNoticeTitle {
   
	/**
	 * Usresult
	 */
	public Usresult usresult;
	
	/**
	 * Community  Service List
	 */
	public List<Community> communityservicelist;

	
	/**
	 * 定义内部类
	 */
	public class Usresult {
		public String msg;
		public int usresult;
		public String xiaoquID; 
		public int iportype;
		public String iportname;
		public String userphone;
	}
	
	/**
	 * 定义内部类
	 */
	public class Community {
		public int communityserviceid;
		public String communityservicetitle;
		public String communityservicedate;
	}

}
