/*
 * Collects the server addresses the client calls: one push server URL and a set of endpoint URLs,
 * each built by appending a path to baseUrl. All fields are static and are evaluated once, in
 * declaration order, when the class first loads.
 */
package com.sy.client.common;

/**
 * API约定
 */
public class ApiEndpoints {

	/**
	 * Stands apart from baseUrl and keeps its own host, port and path.
	 */
	public static String pushServerUrl="http://push.example:8080/PushServer/collections.jsp";//推送服务器IP
	
	public static String serverHost="http://api.example";//服务器IP
	public static String serverPort="6588";
	/**
	 * Built from serverHost and serverPort at class load; reassigning either later leaves baseUrl
	 * and every URL below unchanged.
	 */
	public static String baseUrl=serverHost+":"+serverPort;
	
	public static String registerUrl=baseUrl+"/apis/CenterRegisteruser";//注册
	public static String loginUrl=baseUrl+"/apis/CenterLognin";//登录
	public static String modifyUserInfoUrl=baseUrl+"/apis/CenterModifyUserInfo";//修改个人资料
	public static String smsAuthUrl=baseUrl+"/apis/CenterSmsRenzheng";//短信认证
	public static String smsModifyPasswordUrl=baseUrl+"/apis/CenterSmsModifyPassword";//短信认证修改密码
	public static String logoutUrl=baseUrl+"/apis/centeroutlogin";//退出登录
	public static String keepAliveUrl =baseUrl+"/apis/centerkeepalive";//心跳
	public static String getUserInfoUrl=baseUrl+"/apis/CenterGetUserInfo";//获取个人资料
	/**
	 * Same path as modifyUserInfoUrl, so both names reach one endpoint.
	 */
	public static String modifyUserInfoV2Url=baseUrl+"/apis/CenterModifyUserInfo";//修改个人资料
	public static String quanbiRequestUrl=baseUrl+"/apis/CenterQuanbiQingqiu";//卷币请求
	public static String modifyPhoneNumUrl=baseUrl+"/apis/CenterModifyPhoneNum";//修改手机号码
	public static String bindUserUrl=baseUrl+"/apis/BingUser";//客户端登录后与APP（租房、售房）绑定协议

	public static String getBindManagementUrl=baseUrl+"/apis/GetUseBindManagement";//找房服务管理界面绑定信息
	public static String setDefaultCommunityUrl=baseUrl+"/apis/SetMorenXiaoqu";//设定默认小区
	public static String getDefaultCommunityUrl=baseUrl+"/apis/GetMorenXiaoqu";//获取默认小区
	public static String getBindRentUserUrl=baseUrl+"/apis/GetCenterBindRentUser";//获取绑定信息（租房）
	public static String getFriendLinkUrl=baseUrl+"/apis/GetFriendLink";//获取下载路径
}
