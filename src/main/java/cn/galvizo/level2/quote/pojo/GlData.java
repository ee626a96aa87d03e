package cn.galvizo.level2.quote.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a related-stocks view: the stock code, its sector's change and change color, the sector
 * name, the exchange and category, and a list of related stocks. Each list entry has its own
 * codes, names, price, close, exchange, session and color.
 */
public class GlData implements Serializable {
    public int stockCode; //代码
    public String bkZdf;  //板块涨跌幅
    public String stockNameBk; //所属板块名

    public int zdfBkColor; //板块涨跌幅颜色

    public List<GlItemData> list = new ArrayList<>();

    public long category;
    public int exchange;

    /**
     * Non-static inner class, so every item keeps a reference to its enclosing GlData; serializing
     * an item also serializes that GlData.
     */
    public class GlItemData implements Serializable {
        public long category;
        public int stock_code;
        public String stock_name;
        public String code_name;
        public long price;
        public int exchange;
        public long close;
        public int trade_session;

        public int zdfColor;
    }

}
