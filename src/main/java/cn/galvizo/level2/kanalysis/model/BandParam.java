/*
 * Holds two index and price points for a drawing tagged with type code 3.
 */
package cn.galvizo.level2.kanalysis.model;

public class BandParam extends AnalysisParam {

    public int startIndex;

    public float startPrice;

    public int endIndex;

    public float endPrice;

    public BandParam() {
        type = 3;
    }
}
