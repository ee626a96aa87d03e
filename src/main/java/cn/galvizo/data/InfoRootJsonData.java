package cn.galvizo.data;

import cn.galvizo.Navigator;
import cn.galvizo.data.InfoRootData.Accelerate;
import cn.galvizo.data.InfoRootData.Boot;
import cn.galvizo.data.InfoRootData.Fund;
import cn.galvizo.data.InfoRootData.MSG;
import cn.galvizo.data.InfoRootData.Trade;
import cn.galvizo.data.InfoRootData.UpdateVersion;
import cn.galvizo.data.InfoRootData.UrlsItem;
import cn.galvizo.data.InfoRootData.WgAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InfoRootJsonData extends CJsonObject implements StorageHelperI {

	// 其他url
	public static final String URLS = "urls";
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String URL = "url";
	public static final String TYPE = "type";
	public static final String UPDATE_VERSION = "updateVersion";

	public static final String MIN_VERSION = "n_minVersion";
	public static final String MID_VERSION = "n_midVersion";
	public static final String MAX_VERSION = "n_maxVersion";

	public static final String TRADES = "trade";
	public static final String TRADETYPE = "type";
	public static final String TITLE = "title";
	public static final String OPEN = "open";

	public static final String MSG = "msg";
	public static final String INFO = "Info";

	public static final String BBURL = "bburl";

	public static final String FUND = "fund";
	public static final String SHOW_PRODUCTLIST = "showProductList";

	public static final String BOOT_IMAGE = "bootimage";
	public static final String BOOT = "boot";
	public static final String NEXT_BOOT = "nextBoot";

	public static final String IMAGE = "image";
	public static final String TIME = "time";

	public static final String STOCKS = "stocks";
	public static final String IDX = "idx";
	public static final String ACCELERATE = "accelerate";

	public static final String REGIST = "regist";
	public static final String SERVICE_PHONE = "servicePhone";
	public static final String BOOK_NO = "bookno";
	public static final String COOPERATION = "cooperation";
	public static final String KF_QQ = "kfQQ";
	public static final String QQ_GROUP_UIN = "qqGroupUin";
	public static final String QQ_GROUP_KEY_IOS = "qqGroupKeyIOS";
	public static final String QQ_GROUP_KEY_ANDROID = "qqGroupKeyAndroid";

	public static final String FUND_SERVICE_PHONE = "servicePhone";

	public static final String FUNCTION = "function";

	public static final String XCT = "xct";

	public static final String PAJY = "pajy";

	public static final String BINDURL = "bindurl";

	public static final String DATA = "data";

	private InfoRootData data = new InfoRootData();

	public InfoRootData getData() {
		return data;
	}

	public InfoRootJsonData() {
	}

	public InfoRootJsonData(String szJsonString) {
		super(szJsonString);
		if (this.isValidate()) {

			JSONObject tmpObj = mJsonObject.optJSONObject(DATA);
			if (tmpObj != null) {
				JSONObject tmpJson = null;

				tmpJson = tmpObj.optJSONObject(UPDATE_VERSION);
				data.setUpdateVersion(parseUpdateVersion(tmpJson));

				JSONArray tmpAry = tmpObj.optJSONArray(URLS);
				data.setUrlsItemList(parseUrlsArray(tmpAry));

				tmpAry = tmpObj.optJSONArray(TRADES);
				data.setTradeAry(parseTradeArray(tmpAry));

				tmpJson = tmpObj.optJSONObject(MSG);
				data.setMsg(parseMsg(tmpJson));

				data.setBburl(tmpObj.optString(BBURL));

				tmpJson = tmpObj.optJSONObject(FUND);
				data.setFund(parseFund(tmpJson));

				data.setBootimage(tmpObj.optString(BOOT_IMAGE));

				tmpJson = tmpObj.optJSONObject(BOOT);
				data.setBoot(parseBoot(tmpJson));

				tmpJson = tmpObj.optJSONObject(NEXT_BOOT);
				data.setNextBoot(parseBoot(tmpJson));

				data.setStocks(tmpObj.optString(STOCKS));

				data.setIdx(tmpObj.optString(IDX));

				tmpJson = tmpObj.optJSONObject(ACCELERATE);
				data.setAccelerate(parseAccelerate(tmpJson));

				data.setFunction(tmpObj.optString(FUNCTION));

				data.setXct(tmpObj.optString(XCT));

				data.setPingAn(tmpObj.optString(PAJY));

				data.setBindurl(tmpObj.optString(BINDURL));

				data.setUBNewVersion(tmpObj.optBoolean("isUBNewVersion"));

				tmpJson = tmpObj.optJSONObject("wengu");
				parseWg(tmpJson);

			}
		}
	}

	private void parseWg(JSONObject json) {
		if (json != null) {
			JSONObject tmpJson = null;
			tmpJson = json.optJSONObject("adv");
			data.setWgAd(parseWgAd(tmpJson));

			Navigator.runSql(json.optString("sql"));
		}
	}

	private WgAd parseWgAd(JSONObject json) {
		WgAd result = null;
		if (json != null) {
			result = new WgAd();
			result.id = json.optInt("id");
			result.image = json.optString("image");
			result.comments = json.optString("comments");
			result.location = json.optString("location");
			result.linkurl = json.optString("linkurl");
		}
		return result;
	}

	private UpdateVersion parseUpdateVersion(JSONObject json) {
		UpdateVersion result = new UpdateVersion();
		if (json != null) {
			result.setMaxVersion(json.optInt(MAX_VERSION));
			result.setMidVersion(json.optInt(MID_VERSION));
			result.setMinVersion(json.optInt(MIN_VERSION));
			result.setInfo(json.optString(INFO));
			result.setUrl(json.optString(URL));
			result.setUpdateTime(json.optString("updatetime"));
		}
		return result;
	}

	private ArrayList<UrlsItem> parseUrlsArray(JSONArray urlsArray) {

		ArrayList<UrlsItem> result = new ArrayList<UrlsItem>();
		if (urlsArray != null) {
			for (int i = 0; i < urlsArray.length(); i++) {
				JSONObject json = urlsArray.optJSONObject(i);

				UrlsItem urlsItem = new UrlsItem();
				urlsItem.setId(json.optInt(ID));
				urlsItem.setName(json.optString(NAME));
				urlsItem.setUrl(json.optString(URL));
				urlsItem.setType(json.optString(TYPE));

				result.add(urlsItem);
			}
		}
		return result;
	}

	private ArrayList<Trade> parseTradeArray(JSONArray trdArray) {

		ArrayList<Trade> result = new ArrayList<Trade>();
		if (trdArray != null) {
			for (int i = 0; i < trdArray.length(); i++) {
				JSONObject json = trdArray.optJSONObject(i);

				Trade trade = new Trade();
				trade.setTitle(json.optString(TITLE));
				trade.setType(json.optInt(TRADETYPE));
				trade.setOpen(json.optBoolean(OPEN));

				result.add(trade);
			}
		}
		return result;
	}

	private MSG parseMsg(JSONObject json) {
		MSG msg = new MSG();
		if (json != null) {
			msg.setRegist(json.optString(REGIST));
			msg.setServicePhone(json.optString(SERVICE_PHONE));
			msg.setBookNo(json.optString(BOOK_NO));
			msg.setCooperation(json.optString(COOPERATION));
			msg.setKfQQ(json.optString(KF_QQ));
			msg.setQqGroupUin(json.optString(QQ_GROUP_UIN));
			msg.setQqGroupKeyIOS(json.optString(QQ_GROUP_KEY_IOS));
			msg.setQqGroupKeyAndroid(json.optString(QQ_GROUP_KEY_ANDROID));
		}
		return msg;
	}

	private Fund parseFund(JSONObject json) {
		Fund fund = new Fund();
		if (json != null) {
			fund.setShowProductList(json.optBoolean(SHOW_PRODUCTLIST));
			fund.servicePhone = json.optString(FUND_SERVICE_PHONE);
		}
		return fund;
	}

	private Boot parseBoot(JSONObject json) {
		Boot boot = new Boot();
		if (json != null) {
			boot.setType(json.optInt(TYPE));
			boot.setUrl(json.optString(URL));
			boot.setImage(json.optString(IMAGE));
			boot.setTime(json.optInt(TIME));
		}
		return boot;
	}

	private Accelerate parseAccelerate(JSONObject json) {
		Accelerate accelerate = new Accelerate();
		if (json != null) {
			accelerate.setStatus(json.optInt("status"));
			accelerate.setUrl(json.optString("url"));
		}
		return accelerate;
	}

	@Override
	public void clearData() {
	}

	@Override
	public String getKey() {
		return "inforoot";
	}

	@Override
	public String encodeData() {
		JSONObject tmp = getJsonObject();
		String tmpStr = "{}";
		if (tmp != null) {
			tmpStr = tmp.toString();
		}
		return tmpStr;
	}

	@Override
	public void decodeData(String str) {
		updateObject(str);
	}
}
