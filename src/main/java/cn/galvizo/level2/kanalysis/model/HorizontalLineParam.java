/*
 * Holds a single price for a drawing tagged with type code 1.
 */
package cn.galvizo.level2.kanalysis.model;

public class HorizontalLineParam extends AnalysisParam {

    public float price;

    public HorizontalLineParam() {
        type = 1;
    }
}
