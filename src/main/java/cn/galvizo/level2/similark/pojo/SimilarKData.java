/*
 * Bar data for one similar-K chart, with the price range bindGoods applies to the chart.
 */
package cn.galvizo.level2.similark.pojo;

import cn.galvizo.level2.quote.pojo.ColumnarAtom;

import java.util.ArrayList;
import java.util.List;

/**
 * K线数据
 */

public class SimilarKData {

    public List<ColumnarAtom> klineList = new ArrayList<>();

    /**
     * bindGoods sets the chart range from min and max unless both are zero.
     */
    public float max;
    public float min;

}
