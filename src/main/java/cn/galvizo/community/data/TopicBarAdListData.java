/*
 * Parses one ad entry with an image and a url, either of which stays null when its key is missing,
 * and writes both to a Parcel.
 */
package cn.galvizo.community.data;

import android.os.Parcel;

import com.galvizo.data.json.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**  
 * 文件名：TopicBarAdListData.java  
 *  
 * 功能描述： 广告数据
 */

public class TopicBarAdListData extends CJsonData {

	private String 					image;
	private String 					url;
	
	public TopicBarAdListData(String body)
	{
		super((byte) 0);
		this.image = null;
		this.url = null;

		try {
			Object json = new JSONTokener(body).nextValue(); 
			
			// 处理json数据
			JSONObject jsonObject = (JSONObject)json;
			if(jsonObject.has("image") == true)
				this.image = jsonObject.getString("image");
			
			if(jsonObject.has("url") == true)
				this.url = jsonObject.getString("url");
			
		} catch (JSONException e) {
		}
	}
	
	@Override
	public void writeToParcel(Parcel out, int flags) {

		super.writeToParcel(out, flags);
		
		// Each string is preceded by an int flag: 1 when it is present and 0 when it is null, with
		// the string left out in the null case. A reader must check each flag before reading a
		// string, so an ad with only a url writes 0, then 1 and the url.
		if(this.image != null) {
			out.writeInt(1);
			out.writeString(this.image);
		} else {
			out.writeInt(0);
		}
		
		if(this.url != null) {
			out.writeInt(1);
			out.writeString(this.url);
		} else {
			out.writeInt(0);
		}

	}
	
	public final String getImage()
	{
		return this.image;
	}
	
	public final String getUrl()
	{
		return this.url;
	}
	
}
