/*
 * Plain data holder with a trading-date flag, three long time values and a list of news name and
 * URL pairs; it has no logic.
 */
package cn.galvizo.level2.main.home.pojo;

import java.util.List;

public class Zzd {

    public boolean isTradeDate;
    public long virtualDateTime;
    public long openDateTime;
    public long clearDateTime;
    public List<NewsBean> news;

    public static class NewsBean {
        public String newsName;
        public String newsUrl;
    }

}
