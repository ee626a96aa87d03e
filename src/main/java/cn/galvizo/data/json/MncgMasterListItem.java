/*
 * Holds one master-ranking entry read from a JSON object: user id, level, avatar, name, rank,
 * trade count, overall, weekly and monthly yields, two success rates, a request token and a level
 * value. The string constructor reads each optional key in a fixed order. A JSONException ends
 * parsing, so the failing key and all keys after it stay at null or 0.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/*高手列表项*/
public class MncgMasterListItem extends CJsonData{
	public static final String KEY_USER_ID = "userid";
	public static final String KEY_USER_LEVEL = "userLevel";
	public static final String KEY_USER_AVATAR = "avatar";
	public static final String KEY_USER_NAME = "name";
	public static final String KEY_RANK_ID = "rankid";
	public static final String KEY_COUNTS = "counts";
	public static final String KEY_GL_YIELD = "glyield";
	public static final String KEY_WEEK_YIELD = "weekyield";
	public static final String KEY_MONTH_YIELD = "monthyield";
	/**
	 * "succrate" fills the overall success rate.
	 */
	public static final String KEY_SUCC_RATE = "succrate";
	/**
	 * "sucrate", with one c, fills the weekly success rate; the two keys differ by a single letter
	 * and must not be swapped.
	 */
	public static final String KEY_SUC_RATE = "sucrate";
	public static final String KEY_REQUEST_TOKEN = "requestToken";
	public static final String KEY_LEVEL = "level";
	
	/** 用户id*/
	private String mUserId;
	/** 用户等级*/
	private int mUserLevel;
	/** 头像*/
	private String mHeadImageUrl;
	/** 用户名*/
	private String mUsername;
	/** 排名id*/
	private int mRankId;
	/** 成交笔数*/
	private int mCounts;
	/** 总盈亏比例*/
	private float mGlYield;
	/** 周业绩*/
	private float mWeekYield;
	/** 月业绩*/
	private float mMonthYield;
	/** 总成功率*/
	private float mSuccRate;
	/** 周成功率*/
	private float mSucRate;
	/** 请求获取的token*/
	private String mRequestToken;
	/** 级别等级*/
	private float mLevel;
	
	public MncgMasterListItem(){
	}
	/* 初始化*/
	public MncgMasterListItem(String body){
		super(body);
		try{
			JSONTokener tokener = new JSONTokener(body);
			// A body that is not valid JSON throws here, and every field keeps its default.
			JSONObject jo = (JSONObject) tokener.nextValue();
			if(jo.has(KEY_USER_ID)){
				mUserId = jo.getString(KEY_USER_ID);
				if(mUserId != null){
					// Leading and trailing whitespace is removed, so " 123 " is stored as "123".
					mUserId = mUserId.trim();
				}
			}
			if(jo.has(KEY_USER_LEVEL)){
				mUserLevel = jo.getInt(KEY_USER_LEVEL);
			}
			if(jo.has(KEY_USER_AVATAR)){
				// An explicit JSON null for the avatar is skipped, so mHeadImageUrl stays null
				// instead of taking a value from the null marker.
				if(jo.get(KEY_USER_AVATAR) != JSONObject.NULL){
					mHeadImageUrl = jo.getString(KEY_USER_AVATAR);
				}
			}
			if(jo.has(KEY_USER_NAME)){
				mUsername = jo.getString(KEY_USER_NAME);
			}
			if(jo.has(KEY_RANK_ID)){
				mRankId = jo.getInt(KEY_RANK_ID);
			}
			if(jo.has(KEY_COUNTS)){
				mCounts = jo.getInt(KEY_COUNTS);
			}
			if(jo.has(KEY_GL_YIELD)){
				mGlYield = (float) jo.getDouble(KEY_GL_YIELD);
			}
			if(jo.has(KEY_WEEK_YIELD)){
				mWeekYield = (float) jo.getDouble(KEY_WEEK_YIELD);
			}
			if(jo.has(KEY_MONTH_YIELD)){
				mMonthYield = (float) jo.getDouble(KEY_MONTH_YIELD);
			}
			if(jo.has(KEY_SUCC_RATE)){
				mSuccRate = (float) jo.getDouble(KEY_SUCC_RATE);
			}
			if(jo.has(KEY_SUC_RATE)){
				mSucRate = (float) jo.getDouble(KEY_SUC_RATE);
			}
			if(jo.has(KEY_REQUEST_TOKEN)){
				mRequestToken = jo.getString(KEY_REQUEST_TOKEN);
			}
			if(jo.has(KEY_LEVEL)){
				// The level is stored as float, not int, unlike mUserLevel.
				mLevel = (float) jo.getDouble(KEY_LEVEL);
			}
		}catch(JSONException e){
		}
	}

	/* 获取用户id*/
	public String getUserId(){
		return mUserId;
	}

	/* 获取用户等级*/
	public int getUserLevel(){
		return mUserLevel;
	}

	/* 获取用户头像*/
	public String getHeadImageUrl(){
		// Returns null when the avatar key was absent or JSON null.
		return mHeadImageUrl;
	}
	
	/* 获取用户名称*/
	public String getUsername(){
		return mUsername;
	}

	/* 获取总盈亏*/
	public float getGlYield(){
		return mGlYield;
	}
	
	/* 获取总成功率*/
	public float getSuccRate(){
		return mSuccRate;
	}
	
	/* 获取周成功率*/
	public float getSucRate(){
		// Returns the value read from "sucrate", not "succrate".
		return mSucRate;
	}
	
	/* 获取会员排名*/
	public int getRankId(){
		// Returns the "rankid" value, or 0 when it was absent.
		return mRankId;
	}
	
	/* 获取成交笔数*/
	public int getCounts(){
		return mCounts;
	}
	
	/* 获取周业绩*/
	public float getWeekYield(){
		return mWeekYield;
	}
		
	/* 获取月业绩*/
	public float getMonthYield(){
		return mMonthYield;
	}
	
	/* 获取请求token*/
	public String getRequestToken(){
		return mRequestToken;
	}
	
	/* 获取等级*/
	public float getLevel(){
		return mLevel;
	}
}
