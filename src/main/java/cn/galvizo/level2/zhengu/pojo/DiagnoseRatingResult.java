/*
 * Gson model for one stock's rating response: a status, rating and description texts, and a list
 * of categories. Each category has a name, a numeric score and a type code.
 * DiagnoseDetailViewModel turns each category into one list row.
 */
package cn.galvizo.level2.zhengu.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiagnoseRatingResult {
    @SerializedName("success")
    public int status;
    @SerializedName("r")
    public String rating;
    @SerializedName("rd")
    public String ratingDesc;
    @SerializedName("d")
    public String desc;
    @SerializedName("pj")
    public String pingJi;
    @SerializedName("list")
    public List<Category> categories;

    public static class Category {
        @SerializedName("t")
        public String name;
        /**
         * Raw score. The detail view model halves it for display and passes it unchanged to the
         * web page as key_rating.
         */
        @SerializedName("s")
        public double score;
        @SerializedName("c")
        public String type;
    }
}
