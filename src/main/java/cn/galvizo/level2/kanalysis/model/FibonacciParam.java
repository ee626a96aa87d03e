/*
 * Start and end prices between which FibonacciView draws its levels; type 9.
 */
package cn.galvizo.level2.kanalysis.model;

public class FibonacciParam extends AnalysisParam {

    public float startPrice;

    public float endPrice;

    public FibonacciParam() {
        type = 9;
    }
}
