/*
 * Draws one line of text inside a rectangle, placed according to gravity flags. When needResize is
 * set, it first shrinks the font so the text fits the width. The Paint's original text size is
 * always restored afterwards.
 */
package cn.galvizo.level2.longhu.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

public class TextDrawer {
    public static void drawAligned(Canvas canvas, String text, Paint mPaintText, RectF area, int gravity, boolean needResize) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        float strLen = mPaintText.measureText(text);
        float textSize = mPaintText.getTextSize();

        // Example: area width 100, text measured at 125 px with size 20, gives a new size of 100 /
        // 125 * 20 = 16.
        if (strLen > area.width() && needResize) {
            mPaintText.setTextSize(area.width() / strLen * textSize);
            strLen = mPaintText.measureText(text);
        }
        Paint.FontMetricsInt fm = mPaintText.getFontMetricsInt();

        float textX, textY;
        // 水平方向: 0x1000 居中, 0x10000 靠右, 其余靠左
        switch (gravity & 0x111000) {
            case 4096:
                textX = area.centerX() - strLen / 2;
                break;
            case 65536:
                textX = (int) (area.right - strLen);
                break;
            default:
                textX = area.left;
        }
        // 垂直方向: 0x1 顶部, 0x10 底部, 其余居中
        switch (gravity & 0x111) {
            case 1:
                textY = area.top + (-fm.ascent);
                break;
            case 16:
                textY = area.bottom;
                break;
            default:
                // Centering splits the area height in proportion to the font metrics, then places
                // the baseline after the top-to-ascent gap plus the ascent share.
                float total = Math.abs(fm.top) + Math.abs(fm.bottom);
                float space = Math.abs(fm.ascent) / total * area.height();
                float span = (Math.abs(fm.top) - Math.abs(fm.ascent)) / total * area.height();
                textY = area.top + span + space;
        }

        canvas.drawText(text, textX, textY, mPaintText);
        // Restoring the size keeps a resize from carrying over to later uses of the same Paint.
        mPaintText.setTextSize(textSize);
    }
}
