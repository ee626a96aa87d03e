/*
 * Draws a formatted time for a Goods row and, when the row carries a tag value, that tag beneath
 * it. setArea precomputes three rectangles that each stop short of the right edge by a fixed
 * dimension. onDraw picks the full-height one or the split pair depending on whether the tag is
 * empty. So bindData and setArea must both run before onDraw.
 */
package cn.galvizo.hvscroll.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import cn.galvizo.hvscroll.Cell;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Field;
import data.Goods;

public class CellGpcTimeWithTag extends Cell {

    private final Paint paint = new Paint();
    private int textSize;

    private Goods good;

    private RectF areaTime;
    private RectF areaTag;
    private RectF areaNoTag;

    public CellGpcTimeWithTag(Context context, CellSpec spec) {
        super(context, spec);

        paint.setAntiAlias(true);
        textSize = DrawUtils.dpToPx(context, 18);
    }

    @Override
    public void bindData(Object o, int row) {
        super.bindData(o, row);

        good = (Goods) o;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Typeface, size and color are set on every draw from Theme, so current theme and scale
        // values apply.
        paint.setTypeface(Theme.digtalTypeFace);
        paint.setTextSize(Theme.getDimm(R.dimen.S4) * Theme.UI_SCALE.getScale());
        paint.setColor(Theme.T3);
        String value = good.getValue(Field.GPC_TIME_WITH_TAG.param);
        if (TextUtils.isEmpty(value)) {
            DrawUtils.drawText(canvas, DataUtils.formatGPCTime(good, Field.GPC_TIME.param), paint, areaNoTag, 65792, true);
        } else {
            DrawUtils.drawText(canvas, DataUtils.formatGPCTime(good, Field.GPC_TIME.param), paint, areaTime, 65552, true);
            DrawUtils.drawText(canvas, value, paint, areaTag, 65537, true);
        }

    }

    @Override
    public void setArea(RectF area2) {
        super.setArea(area2);

        int another = Theme.getDimm(R.dimen.px35);

        int gap = Theme.getDimm(R.dimen.px4);

        // The time takes the upper half and the tag the lower half, separated by twice gap around
        // the center line.
        areaTime = new RectF(area2.left, area2.top, area2.right - another, area2.centerY() - gap);
        areaTag = new RectF(area2.left, area2.centerY() + gap, area2.right - another, area2.bottom);
        areaNoTag = new RectF(area2.left, area2.top, area2.right - another, area2.bottom);

    }
}
