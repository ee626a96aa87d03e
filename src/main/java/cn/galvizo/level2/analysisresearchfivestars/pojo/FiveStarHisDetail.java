/*
 * Holds a page of report entries, each a FiveStarCommData, plus two boolean flags.
 */
package cn.galvizo.level2.analysisresearchfivestars.pojo;

import java.util.List;

public class FiveStarHisDetail {
    public boolean end;//是否本页最后一个
    public List<FiveStarCommData> list;//历史报告详情列表
    public boolean flush;//是否刷新列表
}
