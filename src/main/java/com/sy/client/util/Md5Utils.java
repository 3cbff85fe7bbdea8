/*
 * Both digests go through hex, which pads to 32 digits, and each call gets a fresh MessageDigest,
 * so concurrent callers never share one.
 */
package com.sy.client.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Lower-case hex md5 of a string (UTF-8) or of a file's bytes.
 */
public class Md5Utils {

	public static String stringMd5(String text) {
		try {
			return hex(digest().digest(text.getBytes("UTF-8")));
		} catch (IOException e) {
			// Java guarantees UTF-8 support, so this catch only satisfies the checked exception.
			throw new IllegalStateException(e);
		}
	}

	/** null when the file cannot be read. */
	public static String fileMd5(File file) {
		MessageDigest md = digest();
		byte[] buffer = new byte[8192];
		try {
			InputStream in = new FileInputStream(file);
			try {
				// Reads 8 KiB at a time, so a large file never sits whole in memory; close runs in
				// finally even when a read fails.
				for (int n; (n = in.read(buffer)) != -1; ) {
					md.update(buffer, 0, n);
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
		return hex(md.digest());
	}

	private static MessageDigest digest() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String hex(byte[] bytes) {
		// Signum 1 keeps the value positive. A digest starting with byte 0x0f prints as "0f..."
		// only because %032x restores the leading zero that BigInteger drops.
		return String.format("%032x", new BigInteger(1, bytes));
	}
}
