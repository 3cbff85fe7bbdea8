/*
 * Holds the reply to a feedback submission as public fields.
 */
package com.sy.client.center.model.response;

public class ReturnFeedback {
	/**
	 * Compare with usresult through equals, since both are strings.
	 */
	public static final String FEEDBACK_SUCCESS = "0";
	public int iportype;		//消息类型 4:登录后服务器动态返回
	public String msg;			//错误信息
	public String usresult;		//请求结果 (0-意见已提交,非0-请求失败)
	public String userid;		//用户唯一标识符
    
}
