/*
 * Carries the credentials of one login attempt. Each constructor fills only the fields its login
 * style needs and leaves the rest at Java defaults (null or 0). The type constants have their own
 * numbering, which differs from UniqueLoginType for QQ and Weibo.
 */
package cn.galvizo.level2.user.pojo;

public class LoginInfo {
    public int loginType;
    public String username;
    public String password;
    public int authCode;
    public String sid3th;
    public String nickName;

    public LoginInfo(int loginType) {
        this.loginType = loginType;
    }

    public LoginInfo(int loginType, String username, String password) {
        this.loginType = loginType;
        this.password = password;
        this.username = username;
    }

    public LoginInfo(int loginType, String username, int authCode) {
        this.loginType = loginType;
        this.username = username;
        this.authCode = authCode;
    }

    /**
     * For third-party logins; only loginType, sid3th and nickName are stored.
     */
    public LoginInfo(int loginType, String sid3th, String nickName, boolean is3th) {
        this.loginType = loginType;
        this.sid3th = sid3th;
        this.nickName = nickName;
    }

    public static class LoginType {
        public static final int Login_Anonymous = 0;
        public static final int Login_Binding = 1;
        public static final int Login_Phone = 2;
        public static final int Login_QQ = 3;
        public static final int Login_Weibo = 4;
        public static final int Login_Wechart = 6;
    }
}
