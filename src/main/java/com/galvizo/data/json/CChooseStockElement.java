/*
 * Reads one screened stock out of its JSON object, where the same value can sit under a short key
 * or a longer fallback key. Name and code try "N" and "S" first and fall back to "SecuName" and
 * "SecuCode" when the short key gives null or an empty string. The numeric code falls back when
 * the first read is 0.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选股结果中的一条股票，{"N": "股票名称", "S": 股票代码, "P": "涨跌幅",
          "SecuName": "股票名称", "SecuCode": 股票代码}
 * */
public class CChooseStockElement extends CJsonObject {
	public CChooseStockElement(String json) {
		super(json);
	}
	
	public CChooseStockElement(Parcel in) {
		super(in);
	}
	
    public final String getChange() {
        return getString2("Change");
    }

    public final String getValue() {
        return getString2("Value");
    }

    public final String getName() {
        String code = getString2("N");
        if (code == null || code.length() == 0) {
            code = getString2("SecuName");
        }

        return code;
    }

    public final String getCode() {
        String code = getString2("S");
        if (code == null || code.length() == 0) {
            code = getString2("SecuCode");
        }

        // Codes longer than six characters lose their first character, e.g. "1600000" becomes
        // "600000"; six or fewer are returned unchanged.
        if (code != null && code.length() > 6) {
            code = code.substring(1);
        }

        return code;
    }

    public final int getNumericCode() {
        int number = getInt("S");
        if (number == 0) {
            number = getInt("SecuCode");
        }

        return number;
    }

    public final String getPercent() {
        return getString2("M") + "%";
    }

    public final String getPriceRise() {
    	String str = getString2("P");
    	// Only the lowercase-key fallback gets a "+" prefix; a value found under "P" is returned
    	// as stored.
    	if (str == null) {
    		str = getString2("P".toLowerCase());
    		if (str != null) {
    			str = "+" + str;
    		}
    	}
        return str;
    }
    
    public final String getTime() {
    	return getString2("T");
    }
    
    @Override
    public final void clear() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	super.writeToParcel(dest, flags);
    }

    @Override
    public int hashCode() {
        // Hashes name and code appended together, e.g. "A" and "600000" give the hash of
        // "A600000"; a null part appends as "null", so the string itself is never null.
        String code = new StringBuffer().append(getName()).append(getCode()).toString();
        return code == null ? 0 : code.hashCode();
    }

    public final static Parcelable.Creator<CChooseStockElement> CREATOR
            = new Parcelable.Creator<CChooseStockElement>() {
        @Override
        public CChooseStockElement createFromParcel(Parcel source) {
            return new CChooseStockElement(source);
        }

        @Override
        public CChooseStockElement[] newArray(int size) {
            return new CChooseStockElement[size];
        }
    };
}
