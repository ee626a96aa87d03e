/*
 * Fixed variable ids that both item bindings' setVariable methods match against.
 */
package cn.galvizo.tableview;

public class BindingIds {
    public static final int dataId;
    public static final int indexId;
    public static final int itemId;

    static {
        dataId = 22;
        indexId = 33;
        itemId = 34;
    }
}
