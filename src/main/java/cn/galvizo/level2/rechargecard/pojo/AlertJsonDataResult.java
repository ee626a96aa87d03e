/*
 * Gson fills a reply code and message from the short JSON keys "idx" and "m"; OK_CODE and
 * ERROR_CODE are the codes callers compare the reply code against.
 */
package cn.galvizo.level2.rechargecard.pojo;

import com.google.gson.annotations.SerializedName;

public class AlertJsonDataResult {

    public static final String OK_CODE = "0";
    public static final String ERROR_CODE = "-1";
    @SerializedName(value = "idx")
    public String alert_idx;
    @SerializedName(value = "m")
    public String alert_message;
}
