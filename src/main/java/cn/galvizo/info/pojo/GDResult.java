/*
 * One GD response page with status, time, top and last ids, the items and a further-page flag.
 */
package cn.galvizo.info.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class GDResult implements Serializable {

    public static class Item implements Serializable{
        public @SerializedName("import") int importCount;
        public int newsId;
        public String title, summary,comment;
        public int accessNum;
        public Date createTime;
        @Expose(deserialize = false, serialize = false)
        public int visited;
    }

    public int status;
    public int time;
    public String topid;
    public String lastid;
    public List<Item> data;
    public boolean hasNextPage;
}
