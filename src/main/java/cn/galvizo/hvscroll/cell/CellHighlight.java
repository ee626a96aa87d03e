/*
 * Draws one field of a Goods row as white bold text on a rounded, right-aligned badge. The badge
 * color is derived from the row and field, with gray as fallback. The field comes from spec.key,
 * which must be a Field.
 */
package cn.galvizo.hvscroll.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import cn.galvizo.hvscroll.Cell;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.util.ColorUtils;

import data.DataUtils;
import data.Field;
import data.Goods;

public class CellHighlight extends Cell {
    private final Paint paint = new Paint();

    private Goods good;

    private RectF areaBg;

    public CellHighlight(Context context, CellSpec spec) {
        super(context, spec);

        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void bindData(Object o, int row) {
        super.bindData(o, row);

        good = (Goods) o;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Field field = (Field) spec.key;
        String s = DataUtils.getFormatData(good, field);

        int bgColor = ColorUtils.getBgColor(good, field, Color.GRAY);
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(areaBg, 5, 5, paint);

        paint.setTextSize(DrawUtils.dpToPx(context, 15));
        paint.setColor(Color.WHITE);
        DrawUtils.drawText(canvas, s, paint, areaBg, 4352, true);
    }

    @Override
    public void setArea(RectF area2) {
        super.setArea(area2);

        // Used as a half-height: the badge spans centerY plus and minus this value, 35dp tall in
        // all.
        int height = DrawUtils.dpToPx(context, 17.5f);

        // Width is 75dp unless spec.weight, taken here as pixels, minus 2dp is smaller. The badge
        // is then aligned to the content's right edge.
        float width = Math.min(DrawUtils.dpToPx(context, 75), spec.weight - DrawUtils.dpToPx(context, 2));

        areaBg = new RectF(areaContent.right - width, areaContent.centerY() - height, areaContent.right, areaContent.centerY() + height);

    }
}
