/*
 * Declares the parameter layout of each chart indicator and the name tests that pick indicators
 * for special handling. Each IndicatorDef pairs parameter names with default values, flags and
 * maxima by index. allDefs lists the defs that IndicatorCache loads and that findByName searches.
 * getParamMap and getParamShortMap join a def's names with the values IndicatorCache.paramCache
 * holds for it, and the boolean helpers classify indicator names by exact string match.
 */
package cn.galvizo.level2.quote.ind;

import android.text.TextUtils;

import data.DataUtils;
import data.ChartPeriod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndicatorDef {

    public static int[] maPeriods = {5, 10, 20, 30, 60, 120, 200};

    /**
     * The four arrays are read by parameter position, so paramNames[i], paramValues[i],
     * paramFlags[i] and paramMax[i] describe one parameter; each def here gives them equal
     * lengths.
     */
    public String name;
    public String[] paramNames;
    public int[] paramValues;//默认值
    public int[] paramFlags;
    public int[] paramMax;

    /**
     * Package-private, so defs are created only in this package; the arrays are stored as given,
     * not copied.
     */
    IndicatorDef(String name, String[] paramNames, int[] paramValues, int[] paramFlags, int[] paramMax) {
        this.name = name;
        this.paramNames = paramNames;
        this.paramValues = paramValues;
        this.paramFlags = paramFlags;
        this.paramMax = paramMax;
    }


    /**
     * Linear scan of allDefs by exact, case-sensitive name, so a def missing from allDefs, such as
     * slowkdDef, is never returned.
     */
    public static IndicatorDef findByName(String indName) {
        if (indName == null || allDefs == null) return null;
        for (IndicatorDef def : allDefs) {
            if (indName.equals(def.name)) {
                return def;
            }
        }
        return null;
    }

    /**
     * Returns null when paramCache has no array for the name (as before
     * IndicatorCache.reloadCache) or no def matches. It returns an empty map when the names and
     * cached values differ in length. Otherwise each value becomes a decimal string: cached MACD
     * {26, 12, 9} gives LONG=26, SHORT=12, M=9.
     */
    public static HashMap<String, String> getParamMap(String name) {
        int[] params = IndicatorCache.paramCache.get(name);
        IndicatorDef def = findByName(name);
        if (params == null || def == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        if (def.paramNames == null || def.paramNames.length != params.length) {
            return map;
        }
        for (int i = 0; i < params.length; i++) {
            map.put(def.paramNames[i], String.valueOf(params[i]));
        }
        return map;
    }

    public static HashMap<String, Short> getParamShortMap(String name) {
        // 成交量 is looked up under the VOL def and its cached values.
        if ("成交量".equals(name)) {
            name = "VOL";
        }
        // Unlike getParamMap this never returns null; every failure case yields an empty map.
        HashMap<String, Short> map = new HashMap<>();
        int[] params = IndicatorCache.paramCache.get(name);
        IndicatorDef def = findByName(name);
        if (params == null || def == null) {
            return map;
        }
        // Fewer cached values than names is accepted; only values left without a name are
        // rejected.
        if (def.paramNames == null || def.paramNames.length < params.length) {
            return map;
        }
        for (int i = 0; i < params.length; i++) {
            // Negative values are left out, so MA's defaults {5, 10, 20, -1, -1, -1, -1} give only
            // P1=5, P2=10, P3=20. The short cast keeps values up to 32767 unchanged.
            if (params[i] >= 0) {
                map.put(def.paramNames[i], (short) params[i]);
            }
        }
        return map;
    }

    /**
     * The result starts with CPX when IndicatorCache.showCpx is set, then keeps the supported
     * names from src in their original order, duplicates included. CPX itself fails isSupported,
     * so it can appear only once, through the switch.
     */
    public static List<String> filterSupported(List<String> src) {
        List<String> dest = new ArrayList<>();
        //cpx开关
        if (IndicatorCache.showCpx) {
            dest.add("CPX");
        }

        for (String ind : src) {
            if (TextUtils.isEmpty(ind)) continue;
            if (isSupported(ind)) {
                dest.add(ind);
            }
        }
        return dest;
    }

    /**
     * Exact string matches only: the capital-flow, signal and northbound names, plus 融资融券, CWX,
     * EMV and FSL.
     */
    public static boolean isSupported(String ind) {
        return isCapitalFlow(ind) || isSpecialSignal(ind) || "融资融券".equals(ind) || "CWX".equals(ind)
                || "EMV".equals(ind) || isNorthbound(ind) || "FSL".equals(ind);
    }

    /**
     * The code argument does not affect the result; a supported name passes only when type is 5 or
     * more.
     */
    public static boolean isSupportedWithMin(String ind, int type, long code) {
        return isSupported(ind) && type >= 5;
    }

    /**
     * period is handed to isSupportedWithMin as its code argument, which it ignores. With type
     * below 5, 融资融券 returns true on any non-day cycle without calling DataUtils.isA. On the day
     * K-line cycle it returns true only when isA(type, period) is false.
     */
    public static boolean isMarginDisplayable(String ind, int type, long period, int cycle) {
        if (isSupportedWithMin(ind, type, period)) {
            return true;
        }
        if ("融资融券".equals(ind)) {
            if (cycle != ChartPeriod.Kline_day.id) {
                return true;
            } else {
                return !DataUtils.isA(type, period);
            }
        }
        return false;
    }

    public static boolean isNorthbound(String ind) {
        return "北上资金持股占比".equals(ind) || "北上资金买卖净额".equals(ind) || "沪深港通买卖净额".equals(ind);
    }

    public static boolean isCapitalFlow(String ind) {
        return "超级资金".equals(ind) || "筹码聚散".equals(ind) || "大单比率".equals(ind)
                || "大户资金".equals(ind) || "散户资金".equals(ind) || "资金博弈".equals(ind)
                || "资金流变".equals(ind);
    }

    public static boolean isSpecialSignal(String ind) {
        return "按部就班".equals(ind) || "龙腾四海".equals(ind) || "趋势顶底".equals(ind);
    }

    /**
     * MA has seven slots but only three positive defaults; getParamShortMap leaves out the -1
     * slots.
     */
    public static final IndicatorDef maDef = new IndicatorDef(
            "MA",
            new String[]{"P1", "P2", "P3", "P4", "P5", "P6", "P7"},
            new int[]{5, 10, 20, -1, -1, -1, -1},
            new int[]{0, 0, 0, 0, 0, 0, 0},
            new int[]{600, 600, 600, 600, 600, 600, 600}
    );
    public static final IndicatorDef volDef = new IndicatorDef(
            "VOL",
            new String[]{"M1", "M2", "M3", "M4"},
            new int[]{5, 10, -1, -1},
            new int[]{0, 0, 0, 0},
            new int[]{600, 600, 600, 600}
    );
    public static final IndicatorDef amountDef = new IndicatorDef(
            "成交额",
            new String[]{"M1", "M2", "M3", "M4"},
            new int[]{5, 10, 20, 30},
            new int[]{0, 0, 0, 0},
            new int[]{600, 600, 600, 600}
    );
    public static final IndicatorDef macdDef = new IndicatorDef(
            "MACD",
            new String[]{"LONG", "SHORT", "M"},
            new int[]{26, 12, 9},
            new int[]{2, 1, 1},
            new int[]{100, 40, 60}
    );
    public static final IndicatorDef kdjDef = new IndicatorDef(
            "KDJ",
            new String[]{"N", "M1", "M2"},
            new int[]{9, 3, 3},
            new int[]{1, 1, 1},
            new int[]{100, 100, 100}
    );
    public static final IndicatorDef rsiDef = new IndicatorDef(
            "RSI",
            new String[]{"N1", "N2", "N3"},
            new int[]{6, 12, 24},
            new int[]{1, 1, 1},
            new int[]{100, 100, 100}
    );
    public static final IndicatorDef wrDef = new IndicatorDef(
            "WR",
            new String[]{"N1", "N2", "N3"},
            new int[]{10, 24, 48},
            new int[]{0, 0, 0},
            new int[]{100, 100, 100}
    );
    public static final IndicatorDef vrDef = new IndicatorDef(
            "VR",
            new String[]{"N"},
            new int[]{26},
            new int[]{1},
            new int[]{100}
    );
    public static final IndicatorDef dmiDef = new IndicatorDef(
            "DMI",
            new String[]{"N", "M"},
            new int[]{14, 6},
            new int[]{1, 1},
            new int[]{100, 100}
    );
    public static final IndicatorDef dmaDef = new IndicatorDef(
            "DMA",
            new String[]{"SHORT", "LONG", "M"},
            new int[]{10, 50, 10},
            new int[]{0, 0, 0},
            new int[]{300, 300, 300}
    );
    public static final IndicatorDef trixDef = new IndicatorDef(
            "TRIX",
            new String[]{"N", "M"},
            new int[]{12, 20},
            new int[]{2, 1},
            new int[]{100, 300}
    );
    public static final IndicatorDef brarDef = new IndicatorDef(
            "BRAR",
            new String[]{"N"},
            new int[]{26},
            new int[]{2},
            new int[]{300}
    );
    public static final IndicatorDef crDef = new IndicatorDef(
            "CR",
            new String[]{"N", "M1", "M2", "M3"},
            new int[]{26, 5, 10, 20},
            new int[]{1, 1, 1, 1},
            new int[]{100, 100, 100, 100}
    );
    public static final IndicatorDef emvDef = new IndicatorDef(
            "EMV",
            new String[]{"N", "N1"},
            new int[]{14, 9},
            new int[]{1, 1},
            new int[]{100, 100}
    );
    public static final IndicatorDef cciDef = new IndicatorDef(
            "CCI",
            new String[]{"N"},
            new int[]{14},
            new int[]{1},
            new int[]{100}
    );
    public static final IndicatorDef rocDef = new IndicatorDef(
            "ROC",
            new String[]{"N", "M"},
            new int[]{12, 6},
            new int[]{1, 1},
            new int[]{100, 50}
    );
    public static final IndicatorDef mtmDef = new IndicatorDef(
            "MTM",
            new String[]{"N", "N1"},
            new int[]{6, 6},
            new int[]{1, 1},
            new int[]{100, 100}
    );
    public static final IndicatorDef psyDef = new IndicatorDef(
            "PSY",
            new String[]{"N"},
            new int[]{12},
            new int[]{1},
            new int[]{100}
    );
    public static final IndicatorDef sarDef = new IndicatorDef(
            "SAR",
            new String[]{"N", "STEP", "MAXP"},
            new int[]{10, 2, 20},
            new int[]{1, 1, 5},
            new int[]{100, 100, 100}
    );
    public static final IndicatorDef bollDef = new IndicatorDef(
            "BOLL",
            new String[]{"N", "P"},
            new int[]{26, 20},
            new int[]{1, 0},
            new int[]{100, 100}
    );
    /**
     * slowkdDef is not in allDefs, so IndicatorCache never loads its parameters and findByName
     * cannot return it.
     */
    public static final IndicatorDef slowkdDef = new IndicatorDef(
            "SLOWKD",
            new String[]{"N", "M1", "M2", "M3"},
            new int[]{9, 3, 3, 5},
            new int[]{1, 1, 1, 1},
            new int[]{100, 100, 100, 100}
    );
    public static final IndicatorDef bigOrderDef = new IndicatorDef(
            "大单比率",
            new String[]{"N", "M"},
            new int[]{5, 30},
            new int[]{1, 1},
            new int[]{100, 100}
    );
    public static final IndicatorDef capitalFlowDef = new IndicatorDef(
            "资金流变",
            new String[]{"N"},
            new int[]{5},
            new int[]{0},
            new int[]{500}
    );
    public static final IndicatorDef stepwiseDef = new IndicatorDef(
            "按部就班",
            new String[]{"N"},
            new int[]{5},
            new int[]{1},
            new int[]{100}
    );
    public static final IndicatorDef longTengDef = new IndicatorDef(
            "龙腾四海",
            new String[]{"N"},
            new int[]{8},
            new int[]{0},
            new int[]{100}
    );

    /**
     * Declared after the defs it lists, so static initialization has already built each one. The
     * order here sets load order in IndicatorCache and search order in findByName. All names in
     * the list are distinct, so the first match findByName finds is the only one.
     */
    public static final IndicatorDef[] allDefs = {
            IndicatorDef.maDef,
            IndicatorDef.volDef,
            IndicatorDef.amountDef,

            IndicatorDef.macdDef,
            IndicatorDef.kdjDef,
            IndicatorDef.rsiDef,
            IndicatorDef.wrDef,
            IndicatorDef.vrDef,
            //资金
            IndicatorDef.capitalFlowDef,
            IndicatorDef.bigOrderDef,
            //信号
            IndicatorDef.stepwiseDef,
            IndicatorDef.longTengDef,
            //其他指标
            IndicatorDef.brarDef,
            IndicatorDef.bollDef,
            IndicatorDef.cciDef,
            IndicatorDef.crDef,
            IndicatorDef.dmaDef,
            IndicatorDef.dmiDef,
            IndicatorDef.emvDef,
            IndicatorDef.mtmDef,
            IndicatorDef.psyDef,
            IndicatorDef.rocDef,
            IndicatorDef.sarDef,
            IndicatorDef.trixDef,
    };
}
