/*
 * Pairs a notice-list community entry with a title string.
 */
package com.sy.client.community.model.title;

import com.sy.client.community.model.response.ReturnNoticeTitle.Community;

public class NoticeTitle {
	public Community community;
	public String title;
}
