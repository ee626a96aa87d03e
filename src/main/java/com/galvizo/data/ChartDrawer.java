package com.galvizo.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.galvizo.data.GoodsUtils;

/**
 * Helpers of the old quote charts: trading-hour checks (as cn.galvizo.data.GoodsUtils), screen
 * size, text drawing and the saved goods list.
 */
public class ChartDrawer {

    /** File in the app's files folder that saveGoods writes. */
    public static final String GOODS_CACHE_FILE = "goods_cache";

    /**
     * Whether the market of a goods is closed at time (HHmmss; 1 or less means the clock's time).
     * type is the goods' group, which picks the futures or Hong Kong hours.
     */
    public static boolean isClosed(int time, int code, short type) {
        return GoodsUtils.isCloseMarket(time, code, type);
    }

    /** Whether the market of a goods is trading at time (HHmmss), the opposite of isClosed. */
    public static boolean checkStatus(int time, int code, short type) {
        return !isClosed(time, code, type);
    }

    /** Whether time (HHmmss) lies outside the trading hours of the group. */
    public static boolean isClosedTime(int time, int code, short group) {
        return isClosed(time, code, group);
    }

    public static int getScreenWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * Draws text with its top at y, aligned on x as align says, in color at textSize sp. The
     * paint keeps the alignment, colour and size afterwards.
     */
    public static void drawText(Canvas canvas, String text, float x, float y, Paint.Align align, int color,
                                float textSize, Paint paint) {
        if (canvas == null || text == null || paint == null) {
            return;
        }
        paint.setTextAlign(align);
        paint.setColor(color);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                android.content.res.Resources.getSystem().getDisplayMetrics()));
        canvas.drawText(text, x, y - paint.ascent(), paint);
    }

    /** Keeps the goods of a market list in the app's files folder, so the list shows at once next time. */
    public static synchronized void saveGoods(Context context, List<? extends Serializable> goods) {
        if (context == null || goods == null) {
            return;
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(context.openFileOutput(GOODS_CACHE_FILE, Context.MODE_PRIVATE));
            out.writeObject(new ArrayList<Serializable>(goods));
        } catch (Exception e) {
            // A list that cannot be written is simply not kept.
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** The goods of the user's optional stocks (DataManager), in the list's order. */
    public static ArrayList<com.galvizo.data.quote.CGoods> loadZxgList(Context context) {
        DataManager dm = DataManager.getInstance();
        ArrayList<com.galvizo.data.quote.CGoods> list = new ArrayList<com.galvizo.data.quote.CGoods>();
        List<Integer> ids = dm.getOptionalStockInfo().optionalList;
        if (ids != null) {
            for (Integer id : ids) {
                list.add(dm.getGoods(id));
            }
        }
        return list;
    }

    /** Filled rectangle between two corners given in any order. */
    public static void fillRect(Canvas canvas, float x1, float y1, float x2, float y2, int color, Paint paint) {
        rect(canvas, x1, y1, x2, y2, color, paint, Paint.Style.FILL);
    }

    /** Outline of the rectangle between two corners given in any order. */
    public static void strokeRect(Canvas canvas, float x1, float y1, float x2, float y2, int color, Paint paint) {
        rect(canvas, x1, y1, x2, y2, color, paint, Paint.Style.STROKE);
    }

    /** Solid bar (a falling candle or volume bar). */
    public static void fillBar(Canvas canvas, float x1, float y1, float x2, float y2, int color, Paint paint) {
        rect(canvas, x1, y1, x2, y2, color, paint, Paint.Style.FILL);
    }

    /** Hollow bar (a rising candle or volume bar). */
    public static void drawBar(Canvas canvas, float x1, float y1, float x2, float y2, int color, Paint paint) {
        rect(canvas, x1, y1, x2, y2, color, paint, Paint.Style.STROKE);
    }

    public static void drawLine(Canvas canvas, float x1, float y1, float x2, float y2, int color, Paint paint) {
        Paint.Style style = paint.getStyle();
        int old = paint.getColor();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        canvas.drawLine(x1, y1, x2, y2, paint);
        paint.setColor(old);
        paint.setStyle(style);
    }

    /** A flat bar (open equal to close) drawn as a line. */
    public static void drawHLine(Canvas canvas, float x1, float y1, float x2, float y2, int color, Paint paint) {
        drawLine(canvas, x1, y1, x2, y2, color, paint);
    }

    private static void rect(Canvas canvas, float x1, float y1, float x2, float y2, int color, Paint paint,
            Paint.Style style) {
        Paint.Style oldStyle = paint.getStyle();
        int old = paint.getColor();
        paint.setStyle(style);
        paint.setColor(color);
        canvas.drawRect(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), paint);
        paint.setColor(old);
        paint.setStyle(oldStyle);
    }
}
