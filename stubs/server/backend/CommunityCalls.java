/*
 * Part of the back-end stand-in (see BackendServer): the communities a user links and follows,
 * friend links (centre server), and a community server's notices, bills and repair declarations.
 */
package backend;

import static backend.BackendServer.i;
import static backend.BackendServer.need;
import static backend.BackendServer.no;
import static backend.BackendServer.num;
import static backend.BackendServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

final class CommunityCalls {

	static boolean call(BackendServer s, String name, Map<String, String> q, JsonObject top, JsonObject us) {
		BackendServer.User u;
		switch (name) {
		case "GetUseBindManagement": {
			u = s.md5User(q, "userid", true);
			JsonArray management = new JsonArray();
			for (int id : u.links) {
				management.add(info(s.communities.get(id), u));
			}
			us.addProperty("userid", u.phone);
			top.add("management", management);
			return true;
		}
		case "BingUser": {
			u = s.md5User(q, "userid", false);
			String typed = need(q, "guanxiuserid");
			JsonObject c = typed.matches("\\d{1,9}") ? s.communities.get(Integer.valueOf(typed)) : null;
			if (c == null) {
				throw no("没有编号为" + typed + "的小区");
			}
			if (u.links.contains(i(c, "id"))) {
				throw no("您已关联该小区");
			}
			u.links.add(i(c, "id"));
			us.addProperty("userid", u.userid);
			us.addProperty("guanxiuserid", String.valueOf(i(c, "id")));
			us.addProperty("Guanxiusername", s(c, "name"));
			us.addProperty("msg", "关联成功");
			return true;
		}
		case "SetMorenXiaoqu": {
			// Bquxiao 0 unlinks, 1 follows (one at a time), 2 unfollows
			u = s.md5User(q, "userid", false);
			int id = num(q, "Xiaoquid"), op = num(q, "Bquxiao");
			if (!u.links.contains(id)) {
				throw no("您未关联该小区");
			}
			if (op == 0) {
				u.links.remove(Integer.valueOf(id));
				u.followed = u.followed == id ? 0 : u.followed;
				us.addProperty("msg", "已取消关联");
			} else if (op == 1) {
				u.followed = id;
				us.addProperty("msg", "关注成功");
			} else if (op == 2 && u.followed == id) {
				u.followed = 0;
				us.addProperty("msg", "已取消关注");
			} else {
				throw no(op == 2 ? "您未关注该小区" : "参数无效：Bquxiao");
			}
			us.addProperty("userid", u.userid);
			return true;
		}
		case "GetMorenXiaoqu": {
			u = s.md5User(q, "userid", true);
			if (u.followed == 0) {
				throw no("您还没有关注的小区");
			}
			JsonArray management = new JsonArray();
			management.add(info(s.communities.get(u.followed), u));
			us.addProperty("userid", u.phone);
			top.add("management", management);
			return true;
		}
		case "GetFriendLink": {
			u = s.md5User(q, "userid", true);
			int id = num(q, "FriendID");
			for (JsonObject link : s.friendLinks) {
				if (i(link, "FriendID") == id) {
					us.addProperty("useid", u.phone);
					us.add("www", link.get("www"));
					return true;
				}
			}
			throw no("没有这个链接");
		}
		case "GetCenterGonggaoNotice":
		case "GetCenterGonggaoInfo":
		case "GetCenterZhangdanNotice":
		case "GetCenterZhangdanInfo":
		case "GetCenterGuaranteelist":
		case "JiekouCenterGuarantee":
			community(s, name, q, top, us);
			return true;
		default:
			return false;
		}
	}

	private static JsonObject info(JsonObject c, BackendServer.User u) {
		JsonObject o = new JsonObject();
		o.add("userid", c.get("id"));
		o.add("username", c.get("name"));
		o.addProperty("serverip", BackendServer.HOST);
		o.addProperty("serverport", BackendServer.PORT);
		o.addProperty("state", 1);
		o.add("Shuoming", c.get("intro"));
		o.addProperty("Guanzhu", u.followed == i(c, "id") ? 1 : 0);
		return o;
	}

	/** A community server's calls: the user by phone, the day's key, a community the user links. */
	private static void community(BackendServer s, String name, Map<String, String> q, JsonObject top, JsonObject us) {
		BackendServer.User u = s.byPhone(need(q, "userphone"));
		if (u == null) {
			throw no("用户不存在");
		}
		Calendar now = Calendar.getInstance();
		int day = now.get(Calendar.DATE) + now.get(Calendar.MONTH) + 1;
		if (!need(q, "accessKey").equals(String.valueOf(day * day))) {
			throw no("身份验证失败");
		}
		int id = num(q, "xiaoquID");
		JsonObject c = s.communities.get(id);
		if (c == null || !u.links.contains(id)) {
			throw no("您未关联该小区");
		}
		us.addProperty("xiaoquID", String.valueOf(id));
		us.addProperty("userphone", u.phone);
		List<JsonObject> rows = new ArrayList<JsonObject>();
		if (name.equals("GetCenterGonggaoNotice")) {
			for (JsonObject n : BackendServer.list(c, "notices")) {
				JsonObject row = new JsonObject();
				for (String key : new String[] {"communityserviceid", "communityservicetitle", "communityservicedate"}) {
					row.add(key, n.get(key));
				}
				rows.add(row);
			}
			top.add("communityservicelist", BackendServer.page(rows, num(q, "Yeshu"), num(q, "number")));
		} else if (name.equals("GetCenterGonggaoInfo")) {
			top.add("communityservicelist", one(c, "notices", "communityserviceid", num(q, "CommunityServiceId"), "公告不存在"));
		} else if (name.equals("GetCenterZhangdanNotice")) {
			for (JsonObject bill : BackendServer.list(c, "bills")) {
				JsonObject row = bill.deepCopy();
				row.remove("billlist");
				rows.add(row);
			}
			top.add("zhangdanlist", BackendServer.page(rows, num(q, "Yeshu"), num(q, "number")));
		} else if (name.equals("GetCenterZhangdanInfo")) {
			num(q, "TuisongID");
			num(q, "Zhangdantype");
			JsonArray bills = one(c, "bills", "zhangdanId", num(q, "zhangdanId"), "账单不存在");
			JsonArray list = bills.get(0).getAsJsonObject().getAsJsonArray("billlist").deepCopy();
			for (JsonElement e : list) {
				e.getAsJsonObject().addProperty("rentername", u.name);
				e.getAsJsonObject().addProperty("renterphone", u.phone);
			}
			top.add("billlist", list);
		} else if (name.equals("GetCenterGuaranteelist")) {
			for (JsonObject g : s.declarations) {
				if (s(g, "owner").equals(u.userid) && i(g, "community") == id) {
					rows.add(0, g);
				}
			}
			top.add("guaranteelist", BackendServer.page(rows, num(q, "Yeshu"), num(q, "number")));
		} else {
			declare(s, u, id, q, us);
		}
	}

	/** The one entry of c[listKey] whose idKey is id, as a list. */
	private static JsonArray one(JsonObject c, String listKey, String idKey, int id, String missing) {
		for (JsonObject o : BackendServer.list(c, listKey)) {
			if (i(o, idKey) == id) {
				JsonArray a = new JsonArray();
				a.add(o);
				return a;
			}
		}
		throw no(missing);
	}

	/** jiekouState 0 makes a declaration, 1 changes the user's one with that guaranteeid. */
	private static void declare(BackendServer s, BackendServer.User u, int community, Map<String, String> q, JsonObject us) {
		int state = num(q, "jiekouState"), id = num(q, "guaranteeid"), type = num(q, "picturesType");
		String title = need(q, "Pushtitle"), content = need(q, "pmContent");
		String md5 = q.containsKey("md5") ? q.get("md5").trim() : "";
		if (type != 2 && type != 3) {
			throw no("参数无效：picturesType");
		}
		for (String picture : md5.split(";")) {
			if (!picture.isEmpty() && !s.files.containsKey(picture.toLowerCase())) {
				throw no("图片尚未上传");
			}
		}
		JsonObject g = null;
		if (state == 0) {
			g = new JsonObject();
			g.addProperty("guaranteeid", s.nextDeclaration++);
			g.addProperty("owner", u.userid);
			g.addProperty("community", community);
			g.addProperty("pushtime", BackendServer.now());
			g.addProperty("pmbackContent", "");
			g.addProperty("pmState", 0);
			s.declarations.add(g);
			us.addProperty("msg", "提交成功，请等待物业处理");
		} else if (state == 1) {
			for (JsonObject each : s.declarations) {
				if (i(each, "guaranteeid") == id && s(each, "owner").equals(u.userid) && i(each, "community") == community) {
					g = each;
				}
			}
			if (g == null) {
				throw no("申报不存在");
			}
			if (i(g, "pmState") != 0) {
				throw no("该申报已处理，不能修改");
			}
			us.addProperty("msg", "修改成功");
		} else {
			throw no("参数无效：jiekouState");
		}
		g.addProperty("Pushtitle", title);
		g.addProperty("pmContent", content);
		g.addProperty("picturesType", type);
		g.addProperty("bmMd5", md5);
	}
}
