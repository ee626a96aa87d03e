/*
 * One page of info items under key o, with the first and last ids and a flag for whether more
 * pages exist.
 */
package cn.galvizo.level2.main.news.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZXZxgResult {

    public String topid;
    public String lastid;
    public boolean hasNextPage;
    @SerializedName("o")
    public List<InfoResult> list;
}
