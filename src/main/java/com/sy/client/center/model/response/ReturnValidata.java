/*
 * Wraps the SMS-validation reply in a nested Bean holding the phone, a smsqueren value and the
 * status code.
 */
package com.sy.client.center.model.response;

public class ReturnValidata {
	public static final int US_RESULT_SUCCESS = 0;
	public static final int US_RESULT_FAIL = 1;
	
	public class Bean{
		public String phone; 
		public int iportype; 
		public int smsqueren; 
		public int usresult;
		public String iportname; 
		public String msg;
	}
	
	public Bean usresult;
	
}
