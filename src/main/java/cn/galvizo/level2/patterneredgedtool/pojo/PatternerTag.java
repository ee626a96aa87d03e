/*
 * Named tag whose type matches one of the three TYPE_ constants.
 */
package cn.galvizo.level2.patterneredgedtool.pojo;

public class PatternerTag {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_LB = 1;
    public static final int TYPE_LH = 2;
    public String name;
    public int type;//0:普通tag 1:连板 2:连涨
}
