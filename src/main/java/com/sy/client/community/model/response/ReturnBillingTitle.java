/*
 * Plain data holder pairing a Usresult status block with a list of Billing entries. Billing is
 * static and Serializable, so it can be created and serialized without a ReturnBillingTitle;
 * Usresult is neither.
 */
package com.sy.client.community.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 专为账单量身定做
 */
public class ReturnBillingTitle {

	/**
	 * Usresult
	 */
	public Usresult usresult;
	
	/**
	 * 账单集合
	 */
	public List<Billing> zhangdanlist;
	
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
	
	public static class Billing implements Serializable {
		public int zhangdanId;//账单ID
		public String zhangdanDate;//账单时间
		public String zhandanTitle;//账单标题
		public int Zhangdantype;//标题种类
		public int TuisongID;//推送ID
	}

}
