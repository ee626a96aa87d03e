/*
 * Holds two index and price points for a drawing tagged with type code 10.
 */
package cn.galvizo.level2.kanalysis.model;

public class CycleParam extends AnalysisParam {

    public int startIndex;

    public float startPrice;

    public int endIndex;

    public float endPrice;

    public CycleParam() {
        type = 10;
    }
}
