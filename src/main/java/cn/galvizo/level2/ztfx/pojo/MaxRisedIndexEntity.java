/*
 * Plain record of seven int counters and a MaxRisedBlcok list, named like ZtfxResult's top level.
 */
package cn.galvizo.level2.ztfx.pojo;

import java.util.List;

public class MaxRisedIndexEntity {

    public int yzb;
    public int ztb;
    public int lb;
    public int xg;
    public int ztdk;
    public int fbl;
    public int zbl;
    public List<MaxRisedBlcok> blockList;


}
