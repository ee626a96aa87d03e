package cn.galvizo.level2.quote.pojo;

import java.util.List;

/**
 * 查询财经要闻、公告、研报的结果对象
 */

public class InfoResult {
    /**
     * 状态标志
     */
    public int status;
    /**
     * 最新资讯编号
     */
    public String topid;
    /**
     * 最旧资讯编号
     */
    public String lastid;
    /**
     * 当前页中资讯集合
     */
    public List<Info> data;
    /**
     * 是否有更新的资讯列表
     */
    public boolean hasNextPage;
    /**
     * 数据更新时间
     */
    public String updatetime;
}
