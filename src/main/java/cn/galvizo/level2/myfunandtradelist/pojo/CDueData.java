/*
 * Groups CDueChildData items under one due time and title.
 */
package cn.galvizo.level2.myfunandtradelist.pojo;

import java.io.Serializable;
import java.util.List;

public class CDueData implements Serializable{//到期提示父类
    public String dueTime;
    public String title;
    public List<CDueChildData> items;
}
