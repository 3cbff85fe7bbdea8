/*
 * Tests ResponseUtils' string handling of server replies: the result code nested or flat and as
 * number or string, the message, text between two marks, and the date key.
 */
package com.sy.client.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ResponseUtilsTest {

	@Test
	public void readsTheCodeInBothShapesAsNumberOrString() {
		// Code 0 counts as success whether it sits in a nested usresult object or at the top
		// level, and whether it is written as 0 or "0".
		assertTrue(ResponseUtils.isResultOk("{\"usresult\":{\"usresult\":0,\"msg\":\"\"}}"));
		assertTrue(ResponseUtils.isResultOk("{\"usresult\":{\"usresult\":\"0\"}}"));
		assertTrue(ResponseUtils.isResultOk("{\"usresult\":0,\"msg\":\"\"}"));
		assertTrue(ResponseUtils.isResultOk("{\"usresult\":\"0\",\"msg\":\"\"}"));
		assertFalse(ResponseUtils.isResultOk("{\"usresult\":{\"usresult\":4,\"msg\":\"x\"}}"));
		assertFalse(ResponseUtils.isResultOk("{\"usresult\":\"1\"}"));
		// Non-JSON text and null both count as not ok.
		assertFalse(ResponseUtils.isResultOk("<html>502</html>"));
		assertFalse(ResponseUtils.isResultOk(null));
		// hasResult compares the top-level code with the given string, so 3 matches "3" but not
		// "0".
		assertTrue(ResponseUtils.hasResult("{\"usresult\":3,\"LianjiedanID\":7}", "3"));
		assertFalse(ResponseUtils.hasResult("{\"usresult\":3,\"LianjiedanID\":7}", "0"));
	}

	@Test
	public void extractsTheMessageAndTextBetweenMarks() {
		assertEquals("密码错误", ResponseUtils.extractMessage("{\"usresult\":{\"usresult\":4,\"msg\":\"密码错误\"}}"));
		assertEquals("无人接单", ResponseUtils.extractMessage("{\"usresult\":\"4\",\"msg\":\"无人接单\"}"));
		// A reply without msg gives "", not null.
		assertEquals("", ResponseUtils.extractMessage("{\"usresult\":0}"));
		String reply = "{\"usresult\":2,\"LianjiedanID\":42,\"msg\":\"\"}";
		// Returns the text after the start mark up to the next end mark, so "42" here. When the
		// start mark is missing the result is "".
		assertEquals("42", ResponseUtils.extractBetween(reply, "\"LianjiedanID\":", ","));
		assertEquals("", ResponseUtils.extractBetween("{\"usresult\":2}", "\"LianjiedanID\":", ","));
	}

	/** The key of the day, e.g. 15 March gives (15 + 2 + 1)^2 = 324. */
	@Test
	public void dateSquareIsDayPlusMonthPlusOneSquared() {
		// Reads the same calendar as the code, so the result could differ only if midnight passes
		// between the two reads.
		Calendar today = Calendar.getInstance();
		int n = today.get(Calendar.DAY_OF_MONTH) + today.get(Calendar.MONTH) + 1;
		assertEquals(String.valueOf(n * n), ResponseUtils.getDateSquareString());
	}
}
