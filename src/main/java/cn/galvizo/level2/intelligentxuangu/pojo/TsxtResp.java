package cn.galvizo.level2.intelligentxuangu.pojo;

import java.util.List;

/**
 * The classic picks of the intelligent stock-picking home page (JSON "detail" of the response):
 * the feature picks (特色选股) and the pattern picks (形态选股).
 */
public class TsxtResp {

    public List<teSePickStock> teSePickStock;
    public List<xingTaiPickStock> xingTaiPickStock;

    /**
     * One feature pick: its name, description, how many stocks it holds, the page it links to,
     * and its stocks.
     */
    public static class teSePickStock {
        public String name;
        public String describe;
        public int totalSize;
        public String link;
        public List<stockList> stockList;

        /**
         * One stock of a feature pick: name, stock number (goods id) and code.
         */
        public static class stockList {
            public String name;
            public int stock;
            public String code;
        }
    }

    /**
     * One pattern pick: model id, picture, name, period and the number of stocks.
     */
    public static class xingTaiPickStock {
        public String model;
        public String img;
        public String name;
        public String period;
        public String number;
    }
}
