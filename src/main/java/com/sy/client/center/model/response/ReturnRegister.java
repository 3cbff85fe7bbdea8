/*
 * Wraps the registration reply in a nested Bean whose usresult is checked against SUCCESS or FAIL.
 */
package com.sy.client.center.model.response;

public class ReturnRegister {
	public static final int SUCCESS = 0;
	public static final int FAIL = 1;	//(userid=0表示未登录)
	public class Bean {
		public int usresult;
		public String userid;
		public int iportype;
		public String iportname;
		public String msg;
	}
	public Bean usresult;
}
