/*
 * Holds optional top and bottom tips, each with a type code, link, id and title.
 */
package cn.galvizo.pojo;

public class StockTipResp {

    public Tip topTip;

    public Tip bottomTip;


    public static class Tip {

        public int type; //0, 单股票消息， 1， 多股票消息2， anchor last

        public String url;

        public String id;

        public String title;
    }
}
