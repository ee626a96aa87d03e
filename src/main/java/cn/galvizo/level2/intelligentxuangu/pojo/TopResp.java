package cn.galvizo.level2.intelligentxuangu.pojo;

/**
 * One entry of the top strip of the intelligent stock-picking home page (JSON "detail" list);
 * TopListViewModel holds them for the strip's list view.
 */
public class TopResp {
}
