/*
 * Wraps the login reply in a nested Bean carrying the status code, addresses and ports for the
 * other servers, upgrade version numbers and credentials.
 */
package com.sy.client.center.model.response;

public class ReturnLogin {
	/**
	 * Matched against Bean.usresult, not the outer field, which is an object.
	 */
	public static final int USRESULT_SUCCESS = 0;

	public class Bean{
		public String userid;
		public int iportype;
		//请求结果 (0-连接成功,1-证书不对,4-手机号或密码错误)
		public int usresult;
		public String iportname;
		//中心服
		public String CServerIP;
		public String CPort;
		//租房客户端
		public String rentseverIP;
		public String rentPort;
		public String filePort;
		public String fileServerIP;
		//后台服务
		public String javaServerIP;
		public String javaPort;
		public int AnzhuoKehuShengjiBanben;
		public int AnzhuoKehuShengjiTipBanben;
		public String msg;

		public String Pswd;
		public int ulaccesskey;
	}

	public Bean usresult;
}
