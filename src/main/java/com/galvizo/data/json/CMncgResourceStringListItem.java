/*
 * Turns one configuration entry's comma-separated "trueValue" string into four numbers: a base
 * value, a ratio, a scale and a digit count. The entry is parcelled as two floats followed by two
 * ints.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 综合炒股，配制列表项。
 */
public class CMncgResourceStringListItem extends CJsonData {
	private float baseValue;	// 保证金比例
	private float ratio;	// 汇率
	private int scale;	// 小数位
	private int digits;	// 位数
	public CMncgResourceStringListItem() {
		super();
	}
	
	/**
	 * 由json构造配制项。
	 */
	public CMncgResourceStringListItem(String json) {
		super((byte) 0);
		try {
			Object o = new JSONTokener(json).nextValue();
			JSONObject obj = (JSONObject)o;
			if(obj.has("trueValue")) {
				String res = obj.getString("trueValue");
				if(!TextUtils.isEmpty(res)) {
					// For example, "0.1,6.5,2,4" gives baseValue 0.1, ratio 6.5, scale 2 and
					// digits 4. Any parts past the fourth are ignored.
					String[] rs = res.split(",");
					// String.split drops trailing empty parts, so "0.1,6.5,," yields two parts and
					// no field is set. With fewer than four parts, ratio stays 0, not 1.
					if(rs.length >= 4) {
						if(!TextUtils.isEmpty(rs[0])) {
							// An unparseable part leaves its field at 0. Only an empty part
							// selects the explicit fallback: 0 for baseValue and 1 for ratio.
							try { baseValue = Float.parseFloat(rs[0]);
							} catch(NumberFormatException ex) {}
						} else {
							baseValue = 0;
						}
						if(!TextUtils.isEmpty(rs[1])) {
							try { ratio = Float.parseFloat(rs[1]);
							} catch(NumberFormatException ex) {}
						} else {
							ratio = 1;
						}
						if(!TextUtils.isEmpty(rs[2])) {
							try { scale = Integer.parseInt(rs[2]);
							} catch(NumberFormatException ex) {}
						}
						if(!TextUtils.isEmpty(rs[3])) {
							try { digits = Integer.parseInt(rs[3]);
							} catch(NumberFormatException ex) {}
						}
					}
				}
			}
		} catch(JSONException e) {
		}
	}
	
	/**
	 * Reads in the same order writeToParcel writes: parent data, baseValue, ratio, scale, digits.
	 */
	public CMncgResourceStringListItem(Parcel in) {
		super(in);
		baseValue = in.readFloat();
		ratio = in.readFloat();
		scale = in.readInt();
		digits = in.readInt();
	}
	
	/**
	 * 获得转换基础数据值。
	 */
	public final float getBaseValue() {
		return baseValue;
	}
	
	/**
	 * 获得转换比率。
	 */
	public final float getRatio() {
		return ratio;
	}
	
	/**
	 * 获得转换小数位。
	 */
	public final int getScale() {
		return scale;
	}
	
	/**
	 * 获得转换后的位数。
	 */
	public final int getDigits() {
		return digits;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// 将CJsonData的数据写入包裹
		super.writeToParcel(parcel, flags);
		parcel.writeFloat(baseValue);
		parcel.writeFloat(ratio);
		parcel.writeInt(scale);
		parcel.writeInt(digits);
	}
	
	/**
	 * 需要自动创建该类的数组。
	 */
    public static final Parcelable.Creator<CMncgResourceStringListItem> CREATOR
    		= new Parcelable.Creator<CMncgResourceStringListItem>() {
        public CMncgResourceStringListItem createFromParcel(Parcel in) {
            return new CMncgResourceStringListItem(in);
        }

        public CMncgResourceStringListItem[] newArray(int size) {
            return new CMncgResourceStringListItem[size];
        }
    };
}
