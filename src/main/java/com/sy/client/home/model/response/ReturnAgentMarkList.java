/*
 * A reply listing agents, each carrying only a position.
 */
package com.sy.client.home.model.response;

import java.util.List;

public class ReturnAgentMarkList {
	public List<Agent> Propertylist;

	public static class Agent {
		public double poix;		//经度
		public double poiy;		//纬度
	}
}
