/*
 * Builds the list of indicator names for the K-line analysis panes and keeps a static
 * name-to-parameter cache backed by the global database. reloadCache fills paramCache from each
 * entry in IndicatorDef.allDefs, and saveParams writes one entry to both the cache and the
 * database under the same name. IndicatorDef's parameter lookups read paramCache, so they find
 * nothing until reloadCache has run.
 */
package cn.galvizo.level2.quote.ind;

import android.text.TextUtils;

import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.util.GlobalDbHolder;
import cn.galvizo.level2.util.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndicatorCache {
    public static boolean showCpx = true;
    public static Map<String, int[]> paramCache = new HashMap<>();

    /**
     * With no configured list, returns two names: entry 2 of currentIndV904 or "VOL", then entry 1
     * of currentIndV904, falling back to currentInd and then to "资金博弈". Otherwise it returns at
     * most 8 non-blank configured names, added untrimmed.
     */
    public static List<String> getAnalysisIndicators() {
        List<String> list = new ArrayList<>();
        List<String> arrayList = SystemInfo.instance.kAnaInds;
        String[] inds = arrayList == null ? null : arrayList.toArray(new String[0]);
        if (ListUtil.isEmpty(inds)) {

            String vol = SystemInfo.instance.currentIndV904.get(2) != null ? SystemInfo.instance.currentIndV904.get(2) : "VOL";
            list.add(vol);

            String mainIndName = SystemInfo.instance.currentIndV904.get(1) != null ? SystemInfo.instance.currentIndV904.get(1) : SystemInfo.instance.currentInd;
            if (TextUtils.isEmpty(mainIndName)) {
                mainIndName = "资金博弈";
            }
            list.add(mainIndName);

        } else {
            for (String ind : inds) {
                if (list.size() >= 8) {
                    return list;
                }
                if (ListUtil.isNotEmpty(ind.trim())) {
                    list.add(ind);
                }
            }
            return list;
        }

        return list;
    }


    public static void reloadCache() {
        loadAllParams();
    }

    private static void loadAllParams() {
        // Clearing first drops entries for names that are not in allDefs.
        paramCache.clear();
        for (IndicatorDef indicatorDef : IndicatorDef.allDefs) {
            int[] params = GlobalDbHolder.getDb().getIntArray(indicatorDef.name, indicatorDef.paramValues);
            paramCache.put(indicatorDef.name, params);
        }
    }

    public static void saveParams(String name, int[] params) {
        paramCache.put(name, params);
        GlobalDbHolder.getDb().putIntArray(name, params);
    }

    public static void setAnaInds(List<String> list) {
        SystemInfo.instance.kAnaInds = list;
    }
}
