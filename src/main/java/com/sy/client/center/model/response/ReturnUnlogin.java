/*
 * Wraps the logout reply in a nested Bean whose usresult equals UNLOGIN_SUCCESS on success.
 */
package com.sy.client.center.model.response;

public class ReturnUnlogin {
	public static final int UNLOGIN_SUCCESS = 0;
	public class Bean {
		public String userid;
		public int iportype;
		public int usresult;
		public String msg;
	}
	
	public Bean usresult;
}
