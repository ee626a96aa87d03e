/*
 * Part of the back-end stand-in (BackEnd): the answers for the older account and system screens of
 * cn.galvizo.aty.syst (part start-home), computed from the request and the data file. The account
 * services (registration, password change and recovery, phone binding, profile, head image), the
 * sign-in and experience logs, the coin tasks and privilege catalogue, the recommend and feedback
 * pages, and the purchase checks (expiry list, activation cards, card secrets), which answer for an
 * unpaid user: no card is accepted.
 * What the screens post (a new user, a password, a bound phone, a profile, a sign-in, a head image,
 * feedback) is kept in memory for the rest of the run. The text messages the services send (SMS
 * codes, captchas) are kept in sent(), the phone's (or captcha's) inbox.
 * Account names and phone numbers come RSA-encrypted with the app's certificate (RSAHelper,
 * src/main/assets/public_key.der); the stand-in reads them with its private half, kept beside this
 * file (stubs/server/private_key.der, read from the working directory like the data file).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public final class AccountApi implements BackEnd.Api {

    private static final String KEY = "stubs/server/private_key.der";
    /** The paths that the level2 registration screens ask too. */
    private static final List<String> SHARED = java.util.Arrays.asList("/api/mobile/customer/CheckUsername",
            "/api/mobile/customer/ValveLimite", "/api/mobile/customer/GetVerificationCode",
            "/api/mobile/customer/MobileRegistration");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The last code sent to a phone number or shown in a captcha (its client id). */
    private static final Map<String, String> sent = new java.util.concurrent.ConcurrentHashMap<>();
    /** How many codes each phone number was sent. */
    private static final Map<String, Integer> sends = new HashMap<>();
    /** A user's account data (accounts of the data file, changed in memory), by user name. */
    private static final Map<String, JsonObject> accounts = new HashMap<>();
    /** The head images uploaded, by user name. */
    private static final Map<String, byte[]> heads = new HashMap<>();
    /** The feedback received. */
    static final List<JsonObject> feedback = new ArrayList<>();

    /**
     * The last SMS code the stand-in sent to a phone number, or the text of the captcha of a
     * client id: what the user reads on the phone or the picture. Null when none was sent.
     */
    public static String sent(String to) {
        return sent.get(to);
    }

    @Override
    public boolean web(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        // the level2 screens' registration (UserApi) asks the same paths with the names in plain text
        if (SHARED.contains(path) && decrypt(q.containsKey("Username") ? q.get("Username") : q.get("username")) == null) {
            return false;
        }
        synchronized (BackEnd.data) {
            switch (path) {
                case "/api/mobile/customer/CheckUsername":
                    BackEnd.json(ex, checkUsername(q));
                    return true;
                case "/api/mobile/customer/ValveLimite":
                    BackEnd.json(ex, valveLimit(q));
                    return true;
                case "/api/mobile/customer/GetVerificationCode":
                    BackEnd.json(ex, registrationCode(q));
                    return true;
                case "/api/mobile/catpcha/entity":
                    BackEnd.json(ex, captcha(q));
                    return true;
                case "/api/mobile/customer/MobileRegistration":
                case "/api/mobile/customer/UsernameRegistration":
                    BackEnd.json(ex, register(q, path.endsWith("MobileRegistration")));
                    return true;
                case "/api/mobile/customer/GetTwoUserVerificationCode":
                    BackEnd.json(ex, bindCode(q));
                    return true;
                case "/api/mobile/customer/TwoUserMerge":
                    BackEnd.json(ex, bindPhone(q));
                    return true;
                case "/api/mobile/customer/ChangePassowrd":
                    BackEnd.json(ex, changePassword(q));
                    return true;
                case "/api/mobile/customer/CheckForgetpwdUserName":
                    BackEnd.json(ex, checkPhoneOfUser(q));
                    return true;
                case "/api/mobile/customer/EmailRecoveryPassword":
                    BackEnd.json(ex, emailRecovery(q));
                    return true;
                case "/api/mobile/customer/QaRecoveryPassword":
                    BackEnd.json(ex, answerRecovery(q));
                    return true;
                case "/api/mobile/customer/GetResetPasswordCode":
                    BackEnd.json(ex, resetCode(q));
                    return true;
                case "/api/mobile/customer/ResetPasswordByPhone":
                    BackEnd.json(ex, resetPassword(q));
                    return true;
                case "/platform/user/getinfo":
                    BackEnd.json(ex, profile(headerUser(ex)));
                    return true;
                case "/platform/user/improve":
                    BackEnd.json(ex, improve(headerUser(ex), q));
                    return true;
                case "/api/mobile/customer/UploadHeadImage":
                    BackEnd.json(ex, uploadHead(ex, q));
                    return true;
                case "/platform/signin/sign":
                    BackEnd.json(ex, signIn(headerUser(ex)));
                    return true;
                case "/platform/signin/log":
                    BackEnd.json(ex, signInLog(headerUser(ex), q));
                    return true;
                case "/platform/config/adv":
                    BackEnd.json(ex, ads(q));
                    return true;
                case "/api/mobile/customer/GetExpLogs":
                    BackEnd.json(ex, expLogs(headerUser(ex), q));
                    return true;
                case "/platform/usertask/items":
                    BackEnd.json(ex, tasks(headerUser(ex)));
                    return true;
                case "/api/mobile/shop/PrivilegeCatalog":
                    BackEnd.json(ex, privileges(headerUser(ex)));
                    return true;
                case "/api/mobile/shop/Experiences":
                    BackEnd.json(ex, experiences(headerUser(ex)));
                    return true;
                case "/platform/config/GetRecommendConfig":
                    BackEnd.json(ex, recommend(q));
                    return true;
                case "/platform/NewbieSkill/FeedbackWrite":
                    feedback(ex, headerUser(ex), q);
                    return true;
                case "/2pt/jhm/actKey":
                    BackEnd.json(ex, activationKey(q));
                    return true;
                case "/2pt/Cz/verifyCard":
                    BackEnd.json(ex, verifyCard(q));
                    return true;
                case "/2pt/Cz/feeCardPass":
                    BackEnd.json(ex, pcCardPass(q));
                    return true;
                default:
                    if (path.startsWith("/platform/user/head/")) {
                        head(ex, path.substring("/platform/user/head/".length()));
                        return true;
                    }
                    return false;
            }
        }
    }

    // ------------------------------------------------------------------ users

    /** The text an account screen sent RSA-encrypted (URL-encoded once more or not), else null. */
    static String decrypt(String sent) {
        if (sent == null || sent.isEmpty()) {
            return null;
        }
        try (InputStream in = new java.io.FileInputStream(KEY)) {
            String text = sent.contains("%") ? URLDecoder.decode(sent, "UTF-8") : sent;
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(BackEnd.readAll(in)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** A value sent encrypted, or as it is when it does not decrypt (plain text). */
    private static String plain(String sent) {
        String text = decrypt(sent);
        return text != null ? text : sent == null ? "" : sent;
    }

    /**
     * The user the request's Authorization-AccessToken header (YMPackage.createHeader: name,
     * password, login type, level and version, RSA-encrypted) signs in, else null.
     */
    static JsonObject headerUser(HttpExchange ex) {
        String token = decrypt(ex.getRequestHeaders().getFirst("Authorization-AccessToken"));
        if (token == null) {
            return null;
        }
        String[] parts = token.split("\\|", -1);
        return parts.length < 2 ? null : BackEnd.signIn(parts[0], parts[1]);
    }

    /**
     * Whether the request's Authorization-AccessToken is the app's guest sign-in (login type 0,
     * YMUser.LOGIN_ANONYMOUS: the device id as name, no password).
     */
    static boolean headerGuest(HttpExchange ex) {
        String token = decrypt(ex.getRequestHeaders().getFirst("Authorization-AccessToken"));
        String[] parts = token == null ? new String[0] : token.split("\\|", -1);
        return parts.length > 2 && "0".equals(parts[2]);
    }

    /** The account data of a user (its phone, email, answers, sign-ins, experience log). */
    static JsonObject account(JsonObject user) {
        String name = user.get("name").getAsString();
        JsonObject a = accounts.get(name);
        if (a == null) {
            JsonObject seed = BackEnd.data.has("accounts") ? BackEnd.data.getAsJsonObject("accounts").getAsJsonObject(name) : null;
            a = seed == null ? new JsonObject() : seed.deepCopy();
            for (String key : new String[] {"email", "qq", "weibo"}) {
                if (!a.has(key)) {
                    a.addProperty(key, "");
                }
            }
            for (String key : new String[] {"answers", "signins", "expLogs"}) {
                if (!a.has(key)) {
                    a.add(key, new JsonArray());
                }
            }
            accounts.put(name, a);
        }
        return a;
    }

    /**
     * The phone number of a user: the one bound to it (the user record's phone, which the level2
     * screens' binding sets too), else its name when that is a phone number.
     */
    private static String phoneOf(JsonObject u) {
        if (u.has("phone") && !u.get("phone").getAsString().isEmpty()) {
            return u.get("phone").getAsString();
        }
        String name = u.get("name").getAsString();
        return mobile(name) ? name : "";
    }

    /** The user whose name, or bound phone number, is the account given. */
    private static JsonObject userOf(String account) {
        JsonObject u = BackEnd.user(account);
        if (u != null || account == null || account.isEmpty()) {
            return u;
        }
        for (JsonElement e : BackEnd.data.getAsJsonArray("users")) {
            if (account.equals(phoneOf(e.getAsJsonObject()))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * How a user's password can be found again (CCheckAccountData's type): 1 by the bound phone, 2
     * by email, 3 by the security answers, 0 not at all.
     */
    private static int resetType(JsonObject user) {
        JsonObject a = account(user);
        if (!phoneOf(user).isEmpty()) {
            return 1;
        }
        if (!a.get("email").getAsString().isEmpty()) {
            return 2;
        }
        return a.getAsJsonArray("answers").size() == 3 ? 3 : 0;
    }

    private static JsonObject result(boolean success, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("success", success);
        out.addProperty("message", message);
        out.addProperty("statusCode", success ? 200 : 0);
        return out;
    }

    private static boolean mobile(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    /** Sends a new 6-digit code to a phone number (the SMS); the code. */
    private static String sendCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        sent.put(phone, code);
        sends.merge(phone, 1, Integer::sum);
        return code;
    }

    /** Whether code is the last code sent to phone; a code is good once. */
    private static boolean useCode(String phone, String code) {
        if (code == null || code.isEmpty() || !code.equals(sent.get(phone))) {
            return false;
        }
        sent.remove(phone);
        return true;
    }

    /**
     * CheckUsername: success when the account (name or phone) is free to register; for a taken one,
     * the way its password can be found again (type).
     */
    private static JsonObject checkUsername(Map<String, String> q) {
        String account = plain(q.get("Username"));
        JsonObject u = userOf(account);
        JsonObject out = result(u == null, u == null ? "该账号可以注册" : "该账号已注册");
        out.addProperty("data", u == null);
        out.addProperty("type", u == null ? 0 : resetType(u));
        return out;
    }

    /**
     * ValveLimite (VerificationCode): whether the registration code of a phone needs a captcha
     * first (asked for, or the number was sent 3 codes already), with that captcha; a taken number
     * is refused.
     */
    private static JsonObject valveLimit(Map<String, String> q) {
        String phone = plain(q.get("username"));
        JsonObject out = new JsonObject();
        if (!mobile(phone)) {
            out.addProperty("status", -1);
            out.addProperty("message", "请输入正确的手机号");
            return out;
        }
        if (userOf(phone) != null) {
            out.addProperty("status", -1);
            out.addProperty("message", "该手机号已注册，请直接登录");
            return out;
        }
        boolean need = "true".equals(q.get("alwaysNeedCatpcha")) || sends.getOrDefault(phone, 0) >= 3;
        JsonObject d = need ? newCaptcha(100, 40) : new JsonObject();
        d.addProperty("needCatpcha", need);
        d.addProperty("watermark", "");
        out.addProperty("status", 0);
        out.addProperty("message", "");
        out.add("data", d);
        return out;
    }

    /** A new captcha: its client id and a picture of its 6 digits (PNG, Base64). */
    private static JsonObject newCaptcha(int w, int h) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        String id = "C" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
        sent.put(id, code);
        BufferedImage img = new BufferedImage(Math.max(40, Math.min(400, w)), Math.max(16, Math.min(200, h)), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.DARK_GRAY);
        int dw = img.getWidth() / 8;
        for (int i = 0; i < code.length(); i++) {
            digit(g, code.charAt(i) - '0', dw / 2 + i * (dw + dw / 4), img.getHeight() / 6, dw, img.getHeight() * 2 / 3);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject d = new JsonObject();
        d.addProperty("responseClientId", id);
        d.addProperty("base64Image", Base64.getEncoder().encodeToString(png.toByteArray()));
        return d;
    }

    /** Segments a to g of each digit, as bits 0 to 6 (top, upper right, lower right, bottom, lower left, upper left, middle). */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** A digit drawn in seven bars (no font needed), its box at x, y of w by h. */
    private static void digit(Graphics2D g, int d, int x, int y, int w, int h) {
        int t = Math.max(2, w / 6);
        int half = h / 2;
        int[][] bars = {{x, y, w, t}, {x + w - t, y, t, half}, {x + w - t, y + half, t, half}, {x, y + h - t, w, t},
                {x, y + half, t, half}, {x, y, t, half}, {x, y + half - t / 2, w, t}};
        for (int i = 0; i < 7; i++) {
            if ((SEGMENTS[d] >> i & 1) != 0) {
                g.fillRect(bars[i][0], bars[i][1], bars[i][2], bars[i][3]);
            }
        }
    }

    private static boolean captchaOk(Map<String, String> q) {
        String id = q.get("ResponseClientId");
        return id != null && useCode(id, q.get("CatpchaCode"));
    }

    /** catpcha/entity (CCatpchaEntityData): a new captcha of the asked size. */
    private static JsonObject captcha(Map<String, String> q) {
        JsonObject out = result(true, "");
        out.add("data", newCaptcha(BackEnd.intOf(q.get("Width"), 140), BackEnd.intOf(q.get("Height"), 40)));
        return out;
    }

    /**
     * GetVerificationCode (VerificationCodeResult): sends the registration code to the phone; a
     * captcha given must match (-100), a taken number is refused (-1).
     */
    private static JsonObject registrationCode(Map<String, String> q) {
        String phone = plain(q.get("Username"));
        JsonObject out = new JsonObject();
        if (q.containsKey("ResponseClientId") && !captchaOk(q)) {
            out.addProperty("status", -100);
            out.addProperty("message", "图形验证码错误");
        } else if (!mobile(phone) || userOf(phone) != null) {
            out.addProperty("status", -1);
            out.addProperty("message", mobile(phone) ? "该手机号已注册，请直接登录" : "请输入正确的手机号");
        } else {
            sendCode(phone);
            out.addProperty("status", 0);
            out.addProperty("message", "验证码已发送至" + phone);
        }
        return out;
    }

    /**
     * MobileRegistration / UsernameRegistration (CRegistrationData): a new user of the name and
     * password, after the phone's SMS code (or the captcha for a name); data is the new user id.
     * The user starts at level 1 with no paid right and signs in from now on.
     */
    private static JsonObject register(Map<String, String> q, boolean byPhone) {
        String name = plain(q.get("Username"));
        String password = q.get("Password") == null ? "" : q.get("Password");
        if (byPhone ? !mobile(name) : !name.matches("[A-Za-z0-9]{3,12}")) {
            return result(false, byPhone ? "请输入正确的手机号" : "用户名为3-12位字母或数字");
        }
        if (password.length() < 6 || password.length() > 20) {
            return result(false, "密码为6-20位");
        }
        if (userOf(name) != null) {
            return result(false, "该账号已注册，请直接登录");
        }
        if (byPhone ? !useCode(name, q.get("SmsVerifyCode")) : !captchaOk(q)) {
            JsonObject out = result(false, byPhone ? "短信验证码错误" : "验证码输入错误");
            out.addProperty("statusCode", -100);
            return out;
        }
        JsonObject u = BackEnd.addUser(name, password, "", 0, "");
        JsonObject out = result(true, "注册成功");
        out.addProperty("data", u.get("userId").getAsString());
        return out;
    }

    /** GetTwoUserVerificationCode: sends a binding code to a phone number no account has. */
    private static JsonObject bindCode(Map<String, String> q) {
        String phone = plain(q.get("Username"));
        if (!mobile(phone)) {
            return result(false, "请输入正确的手机号");
        }
        if (userOf(phone) != null) {
            return result(false, "该手机号已绑定其他账号");
        }
        sendCode(phone);
        return result(true, "验证码已发送至" + phone);
    }

    /**
     * TwoUserMerge: binds the phone to the account after its name, password and the phone's SMS
     * code; the account then signs in and finds its password with that number too.
     */
    private static JsonObject bindPhone(Map<String, String> q) {
        JsonObject u = BackEnd.signIn(plain(q.get("Username")), q.get("Password"));
        String phone = plain(q.get("Mobile"));
        if (u == null) {
            return result(false, "用户名或密码错误");
        }
        if (!mobile(phone) || userOf(phone) != null && userOf(phone) != u) {
            return result(false, mobile(phone) ? "该手机号已绑定其他账号" : "请输入正确的手机号");
        }
        if (!useCode(phone, q.get("SmsVerifyCode"))) {
            return result(false, "短信验证码错误");
        }
        u.addProperty("phone", phone);
        return result(true, "手机号" + phone + "已绑定到账号" + u.get("name").getAsString());
    }

    /** ChangePassowrd: the new password, after the account's name and old password. */
    private static JsonObject changePassword(Map<String, String> q) {
        JsonObject u = BackEnd.signIn(plain(q.get("Username")), q.get("Password"));
        String password = q.get("NewPassword") == null ? "" : q.get("NewPassword");
        if (u == null) {
            return result(false, "旧密码错误");
        }
        if (password.length() < 6 || password.length() > 20) {
            return result(false, "密码为6-20位");
        }
        u.addProperty("password", password);
        return result(true, "密码已修改");
    }

    /** CheckForgetpwdUserName (CPasswordPhoneData): whether the phone is the one the account bound. */
    private static JsonObject checkPhoneOfUser(Map<String, String> q) {
        String phone = plain(q.get("Username"));
        JsonObject u = userOf(plain(q.get("ForgetUserName")));
        JsonObject out = new JsonObject();
        boolean ok = u != null && mobile(phone) && phone.equals(phoneOf(u));
        out.addProperty("status", ok ? 0 : -1);
        out.addProperty("message", ok ? "" : u == null ? "用户不存在" : "该手机号不是账号绑定的手机号");
        out.addProperty("updatetime", String.valueOf(new Date().getTime()));
        return out;
    }

    /** EmailRecoveryPassword (CAnswerPwdData): mails the password when the email is the account's. */
    private static JsonObject emailRecovery(Map<String, String> q) {
        JsonObject u = userOf(plain(q.get("Username")));
        String email = q.get("Email") == null ? "" : q.get("Email").trim();
        if (u == null) {
            return result(false, "用户不存在");
        }
        String own = account(u).get("email").getAsString();
        if (own.isEmpty() || !own.equalsIgnoreCase(email)) {
            return result(false, "该邮箱不是账号绑定的邮箱");
        }
        sent.put(own, u.get("password").getAsString());
        return result(true, "密码已发送至" + own);
    }

    /**
     * QaRecoveryPassword (CAnswerPwdData): the account's password (data) when the three answers
     * are the ones it keeps.
     */
    private static JsonObject answerRecovery(Map<String, String> q) {
        JsonObject u = userOf(plain(q.get("Username")));
        if (u == null) {
            return result(false, "用户不存在");
        }
        JsonArray answers = account(u).getAsJsonArray("answers");
        boolean ok = answers.size() == 3;
        for (int i = 0; ok && i < 3; i++) {
            ok = answers.get(i).getAsString().equals(q.get("Answer" + q.getOrDefault("Questionid" + (i + 1), "")));
        }
        if (!ok) {
            return result(false, "密保答案不正确");
        }
        JsonObject out = result(true, "");
        out.addProperty("data", u.get("password").getAsString());
        return out;
    }

    /** GetResetPasswordCode (CCheckAccountData): sends a reset code to the phone of an account. */
    private static JsonObject resetCode(Map<String, String> q) {
        String phone = q.get("Phone");
        if (!mobile(phone) || userOf(phone) == null) {
            return result(false, "该手机号未注册或未绑定账号");
        }
        sendCode(phone);
        return result(true, "验证码已发送至" + phone);
    }

    /** ResetPasswordByPhone (CCheckAccountData): the new password, after the phone's code. */
    private static JsonObject resetPassword(Map<String, String> q) {
        String phone = q.get("Phone");
        JsonObject u = userOf(phone);
        String name = q.get("Username") == null ? "" : plain(q.get("Username"));
        String password = q.get("NewPassword") == null ? "" : q.get("NewPassword");
        if (u == null || !name.isEmpty() && userOf(name) != u) {
            return result(false, "该手机号不是账号绑定的手机号");
        }
        if (!useCode(phone, q.get("Code"))) {
            return result(false, "验证码错误");
        }
        if (password.length() < 6 || password.length() > 20) {
            return result(false, "密码为6-20位");
        }
        u.addProperty("password", password);
        return result(true, "密码已重置");
    }

    // ------------------------------------------------------------------ profile

    private static JsonObject status(int status, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("message", message);
        out.addProperty("updatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return out;
    }

    /** user/getinfo (CCompleteData): the signed-in user's profile; flag 1 when the answers are set. */
    private static JsonObject profile(JsonObject u) {
        if (u == null) {
            return status(-1, "请先登录");
        }
        JsonObject a = account(u);
        JsonObject d = new JsonObject();
        d.addProperty("qq", a.get("qq").getAsString());
        d.addProperty("email", a.get("email").getAsString());
        d.addProperty("weibo", a.get("weibo").getAsString());
        d.addProperty("flag", a.getAsJsonArray("answers").size() == 3 ? 1 : 0);
        d.addProperty("tel", phoneOf(u));
        d.addProperty("exp", u.get("exp").getAsInt());
        d.addProperty("point", u.get("coin").getAsInt());
        d.addProperty("level", u.get("level").getAsInt());
        d.addProperty("nextlvexp", u.get("nextExp").getAsInt());
        d.addProperty("nickname", u.get("nickName").getAsString());
        JsonObject out = status(0, "");
        out.add("data", d);
        return out;
    }

    /**
     * user/improve (CCompleteData): saves the nick name, qq, weibo, an email not set before and the
     * security answers not set before (the screen sends its placeholder for answers on record).
     */
    private static JsonObject improve(JsonObject u, Map<String, String> q) {
        if (u == null) {
            return status(-1, "请先登录");
        }
        String nick = q.getOrDefault("nickname", "").trim();
        if (!nick.matches("[a-zA-Z0-9\\u4e00-\\u9fa5]{0,10}")) {
            return status(-1, "昵称为中文、英文或数字，最多10个字");
        }
        JsonObject a = account(u);
        u.addProperty("nickName", nick);
        a.addProperty("qq", q.getOrDefault("qq", ""));
        a.addProperty("weibo", q.getOrDefault("weibo", ""));
        if (a.get("email").getAsString().isEmpty()) {
            a.addProperty("email", q.getOrDefault("email", "").trim());
        }
        if (a.getAsJsonArray("answers").size() != 3 && !q.getOrDefault("Q1answer", "").isEmpty()
                && !q.getOrDefault("Q2answer", "").isEmpty() && !q.getOrDefault("Q3answer", "").isEmpty()) {
            JsonArray answers = new JsonArray();
            answers.add(q.get("Q1answer"));
            answers.add(q.get("Q2answer"));
            answers.add(q.get("Q3answer"));
            a.add("answers", answers);
        }
        return status(0, "保存成功");
    }

    /**
     * UploadHeadImage ({status, iconUrl}): keeps the signed-in user's picture (the multipart part
     * "file") and gives its address here, or takes an image address ("url"; empty: the default
     * head image, no address).
     */
    private static JsonObject uploadHead(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject u = headerUser(ex);
        JsonObject out = new JsonObject();
        if (u == null) {
            out.addProperty("status", -1);
            out.addProperty("message", "请先登录");
            return out;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String name = u.get("name").getAsString();
        String icon;
        if (type != null && type.startsWith("multipart/form-data")) {
            byte[] file = part(BackEnd.readAll(ex.getRequestBody()), type, "file");
            if (file == null || ImageIO.read(new java.io.ByteArrayInputStream(file)) == null) {
                out.addProperty("status", -1);
                out.addProperty("message", "图片无效");
                return out;
            }
            heads.put(name, file);
            icon = BackEnd.baseUrl + "/platform/user/head/" + u.get("userId").getAsLong() + ".jpg?v=" + file.length;
        } else {
            icon = q.getOrDefault("url", "");
        }
        u.addProperty("icon", icon);
        out.addProperty("status", 0);
        out.addProperty("iconUrl", icon);
        return out;
    }

    /** The content of the named part of a multipart body, else null. */
    private static byte[] part(byte[] body, String type, String name) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String piece : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = piece.indexOf("\r\n\r\n");
            if (head < 0 || !piece.substring(0, head).contains("name=\"" + name + "\"")) {
                continue;
            }
            String content = piece.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    /** A head image uploaded: /platform/user/head/USERID.jpg. */
    private static void head(HttpExchange ex, String file) throws IOException {
        for (JsonElement e : BackEnd.data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            byte[] img = heads.get(u.get("name").getAsString());
            if (img != null && file.equals(u.get("userId").getAsLong() + ".jpg")) {
                BackEnd.reply(ex, 200, "image/jpeg", img);
                return;
            }
        }
        BackEnd.reply(ex, 404, "text/plain", ("no head image " + file).getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ sign-in, experience, tasks

    static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    /** The sign-in days of the user in a row up to today (or up to yesterday when not yet today). */
    private static int inARow(JsonArray signins) {
        List<String> days = new ArrayList<>();
        for (JsonElement e : signins) {
            days.add(e.getAsString());
        }
        Calendar c = Calendar.getInstance();
        if (!days.contains(day(c.getTime()))) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        int n = 0;
        while (days.contains(day(c.getTime()))) {
            n++;
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return n;
    }

    /** Adds experience to a user (and its log); the level goes up each time exp reaches nextExp. */
    private static void addExp(JsonObject u, int exp, String why) {
        int level = u.get("level").getAsInt();
        int total = u.get("exp").getAsInt() + exp;
        int next = u.get("nextExp").getAsInt();
        while (total >= next) {
            level++;
            next = next * 2;
        }
        u.addProperty("exp", total);
        u.addProperty("level", level);
        u.addProperty("nextExp", next);
        JsonObject log = new JsonObject();
        log.addProperty("addExp", exp);
        log.addProperty("comments", why);
        log.addProperty("optime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        account(u).getAsJsonArray("expLogs").add(log);
    }

    /**
     * signin/sign (CCheckIn): today's sign-in of the user (status 0, coins and experience of the
     * data file's signin rule, more from the rule's day in a row on), or -3 when signed in already.
     */
    static JsonObject signIn(JsonObject u) {
        JsonObject out = new JsonObject();
        if (u == null) {
            out.addProperty("status", -1);
            out.addProperty("message", "请先登录");
            return out;
        }
        JsonObject rule = BackEnd.data.getAsJsonObject("signinRule");
        JsonArray signins = account(u).getAsJsonArray("signins");
        String today = day(new Date());
        boolean done = false;
        for (JsonElement e : signins) {
            done |= today.equals(e.getAsString());
        }
        int oldLevel = u.get("level").getAsInt();
        if (!done) {
            signins.add(today);
            int row = inARow(signins);
            int points = rule.get("points").getAsInt() + (row >= rule.get("days").getAsInt() ? rule.get("bonus").getAsInt() : 0);
            u.addProperty("coin", u.get("coin").getAsInt() + points);
            addExp(u, rule.get("exp").getAsInt(), "每日签到");
        }
        int row = inARow(signins);
        JsonObject d = new JsonObject();
        d.addProperty("exp", u.get("exp").getAsInt());
        d.addProperty("point", u.get("coin").getAsInt());
        d.addProperty("level", u.get("level").getAsInt());
        d.addProperty("userlevel_old", oldLevel);
        d.addProperty("nextlvexp", u.get("nextExp").getAsInt());
        d.addProperty("totaldays", signins.size());
        d.addProperty("continuedays", row);
        d.addProperty("msgdays", rule.get("days").getAsInt());
        d.addProperty("msgpoint", rule.get("bonus").getAsInt());
        d.addProperty("tomorrowpoints", rule.get("points").getAsInt() + (row + 1 >= rule.get("days").getAsInt() ? rule.get("bonus").getAsInt() : 0));
        d.addProperty("popup", u.get("level").getAsInt() > oldLevel ? 1 : 0);
        d.addProperty("popupMessage", u.get("level").getAsInt() > oldLevel ? "恭喜升级到V" + u.get("level").getAsInt() : "");
        out.addProperty("status", done ? -3 : 0);
        out.addProperty("message", done ? "今天已经签到过" : "签到成功");
        out.add("data", d);
        return out;
    }

    /** signin/log (CCheckInRecords): the user's sign-ins from startdate to enddate. */
    private static JsonObject signInLog(JsonObject u, Map<String, String> q) {
        JsonArray records = new JsonArray();
        String from = q.getOrDefault("startdate", "");
        String to = q.getOrDefault("enddate", "9999");
        JsonObject rule = BackEnd.data.getAsJsonObject("signinRule");
        for (JsonElement e : u == null ? new JsonArray() : account(u).getAsJsonArray("signins")) {
            String d = e.getAsString();
            if (d.compareTo(from) >= 0 && d.compareTo(to) <= 0) {
                JsonObject r = new JsonObject();
                r.addProperty("date", d);
                r.addProperty("point", rule.get("points").getAsInt());
                r.addProperty("exp", rule.get("exp").getAsInt());
                records.add(r);
            }
        }
        JsonObject d = new JsonObject();
        d.add("records", records);
        d.add("special", new JsonArray());
        JsonObject out = new JsonObject();
        out.addProperty("status", u == null ? -1 : 0);
        out.add("data", d);
        return out;
    }

    /** config/adv (CAdv): the data file's ads at the asked location, pictures drawn here. */
    private static JsonObject ads(Map<String, String> q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : BackEnd.data.getAsJsonArray("accountAds")) {
            JsonObject ad = e.getAsJsonObject();
            if (ad.get("location").getAsString().equals(q.get("location"))) {
                JsonObject item = new JsonObject();
                item.addProperty("image", BackEnd.baseUrl + "/platform/bootimg/boot.png?w=720&h=160&name=" + ad.get("picture").getAsString());
                item.addProperty("linkurl", ad.get("url").getAsString());
                list.add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.add("datalist", list);
        return out;
    }

    /**
     * GetExpLogs (CExperienceRecord): the user's experience log, newest first, page Page of
     * Pagesize.
     */
    private static JsonObject expLogs(JsonObject u, Map<String, String> q) {
        if (u == null) {
            JsonObject out = result(false, "请先登录");
            out.add("data", new JsonObject());
            return out;
        }
        JsonArray logs = account(u).getAsJsonArray("expLogs");
        int page = Math.max(1, BackEnd.intOf(q.get("Page"), 1));
        int size = Math.max(1, BackEnd.intOf(q.get("Pagesize"), 10));
        JsonArray results = new JsonArray();
        for (int i = logs.size() - 1 - (page - 1) * size, n = 0; i >= 0 && n < size; i--, n++) {
            JsonObject log = logs.get(i).getAsJsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("id", i + 1);
            r.addProperty("userId", u.get("userId").getAsLong());
            r.addProperty("userLevel", u.get("level").getAsInt());
            r.addProperty("userExp", u.get("exp").getAsInt());
            r.addProperty("causeType", "task");
            r.addProperty("taskId", 0);
            r.addProperty("addExp", log.get("addExp").getAsInt());
            r.addProperty("optime", log.get("optime").getAsString());
            r.addProperty("comments", log.get("comments").getAsString());
            results.add(r);
        }
        int pages = (logs.size() + size - 1) / size;
        JsonObject d = new JsonObject();
        d.add("results", results);
        d.addProperty("pageIndex", page);
        d.addProperty("pageSize", size);
        d.addProperty("totalCount", logs.size());
        d.addProperty("totalPages", pages);
        d.addProperty("hasNextPage", page < pages);
        d.addProperty("hasPreviousPage", page > 1);
        JsonObject out = result(true, "");
        out.add("data", d);
        return out;
    }

    /**
     * usertask/items (CCoinsTasksData): the data file's coin tasks, daily and normal, each done
     * when the user did it (signed in today for the sign-in task, bound a phone, set the answers
     * or an email, set a nick name).
     */
    private static JsonObject tasks(JsonObject u) {
        JsonObject groups = BackEnd.data.getAsJsonObject("coinTasks");
        JsonObject d = new JsonObject();
        for (String group : new String[] {"daily", "normal"}) {
            JsonObject g = groups.getAsJsonObject(group).deepCopy();
            for (JsonElement e : g.getAsJsonArray("item")) {
                JsonObject t = e.getAsJsonObject();
                // the data file's "done" names what the task asks for; the answer says whether it is done
                t.addProperty("done", u != null && done(u, t.get("done").getAsString()) ? 1 : 0);
            }
            d.add(group, g);
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", u == null ? -1 : 0);
        out.add("data", d);
        return out;
    }

    private static boolean done(JsonObject u, String check) {
        JsonObject a = account(u);
        switch (check) {
            case "signin":
                for (JsonElement e : a.getAsJsonArray("signins")) {
                    if (day(new Date()).equals(e.getAsString())) {
                        return true;
                    }
                }
                return false;
            case "phone":
                return !phoneOf(u).isEmpty();
            case "profile":
                return a.getAsJsonArray("answers").size() == 3 || !a.get("email").getAsString().isEmpty();
            case "nickname":
                return !u.get("nickName").getAsString().isEmpty();
            default:
                return false;
        }
    }

    /** Whether the user holds the permission code today. */
    private static boolean holds(JsonObject u, String code) {
        String today = day(new Date());
        for (JsonElement e : u.getAsJsonArray("auth")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("code").getAsString().equals(code) && a.get("start").getAsString().compareTo(today) <= 0
                    && a.get("end").getAsString().compareTo(today) >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * PrivilegeCatalog (CCoinsPrivilegesData): of the data file's privileges, the ones of the user's
     * level (zxtq), the paid functions the user holds (tsgnjctq; a fee permission held today) and
     * the ones of the next level (nextLevel).
     */
    private static JsonObject privileges(JsonObject u) {
        int level = u == null ? 0 : u.get("level").getAsInt();
        JsonArray mine = new JsonArray();
        JsonArray paid = new JsonArray();
        JsonArray next = new JsonArray();
        for (JsonElement e : BackEnd.data.getAsJsonArray("privilegeCatalog")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject item = p.deepCopy();
            item.remove("permission");
            if (p.has("permission")) {
                if (u != null && holds(u, p.get("permission").getAsString())) {
                    paid.add(item);
                }
            } else if (p.get("itemLevel").getAsInt() <= level) {
                mine.add(item);
            } else if (p.get("itemLevel").getAsInt() == level + 1) {
                next.add(item);
            }
        }
        JsonObject d = new JsonObject();
        d.add("zxtq", section("我的特权", "V" + level, level, mine));
        d.add("tsgnjctq", section("特色功能特权", paid.size() + "项", level, paid));
        d.add("nextLevel", section("下一等级特权", "V" + (level + 1), level + 1, next));
        JsonObject out = result(u != null, u == null ? "请先登录" : "");
        out.add("data", d);
        return out;
    }

    private static JsonObject section(String title, String subTitle, int level, JsonArray items) {
        JsonObject s = new JsonObject();
        s.addProperty("title", title);
        s.addProperty("subTitle", subTitle);
        s.addProperty("level", level);
        s.add("items", items);
        return s;
    }

    /**
     * shop/Experiences (CDueConvertData): the user's held permissions (fee ones) with their start
     * and end days, one group per end day, newest first; l1EndDate and l2EndDate are the end days
     * of the member (huiyuan) and Level-2 (l2) rights, empty when never held.
     */
    private static JsonObject experiences(JsonObject u) {
        JsonObject out = result(u != null, u == null ? "请先登录" : "");
        if (u == null) {
            return out;
        }
        Map<String, String> names = BackEnd.permissionNames();
        List<JsonObject> held = BackEnd.heldLatestFirst(u);
        Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        String l1 = "";
        String l2 = "";
        long bind = 1;
        for (JsonObject a : held) {
            String code = a.get("code").getAsString();
            String end = a.get("end").getAsString() + " 23:59:59";
            l1 = "huiyuan".equals(code) ? end : l1;
            l2 = "l2".equals(code) ? end : l2;
            JsonObject g = groups.get(end);
            if (g == null) {
                g = new JsonObject();
                g.addProperty("title", (holds(u, code) ? "有效期至" : "已到期 ") + a.get("end").getAsString());
                g.addProperty("dueTime", end);
                g.add("items", new JsonArray());
                groups.put(end, g);
            }
            JsonObject item = new JsonObject();
            item.addProperty("bindId", bind++);
            item.addProperty("bitMap", 0);
            item.addProperty("itemType", 0);
            item.addProperty("categoryName", names.getOrDefault(code, code));
            item.addProperty("itemName", names.getOrDefault(code, code));
            item.addProperty("startDateTime", a.get("start").getAsString() + " 00:00:00");
            item.addProperty("endDateTime", end);
            item.addProperty("showExpiry", true);
            g.getAsJsonArray("items").add(item);
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : groups.values()) {
            list.add(g);
        }
        JsonObject d = new JsonObject();
        d.addProperty("l1EndDate", l1);
        d.addProperty("l2EndDate", l2);
        d.add("experiences", list);
        out.add("data", d);
        return out;
    }

    /** GetRecommendConfig (CRecommendedFriendsData): the data file's invitation texts and link. */
    private static JsonObject recommend(Map<String, String> q) {
        JsonObject r = BackEnd.data.getAsJsonObject("recommend");
        JsonObject d = new JsonObject();
        d.addProperty("shareLink", r.get("link").getAsString());
        d.addProperty("shareTitle", r.get("title").getAsString());
        d.addProperty("shareContent", r.get("content").getAsString());
        d.addProperty("note", r.get("note").getAsString());
        d.addProperty("version", Math.max(BackEnd.intOf(q.get("ver"), 0), r.get("version").getAsInt()));
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.add("data", d);
        return out;
    }

    /**
     * NewbieSkill/FeedbackWrite: keeps a feedback of 1 to 500 characters of a known type (1-6),
     * with its contact phone (RSA, may be empty) and sender; answers in text.
     */
    private static void feedback(HttpExchange ex, JsonObject u, Map<String, String> q) throws IOException {
        String content = q.getOrDefault("Contents", "");
        content = content.contains("%") ? URLDecoder.decode(content, "UTF-8") : content;
        String phone = plain(q.get("UsersContact"));
        int type = BackEnd.intOf(q.get("TypeName"), 0);
        String answer;
        if (content.isEmpty() || content.length() > 500 || type < 1 || type > 6 || !phone.isEmpty() && !mobile(phone)) {
            answer = "提交失败：反馈内容或联系方式有误";
        } else {
            JsonObject f = new JsonObject();
            f.addProperty("user", u == null ? "" : u.get("name").getAsString());
            f.addProperty("type", type);
            f.addProperty("content", content);
            f.addProperty("contact", phone);
            feedback.add(f);
            answer = "提交成功，反馈编号" + feedback.size();
        }
        BackEnd.reply(ex, 200, "text/plain; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ purchase checks

    private static JsonObject card(String idx, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("idx", idx);
        out.addProperty("m", message);
        return out;
    }

    /** jhm/actKey (CVerifyCardJsonData): the stand-in issues no activation codes, so none is valid. */
    private static JsonObject activationKey(Map<String, String> q) {
        String key = q.getOrDefault("actKey", "").trim();
        return card("-1", key.isEmpty() ? "请输入激活码" : "激活码" + key + "无效或已被使用");
    }

    /**
     * Cz/verifyCard (CVerifyCardJsonData): the stand-in sells no recharge cards; a card of the
     * data file's pcCards is a PC edition's card, which the app can't take: the tip (-101) to buy
     * online or check the PC user; any other card is unknown (-1).
     */
    private static JsonObject verifyCard(Map<String, String> q) {
        JsonObject pc = pcCard(q.get("cardName"), q.get("cardPass"));
        if (pc == null) {
            return card("-1", "卡号" + q.getOrDefault("cardName", "") + "不存在或密码错误");
        }
        JsonObject out = card("-101", "");
        out.addProperty("cnt", "卡号" + pc.get("name").getAsString() + "为" + pc.get("edition").getAsString() + "的充值卡，手机版不能使用");
        JsonArray tips = new JsonArray();
        JsonObject t1 = new JsonObject();
        t1.addProperty("tp", "1");
        t1.addProperty("cnt", "已购买" + pc.get("edition").getAsString() + "的用户，请验证PC用户");
        tips.add(t1);
        JsonObject t2 = new JsonObject();
        t2.addProperty("tp", "2");
        t2.addProperty("cnt", "手机版请在线购买");
        tips.add(t2);
        out.add("o", tips);
        return out;
    }

    /** The PC edition's card of that name and password, else null. */
    private static JsonObject pcCard(String name, String pass) {
        for (JsonElement e : BackEnd.data.getAsJsonArray("pcCards")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name) && e.getAsJsonObject().get("pass").getAsString().equals(pass)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Cz/feeCardPass: the PC user check of a PC edition's card (uid and its pwd); the stand-in
     * knows no PC users, so the card is not moved to the phone account.
     */
    private static JsonObject pcCardPass(Map<String, String> q) {
        JsonObject pc = pcCard(q.get("cardName"), q.get("cardPass"));
        if (pc == null) {
            return card("-1", "卡号" + q.getOrDefault("cardName", "") + "不存在或密码错误");
        }
        if (q.getOrDefault("pwd", "").isEmpty()) {
            return card("-1", "产品密码不能为空");
        }
        return card("-1", "PC用户" + q.getOrDefault("uid", "") + "不存在或未购买" + pc.get("edition").getAsString());
    }
}
