/*
 * Each picture is decoded at full size first and only then scaled, so memory use follows the
 * source file, not the target size.
 */
package com.sy.client.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Pictures decoded and scaled to a size; a width or height of 0 keeps the picture's own size.
 */
public class BitmapUtil {

	/** A BitmapDrawable, or null when the file is no picture. */
	public static Drawable getScaledDrawable(String path, int width, int height) {
		return toDrawable(ContextUtils.getResources(), BitmapFactory.decodeFile(path), width, height);
	}

	public static Drawable getScaledResourceDrawable(Resources res, int id, int width, int height) {
		Bitmap bitmap = BitmapFactory.decodeResource(res, id);
		// decodeResource gives null for resources that are not bitmaps, such as XML drawables;
		// those are returned through getDrawable, unscaled.
		return bitmap == null ? res.getDrawable(id) : toDrawable(res, bitmap, width, height);
	}

	private static Drawable toDrawable(Resources res, Bitmap bitmap, int width, int height) {
		if (bitmap == null) {
			return null;
		}
		if (width > 0 && height > 0) {
			// The new size ignores the aspect ratio: a 400 by 400 picture asked for at 200 by 100
			// comes out squashed to exactly 200 by 100.
			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
		}
		return new BitmapDrawable(res, bitmap);
	}
}
