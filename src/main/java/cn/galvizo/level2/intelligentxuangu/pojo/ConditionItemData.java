package cn.galvizo.level2.intelligentxuangu.pojo;

/**
 * One of the user's saved picking conditions (我的选股): the condition's id, the id of the pick
 * it runs, its name, and how many stocks it selected.
 */
public class ConditionItemData {
    public long id;
    public long pickStockId;
    public String name;
    public int totalSize;
}
