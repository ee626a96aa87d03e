/*
 * Gson model of a response with three lists under keys "o", "oi" and "o3". Each list starts empty.
 * Gson builds the object through its no-argument constructor, so a key missing from the JSON
 * leaves an empty list instead of null.
 */
package cn.galvizo.level2.zdlh.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BigNewsUnExpiredResult {
    @SerializedName(value = "o")
    public ArrayList<BigNewsUnExpiredListHead> unExpiredListHeadList = new ArrayList<>();

    @SerializedName(value = "oi")
    public ArrayList<BigNewsUnExpiredElement> bigNewsUnExpiredElements = new ArrayList<>();

    @SerializedName(value = "o3")
    public ArrayList<BigNewsUnExpiredListFoot> unExpiredListFoots = new ArrayList<>();
}
