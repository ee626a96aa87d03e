/*
 * Holds one watch-list entry made of three optional strings plus counts, fan total, rank, yields,
 * rates and levels. It is filled either from a JSON object string or from a Parcel. writeToParcel
 * and the Parcel constructor form a pair that must agree field for field, each after the
 * superclass has written or read its own part. The JSON constructor reads a key only when it is
 * present, so absent keys leave Java defaults (null, 0, 0.0f). The getters return the stored
 * values without further work.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CMncgWatchListItem extends com.galvizo.data.json.CJsonData {
	/**
	 * Android unparcels this type through CREATOR, which rebuilds each item with the Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<CMncgWatchListItem>	CREATOR	= new Parcelable.Creator<CMncgWatchListItem>() {
		@Override
		public final CMncgWatchListItem createFromParcel(Parcel source) {
			return new CMncgWatchListItem(source);
		}

		@Override
		public final CMncgWatchListItem[] newArray(int size) {
			return new CMncgWatchListItem[size];
		}
	};

	private String	itemId;
	private String	requestToken;
	private String	itemName;
	private int		totalFans;
	private int		counts;
	private float	succrate;
	private float	sucrate;
	private float	glyield;
	private float	weekyield;
	private int		rankId;
	private int		userLevel;
	private float	level;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Each string is preceded by a flag, 1 when present and 0 when null, so the reader knows
		// whether a string follows. The strings go out as itemId, itemName, requestToken, which is
		// not the field declaration order but is the order the reader uses.
		if (itemId != null) {
			dest.writeInt(1);
			dest.writeString(itemId);
		}
		else {
			dest.writeInt(0);
		}
		if (itemName != null) {
			dest.writeInt(1);
			dest.writeString(itemName);
		}
		else {
			dest.writeInt(0);
		}
		if (requestToken != null) {
			dest.writeInt(1);
			dest.writeString(requestToken);
		}
		else {
			dest.writeInt(0);
		}

		// The numbers follow in a fixed order: counts, totalFans, rankId, glyield, weekyield,
		// succrate, sucrate, userLevel, level. Reordering them here without the same change in the
		// Parcel constructor would shift every later value.
		dest.writeInt(counts);
		dest.writeInt(totalFans);
		dest.writeInt(rankId);
		dest.writeFloat(glyield);
		dest.writeFloat(weekyield);
		dest.writeFloat(succrate);
		dest.writeFloat(sucrate);
		dest.writeInt(userLevel);
		dest.writeFloat(level);
	}

	public CMncgWatchListItem(Parcel in) {
		super(in);
		// A positive flag means a string follows; a 0 flag leaves the field null.
		if (in.readInt() > 0) {
			itemId = in.readString();
		}
		if (in.readInt() > 0) {
			itemName = in.readString();
		}
		if (in.readInt() > 0) {
			requestToken = in.readString();
		}

		counts = in.readInt();
		totalFans = in.readInt();
		rankId = in.readInt();

		glyield = in.readFloat();
		weekyield = in.readFloat();
		succrate = in.readFloat();
		sucrate = in.readFloat();

		userLevel = in.readInt();
		level = in.readFloat();
	}

	public CMncgWatchListItem() {
		super();

	}

	public CMncgWatchListItem(String jsonData) {

		super((byte) 0);

		JSONObject obj;
		try {
			// The input is expected to be a JSON object. If a JSONException is thrown, the catch
			// below keeps every field set before the failure and leaves the rest at their
			// defaults.
			obj = (JSONObject)new JSONTokener(jsonData).nextValue();
			if (obj.has("id")) {
				itemId = obj.getString("id");
			}

			if (obj.has("name")) {
				itemName = obj.getString("name");
			}

			if (obj.has("requestToken")) {
				requestToken = obj.getString("requestToken");
			}

			if (obj.has("counts")) {
				counts = obj.getInt("counts");
			}

			if (obj.has("succrate")) {
				// JSON numbers come back as double and are narrowed to float, so a value such as
				// 0.1234567891 is stored only to float precision.
				succrate = (float)obj.getDouble("succrate");
			}

			if (obj.has("sucrate")) {
				sucrate = (float)obj.getDouble("sucrate");
			}

			if (obj.has("totalFans")) {
				totalFans = obj.getInt("totalFans");
			}

			// The JSON key here is all lower case, "rankid", unlike the field name.
			if (obj.has("rankid")) {
				rankId = obj.getInt("rankid");
			}

			if (obj.has("glyield")) {
				glyield = (float)obj.getDouble("glyield");
			}

			if (obj.has("weekyield")) {
				weekyield = (float)obj.getDouble("weekyield");
			}

			if (obj.has("userLevel")) {
				userLevel = obj.getInt("userLevel");
			}

			if (obj.has("level")) {
				level = (float)obj.getDouble("level");
			}

		}
		catch (JSONException e) {

		}
	}

	public final String getItemId() {
		return itemId;
	}

	public final String getRequestToken() {
		return requestToken;
	}

	public final String getItemName() {
		return itemName;
	}

	public final int getTotalFans() {
		return totalFans;
	}

	public final float getGlyield() {
		return glyield;
	}

	public final float getWeekYield() {
		return weekyield;
	}

	public final int getRankId() {
		return rankId;
	}

	public final float getSucRate() {
		return sucrate;
	}

	public final int getUserLevel() {
		return userLevel;
	}

	public final float getLevel() {
		return level;
	}

}
