/*
 * Two labeled values, each with its own color. The constructor takes both labels first, then each
 * value followed by its color, so the argument order differs from the field order.
 */
package cn.galvizo.level2.main.marketnew.pojo;

public class IndexBarBottomData {

    public int colorV1;
    public String strPreName1;
    public String value1;
    public int colorV2;
    public String strPreName2;
    public String value2;

    public IndexBarBottomData(String pre1, String pre2,String v1  , int color1,String v2,int color2) {

        this.strPreName1 = pre1;
        this.strPreName2 = pre2;

        this.value1 = v1;
        this.value2 = v2;

        this.colorV1 = color1;
        this.colorV2 = color2;
    }
}
