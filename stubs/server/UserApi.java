/*
 * Part of the back-end stand-in (BackEnd): the answers for user and settings screens, price alerts (part user-alert), computed from the request
 * and the data file.
 *
 * Verification codes are sent to nowhere: the stand-in keeps the code it made for a number (smsCode
 * reads it, for tests only). Registration, password reset and phone binding change the users of the
 * data file in memory. Price alerts are kept per user in memory.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class UserApi implements BackEnd.Api {

    /** The last verification code made for each number. */
    private static final Map<String, String> codes = new HashMap<>();
    /** The code of each number's last code login (autoLogin signs in again with its negative). */
    private static final Map<String, Integer> loginCodes = new HashMap<>();
    /** The price alerts of each user (name): goods id -> condition key -> value. */
    static final Map<String, Map<Integer, Map<String, Long>>> alarms = new HashMap<>();
    /** The feedback the users sent (contact, type, content, pictures), oldest first. */
    static final List<Map<String, String>> feedbacks = new ArrayList<>();
    private static final Random RANDOM = new Random();

    /** The verification code the stand-in made last for the number (tests only), or null. */
    public static String smsCode(String phone) {
        synchronized (codes) {
            return codes.get(phone);
        }
    }

    /** A new code of digits digits for the number, kept until it is used or replaced. */
    private static String newCode(String phone, int digits) {
        StringBuilder code = new StringBuilder();
        code.append(1 + RANDOM.nextInt(9));
        while (code.length() < digits) {
            code.append(RANDOM.nextInt(10));
        }
        synchronized (codes) {
            codes.put(phone, code.toString());
        }
        return code.toString();
    }

    /** Whether code is the one made last for the number; a matching code is used up. */
    private static boolean useCode(String phone, String code) {
        synchronized (codes) {
            if (phone == null || code == null || !code.trim().equals(codes.get(phone))) {
                return false;
            }
            codes.remove(phone);
            return true;
        }
    }

    /**
     * The level2 code login (nano 1000 with smsAuth): the user of that number with the code made
     * for it, or, with a negative code (autoLogin), the code of its last code login; else null.
     */
    static JsonObject smsSignIn(String phone, int code) {
        JsonObject u = BackEnd.user(phone);
        if (u == null) {
            return null;
        }
        synchronized (codes) {
            if (code > 0 && useCode(phone, String.valueOf(code))) {
                loginCodes.put(phone, code);
                return u;
            }
            Integer last = loginCodes.get(phone);
            return code < 0 && last != null && last == -code ? u : null;
        }
    }

    @Override
    public boolean web(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "/user/platformlogin/getloginsmscode":
                BackEnd.json(ex, loginSmsCode(q));
                return true;
            case "/user/PlatformLogin/GetSmsCode":
                BackEnd.json(ex, bindSmsCode(q));
                return true;
            case "/user/PlatformLogin/CheckSmsCode":
                BackEnd.json(ex, checkSmsCode(q));
                return true;
            case "/api/mobile/customer/CheckUsername":
                BackEnd.json(ex, checkUsername(q));
                return true;
            case "/api/mobile/customer/ValveLimite":
                BackEnd.json(ex, valveLimit(q));
                return true;
            case "/api/mobile/customer/GetVerificationCode":
                BackEnd.json(ex, registerCode(q));
                return true;
            case "/api/mobile/customer/MobileRegistration":
                BackEnd.json(ex, register(q));
                return true;
            case "/api/mobile/customer/GetForgetpwdVerificationCode":
                BackEnd.json(ex, resetCode(q));
                return true;
            case "/api/mobile/customer/ForgetpwdCheckAndChange":
                BackEnd.json(ex, resetPassword(q));
                return true;
            case "/user/customerService/Active":
                BackEnd.json(ex, privilegeCode(q));
                return true;
            case "/user/Feedback/SaveFeedback":
                BackEnd.json(ex, saveFeedback(q));
                return true;
            case "/2pt/yx/GetMobileUpdate":
                BackEnd.json(ex, mobileUpdate(q));
                return true;
            case "/zl3/api/client":
                BackEnd.json(ex, alertClient(q));
                return true;
            case "/zl3/alarm/get.aspx":
                BackEnd.json(ex, oldAlarmList(q));
                return true;
            case "/zl3/alarm/add.aspx":
                BackEnd.json(ex, oldAlarmAdd(q));
                return true;
            case "/zl3/alarm/delete.aspx":
                BackEnd.json(ex, oldAlarmDelete(q));
                return true;
            case "/zl3/alarm/log.aspx":
                BackEnd.json(ex, alarmLog(q));
                return true;
            case "/zl3/api/Notification":
                BackEnd.json(ex, notifications(q));
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean business(HttpExchange ex, String protocol, nano.BaseResponse.Base_Response base) throws IOException {
        if ("4501".equals(protocol)) {
            setAlarms(ex, base);
            return true;
        }
        if ("4601".equals(protocol)) {
            getAlarms(ex, base);
            return true;
        }
        if ("1100".equals(protocol)) {
            renewToken(ex, base);
            return true;
        }
        return false;
    }

    /**
     * 1100, the token renewal (TokenRenewalManager, when the app comes to the foreground): a token
     * that a login handed out, a user's or a guest's, is renewed; any other answers code 1.
     */
    private static void renewToken(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.ClassicsRenewalTokenRequest.ClassicsRenewalToken_Request in =
                nano.ClassicsRenewalTokenRequest.ClassicsRenewalToken_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        if (BackEnd.tokenUser(in.getToken()) == null) {
            base.result.setCode(1).setMsg("登录已失效，请重新登录");
        } else {
            base.result.setCode(0);
        }
        BackEnd.protoReply(ex, base, "ClassicsRenewalToken_Response", new nano.ClassicsRenewalTokenResponse.ClassicsRenewalToken_Response());
    }

    // ------------------------------------------------------------------ sign-in, codes, users

    private static JsonObject comResp(int code, String msg, JsonElement detail) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.addProperty("updateTime", System.currentTimeMillis());
        JsonObject out = new JsonObject();
        out.add("result", result);
        if (detail != null) {
            out.add("detail", detail);
        }
        return out;
    }

    private static JsonObject status(int status, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("message", message);
        return out;
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /** getloginsmscode (LoginAuthCodeActivity): a code for a registered number (accId). */
    private static JsonObject loginSmsCode(Map<String, String> q) {
        String phone = q.get("accId");
        if (!isPhone(phone)) {
            return comResp(1, "手机号格式不正确", null);
        }
        if (BackEnd.user(phone) == null) {
            return comResp(1, "该手机号尚未注册", null);
        }
        newCode(phone, 6);
        return comResp(0, "", new JsonObject());
    }

    /** GetSmsCode (bind and check phone screens): a code for any mobile number. */
    private static JsonObject bindSmsCode(Map<String, String> q) {
        String phone = q.get("phone");
        if (!isPhone(phone)) {
            return comResp(1, "手机号格式不正确", null);
        }
        newCode(phone, 6);
        return comResp(0, "", new JsonObject());
    }

    /**
     * CheckSmsCode: the code made for the number; with autoBind 1 the number is bound to the
     * signed-in user of the request's token (its phone login), unless another user holds it.
     */
    private static JsonObject checkSmsCode(Map<String, String> q) {
        String phone = q.get("phone");
        boolean bind = "1".equals(q.get("autoBind"));
        JsonObject u = BackEnd.tokenUser(q.get("emoneyToken"));
        if (bind && (u == null || u == BackEnd.GUEST)) {
            return comResp(1, "请先登录", null);
        }
        if (!useCode(phone, q.get("smsCode"))) {
            return comResp(1, "验证码错误", null);
        }
        if (bind) {
            JsonObject holder = BackEnd.user(phone);
            if (holder != null && holder != u) {
                return comResp(1, "该手机号已被其他账号绑定", null);
            }
            synchronized (BackEnd.data) {
                u.addProperty("phone", phone);
            }
        }
        return comResp(0, "", new JsonObject());
    }

    /** CheckUsername (RegisterActivity): status 0 for a number not yet registered, -2 else. */
    private static JsonObject checkUsername(Map<String, String> q) {
        String name = q.get("Username");
        if (BackEnd.user(name) != null) {
            return status(-2, "该手机号已注册，请直接登录");
        }
        return status(0, "");
    }

    /** ValveLimite: whether the code request needs a picture code (only when the app asks for it always). */
    private static JsonObject valveLimit(Map<String, String> q) {
        JsonObject d = new JsonObject();
        d.addProperty("needCatpcha", "true".equals(q.get("alwaysNeedCatpcha")));
        d.addProperty("base64Image", "");
        d.addProperty("responseClientId", "");
        d.addProperty("watermark", "");
        JsonObject out = status(0, "");
        out.add("data", d);
        return out;
    }

    /** GetVerificationCode (registration): a 4-digit code for a number not yet registered. */
    private static JsonObject registerCode(Map<String, String> q) {
        String name = q.get("Username");
        if (!isPhone(name)) {
            return status(-1, "手机号格式不正确");
        }
        if (BackEnd.user(name) != null) {
            return status(-2, "该手机号已注册");
        }
        newCode(name, 4);
        return status(0, "");
    }

    /**
     * MobileRegistration: with the code made for the number, a new user of that name and password
     * (no paid right, an empty watch list) joins the data file's users.
     */
    private static JsonObject register(Map<String, String> q) {
        String name = q.get("Username");
        String password = q.get("Password");
        if (BackEnd.user(name) != null) {
            return status(-2, "该手机号已注册");
        }
        if (password == null || password.length() < 6) {
            return status(-1, "密码至少6位");
        }
        if (!useCode(name, q.get("SmsVerifyCode"))) {
            return status(-1, "验证码错误");
        }
        BackEnd.addUser(name, password, name.substring(0, 3) + "****" + name.substring(7), 1,
                "http://ms.quotes.example/platform/bootimg/avatar.png?w=64&h=64");
        return status(0, "注册成功");
    }

    /** GetForgetpwdVerificationCode: a 4-digit code for a registered number. */
    private static JsonObject resetCode(Map<String, String> q) {
        String name = q.get("Username");
        if (BackEnd.user(name) == null) {
            return status(-1, "该手机号尚未注册");
        }
        newCode(name, 4);
        return status(0, "");
    }

    /** ForgetpwdCheckAndChange: with the code made for the number, its user's password becomes NewPassword. */
    private static JsonObject resetPassword(Map<String, String> q) {
        String name = q.get("Username");
        JsonObject u = BackEnd.user(name);
        if (u == null) {
            return status(-1, "该手机号尚未注册");
        }
        if (!useCode(name, q.get("SmsVerifyCode"))) {
            return status(-1, "验证码错误");
        }
        synchronized (BackEnd.data) {
            u.addProperty("password", q.get("NewPassword"));
        }
        return status(0, "密码已重置");
    }

    /**
     * customerService/Active (InvateCodeActivity): a privilege code would grant a paid right, and
     * this stand-in grants none: every code is refused (a guest is asked to sign in first).
     */
    private static JsonObject privilegeCode(Map<String, String> q) {
        JsonObject u = BackEnd.tokenUser(q.get("emoneyToken"));
        if (u == null || u == BackEnd.GUEST) {
            return comResp(1, "请先登录", null);
        }
        return comResp(2, "特权码" + q.get("code") + "无效或已被使用", null);
    }

    /** SaveFeedback: the feedback is kept (with the sender's contact); detail true. */
    private static JsonObject saveFeedback(Map<String, String> q) {
        String content = q.get("content");
        if (content == null || content.trim().isEmpty()) {
            return comResp(1, "内容不能为空", new com.google.gson.JsonPrimitive(false));
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("typeId", q.get("typeId"));
        f.put("content", content);
        f.put("contactInfo", q.get("contactInfo"));
        f.put("imgUrl", q.get("imgUrl"));
        synchronized (feedbacks) {
            feedbacks.add(f);
        }
        return comResp(0, "", new com.google.gson.JsonPrimitive(true));
    }

    /** GetMobileUpdate (AboutActivity): the newest version of the data file's versions for product se. */
    private static JsonObject mobileUpdate(Map<String, String> q) {
        JsonObject version = BackEnd.data.getAsJsonObject("versions").getAsJsonObject(String.valueOf(BackEnd.intOf(q.get("se"), -1)));
        JsonObject out = new JsonObject();
        if (version == null) {
            return out;
        }
        JsonObject v = new JsonObject();
        v.addProperty("n_maxVersion", version.get("max").getAsInt());
        v.addProperty("n_midVersion", version.get("mid").getAsInt());
        v.addProperty("n_minVersion", version.get("min").getAsInt());
        v.addProperty("Info", version.get("info").getAsString());
        v.addProperty("URL", version.get("url").getAsString());
        out.add("updateVersion", v);
        return out;
    }

    // ------------------------------------------------------------------ price alerts (level2)

    /** The user (name) a level2 alert request's token stands for; null for a guest or an unknown token. */
    private static String alarmUser(String token) {
        JsonObject u = BackEnd.tokenUser(token);
        return u == null || u == BackEnd.GUEST ? null : u.get("name").getAsString();
    }

    static Map<Integer, Map<String, Long>> alarmsOf(String name) {
        synchronized (alarms) {
            return alarms.computeIfAbsent(name, k -> new LinkedHashMap<>());
        }
    }

    /**
     * 4501 (AlertSetVM, AlertListVM): each goods of the request gets the conditions it carries in
     * place of the ones it had; a goods without conditions loses its alerts. Goods the data file
     * doesn't know are refused.
     */
    private static void setAlarms(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.SetAlarmRequest.SetAlarm_Request in =
                nano.SetAlarmRequest.SetAlarm_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        String name = alarmUser(in.getToken());
        nano.SetAlarmResponse.SetAlarm_Response out = new nano.SetAlarmResponse.SetAlarm_Response();
        out.input = in;
        if (name == null) {
            base.result.setCode(1).setMsg("请先登录");
            BackEnd.protoReply(ex, base, "SetAlarm_Response", out);
            return;
        }
        for (nano.SetAlarmRequest.SetAlarm_Request.Goods_Condition g : in.alarm) {
            if (BackEnd.stock(g.getId()) == null) {
                base.result.setCode(-1).setMsg("不支持的股票" + g.getId());
                BackEnd.protoReply(ex, base, "SetAlarm_Response", out);
                return;
            }
        }
        Map<Integer, Map<String, Long>> mine = alarmsOf(name);
        synchronized (alarms) {
            for (nano.SetAlarmRequest.SetAlarm_Request.Goods_Condition g : in.alarm) {
                if (g.cond == null || g.cond.length == 0) {
                    mine.remove(g.getId());
                    continue;
                }
                Map<String, Long> conds = new LinkedHashMap<>();
                for (nano.SetAlarmRequest.SetAlarm_Request.Goods_Condition.Condition c : g.cond) {
                    conds.put(c.getKey(), c.getValue());
                }
                mine.put(g.getId(), conds);
            }
        }
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "SetAlarm_Response", out);
    }

    /** 4601: the user's alerts (only those of the asked stocks, if any), each with its goods' name and code. */
    private static void getAlarms(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.GetAlarmRequest.GetAlarm_Request in =
                nano.GetAlarmRequest.GetAlarm_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        String name = alarmUser(in.getToken());
        nano.GetAlarmResponse.GetAlarm_Response out = new nano.GetAlarmResponse.GetAlarm_Response();
        if (name == null) {
            base.result.setCode(1).setMsg("请先登录");
            BackEnd.protoReply(ex, base, "GetAlarm_Response", out);
            return;
        }
        List<Integer> asked = new ArrayList<>();
        for (int id : in.stock == null ? new int[0] : in.stock) {
            asked.add(id);
        }
        List<nano.GetAlarmResponse.GetAlarm_Response.Goods_Condition> list = new ArrayList<>();
        synchronized (alarms) {
            for (Map.Entry<Integer, Map<String, Long>> e : alarmsOf(name).entrySet()) {
                JsonObject s = BackEnd.stock(e.getKey());
                if (s == null || !asked.isEmpty() && !asked.contains(e.getKey())) {   // null: the older one-key alert (-11)
                    continue;
                }
                nano.GetAlarmResponse.GetAlarm_Response.Goods_Condition g = new nano.GetAlarmResponse.GetAlarm_Response.Goods_Condition()
                        .setId(e.getKey()).setName(s.get("name").getAsString()).setCode(s.get("code").getAsString())
                        .setExchange(s.get("exchange").getAsInt()).setCategory(s.get("category").getAsLong());
                List<nano.GetAlarmResponse.GetAlarm_Response.Goods_Condition.Condition> conds = new ArrayList<>();
                for (Map.Entry<String, Long> c : e.getValue().entrySet()) {
                    conds.add(new nano.GetAlarmResponse.GetAlarm_Response.Goods_Condition.Condition().setKey(c.getKey()).setValue(c.getValue()));
                }
                g.cond = conds.toArray(new nano.GetAlarmResponse.GetAlarm_Response.Goods_Condition.Condition[0]);
                list.add(g);
            }
        }
        out.output = list.toArray(new nano.GetAlarmResponse.GetAlarm_Response.Goods_Condition[0]);
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "GetAlarm_Response", out);
    }

    // ------------------------------------------------------------------ price alerts (older screens, push)

    /** The older screens' alert id (idx) of a user: "A" and the user id. */
    private static String alertId(JsonObject u) {
        return "A" + u.get("userId").getAsLong();
    }

    /** The user (name) an alert id stands for, or null. */
    private static String alertIdUser(String idx) {
        for (JsonElement e : BackEnd.data.getAsJsonArray("users")) {
            if (alertId(e.getAsJsonObject()).equals(idx)) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }

    private static JsonObject idxReply(String idx, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("idx", idx);
        out.addProperty("m", message);
        return out;
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /**
     * api/client (YMAlertPush): the alert id of the user whose older login's session the request
     * carries (sessionData); -1 for a session no login handed out.
     */
    private static JsonObject alertClient(Map<String, String> q) {
        String name;
        synchronized (BackEnd.sessions) {
            name = BackEnd.sessions.get(BackEnd.intOf(q.get("sessionData"), -1));
        }
        JsonObject u = name == null ? null : BackEnd.user(name);
        JsonObject d = new JsonObject();
        d.addProperty("idx", u == null ? "-1" : alertId(u));
        JsonObject out = new JsonObject();
        out.add("data", d);
        out.addProperty("updatetime", now());
        return out;
    }

    /** A level2 condition map as the older screens' alert record (s, n, p1, p2 in yuan, p5/p6 as fractions, nt). */
    private static JsonObject oldAlarm(int goods, Map<String, Long> conds) {
        JsonObject s = BackEnd.stock(goods);
        JsonObject o = new JsonObject();
        o.addProperty("s", goods);
        o.addProperty("n", s == null ? "" : s.get("name").getAsString());
        o.addProperty("t", 0);
        if (conds.containsKey("6|>=")) {
            o.addProperty("p1", conds.get("6|>=") / 10000d);
        }
        if (conds.containsKey("6|<=")) {
            o.addProperty("p2", conds.get("6|<=") / 10000d);
        }
        if (conds.containsKey("85|>=")) {
            o.addProperty("p5", conds.get("85|>=") / 10000d);
        }
        if (conds.containsKey("85|<=")) {
            o.addProperty("p6", -conds.get("85|<=") / 10000d);
        }
        if (conds.containsKey("nt")) {
            o.addProperty("nt", conds.get("nt"));
        }
        return o;
    }

    /**
     * get.aspx: the alerts of the idx's user: the asked stock's, or the one-key alert's ("-11") if asked;
     * none asked, the stocks' alerts (not the one-key alert).
     */
    private static JsonObject oldAlarmList(Map<String, String> q) {
        String idx = q.get("idx");
        String name = alertIdUser(idx);
        if (name == null) {
            return idxReply("-1", "预警用户无效");
        }
        int stock = BackEnd.intOf(q.get("stock"), 0);
        JsonArray list = new JsonArray();
        synchronized (alarms) {
            for (Map.Entry<Integer, Map<String, Long>> e : alarmsOf(name).entrySet()) {
                if (stock == 0 ? e.getKey() != -11 : stock == e.getKey()) {
                    list.add(oldAlarm(e.getKey(), e.getValue()));
                }
            }
        }
        JsonObject out = idxReply(idx, "");
        out.add("o", list);
        return out;
    }

    private static Long fraction(String v) {
        try {
            return v == null || v.isEmpty() ? null : Math.round(Double.parseDouble(v) * 10000);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * add.aspx (AlertSettingAty, AlertSetupFrag): the stock's alert (p1 rise price, p2 fall price,
     * p5/p6 the day's rise and fall as fractions, nt the news kinds) in place of the one it had;
     * appStocks gets the same day and news alert on each of its stocks. "-11" is the one-key alert
     * of the whole watch list. A stock the data file doesn't know is refused.
     */
    private static JsonObject oldAlarmAdd(Map<String, String> q) {
        String idx = q.get("idx");
        String name = alertIdUser(idx);
        if (name == null) {
            return idxReply("-1", "预警用户无效");
        }
        int stock = BackEnd.intOf(q.get("stock"), 0);
        if (stock != -11 && BackEnd.stock(stock) == null) {
            return idxReply("-1", "不支持的股票" + q.get("stock"));
        }
        Map<String, Long> conds = new LinkedHashMap<>();
        Long p1 = fraction(q.get("p1"));
        Long p2 = fraction(q.get("p2"));
        Long p5 = fraction(q.get("p5"));
        Long p6 = fraction(q.get("p6"));
        if (p1 != null) {
            conds.put("6|>=", p1);
        }
        if (p2 != null) {
            conds.put("6|<=", p2);
        }
        if (p5 != null) {
            conds.put("85|>=", p5);
        }
        if (p6 != null) {
            conds.put("85|<=", -p6);
        }
        if (q.get("nt") != null) {
            conds.put("nt", (long) BackEnd.intOf(q.get("nt"), 0));
        }
        Map<Integer, Map<String, Long>> mine = alarmsOf(name);
        synchronized (alarms) {
            mine.put(stock, conds);
            for (String other : q.getOrDefault("appStocks", "").split(",")) {
                int id = BackEnd.intOf(other.trim(), 0);
                if (id != stock && BackEnd.stock(id) != null) {
                    Map<String, Long> same = new LinkedHashMap<>(conds);
                    same.remove("6|>=");
                    same.remove("6|<=");
                    mine.put(id, same);
                }
            }
        }
        return idxReply(idx, "预警设置成功");
    }

    /** delete.aspx (AlertDeleteFrag): the alerts of the listed stocks (stock, comma-separated) go. */
    private static JsonObject oldAlarmDelete(Map<String, String> q) {
        String idx = q.get("idx");
        String name = alertIdUser(idx);
        if (name == null) {
            return idxReply("-1", "预警用户无效");
        }
        Map<Integer, Map<String, Long>> mine = alarmsOf(name);
        synchronized (alarms) {
            for (String id : q.getOrDefault("stock", "").split(",")) {
                mine.remove(BackEnd.intOf(id.trim(), 0));
            }
        }
        return idxReply(idx, "删除成功");
    }

    /** The alerts found reached, per user (name), in the order found; each a log.aspx record with its own idx. */
    private static final Map<String, List<JsonObject>> reached = new HashMap<>();
    private static int reachedId = 1000;

    /** The text of a reached condition of a stock, or null when it isn't reached at the data file's price. */
    private static String reachedText(JsonObject s, String key, long value) {
        double price = s.get("price").getAsDouble();
        double preClose = s.get("preClose").getAsDouble();
        long change = Math.round((price - preClose) * 10000 / preClose);
        String name = s.get("name").getAsString();
        switch (key) {
            case "6|>=":
                return price * 10000 >= value ? name + "股价涨到" + value / 10000d + "元，现价" + price + "元" : null;
            case "6|<=":
                return price * 10000 <= value ? name + "股价跌到" + value / 10000d + "元，现价" + price + "元" : null;
            case "85|>=":
                return change >= value ? name + "日涨幅达到" + value / 100d + "%" : null;
            case "85|<=":
                return change <= value ? name + "日跌幅达到" + (-value / 100d) + "%" : null;
            case "70|=1":
                return Math.round(price * 100) >= Math.round(preClose * 110) ? name + "涨停" : null;
            case "70|=-1":
                return Math.round(price * 100) <= Math.round(preClose * 90) ? name + "跌停" : null;
            default:
                return null;
        }
    }

    /**
     * The user's reached alerts: each condition that holds at its stock's price in the data file
     * is logged once (while it stays set).
     */
    private static List<JsonObject> reachedOf(String name) {
        synchronized (alarms) {
            List<JsonObject> log = reached.computeIfAbsent(name, k -> new ArrayList<>());
            for (Map.Entry<Integer, Map<String, Long>> e : alarmsOf(name).entrySet()) {
                JsonObject s = BackEnd.stock(e.getKey());
                if (s == null) {
                    continue;
                }
                for (Map.Entry<String, Long> c : e.getValue().entrySet()) {
                    String text = reachedText(s, c.getKey(), c.getValue());
                    String key = e.getKey() + c.getKey() + c.getValue();
                    boolean logged = false;
                    for (JsonObject r : log) {
                        logged |= key.equals(r.get("_key").getAsString());
                    }
                    if (text == null || logged) {
                        continue;
                    }
                    JsonObject r = new JsonObject();
                    r.addProperty("_key", key);
                    r.addProperty("idx", ++reachedId);
                    r.addProperty("b", now());
                    r.addProperty("m", text);
                    r.addProperty("sm", text);
                    r.addProperty("pt", 1);
                    r.addProperty("p1", s.get("price").getAsDouble());
                    r.addProperty("s", e.getKey());
                    r.addProperty("n", s.get("name").getAsString());
                    r.addProperty("u", "emstockl2://alarm/add?goods=" + e.getKey());
                    log.add(r);
                }
            }
            return new ArrayList<>(log);
        }
    }

    /**
     * log.aspx (AlertQueryFrag, YMAlertPush): the idx's user's reached alerts, newest first; only
     * the asked stock's if one is asked, only those above maxIdx or below minIdx if asked.
     */
    private static JsonObject alarmLog(Map<String, String> q) {
        String idx = q.get("idx");
        String name = alertIdUser(idx);
        if (name == null) {
            return idxReply("-1", "预警用户无效");
        }
        int stock = BackEnd.intOf(q.get("stock"), 0);
        int maxIdx = BackEnd.intOf(q.get("maxIdx"), 0);
        int minIdx = BackEnd.intOf(q.get("minIdx"), Integer.MAX_VALUE);
        JsonArray list = new JsonArray();
        List<JsonObject> log = reachedOf(name);
        for (int i = log.size() - 1; i >= 0; i--) {
            JsonObject r = log.get(i).deepCopy();
            int id = r.get("idx").getAsInt();
            if ((stock == 0 || stock == r.get("s").getAsInt()) && id > maxIdx && id < minIdx) {
                r.remove("_key");
                list.add(r);
            }
        }
        JsonObject out = idxReply(idx, "");
        out.addProperty("np", 0);
        out.add("o", list);
        return out;
    }

    /**
     * api/Notification (YMAlertPush): the idx's user's reached alerts found after date (the
     * updatetime the app kept from the last answer), as notifications that open the alert page.
     */
    private static JsonObject notifications(Map<String, String> q) {
        String name = alertIdUser(q.get("idx"));
        String since = q.getOrDefault("date", "");
        if (since.contains("%") || since.contains("+")) {    // the app encodes the date itself too
            try {
                since = java.net.URLDecoder.decode(since, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        JsonArray list = new JsonArray();
        if (name != null) {
            for (JsonObject r : reachedOf(name)) {
                if (r.get("b").getAsString().compareTo(since) < 0) {
                    continue;
                }
                JsonObject n = new JsonObject();
                n.addProperty("id", "alert" + r.get("idx").getAsInt() + "1");
                n.addProperty("actionLink", r.get("u").getAsString());
                n.addProperty("displayType", 1);
                n.addProperty("title", r.get("m").getAsString());
                JsonObject etc = new JsonObject();
                etc.addProperty("summary", r.get("sm").getAsString());
                etc.addProperty("stockId", r.get("s").getAsString());
                n.add("etc", etc);
                list.add(n);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("refreshInterval", 60);
        d.add("list", list);
        JsonObject out = new JsonObject();
        out.add("data", d);
        out.addProperty("updatetime", now());
        return out;
    }
}
