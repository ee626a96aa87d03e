/*
 * One named indicator line: values per point, color strings per point and a shape code. The
 * constructor sets an empty name and empty lists, so callers can append at once; lineShape stays 0
 * unless set.
 */
package cn.galvizo.level2.quote.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * 技术指标对象数据类
 */

public class IndLineData {
    /**
     * 技术指标各个数据域名称
     */
    public String lineName;
    /**
     * 技术指标各个数据域的数据对象
     */
    public List<Float> lineData;
    /**
     * 数据域的颜色字段数组
     */
    public List<String> colorValue;
    /**
     * 数据域画线形状
     */
    public int lineShape;

    public IndLineData() {
        lineName = "";
        lineData = new ArrayList<Float>();
        colorValue = new ArrayList<String>();
    }
}
