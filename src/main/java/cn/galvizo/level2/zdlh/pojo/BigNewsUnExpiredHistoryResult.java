/*
 * Gson model of one page of history entries from key "o", with the "PgDn" string kept in
 * nextPageUrl.
 */
package cn.galvizo.level2.zdlh.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BigNewsUnExpiredHistoryResult {

    @SerializedName(value = "o")
    public ArrayList<BigNewsUnExpiredHistoryElement> bigNewsUnExpiredHistoryElements;
    @SerializedName(value = "PgDn")
    public String nextPageUrl;
}
