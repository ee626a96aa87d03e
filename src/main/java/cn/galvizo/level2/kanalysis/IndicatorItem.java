package cn.galvizo.level2.kanalysis;

import cn.galvizo.level2.util.ListUtil;

/**
 * Indicator entry holding its name, selection and removable flags, and a label wrapped after the
 * fourth character when long.
 */
public class IndicatorItem {
    public String name="";
    public boolean isRemovable;

    public boolean isSelected;
    public String displayText = "";
    public IndicatorItem(String name, String text, boolean isSelected, boolean isRemovable) {
        this.name = name;
        // The length is measured on trimmed text, but the split uses the untrimmed text; e.g.
        // "ABCDEFG" becomes "ABCD\nEFG". text must be non-null.
        if(ListUtil.textLength(text.trim())>4){
            this.displayText = text.substring(0,4) + "\n" + text.substring(4);
        }else{
            this.displayText = text;
        }
        this.isSelected = isSelected;
        this.isRemovable = isRemovable;
    }

}
