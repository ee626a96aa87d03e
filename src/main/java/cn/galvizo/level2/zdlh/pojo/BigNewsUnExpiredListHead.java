/*
 * Plain holder of three counts kept as strings, with field names that must match the JSON keys.
 */
package cn.galvizo.level2.zdlh.pojo;

public class BigNewsUnExpiredListHead {

    public String newsCount;
    public String dayCount;
    public String selCount;

}
