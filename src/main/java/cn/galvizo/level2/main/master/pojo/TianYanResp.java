/*
 * Response holding market rise and fall counts plus a list of tags, each with an int time, a block
 * and a colour. Blocks carry the usual identity fields.
 */
package cn.galvizo.level2.main.master.pojo;

import java.util.List;

public class TianYanResp {


    public MarketBean market;
    public List<HqTagBean> hqTag;

    public static class MarketBean {

        public int riseTop;
        public int fallBottom;
        public int rise;
        public int fall;
    }

    public static class HqTagBean {

        public int time;
        public BK block;
        public int color;

        public static class BK {

            public int id;
            public String code;
            public int category;
            public int exchange;
            public String name;
            public int station;
        }
    }


}
