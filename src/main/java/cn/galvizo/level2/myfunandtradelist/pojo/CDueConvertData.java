/*
 * Serializable response wrapper: message, success flag and status code around a CDueParentData
 * payload, plus experiences text and two end dates.
 */
package cn.galvizo.level2.myfunandtradelist.pojo;

import java.io.Serializable;

public class CDueConvertData implements Serializable {
    public String message;
    public boolean success;
    public int statusCode;
    public String experiences;
    public CDueParentData data;
    public String miniProfiler;
    public String l1EndDate;
    public String l2EndDate;
}
