/*
 * Holds the password-reset reply flat, with usresult as a string matched against the two string
 * constants.
 */
package com.sy.client.center.model.response;

public class ReturnResetPsw {
	public static final String US_RESULT_SUCCESS = "0";
	public static final String US_RESULT_FAIL = "1";
	
	public String iportype;
	public String msg;
	public String phone;
	public String usresult;
}
