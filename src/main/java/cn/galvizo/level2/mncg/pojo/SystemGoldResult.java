/*
 * Gson model in which the JSON key idx fills error, total fills goldCount and o fills product
 * entries. getDqr turns those entries into rows of strings.
 */
package cn.galvizo.level2.mncg.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SystemGoldResult {

    @SerializedName(value = "idx")
    public String error;//返回值

    @SerializedName(value = "total")
	public int goldCount;

    // field name is the JSON key
    public List<ProductInfo> o;

    public class ProductInfo {
        public String enddate;
        public String productName;
    }

	/**
	 * Returns null when o is null or empty. Otherwise it returns one row per entry with
	 * productName at [i][0] and enddate at [i][1], so two products give a 2x2 array.
	 */
	public String[][] getDqr() {

		String[][] dqr = null;

		if (o != null && o.size() > 0) {
			dqr = new String[o.size()][2];
			for (int i = 0; i < o.size(); i++) {
				ProductInfo info = o.get(i);
				dqr[i][0] = info.productName;
				dqr[i][1] = info.enddate;
			}
		}

		return dqr;
	}

}
