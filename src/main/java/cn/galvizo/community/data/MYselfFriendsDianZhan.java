/*
 * Parses the reply to a like action. Status, message and update time come from the top level, and
 * a PraiseInfo with the liked flag and count is built only when status is 0. Parsing errors are
 * swallowed and leave the defaults in place. writeToParcel writes the three top-level values and,
 * when PraiseInfo exists, a one-element boolean array holding the liked flag.
 */
package cn.galvizo.community.data;

import android.os.Parcel;
import android.text.TextUtils;

import com.galvizo.data.json.CJsonData;

import org.json.JSONObject;

/**
 * 点赞结果
 * @ClassName: MYselfFriendsDianZhan
 */
public class MYselfFriendsDianZhan extends CJsonData
{
	public int		status = -1;
	public String	updateTime = "";
	public String	message = "";
	public PraiseInfo		data = null;		
	
	
	public MYselfFriendsDianZhan(String json)
	{
		super((byte) 0);
		if (TextUtils.isEmpty(json))
			return;

		try
		{
			JSONObject objDecode = new JSONObject(json);

			if (objDecode.has("status"))
				status = objDecode.getInt("status");
			
			if (objDecode.has("message"))
				message = objDecode.getString("message");

			if (objDecode.has("updatetime"))
				updateTime = objDecode.getString("updatetime");

			// Only status 0 builds data, so getData returns null for any other status or when the
			// data key is missing.
			if (status == 0 && objDecode.has("data"))
			{
				JSONObject tmpObj = objDecode.getJSONObject("data");
				if (tmpObj != null)
					data = new PraiseInfo(tmpObj);
			}
		}
		catch (Exception e)
		{
		}

	}
	
	
	public final PraiseInfo getData()
	{
		return data;
	}
	
	public final String getMessage()
	{
		return message;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeInt(status);
		dest.writeString(message);
		dest.writeString(updateTime);
		
		// The boolean array is written only when data exists and holds praised but not
		// praiseCount, so the parcel's length depends on whether data was parsed.
		if (data != null)
		{
			boolean[] b = { data.praised };
			dest.writeBooleanArray(b);
		}
	}
	
	public final class PraiseInfo
	{
		/** 是否点赞 **/
		public boolean	praised = false;
		/** 点赞量 */
		public String praiseCount = ""; 
		
		/**
		 * Kept as text, praiseCount stays empty and praised stays false when their keys are
		 * missing or the object is null.
		 */
		public PraiseInfo(JSONObject objDecode)
		{
			if (objDecode == null)
				return;
			
			try 
			{
				if (objDecode.has("praised"))
					praised = objDecode.getBoolean("praised");
				if (objDecode.has("praiseCount")) 
					praiseCount = objDecode.getString("praiseCount");
			} 
			catch (Exception e) 
			{

			}
		}
		
	}
}
