/*
 * Plain data holder pairing a Usresult status block with a list of CommunityServiceList entries,
 * each adding type, publisher, remark and content to an id, title and date. Both inner classes are
 * non-static and have no behaviour.
 */
package com.sy.client.community.model.response;

import java.util.List;

/**
 * 专为通知详情量身定做
 */
public class ReturnNoticeDesc {

	/**
	 * Usresult
	 */
	public Usresult usresult;
	
	/**
	 * communityservicelist
	 */
	public List<CommunityServiceList> communityservicelist;
	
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
	public class CommunityServiceList {
		public int communityserviceid;
		public String communityservicetitle;
		public String communityservicedate;
		public int communityservicetype;
		public String communityservicepublisher;
		public String remark;
		public String communityservicecontent;
	}

}
