/*
 * A response with refresh and more strings and a list of New entries.
 */
package cn.galvizo.info.pojo;

import java.io.Serializable;
import java.util.List;

public class ZBResult implements Serializable {


    public String more;
    public String refresh;
    public List<New> news;
}
