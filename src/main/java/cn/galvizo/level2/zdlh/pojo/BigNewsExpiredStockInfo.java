/*
 * Gson model of one stock entry, mapping short JSON keys to name, code, rise ratio and date; every
 * value stays an unparsed string.
 */
package cn.galvizo.level2.zdlh.pojo;

import com.google.gson.annotations.SerializedName;

public class BigNewsExpiredStockInfo {
    @SerializedName(value = "n")
    public String stockName;
    @SerializedName(value = "s")
    public String stockCode;
    @SerializedName(value = "lRatio")
    public String stockRise;
    @SerializedName(value = "sDate")
    public String stockDate;

}
