package cn.galvizo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.galvizo.data.Goods;

import java.util.ArrayList;

/**
 * The quote screens' indicator settings: the sub chart's indicator (saved by name), VOL until one
 * was chosen.
 */
public class ActivityUtil {
    private static final String FILE = "ind_settings";
    private static final String KEY_SUB_IND = "sub_ind";

    private static final String KEY_MAIN_IND = "main_ind";
    private static final String KEY_SHOW_CPX = "show_cpx";

    private static Goods.IND subIndicator;
    /** Whether the K-line chart draws the main indicator's lines (switched by a double tap). */
    public static boolean showCpx = true;
    /** How the quote screen lays out its indicator panes: 0 one sub chart. */
    public static int indicatorStyle;

    /** Reads the saved settings once at start (HomeAty). */
    public static void init(Context context) {
        subIndicator = load(context);
        showCpx = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_CPX, true);
    }

    public static Goods.IND getSubIndicator(Context context) {
        return getIndicator(context);
    }

    /** The indicator of the main chart: MA until another main indicator was saved. */
    public static Goods.IND getMainIndicator(Context context) {
        String name = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(KEY_MAIN_IND, null);
        Goods.IND ind = find(name);
        return ind == null ? Goods.IND.MA : ind;
    }

    /** Saves the sub chart's indicator for the next quote screens. */
    public static void saveInd(Context context, Goods.IND ind) {
        subIndicator = ind;
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(KEY_SUB_IND, ind.name).apply();
    }

    public static void saveShowCpx(Context context, boolean show) {
        showCpx = show;
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(KEY_SHOW_CPX, show).apply();
    }

    /** The indicators a sub chart can show, in the order of Goods.IND.values(). */
    public static ArrayList<Goods.IND> loadIndSettings(Context context) {
        ArrayList<Goods.IND> list = new ArrayList<Goods.IND>();
        for (Goods.IND ind : Goods.IND.values()) {
            if (ind.getGroup() != 0) {
                list.add(ind);
            }
        }
        return list;
    }

    /** An indicator's parameters were saved: the screen that opened the settings reloads its charts. */
    public static void notifySettingsChanged(android.app.Activity activity) {
        activity.setResult(android.app.Activity.RESULT_OK);
    }

    private static Goods.IND find(String name) {
        if (name != null) {
            for (Goods.IND ind : Goods.IND.values()) {
                if (name.equals(ind.name)) {
                    return ind;
                }
            }
        }
        return null;
    }

    /** The indicator of the sub chart, for the next quote screen. */
    public static Goods.IND getIndicator(Context context) {
        if (subIndicator == null) {
            subIndicator = load(context);
        }
        return subIndicator;
    }

    private static Goods.IND load(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        String name = sp.getString(KEY_SUB_IND, null);
        if (name != null) {
            for (Goods.IND ind : Goods.IND.values()) {
                if (name.equals(ind.name)) {
                    return ind;
                }
            }
        }
        return Goods.IND.VMA;
    }
}
