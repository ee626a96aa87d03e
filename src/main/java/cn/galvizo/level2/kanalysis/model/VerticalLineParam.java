/*
 * Holds a single index for a drawing tagged with type code 2.
 */
package cn.galvizo.level2.kanalysis.model;

public class VerticalLineParam extends AnalysisParam {

    public int index;

    public VerticalLineParam() {
        type = 2;
    }
}
