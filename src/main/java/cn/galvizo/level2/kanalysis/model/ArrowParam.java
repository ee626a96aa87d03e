/*
 * Arrow state: anchorIndex holds a candle period, plus price and direction; type 6.
 */
package cn.galvizo.level2.kanalysis.model;

public class ArrowParam extends AnalysisParam {

    public int anchorIndex;

    public float price;

    // 0 points up, 1 points down.
    public int direction = 0;

    public ArrowParam() {
        type = 6;
    }
}
