/*
 * Draws three date labels under a column chart, for the first, middle and last visible columns
 * reported by the chart model. setAtoms copies the atom list in, and each onDraw recomputes the
 * three indices and the view's horizontal midpoint. It then looks up each atom's time, turns it
 * into a string and formats it with the goods and chart period set beforehand. The left label is
 * pinned to the left edge, the middle one centred and the right one pinned to the right edge, all
 * sized from the measured bounds of the left label.
 */
package app.chart.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import chart.layer.ChartComponent;
import cn.galvizo.utils.DpUtil;

import cn.galvizo.level2.quote.field.TimeLabels;
import cn.galvizo.level2.quote.pojo.ColumnarAtom;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;

import data.ChartPeriod;
import data.Goods;

import java.util.ArrayList;
import java.util.List;

public class ColumnTimeLabelView extends ChartComponent {
    private ChartPeriod timeFormat;
    private Goods goods;
    private List<ColumnarAtom> atoms = new ArrayList<>();
    private int labelWidth;
    private float textSize;

    /**
     * Public fields refreshed on each draw that has atoms; with an empty atom list they keep their
     * previous values.
     */
    public int leftIndex;
    public int centerIndex;
    public int rightIndex;
    public float centerX = -1;/* 视窗中线坐标, -1无效 */

    public ColumnTimeLabelView(Context context) {
        super(context);

        paint.setAntiAlias(true);
        paint.setColor(Theme.T3);
        paint.setStyle(Paint.Style.FILL);

        textSize = DpUtil.dpToPx(context, 11);
        // Measured before textSize and the digital typeface are applied to the paint, so it
        // reflects the paint's earlier settings.
        labelWidth = (int) (paint.measureText("88/88") + 1);

        paint.setTypeface(Theme.digtalTypeFace);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (ArrayUtils.isEmptyList(atoms)) {
            return;
        }
        paint.setTextSize(textSize);
        leftIndex = model.getFirstVisibleIndex();
        rightIndex = model.getLastVisibleIndex();
        // Integer midpoint rounds down, e.g. first 10 and last 49 give 29.
        centerIndex = (model.getFirstVisibleIndex() + model.getLastVisibleIndex()) / 2;
        centerX = (bounds.left + bounds.right) / 2f;
        long l = 0;
        // An index past the end of the list leaves the time at 0, which is still passed on to
        // formatDateLabel.
        if (atoms.size() > leftIndex) {
            l = atoms.get(leftIndex).mTime;
        }

        long c = 0;
        if (atoms.size() > centerIndex) {
            c = atoms.get(centerIndex).mTime;
        }
        long r = 0;
        if (atoms.size() > rightIndex) {
            r = atoms.get(rightIndex).mTime;
        }
        String lstr = String.valueOf(l);
        String cstr = String.valueOf(c);
        String rstr = String.valueOf(r);

        String leftLabel = TimeLabels.formatDateLabel(goods, timeFormat, lstr);
        String centerLabel = TimeLabels.formatDateLabel(goods, timeFormat, cstr);
        String rightLabel = TimeLabels.formatDateLabel(goods, timeFormat, rstr);


        Rect rect = new Rect();
        paint.getTextBounds(leftLabel, 0, leftLabel.length(), rect);
        // The box's width is the left label's text-bound right edge, so the label starts at
        // bounds.left.
        RectF rectF = new RectF(this.bounds.left, this.bounds.top, this.bounds.left + rect.right, this.bounds.bottom);
        DpUtil.drawText(canvas, leftLabel, paint, rectF, 1048832, false);

        // Middle and right boxes reuse the left label's measured width, one centred on the view
        // midpoint and the other ending at bounds.right.
        rectF = new RectF(((this.bounds.right + this.bounds.left) / 2f) - rect.right / 2, this.bounds.top,
                ((this.bounds.right + this.bounds.left) / 2f) + rect.right / 2, this.bounds.bottom);
        DpUtil.drawText(canvas, centerLabel, paint, rectF, 4352, false);

        rectF = new RectF(this.bounds.right - rect.right, this.bounds.top, this.bounds.right, this.bounds.bottom);
        DpUtil.drawText(canvas, rightLabel, paint, rectF, 1048832, false);

    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }


    public void setAtoms(List<ColumnarAtom> atoms) {
        // A null list is ignored and the previous atoms stay; otherwise the element references are
        // copied into this view's own list, so later changes to the caller's list do not affect
        // drawing.
        if (atoms != null) {
            this.atoms.clear();
            this.atoms.addAll(atoms);
        }
    }

    public void setTimeFormat(ChartPeriod timeFormat) {
        this.timeFormat = timeFormat;
    }

    /**
     * Applied to the paint at the start of the next onDraw, not here.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
