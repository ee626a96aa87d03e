/*
 * Parses a counter-account reply into a success flag, a current zone id and one YMMNCCUser built
 * from the first saved trading account. The string constructor does all the work. Any exception,
 * including a missing "success" key, ends parsing silently and leaves the remaining results at
 * false, 0 or null.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;
import cn.galvizo.yminfo.user.YMMNCCUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/*获取柜台账户信息*/
public class MncgGetCounterAccountData extends CJsonData{
    /** 操作是否成功*/
    public static final String KEY_SUCCESS = "success";
	/** 当前操作所属交易区*/
	public static final String KEY_ZONE_IDS = "zoneIds";
	/** 保存的交易账户信息*/
	public static final String KEY_COUNTER_ACCOUNTS = "counterAccounts";
	/** 交易账户信息中上海股东代码*/
	private static final String KEY_SH_STOCK_HOLDER = "shStockHolder";
	/** 交易账户信息中深圳股东代码*/
	private static final String KEY_SZ_STOCK_HOLDER = "szStockHolder";
	/** 交易账户信息中柜台账户*/
	private static final String KEY_COUNTER_USER_ID = "counterUserId";
	/** 交易账户信息中绑定用户id*/
	private static final String KEY_BIND_USER_ID = "bindUserId";
	/** 交易账户信息中投资方式*/
	private static final String KEY_INVEST_TYPE = "investType";
	/** 交易账户信息中交易区*/
	private static final String KEY_ZONE_ID = "zoneId";
    /** 操作是否成功*/
	private boolean mIsSuccess;
	/** 当前操作所属交易区*/
	private int mZoneId;
	/** 当前选中的交易账户信息*/
	private YMMNCCUser data;
	
	/**
	 * Sets the same defaults the parsing constructor falls back to when nothing can be read.
	 */
	public MncgGetCounterAccountData(){
		mIsSuccess = false;
		mZoneId = 0;
		data = null;
	}
	
	public MncgGetCounterAccountData(String body){
		super(body);
		// Set before parsing so that any early exception leaves the result reported as not
		// successful.
		mIsSuccess = false;
		
		try{
			JSONTokener mParser = new JSONTokener(body);
			JSONObject mJsonObject = (JSONObject)mParser.nextValue();
			
			// Read without a has() check: a missing key throws, the broad catch absorbs it, and
			// zone and account are never read.
			mIsSuccess = mJsonObject.getBoolean(KEY_SUCCESS);
			if(mJsonObject.has("data")){
				JSONObject dataJO = mJsonObject.getJSONObject("data");
				
				if(dataJO.has(KEY_ZONE_IDS)){
					// Only the first entry of "zoneIds" is kept, e.g. [3, 5] gives mZoneId 3. An
					// empty array leaves it 0.
					JSONArray zoneIdAJA = dataJO.getJSONArray(KEY_ZONE_IDS);
					
					if((zoneIdAJA != null) && (zoneIdAJA.length() > 0)){
						mZoneId = zoneIdAJA.getInt(0);
					}
				}
				
				if(dataJO.has(KEY_COUNTER_ACCOUNTS)){
					// Only the first element of "counterAccounts" becomes the current account; any
					// later ones are ignored.
					JSONArray counterAccountAJA = dataJO.getJSONArray(KEY_COUNTER_ACCOUNTS);
					
					if((counterAccountAJA != null) && (counterAccountAJA.length() > 0)){
						JSONObject cAJO = counterAccountAJA.getJSONObject(0);
						long mBindUserId;
						String mCounterUserId, mShStockHolder, mSzStockHolder;
						int mInvestType, mCZoneId;
						
						// Each account field falls back to 0 or null when its key is absent, so a
						// YMMNCCUser is still built from partial data.
						mBindUserId = cAJO.has(KEY_BIND_USER_ID) ? cAJO.getLong(KEY_BIND_USER_ID) : 0;
						mCounterUserId = cAJO.has(KEY_COUNTER_USER_ID) ? cAJO.getString(KEY_COUNTER_USER_ID) : null;
						mShStockHolder = cAJO.has(KEY_SH_STOCK_HOLDER) ? cAJO.getString(KEY_SH_STOCK_HOLDER) : null;
						mSzStockHolder = cAJO.has(KEY_SZ_STOCK_HOLDER) ? cAJO.getString(KEY_SZ_STOCK_HOLDER) : null;
						mInvestType = cAJO.has(KEY_INVEST_TYPE) ? cAJO.getInt(KEY_INVEST_TYPE) : 0;
						// This zone id belongs to the account itself and is separate from mZoneId,
						// which comes from "zoneIds".
						mCZoneId = cAJO.has(KEY_ZONE_ID) ? cAJO.getInt(KEY_ZONE_ID) : 0;

						data = new YMMNCCUser(mBindUserId, mCounterUserId, mShStockHolder,
								mSzStockHolder, mInvestType, mCZoneId);
					}
				}
			}
		}catch(Exception e){
		}
	}
	
	/**
	 * Returns the first value of "zoneIds", or 0 when it was absent or empty.
	 */
	public int getCurrentZoneId(){
		return mZoneId;
	}
	
	/**
	 * Returns null when the reply had no usable account.
	 */
	public YMMNCCUser getCurrentCounterAccount(){
		return data;
	}
	
	/* 操作是否成功*/
    public boolean isSuccess(){
    	return mIsSuccess;
    }
}
