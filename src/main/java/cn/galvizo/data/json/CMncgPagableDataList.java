/*
 * Abstract base for paged list responses: the constructor reads a success flag and, under data, a
 * results array plus paging fields and an optional info object. Subclasses supply the typed array
 * and turn each result element's JSON text into one item, so this class never handles the item
 * type itself. Any exception ends parsing silently, leaving later fields at their defaults.
 */
package cn.galvizo.data.json;

import android.text.TextUtils;

import cn.galvizo.data.CJsonData;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 模牛牛所有分页接口解释所需的基类
 * */
public abstract class CMncgPagableDataList<T extends Serializable> extends CJsonData {
	public static final String KEY_SUCCESS = "success";
	public static final String KEY_DATA = "data";
	public static final String KEY_RESULT = "results";
	public static final String KEY_INFO = "info";
	public static final String KEY_PAGE_INDEX = "pageIndex";
	public static final String KEY_PAGE_SIZE = "pageSize";
	public static final String KEY_TOTAL_COUNT = "totalCount";
	public static final String KEY_TOTAL_PAGES = "totalPages";
	public static final String KEY_PREV_PAGE = "previousPage";
	public static final String KEY_NEXT_PAGE = "nextPage";

	private String infoJsonobj = "";


	private boolean mIsSuccess = false;
	/**
	 * Null until results holds at least one element; getCount maps null to 0.
	 */
	private T[] mList = null;
	private int mPageIndex = 0;
	private int mPageSize = 0;
	private int mTotalCount = 0;
	private int mTotalPages = 0;
	private String mPrevPageUrl = null;
	private String mNextPageUrl = null;
	private static final String KEY_HAS_NEXT_PAGE = "hasNextPage";
	private boolean hasNextPage;

	public CMncgPagableDataList() {
		super();
	}
	public CMncgPagableDataList(String jsData) {
		super(jsData);
		try {
			// A top-level value that is not an object fails the cast and, like every other error
			// here, is swallowed.
			JSONObject jsonObj = (JSONObject)new JSONTokener(jsData).nextValue();
			int n=0;
			JSONArray items=null;
			int count=0;
			if (jsonObj.has(KEY_SUCCESS)) {
				mIsSuccess = jsonObj.getBoolean(KEY_SUCCESS);
			}
			if (jsonObj.has(KEY_DATA)) {
				JSONObject data = jsonObj.getJSONObject(KEY_DATA);
				if (data != null) {
					// parse result set
					items = data.optJSONArray(KEY_RESULT);
					if (items != null) {
						count = items.length();
						if (count > 0) {
							// The subclass must return an array with room for count items; for
							// example, 3 results fill indices 0 to 2.
							mList = craeteList(count);
							for (n =0; n < count; ++n) {

								// Results are parsed before the paging fields, so an item that
								// throws leaves hasNextPage, info and every page value at their
								// defaults.
								mList[n] = createListItem(items.getJSONObject(n).toString());
							}
						}
					}
					if(data.has(KEY_HAS_NEXT_PAGE)){
						hasNextPage = data.getBoolean(KEY_HAS_NEXT_PAGE);
					}
					if (data.has(KEY_INFO)){
						//解析和初始化Info
						infoJsonobj = data.getJSONObject(KEY_INFO).toString();
						// Info is an inner class, so it is created here against this list
						// instance.
						info = new Info(infoJsonobj);
					}
					if (data.has(KEY_PAGE_INDEX)) {
						mPageIndex = data.getInt(KEY_PAGE_INDEX);
					}
					if (data.has(KEY_PAGE_SIZE)) {
						mPageSize = data.getInt(KEY_PAGE_SIZE);
					}
					if (data.has(KEY_TOTAL_COUNT)) {
						mTotalCount = data.getInt(KEY_TOTAL_COUNT);
					}
					if (data.has(KEY_TOTAL_PAGES)) {
						mTotalPages = data.getInt(KEY_TOTAL_PAGES);
					}
					if (data.has(KEY_PREV_PAGE)) {
						mPrevPageUrl = data.getString(KEY_PREV_PAGE);
					}
					if (data.has(KEY_NEXT_PAGE)) {
						mNextPageUrl = data.getString(KEY_NEXT_PAGE);
					}
				}
			}
		}
		catch (Exception e)
		{
		}
	}
	
	public int getCount() {
		return mList != null ? mList.length : 0;
	}
	
	/**
	 * No bounds check: index must be below getCount(), and with no results mList is null, so any
	 * call throws.
	 */
	public T getItemAt(int index) {
		return mList[index];
	}
	
	public boolean isSuccess() {
		return mIsSuccess;
	}
	
	public int getPageIndex() {
		return mPageIndex;
	}
	
	public int getPageSize() {
		return mPageSize;
	}
	
	public int getTotalCount() {
		return mTotalCount;
	}
	
	public int getTotalPages() {
		return mTotalPages;
	}
	
	public String getPrevPage() {
		return mPrevPageUrl;
	}
	public String getNextPage() {
		return mNextPageUrl;
	}
	
	protected abstract T[] craeteList(int size);

	protected abstract T createListItem(String json);

	protected abstract ClassLoader getClassLoader();

	public  boolean hasNextPage(){
		return  hasNextPage;
	}
	public Info getInfo() {
		return info;
	}

	/**
	 * Null unless data carried an info object.
	 */
	private  Info info;
	public class  Info {
		public  static final String SECUNAME = "secuname";
		public  static final String SECUCODE = "secucode";
		public  static final String PL = "pl";
		public  static  final String YIELD = "yield";
		public  static final String DEALAMT = "dealamt";
		/**
		 * Null or empty text leaves every field at its default ("" or 0.0); a parse error is
		 * printed and keeps the fields read before it.
		 */
		public Info(String jsData){
			if (!TextUtils.isEmpty(jsData)){
				try {
					JSONObject jsonObject = new JSONObject(jsData);
					if (jsonObject.has(SECUNAME)){
						this.secuname = jsonObject.getString(SECUNAME);
					}
					if (jsonObject.has(SECUCODE)){
						this.secucode = jsonObject.getString(SECUCODE);
					}
					if (jsonObject.has(PL)){
						this.pl = jsonObject.getDouble(PL);
					}
					if (jsonObject.has(YIELD)){
						this.yield = jsonObject.getDouble(YIELD);
					}
					if (jsonObject.has(DEALAMT)){
						this.dealamt = jsonObject.getDouble(DEALAMT);
					}

				} catch (Exception e) {
					System.out.println("解释成产明细的info出错！"+e.getMessage());
				}
			}
		}

		public String secuname="";
		public String secucode="";
		public double pl = 0.0;
		public double yield = 0.0;
		public double dealamt = 0.0;
	}
}
