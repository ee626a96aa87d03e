/*
 * Response for a strategy page: strategy fields, study and no-auth links, pictures, a filter
 * route, extra northBoundPickExtendInfo settings and a list of stock pools, each holding its
 * stocks. StockInfo turns the first entry of times, read as a yyyyMMddHHmm number, into
 * hour-minute or month-day text. The nested classes are inner rather than static, so each instance
 * belongs to an enclosing GpcResp.
 */
package cn.galvizo.level2.main.master.pojo;

import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GpcResp {

    public String type;
    public int strategyId;
    public String strategyName;
    public String topBgPic;
    public String title;
    public String summary;
    public String noAuthDirectUrl;
    public String studyUrl;
    public HgtExtendInfo northBoundPickExtendInfo;
    public List<StockData> stockPoolList;
    public String freeUserStudyGuideUrl;
    public String freeUserAdPicUrl;
    public String bottomNoAuthPic;
    public String bottomNoAuthPicB;
    public String filterRouterUrl;
    public class HgtExtendInfo{

        public String emptyPoolTitle; // 配置的空池标题
        public String emptyPoolContent; // 配置的空池描述
        public String emptyPoolFooter; // 配置的空池底部提示
        public boolean riskControl; // 是否开启风控
        /**
         * tips and warning start with placeholder text and keep it unless a value is assigned.
         */
        public String tips = "tip"; // 策略内提示
        public String warning = "waring"; // 空仓提示
    }


    public class StockData{

        public int strategyId;
        public int stockPoolId;
        public String stockPoolName; // 股票池名称
        public int currentDay; // 当前是第几天
        public List<Integer> dayRangeList; // 日期范围，每个元素是具体的多少天
        public List<StockInfo> stockList;
    }
    public class StockInfo{
        public int id;
        public String code;
        public long category;
        public int station;
        public String name;
        public int exchange;
        public List<Long> times; // 标记时间
        public float inPrice; // 标记股票入选时价格
        public float maxPrice; // 标记股票持有期间最高价

        public String comment; // 标记名称
        private final String parseYyyyMMddHHmm = "yyyyMMddHHmm"; // 时间解析格式

        /**
         * Parses times.get(0) as a yyyyMMddHHmm number, so a value ending in 0930 becomes "09:30";
         * if parsing fails the raw number is returned as text, and an empty list returns "0". A
         * new SimpleDateFormat is built per call.
         */
        public String getHhmm(){
            long mss = 0;
            Date date = null;
            if (!ArrayUtils.isEmptyList(times)){
                mss = times.get(0);
                SimpleDateFormat sdf = new SimpleDateFormat(parseYyyyMMddHHmm);
                try {
                    date = sdf.parse(String.valueOf(mss));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return date == null ? String.valueOf(mss) : DateUtils.formatDate(date, "HH:mm");
        }
        /**
         * Same parsing as getHhmm but formatted as "MM-dd"; only ParseException is caught here, so
         * other exceptions propagate, whereas getHhmm catches any Exception.
         */
        public String getMmDd(){
            long mss = 0;
            Date date = null;
            if (!ArrayUtils.isEmptyList(times)){
                mss = times.get(0);
                SimpleDateFormat sdf = new SimpleDateFormat(parseYyyyMMddHHmm);
                try {
                    date = sdf.parse(String.valueOf(mss));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            return date == null ? String.valueOf(mss) : DateUtils.formatDate(date, "MM-dd");
        }


    }
}
