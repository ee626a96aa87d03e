/*
 * Public-field data holder pairing a Goods value with a nested StockInfo record of ids, code,
 * category and times, plus hot and tag texts, a net sum and tag lists.
 */
package cn.galvizo.level2.longhu.pojo;

import data.Goods;

import java.util.List;

public class GeGuItem {

    public class StockInfo {
        public int id;
        public String name;
        public String code;
        public long category;
        public int station;
        public int exchange;
        public List<Long> times;
    }

    public Goods goods;
    public StockInfo stockInfo;
    public String hot;
    public String tag;
    public long netSum;
    public String twoLinkPlateTag;
    public List<String> yybTag;

}
