/*
 * Response holder for a hot-rooms request: common status fields plus a Data block with recommended
 * and hot room lists and paging flags.
 */
package cn.galvizo.yqqgszb.pojo;

import java.util.List;

public class GszbHotResult {

    public int status;
    public String message;
    public boolean is_success;
    public int status_code;
    public String update_time;
    public Data data;

    /**
     * Payload block with two room lists sharing one item type, and the page count and
     * next/previous flags.
     */
    public static class Data {

        public List<LiveTelecastItemData> recommendList;
        public int pageCount;
        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public List<LiveTelecastItemData> hotList;
    }
}
