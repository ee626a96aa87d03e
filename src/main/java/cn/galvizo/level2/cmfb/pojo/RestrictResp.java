/*
 * Holds the parsed release response: three summary strings and a list of rows, each with a date,
 * share count, name and two numbers.
 */
package cn.galvizo.level2.cmfb.pojo;

import java.util.List;

public class RestrictResp {

    public String zjlnfx;
    public String totalSharesRatio;
    public String jjyl;
    public List<ItemsBean> items;

    public static class ItemsBean {

        public long endDate;
        public long newShareL;
        public String shName;
        public double totalSharesRatio;
        public double closeValue;

    }
}
