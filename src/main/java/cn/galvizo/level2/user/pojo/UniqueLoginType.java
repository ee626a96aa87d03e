/*
 * Login-kind codes held in UserInfo.Logins.type. UserInfo compares logins against them and returns
 * UNKNOW when no login exists.
 */
package cn.galvizo.level2.user.pojo;

public class UniqueLoginType {
    public static final int UNKNOW = -1;
    public static final int ANONYMOUS = 0;
    public static final int CUSTOM_NAME = 1;
    public static final int PHONE = 2;
    public static final int E_MAIL = 3;
    public static final int QQ = 4;
    public static final int WEIBO = 5;
    public static final int WECHAT = 6;
    public static final int EMONEY = 7;
}
