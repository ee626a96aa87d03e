package cn.galvizo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.galvizo.data.Goods;

/**
 * The quote screens' indicator settings: the sub chart's indicator (saved by name), VOL until one
 * was chosen.
 */
public class ActivityUtil {
    private static final String FILE = "ind_settings";
    private static final String KEY_SUB_IND = "sub_ind";

    private static Goods.IND subIndicator;

    /** Reads the saved settings once at start (HomeAty). */
    public static void init(Context context) {
        subIndicator = load(context);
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
