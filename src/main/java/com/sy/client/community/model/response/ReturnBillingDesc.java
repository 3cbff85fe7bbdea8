/*
 * Plain data holder for a billing reply: a Usresult status block plus a list of BillList bills,
 * each carrying its own list of Desc line items. Usresult, BillList and Desc are non-static inner
 * classes, so each instance needs an enclosing ReturnBillingDesc to be created. Nothing here
 * computes or checks values.
 */
package com.sy.client.community.model.response;

import java.util.List;

/**
 * 专为账单详情量身定做
 */
public class ReturnBillingDesc {

	/**
	 * Usresult
	 */
	public Usresult usresult;
	
	/**
	 * 账单集合
	 */
	public List<BillList> billlist;
	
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
	public class BillList {
		public int  feeid;
		public String  rentername;
		public String  date;
		public String  acountmoney;
		public String  landlordPhone;
		public String  recoveryTime;
		public String  payWay;
		public String  recoveryContent;
		public String  renterphone;
		public List<Desc> feeaddition;
	}
	
	/**
	 * 定义内部类
	 */
	public class Desc {
		public int  feeitemid;
		public int  type;
		public String  rate;
		public String  price;
		public double  fLastMeter;
		public double  fThisMeter;
		public int  cycle;
		public int  feeid;
		public String  feename;
		public String  money;
	}

}
