/*
 * Describes one group of orderable items; Gson maps the JSON keys name, dec and items onto the
 * renamed fields, while key matches by its own name.
 */
package cn.galvizo.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Stock3MinuteOrder implements Serializable {

    public String key;

    @SerializedName("name")
    public String orderGroupName;
    @SerializedName("dec")
    public String orderGroupDescribe;
    @SerializedName("items")
    public ArrayList<Stock3MinuteOrderItem> orderItems;

}
