/*
 * Holds the current user's state: account and login type, access level and right bits, profile,
 * VIP and notification fields, and device data. It persists through two forms that must stay in
 * step with the fields: a Parcel form, where the Parcel constructor reads exactly what
 * writeToParcel writes, and an encoded JSON string that toJson produces and fromJson reads back.
 * Permission checks combine the accessLevel bits with the OR of userRight and userRightLow.
 * resetSession drops session data but keeps the identity, while clearUserData also wipes the
 * identity back to a guest. It also builds a token and HTTP headers from the account, password,
 * login type, level and version name, passed through RsaEncryptor.
 */
package com.galvizo.data.user;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.galvizo.StringChecker;
import cn.galvizo.pf.R;

import com.galvizo.BitEncode.StringEncoder;
import com.galvizo.data.CDataInterface;
import com.galvizo.data.AppStateStore;
import com.galvizo.data.DataManager;
import com.galvizo.data.json.CJFCX;
import com.galvizo.data.json.CMncgCounterAccount;
import com.galvizo.data.json.CStorageData;
import com.galvizo.data.AppSettings;
import com.galvizo.rsa.RsaEncryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户结构信息
 *
 */
public class CUserInfo implements CDataInterface, AppStateStore {
	/**
	 * 数据是否可用
	 */
	public boolean dataAvailable = false;
	
	/**
	 * 权限等级标志
	 */
	public int accessLevel;
	
	/**
	 * 权限标志位(普通/豪华)
	 */
	public int permissionFlags;
	
	/**
	 * 会话标志，重置会话时清除
	 */
	public boolean sessionFlag;
	
	/**
	 * 高权限数据
	 */
	public long userRight;
	
	/**
	 * 低权限数据
	 */
	public int userRightLow;
	
	/**
	 * 会话ID
	 */
	public String sessionKey = "";
	
	/**
	 * 用户账号
	 */
	public String userAccount = "";

	/**
	 * 用户密码
	 */
	public String userPassword = "";
	
	/**
	 * 登录类型4使用的账号
	 */
	private String quoteToken = "";
	
	/**
	 * 登录类型5使用的账号
	 */
	private String snCode = "";
	
	public String snName = "";
	
	/**
	 * hasValidUid treats this as present only when it is non-empty and is neither "-1" nor "null"
	 * in any letter case.
	 */
	public String authUid = "";
	
	/**
	 * 用户id
	 */
	public String userId = "";
	
	/**
	 * 直接链接
	 */
	public String doubleInfo = "";
	
	/**
	 * 登录类型
	 * <br>0   - 游客
	 * <br>2   - 手机号
	 */
	public short loginType = 0;
	
	/**
	 * 最后一次登录类型
	 */
	public short lastLoginType = 0;
	
	/**
	 * 用户类型
	 */
	public int userType = -1;

	/**
	 * 通知中心ID
	 */
	public int activityRefreshId = -1;
	
	/**
	 * 通知中心ID
	 */
	public int trainingRefreshId = -1;
	
	/**
	 * 通知中心ID
	 */
	public int systemRefreshId = -1;
	
	/**
	 * 是否显示通知(1显示)
	 */
	private int notifyShowFlag = -1;
	
	public int notifyBB = -1;
	
	public int notifyTip;
	
	/**
	 * 用户级别
	 */
	public int userLevel = 0;
	
	/**
	 * 用户平台币
	 */
	public int userCoin = 0;
	
	/**
	 * 用户经验
	 */
	public int userExp = 0;
	
	/**
	 * 用户下一等级需要的经验
	 */
	public int userNextExp = 0;
	
	/**
	 * 昵称
	 */
	public String nickName = "";
	
	/**
	 * HWID
	 */
	public String hwid = "";
	
	/**
	 * 用户电话
	 */
	public String userPhone = "";
	
	/**
	 * 用户QQ
	 */
	public String userQq = "";
	
	/**
	 * 用户微博
	 */
	public String userWeibo = "";
	
	/**
	 * 用户邮箱
	 */
	public String userEmail = "";
	
	/**
	 * 用户中间名
	 */
	public String userMiddleName = "";
	
	/**
	 * 用户姓氏
	 */
	public String userFamilyName = "";
	
	/**
	 * 用户偏好颜色
	 */
	public String userLoveColor = "";
	
	/**
	 * 积分数
	 */
	public int pointsCount = 0;
	
	/**
	 * L1会员到期时间
	 */
	public String l1EndDate = "";
	
	/**
	 * L2会员到期时间
	 */
	public String l2EndDate = "";
	
	/**
	 * ZXGPID
	 */
	public String zxgPid;
	
	/**
	 * ZXGLPID
	 */
	public String zxgLpid;
	
	/**
	 * 用户ID(long)
	 */
	public long userIdLong;
	
	/**
	 * 是否显示通知
	 */
	public final boolean isNotifyShown() {
		// Only the value 1 counts as shown; the default -1, and any other number read back from a
		// Parcel or JSON, count as hidden.
		return this.notifyShowFlag == 1;
	}
	
	/**
	 * 启用通知
	 */
	public final void enableNotify() {
		this.notifyShowFlag = 1;
	}
	
	/**
	 * 禁用通知
	 */
	public final void disableNotify() {
		// Writes -1, the same value the field starts with, so isNotifyShown cannot tell a disabled
		// state from a never-set one.
		this.notifyShowFlag = -1;
	}
	
	/**
	 * Stored in the JSON form under "isMAA" but not written to the Parcel, so a Parcel copy keeps
	 * the default false.
	 */
	public boolean isMaa;
	
	/**
	 * 版本号
	 */
	public int appVersionCode = 633;
	
	private Integer[] primaryTypes = new Integer[] { 16 };
	
	private Integer[] secondaryTypes = new Integer[] { 16, 17 };
	
	private Integer[] tertiaryTypes = new Integer[] { 26, 86, 63, 64 };

	/**
	 * 平台
	 * <br>Android
	 */
	public String platform = "Android";

	/**
	 * 渠道号
	 */
	public String channel = "";

	/**
	 * IMEI
	 */
	public String imei = "";

	/**
	 * Travels in the Parcel form but is not part of the JSON form.
	 */
	public String deviceInfo = "";    
	
	private final int reservedLow = 3;
	private final int reservedHigh = 12;
	private final int reservedStep = 4;
	
	public final int maxSlots = 10;
	public final int minSlots = 2;
	public final int groupSize = 7;
	public final int defaultSlot = 1;
	

	/**
	 * 会员等级
	 */
	public int vipLevel = 0;
	
	/**
	 * 会员经验
	 */
	public int vipExp = 0;
	
	/**
	 * 每日次数
	 */
	public int dailyCount = 0;
	
	/**
	 * 每日次数限制
	 */
	public int dailyLimit = 0;

	/**
	 * 是否已登录
	 */
	public boolean isLoggedIn = false;
	
	/**
	 * 是否需要更新
	 */
	public boolean isRefreshing = false;
	
	/**
	 * 登录结果
	 */
	public CLoginResult loginResult = null;
	
	/**
	 * 会员积分数据
	 */
	public CUserPointsData userPointsData = null;
	
	/**
	 * 头像地址
	 */
	public String imgUrl = "";
	
	/**
	 * 资讯更新时间
	 */
	public String infoTime = "";
	
	/**
	 * 证券列表更新时间
	 */
	public String stockListTime = "";
	
	/**
	 * 港股延时提示
	 */
	public boolean hkDelayTip = false;
	
	/**
	 * Static, so every instance shares it; resetSession sets it back to null.
	 */
	public static CJFCX jfcxInfo;
	
	public static int maxCount = 999999999;
	
	/**
	 * This and hasBindPhone travel as flags[3] and flags[4] of the Parcel's boolean array and are
	 * not part of the JSON form.
	 */
	public boolean hasRealName;
	
	public boolean hasBindPhone;
	
	/**
	 * 是否测试模式
	 */
	public static boolean isTestMode() {
		return false;
	}
	
	public static int sessionCount = 0;
	
	/**
	 * Static and shared by all instances; resetSession sets it back to true.
	 */
	public static boolean autoRefresh = true;
	
	/**
	 * Tests bit 0 of permissionFlags. For example, permissionFlags 3 passes both this and
	 * hasSecondaryPermission, while 2 passes only the latter.
	 */
	public final boolean hasPrimaryPermission() {
		return (permissionFlags & 1) == 1;
	}
	
	public final boolean hasSecondaryPermission() {
		return (permissionFlags & 2) == 2;
	}
	
	/**
	 * 按登录类型获取账号
	 */
	public final String getAccountByType() {

		String l;
		// Type 0 uses the device IMEI, types 1 and 2 the typed account, 4 the quote token and 5
		// the SN code; any other type, such as 3, yields an empty string.
		switch (loginType) {
			case 0:
				l = imei;
				break;
			case 1:
			case 2:
				l = userAccount;
				break;
			case 4:
				l = quoteToken;
				break;
			case 5:
				l = snCode;
				break;
			default:
				l = "";
				break;
		}

		return l;
	}
	
	/**
	 * 是否已登录的注册用户
	 */
	public final boolean isLoggedInUser() {
		// A premium session with a login type above 0 still fails here, because isRegisteredUser
		// excludes isPremium.
		return this.isLoggedIn && this.isRegisteredUser();
	}
	
	/**
	 * 是否注册用户
	 */
	public final boolean isRegisteredUser() {
		// For a non-negative loginType this is the exact opposite of isGuest, so a premium user
		// counts as a guest even with a login type above 0.
		return this.loginType > 0 && !this.isPremium;
	}
	
	/**
	 * 是否游客
	 */
	public final boolean isGuest() {
		return this.loginType == 0 || this.isPremium;
	}
	
	public final boolean isUnbound() {
		// True when the current login is a registered type but the last stored login type is still
		// 0.
		return this.loginType > 0 && this.lastLoginType == 0;
	}
	
	/**
	 * 是否手机用户
	 */
	public final boolean isPhoneOnly() {
		// Requires login type 2 and an 11-character all-digit account, e.g. "12345678901".
		// isPhoneUser applies the same account test but also accepts type 1.
		return this.loginType == 2
				&& userAccount != null
				&& userAccount.length() == 11  
				&& TextUtils.isDigitsOnly(userAccount);
	}
	
	/**
	 * 是否登陆过账号用户
	 */
	public final boolean isOnlineUser() {
		// Unlike isLoggedInUser, this ignores isPremium and looks only at login types 1 and 2.
		return isLoggedIn && (loginType == 2 || loginType == 1);
	}
	
	/**
	 * 是否电话用户
	 */
	public final boolean isPhoneUser() {
		return (loginType == 2 || loginType == 1)
				&& userAccount != null
				&& userAccount.length() == 11  
				&& TextUtils.isDigitsOnly(userAccount);
	}
	
	/**
	 * user id is not empty
	 */
	public final boolean hasValidUid() {
		return this.isLoggedInUser() && isNonEmptyValue(this.authUid);
	}
	
	/**
	 * string not empty, not "-1" and not "null"
	 */
	public static boolean isNonEmptyValue(String value) {

		// TextUtils.isEmpty covers both null and "", so value is never dereferenced when null.
		// Lower-casing makes "Null" and "NULL" fail as well.
		return !TextUtils.isEmpty(value) && !value.equals("-1") && !value.toLowerCase().equals("null");
	}
	
	/**
	 * 获取登录账号
	 */
	public final String getLoginAccount() {
		// Returns null, not an empty string, for guests and logged-out users.
		return this.isLoggedInUser() ? this.userAccount : null;
	}

	/* --- AppState导入方法--- */
	@Override
	public final String getStorageKey() {
		return "u";
	}

	/**
	 * Clears only session data: the login flag, access level, low right bits, session key, update
	 * times, daily counters, user ids, points and pending count. It also calls AppSettings.reset()
	 * and resets the static jfcxInfo and autoRefresh. Account, password, login type and userRight
	 * stay; clearUserData removes those.
	 */
	public final void resetSession() {
		isLoggedIn = false;
		accessLevel = 0;
		userRightLow = 0;
		sessionKey = "";
		stockListTime = "";
		infoTime = "";
		dailyLimit = 0;
		dailyCount = 0;
		userId = "";
		doubleInfo = "";
		AppSettings.reset();
		userPointsData = null;
		pendingCount = 0;
		jfcxInfo = null;
		autoRefresh = true;
		sessionFlag = false;
	}
	
	/**
	 * 获取权限
	 */
	public final long getUserRights() {
		// Example: userRight 0x1000 and userRightLow 0x3 give 0x1003.
		return userRight | userRightLow;
	}

	/**
	 * notifyId and rollbackId are plain holders set and read through the accessors below; neither
	 * is part of the Parcel or JSON forms.
	 */
	private int notifyId;
	private int rollbackId;
	/**
	 * Reset to 0 by resetSession and not carried in the Parcel or JSON forms.
	 */
	private int pendingCount;
	
	public final void setNotifyId(int nid) {
		this.notifyId = nid;
	}
	
	public final int getNotifyId() {
		return this.notifyId;
	}
	
	public final void setRollbackId(int rid) {
		this.rollbackId = rid;
	}
	
	public final int getRollbackId() {
		return this.rollbackId;
	}
	
	/**
	 * Held only in memory; neither writeToParcel nor toJson writes it.
	 */
	private CMncgCounterAccount counterAccount = null;

	public final void setCounterAccount(CMncgCounterAccount account) {
		this.counterAccount = account;
	}

	public final CMncgCounterAccount getCounterAccount() {
		return this.counterAccount;
	}

	public final String getQuoteToken() {
		return this.quoteToken;
	}

	public final void setQuoteToken(String quoteToken) {
		this.quoteToken = quoteToken;
	}

	public final String getSnCode() {
		return this.snCode;
	}

	public final void setSnCode(String snCode) {
		this.snCode = snCode;
	}

	/**
	 * Leaves every field at its declared default, e.g. loginType 0 (guest), userType -1 and
	 * appVersionCode 633.
	 */
	public CUserInfo() {
	}
	
	/**
	 * Reads every value in the exact order writeToParcel writes it. Adding or moving a field on
	 * one side without the other shifts every later read.
	 */
	public CUserInfo(Parcel in) {

		// The five flags come first as one boolean array of length 5, matching b_ps in
		// writeToParcel.
		boolean[] flags = new boolean[5];
		in.readBooleanArray(flags);

		this.dataAvailable = flags[0];
		this.isLoggedIn = flags[1];
		this.isRefreshing = flags[2];
		this.hasRealName = flags[3];
		this.hasBindPhone = flags[4];
		
		this.accessLevel = in.readInt();
		this.userRightLow = in.readInt();
		this.sessionKey = in.readString();
		this.userAccount = in.readString();
		this.userPassword = in.readString();
		this.quoteToken = in.readString();
		this.snCode = in.readString();
		this.snName = in.readString();
		this.authUid = in.readString();
		this.loginType = (short) in.readInt();
		this.lastLoginType = (short) in.readInt();
		this.appVersionCode = in.readInt();
		this.platform = in.readString();
		this.imei = in.readString();
		this.deviceInfo = in.readString();
		this.vipLevel = in.readInt();
		this.vipExp = in.readInt();
		// 跳过 writeToParcel 写入的类型标记
		in.readInt();

		// A presence byte precedes each optional object. A 0 means it was null and nothing more
		// was written for it, so the field stays null.
		if (in.readByte() != 0) {
			this.loginResult = in.readParcelable(CLoginResult.class
					.getClassLoader());
		}

		if (in.readByte() != 0) {
			this.userPointsData = in
					.readParcelable(CUserPointsData.class.getClassLoader());
		}

		this.imgUrl = in.readString();
		this.infoTime = in.readString();
		this.stockListTime = in.readString();
		this.doubleInfo = in.readString();
		this.userId = in.readString();
		
		this.userRight = in.readLong();
		
		this.userLevel = in.readInt();
		this.userCoin = in.readInt();
		this.userExp = in.readInt();
		this.userNextExp = in.readInt();
		// From here on, strings were written without the empty-string fallback, so a null written
		// here comes back as null.
		this.nickName = in.readString();
		this.hwid = in.readString();
		this.userPhone = in.readString();
		this.userQq = in.readString();
		this.userWeibo = in.readString();
		this.userEmail = in.readString();
		this.userMiddleName = in.readString();
		this.userFamilyName = in.readString();
		this.userLoveColor = in.readString();
		this.l1EndDate = in.readString();
		this.l2EndDate = in.readString();
		this.zxgPid = in.readString();
		this.zxgLpid = in.readString();
		this.userIdLong = in.readLong();
		this.userType = in.readInt();
		this.activityRefreshId = in.readInt();
		this.trainingRefreshId = in.readInt();
		this.systemRefreshId = in.readInt();
		this.notifyShowFlag = in.readInt();
		this.notifyBB = in.readInt();
		this.notifyTip = in.readInt();
		// Last value in the stream; only a byte equal to 1 restores isPremium.
		this.isPremium = in.readByte() == 1;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// The order below defines the Parcel layout shared with the CUserInfo(Parcel) constructor.
		boolean[] b_ps = new boolean[5];
		b_ps[0] = this.dataAvailable;
		b_ps[1] = this.isLoggedIn;
		b_ps[2] = this.isRefreshing;
		b_ps[3] = this.hasRealName;
		b_ps[4] = this.hasBindPhone;
		dest.writeBooleanArray(b_ps);
		
		dest.writeInt(this.accessLevel);
		dest.writeInt(this.userRightLow);
		// In this first block, null strings are written as "", so a round trip turns null into
		// empty.
		dest.writeString(this.sessionKey != null ? this.sessionKey : "");
		dest.writeString(this.userAccount != null ? this.userAccount : "");
		dest.writeString(this.userPassword != null ? this.userPassword : "");
		dest.writeString(this.quoteToken != null ? this.quoteToken : "");
		dest.writeString(this.snCode != null ? this.snCode : "");
		dest.writeString(this.snName != null ? this.snName : "");
		dest.writeString(this.authUid != null ? this.authUid : "");
		dest.writeInt(this.loginType);
		dest.writeInt(this.lastLoginType);
		dest.writeInt(this.appVersionCode);
		dest.writeString(this.platform != null ? this.platform : "");
		dest.writeString(this.imei != null ? this.imei : "");
		dest.writeString(this.deviceInfo != null ? this.deviceInfo : "");
		dest.writeInt(this.vipLevel);
		dest.writeInt(this.vipExp);
		
		// 类型标记
		dest.writeInt(15);

		// Writes 1 then the object, or just 0; the constructor checks this byte before calling
		// readParcelable.
		if (this.loginResult != null) {
			dest.writeByte((byte) 1);
			dest.writeParcelable(this.loginResult, flags);
		} else {
			dest.writeByte((byte) 0);
		}

		if (this.userPointsData != null) {
			dest.writeByte((byte) 1);
			dest.writeParcelable(this.userPointsData, flags);
		} else {
			dest.writeByte((byte) 0);
		}

		dest.writeString(this.imgUrl != null ? this.imgUrl : "");
		dest.writeString(this.infoTime != null ? this.infoTime : "");
		dest.writeString(this.stockListTime != null ? this.stockListTime : "");
		dest.writeString(this.doubleInfo != null ? this.doubleInfo : "");
		dest.writeString(this.userId != null ? this.userId : "");
		dest.writeLong(this.userRight);
		
		dest.writeInt(this.userLevel);
		dest.writeInt(this.userCoin);
		dest.writeInt(this.userExp);
		dest.writeInt(this.userNextExp);
				
		dest.writeString(this.nickName);
		dest.writeString(this.hwid);
		dest.writeString(this.userPhone);
		dest.writeString(this.userQq);
		dest.writeString(this.userWeibo);
		dest.writeString(this.userEmail);
		dest.writeString(this.userMiddleName);
		dest.writeString(this.userFamilyName);
		dest.writeString(this.userLoveColor);
		dest.writeString(this.l1EndDate);
		dest.writeString(this.l2EndDate);
		dest.writeString(this.zxgPid);
		dest.writeString(this.zxgLpid);
		dest.writeLong(this.userIdLong);
		dest.writeInt(userType);
		dest.writeInt(activityRefreshId);
		dest.writeInt(trainingRefreshId);
		dest.writeInt(systemRefreshId);
		dest.writeInt(notifyShowFlag);
		dest.writeInt(notifyBB);
		dest.writeInt(this.notifyTip);
		// isPremium goes last as a single byte, 1 or 0.
		dest.writeByte((byte) (isPremium ? 1 : 0));
	}

	public static final Parcelable.Creator<CUserInfo> CREATOR = new Creator<CUserInfo>() {
		@SuppressWarnings("unchecked")
		@Override
		public CUserInfo createFromParcel(Parcel source) {
			return new CUserInfo(source);
		}

		@Override
		public CUserInfo[] newArray(int size) {
			return new CUserInfo[size];
		}
	};
	
	/**
	 * Makes isGuest true and isRegisteredUser false whatever the login type. It travels only in
	 * the Parcel form, not in JSON.
	 */
	public boolean isPremium;
	
	/**
	 * Calls resetSession first, then wipes account, password, tokens, rights and profile. With
	 * loginType and lastLoginType at 0 the user reads as a guest afterwards, and userIdLong
	 * becomes -1 rather than 0.
	 */
	public final void clearUserData() {
		resetSession();
		userAccount = "";
		userPassword = "";
		loginType = 0;
		lastLoginType = 0;
		dailyCount = 0;
		dailyLimit = 0;
		quoteToken = "";
		snCode = "";
		snName = "";
		authUid = "";
		userRight = 0L;
		
		userLevel = 0;
		userCoin = 0;
		userExp = 0;
		userNextExp = 0;
		nickName = "";
		userPhone = "";
		userQq = "";
		userWeibo = "";
		userEmail = "";
		userMiddleName = "";
		userFamilyName = "";
		userLoveColor = "";
		l1EndDate = "";
		l2EndDate = "";
		
		zxgLpid = "";
		zxgPid = "";
		userIdLong = -1;
		
		userPhone = "";
		userQq = "";
		userWeibo = "";
		userEmail = "";
		userMiddleName = "";
		userFamilyName = "";
		userLoveColor = "";
		pointsCount = 0;
	}
	
	public static boolean cacheEnabled = false;

	@Override
	public final String toJson() {
		// Keys here must match the ones fromJson reads. userRight and userIdLong are stored as
		// strings and parsed back with Long.valueOf.
		JSONObject json = new JSONObject();
		try {
			json.put("un", userAccount);
			json.put("pw", userPassword);
			json.put("s", accessLevel);
			json.put("ur", userRightLow);
			json.put("lt", loginType);
			json.put("llt", lastLoginType);
			json.put("q", quoteToken);
			json.put("sn", snCode);
			json.put("snn", snName);
			json.put("im", imei);
			json.put("auid", authUid);
			json.put("infotime", infoTime);
			json.put("stocklistTime", stockListTime);
			json.put("da", dataAvailable);
			json.put("imgurl", imgUrl);
			json.put("doubleinfo", doubleInfo);
			json.put("userid", userId);
			json.put("hkdelayTip", hkDelayTip);
			
			json.put("m_nUserHightRight", Long.toString(userRight));
			json.put("mUserLevel", userLevel);
			json.put("mUserCion", userCoin);
			json.put("mUserEXP", userExp);
			json.put("mUserNextEXP", userNextExp);
			json.put("mNickName", nickName);
			json.put("mHWID", hwid);
			json.put("userPhone", userPhone);
			json.put("userQQ", userQq);
			json.put("userWeibo", userWeibo);
			json.put("userEmail", userEmail);
			json.put("userMiddleName", userMiddleName);
			json.put("userFamilyName", userFamilyName);
			json.put("userLoveColor", userLoveColor);
			json.put("l1EndDate", l1EndDate);
			json.put("l2EndDate", l2EndDate);
			json.put("mZXGPID", zxgPid);
			json.put("mZXGLPID", zxgLpid);
			json.put("mUserID", String.valueOf(userIdLong));
			json.put("mUserType", userType);
			json.put("mNotifyActivityRefreshId", activityRefreshId);
			json.put("mNotifyTrainingRefreshId", trainingRefreshId);
			json.put("mNotifySystemRefreshId", systemRefreshId);
			json.put("mNotifyShowFlag", notifyShowFlag);
			json.put("mNotifyBB", notifyBB);
			json.put("mNotifyTip", notifyTip);
			
			json.put("isMAA", isMaa);
			
			// The JSON text goes through StringEncoder.encode with the same key string that
			// fromJson uses to decode it.
			String s = StringEncoder.encode(json.toString(), "0123456789");
			
			return s;
		} catch (JSONException e) {
			// A JSONException yields an empty string rather than partial output.
			return "";
		}
	}

	@Override
	public final void fromJson(String json) {

		// Null, empty, or input shorter than three characters leaves every field unchanged.
		if (TextUtils.isEmpty(json) || json.length() < 3) {
			return;
		}
		
		// Any exception, from decoding, parsing or a bad number, is swallowed. Fields assigned
		// before it keep their new values and the rest keep their old ones.
		try {
			// 非明文JSON时先解码
			if (!json.contains("{") || !json.contains("}")) {
				// Input holding both braces is taken as plain JSON; anything else is decoded first
				// with the key toJson used.
				json = StringEncoder.decode(json, "0123456789");
			}
			
			CStorageData storage = new CStorageData(json);
			
			userAccount = storage.getString("un");
			userPassword = storage.getString("pw");
			accessLevel = storage.getInt2("s");
			userRightLow = storage.getInt2("ur");
			loginType = (short)storage.getInt2("lt");
			lastLoginType = (short)storage.getInt2("llt");
			quoteToken = storage.getString("q");
			snCode = storage.getString("sn");
			snName = storage.getString("snn");
			imei = storage.getString("im");
			authUid = storage.getString("auid");
			infoTime = storage.getString("infotime");
			stockListTime = storage.getString("stocklistTime");
			dataAvailable = storage.getBoolean("da");
			imgUrl = storage.getString("imgurl");
			doubleInfo = storage.getString("doubleinfo");
			userId = storage.getString("userid");
			hkDelayTip = storage.getBoolean("hkdelayTip");
			
			String longValue = storage.getString("m_nUserHightRight");
			// An empty stored string keeps the current userRight. A non-numeric string throws and
			// ends the load, with the fields set so far already changed.
			if (!TextUtils.isEmpty(longValue)) {
				userRight = Long.valueOf(longValue);
			}
			userLevel = storage.getInt2("mUserLevel");
			userCoin = storage.getInt2("mUserCion");
			userExp = storage.getInt2("mUserEXP");
			userNextExp = storage.getInt2("mUserNextEXP");
			nickName = storage.getString("mNickName");
			hwid = storage.getString("mHWID");
			userPhone = storage.getString("userPhone");
			userQq = storage.getString("userQQ");
			userWeibo = storage.getString("userWeibo");
			userEmail = storage.getString("userEmail");
			userMiddleName = storage.getString("userMiddleName");
			userFamilyName = storage.getString("userFamilyName");
			userLoveColor = storage.getString("userLoveColor");
			l1EndDate = storage.getString("l1EndDate");
			l2EndDate = storage.getString("l2EndDate");
			zxgPid = storage.getString("mZXGPID");
			zxgLpid = storage.getString("mZXGLPID");
			
			String id = storage.getString("mUserID");
			if (!TextUtils.isEmpty(id)) {
				userIdLong = Long.valueOf(id);
			}
			
			userType = storage.getInt2("mUserType");
			activityRefreshId = storage.getInt2("mNotifyActivityRefreshId");
			trainingRefreshId = storage.getInt2("mNotifyTrainingRefreshId");
			systemRefreshId = storage.getInt2("mNotifySystemRefreshId");
			notifyShowFlag = storage.getInt2("mNotifyShowFlag");
			notifyBB = storage.getInt2("mNotifyBB");
			notifyTip = storage.getInt2("mNotifyTip");
			isMaa = storage.getBoolean("isMAA");
		} catch(Exception e) {
		}
	}
	
	@Override
	public String toString() {
		// Returns only the account, which may be empty for a guest.
		return this.userAccount;
	}
	
	/**
	 * 获取版本号
	 */
	public static String getVersionName() {
		return "2.7.1";
	}
	
	/**
	 * Builds the same "2.7.1" as getVersionName, piece by piece.
	 */
	public static String getVersionText() {
		StringBuffer sb = new StringBuffer();
		sb.append(2).append(".");
		sb.append(7).append(".");
		sb.append(1);
		return sb.toString();
	}
	
	/**
	 * Returns value only when the version is above 2.7.1, else null. For (2,7,2) the test reaches
	 * revision <= 1, which is false, so value comes back. (2,6,9) stops at minor < 7 and gives
	 * null, and (3,0,0) gives value because major < 2 is false.
	 */
	public static String checkVersionGate(int major, int minor, int revision, String value) {
		// Newer than 2.7.1 only: major, then minor, then revision.
		if (major != 2 ? major < 2 : minor != 7 ? minor < 7 : revision <= 1) {
			return null;
		}
		return value;
	}
	
	public final String buildUserUrl() {
		String host;
		// Example: with rights 0x3 the result is doubleInfo followed by
		// "&userpermission=3&mv=2.7.1". If doubleInfo fails StringChecker.isValid, the result is
		// empty.
		if (StringChecker.isValid(doubleInfo)) {
			host = doubleInfo;
			host += "&userpermission=" + Long.toString(getUserRights());
			host += "&mv=" + CUserInfo.getVersionName();
		} else {
			host = "";
		}
		
		return host;
	}
	
	public final String buildEncodedToken() {
		RsaEncryptor rsaEncryptor = new RsaEncryptor();
		// Joins with "|" in this order: the account for the login type, password, login type,
		// level, version name. buildAuthHeaders builds the same string and must stay in step.
		String rawToken = this.getAccountByType() + "|" + this.userPassword + "|" + this.loginType + "|" + this.userLevel + "|"
				+ CUserInfo.getVersionName();
		// The key file name is passed to RsaEncryptor.encrypt, and the result is then URL-encoded
		// as UTF-8.
		String encryptedToken = rsaEncryptor.encrypt(rawToken, "public_key.der");
		// Stays empty if the encoding step throws.
		String encodedToken = "";
		try {
			encodedToken = URLEncoder.encode(encryptedToken, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encodedToken;
	}
	
	public final Header[] buildAuthHeaders() {
		// Slot 0 stays null when the token is empty or encoding fails, so callers must handle a
		// null first header; slot 1 is always set.
		Header[] headers = new Header[2];
		
		String accessToken = new RsaEncryptor().encrypt(
				this.getAccountByType() + "|" + this.userPassword + "|" + this.loginType + "|" + this.userLevel + "|"
						+ CUserInfo.getVersionName(), "public_key.der");
		
		try {
			if (!TextUtils.isEmpty(accessToken)) {
				headers[0] = new BasicHeader("Authorization-AccessToken",
						URLEncoder.encode(accessToken, "utf-8"));
			}
		} catch (Exception e) {
		}
		
		headers[1] = new BasicHeader("AppClientGuid", AppSettings.getClientGuid());
		
		return headers;
	}
	
	/**
	 * Any basic permission grants every bit. Otherwise all bits of bit must be present: bit 0x6
	 * fails against rights 0x4 and passes against 0x6.
	 */
	public final boolean hasRight(long bit) {
		if (hasBasicPermission()) {
			return true;
		}
		
		long realPermissions = userRight | userRightLow;
		
		if ((realPermissions & bit) == bit) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Grants on right bit 0x1000, or when hasPremiumRight, hasBasicPermission and
	 * hasExtendedPermission all hold. accessLevel 21 meets all three, since 21&5 is 5, 21&8 is 0,
	 * 21&16 is 16 and 21&3 is 1.
	 */
	public final boolean hasSpecialLevelA() {
		long realPermissions = userRight | userRightLow;
		
		if ((realPermissions & 0x1000L) == 0x1000L) {
			return true;
		}
		
		if (hasPremiumRight() && hasBasicPermission() && hasExtendedPermission()) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Same rule as hasSpecialLevelA, but keyed on right bit 0x20000.
	 */
	public final boolean hasSpecialLevelB() {
		long realPermissions = userRight | userRightLow;
		
		if ((realPermissions & 0x20000L) == 0x20000L) {
			return true;
		}
		
		if (hasPremiumRight() && hasBasicPermission() && hasExtendedPermission()) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Like hasRight, but the shortcut is hasExtendedPermission, so a basic-only access level such
	 * as 1 must hold the bits itself.
	 */
	public final boolean hasRight2(long bit) {
		if (hasExtendedPermission()) {
			return true;
		}
		
		long realPermissions = userRight | userRightLow;
		
		if ((realPermissions & bit) == bit) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * The shortcut needs all three access checks at once; otherwise every bit in bit must be set
	 * in the combined rights.
	 */
	public final boolean hasRightStrict(long bit) {
		if (hasPremiumRight() && hasBasicPermission() && hasExtendedPermission()) {
			return true;
		}
		
		return ((userRight | userRightLow) & bit) == bit;
	}
	
	/**
	 * 是否是基本权限
	 */
	public final boolean hasBasicPermission() {
		// True when either of the two low bits is set: 1, 2 and 3 pass, while 4 and 16 do not.
		return (accessLevel & 3) != 0;
	}
	
	/**
	 * 是否有扩展权限
	 */
	public final boolean hasExtendedPermission() {
		// Needs bit 16 plus a low bit: 17 passes, but 16 alone fails.
		return (accessLevel & (1 << 4)) != 0 && (accessLevel & 3) != 0;
	}
	
	/**
	 * 是否有高级权限
	 */
	public final boolean hasPremiumRight() {
		// Needs bits 0 and 2, or bits 1 and 2, with bit 3 clear. So 5 and 6 pass, 4 fails, and 13
		// fails because 13&8 is 8.
		return ((accessLevel & 5) == 5 || (accessLevel & 6) == 6) && (accessLevel & 8) == 0;
	}

	public static int getCurrentLoginType() {
		return DataManager.getInstance().getUserInfo().loginType;
	}
	
	/**
	 * Returns null when DataManager has no instance.
	 */
	public static CUserInfo getCurrentUser() {
		if (DataManager.getInstance() != null) {
			return DataManager.getInstance().getUserInfo();
		} else {
			return null;
		}
	}
	
	/**
	 * 判断账号
	 */
	public static int getAccountTypeOf(String account) {
		// Null or empty gives 0, an 11-character all-digit string gives 2, and anything else gives
		// 1.
		if (TextUtils.isEmpty(account)) {
			return 0;
		} else if (TextUtils.isDigitsOnly(account) && account.length() == 11) {
			return 2;
		} else {
			return 1;
		}
	}
	
	/**
	 * 根据用户等级获取头像图标
	 */
	public final Drawable getLevelIcon(Resources res) {
		
		// userLevel indexes the icon array; a level at or past the array length falls back to the
		// first icon.
		int resId = R.array.mycenter_user_level_head_icons;
		TypedArray array = res.obtainTypedArray(resId);
		
		resId = userLevel;
		return resId < array.length() ? array.getDrawable(resId) : array.getDrawable(0);
	}
	
	/**
	 * These three methods read entries 4, 3 and 2 of AppSettings.platformFlags.
	 */
	public static int getPlatformFlag() {

		return AppSettings.platformFlags.get(4);
	}
	
	public static boolean isPlatformFlagSet() {
		return AppSettings.platformFlags.get(3) != 0;
	}
	
	public static boolean isPlatformFlagClear() {
		return AppSettings.platformFlags.get(2) == 0;
	}
	
}
