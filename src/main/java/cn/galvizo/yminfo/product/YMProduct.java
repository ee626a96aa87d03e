/*
 * Holds the product's fixed version numbers and ids as static fields; getAppVersion joins the
 * three version parts with dots into a string such as "3.2.7", and isShowUpdate returns false
 * whatever the fields hold.
 */
package cn.galvizo.yminfo.product;

import java.util.ArrayList;

public class YMProduct {

	public static final short PLATFORM_FLAG_NORMAL = 0;

	public static final short PLATFORM_FLAG_DOUBLE = 1;
	/**
	 * Fixed at the normal flag at compile time.
	 */
	public static final short PLATFORM_FLAG = PLATFORM_FLAG_NORMAL;

	/** 主版本号 */
	public static int MAX_VER = 3;
	/** 次版本号 */
	public static int MID_VER = 2;
	/** 小版本号 */
	public static int MIN_VER = 7;
	public static int LAST_UPGRADE_VER = 0;
	public static int PRODUCT_ID = 15;
	public static int CHANNEL = 8888;
	public static int MOBILE_OS = 10;

	public static String getAppVersion() {
		return new StringBuffer().append(YMProduct.MAX_VER).append(".").append(YMProduct.MID_VER).append(".").append(YMProduct.MIN_VER).toString();
	}

	private static ArrayList<Integer> noUpdateList;
	static
	{
		noUpdateList = new ArrayList<Integer>();
		noUpdateList.add(16);
		noUpdateList.add(17);
	}

	public static boolean isShowUpdate()
	{
		return false;
	}

}
