/*
 * Holds a news list of New items between refresh and more values.
 */
package cn.galvizo.pojo;

import java.io.Serializable;
import java.util.List;

import cn.galvizo.info.pojo.New;

public class ZBResult implements Serializable{
    public String refresh;
    public List<New> news;
    public String more;
}
