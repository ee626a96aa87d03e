/*
 * Draws a row with its 1-based position on the left and the security name above its code to the
 * right. setArea builds the three rectangles around the content middle and must run before onDraw;
 * bindData only stores the goods and position.
 */
package cn.galvizo.hvscroll.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import cn.galvizo.hvscroll.Cell;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Field;
import data.Goods;

/**
 * 数字，名称，id
 */
public class CellNoNameId extends Cell {
    private RectF noArea;
    private RectF nameArea;
    private RectF codeArea;

    private Paint paint;

    private int nameTextSize;
    private int codeTextSize;
    private int noTextSize;
    private float alertSize;
    private float mjdpSize;

    private Goods good;

    private int pos;

    public CellNoNameId(Context context, CellSpec spec) {
        super(context, spec);

        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);

        nameTextSize = DrawUtils.dpToPx(context, 16);
        codeTextSize = DrawUtils.dpToPx(context, 14);
        noTextSize = DrawUtils.dpToPx(context, 15);
        alertSize = context.getResources().getDimension(R.dimen.alert_bell_width);
        mjdpSize = context.getResources().getDimension(R.dimen.alert_bell_width);
    }

    @Override
    public void bindData(Object item, int position) {
        super.bindData(item, position);
        pos = position;
        good = (Goods) item;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Theme.T1);
        // Set directly to 16 dp, the same size nameTextSize holds, with no UI scaling.
        paint.setTextSize(DrawUtils.dpToPx(context, 16));
        DrawUtils.drawText(canvas, DataUtils.getValue(good, Field.NAME.param), paint, nameArea, 1048832, false);

        paint.setColor(Theme.C6);
        paint.setTextSize(codeTextSize);
        String tmp = DataUtils.getValue(good, Field.CODE.param);
        Typeface typeface = paint.getTypeface();
        // The digit typeface is applied only for the code; restoring it afterwards leaves the
        // shared paint with its earlier face for the next draw.
        paint.setTypeface(Theme.digtalTypeFace);
        DrawUtils.drawText(canvas, tmp, paint, codeArea, 1048832, false);
        paint.setTypeface(typeface);

        paint.setColor(Theme.T3);
        paint.setTextSize(noTextSize);
        // Position is zero-based, so the first row shows 1.
        DrawUtils.drawText(canvas, String.valueOf(pos+1), paint, noArea, 4352, false);
    }

    @Override
    public void setArea(RectF area) {
        super.setArea(area);

        // Both text rows start 10 dp right of the number column, and the code row begins 10 dp
        // below the middle.
        int _pad = DrawUtils.dpToPx(context, 10);
        float middle = this.areaContent.bottom / 2;

        int hpad = DrawUtils.dpToPx(context, 11);
        // Reserves room for a three-digit rank, measured at the rank's text size.
        paint.setTextSize(noTextSize);
        float fw = paint.measureText("888");

        // Its top is the content middle and it is noTextSize tall, so the number sits in the lower
        // half beside the code row.
        this.noArea = new RectF(0, middle, hpad + fw, middle + noTextSize);
        this.nameArea = new RectF(this.noArea.right + _pad, middle - nameTextSize, areaContent.right, middle);
        this.codeArea = new RectF(this.noArea.right + _pad, middle + _pad, areaContent.right, middle + codeTextSize + _pad);
    }

}
