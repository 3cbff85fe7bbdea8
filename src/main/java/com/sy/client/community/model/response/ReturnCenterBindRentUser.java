package com.sy.client.community.model.response;

import java.util.List;

/**
 * 中心保存领用APP账号返回的结果
 */
public class ReturnCenterBindRentUser {
	//返回信息
	public String msg;
	//返回结果
	public int usresult;
	//租户账号集合
	public List<Rent> userlist;
	//建筑物ID
	public String useid;
	//小区iport服务器端口
	public int iportype;
	//小区iport服务器地址
	public String iportname;

	/**
	 * 租户列表
	 */
	public class Rent {
		//租户姓名
		public String name;
		//租户电话
		public String phone;
		//租户ID
		public String rentuserid;
	}

}
