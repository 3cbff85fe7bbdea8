/*
 * Wraps the phone-change reply in a nested Bean; a usresult equal to RESET_SUCCESS marks success.
 */
package com.sy.client.center.model.response;

public class ReturnResetPhone {
	public static final int RESET_SUCCESS = 0;
	
	public class Bean {
		public String useid;
		public int iportype;
		public String iportname;
		public int usresult;
		public String msg;
	}
	
	public Bean usresult;

}
