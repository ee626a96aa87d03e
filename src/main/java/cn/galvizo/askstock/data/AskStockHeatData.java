/*
 * Gson model of a response whose "data" value is a plain string; heat stays empty when absent.
 */
package cn.galvizo.askstock.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AskStockHeatData implements Serializable {
    public String message;
    public int status;
    public String updateTime;
    @SerializedName("data")
    public String heat = "";
}
