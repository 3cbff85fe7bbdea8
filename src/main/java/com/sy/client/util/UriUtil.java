/*
 * For content Uris the path comes from the media DATA column of the first row. It is null when the
 * query returns no cursor or no rows, and the cursor is closed either way.
 */
package com.sy.client.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a picked picture's Uri (file: or a media content: Uri).
 */
public class UriUtil {

	public static String getPath(Context context, Uri uri) {
		if (!"content".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}
}
