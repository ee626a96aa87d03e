/*
 * Plain holder with no Gson annotations, so the field names must match the JSON keys.
 */
package cn.galvizo.level2.zdlh.pojo;

public class BigNewsUnExpiredListFoot {
    public String type;
    public String over3Per;
}
