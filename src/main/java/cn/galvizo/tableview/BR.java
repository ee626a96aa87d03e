package cn.galvizo.tableview;

/**
 * Variable ids of the table view layouts, as the databinding compiler generates them for this
 * package: the same numbers as cn.galvizo.level2.BR (and BindingIds), since one app build gives
 * every module the merged ids.
 */
public class BR {
    public static final int _all = 0;
    public static final int data = 22;
    public static final int index = 33;
    public static final int item = 34;
}
