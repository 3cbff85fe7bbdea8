/*
 * Parses a JSON string into an instance of the given class with a new Gson.
 */
package com.sy.client.util;

import com.google.gson.Gson;

public class JsonUtils {

	public static <T> T fromJson(String json, Class<T> objClass) {
		return new Gson().fromJson(json, objClass);
	}
}
