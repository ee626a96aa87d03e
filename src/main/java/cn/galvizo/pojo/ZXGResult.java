/*
 * Holds a paged news list whose JSON keys differ from the field names; Gson maps topid onto more
 * and o onto items.
 */
package cn.galvizo.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ZXGResult implements Serializable {
    @SerializedName("topid")
    public String more;
    @SerializedName("o")
    public List<ZXGNew> items;
    public boolean hasNextPage;

    public static class ZXGNew implements Serializable {

        @SerializedName("n_title")
        public String title;
        /**
         * The JSON key n_id lands in url, while id comes from n_id_id.
         */
        @SerializedName("n_id")
        public String url;
        @SerializedName("n_Abstract")
        public String summary;
        public Date date;
        /**
         * visited and isSummaryShow stay out of JSON only when Gson honors Expose annotations.
         */
        @Expose(serialize = false, deserialize = false)
        public int visited;
        @Expose(serialize = false, deserialize = false)
        public boolean isSummaryShow;
        @SerializedName("n_id_id")
        public String id;
    }
}
