/*
 * Base request and reply package for a binary protocol: a subclass supplies the request type and
 * writes its body in writeData, getData puts a DataHead with type, body length and the user's
 * session ID in front of that body, and decodeData checks a reply's head before passing the rest
 * of the stream to readData. The request type is stored in the shared header only by getData, so a
 * package must be built with getData before its reply is decoded. Static helpers build HTTP
 * headers and default parameters from user and product data, and check whether an HHmmss time
 * falls outside trading hours.
 */
package cn.galvizo.pkg;

import android.text.TextUtils;

import cn.galvizo.RequestParams;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.rsa.RSAHelper;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.product.YMProduct;
import cn.galvizo.yminfo.system.SystemInfo;
import cn.galvizo.yminfo.user.YMUser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;

public class YMPackage {
	public static final int RequestData_IntoTrade = 201;

	/**
	 * common data type
	 */
	public static final int RequestDataType_None = 0;

	// get system info
	public static final int RequestDataType_GetInfo = 1101;
	// query system info
	public static final int RequestDataType_QueryInfo = 1305;
	/**
	 * Suffixed constants name each protocol number on its own; the unsuffixed name above equals
	 * one of them (here 1305), so code using it sends that number.
	 */
	public static final int RequestDataType_QueryInfo_1301 = 1301;
	public static final int RequestDataType_QueryInfo_1303 = 1303;
	public static final int RequestDataType_QueryInfo_1305 = 1305;
	/** 查询推荐答案 */
	public static final int RequestDataType_Recommend = 1903;
	/** 查询准确答案 */
	public static final int RequestDataType_QueryAward = 2003;
	/** 查询手续费 */
	public static final int RequestDataType_Brokerage = 800;
	/** 更新信息 */
	public static final int RequestDataType_UpdateInfo = 24001;

	public static final int RequestDataType_Card = 1205;

	/** 红绿灯答案 */
	public static final int RequestDataType_Tip = 811;
	public static final int RequestDataType_Tip_805 = 805;
	public static final int RequestDataType_Tip_809 = 809;
	public static final int RequestDataType_Tip_811 = 811;
	/** 获取系统信息 */
	public static final int RequestDataType_DSMainInfo = 1503;
	/** 动态信息 */
	public static short RequestDataType_AnalyseInfo = 909;
	/**
	 * Not final: the static block below replaces this 9703 with 2303 when the class loads.
	 */
	public static int RequestDataType_RollInfo = 9703;
	/**
	 * Likewise replaced by 1603 in the static block, so 9403 is never visible to callers.
	 */
	public static int RequestDataType_AllInfoTitle = 9403;
	/** 解析文本 */
	public static final int RequestDataType_InfoText = 1005;
	/** 解析标题 */
	public static final int RequestDataType_InfoTitle = 909;
	/** 已买获取答案和标题 */
	public static final int RequestDataType_InfoTitle_HasBuy = 9603;
	/** 兑换奖品 */
	public static final int RequestDataType_ChangeAward = 2101;
	/** 行情 */
	public static final int RequestDataType_Quote = 21123;
	public static final int RequestDataType_Quote_21103 = 21103;
	public static final int RequestDataType_Quote_21105 = 21105;
	public static final int RequestDataType_Quote_21107 = 21107;
	public static final int RequestDataType_Quote_21109 = 21109;
	public static final int RequestDataType_Quote_21111 = 21111;
	public static final int RequestDataType_Quote_21113 = 21113;
	public static final int RequestDataType_Quote_21115 = 21115;
	public static final int RequestDataType_Quote_21117 = 21117;
	public static final int RequestDataType_Quote_21119 = 21119;
	public static final int RequestDataType_Quote_21121 = 21121;
	public static final int RequestDataType_Quote_21123 = 21123;
	public static final int RequestDataType_Quote_21125 = 21125;
	/** 行情 表格 列-含DP */
	public static final int RequestDataType_Grid = 21435;
	public static final int RequestDataType_Grid_21409 = 21409;
	public static final int RequestDataType_Grid_21411 = 21411;
	public static final int RequestDataType_Grid_21413 = 21413;
	public static final int RequestDataType_Grid_21415 = 21415;
	public static final int RequestDataType_Grid_21417 = 21417;
	public static final int RequestDataType_Grid_21419 = 21419;
	/** 成交明细 */
	public static final int RequestDataType_Bargain = 21505;
	/** 交易中心 */
	public static final int RequestDataType_JBM = 21601;
	/** 资金流向 */
	public static final int RequestDataType_ZiJin = 5301;
	/** 行情 日线 图 */
	public static final int RequestDataType_PicHis = 21225;
	public static final int RequestDataType_PicHis_21209 = 21209;
	public static final int RequestDataType_PicHis_21211 = 21211;
	public static final int RequestDataType_PicHis_21213 = 21213;
	public static final int RequestDataType_PicHis_21215 = 21215;
	public static final int RequestDataType_PicHis_21217 = 21217;
	public static final int RequestDataType_PicHis_21221 = 21221;
	public static final int RequestDataType_PicHis_21223 = 21223;
	public static final int RequestDataType_PicHis_21225 = 21225;
	public static final int RequestDataType_PicHis_25601 = 25601;
	public static final int RequestDataType_PicHis_25603 = 25603;
	/** 行情 分时图 */
	public static final int RequestDataType_PicCur = 21319;
	public static final int RequestDataType_PicCur_21307 = 21307;
	public static final int RequestDataType_PicCur_21309 = 21309;
	public static final int RequestDataType_PicCur_21311 = 21311;
	public static final int RequestDataType_PicCur_21313 = 21313;
	public static final int RequestDataType_PicCur_21315 = 21315;
	public static final int RequestDataType_PicCur_21317 = 21317;
	public static final int RequestDataType_PicCur_21319 = 21319;
	/** 行情 分时图 5日 */
	public static final int RequestDataType_PicCur5Day = 5401;
	public static final int RequestDataType_PicCur5Day_5401 = 5401;
	public static final int RequestDataType_PicCur5Day_5403 = 5403;

	/**
	 * 板块数据
	 */
	public static final int RequestDataType_GridL2 = 22009;
	/** 筛选词 */
	public static final int RequestDataType_BKLenovo = 23001;

	/** 分时成交合并 */
	public static final int RequestDataType_Grid_Synthetic_Data = 25203;
	public static final int RequestDataType_Grid_Synthetic_Data_25201 = 25201;
	public static final int RequestDataType_Grid_Synthetic_Data_25203 = 25203;
	/** 分时图c1 */
	public static final int RequestDataType_Grid_Chart = 25101;
	public static final int RequestDataType_Grid_Chart_25101 = 25101;
	/** 小单净流入 */
	public static final int RequestDataType_Grid_Capital = 25301;
	public static final int RequestDataType_Grid_Capital_25301 = 25301;
	/** 板块联动-搜索 */
	public static final int RequestDataType_Search = 25003;
	/** 大额数据，主动买卖 */
	public static final int RequestDataType_Grid_BIGAMT = 3203;
	public static final int RequestDataType_Grid_BIGAMT_3201 = 3201;
	public static final int RequestDataType_Grid_BIGAMT_3203 = 3203;

	/** 下载用户自选股 */
	public static final int RequestDataType_DownloadZXG = 3701;
	public static final int RequestDataType_DownloadZXG_2901 = 2901;
	public static final int RequestDataType_DownloadZXG_2905 = 2905;
	public static final int RequestDataType_DownloadZXG_3701 = 3701;
	public static final int RequestDataType_DownloadZXG_2907 = 2907;
	/** 上传用户自选股 */
	public static final int RequestDataType_UploadZXG = 3801;
	public static final int RequestDataType_UploadZXG_3801 = 3801;
	public static final int RequestDataType_UploadZXG_3003 = 3003;
	public static final int RequestDataType_UploadZXG_3005 = 3005;
	public static final int RequestDataType_UploadZXG_3007 = 3007;

	/** 下载广告图 */
	public static final int RequestDataType_DownLoadADImg = 3101;

	/** 实时资金流入 */
	public static final int RequestDataType_Grid_21421 = 21421;
	public static final int RequestDataType_Grid_21423 = 21423;
	public static final int RequestDataType_Grid_21425 = 21425;
	public static final int RequestDataType_Grid_21427 = 21427;
	public static final int RequestDataType_Grid_21429 = 21429;
	public static final int RequestDataType_Grid_21431 = 21431;
	public static final int RequestDataType_Grid_21433 = 21433;
	public static final int RequestDataType_Grid_21435 = 21435;

	/** 欠费提示 */
	public static final int RequestDataType_OverDueTips = 9901;

	/** 未交易订单数量 */
	public static final int RequestDataType_OrderCount = 21901;
	/** 电话委托获取圈子的名称 或 者 短信委托获取渠道名称 */
	public static final int RequestDataType_TelOrderName = 2405;
	/**
	 * 获取所有圈子的渠道号
	 */
	public static final int RequestDataType_TelOrderArea = 2505;
	/**
	 * 获取所有圈子的模板
	 */
	public static final int RequestDataType_TelOrderBody = 2605;
	/**
	 * WAP岭登录
	 */
	public static final int RequestDataType_WapOrder = 2703;
	public static final int RequestDataType_WapOrder_2701 = 2701;

	/** 修改密码 */
	public static final int RequestDataType_ChangePassword = 2803;
	public static final int RequestDataType_ChangePassword_2801 = 2801;
	public static final int RequestDataType_ChangePassword_2803 = 2803;

	/** 请求Token */
	public static final int RequestDataType_Token = 3001;
	public static final int RequestDataType_Token_3001 = 3001;

	/** 短信委托渠道 */
	public static final int RequestDataType_QuerySMSChannel = 3301;

	/** 逐笔委托 */
	public static final int RequestDataType_QuoteL2 = 21805;

	
	public static final int RequestDataType_DPTJ = 21703;

	/** 通用版本信息 */
	public static final int RequestDataLogin_109 = 109;
	public static final int RequestDataLogin_115 = 115;
	public static final int RequestDataLogin_117 = 117;
	public static final int RequestDataLogin_121 = 121;
	public static final int RequestDataLogin_123 = 123;
	public static final int RequestDataLogin_125 = 125;
	public static final int RequestDataLogin_127 = 127;
	public static final int RequestDataLogin_129 = 129;
	public static final int RequestDataLogin_131 = 131;
	public static final int RequestDataLogin_133 = 133;
	public static final int RequestDataLogin_135 = 135;
	public static final int RequestDataLogin_137 = 137;
	/**
	 * Equals the highest login number listed, 137.
	 */
	public static final int RequestDataLogin = 137;

	/**
	 * Reused by every getData call; decodeData reads back the request type getData last stored in
	 * it.
	 */
	DataHead m_header;
	/**
	 * Request type returned by getDataType; the YMUser constructor leaves it at 0.
	 */
	protected int m_nRequestType;
	/**
	 * Source of the session ID for getData and of the rights fields that subclasses write.
	 */
	public YMUser user;
	/**
	 * Formats six-digit hour-minute-second strings, the same shape as the int times the
	 * market-hours checks take.
	 */
	protected SimpleDateFormat format = new SimpleDateFormat("HHmmss");

	static {
		// Runs at class load after the field initializers, so these two values replace 9703 and
		// 9403.
		RequestDataType_RollInfo = 2303;
		RequestDataType_AllInfoTitle = 1603;
	}

	/**
	 * Sets only the request type; user must be assigned before getData, which reads its session
	 * ID.
	 */
	public YMPackage(int nRequestType) {
		m_header = new DataHead();
		m_nRequestType = nRequestType;
	}

	/**
	 * Sets only the user; the request type stays 0 unless a subclass sets m_nRequestType.
	 */
	public YMPackage(YMUser yUser) {
		m_header = new DataHead();
		user = yUser;
	}

	/**
	 * Writes the request body; the base writes nothing, which gives a header with a body length of
	 * zero.
	 */
	public void writeData(YMDataOutputStream ostream) throws IOException {
	}

	/**
	 * Parses a reply body with the stream positioned just after its header; the base accepts any
	 * body.
	 */
	public boolean readData(YMDataInputStream stream) {
		return true;
	}

	/**
	 * Narrows to short for the header field; every constant listed here is below 32768 and keeps
	 * its value, while a larger type would wrap to a negative number.
	 */
	public short getDataType() {
		return (short) m_nRequestType;
	}

	/**
	 * Set by subclasses while writing or reading; false until then.
	 */
	protected boolean isValidate = false;

	public boolean isValidate() {
		return isValidate;
	}

	/**
	 * Reads the head from the start of data and accepts only the fixed head ID with a type one
	 * above the stored request type, e.g. a reply typed 21124 for request 21123; anything else
	 * returns false without calling readData.
	 */
	public boolean decodeData(byte[] data) {
		ByteArrayInputStream is = new ByteArrayInputStream(data);
		YMDataInputStream istream = new YMDataInputStream(is);
		// Taken from the header that getData filled, not from m_nRequestType directly.
		int nRequestType = m_header.m_sDataType;
		DataHead head = new DataHead();
		head.read(istream);
		// 回包协议号为请求协议号加一
		if (head.m_sHeadID == 12578 && head.m_sDataType == nRequestType + 1) {
			return readData(istream);
		}
		return false;
	}

	/**
	 * Same as decodeData, for callers that do not need its boolean result.
	 */
	public void setData(byte[] data) {
		decodeData(data);
	}

	/**
	 * The body is written first because the header carries its length and the session ID; the
	 * result is the header bytes followed by the body bytes.
	 */
	public byte[] getData() {
		byte[] buffer, header = null;
		// Storing the type here is what decodeData later compares a reply against.
		m_header.m_sDataType = getDataType();
		try {
			ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
			YMDataOutputStream dataOutt = new YMDataOutputStream(byteArray);
			this.writeData(dataOutt);

			byteArray.close();
			dataOutt.close();
			buffer = byteArray.toByteArray();
			m_header.m_nDataLength = buffer.length;
			m_header.m_nSessionID = getSessionId();
			ByteArrayOutputStream headByteArray = new ByteArrayOutputStream();
			YMDataOutputStream headTDO = new YMDataOutputStream(headByteArray);
			m_header.write(headTDO);
			headByteArray.close();
			headTDO.close();
			header = headByteArray.toByteArray();
		} catch (Exception e) {

			buffer = null;
		}

		byte[] result = new byte[header.length + buffer.length];
		System.arraycopy(header, 0, result, 0, header.length);
		System.arraycopy(buffer, 0, result, header.length, buffer.length);

		return result;
	}

	/**
	 * Reads the session from user, so user must be set before getData runs.
	 */
	protected int getSessionId() {
		return this.user.sessionId;
	}

	/**
	 * 创建上送服务器头部信息
	 */
	public static RequestParams createHeader(YMUser user) {
		// Joins user name, password, login type, level and app version with '|', encrypts the
		// string with the RSA public key as Base64, and sends it URL-encoded as
		// Authorization-AccessToken; that header is left out when the token is empty, and any
		// exception while encoding is ignored. AppClientGuid and User-device (the device IP
		// prefixed with 'IP/') are added in every case.
		RequestParams params = new RequestParams();
		String userName = user.getUserName();
		String pwd = user.pwd;
		short identityType = user.loginType;
		int pid = user.level;
		String appVersion = YMProduct.getAppVersion();

		StringBuilder sbuilder = new StringBuilder(100);
		sbuilder.append(userName);
		sbuilder.append("|");
		sbuilder.append(pwd);
		sbuilder.append("|");
		sbuilder.append(identityType);
		sbuilder.append("|");
		sbuilder.append(pid);
		sbuilder.append("|");
		sbuilder.append(appVersion);
		String token = RSAHelper.getInstance().getRsaBase64ByPublicKey(sbuilder.toString());
		try {
			if (!TextUtils.isEmpty(token)) {
				params.addHeader("Authorization-AccessToken", URLEncoder.encode(token, "utf-8"));
			}

		} catch (Exception e) {
		}
		params.addHeader("AppClientGuid", SystemInfo.getGUID());
		params.addHeader("User-device", "IP/" + DeviceUtil.getInstance().getDeviceIP());
		return params;
	}

	/**
	 * 创建上送服务器头部信息
	 */
	public static String getAutherToken(YMUser user) {
		// Builds the same '|'-joined credential string as createHeader and returns its RSA Base64
		// form URL-encoded; the empty string is returned if UTF-8 is reported as unsupported.
		String token = "";
		String userName = user.getUserName();
		String pwd = user.pwd;
		short identityType = user.loginType;
		int pid = user.level;
		String appVersion = YMProduct.getAppVersion();

		StringBuilder sbuilder = new StringBuilder(100);
		sbuilder.append(userName);
		sbuilder.append("|");
		sbuilder.append(pwd);
		sbuilder.append("|");
		sbuilder.append(identityType);
		sbuilder.append("|");
		sbuilder.append(pid);
		sbuilder.append("|");
		sbuilder.append(appVersion);
		String tokenOrder = RSAHelper.getInstance().getRsaBase64ByPublicKey(sbuilder.toString());
		try {
			token = URLEncoder.encode(tokenOrder, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return token;
	}

	public static RequestParams putDefultParams(RequestParams params) {
		// A null argument yields a fresh RequestParams, so the filled object is returned either
		// way.
		if (params == null) {
			params = new RequestParams();
		}
		params.addParam("mv", YMProduct.getAppVersion());
		params.addParam("ar", String.valueOf(YMProduct.MOBILE_OS));
		params.addParam("vd", String.valueOf(YMProduct.CHANNEL));
		params.addParam("pid", YMProduct.PRODUCT_ID + "");
		// Session, rights and token come from the shared YMUser.instance, not from any user held
		// by a package.
		params.addParam("sessionData", YMUser.instance.sessionId + "");
		params.addParam("rightHight", YMUser.instance.rightHight + "");
		params.addParam("rightPay", YMUser.instance.rightPay + "");
		params.addParam("Authorization-AccessToken", YMUser.instance.getToken());

		return params;
	}

	/**
	 * 是否默认的休盘时间
	 * 
	 * @param time
	 * @return
	 */
	public static boolean isDefaultCloseMarket(int time) {
		// Time is an HHmmss integer and 0 counts as open. Closed at or before 91500, at or after
		// 150200, or from 113200 through 130000; e.g. 113500 returns true and 100000 returns
		// false.
		if (time == 0) {
			return false;
		}

		if (time <= 91500 || time >= 150200 || (time >= 113200 && time <= 130000)) {
			return true;
		}

		return false;
	}

	/**
	 * 是否休盘
	 * 
	 * @param time
	 * @param nGoodsId
	 * @param nGoodsType
	 * @return
	 */
	public static boolean isCloseMarket(int time, int nGoodsId, short nGoodsType) {
		// Goods accepted by IsFutureGoods or typed 19 or 41 stay open until 151800; goods accepted
		// by IsHK or typed 20 or 21 are closed before 93000, after 160000 and strictly between
		// 120000 and 130000; all others use isDefaultCloseMarket. For example 153000 is open on
		// the first branch but closed by the default rule.
		if (time == 0) {
			return false;
		}

		if (GoodsUtils.IsFutureGoods(nGoodsId) || nGoodsType == 19 || nGoodsType == 41) {
			// 期货
			if (time <= 91500 || time >= 151800 || (time >= 113200 && time <= 130000)) {
				return true;
			}
		} else if (GoodsUtils.IsHK(nGoodsId) || nGoodsType == 21 || nGoodsType == 20) {
			if (time < 93000 || time > 160000 || (time > 120000 && time < 130000)) {
				return true;
			}
		} else {

			return isDefaultCloseMarket(time);
		}

		return false;
	}

	/**
	 * Returns true when the second character is 'S', 'C' or 'A'; null, empty and one-character
	 * codes give false.
	 */
	protected boolean isRZRQ(String goodsCode) {
		// 处理融资融券代码
		if (!TextUtils.isEmpty(goodsCode)) {
			char[] value = goodsCode.toCharArray();
			if (value != null && value.length > 1) {
				char bourse = value[1];
				switch (bourse) {
				case 'S':
					return true;
				case 'C':
				case 'A':
					return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}

	/**
	 * 去除空格及全角空格
	 * 
	 * @param name
	 * @return
	 */
	public String trimInnerSpaceStr(String name) {
		// 全角空格
		String tempstr = name.trim();
		// Removes one leading U+3000 full-width space at a time and re-trims after each, so mixed
		// runs of ASCII and full-width spaces are stripped; spaces inside the text stay.
		while (tempstr.startsWith("　")) {
			tempstr = tempstr.substring(1, tempstr.length()).trim();
		}

		// Same stripping at the end of the string.
		while (tempstr.endsWith("　")) {
			tempstr = tempstr.substring(0, tempstr.length() - 1).trim();
		}

		return tempstr;
	}
}
