/*
 * Pairs a billing item from the response with a title string, and is declared Serializable.
 */
package com.sy.client.community.model.title;

import com.sy.client.community.model.response.ReturnBillingTitle;

import java.io.Serializable;

public class BillingTitle implements Serializable {
	public ReturnBillingTitle.Billing billing;	
	public String title;
}
