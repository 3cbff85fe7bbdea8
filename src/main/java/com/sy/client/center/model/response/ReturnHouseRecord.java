/*
 * Holds a house-record reply: status strings and the list of Room objects it returned.
 */
package com.sy.client.center.model.response;

import com.sy.client.home.model.bean.Room;

import java.util.List;

public class ReturnHouseRecord {
	public String userid;
	public List<Room> roomList;
	public String iportype;
	public String msg;
	public String usresult;
}
