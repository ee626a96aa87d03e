/*
 * Holds one stock quote row (code, name, latest price, limit-up and limit-down prices, and two
 * consecutive-limit counts) read from a JSON object. The CJsonObject base class parses the body
 * into mJsonObject. The fields are copied out only when isValidate() reports the parse as valid,
 * and each key is optional.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import org.json.JSONException;

public class MncgHqListItem extends CJsonObject{
	/* 股票代码 */
    public static final String KEY_C = "c";
	/* 股票名称 */
    public static final String KEY_N = "n";
	/* 最新价      */
    public static final String KEY_P = "p";
	/* 涨停价格     */
    public static final String KEY_ZT = "zt";
	/* 跌停价格    */
    public static final String KEY_DT = "dt";
	/* 买方连续涨停次数  */	
    public static final String KEY_BC = "bc";
	/* 卖方连续跌停次数   */	 
    public static final String KEY_NC = "nc";   
    	
	/** 股票代码*/
	private String mCode;
	/** 股票名称*/
	private String mName;
	/** 最新价*/
	private float mPrice;
	/** 涨停价格*/
	private float mZt;
	/** 跌停价格*/
	private float mDt;
	/** 买方连续涨停次数*/
	private int mBc;
	/** 卖方连续跌停次数*/
	private int mNc;
	
	/**
	 * Leaves all fields at null or 0.
	 */
	public MncgHqListItem(){
	}
	/* 初始化*/
	public MncgHqListItem(String body){
		super(body);
		// When the base parse is not valid, every field keeps its default of null or 0.
		if(isValidate()){
			try{
				// Keys are read in order, so a JSONException on one key leaves that key and all
				// later ones at their defaults.
				if(mJsonObject.has(KEY_C)){
					mCode = mJsonObject.getString(KEY_C);
				}
				if(mJsonObject.has(KEY_N)){
					mName = mJsonObject.getString(KEY_N);
				}
				if(mJsonObject.has(KEY_P)){
					// Prices are narrowed from double to float.
					mPrice = (float) mJsonObject.getDouble(KEY_P);
				}
				if(mJsonObject.has(KEY_ZT)){
					mZt = (float) mJsonObject.getDouble(KEY_ZT);
				}
				if(mJsonObject.has(KEY_DT)){
					mDt = (float) mJsonObject.getDouble(KEY_DT);
				}
				if(mJsonObject.has(KEY_BC)){
					mBc = mJsonObject.getInt(KEY_BC);
				}
				if(mJsonObject.has(KEY_NC)){
					mNc = mJsonObject.getInt(KEY_NC);
				}
			}catch(JSONException e){
			}
		}
	}

	/**
	 * Intentionally empty; this item keeps no extra data to reset.
	 */
	@Override
	public void clearData() {	
	}
	
    /*获取名称*/
    public String getName(){
        return mName;
    }

    /*获取代码*/
    public String getCode(){
        return mCode;
    }
    
    /*获取最新价*/
    public float getPrice(){
        return mPrice;
    }    
    
    /*获取涨停价格*/
    public float getZT(){
        // Returns 0 when the reply did not include "zt".
        return mZt;
    }

    /*获取跌停价格*/
    public float getDT(){
        return mDt;
    }  
   
    /* 获取买方连续涨停次数*/
    public int getBC(){
        // Returns 0 when "bc" was absent.
        return mBc;
    }

    /* 获取卖方连续跌停次数*/
    public int getNC(){
        return mNc;
    }  
   

}
