/*
 * Parses a JSON reply into a success flag plus simulated money and profit/loss ratio taken from a
 * nested "data" object, all filled once by the string constructor and read through getters.
 * Missing keys or a JSONException leave the affected fields at false or 0.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/*可兑换资金返回数据*/
public class MncgGetConvertFund extends CJsonData {
	/** 操作是否成功*/
    public static final String KEY_SUCCESS = "success";
    /** 模拟金*/
    public static final String KEY_MONEY = "money";
    /** 盈亏比例*/
    public static final String KEY_GL_YIELD = "glyield";
   /** 操作是否成功*/
	private boolean mIsSuccess;
    /** 模拟金*/
	private long mMoney;
	/** 盈亏比例*/
	private float mGlYield;

	public MncgGetConvertFund(){
	}
	 /*初始化*/
	public MncgGetConvertFund(String body){
		super(body);
		try{
			JSONTokener mParser = new JSONTokener(body);
			JSONObject mJsonObject = (JSONObject) mParser.nextValue();

			// Success is taken from the top level before "data" is checked, so it survives a reply
			// that has no data.
			if(mJsonObject.has(KEY_SUCCESS)){
				mIsSuccess = mJsonObject.getBoolean(KEY_SUCCESS);
			}
			// Without "data", money and yield stay 0.
			if(!mJsonObject.has("data")){
				return;
			}
			JSONObject dataJO = mJsonObject.getJSONObject("data");
			if(dataJO == null){
				return;
			}
			if(dataJO.has(KEY_MONEY)){
				mMoney = dataJO.getLong(KEY_MONEY);
			}
			if(dataJO.has(KEY_GL_YIELD)){
				// Narrowed from double to float, so very precise ratios lose digits.
				mGlYield = (float) dataJO.getDouble(KEY_GL_YIELD);
			}				
		}catch(JSONException e){
		}
	}

	/* 操作是否成功*/
    public boolean isSuccess(){
    	return mIsSuccess;
    }
    /* 模拟金*/
    public long getMoney(){
    	return mMoney;
    } 
    /* 盈亏比例*/
    public float getGlYield(){
    	return mGlYield;
    }
    
}
