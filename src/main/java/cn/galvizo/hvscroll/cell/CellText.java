/*
 * Draws one field of the bound goods in the digit typeface, coloured by ColorUtils for that field
 * and placed in the content area. The field comes from spec.key; its raw value is used when the
 * field has no format, otherwise DataUtils formats it.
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

import data.DataUtils;
import data.Field;
import data.Goods;

public class CellText extends Cell {
    private final Paint paint = new Paint();
    private int textSize;
    private Goods good;

    public CellText(Context context, CellSpec spec) {
        super(context, spec);

        paint.setAntiAlias(true);
        // Base 18 dp, multiplied by the UI scale on every draw, so a scale change shows on the
        // next frame.
        textSize = DrawUtils.dpToPx(context, 18);
    }

    @Override
    public void bindData(Object item, int position) {
        super.bindData(item, position);
        good = (Goods) item;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setTypeface(Theme.digtalTypeFace);
        paint.setTextSize(textSize * Theme.UI_SCALE.get());
        Field key = (Field) spec.key;

        paint.setColor(ColorUtils.getTextColor(good, key, Theme.T1));
        // A null or empty format shows the raw value.
        String tmp = TextUtils.isEmpty(key.format) ? good.getValue(key.param) : DataUtils.getFormatData(good, key);

        DrawUtils.drawText(canvas, tmp, paint, areaContent, 4352, true);

        paint.setStyle(Paint.Style.FILL);
    }

}
