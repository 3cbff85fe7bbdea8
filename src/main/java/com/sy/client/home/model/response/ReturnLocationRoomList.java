/*
 * Same shape as ReturnAreaRoomList, except that the rooms come under roomList, not Propertylist.
 */
package com.sy.client.home.model.response;

import com.sy.client.home.model.bean.Room;

import java.util.List;

public class ReturnLocationRoomList {
	public String iportype;
	public String msg;
	public String userid;
	public int usresult;
	public List<Room> roomList;
}
