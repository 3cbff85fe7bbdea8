/*
 * Stand-in for the app's back-end servers (the centre, community, java and file servers): one
 * small working server on 127.0.0.1:6588 that keeps its state in memory, starting from
 * stubs/seed.json. Replies have the shapes the app's model classes parse.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendServer {
	public static final int PORT = 6588;
	/**
	 * The login reply and the community list hand out this host and PORT for every server, so the
	 * app's later calls all come back to this one process rather than to separate centre,
	 * community, java and file servers.
	 */
	static final String HOST = "127.0.0.1";
	private static BackendServer running;

	static final class User {
		String userid, phone, md5, name = "", idcard = "", avatar = "", coinsInfo = "", channel;
		int gender, coins, key, followed;
		List<Integer> links = new ArrayList<Integer>();
		LinkedList<Integer> history = new LinkedList<Integer>();
	}

	static final class Call {
		int id, rating;
		String owner;
		double x, y;
		JsonObject agent;
		Date accepted, closed;
	}

	/** A refused call: its code and the message saying why. */
	static final class Refused extends RuntimeException {
		final int code;

		Refused(int code, String msg) {
			super(msg, null, false, false);
			this.code = code;
		}
	}

	final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	final Random random = new Random();
	final List<User> users = new ArrayList<User>();
	final Map<String, String> codes = new HashMap<String, String>();
	final Map<String, String> lastCodes = new ConcurrentHashMap<String, String>();
	final Map<String, Integer> received = new ConcurrentHashMap<String, Integer>();
	final Map<Integer, JsonObject> communities = new LinkedHashMap<Integer, JsonObject>();
	final List<JsonObject> declarations = new ArrayList<JsonObject>();
	final List<JsonObject> agents = new ArrayList<JsonObject>();
	final List<JsonObject> estates = new ArrayList<JsonObject>();
	final Map<Integer, JsonObject> rooms = new LinkedHashMap<Integer, JsonObject>();
	final List<JsonObject> friendLinks = new ArrayList<JsonObject>();
	final List<Call> calls = new ArrayList<Call>();
	final List<String> feedback = new ArrayList<String>();
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	final String[] pictures = new String[6];
	volatile int latest, recommended;
	int nextUser = 10001, nextDeclaration = 1, nextCall = 1;
	private HttpServer http;

	/** Fresh state from stubs/seed.json, listening on 127.0.0.1:6588. */
	public static synchronized BackendServer start() throws IOException {
		if (running != null) {
			running.stop();
		}
		BackendServer s = new BackendServer();
		s.http = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
		s.http.createContext("/", new HttpHandler() {
			public void handle(HttpExchange x) throws IOException {
				s.handle(x);
			}
		});
		s.http.start();
		running = s;
		return s;
	}

	public void stop() {
		http.stop(0);
		synchronized (BackendServer.class) {
			if (running == this) {
				running = null;
			}
		}
	}

	public String lastSmsCode(String phone) {
		return lastCodes.get(phone);
	}

	/** How many times the call of that name has come in. */
	public int received(String name) {
		return received.getOrDefault(name, 0);
	}

	public void setVersions(int latest, int recommended) {
		this.latest = latest;
		this.recommended = recommended;
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("Back-end stand-in on http://" + HOST + ":" + PORT + " (centre, community, java and file servers)");
		try {
			Thread.currentThread().join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private BackendServer() throws IOException {
		JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs", "seed.json")),
				StandardCharsets.UTF_8)).getAsJsonObject();
		latest = i(seed.getAsJsonObject("versions"), "latest");
		recommended = i(seed.getAsJsonObject("versions"), "recommended");
		for (User u : gson.fromJson(seed.get("users"), User[].class)) {
			users.add(u);
			nextUser = Math.max(nextUser, Integer.parseInt(u.userid) + 1);
		}
		for (JsonObject c : list(seed, "communities")) {
			communities.put(i(c, "id"), c);
		}
		for (JsonObject g : list(seed, "declarations")) {
			declarations.add(g);
			nextDeclaration = Math.max(nextDeclaration, i(g, "guaranteeid") + 1);
		}
		friendLinks.addAll(list(seed, "friendLinks"));
		for (int k = 0; k < pictures.length; k++) {
			pictures[k] = FileCalls.picture(this, 0x4070b0 + k * 0x231507);
		}
		for (JsonObject a : list(seed, "agents")) {
			a.addProperty("avatar", FileCalls.picture(this, 0xd08040 + i(a, "id") * 0x102030));
			agents.add(a);
		}
		JsonObject defaults = seed.getAsJsonObject("roomDefaults");
		int[] sellTypes = {2, 0, 1, 0};
		for (JsonObject e : list(seed, "estates")) {
			JsonObject agent = agent(i(e, "agent"));
			for (JsonElement each : e.remove("rooms").getAsJsonArray()) {
				JsonObject r = defaults.deepCopy();
				for (Map.Entry<String, JsonElement> f : each.getAsJsonObject().entrySet()) {
					r.add(f.getKey(), f.getValue());
				}
				int type = i(r, "roomType");
				r.addProperty("sellType", sellTypes[type]);
				r.addProperty("roomImg", pictures[type]);
				r.add("estate", e.get("id"));
				r.add("propertyname", e.get("propertyName"));
				r.add("regname", e.get("regname"));
				r.add("sectionname", e.get("sectionname"));
				r.add("poix", e.get("poix"));
				r.add("poiy", e.get("poiy"));
				r.add("jingjirenName", agent.get("name"));
				r.add("jingjirenphone", agent.get("phone"));
				rooms.put(i(r, "roomid"), r);
			}
			estates.add(e);
		}
	}

	private void handle(HttpExchange x) throws IOException {
		try {
			String path = x.getRequestURI().getPath();
			Map<String, String> q = query(x.getRequestURI().getRawQuery());
			if (path.startsWith("/apis/")) {
				api(x, path.substring(6), q, false);
			} else if (path.equals("/syWebserver/syAPI")) {
				api(x, q.get("iportype"), q, true);
			} else if (path.equals("/index.php/File/Upload/pc_upload")) {
				FileCalls.upload(this, x);
			} else if (path.equals("/index.php/File/Index/downloads")) {
				FileCalls.download(this, x, q);
			} else {
				FileCalls.page(this, x, path);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(x, 500, "text/plain; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
		} finally {
			x.close();
		}
	}

	/** The /apis/ calls nest the code ({"usresult":{"usresult":0,"msg":..},..}); syAPI and two others are flat. */
	private void api(HttpExchange x, String name, Map<String, String> q, boolean java) throws IOException {
		if (name != null) {
			received.merge(name, 1, Integer::sum);
		}
		boolean flat = java || "CenterSmsModifyPassword".equals(name) || "GetFriendLink".equals(name);
		JsonObject us = result(0, "");
		JsonObject top = envelope(us, flat);
		boolean known;
		try {
			known = name != null && (java ? JavaCalls.call(this, name, q, us)
					: AccountCalls.call(this, name, q, top, us) || CommunityCalls.call(this, name, q, top, us));
		} catch (Refused r) {
			top = envelope(result(r.code, r.getMessage()), flat);
			known = true;
		}
		json(x, known ? 200 : 404, known ? top : result(1, "没有这个接口：" + name));
	}

	private static JsonObject envelope(JsonObject us, boolean flat) {
		if (flat) {
			return us;
		}
		JsonObject top = new JsonObject();
		top.add("usresult", us);
		return top;
	}

	static JsonObject result(int code, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("usresult", code);
		o.addProperty("msg", msg);
		return o;
	}

	void json(HttpExchange x, int status, JsonObject o) throws IOException {
		send(x, status, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = x.getResponseBody();
		out.write(body);
		out.close();
	}

	static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int at = pair.indexOf('=');
				q.put(decode(at < 0 ? pair : pair.substring(0, at)), at < 0 ? "" : decode(pair.substring(at + 1)));
			}
		}
		return q;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- checks shared by the calls ----

	static Refused no(String msg) {
		return new Refused(1, msg);
	}

	static String need(Map<String, String> q, String key) {
		String v = q.get(key);
		if (v == null || v.trim().isEmpty()) {
			throw no("缺少参数：" + key);
		}
		return v.trim();
	}

	static int num(Map<String, String> q, String key) {
		try {
			return Integer.parseInt(need(q, key));
		} catch (NumberFormatException e) {
			throw no("参数无效：" + key);
		}
	}

	static double dbl(Map<String, String> q, String key) {
		try {
			return Double.parseDouble(need(q, key));
		} catch (NumberFormatException e) {
			throw no("参数无效：" + key);
		}
	}

	User byPhone(String phone) {
		for (User u : users) {
			if (u.phone.equals(phone)) {
				return u;
			}
		}
		return null;
	}

	/** The user that q[idKey] names (by phone or by userid, as that call sends it), keyed by md5(password). */
	User md5User(Map<String, String> q, String idKey, boolean byPhone) {
		String id = need(q, idKey);
		for (User u : users) {
			if (id.equals(byPhone ? u.phone : u.userid)) {
				if (!u.md5.equalsIgnoreCase(need(q, "accessKey"))) {
					throw no("身份验证失败，请重新登录");
				}
				return u;
			}
		}
		throw no("用户不存在");
	}

	JsonObject agent(int id) {
		for (JsonObject a : agents) {
			if (i(a, "id") == id) {
				return a;
			}
		}
		throw new IllegalStateException("seed: no agent " + id);
	}

	// ---- small helpers ----

	static List<JsonObject> list(JsonObject o, String key) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		if (o.has(key)) {
			for (JsonElement e : o.getAsJsonArray(key)) {
				l.add(e.getAsJsonObject());
			}
		}
		return l;
	}

	static int i(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? 0 : e.getAsInt();
	}

	static double d(JsonObject o, String key) {
		return o.get(key).getAsDouble();
	}

	static String s(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** Rows of one page (pages start at 1). */
	static JsonArray page(List<JsonObject> rows, int page, int size) {
		if (page < 1 || size < 1) {
			throw no("页码无效");
		}
		JsonArray a = new JsonArray();
		for (int k = (page - 1) * size; k < rows.size() && k < page * size; k++) {
			a.add(rows.get(k));
		}
		return a;
	}

	static String now() {
		return time(new Date());
	}

	static String time(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	static String md5(byte[] data) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
