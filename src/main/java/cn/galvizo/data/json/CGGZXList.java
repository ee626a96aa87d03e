/*
 * Wraps a JSON list of items (id, title, caption, url, date, top flag, tag) and merges later pages
 * into one list. Only the constructor that takes a type parses: it fills datalist from the data
 * array through getAlertHisList. isHavePageDown and getNextUrl expose the pdUrl value. appendInfo
 * merges another page by either appending or replacing, depending on whether both lists resolve to
 * the same goods ID.
 */
package cn.galvizo.data.json;

import android.text.TextUtils;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CGGZXList extends CJsonObject {


	private final static String ST = "st";
	private final static String STATUS = "status";
	private final static String D = "d";
	private final static String LIST = "o";
	private final static String U = "u";
	private final static String T = "t";
	private final static String PD = "pdUrl";
	private final static String GOODSCODE = "c";
	private final static String GOODSNAME = "n";
	private final static String DATE = "date";
	private final static String DATA = "data";

	private final static String U2 = "n_id";
	private final static String T2 = "n_title";
	private final static String D2 = "date";
	private final static String ID2 = "n_id_id";
	private static final long serialVersionUID = -831907130567911346L;
	private final static String LAST_ID = "lastid";
	private final static String TOP_ID = "topid";
	private final static String HAS_NEXT_PAGE = "hasNextPage";
	private final static String UPDATE_TIME = "updatetime";
	/**
	 * With a value of 2, appendInfo always appends; any other value makes it compare goods IDs.
	 */
	public int type;
	public List<GGZXItem> datalist = new ArrayList<GGZXItem>();

	private final static String ID = "id";
	private final static String TITLE = "title";
	private final static String CAPTION = "caption";
	private final static String URL = "url";
	private final static String TIME = "time";
	private final static String ISTOP = "isTop";
	private final static String TAG = "tag";


	public CGGZXList() {

	}

	public CGGZXList(String jsonStr) {
		super(jsonStr);

	}

	public CGGZXList(int what, String jsonStr) {
		super(jsonStr);
		this.type = what;


		getAlertHisList();
	}

	/** get alert history */

	private List<GGZXItem> getAlertHisList() {
		// A non-empty list is returned unchanged, so repeated calls never add duplicates; only an
		// empty list triggers parsing.
		if (datalist != null && datalist.size() > 0) {
			return datalist;
		}
		JSONArray l = getJsonArray(DATA);
		if (l != null) {
			try {
				// A JSONException, such as one from a non-object entry, ends the loop; items added
				// before it remain in datalist.
				for (int i = 0; i < l.length(); i++) {
					JSONObject jo = l.getJSONObject(i);
					if (jo != null) {	
						String id = jo.has(ID) ? jo.getString(ID) : null;								
						String title = jo.has(TITLE) ? jo.getString(TITLE) : null;
						String caption = jo.has(CAPTION) ? jo.getString(CAPTION):null;				
						String url = jo.has(URL) ? jo.getString(URL) : null;
						String date = jo.has(DATE) ? jo.getString(DATE) : null;
						// Missing string keys become null and a missing isTop becomes false.
						boolean isTop = jo.has(ISTOP) ? jo.getBoolean(ISTOP) : false;
						String tag = jo.has(TAG) ? jo.getString(TAG): null;
						datalist.add(new GGZXItem(id, title,caption,url, date,isTop, tag));
					}
				}
			} catch (JSONException e) {
			}
		}

		return datalist;
	}
	public boolean isHavePageDown(){
		return !TextUtils.isEmpty(getStringValue(PD));
	}
	@Override
	public void clearData() {

	}

	/**
	 * Appends info's items when isSameGoods holds; otherwise it clears the current items first.
	 * Either way, the list then holds the same GGZXItem objects as info, not copies.
	 */
	public void appendInfo(CGGZXList info) {
		if (isSameGoods(info)) {
			datalist.addAll(info.datalist);
		} else {
			datalist.clear();
			datalist.addAll(info.datalist);
		}
	}

	private boolean isSameGoods(CGGZXList infoList) {
		if (type == 2) {
			return true;
		} else {
			String id = getGoodsID();
			String infoID = infoList.getGoodsID();
			return id.equals(infoID);
		}
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getNextUrl() {
		return getStringValue(PD);
	}

	/**
	 * Takes the last path segment of the source URL and strips everything from that segment's last
	 * dot, so 'a/b/600519.html' gives '600519'. Returns null when the URL is empty, when it lacks
	 * a '/' or a '.', or when its last segment has no dot, as in 'a.b/c'.
	 */
	public String getGoodsID() {
		String goodsID = null;
		if (!TextUtils.isEmpty(getSourceUrl())) {
			String sourceUrl = getSourceUrl();
			if (sourceUrl.contains("/") && sourceUrl.contains(".")) {
				try {
					String fileName = sourceUrl.substring(sourceUrl.lastIndexOf("/")+1);
					if(fileName.contains(".")){
						goodsID = fileName.substring(0,fileName.lastIndexOf("."));
					}
				} catch (Exception e) {
				}
			}
		}
		return goodsID;
	}

	/**
	 * @describe 预警 item 信息  
	 */
	public class GGZXItem{
		/**
		 * visited starts at VISITED_TYPE_NO_QUERY (-1); 0 and 1 mark not visited and visited.
		 */
		public final static int VISITED_TYPE_NO_QUERY = -1;	
		public final static int VISITED_TYPE_INVISITED = 0;	
		public final static int VISITED_TYPE_VISITED = 1;		
		public int visited = VISITED_TYPE_NO_QUERY;

		public String id;
		public String t;
		public String st;
		public String u;
		public String d;
		public boolean istop;
		public String tag;

		/**
		 * Stores title in t, caption in st, url in u and date in d.
		 */
		public GGZXItem(String id, String title,String caption, String url,
				String date,boolean istop,String tag) {
			super();

			this.id = id;
			this.t = title;
			this.st = caption;
			this.u = url;
			this.d = date;
			this.istop = istop;
			this.tag = tag;
		}

	}

}
