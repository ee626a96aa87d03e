/*
 * Draws a field value like a plain text cell. When value -200031 converts to true, it draws a lock
 * icon in place of the value, except for the field with param -400001, which always shows as text.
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

public class CellTextWithMask extends Cell {
    private final Paint paint = new Paint();
    private int textSize;
    private Goods good;

    public CellTextWithMask(Context context, CellSpec spec) {
        super(context, spec);

        paint.setAntiAlias(true);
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

        boolean position = DataUtils.convertBoolean(good.getValue(-200031));
        Field key = (Field) spec.key;
        // The early return skips the text entirely, so a masked cell shows only the lock.
        if (position && key.param != -400001) {
            // The icon is placed within the whole cell area rather than the content area, using
            // the px18 and px24 dimensions.
            DrawUtils.drawDrawable(context, canvas, R.drawable.ic_gpc_lock, area, Theme.getDimm(R.dimen.px18), Theme.getDimm(R.dimen.px24));
            return;
        }
        paint.setTypeface(Theme.digtalTypeFace);
        paint.setTextSize(textSize * Theme.UI_SCALE.get());

        paint.setColor(ColorUtils.getTextColor(good, key, Theme.T1));
        // A null or empty format shows the raw value; otherwise DataUtils formats it.
        String tmp = TextUtils.isEmpty(key.format) ? good.getValue(key.param) : DataUtils.getFormatData(good, key);

        DrawUtils.drawText(canvas, tmp, paint, areaContent, 4352, true);

        paint.setStyle(Paint.Style.FILL);
    }



}
