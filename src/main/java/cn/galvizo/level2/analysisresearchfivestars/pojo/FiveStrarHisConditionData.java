/*
 * Pairs a tag identifier with its display name, both as plain public fields.
 */
package cn.galvizo.level2.analysisresearchfivestars.pojo;

public class FiveStrarHisConditionData {
    public String tag;//标签ID
    public String tagName;//标签名称
}
