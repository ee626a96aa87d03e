/*
 * Gson model that maps the JSON key "type" to percentStyle and "over3Per" to percentInfo.
 */
package cn.galvizo.level2.zdlh.pojo;

import com.google.gson.annotations.SerializedName;

public class BigNewsColumnarViewInfo {
    @SerializedName(value = "type")
    public String percentStyle;

    @SerializedName(value = "over3Per")
    public String percentInfo;
}
