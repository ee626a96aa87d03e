package cn.galvizo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMAlertDialog;

/**
 * Helpers of the simulated-trading (mncg) screens: level avatars, stock codes and goods ids, buy/sell
 * flags, the server's date and time texts, and the prompt shown to a user without a simulated
 * trading account.
 */
public final class LevelIcons {

    private static final int[] LEVEL_ICONS = {
            R.drawable.mncg_icon_user_level_1, R.drawable.mncg_icon_user_level_2,
            R.drawable.mncg_icon_user_level_3, R.drawable.mncg_icon_user_level_4,
            R.drawable.mncg_icon_user_level_5, R.drawable.mncg_icon_user_level_6,
            R.drawable.mncg_icon_user_level_7};

    private LevelIcons() {
    }

    /** Default avatar of a user level; the level is clamped to 1..7. */
    public static int getLevelIcon(Context context, int level) {
        if (level <= 0) {
            level = 1;
        } else if (level > LEVEL_ICONS.length) {
            level = LEVEL_ICONS.length;
        }
        return LEVEL_ICONS[level - 1];
    }

    public static int iconFor(Context context, int level) {
        return getLevelIcon(context, level);
    }

    /** Shenzhen codes (below 600000) become goods ids by adding 1000000; others stay as they are. */
    public static int normalizeCode(int code) {
        return code < 600000 ? code + 1000000 : code;
    }

    public static int normalizeInt(int code) {
        return normalizeCode(code);
    }

    public static int toGoodsId(int code) {
        return normalizeCode(code);
    }

    /** The six-digit stock code of a goods id, e.g. 1000001 gives "000001". */
    public static String toCodeText(int goodsId) {
        String code = "" + goodsId;
        if (code.length() > 6) {
            code = code.substring(code.length() - 6);
        }
        return code;
    }

    /** Buy/sell flag of a record: "B" is 1 (buy), "S" is 2 (sell), anything else 0. */
    public static int normalizeCode(String flag) {
        if ("B".equalsIgnoreCase(flag)) {
            return 1;
        } else if ("S".equalsIgnoreCase(flag)) {
            return 2;
        }
        return 0;
    }

    public static int normalizeInt(String flag) {
        return normalizeCode(flag);
    }

    public static int toTradeFlag(String flag) {
        return normalizeCode(flag);
    }

    /** Direction of an order: "B" buy 1, "S" sell 2, "C" cancel 3, anything else -1. */
    public static int toDirection(String flag) {
        if ("B".equals(flag)) {
            return 1;
        } else if ("S".equals(flag)) {
            return 2;
        } else if ("C".equals(flag)) {
            return 3;
        }
        return -1;
    }

    public static int getDirection(String flag) {
        return toDirection(flag);
    }

    /** A yyyyMMdd date in the given pattern; a date that doesn't parse comes back unchanged. */
    public static String formatDate(String date, String pattern) {
        try {
            Date d = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(date);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(d);
        } catch (Exception e) {
        }
        return date;
    }

    /** A HH:mm:ss:SSS time as HH:mm; a time that doesn't parse comes back unchanged. */
    public static String formatTime(String time) {
        try {
            Date d = new SimpleDateFormat("HH:mm:ss:SSS", Locale.CHINA).parse(time);
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(d);
        } catch (Exception e) {
        }
        return time;
    }

    /**
     * Tells a signed-in user without a simulated trading account to open one first; "立即开通"
     * goes to the simulated trading home page, where the account is opened.
     */
    public static void promptOpenAccount(final Context context) {
        new YMAlertDialog(context).setTitleText("提示")
                .setContentString("您尚未开通模拟炒股账号，请先开通再继续。")
                .addNegativeButton("关闭", null)
                .addPositiveButton("立即开通", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // By name: the home page's own screen class comes later in the build than this helper.
                        context.startActivity(new Intent().setClassName(context, "cn.galvizo.mncg.aty.MncgHomeAty"));
                    }
                })
                .show();
    }

    public static void promptOpenMncgAccount(Context context) {
        promptOpenAccount(context);
    }

    public static void showLevelDialog(Context context) {
        promptOpenAccount(context);
    }
}
