/*
 * Topic detail model with a title, summary, time, period and image, plus lists of related stocks,
 * blocks and news.
 */
package cn.galvizo.level2.main.news.pojo;

import java.util.List;

public class ZtjxDetail {

    public String title;
    public String summary;
    public long time;
    public String period;
    public String topicImg;
    public int subjectId;

    public List<RelatedStock> relatedStockList;
    public List<RelatedBlock> relatedBlockList;

    /**
     * RelatedBlock and RelatedStock declare the same fields but remain separate types, so each
     * list keeps its own element type.
     */
    public static class RelatedBlock {
        public int id;
        public int category;
        public int exchange;
        public int station;
        public String code;
        public String name;
    }

    public static class RelatedStock {
        public int id;
        public int category;
        public int exchange;
        public int station;
        public String code;
        public String name;
    }

    /**
     * RelatedNews uses a string id, unlike the int ids of the other two nested types.
     */
    public static class RelatedNews {
        public String id;
        public String title;
        public String url;
        public long time;
    }

    public List<RelatedNews> relatedNewsList;
}
