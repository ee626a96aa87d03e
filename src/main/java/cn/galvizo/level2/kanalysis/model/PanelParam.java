/*
 * Holds two index and price points for a drawing tagged with type code 5.
 */
package cn.galvizo.level2.kanalysis.model;

public class PanelParam extends AnalysisParam {

    public int startIndex;

    public float startPrice;

    public int endIndex;

    public float endPrice;

    public PanelParam() {
        type = 5;
    }
}
