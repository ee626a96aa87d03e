/*
 * Draws one value of a Goods item into the cell's content area, in the digital typeface, at a
 * theme size scaled by the UI scale. The field comes from spec.key, which must be a Field. The
 * colour comes from ColorUtils for that item and field, falling back to Theme.T1. bindData must
 * run before onDraw.
 */
package cn.galvizo.hvscroll.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import cn.galvizo.hvscroll.Cell;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Field;
import data.Goods;

public class PatternerTxt extends Cell {
    private final Paint paint = new Paint();
    private float textSize;
    private Goods good;

    public PatternerTxt(Context context, CellSpec spec) {
        super(context, spec);
        paint.setAntiAlias(true);
        textSize = Theme.getDimm(R.dimen.S9) * Theme.UI_SCALE.get();
    }

    @Override
    public void bindData(Object data, int pos) {
        super.bindData(data, pos);
        this.good = (Goods) data;
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        paint.setTextSize(textSize);
        final Field field = (Field) spec.key;

        int color = ColorUtils.getTextColor(good, field, Theme.T1);
        paint.setColor(color);

        // The digital typeface is set on each draw and then left on this cell's own paint.
        paint.setTypeface(Theme.digtalTypeFace);
        // A field with no format string shows the raw value under field.param, and any other field
        // is formatted by DataUtils.
        String text = TextUtils.isEmpty(field.format) ? good.getValue(field.param)
                : DataUtils.getFormatData(good, field);
        DrawUtils.drawText(c, text, paint, areaContent, 4352, true);
        paint.setStyle(Paint.Style.FILL);
    }
}
