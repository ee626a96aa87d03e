/*
 * Holds text, a style number, and an index and price position; type 8.
 */
package cn.galvizo.level2.kanalysis.model;

public class TextParam extends AnalysisParam {

    public float price;

    public int index;

    public String text = "";

    public int style = 1;

    public TextParam() {
        type = 8;
    }
}
