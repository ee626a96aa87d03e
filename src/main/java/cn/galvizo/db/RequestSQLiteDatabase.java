/*
 * Records timing and size statistics for network requests in a SQLite table called "requestdata".
 * Callers create a RequestInfo, which stamps its start time, then call end() to take the elapsed
 * milliseconds and pass it to pushRequestInfo. That buffers five entries and then writes them in
 * one transaction. For each entry, addStockInfos updates the row with the same request_id if one
 * exists, or inserts a new row otherwise. A second buffer, filled by upLoadRequestInfo, is turned
 * into a JSON array on a Handler once it holds ten entries.
 */
package cn.galvizo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;

import cn.galvizo.pkg.YMPackage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 此类保存联网节流的内容到SQLite中
 */
public class  RequestSQLiteDatabase extends SQLiteAssetHelper{
 
	private static final int DATABASE_VERSION = 1;
   
    private static final String KEY_ID = "request_id";
    private static final String KEY_TIME = "request_time";
    private static final String KEY_TYPE = "request_type";
    private static final String KEY_NAME = "request_name";
    private static final String KEY_DATA_TYPE = "request_data_type";
    private static final String KEY_RESPONSE_TIME = "response_time";
    private static final String KEY_RESPONSE_LENGTH = "response_length";
    private static final String KEY_REQUEST_LENGTH = "request_length";
    
    private static final String DATABASE_NAME = "requestdata";
    private static final String TABLE_STOCK = "requestdata";
    
    private static final int S_VTMAX = 5;
    
    /**
     * Created when the class is initialized, so it posts to the Looper of the thread that first
     * loads this class; that thread must have a Looper.
     */
    private static Handler handler = new Handler();
    /**
     * Pending rows for pushRequestInfo, cleared after each batch write.
     */
    private Vector<RequestInfo> requestinfos = new Vector<RequestInfo>();
    
 
    public RequestSQLiteDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        if(checkSDCard()){
        	// When storage is mounted, the path becomes external root + "/eStock/" + package +
        	// "/databases", for example ".../eStock/a.b/databases" for package a.b.
        	mDatabasePath = Environment.getExternalStorageDirectory().getAbsolutePath()+CLocalPathConstant.getRequestLogPath(context)+"/databases";
        }
    }
    
    public RequestSQLiteDatabase(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		if(checkSDCard()){
        	mDatabasePath = Environment.getExternalStorageDirectory().getAbsolutePath()+CLocalPathConstant.getRequestLogPath(context)+"/databases";
        }
	}
    
    /**
     * Returns true only for MEDIA_MOUNTED, so read-only mounted storage counts as unavailable.
     */
    public static boolean checkSDCard(){
    	return Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
    }
    
    
    /**
     * Does the same upsert as addStockInfos, but looks up the insert column indexes again for each
     * new row instead of once per batch.
     */
    public void updateRequestInfos(
			SQLiteDatabase db, Vector<RequestInfo> requestinfos) {
    	if (requestinfos == null || requestinfos.size() == 0 || db == null) {
			return;
		}
    	DatabaseUtils.InsertHelper def = new DatabaseUtils.InsertHelper(db, TABLE_STOCK);
    	
    	for (int i = 0; i < requestinfos.size(); i++) {
    		RequestInfo item = requestinfos.get(i);
    		if (hasRequestInfo(db, item)) {
    			updateStockInfo(db, item);
    		} else {
    			int col_time 			= def.getColumnIndex(KEY_TIME);
    	        int col_type 			= def.getColumnIndex(KEY_TYPE);
    	        int col_name 			= def.getColumnIndex(KEY_NAME);
    	        int col_data_type 		= def.getColumnIndex(KEY_DATA_TYPE);
    	        int col_response_time 	= def.getColumnIndex(KEY_RESPONSE_TIME);
    	        int col_response_length = def.getColumnIndex(KEY_RESPONSE_LENGTH);
    	        int col_request_length 	= def.getColumnIndex(KEY_REQUEST_LENGTH);
    	        
    			addStockInfo(def, item, col_time, col_type, col_name, col_data_type, col_response_time,
    					col_response_length, col_request_length);
    		}
    	}
    	def.close();
	}
    
    /**
     * Overwrites every column except request_id on the rows whose request_id matches
     * info.mRequestId. Response time is stored as its decimal string, so 250 ms becomes "250".
     */
    public void updateStockInfo(SQLiteDatabase db, RequestInfo info) {
    	if (info == null) {
			return;
		}
    	ContentValues values = new ContentValues();
    	values.put(KEY_TIME, info.mRequestTime);
        values.put(KEY_TYPE, info.mRequestType);
        values.put(KEY_NAME, info.mRequestName);
        String RequestDataType = info.mRequestDataType;
        values.put(KEY_DATA_TYPE, RequestDataType);
        String ResponseTime = String.valueOf(info.mResponseTime);
        values.put(KEY_RESPONSE_TIME, ResponseTime);
        values.put(KEY_RESPONSE_LENGTH, info.mResponseDataLength);
        values.put(KEY_REQUEST_LENGTH, info.mRequestDataLength);
        
        db.update(TABLE_STOCK, values, KEY_ID + "='" + info.mRequestId + "'", null);
	}
    
    /**
     * Counts the rows whose request_id equals the item's id; any count above zero means the row
     * exists. A null db or item yields false, which sends the caller down the insert path.
     */
    public boolean hasRequestInfo(SQLiteDatabase db, RequestInfo item) {
		if (item == null || db == null) {
			return false;
		}
		boolean ret;
		int count = 0;
		Cursor cursor = db.rawQuery("select * from "+TABLE_STOCK+" where "+KEY_ID+"='"+item.mRequestId+"'", null); 
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
		}
		ret = (count > 0);
		return ret;
	}
    
    /**
     * Upserts each entry in order; a null entry is skipped by both branches. The caller is
     * expected to wrap this in a transaction, as pushRequestInfo does.
     */
    public void addStockInfos(
			SQLiteDatabase db, Vector<RequestInfo> requestinfos) {
		if (requestinfos == null || requestinfos.size() == 0 || db == null) {
			return;
		}
		
		DatabaseUtils.InsertHelper def = new DatabaseUtils.InsertHelper(db, TABLE_STOCK);
        
        int col_time 			= def.getColumnIndex(KEY_TIME);
        int col_type 			= def.getColumnIndex(KEY_TYPE);
        int col_name 			= def.getColumnIndex(KEY_NAME);
        int col_data_type 		= def.getColumnIndex(KEY_DATA_TYPE);
        int col_response_time 	= def.getColumnIndex(KEY_RESPONSE_TIME);
        int col_response_length = def.getColumnIndex(KEY_RESPONSE_LENGTH);
        int col_request_length 	= def.getColumnIndex(KEY_REQUEST_LENGTH);
        
		for (int i = 0; i < requestinfos.size(); i++) {
			RequestInfo item = requestinfos.get(i);
			if (hasRequestInfo(db, item)) {
				updateStockInfo(db, item);
			} else {
				addStockInfo(def, item, col_time, col_type, col_name, col_data_type, col_response_time,
						col_response_length, col_request_length);
			}
		}
		def.close();
	}

    /**
     * Fills one InsertHelper row, using column indexes the caller resolved from the same helper.
     * mRequestId is not bound, so request_id takes whatever the table supplies for that column.
     */
    public void addStockInfo(
			DatabaseUtils.InsertHelper def, RequestInfo info, int col_time, int col_type, int col_name, int col_data_type,
			int col_response_time, int col_response_length, int col_request_length) {
		if (info == null) {
			return;
		}
		
		def.prepareForInsert();
		def.bind(col_time, info.mRequestTime);
        def.bind(col_type, info.mRequestType);
        def.bind(col_name, info.mRequestName);
        String RequestDataType = String.valueOf(info.mRequestDataType);
        def.bind(col_data_type, RequestDataType);
        def.bind(col_response_time, info.mResponseTime);
        def.bind(col_response_length, info.mResponseDataLength);
        def.bind(col_request_length, info.mRequestDataLength);
		def.execute();
		def.close();
	}
	/**
	 * Synchronized so that concurrent callers cannot interleave adding to and clearing the buffer.
	 * With S_VTMAX at 5, the fifth push writes entries one through five together and empties the
	 * buffer; the first four only queue.
	 */
	public synchronized void pushRequestInfo(RequestInfo info){
		requestinfos.add(info);
		if(requestinfos.size() >= S_VTMAX){
			SQLiteDatabase db = getWritableDatabase();
			db.beginTransaction();
			addStockInfos(db,requestinfos);
			// Marks the transaction successful after all rows are written, so endTransaction
			// commits them as one unit.
			db.setTransactionSuccessful();
			db.endTransaction();
			requestinfos.clear();
		}
	}
	
	private Vector<RequestInfo> uploadInfos = new Vector<RequestInfo>();
	private static final int S_UPLOAD_COUNT_MAX = 10;
	/**
	 * Each add at or above ten entries posts another sendTask run, because this method does not
	 * empty uploadInfos.
	 */
	public synchronized void upLoadRequestInfo(RequestInfo info){
		uploadInfos.add(info);
		
		if(uploadInfos.size() >= S_UPLOAD_COUNT_MAX){
			handler.post(sendTask);
		}
	}
	
	protected Runnable sendTask  = new Runnable() {
		@Override
		public void run() {
			sendRequestInfos();
		}
	};
	/**
	 * Converts each buffered entry to a JSON object with single-letter keys a to f, holding time,
	 * type, name, response time, response length and request length. An entry whose put throws is
	 * left out. The method returns true in every case.
	 */
	private boolean sendRequestInfos(){
		JSONArray items = new JSONArray();
		Iterator<RequestInfo> iter = uploadInfos.iterator();
		while(iter.hasNext()){
			RequestInfo info = iter.next();
			JSONObject item = new JSONObject();
			try {
				item.put("a", info.mRequestTime);
				item.put("b", info.mRequestType);
				item.put("c", info.mRequestName);
				item.put("d", info.mResponseTime);
				item.put("e", info.mResponseDataLength);
				item.put("f", info.mRequestDataLength);
				items.put(item);
			} catch (JSONException e) {
			}
		}
		return true;
	}
	
	/**
	 * One request's measurements. The constructor starts the clock, end() stops it, and the
	 * setters build the display strings that become the name and data-type columns.
	 */
	public static class RequestInfo {
		public int mRequestId = 0;
		public String mRequestType = "";
		public String mRequestTime = "";
		public String mRequestName = "";
		public String mRequestDataType = "";
		public int mResponseTime = 0;
		public long mRequestDataLength = 0;
		public long mResponseDataLength = 0;
		/**
		 * Shared by all instances; it chooses which of the two labels setDataType appends.
		 */
		public static boolean isMAA = true;
		/**
		 * "hh" is the 12-hour field, so 14:05 is formatted as 02:05.
		 */
		final static SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd hh:mm:ss.SSS");
		
		private long startTime=0;
		
		/**
		 * Records the start time both as epoch milliseconds, which end() reads, and as formatted
		 * text in mRequestTime.
		 */
		public RequestInfo() {
			startTime = java.lang.System.currentTimeMillis();
			Date currentTime = new Date(startTime);
			mRequestTime = dateFormat.format(currentTime);
		}
		
		/**
		 * Builds the name from three parts: a positive code picks the binary label and zero or
		 * below picks "http"; then the label chosen by isMAA; then "WIFI" with no space. For
		 * example, a code of 1 with isMAA true gives "二进制 加速WIFI".
		 */
		public void setDataType(short RequestDataType){
			if(RequestDataType > 0){//二进制
				mRequestName = "二进制";
			}else{//http
				mRequestName = "http";
			}
			
			if(isMAA){
				mRequestName = mRequestName+" "+"加速";
			}else{
				mRequestName = mRequestName+" "+"未加速";
			}
			mRequestName = mRequestName+"WIFI";
		}
		/**
		 * Prefixes the name with the label for the code; an unmatched code leaves only the name.
		 */
		public void setDataTypeName(short RequestDataType,String name){
			mRequestDataType = getTypebyShort(RequestDataType) + name;
		}
		/**
		 * Elapsed milliseconds since construction, narrowed to int. For example, a start of 1000
		 * and an end of 1250 give 250.
		 */
		public void end() {  
	        long endTime=java.lang.System.currentTimeMillis();
	        mResponseTime = (int) (endTime - startTime);
	    }
		
		/**
		 * The short is widened and compared against each constant in order, and the first match
		 * wins. A code that matches nothing returns an empty string.
		 */
		private String getTypebyShort(short RequestDataType){
			String Type = "";
			if(RequestDataType == 137){						// 登录包137
				Type = "登录包";
			}else if(RequestDataType == 201){				// 交易前校验包201
				Type = "交易前校验包";
			}else if(RequestDataType == 21505){				// 成交明细21505
				Type = "成交明细";
			}else if(RequestDataType == 1205){				// 年卡充值1205
				Type = "年卡充值";
			}else if(RequestDataType == 2101){				// 积分兑换2101
				Type = "积分兑换";
			}else if(RequestDataType == 21703){				// 道破天机21703
				Type = "道破天机";
			}else if(RequestDataType == 21435){				// 市场排名21435
				Type = "市场排名";
			}else if(RequestDataType == 1005){				// 新闻内容1005
				Type = "新闻内容";
			}else if(RequestDataType == 1503){				// 蹦蹦消息1503
				Type = "蹦蹦消息";
			}else if(RequestDataType == 909){				// 新闻标题909
				Type = "新闻标题";
			}else if(RequestDataType == YMPackage.RequestDataType_AnalyseInfo){		// 个股研究
				Type = "个股研究";
			}else if(RequestDataType == 800){				// 券商列表800
				Type = "券商列表";
			}else if(RequestDataType == 21601){				// 个股基本面21601
				Type = "个股基本面";
			}else if(RequestDataType == 1305){				// 查询信息1305
				Type = "查询信息";
			}else if(RequestDataType == 1101){				// 获取信息1101
				Type = "获取信息";
			}else if(RequestDataType == 21319){				// 个股走势21319
				Type = "个股走势";
			}else if(RequestDataType == 21225){				// 个股k线21225
				Type = "个股k线";
			}else if(RequestDataType == 2003){				// 查询积分2003
				Type = "查询积分";
			}else if(RequestDataType == 21123){				// 五档行情21123
				Type = "五档行情";
			}else if(RequestDataType == 21805){				// 十档行情21805
				Type = "十档行情";
			}else if(RequestDataType == 21901){				// 龙虎看盘21901
				Type = "龙虎看盘";
			}else if(RequestDataType == 22009){				// 主力统计列表22009
				Type = "主力统计列表";
			}else if(RequestDataType == 23001){				// 板块联想23001
				Type = "板块联想";
			}else if(RequestDataType == 1903){				// 推荐好友1903
				Type = "推荐好友";
			}else if(RequestDataType == 25003){				// 个股查询25003
				Type = "个股查询";
			}else if(RequestDataType == 811){				// 明日提示811
				Type = "明日提示";
			}else if(RequestDataType == YMPackage.RequestDataType_RollInfo){			// 滚动信息
				Type = "滚动信息";
			}else if(RequestDataType == YMPackage.RequestDataType_AllInfoTitle){		// 所有新闻标题
				Type = "所有新闻标题";
			}else if(RequestDataType == 24001){				// 软件升级24001
				Type = "软件升级";
			}else if(RequestDataType == 2405){				// 电话委托2405
				Type = "电话委托";
			}else if(RequestDataType == 2505){				// 电话委托-地区2505
				Type = "电话委托-地区";
			}else if(RequestDataType == 2605){				// 电话委托-内容2605
				Type = "电话委托-内容";
			}else if(RequestDataType == 2703){				// 电话委托-WAP2703
				Type = "电话委托-WAP";
			}else if(RequestDataType == 2803){				// 修改密码2803
				Type = "修改密码";
			}else if(RequestDataType == 3701){				// 下载自选股3701
				Type = "下载自选股";
			}else if(RequestDataType == 3801){				// 更新自选股3801
				Type = "更新自选股";
			}else if(RequestDataType == 3101){				// 广告图片3101
				Type = "广告图片";
			}else if(RequestDataType == 3301){				// 短信通道号3301
				Type = "短信通道号";
			}else if(RequestDataType == 9901){				// 过期请求
				Type = "过期请求";
			}
			return Type;
		}
		
	}

}
