/*
 * Chart data for one K-line or minute-line view: the bar series, indicator lines grouped under
 * string keys, and an overlay series. The constructor starts all three as empty collections, so
 * they are never null right after construction.
 */
package cn.galvizo.level2.quote.pojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * K线图、分线图的技术指标对象
 */

public class KIndData {
    /**
     * K线图的指标数组
     */
    public List<ColumnarAtom> klineList;// K线图
    /**
     * 当前K线图上所有技术指标的数据对象集合
     */
    public Map<String, List<IndLineData>> indMap;// 指标
    /**
     * 动态加载的指标集合
     */
    public List<ColumnarAtom> kOverlay;// 动态加载指标

    public KIndData() {
        klineList = new ArrayList<ColumnarAtom>();
        indMap = new HashMap<String, List<IndLineData>>();
        kOverlay = new ArrayList<ColumnarAtom>();
    }
}
