package cn.galvizo.level2.pojo;

/**
 * 数据统计 响应
 * <p/>
 */
public class StatisticsResp {
}
