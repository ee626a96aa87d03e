/*
 * Holds three index and price points, kept in first, second, third order, for a drawing tagged
 * with type code 4.
 */
package cn.galvizo.level2.kanalysis.model;

public class TripleLineParam extends AnalysisParam {

    public int firstIndex;

    public float firstPrice;

    public int secondIndex;

    public float secondPrice;

    public int thirdIndex;

    public float thirdPrice;

    public TripleLineParam() {
        type = 4;
    }
}
