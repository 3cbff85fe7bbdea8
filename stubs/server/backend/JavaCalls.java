/*
 * Part of the back-end stand-in (see BackendServer): the java server's calls
 * (/syWebserver/syAPI?iportype=...): agents on the map and calling one, estates and rooms,
 * browsing and contact histories, feedback, the push channel.
 */
package backend;

import static backend.BackendServer.d;
import static backend.BackendServer.dbl;
import static backend.BackendServer.i;
import static backend.BackendServer.need;
import static backend.BackendServer.no;
import static backend.BackendServer.num;
import static backend.BackendServer.s;

import backend.BackendServer.Call;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Answers the java server's calls by name, filling the shared result object r and returning false
 * for names it does not handle. Every handled call except feedback first finds the user by phone
 * through md5User. It then reads or changes the server's shared agents, estates, rooms, calls and
 * per-user history. Calling an agent takes a sequence of calls: a state-0 poll opens a call, the
 * next state-0 poll gives it the nearest agent within 5 km, and state 1 closes it. Ratings and the
 * contact history read those same calls. Room lists filter by type, estate or map box, layout and
 * price band, then page 20 rows at a time.
 */
final class JavaCalls {
	private static final int PAGE = 20;
	/** Price bands of the roomZhujin codes 1-7: yuan for rent, hotel and capsule; 10k yuan to buy. */
	private static final double[] RENT_BANDS = {0, 500, 1000, 2000, 3000, 5000, 8000, Double.MAX_VALUE};
	private static final double[] BUY_BANDS = {0, 30, 80, 120, 200, 500, 800, Double.MAX_VALUE};

	static boolean call(BackendServer s, String name, Map<String, String> q, JsonObject r) {
		if (name.equals("JavaAppAddFankuiInfo09201")) {
			BackendServer.User u = s.md5User(q, "userid", false);
			num(q, "fankuitype");
			s.feedback.add(u.userid + ": " + need(q, "fankuiValue"));
			r.addProperty("msg", "反馈成功，谢谢您的意见");
			r.addProperty("userid", u.userid);
			return true;
		}
		if (!name.matches("Java\\w+09(10[1-9]|409)")) {
			return false; // not one of the calls below, which all name the user by phone
		}
		BackendServer.User u = s.md5User(q, "userid", true);
		if (name.equals("JavaAppGetJingjirenlistByDituXY09105")) {
			double[] box = box(q);
			JsonArray list = new JsonArray();
			for (JsonObject a : s.agents) {
				if (inside(box, a)) {
					JsonObject mark = new JsonObject();
					mark.add("poix", a.get("poix"));
					mark.add("poiy", a.get("poiy"));
					list.add(mark);
				}
			}
			r.add("Propertylist", list);
		} else if (name.equals("JavaAppHujiaoJingjirenByDituXY09106")) {
			callAgent(s, u, q, r);
		} else if (name.equals("JavaAppPingfenJingjirenHulian09107")) {
			int id = num(q, "LianjiedanID"), star = num(q, "Pingfen");
			Call c = null;
			for (Call each : s.calls) {
				if (each.id == id && each.owner.equals(u.userid) && each.agent != null) {
					c = each;
				}
			}
			if (c == null) {
				throw no("没有这次呼叫的记录");
			}
			if (star < 1 || star > 5) {
				throw no("评分无效");
			}
			c.rating = star;
			r.addProperty("msg", "评价成功，谢谢！");
		} else if (name.equals("JavaAppKehuGetJingjirenHulianHistory09108")) {
			int page = num(q, "Yeshu");
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (Call c : s.calls) {
				if (c.owner.equals(u.userid) && c.agent != null) {
					JsonObject row = new JsonObject();
					row.add("jingjirenPhone", c.agent.get("phone"));
					row.add("jingjirenName", c.agent.get("name"));
					row.addProperty("lianjiedanID", c.id);
					row.addProperty("lianjieTime", BackendServer.time(c.accepted));
					row.add("jingjirenTouxiangMD5", c.agent.get("avatar"));
					row.addProperty("jingjirenPingfen", c.rating);
					row.add("jingjrenID", c.agent.get("id"));
					long end = (c.closed == null ? new Date() : c.closed).getTime();
					row.addProperty("lianjieSecond", (end - c.accepted.getTime()) / 1000);
					rows.add(0, row);
				}
			}
			r.addProperty("userid", u.phone);
			r.addProperty("Yeshu", page);
			r.add("JingjirenList", BackendServer.page(rows, page, PAGE));
		} else if (name.equals("JavaAppGetRoomlistByDituXY09103")) {
			int type = roomType(q);
			double[] box = box(q);
			JsonArray list = new JsonArray();
			for (JsonObject e : s.estates) {
				int count = 0;
				for (JsonObject room : s.rooms.values()) {
					count += i(room, "estate") == i(e, "id") && i(room, "roomType") == type ? 1 : 0;
				}
				if (count > 0 && inside(box, e)) {
					JsonObject mark = new JsonObject();
					for (String key : new String[] {"id", "propertyName", "poix", "poiy"}) {
						mark.add(key, e.get(key));
					}
					mark.addProperty("roomCount", count);
					list.add(mark);
				}
			}
			r.add("Propertylist", list);
		} else if (name.equals("JavaAppGetRoomList09102")) {
			int estate = num(q, "PropertyId");
			boolean known = false;
			for (JsonObject e : s.estates) {
				known |= i(e, "id") == estate;
			}
			if (!known) {
				throw no("没有这个楼盘");
			}
			r.add("roomList", rooms(s, q, estate, null));
		} else if (name.equals("JavaAppGetRoomListByDituPoixy09109")) {
			r.add("Propertylist", rooms(s, q, 0, box(q)));
		} else if (name.equals("JavaAppGetRoomInfoByRoomID09104")) {
			int id = num(q, "roomid");
			JsonObject room = s.rooms.get(id);
			if (room == null) {
				throw no("房源不存在");
			}
			u.history.remove(Integer.valueOf(id));
			u.history.addFirst(id);
			JsonArray images = new JsonArray();
			for (String md5 : new String[] {s(room, "roomImg"), s.pictures[4 + id % 2]}) {
				JsonObject img = new JsonObject();
				img.addProperty("md5", md5);
				images.add(img);
			}
			r.add("roomInfo", room);
			r.add("imgList", images);
		} else if (name.equals("JavaAppGetRoomHistory09101")) {
			int type = roomType(q);
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (int id : u.history) {
				if (i(s.rooms.get(id), "roomType") == type) {
					rows.add(s.rooms.get(id));
				}
			}
			r.addProperty("userid", u.phone);
			r.add("roomList", BackendServer.page(rows, num(q, "PageNow"), PAGE));
		} else if (name.equals("JavaAddTuisongChannelIDInfo09409")) {
			u.channel = need(q, "ChannelID");
		} else {
			return false;
		}
		return true;
	}

	/**
	 * State 0 polls: with no open call one is opened (code 2); the next poll has the nearest agent
	 * within 5 km accept it (code 3, repeated while it lasts), or finds none (code 4). State 1 ends it.
	 */
	private static void callAgent(BackendServer s, BackendServer.User u, Map<String, String> q, JsonObject r) {
		int state = num(q, "State");
		double x = dbl(q, "Poix"), y = dbl(q, "Poiy");
		roomType(q);
		Call c = null;
		for (Call each : s.calls) {
			if (each.owner.equals(u.userid) && each.closed == null) {
				c = each;
			}
		}
		if (state == 1) {
			if (c == null) {
				throw no("没有进行中的呼叫");
			}
			c.closed = new Date();
			r.addProperty("msg", "呼叫已结束");
			return;
		}
		if (state != 0) {
			throw no("参数无效：State");
		}
		if (c == null) {
			c = new Call();
			c.id = s.nextCall++;
			c.owner = u.userid;
			c.x = x;
			c.y = y;
			s.calls.add(c);
			// the client reads the id as the text between "LianjiedanID": and the next comma
			r.addProperty("usresult", 2);
			r.remove("msg");
			r.addProperty("LianjiedanID", c.id);
			r.addProperty("msg", "正在呼叫附近的经纪人");
			return;
		}
		if (c.agent == null) {
			double best = 5;
			for (JsonObject a : s.agents) {
				double km = km(c.x, c.y, d(a, "poix"), d(a, "poiy"));
				if (km <= best) {
					best = km;
					c.agent = a;
				}
			}
			if (c.agent == null) {
				c.closed = new Date();
				throw new BackendServer.Refused(4, "附近暂时没有经纪人，请稍后再试");
			}
			c.accepted = new Date();
		}
		r.addProperty("usresult", 3);
		r.addProperty("msg", "经纪人已接单");
		r.addProperty("LianjiedanID", c.id);
		r.add("JingjirenName", c.agent.get("name"));
		r.add("JingjirenPhone", c.agent.get("phone"));
		r.add("JingjirenTouxiangMD5", c.agent.get("avatar"));
	}

	private static JsonArray rooms(BackendServer s, Map<String, String> q, int estate, double[] box) {
		int type = roomType(q), page = num(q, "PageNow"), huxing = num(q, "roomhuxing"), price = num(q, "roomZhujin");
		if (huxing < 0 || huxing > 5 || price < 0 || price > 7) {
			throw no("筛选条件无效");
		}
		double[] bands = type == 0 ? BUY_BANDS : RENT_BANDS;
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject room : s.rooms.values()) {
			double p = Double.parseDouble(s(room, "sellPrice"));
			if (i(room, "roomType") == type && (estate == 0 || i(room, "estate") == estate)
					&& (box == null || inside(box, room)) && layout(room, type, huxing)
					&& (price == 0 || p >= bands[price - 1] && p < bands[price])) {
				rows.add(room);
			}
		}
		return BackendServer.page(rows, page, PAGE);
	}

	/** roomhuxing: 1 一室, 2 一室一厅, 3 两室, 4 三室, 5 四室以上; for hotels the star level. */
	private static boolean layout(JsonObject room, int type, int huxing) {
		int shi = i(room, "shi"), ting = i(room, "ting");
		switch (huxing) {
		case 0:
			return true;
		case 1:
		case 2:
			return type == 2 ? i(room, "star") == huxing : shi == 1 && (ting > 0) == (huxing == 2);
		default:
			return type == 2 ? i(room, "star") == huxing : huxing == 5 ? shi >= 4 : shi == huxing - 1;
		}
	}

	private static int roomType(Map<String, String> q) {
		int type = num(q, "roomtype");
		if (type < 0 || type > 3) {
			throw no("参数无效：roomtype");
		}
		return type;
	}

	/** {minX, minY, maxX, maxY} of the four corners sent (X longitude, Y latitude). */
	private static double[] box(Map<String, String> q) {
		String[] xs = {"PoiLeftTopX", "PoiRightTopX", "PoiLeftbottmX", "PoiRightbottmX"};
		String[] ys = {"PoiLeftTopY", "PoiRightTopY", "PoiLeftbottmY", "PoiRightbottmpY"};
		double[] box = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
		for (int k = 0; k < 4; k++) {
			double x = dbl(q, xs[k]), y = dbl(q, ys[k]);
			box[0] = Math.min(box[0], x);
			box[1] = Math.min(box[1], y);
			box[2] = Math.max(box[2], x);
			box[3] = Math.max(box[3], y);
		}
		return box;
	}

	private static boolean inside(double[] box, JsonObject o) {
		double x = d(o, "poix"), y = d(o, "poiy");
		return x >= box[0] && y >= box[1] && x <= box[2] && y <= box[3];
	}

	private static double km(double x1, double y1, double x2, double y2) {
		double dy = (y2 - y1) * 111.2, dx = (x2 - x1) * 111.2 * Math.cos(Math.toRadians((y1 + y2) / 2));
		return Math.sqrt(dx * dx + dy * dy);
	}
}
