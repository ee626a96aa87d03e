package cn.galvizo.level2.patterneredgedtool.pojo;

/**
 * Header values kept as strings, unlike the int counts in PatternerDatas.
 */
public class PatternerHeadInfo {
    //封板数量
    public String fbs;
    //触板数量
    public String cbs;
    //封板率
    public String fbl;
    //昨日涨幅
    public String crzf;
    //前日涨幅
    public String srzf;
    //溢价
    public String zg;
}
