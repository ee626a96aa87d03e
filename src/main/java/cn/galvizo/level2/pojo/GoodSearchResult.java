/*
 * Search response made of an int status and a list of entries, each a code and name pair.
 */
package cn.galvizo.level2.pojo;

import java.util.List;

public class GoodSearchResult {

    public int status;
    public List<Data> data;


    public static class Data {
        // 代码
        public String c;
        // 名称
        public String n;

    }

}
