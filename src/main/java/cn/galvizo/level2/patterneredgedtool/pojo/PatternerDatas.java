/*
 * Plain data holder: counts, a rate, a string-keyed average map and the stock sequence.
 */
package cn.galvizo.level2.patterneredgedtool.pojo;

import java.util.List;
import java.util.Map;

public class PatternerDatas {
    //封板数量
    public int fbs;
    //封板率
    public int fbl;
    //触板数量
    public int cbs;
    //平均涨幅
    public Map<String, Integer> pjzf;
    //封板时序
    public List<PatternerStock> blockList;
}
