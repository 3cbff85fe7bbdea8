/*
 * Holds the user-profile reply: a ReturnInfo status block in usresult and, on success, a UserInfo
 * block in user.
 */
package com.sy.client.center.model.response;

public class ReturnUser {
	/**
	 * Compared with ReturnInfo.usresult; check it before reading user.
	 */
	public static final int OBTAIN_SUCCESS = 0;
	public static final int OBTAIN_FAIL = 1;
	public class ReturnInfo{
		public String useid;		//用户唯一标识符
		public int iportype;		//消息类型 4:登录后服务器动态返回
		public int usresult;		//请求结果 0：成功，1：失败
		public String msg;			//错误信息
	}
	
	public class UserInfo{
		public String username;		//用户名
		public String userphone;	//手机号码
		public int usergender;		//性别 0女 1男
		public String useridcard;	//身份证号
		public String userTouxiang;	//用户头像（通过MD5加密）
	}
	
	public ReturnInfo usresult;		//返回结果
	public UserInfo user;		//用户资料，失败时无此项
}
