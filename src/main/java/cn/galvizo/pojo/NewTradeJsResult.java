/*
 * Turns one NewTradeJsItemResult into a list of typed DataConversion rows. dataWrap builds an AD
 * row from the banner fields and a KH row from the account-opening fields. It then splits
 * openAccountTransactionsJumpUrl on & into five-part groups for a NewTrade row and, when
 * otherTransactions is set, an XctTrade row. Each subclass fixes its type in an instance
 * initializer: AD is 1, KH 2, NewTrade 3, XctTrade 4 and MncgD 5. Rows accumulate in datasConver
 * across calls until clearD empties it.
 */
package cn.galvizo.pojo;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/** 互动-证券事业部 get-os/Shares
 */
public class NewTradeJsResult implements Serializable{
	public boolean is_success;
	public int status;
	public int status_code;
	public String update_time;
	public NewTradeJsItemResult data;
	public Object  message;
	public ArrayList<DataConversion> datasConver=new ArrayList<>();

	public void dataWrap(){
		if(data==null) return;

		// 装载活动数据
		AD adConversion = new AD();
		adConversion.adUrl = data.bannerAddress;
		adConversion.adAfterClickRedirect = data.bannerJumpUrl;

		// 装载开户数据
		KH khc = new KH();
		khc.khUrl = data.openAccountJumpUrl;
		khc.khbg = data.openAccountButtonColor;
		khc.khlabel = data.openAccountButtonText;

		XctTrade xctTrade = null;
		NewTrade newTrade;
		String[] typeUrls = getApkInfo(data.openAccountTransactionsJumpUrl);
		// Exactly 5 parts give one NewTrade. Exactly 10 parts give a NewTrade from parts 0 to 4
		// and, if otherTransactions is set, an XctTrade from parts 5 to 9. Any other count leaves
		// newTrade null.
		switch (typeUrls.length) {
			case 5:
				newTrade = newTradeHandle(typeUrls);
				newTrade.title = data.dealButtonText;
				break;
			case 10:
				newTrade = newTradeHandle(typeUrls);
				newTrade.title = data.dealButtonText;

				if (data.otherTransactions) { // 证券开启
					String[] typeXct = new String[5];
					System.arraycopy(typeUrls, 5, typeXct, 0, 5);
					xctTrade = xctHandle(typeXct);
				}
				break;
			default:
				newTrade = null;
				break;
		}
		// The list order is fixed: AD, KH, NewTrade (possibly null), then XctTrade only when
		// otherTransactions is true. That last row is null unless the split gave 10 parts.
		datasConver.add(adConversion);
		datasConver.add(khc);
		datasConver.add(newTrade);
		if (data.otherTransactions) {
			datasConver.add(xctTrade);
		}
	}

	public String[] getApkInfo(final String url){
		String[] apkInfo = null;
		if(!TextUtils.isEmpty(url))
			apkInfo = url.split("&");
		return apkInfo;
	}

	public NewTrade newTradeHandle(String[] apkInfo){
		NewTrade newTrade = new NewTrade();
		// Positions map as follows: "a&b&c&d&e" gives apkUrl a, shrinkName b, packageName c,
		// mainClass d and action e.
		newTrade.apkUrl = apkInfo[0];
		newTrade.shrinkName = apkInfo[1];
		newTrade.packageName = apkInfo[2];
		newTrade.mainClass = apkInfo[3];
		newTrade.action = apkInfo[4];
		return newTrade;
	}

	public XctTrade xctHandle(String[] apkInfo){
		XctTrade xctTrade = new XctTrade();
		xctTrade.apkUrl = apkInfo[0];
		xctTrade.shrinkName = apkInfo[1];
		xctTrade.packageName = apkInfo[2];
		xctTrade.mainClass = apkInfo[3];
		xctTrade.action = apkInfo[4];
		return xctTrade;
	}

	/**
	 * NewTrade is an inner class, so this factory supplies this object as the enclosing instance.
	 */
	public NewTrade getNewTrade() {
		return new NewTradeJsResult.NewTrade();
	}

	public class MncgD extends DataConversion{
		{
			type = 5;
		}
	}

	public class NewTrade extends DataConversion{
		{
			type = 3;
		}
	}

	public class KH extends DataConversion {
		{
			type = 2; // 开户
		}
	}

	public class AD extends DataConversion{

		{
			type = 1;
		}
	}

	/**
	 * One flat shape serves every row kind; dataWrap fills only the fields matching each row, and
	 * type tells the rows apart.
	 */
	public class DataConversion{
		public String adUrl;
		public String adAfterClickRedirect; // 广告点击后跳转地址
		public int type;  // 类型
		public String khUrl;
		public String khbg;
		public String khlabel;

		// 开户交易相关
		public String urlKaihuTransation;
		public String mncgUrl;
		public String title;

		public String packageName;  // 跳转包名
		public String mainClass;   // 跳转主类
		public String action;
		public String apkUrl;   // 跳转APK路径
		public String shrinkName;  // 跳转APK ， jar包

	}
	public XctTrade getXctInstance() {
		return new NewTradeJsResult.XctTrade();
	}

	public class XctTrade extends DataConversion{
		{
			type=4;
		}
	}

	public void clearD(){
		datasConver.clear();
	}
}
