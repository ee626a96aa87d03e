package cn.galvizo.level2.intelligentxuangu.pojo;

/**
 * One entry of the top strip of the intelligent stock-picking home page (JSON "detail" list);
 * TopListViewModel holds them for the strip's list view, which shows each entry as its text.
 */
public class TopResp {
    public String name;
    public int totalSize;

    @Override
    public String toString() {
        return name + " " + totalSize + "只";
    }
}
