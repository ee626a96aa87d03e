/*
 * Mutable filter entry holding a code, a name, an index and a selection flag that is toggled in
 * place.
 */
package cn.galvizo.level2.analysisresearchfivestars.viewmodel;

public class ConditionItem {
    public String code;
    public String name;
    public int index;
    public boolean selected;
}
