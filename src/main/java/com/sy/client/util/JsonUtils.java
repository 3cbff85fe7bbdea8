package com.sy.client.util;

public class JsonUtils {

	/**
	 * A new Gson per call; malformed JSON throws JsonSyntaxException.
	 */
	public static <T> T fromJson(String json, Class<T> objClass) {
		return new com.google.gson.Gson().fromJson(json, objClass);
	}
}
