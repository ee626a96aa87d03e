/*
 * Draws one value of a Goods item into the cell's content area in the digital typeface. The field
 * is taken from spec.key and the colour from ColorUtils, with Theme.T1 as the fallback. Unlike a
 * plain text cell, it restores the paint's previous typeface after drawing. bindData must supply
 * the item before onDraw.
 */
package cn.galvizo.hvscroll.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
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

public class StockLhCellTxt extends Cell {
    private final Paint paint = new Paint();
    private float txtSize;
    private Goods good;

    public StockLhCellTxt(Context context, CellSpec spec) {
        super(context, spec);
        paint.setAntiAlias(true);
        txtSize = Theme.getDimm(R.dimen.S9) * Theme.UI_SCALE.get();
    }

    @Override
    public void bindData(Object data, int pos) {
        super.bindData(data, pos);
        this.good = (Goods) data;
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        paint.setTextSize(txtSize);
        final Field field = (Field) spec.key;

        int color = ColorUtils.getTextColor(good, field, Theme.T1);
        paint.setColor(color);

        // The raw value under field.param is used when the field has no format string, and
        // DataUtils formats the value otherwise.
        String text = TextUtils.isEmpty(field.format) ? good.getValue(field.param)
                : DataUtils.getFormatData(good, field);
        // The current typeface is saved so that only this text uses the digital face.
        Typeface tf = paint.getTypeface();
        paint.setTypeface(Theme.digtalTypeFace);
        DrawUtils.drawText(c, text, paint, areaContent, 4352, true);
        paint.setTypeface(tf);
        paint.setStyle(Paint.Style.FILL);
    }
}
