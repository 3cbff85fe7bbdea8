/*
 * Carries one contact-record reply as public fields: status values plus a list of Contacts
 * entries.
 */
package com.sy.client.center.model.response;

import java.util.List;

public class ReturnContactRecord {
	public String iportype;
	public String msg;
	public String userid;
	public int usresult;
	public List<Contacts> JingjirenList;
	public int Yeshu;
	/**
	 * Non-static inner class, so every Contacts instance is tied to an enclosing
	 * ReturnContactRecord.
	 */
	public class Contacts{
		public String jingjirenPhone;			//手机号
		public String jingjirenName;			//经纪人名
		public int lianjiedanID;
		public String lianjieTime;
		public String jingjirenTouxiangMD5;		//头像MD5
		public int jingjirenPingfen;			//评分 
		public int jingjrenID;
		public int lianjieSecond;
	}

}
