/*
 * Gson model of a response with two lists: key "o" holds column view infos and key "oi" holds
 * stock entries.
 */
package cn.galvizo.level2.zdlh.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BigNewsExpiredResult {
    @SerializedName(value = "o")
    public ArrayList<BigNewsColumnarViewInfo> bigNewsColumnarViewInfos;

    @SerializedName(value = "oi")
    public ArrayList<BigNewsExpiredStockInfo> bigNewsExpiredStockInfos;

}
