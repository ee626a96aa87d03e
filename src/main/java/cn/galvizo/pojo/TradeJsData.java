/*
 * Holds a status, update time and list of trade entries.
 */
package cn.galvizo.pojo;

import java.io.Serializable;
import java.util.List;

public class TradeJsData implements Serializable {

    //用户权限配置主接口

    public int status;

    public String updatetime;

    public List<TradeJsDataItem> data;

}
