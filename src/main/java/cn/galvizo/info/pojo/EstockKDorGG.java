/*
 * One page of this feed: status, last update time and last id, a time value, the entries, and
 * whether another page follows.
 */
package cn.galvizo.info.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class EstockKDorGG implements Serializable {
    public int status;
    public String updatetime; //最后更新时间
    public String lastid; //最后一条新闻id
    public int time;
    public ArrayList<EstockKdGgDatainer> data;
    public boolean hasNextPage;
}
