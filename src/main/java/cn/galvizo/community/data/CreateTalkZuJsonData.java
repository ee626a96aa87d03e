/*
 * Reads the result of a create request: when the inherited validity check passes and status is 0,
 * the data object becomes a BarInfo; otherwise getData returns null.
 */
package cn.galvizo.community.data;

import cn.galvizo.data.CJsonObject;

import org.json.JSONObject;

/**
 * 创建交流组
 */
public class CreateTalkZuJsonData extends CJsonObject{

	public static final String DATA = "data";
	
	
	
	private BarInfo data = null;
	
	
	public CreateTalkZuJsonData(String jsonData) {
		super(jsonData);
		if(isValidate())
		{
			try
			{
				if(status == 0 && mJsonObject.has(DATA))
				{
					data = new BarInfo(mJsonObject.getJSONObject(DATA));
				}
			}catch(Exception ex){}
		}
	}
	
	public BarInfo getData() {
		return data;
	}

	public final class BarInfo{
		/**
		 * Both ids stay -1 when the key is absent or not an int, since the exception is swallowed.
		 */
		public int barId = -1;
		public int barType = -1;
		
		public BarInfo(JSONObject json)
		{
			if(json != null)
			{
				try{
					if(json.has("barId"))
					{
						barId = json.getInt("barId");
					}
					if(json.has("barType"))
					{
						barType = json.getInt("barType");
					}
				}catch(Exception ex){}
			}
		}
	}

	@Override
	public void clearData() {
		
	}
}
