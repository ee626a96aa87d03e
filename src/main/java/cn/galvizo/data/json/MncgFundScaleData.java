/*
 * Parses a JSON reply into success flag, message, points, simulated money, total asset value and
 * profit/loss ratio, all read once in the string constructor and then exposed through getters.
 * Top-level "success" and "message" are read first, then the numeric fields come from the nested
 * "data" object. Any JSONException is swallowed, so a field that is absent or could not be read
 * keeps its default (false, 0 or null).
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/* 领取钱币 解析*/
public class MncgFundScaleData extends CJsonData {
	/** 操作是否成功*/
    public static final String KEY_SUCCESS = "success";
	/** 消息内容*/
    public static final String KEY_MESSAGE = "message";
	/** 用户积分*/
    public static final String KEY_POINTS = "points";
    /** 模拟金*/
    public static final String KEY_MONEY = "money";
    /** 资产总值*/
    public static final String KEY_TOTAL_CPT = "totalcpt";
    /** 盈亏比例*/
    public static final String KEY_GL_YIELD = "glyield";
	/** 操作是否成功*/
	private boolean mIsSuccess;
	/** 用户积分*/
	private int mPoints;
	/** 模拟金*/
	private long mMoney;
	/** 资产总值*/
	private float mTotalCpt;
	/** 盈亏比例*/
	private float mGlYield;
	/** 消息内容*/
	private String mMessage;

	/**
	 * Leaves every field at its Java default (false, 0, 0.0f, null).
	 */
	public MncgFundScaleData(){
	}
	/* 初始化*/
	public MncgFundScaleData(String body){
		// The base class is handed the raw body before this constructor does its own parsing.
		super(body);
		try{
			JSONTokener mParser = new JSONTokener(body);
			JSONObject mJsonObject = (JSONObject) mParser.nextValue();

			// Success and message are read before "data", so they keep their values even when
			// "data" is missing or fails to parse.
			if(mJsonObject.has(KEY_SUCCESS)){
				mIsSuccess = mJsonObject.getBoolean(KEY_SUCCESS);
			}
			if(mJsonObject.has(KEY_MESSAGE)){
				mMessage = mJsonObject.getString(KEY_MESSAGE);
			}
			// Without a "data" object, points, money, total value and yield stay 0.
			if(!mJsonObject.has("data")){
				return;
			}
			JSONObject dataJO = mJsonObject.getJSONObject("data");
			if(dataJO == null){
				return;
			}
			if(dataJO.has(KEY_POINTS)){
				mPoints = dataJO.getInt(KEY_POINTS);
			}
			// Read as long, so values beyond the int range still fit.
			if(dataJO.has(KEY_MONEY)){
				mMoney = dataJO.getLong(KEY_MONEY);
			}
			if(dataJO.has(KEY_TOTAL_CPT)){
				// The double is narrowed to float and loses precision, e.g. 0.123456789 is stored
				// as about 0.12345679.
				mTotalCpt = (float) dataJO.getDouble(KEY_TOTAL_CPT);
			}
			if(dataJO.has(KEY_GL_YIELD)){
				mGlYield = (float) dataJO.getDouble(KEY_GL_YIELD);
			}				
		}catch(JSONException e){
		}
	}

	/* 操作是否成功*/
    public boolean isSuccess(){
    	return mIsSuccess;
    }
    /* 用户积分*/
    public int getPoints(){
    	return mPoints;
    }
    /* 模拟金*/
    public long getMoney(){
    	return mMoney;
    } 
    /* 资产总值*/
    public float getTotalCpt(){
    	return mTotalCpt;
    }  
    /* 盈亏比例*/
    public float getGlYield(){
    	return mGlYield;
    }
    /* 消息内容*/
    public String getMessage(){
        return mMessage;
    }
}
