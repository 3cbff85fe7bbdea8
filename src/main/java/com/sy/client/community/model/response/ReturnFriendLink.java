package com.sy.client.community.model.response;

/**
 * 添加好友接口返回的数据
 */
public class ReturnFriendLink {

	/**添加好友返回结果*/
	public int usresult;
	/**返回信息*/
	public String msg;
	/**好友建筑物ID*/
	public String useid;
	/**小区iport服务器端口*/
	public int iportype;
	/**小区iport服务器地址*/
	public String iportname;
	/**好友地址*/
	public String www;

}
