/*
 * A category list response: status, update time and a list of entries, each an int id with a name.
 */
package cn.galvizo.info.pojo;

import java.util.Date;
import java.util.List;

public class LHCategoryResult {
    public int status;
    public Date updatetime;

    public static class Data {
        public int id;
        public String name;
    }
    public List<Data> data;
}
