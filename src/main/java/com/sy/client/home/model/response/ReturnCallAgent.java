/*
 * AgentRatingListener rates LianjiedanID; a value of 0 sends no rating.
 */
package com.sy.client.home.model.response;

/**
 * 经纪人接单（usresult 为 3）
 */
public class ReturnCallAgent {
	public int LianjiedanID;
	public String JingjirenName;
	public String JingjirenPhone;
	public String JingjirenTouxiangMD5;
}
