/*
 * Holds WeChat pay and login app IDs and secrets as mutable static strings read by the entry
 * activities.
 */
package cn.galvizo.level2.wxapi;

public class WxAppConfig {

	public static String PAY_APP_ID = "YOUR_PAY_APP_ID";
	public static String PAY_APP_SECRET = "YOUR_PAY_APP_SECRET";
	public static String LOGIN_APP_ID = "YOUR_LOGIN_APP_ID";
	public static String LOGIN_APP_SECRET = "YOUR_LOGIN_APP_SECRET";
}
