package com.sy.client.community.model.response;

/**
 * 关注小区接口返回的数据
 */
public class ReturnCommunityConcern {

	/**关注小区返回结果*/
	public int usresult;
	/**返回的信息*/
	public String msg;
	/**建筑物ID*/
	public String useid;
	/**小区iport服务器端口*/
	public int iportype;
	/**小区iport服务器地址*/
	public String iportname;
	
}
