/*
 * Gson model for the level-up response: a status flag and a list of stocks. Each stock has an ID,
 * a name, a description, and an earlier and a current rating, all read from short JSON keys.
 */
package cn.galvizo.level2.zhengu.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiagnoseLevelUpFastestResult {
    @SerializedName("success")
    public int status;
    @SerializedName("result")
    public List<CLevelUpStock> levelUpStocks;

    public class CLevelUpStock {
        @SerializedName("c")
        public String stockId;
        @SerializedName("d")
        public String stockDesc;
        @SerializedName("n")
        public String stockName;
        @SerializedName("pj1")
        public String levelOrigin;
        @SerializedName("pj2")
        public String levelNow;
    }
}
