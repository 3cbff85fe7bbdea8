/*
 * Shared base that the API classes extend to reach httpUtils and userSession. In the JSON readers,
 * malformed JSON, missing keys and JSON null all read as absent, so the readers answer false or ""
 * instead of throwing.
 */
package com.sy.client.base;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.sy.client.center.model.UserSession;

import java.util.Calendar;

/**
 * Base of the requests: the shared HTTP client and session, and readers of the replies, which
 * come as {"usresult":{"usresult":0,"msg":".."}} or {"usresult":0,"msg":".."}, the code a number
 * or a string.
 */
public class ResponseUtils {

	public static HttpUtils httpUtils = new HttpUtils();

	/**
	 * Read once when the class loads; getSession never replaces its instance, so this is the same
	 * session the rest of the app uses.
	 */
	protected static UserSession userSession = BaseApplication.getSession();

	/** The reply's code is 0. */
	public static boolean isResultOk(String json) {
		return hasResult(json, "0");
	}

	public static boolean hasResult(String json, String code) {
		JsonElement result = get(parse(json), "usresult");
		// An object under usresult means the nested form, whose own usresult holds the code; a
		// primitive is taken as the code itself.
		if (result != null && result.isJsonObject()) {
			result = get(result, "usresult");
		}
		// trim lets " 0" match. For {"usresult":{"usresult":0}} the inner 0 reads as "0", so
		// isResultOk is true.
		return result != null && result.isJsonPrimitive() && code.equals(result.getAsString().trim());
	}

	/** The reply's "msg", or "" when it has none. */
	public static String extractMessage(String json) {
		JsonElement root = parse(json);
		JsonElement msg = get(root, "msg");
		if (msg == null) {
			msg = get(get(root, "usresult"), "msg");
		}
		return msg != null && msg.isJsonPrimitive() ? msg.getAsString() : "";
	}

	/** The text between the first start and the next end after it, or "". */
	public static String extractBetween(String s, String start, String end) {
		int from = s == null ? -1 : s.indexOf(start);
		// The search for end starts after start. For s "a[b]c", start "[" and end "]", from is 1
		// and to is 3, so the result is "b".
		int to = from < 0 ? -1 : s.indexOf(end, from + start.length());
		return to < 0 ? "" : s.substring(from + start.length(), to);
	}

	/** The community servers' access key: (day of month + month from 0 + 1) squared. */
	public static String getDateSquareString() {
		Calendar calendar = Calendar.getInstance();
		// MONTH counts from 0, so DATE 5 with MONTH 2 gives n = 8 and the key "64".
		int n = calendar.get(Calendar.DATE) + calendar.get(Calendar.MONTH) + 1;
		return n * n + "";
	}

	private static JsonElement parse(String json) {
		try {
			return JsonParser.parseString(json);
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static JsonElement get(JsonElement element, String name) {
		if (element == null || !element.isJsonObject()) {
			return null;
		}
		JsonElement value = ((JsonObject) element).get(name);
		return value == null || value.isJsonNull() ? null : value;
	}
}
