/*
 * A response holding refresh and more strings and three lists: YDGG entries, which add a stock
 * name and an int code to the New fields, plus plain news and dapan.
 */
package cn.galvizo.info.pojo;

import java.io.Serializable;
import java.util.List;

public class JPResult implements Serializable {

    public static class YDGG extends New implements Serializable {

        public String stockname;
        public int stockcode;
    }

    public String more;
    public String refresh;
    public List<YDGG> ydgg;
    public List<New> news;
    public List<New> dapan;
}
