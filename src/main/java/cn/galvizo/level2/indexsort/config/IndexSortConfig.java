/*
 * Keeps the column lists for two sortable stock tables in the shared SystemInfo singleton. The
 * static block fills each list with a default field order, but only when that list is empty, so a
 * list already filled elsewhere keeps its contents. getList returns one of the two shared lists by
 * type. For type 1 it first adds or removes the CPX_DAYS column to match the "cpx" permission.
 * Callers get the same list object that the static block and getList edit, not a copy.
 */
package cn.galvizo.level2.indexsort.config;

import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.user.pojo.Auth;

import data.Field;

import java.util.List;

public class IndexSortConfig
{

    /**
     * Shared instance, created when the class is first initialized and just before the static
     * block below runs, since static initializers run in source order.
     */
    public static IndexSortConfig instance = new IndexSortConfig();

    // Fill in the default column lists when nothing has been configured yet
    static
    {
        // Each list is seeded only when it holds nothing, so an existing order is never
        // overwritten or doubled; the order of the add calls becomes the column order.
        if (SystemInfo.instance.listRankConfigs.size() == 0)
        {
            SystemInfo.instance.listRankConfigs.add(Field.PRICE);
            SystemInfo.instance.listRankConfigs.add(Field.ZF);
            SystemInfo.instance.listRankConfigs.add(Field.ZD);
            SystemInfo.instance.listRankConfigs.add(Field.HS);
            SystemInfo.instance.listRankConfigs.add(Field.SYL);
            SystemInfo.instance.listRankConfigs.add(Field.ZS);
            SystemInfo.instance.listRankConfigs.add(Field.ZJE);
            SystemInfo.instance.listRankConfigs.add(Field.LB);
            SystemInfo.instance.listRankConfigs.add(Field.ZHENFU);
            SystemInfo.instance.listRankConfigs.add(Field.ZHANGSU);
            SystemInfo.instance.listRankConfigs.add(Field.ZF5);
            SystemInfo.instance.listRankConfigs.add(Field.HS5);
            SystemInfo.instance.listRankConfigs.add(Field.SY);
            SystemInfo.instance.listRankConfigs.add(Field.LTSZ);
            SystemInfo.instance.listRankConfigs.add(Field.PJ);
        }

        if(SystemInfo.instance.listZxgConfigsV2.size()==0)
        {
            SystemInfo.instance.listZxgConfigsV2.add(Field.PRICE);
            // This entry sits at index 1, right after PRICE, which is the slot getList uses when
            // it puts the column back.
            SystemInfo.instance.listZxgConfigsV2.add(Field.CPX_DAYS.alias("BS点"));
            SystemInfo.instance.listZxgConfigsV2.add(Field.ZF);
            SystemInfo.instance.listZxgConfigsV2.add(Field.ZD);
            SystemInfo.instance.listZxgConfigsV2.add(Field.HS);
            SystemInfo.instance.listZxgConfigsV2.add(Field.SYL);
            SystemInfo.instance.listZxgConfigsV2.add(Field.ZLJM.alias("当日买"));
            SystemInfo.instance.listZxgConfigsV2.add(Field.DDBL);
            SystemInfo.instance.listZxgConfigsV2.add(Field.ZLJM5.alias("5日净买"));
            SystemInfo.instance.listZxgConfigsV2.add(Field.ZLQM);
            SystemInfo.instance.listZxgConfigsV2.add(Field.ZLZC10.alias("10日增仓"));
            SystemInfo.instance.listZxgConfigsV2.add(Field.ZLZC20.alias("20日增仓"));
            SystemInfo.instance.listZxgConfigsV2.add(Field.ZS);
            SystemInfo.instance.listZxgConfigsV2.add(Field.ZJE.alias("总额"));
            SystemInfo.instance.listZxgConfigsV2.add(Field.LB);
            SystemInfo.instance.listZxgConfigsV2.add(Field.ZHENFU);
            SystemInfo.instance.listZxgConfigsV2.add(Field.ZHANGSU);
            SystemInfo.instance.listZxgConfigsV2.add(Field.ZF5.alias("5日涨"));
            SystemInfo.instance.listZxgConfigsV2.add(Field.HS5);
            SystemInfo.instance.listZxgConfigsV2.add(Field.SY);
            SystemInfo.instance.listZxgConfigsV2.add(Field.LTSZ);
        }
    }

    /**
     * Type 1 selects listZxgConfigsV2 and any other value, 0 or negative included, selects
     * listRankConfigs.
     */
    public List<Field> getList(int type)
    {
        // Type 1: the BS column is only shown with the "cpx" permission
        if (type == 1)
        {
            // Without the permission the column is removed. With it, the column is inserted only
            // when contains finds none, so repeated calls do not add a second copy.
            if (!Auth.checkPermission("cpx"))
            {
                SystemInfo.instance.listZxgConfigsV2.remove(Field.CPX_DAYS);
            } else if (!SystemInfo.instance.listZxgConfigsV2.contains(Field.CPX_DAYS))
            {
                // Putting it at index 1 keeps the default position from the static block; add(1,
                // ...) needs the list to hold at least one entry already.
                SystemInfo.instance.listZxgConfigsV2.add(1, Field.CPX_DAYS.alias("BS点"));
            }
            return SystemInfo.instance.listZxgConfigsV2;
        } else
        {
            return SystemInfo.instance.listRankConfigs;
        }
    }

}
