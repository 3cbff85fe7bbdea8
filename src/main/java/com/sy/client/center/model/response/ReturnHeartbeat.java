/*
 * Wraps the heartbeat reply in a nested Bean reached through the outer usresult field.
 */
package com.sy.client.center.model.response;

public class ReturnHeartbeat {
	public static final int SUCCESS = 0;
	public Bean usresult;
	public class Bean {
		public String userid;		//用户唯一标识符
		public int iportype;		//消息类型 4:登录后服务器动态返回
		public int usresult;		//0：重新发送,1：被踢
		public String msg;
	}
}
