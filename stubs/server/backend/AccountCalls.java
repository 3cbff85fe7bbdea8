/*
 * Part of the back-end stand-in (see BackendServer): the centre server's account calls
 * (/apis/Center*: SMS codes, register, log in and out, heartbeat, profile, coins, phone change).
 */
package backend;

import static backend.BackendServer.need;
import static backend.BackendServer.no;
import static backend.BackendServer.num;

import com.google.gson.JsonObject;

import java.util.Map;

final class AccountCalls {

	static boolean call(BackendServer s, String name, Map<String, String> q, JsonObject top, JsonObject us) {
		BackendServer.User u;
		switch (name) {
		case "CenterSmsRenzheng": {
			String phone = phone(q, "phone");
			int kind = num(q, "renzheng");
			if (kind < 0 || kind > 2) {
				throw no("参数无效：renzheng");
			}
			if (kind == 1 && s.byPhone(phone) != null) {
				throw no("该手机号已注册");
			}
			if (kind != 1 && s.byPhone(phone) == null) {
				throw no("该手机号尚未注册");
			}
			String code = String.valueOf(100000 + s.random.nextInt(900000));
			s.codes.put(phone, code);
			s.lastCodes.put(phone, code);
			// The code is only printed to standard output and kept in lastCodes for lastSmsCode,
			// so no text message reaches the phone, where the real centre server's SMS calls text
			// it.
			System.out.println("SMS to " + phone + ": " + code);
			us.addProperty("phone", phone);
			us.addProperty("msg", "验证码已发送");
			return true;
		}
		case "CenterRegisteruser": {
			String phone = phone(q, "phone");
			String code = need(q, "smsqueren");
			String md5 = md5(q, "password");
			if (s.byPhone(phone) != null) {
				throw no("该手机号已注册");
			}
			useCodes(s, phone, code, null, null);
			u = new BackendServer.User();
			u.userid = String.valueOf(s.nextUser++);
			u.phone = phone;
			u.md5 = md5;
			u.name = q.containsKey("name") ? q.get("name").trim() : "";
			s.users.add(u);
			us.addProperty("userid", u.userid);
			us.addProperty("msg", "注册成功");
			return true;
		}
		case "CenterSmsModifyPassword": {
			String phone = phone(q, "phone");
			String code = need(q, "smsqueren");
			String md5 = md5(q, "new_password");
			u = s.byPhone(phone);
			if (u == null) {
				throw no("该手机号尚未注册");
			}
			useCodes(s, phone, code, null, null);
			u.md5 = md5;
			us.addProperty("phone", phone);
			us.addProperty("msg", "密码修改成功");
			return true;
		}
		case "CenterLognin": {
			String phone = need(q, "Phone");
			String type = need(q, "logintype");
			String pswd = need(q, "Pswd");
			u = s.byPhone(phone);
			if ("0".equals(type)) {
				if (u == null || !u.md5.equalsIgnoreCase(pswd)) {
					throw new BackendServer.Refused(4, "手机号或密码错误");
				}
			} else if ("1".equals(type)) {
				if (u == null || !pswd.equals(s.codes.get(phone))) {
					throw new BackendServer.Refused(4, "手机号或验证码错误");
				}
				s.codes.remove(phone);
			} else {
				throw no("参数无效：logintype");
			}
			u.key = 100000 + s.random.nextInt(900000);
			us.addProperty("userid", u.userid);
			for (String server : new String[] {"CServerIP", "rentseverIP", "fileServerIP", "javaServerIP"}) {
				us.addProperty(server, BackendServer.HOST);
			}
			for (String port : new String[] {"CPort", "rentPort", "filePort", "javaPort"}) {
				us.addProperty(port, String.valueOf(BackendServer.PORT));
			}
			us.addProperty("AnzhuoKehuShengjiBanben", s.latest);
			us.addProperty("AnzhuoKehuShengjiTipBanben", s.recommended);
			us.addProperty("msg", "登录成功");
			us.addProperty("Pswd", u.md5);
			us.addProperty("ulaccesskey", u.key);
			return true;
		}
		case "centerkeepalive":
		case "centeroutlogin": {
			// the heartbeat names the user by phone, the logout by userid; both send the login's key
			boolean heartbeat = name.equals("centerkeepalive");
			String id = need(q, "userid");
			u = null;
			for (BackendServer.User each : s.users) {
				if (id.equals(heartbeat ? each.phone : each.userid)) {
					u = each;
				}
			}
			if (u == null) {
				throw no("用户不存在");
			}
			if (u.key == 0 || !need(q, "accessKey").equals(String.valueOf(u.key))) {
				throw new BackendServer.Refused(1, "登录已失效，您的账号可能已在别处登录");
			}
			if (!heartbeat) {
				u.key = 0;
			}
			us.addProperty("userid", id);
			us.addProperty("msg", heartbeat ? "在线" : "已退出登录");
			return true;
		}
		case "CenterGetUserInfo": {
			u = s.md5User(q, "userid", false);
			us.addProperty("useid", u.userid);
			JsonObject user = new JsonObject();
			user.addProperty("username", u.name);
			user.addProperty("userphone", u.phone);
			user.addProperty("usergender", u.gender);
			user.addProperty("useridcard", u.idcard);
			user.addProperty("userTouxiang", u.avatar);
			top.add("user", user);
			return true;
		}
		case "CenterModifyUserInfo": {
			u = s.md5User(q, "userid", false);
			String newName = q.get("Name"), idcard = q.get("Shenfenzheng"), sex = q.get("Sex"), img = q.get("ImgMD5");
			if (newName == null && idcard == null && sex == null && img == null) {
				throw no("没有要修改的资料");
			}
			if (sex != null && !sex.matches("[012]")) {
				throw no("性别无效");
			}
			if (idcard != null && !idcard.trim().matches("\\d{15}|\\d{17}[\\dXx]")) {
				throw no("身份证号码格式不正确");
			}
			if (img != null && !s.files.containsKey(img.trim().toLowerCase())) {
				throw no("头像图片尚未上传");
			}
			if (newName != null) {
				u.name = newName.trim();
			}
			if (idcard != null) {
				u.idcard = idcard.trim();
			}
			if (sex != null) {
				u.gender = Integer.parseInt(sex);
			}
			if (img != null) {
				u.avatar = img.trim().toLowerCase();
			}
			us.addProperty("useid", u.userid);
			us.addProperty("msg", "资料修改成功");
			return true;
		}
		case "CenterQuanbiQingqiu": {
			u = s.md5User(q, "userid", false);
			us.addProperty("userid", u.userid);
			us.addProperty("Quanbi", String.valueOf(u.coins));
			us.addProperty("QuanbiInfo", u.coinsInfo);
			return true;
		}
		case "CenterModifyPhoneNum": {
			u = s.md5User(q, "userid", false);
			String oldPhone = phone(q, "oldphonenum"), oldCode = need(q, "oldsmsqueren");
			String newPhone = phone(q, "newphonenum"), newCode = need(q, "Newsmsqueren");
			if (!oldPhone.equals(u.phone)) {
				throw no("原手机号码不正确");
			}
			if (s.byPhone(newPhone) != null) {
				throw no("新手机号码已被注册");
			}
			useCodes(s, oldPhone, oldCode, newPhone, newCode);
			u.phone = newPhone;
			u.key = 0;
			us.addProperty("useid", u.userid);
			us.addProperty("msg", "手机号码修改成功，请重新登录");
			return true;
		}
		default:
			return false;
		}
	}

	private static String phone(Map<String, String> q, String key) {
		String phone = need(q, key);
		if (!phone.matches("1\\d{10}")) {
			throw no("手机号码格式不正确");
		}
		return phone;
	}

	private static String md5(Map<String, String> q, String key) {
		String md5 = need(q, key);
		if (!md5.matches("[0-9a-fA-F]{32}")) {
			throw no("密码格式不正确");
		}
		return md5.toLowerCase();
	}

	/** Checks the SMS code of one phone (or of two) and uses them up. */
	private static void useCodes(BackendServer s, String phone, String code, String phone2, String code2) {
		if (!code.equals(s.codes.get(phone)) || phone2 != null && !code2.equals(s.codes.get(phone2))) {
			throw no("验证码错误");
		}
		s.codes.remove(phone);
		if (phone2 != null) {
			s.codes.remove(phone2);
		}
	}
}
