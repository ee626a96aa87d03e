/*
 * Adapts an orderable item to the break layout's item type, reporting its name as the description
 * and its id as the UID.
 */
package cn.galvizo.pojo;

import cn.galvizo.std.view.YMTextViewBreakLayout;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Stock3MinuteOrderItem extends YMTextViewBreakLayout.BreakItem implements Serializable {
    /**
     * The JSON key id lands here, so getUID returns it.
     */
    @SerializedName("id")
    public String orderID;
    public int price;
    @SerializedName("name")
    public String orderName;
    public String url;

    @Override
    public String getDescribe() {
        return orderName;
    }

    @Override
    public String getUID() {
        return orderID;
    }
}
