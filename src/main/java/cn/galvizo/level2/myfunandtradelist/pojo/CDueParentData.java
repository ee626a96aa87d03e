/*
 * Holds the list of CDueData groups, with two end-date strings beside it.
 */
package cn.galvizo.level2.myfunandtradelist.pojo;

import java.io.Serializable;
import java.util.List;

public class CDueParentData implements Serializable {
    public List<CDueData> experiences;
    public String l1EndDate;
    public String l2EndDate;
}
