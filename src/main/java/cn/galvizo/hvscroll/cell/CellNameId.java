/*
 * Draws a stock's name above the cell's vertical middle and its code below, with an optional icon
 * after the code. The name takes the highlight color when highlighting is enabled and the goods is
 * in the default group. When the code and icon would not fit the cell width, the code text size
 * and icon size shrink together. Sizes are computed on each draw and scaled by Theme.UI_SCALE, and
 * bindData must run before onDraw.
 */
package cn.galvizo.hvscroll.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;

import cn.galvizo.hvscroll.Cell;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Field;
import data.Goods;

public class CellNameId extends Cell {

    private Paint paint;

    private Goods good;

    private float alertSize;
    private float mjdpSize;

    private int nameTextSize;
    private int codeTextSize;

    int pad;

    private int pos;
    private boolean enableNameHighlight = true;

    private RectF nameArea = new RectF();

    private RectF codeArea = new RectF();

    RectF rect = new RectF();

    public CellNameId(Context context, CellSpec spec) {
        super(context, spec);
        init();

        // When args are present, the first element must be a Boolean; it turns name highlighting
        // on or off.
        if(!ArrayUtils.isEmptyObjectArray(spec.args)){
            this.enableNameHighlight = (Boolean) spec.args[0];
        }

    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        nameTextSize = DrawUtils.dpToPx(context, 16);
        codeTextSize = DrawUtils.dpToPx(context, 14);
        alertSize = context.getResources().getDimension(R.dimen.alert_bell_width);
        mjdpSize = context.getResources().getDimension(R.dimen.alert_bell_width);
        pad = DrawUtils.dpToPx(context, 3);
    }


    @Override
    public void bindData(Object o, int row) {
        super.bindData(o, row);
        this.pos = row;
        good = (Goods) o;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float cy = areaContent.bottom / 2f;

        float stextSize = nameTextSize * Theme.UI_SCALE.getScale();

        float codeTextSize = this.codeTextSize * Theme.UI_SCALE.getScale();

        // The icon shrinks with a UI scale below 1 but is never enlarged above its base size.
        float alertRealSize = alertSize * Math.min(Theme.UI_SCALE.getScale(), 1);

        String code = DataUtils.getValue(good, Field.CODE.param);

        paint.setTextSize(codeTextSize);
        float calcWidth = paint.measureText(code) + alertRealSize;
        float validWidth = area.width() - pad * 2;

        // Code text plus icon must fit the width minus a pad on each side. Example: area 200px and
        // pad 6px give 188; code 200px plus icon 40px is 240, so rate is about 0.78 and both sizes
        // shrink by it.
        if (calcWidth > validWidth) {
            float rate = validWidth / calcWidth;

            codeTextSize *= rate;
            alertRealSize *= rate;
        }

        // Both rows start at pad; the name ends at cy and the code row begins pad below it.
        nameArea.set(pad, cy - stextSize, areaContent.right, cy);
        codeArea.set(pad, cy + pad, areaContent.right, cy + codeTextSize + pad);

        paint.setTypeface(Typeface.DEFAULT);

        int goodsId = good.getGoodsId();

        boolean isInAlertStocks = isInAlertStocks(goodsId);

        paint.setColor(enableNameHighlight && ZxgGroupStore.instance.isInDefaultGroup(goodsId) ? Theme.SP19 : Theme.T1);
        paint.setTextSize(stextSize);

        String drawName = DataUtils.getValue(good, Field.NAME.param);
        DrawUtils.drawText(canvas, drawName, paint, nameArea, 1048832, true);

        if (isInAlertStocks) {
            float namewidth = nameArea.left + paint.measureText(drawName);
            rect.set(namewidth, nameArea.top, namewidth + alertRealSize, nameArea.bottom);
            DrawUtils.drawDrawableCentered(context, canvas, R.mipmap.alert_bell_yellow, rect, alertRealSize);
        }

        paint.setTypeface(Theme.digtalTypeFace);
        paint.setColor(Theme.C6);
        paint.setTextSize(codeTextSize);
        DrawUtils.drawText(canvas, code, paint, codeArea, 1048832, false);

        // Measured after the final code size is set, so the offset matches the drawn text.
        float startLeft = codeArea.left + paint.measureText(code);

        int rzrqGap = DrawUtils.dpToPx(context, 1);
        startLeft += rzrqGap;

        String rzrqStr = good.getValue(-9);
        // Only a positive integer shows the icon; an empty value counts as 0, and a non-numeric
        // value makes Integer.valueOf throw.
        int rzrqValue = TextUtils.isEmpty(rzrqStr) ? 0 : Integer.valueOf(rzrqStr);

        if (rzrqValue > 0) {
            // The icon starts two gaps after the code text, since startLeft already includes one.
            rect.set(startLeft + rzrqGap, codeArea.top, startLeft + rzrqGap + alertRealSize, codeArea.bottom);
            DrawUtils.drawDrawableCentered(context, canvas, R.mipmap.ic_rzrq, rect, alertRealSize);
        }

    }

    @Override
    public void setArea(RectF area) {
        super.setArea(area);

    }

    private boolean isInAlertStocks(int goodsId) {
        return false;
    }

}
