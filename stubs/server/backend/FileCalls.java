/*
 * Part of the back-end stand-in (see BackendServer): the file server (upload stores a file under
 * its md5, downloads returns it), the seed's pictures, and the friend-link pages it serves itself.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class FileCalls {
	private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");

	/** multipart fields size, md5, user (phone), password (md5 key), Img_url, type, port, file. */
	static void upload(BackendServer s, HttpExchange x) throws IOException {
		String type = x.getRequestHeaders().getFirst("Content-Type");
		int at = type == null ? -1 : type.indexOf("boundary=");
		Map<String, byte[]> parts = at < 0 ? new HashMap<String, byte[]>()
				: multipart(read(x.getRequestBody()), type.substring(at + 9).replace("\"", ""));
		try {
			BackendServer.User u = s.byPhone(text(parts, "user"));
			if (u == null || !u.md5.equalsIgnoreCase(text(parts, "password"))) {
				throw BackendServer.no("用户验证失败");
			}
			byte[] file = parts.get("file");
			if (file == null || file.length == 0) {
				throw BackendServer.no("没有收到文件");
			}
			String md5 = BackendServer.md5(file);
			if (!md5.equalsIgnoreCase(text(parts, "md5")) || !String.valueOf(file.length).equals(text(parts, "size"))) {
				throw BackendServer.no("文件校验失败");
			}
			s.files.put(md5, file);
			JsonObject o = BackendServer.result(0, "上传成功");
			o.addProperty("md5", md5);
			s.json(x, 200, o);
		} catch (BackendServer.Refused r) {
			s.json(x, 400, BackendServer.result(r.code, r.getMessage()));
		}
	}

	/** Index/downloads?Contractions=..&MD5=..: the bytes stored under that md5. */
	static void download(BackendServer s, HttpExchange x, Map<String, String> q) throws IOException {
		String md5 = q.get("MD5");
		byte[] file = md5 == null ? null : s.files.get(md5.trim().toLowerCase());
		if (file == null) {
			BackendServer.send(x, 404, "text/plain; charset=utf-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
		} else {
			boolean png = file.length > 1 && file[0] == (byte) 0x89 && file[1] == 'P';
			boolean jpeg = file.length > 1 && file[0] == (byte) 0xff && file[1] == (byte) 0xd8;
			BackendServer.send(x, 200, png ? "image/png" : jpeg ? "image/jpeg" : "application/octet-stream", file);
		}
	}

	/** The friend-link pages named by the seed's www addresses. */
	static void page(BackendServer s, HttpExchange x, String path) throws IOException {
		for (JsonObject link : s.friendLinks) {
			if (URI.create(BackendServer.s(link, "www")).getPath().equals(path)) {
				String title = BackendServer.s(link, "title");
				String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
						+ title + "</h1><p>" + BackendServer.s(link, "text") + "</p></body></html>";
				BackendServer.send(x, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
				return;
			}
		}
		BackendServer.send(x, 404, "text/plain; charset=utf-8", "没有这个页面".getBytes(StandardCharsets.UTF_8));
	}

	/** Stores a small checked PNG of that colour and returns its md5. */
	static String picture(BackendServer s, int rgb) {
		BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 120; y++) {
			for (int x = 0; x < 160; x++) {
				image.setRGB(x, y, (x / 20 + y / 20) % 2 == 0 ? rgb & 0xffffff : (rgb ^ 0x303030) & 0xffffff);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		String md5 = BackendServer.md5(out.toByteArray());
		s.files.put(md5, out.toByteArray());
		return md5;
	}

	private static Map<String, byte[]> multipart(byte[] body, String boundary) {
		Map<String, byte[]> parts = new HashMap<String, byte[]>();
		byte[] separator = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int at = find(body, separator, 0);
		while (at >= 0) {
			int head = at + separator.length;
			int data = find(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
			int next = data < 0 ? -1 : find(body, separator, data);
			if (next < 0) {
				break;
			}
			Matcher m = NAME.matcher(new String(body, head, data - head, StandardCharsets.ISO_8859_1));
			if (m.find()) {
				parts.put(m.group(1), Arrays.copyOfRange(body, data + 4, next - 2));
			}
			at = next;
		}
		return parts;
	}

	private static int find(byte[] data, byte[] what, int from) {
		outer:
		for (int k = from; k <= data.length - what.length; k++) {
			for (int j = 0; j < what.length; j++) {
				if (data[k + j] != what[j]) {
					continue outer;
				}
			}
			return k;
		}
		return -1;
	}

	private static String text(Map<String, byte[]> parts, String name) {
		byte[] v = parts.get(name);
		return v == null ? "" : new String(v, StandardCharsets.UTF_8).trim();
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		for (int n; (n = in.read(chunk)) != -1; ) {
			out.write(chunk, 0, n);
		}
		return out.toByteArray();
	}
}
