/*
 * Plain data holder with public fields and no behaviour; its inner Usresult is non-static, so
 * creating one needs an enclosing instance.
 */
package com.sy.client.community.model.response;

/**
 * 专为Usresult量身定做
 */
public class ReturnAddLinkCommunity {

	/**
	 * Usresult
	 */
	public Usresult usresult;
	
	/**
	 * 定义内部类
	 */
	public class Usresult {
		public String msg;
		public int usresult;
		public String userid;
		public int iportype;
		public String iportname;
		public String guanxiuserid;
		public String Guanxiusername;
	}

}
