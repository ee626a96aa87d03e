/*
 * Parses the reply to a follow action in the same way as the like result. Status, message and
 * update time are read from the top level, then a FollowInfo is built only when status is 0. The
 * data field is private and reached through getData. writeToParcel appends a one-element boolean
 * array with the followed flag only when FollowInfo was built.
 */
package cn.galvizo.community.data;

import android.os.Parcel;
import android.text.TextUtils;

import com.galvizo.data.json.CJsonData;

import org.json.JSONObject;

/**
 * 关注结果
 * @ClassName: MYselfFriendsGuanZhu
 */
public class MYselfFriendsGuanZhu extends CJsonData
{
	
	public int		status = -1;
	public String	updateTime = "";
	public String	message = "";
	private FollowInfo	data = null;
			
	
	public MYselfFriendsGuanZhu(String json)		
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

			if (status == 0 && objDecode.has("data"))
			{
				JSONObject tmpObj = objDecode.getJSONObject("data");
				if (tmpObj != null)
					data = new FollowInfo(tmpObj);
			}
		}
		catch (Exception e)
		{
		}

	}
	
	public final FollowInfo getData()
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
		
		if (data != null)
		{
			// followCount is not written; only the followed flag goes into the parcel.
			boolean[] b = { data.followed };
			dest.writeBooleanArray(b);
		}
	}
	
	public final class FollowInfo
	{
		public boolean followed = false;
		/**
		 * Unlike the like count, the follower count is an int, and -1 means the key was absent.
		 */
		public int	followCount = -1;
		
		
		public FollowInfo(JSONObject objDecode)
		{
			if (objDecode == null)
				return;
			
			try 
			{
				if (objDecode.has("followed"))
					followed = objDecode.getBoolean("followed");
				if (objDecode.has("followCount"))
					followCount = objDecode.getInt("followCount");
			} 
			catch (Exception e) 
			{

			}
		}
	}
}
