package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告配置 (platform/config/adv): {"status":0,"datalist":[{"image":"...","linkurl":"..."}]}.
 */
public class CAdv extends CJsonObject {

	public static final String DATALIST = "datalist";
	public static final String IMAGE = "image";
	public static final String LINKURL = "linkurl";

	/** One advert: the picture to show and the page it opens. */
	public static class Ad {
		public String image;
		public String linkurl;
	}

	/** Never null; empty when the reply has no adverts. */
	private List<Ad> datalist = new ArrayList<Ad>();

	/** An entry that is not an object stops parsing and keeps the adverts read before it. */
	public CAdv(String jsonString) {
		super(jsonString);
		if (!isValidate()) {
			return;
		}
		JSONArray array = mJsonObject.optJSONArray(DATALIST);
		if (array == null) {
			return;
		}
		try {
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				Ad ad = new Ad();
				ad.image = obj.optString(IMAGE, null);
				ad.linkurl = obj.optString(LINKURL, null);
				datalist.add(ad);
			}
		} catch (JSONException e) {
		}
	}

	public List<Ad> getDatalist() {
		return datalist;
	}

	@Override
	public void clearData() {
	}
}
