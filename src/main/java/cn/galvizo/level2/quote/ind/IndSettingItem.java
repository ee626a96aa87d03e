package cn.galvizo.level2.quote.ind;

/**
 * One row of the indicator settings list: the group (tab) it is listed under, the indicator
 * name and the text shown for it (the name when empty).
 */
public class IndSettingItem {

    public int group;
    public String name;
    public String displayName;

    public IndSettingItem(int group, String name, String displayName) {
        this.group = group;
        this.name = name;
        this.displayName = displayName;
    }
}
