/*
 * Holds one master-room ranking entry: a user id, a nickname, a user level, a rank, a count,
 * several yield and rate figures, a risk level and a request token. The JSON constructor reads
 * each field only when its key is present and trims the user id. The object moves between
 * components as a Parcelable. writeToParcel and the Parcel constructor share one fixed order:
 * parent data, the numeric fields, three flagged strings, then level last.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 综合炒股-高手房，列表项。
 */
public class CMncgMasterListItem extends CJsonData {
	private String userId;			// 用户的userid
	private String name;			// 用户的纳米昵称
	private int userLevel;			// 纳米用户等级
	private int rankId;				// 排名次数
	private int count;				// 跟单数
	private float glYield;			// 总盈亏
	/**
	 * Filled from key "succrate". sucRate below comes from the separate key "sucrate", so the two
	 * must not be swapped when either side is edited.
	 */
	private float succRate;			// 平均盈亏
	private float sucRate;			// 正收益率（胜率)
	private float level;				// 风险评级
	private float weekYield;		// 一周回报率
	private float monthYield;		// 一月回报率
	/**
	 * Optional. It is null when absent from the JSON and stays null across parcelling because of
	 * its presence flag.
	 */
	private String requestToken;
	
	public CMncgMasterListItem() {
		super();
	}
	
	public CMncgMasterListItem(String json) {
		super((byte) 0);
		// A JSONException ends parsing silently. For example, a non-numeric "counts" leaves count
		// and every field read after it at their defaults.
		try {
			Object o = new JSONTokener(json).nextValue();
			JSONObject obj = (JSONObject)o;
			if(obj.has("userid")) {
				userId = obj.getString("userid");
				// Trimming here, for example " 1001 " to "1001", lets callers compare ids
				// directly.
				if(userId != null)
					userId = userId.trim();
			}
			if(obj.has("userLevel")) {
				userLevel = obj.getInt("userLevel");
			}
			if(obj.has("name")) {
				name = obj.getString("name");
			}
			if(obj.has("rankid")) {
				rankId = obj.getInt("rankid");
			}
			if(obj.has("counts")) {
				count = obj.getInt("counts");
			}
			if(obj.has("glyield")) {
				// Decimal figures are read as double and narrowed to float, so a value like 0.1234
				// is stored as the nearest float.
				glYield = (float) obj.getDouble("glyield");
			}
			if(obj.has("weekyield")) {
				weekYield = (float) obj.getDouble("weekyield");
			}
			if(obj.has("monthyield")) {
				monthYield = (float) obj.getDouble("monthyield");
			}
			if(obj.has("succrate")) {
				succRate = (float) obj.getDouble("succrate");
			}
			if(obj.has("sucrate")) {
				sucRate = (float) obj.getDouble("sucrate");
			}
			if(obj.has("requestToken")) {
				requestToken = obj.getString("requestToken");
			}
			if(obj.has("level")) {
				level = (float) obj.getDouble("level");
			}
		} catch(JSONException e) {}
	}
	
	/**
	 * Must mirror writeToParcel exactly. level is read last because it is written last, after the
	 * three flagged strings.
	 */
	public CMncgMasterListItem(Parcel in) {
		super(in);
		userLevel = in.readInt();
		rankId = in.readInt();
		count = in.readInt();
		glYield = in.readFloat();
		weekYield = in.readFloat();
		monthYield = in.readFloat();
		succRate = in.readFloat();
		sucRate = in.readFloat();
		if(in.readInt() > 0) {
			userId = in.readString();
		}
		if(in.readInt() > 0) {
			name = in.readString();
        }
		if(in.readInt() > 0) {
			requestToken = in.readString();
        }
		level = in.readFloat();
	}
	
	/**
	 * 获得用户的userid。
	 * </br>该字符串已trim()过。
	 */
	public final String getUserId() {
		return userId;
	}
	
	/**
	 * 获取纳米用户等级
	 */
	public final int getUserLevel() {
		return userLevel;
	}
	
	public final String getName() {
		return name;
	}
	
	public final float getGlYield() {
		return glYield;
	}
	
	public final float getSuccRate() {
		return succRate;
	}
	
	public final float getSucRate() {
		return sucRate;
	}
	
	public final int getRankId() {
		return rankId;
	}
	
	public final int getCount() {
		return count;
	}
	
	public final float getWeekYield() {
		return weekYield;
	}
	public final float getMonthYield() {
		return monthYield;
	}
	
	public final String getRequestToken() {
		return requestToken;
	}
	
	public final float getLevel() {
		return level;
	}
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// 将CJsonData的数据写入包裹
		super.writeToParcel(parcel, flags);
		parcel.writeInt(userLevel);
		parcel.writeInt(rankId);
		parcel.writeInt(count);
		parcel.writeFloat(glYield);
		parcel.writeFloat(weekYield);
		parcel.writeFloat(monthYield);
		parcel.writeFloat(succRate);
		parcel.writeFloat(sucRate);
		
		// Each string carries a 1/0 presence flag, so a null field is restored as null rather than
		// as an empty string.
		if(userId != null) {
			parcel.writeInt(1);
			parcel.writeString(userId);
		} else {
			parcel.writeInt(0);
		}
		if( name != null) {
			parcel.writeInt(1);
			parcel.writeString(name);
		} else {
			parcel.writeInt(0);
		}
		if( requestToken != null) {
			parcel.writeInt(1);
			parcel.writeString(requestToken);
		} else {
			parcel.writeInt(0);
		}
		parcel.writeFloat(level);
	}
	
	/**
	 * 需要自动创建该类的数组。
	 */
    public static final Parcelable.Creator<CMncgMasterListItem> CREATOR
    		= new Parcelable.Creator<CMncgMasterListItem>() {
        public CMncgMasterListItem createFromParcel(Parcel in) {
            return new CMncgMasterListItem(in);
        }

        public CMncgMasterListItem[] newArray(int size) {
            return new CMncgMasterListItem[size];
        }
    };
}
