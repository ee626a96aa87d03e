/*
 * Serializable record for one due-notice item: type, names, start and end times, a URL, bitMap and
 * bindId.
 */
package cn.galvizo.level2.myfunandtradelist.pojo;

import java.io.Serializable;

public class CDueChildData implements Serializable {
    public int itemType;
    public String itemName;
    public String categoryName;
    public String startDateTime;
    public String endDateTime;
    public String allowRepUrl;
    public long bitMap;
    public long bindId;
}
