/*
 * Keeps the current login session in a shared YMUser.instance, built around a LoginInfo that
 * starts as anonymous. Accessors derive the display name, identifier and guest state from that
 * LoginInfo's type. The phone-based accessors produce RSA-encoded strings through
 * CachedRsaEncoder. setLoginInfo replaces the session.
 */
package cn.galvizo.level2.user.pojo;

import android.text.TextUtils;

import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.crypto.CachedRsaEncoder;

public class YMUser {
    /**
     * 判断时建议使用 isLoginByEM
     */
    public int doubleUserType;
    public long bindID;

    public String token;

    public String encrypt;
    public int session;

    public static YMUser instance = new YMUser();

    /**
     * Starts anonymous, so isGuest is true before any login. It must not be set to null, since
     * every accessor reads loginType.
     */
    private LoginInfo loginInfo = new LoginInfo(LoginInfo.LoginType.Login_Anonymous);

    public boolean isGuest() {
        return loginInfo.loginType == LoginInfo.LoginType.Login_Anonymous;
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    /**
     * Anonymous gives the shared display placeholder. Binding and phone give the username, and QQ,
     * Weibo and WeChat give sid3th. Any other type gives "".
     */
    public String getUserNameOld() {
        switch (loginInfo.loginType) {
            case LoginInfo.LoginType.Login_Anonymous:
                return DisplayUtil.getInstance().placeholder;
            case LoginInfo.LoginType.Login_Binding:
            case LoginInfo.LoginType.Login_Phone:
                return loginInfo.username;
            case LoginInfo.LoginType.Login_QQ:
            case LoginInfo.LoginType.Login_Weibo:
            case LoginInfo.LoginType.Login_Wechart:
                return loginInfo.sid3th;
        }
        return "";
    }

    /**
     * Same branches as getUserNameOld, except that binding and phone return the encrypt field.
     */
    public String getUBId() {
        switch (loginInfo.loginType) {
            case LoginInfo.LoginType.Login_Anonymous:
                return DisplayUtil.getInstance().placeholder;
            case LoginInfo.LoginType.Login_Binding:
            case LoginInfo.LoginType.Login_Phone:
                return encrypt;
            case LoginInfo.LoginType.Login_QQ:
            case LoginInfo.LoginType.Login_Weibo:
            case LoginInfo.LoginType.Login_Wechart:
                return loginInfo.sid3th;
        }
        return "";
    }

    public boolean loginByPhoneOld() {
        return loginInfo.loginType == LoginInfo.LoginType.Login_Phone || loginInfo.loginType == LoginInfo.LoginType.Login_Binding;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public boolean isLoginByEM() {
        return this.doubleUserType == 1;
    }

    /**
     * With a phone or binding login, "13800138000" passes, while a 10-digit name or one containing
     * a letter fails.
     */
    public boolean isPhoneNumber() {
        return (loginInfo.loginType == LoginInfo.LoginType.Login_Phone || loginInfo.loginType == LoginInfo.LoginType.Login_Binding) && loginInfo.username != null && loginInfo.username.length() == 11 && TextUtils.isDigitsOnly(loginInfo.username);
    }

    public String getGuidOld() {
        if (loginByPhoneOld()) {
            // Surrounding whitespace and newlines are stripped so the encoded result is a single
            // line.
            return new CachedRsaEncoder().encryptAndEncode(loginInfo.username,"utf-8").trim().replace("\n","");
        }
        return "";
    }

    public String getAutherToken(){
        String userName = getUserNameOld();
        String autherPassword = loginInfo.password;
        int loginType = loginInfo.loginType;
        // Joins the user name, password, login type, a fixed 0 and a fixed client string with "|".
        // For example, user "u" with password "p" on a phone login gives "u|p|2|0|" plus that
        // string.
        String autherTokenU = userName + "|" + autherPassword + "|" + loginType + "|" + "0" + "|" + "9.5.0";
        String autherToken = new CachedRsaEncoder().encryptAndEncode(autherTokenU, "utf-8");
        // A null or empty encoder result becomes "".
        if (TextUtils.isEmpty(autherToken)) {
            autherToken = "";
        }
        return autherToken;
    }
}
