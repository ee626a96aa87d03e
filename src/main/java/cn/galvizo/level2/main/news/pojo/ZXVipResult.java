/*
 * Gson model with one info list under key o, plus a URL string and a max date.
 */
package cn.galvizo.level2.main.news.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZXVipResult {

    public String pdUrl;
    @SerializedName("o")
    public List<InfoResult> list;
    public String maxDate;
}
