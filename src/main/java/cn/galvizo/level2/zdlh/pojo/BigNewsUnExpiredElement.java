/*
 * Gson model of one news entry that maps short JSON keys ("u", "n", "s", "m", "sm", "d", "tag") to
 * a URL, stock name, code, title, content, date and tag, all kept as strings.
 */
package cn.galvizo.level2.zdlh.pojo;

import com.google.gson.annotations.SerializedName;

public class BigNewsUnExpiredElement {
    @SerializedName(value = "u")
    public String infoStockUrl;
    @SerializedName(value = "n")
    public String infoStockName;
    @SerializedName(value = "s")
    public String infoStockCode;
    @SerializedName(value = "m")
    public String infoStockTitle;
    @SerializedName(value = "sm")
    public String infoStockContent;
    @SerializedName(value = "d")
    public String infoStockDate;
    @SerializedName(value = "tag")
    public String infoStockTag;

}
