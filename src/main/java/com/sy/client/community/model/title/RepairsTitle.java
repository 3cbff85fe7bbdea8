/*
 * Pairs a repair order from the response with a title string, and is declared Serializable.
 */
package com.sy.client.community.model.title;

import com.sy.client.community.model.response.ReturnRepairs.Guarantee;

import java.io.Serializable;

public class RepairsTitle implements Serializable {
	public Guarantee guarantee;
	public String title;
}
