/*
 * Holds one ranked user entry from a watch list. The string constructor fills private fields from
 * the element's JSON text, and getters expose them; missing keys leave ints and floats at 0 and
 * strings at null.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MncgWatchListItem extends CJsonData 
{
	public static final String KEY_REQUEST_TOKEN = "requestToken";
	public static final String KEY_RANK_ID = "rankid";
	/**
	 * The JSON key name feeds mNick, which getNick returns.
	 */
	public static final String KEY_NICK = "name";
	public static final String KEY_GL_YIELD = "glyield";
	public static final String KEY_WEEK_YIELD = "weekyield";
	public static final String KEY_COUNTS = "counts";
	/**
	 * succrate and sucrate are separate keys kept in separate fields, mSuccRate and mSucRate;
	 * neither stands in for the other.
	 */
	public static final String KEY_SUCCRATE = "succrate";
	public static final String KEY_SUCRATE = "sucrate";
	public static final String KEY_FANS = "totalFans";
	public static final String KEY_ID = "id";

	public static final String KEY_USER_LEVEL = "userLevel";
	public static final String KEY_LEVEL = "level";

	private String mRequestToken;
	private String mId;
	private String mNick;
	private int mRank;
	private float mGlYield;
	private float mWeekYield;
	private float mSuccRate;
	private float mSucRate;
	private int mFans;
	/**
	 * Filled from the counts key and returned by getZtNumber.
	 */
	private int mZtNumber;

	/**
	 * mUserLevel and mLevel come from different keys: userLevel is read as an int, level as a
	 * double narrowed to float.
	 */
	private int mUserLevel;
	private float mLevel;
	
	public MncgWatchListItem()
	{
	}

	public MncgWatchListItem(String jsonString) 
	{
		super(jsonString);

		// All keys are read in one try in the order below, so the first value of the wrong type
		// ends parsing. For example, a bad counts value leaves both rates, fans, rank, both yields
		// and both levels at 0. Doubles are narrowed to float.
		try 
		{
			JSONObject mJsonObject = (JSONObject) new JSONTokener(jsonString).nextValue();
			if (mJsonObject.has(KEY_ID))
			{
				mId = mJsonObject.getString(KEY_ID);
			}
			if (mJsonObject.has(KEY_NICK))
			{
				mNick = mJsonObject.getString(KEY_NICK);
			}
			if (mJsonObject.has(KEY_REQUEST_TOKEN))
			{
				mRequestToken = mJsonObject.getString(KEY_REQUEST_TOKEN);
			}
			if (mJsonObject.has(KEY_COUNTS)) 
			{
				mZtNumber = mJsonObject.getInt(KEY_COUNTS);
			}

			if (mJsonObject.has(KEY_SUCCRATE)) 
			{
				mSuccRate = (float) mJsonObject.getDouble(KEY_SUCCRATE);
			}
			if (mJsonObject.has(KEY_SUCRATE)) 
			{
				mSucRate = (float) mJsonObject.getDouble(KEY_SUCRATE);
			}
			if (mJsonObject.has(KEY_FANS)) 
			{
				mFans = mJsonObject.getInt(KEY_FANS);
			}
			if (mJsonObject.has(KEY_RANK_ID))
			{
				mRank = mJsonObject.getInt(KEY_RANK_ID);
			}
			if (mJsonObject.has(KEY_GL_YIELD))
			{
				mGlYield = (float) mJsonObject.getDouble(KEY_GL_YIELD);
			}
			if (mJsonObject.has(KEY_WEEK_YIELD))
			{
				mWeekYield = (float) mJsonObject.getDouble(KEY_WEEK_YIELD);
			}
			
			if (mJsonObject.has(KEY_USER_LEVEL))
			{
				mUserLevel = mJsonObject.getInt(KEY_USER_LEVEL);
			}
			if (mJsonObject.has(KEY_LEVEL))
			{
				mLevel = (float) mJsonObject.getDouble(KEY_LEVEL);
			}
		} 
		catch (JSONException e) 
		{
		}
	}
	
	public String getId()
	{
		return mId;
	}
	
	public String getRequestToken()
	{
		return mRequestToken;
	}

	public String getNick()
	{
		return mNick;
	}
	
	public int getFans()
	{
		return mFans;
	}

	public int getZtNumber()
	{
		return mZtNumber;
	}
	
	public float getGlYield()
	{
		return mGlYield;
	}
	
	public float getWeekYield()
	{
		return mWeekYield;
	}
	
	public int getRank()
	{
		return mRank;
	}
	
	public float getSuccRate()
	{
		return mSuccRate;
	}
	
	public float getSucRate()
	{
		return mSucRate;
	}

	public int getUserLevel()
	{
		return mUserLevel;
	}

	public float getLevel()
	{
		return mLevel;
	}


}
