/*
 * Holds a hot-list response: status fields plus a data block with the recommended rooms, the hot
 * rooms and paging flags.
 */
package cn.galvizo.level2.gszb.pojo;

import java.util.List;

public class GszbHotResult {
    public boolean is_success;
    public int status_code;
    public String message;
    public int status;
    public String update_time;
    public Data data;

    public static class Data {
        public List<LiveTelecastItemData> recommendList;
        public List<LiveTelecastItemData> hotList;
        public int pageCount;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
    }
}
