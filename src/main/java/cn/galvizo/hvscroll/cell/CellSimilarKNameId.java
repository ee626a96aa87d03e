/*
 * Draws a security's name above its code. The name colour marks default-group membership, and an
 * icon follows the code when value -9 is a positive number. Text sizes are fixed at construction
 * from the UI scale. setArea lays out both rows around the content middle and must run before
 * onDraw; bindData only stores the goods.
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

public class CellSimilarKNameId extends Cell {
    private RectF nameArea;
    private RectF codeArea;
    private Paint paint;

    private float nameTextSize;
    private float codeTextSize;
    private float alertSize;

    private Goods good;

    private int pos;
    private float mjdpSize;
    /**
     * Taken from the first spec argument when one is given.
     */
    private boolean enableNameHighlight = true;

    public CellSimilarKNameId(Context context, CellSpec spec) {
        super(context, spec);

        init();
        if (!ArrayUtils.isEmptyObjectArray(spec.args)) {
            this.enableNameHighlight = (boolean) spec.args[0];
        }

    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // Scaled once here, so a later UI scale change needs a new cell to take effect.
        nameTextSize = DrawUtils.dpToPx(context, 16) * Theme.UI_SCALE.get();
        codeTextSize = DrawUtils.dpToPx(context, 14) * Theme.UI_SCALE.get();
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

        int goodsId = good.getGoodsId();

        paint.setColor(enableNameHighlight && ZxgGroupStore.instance.isInDefaultGroup(goodsId) ? Theme.SP19 : Theme.T1);
        paint.setTextSize(nameTextSize);
        String name = DataUtils.getValue(good, Field.NAME.param);
        DrawUtils.drawText(canvas, name, paint, nameArea, 1048832, true);
        // Measured at the name size so the bell rect starts right where the name text ends.
        float nameWidth = paint.measureText(name);

        if (isInAlertStocks(goodsId)) {
            // The bell square is alertSize wide and spans the name row's height.
            rect.set(nameArea.left + nameWidth, nameArea.top, nameArea.left + nameWidth + alertSize, nameArea.bottom);
            DrawUtils.drawDrawableCentered(context, canvas, R.mipmap.alert_bell_yellow, rect, alertSize);
        }

        paint.setColor(Theme.C6);
        paint.setTextSize(codeTextSize);
        String code = DataUtils.getValue(good, Field.CODE.param);
        Typeface typeface = paint.getTypeface();
        // Only the code uses the digit typeface; the earlier face is put back right after.
        paint.setTypeface(Theme.digtalTypeFace);
        DrawUtils.drawText(canvas, code, paint, codeArea, 1048832, false);
        paint.setTypeface(typeface);
        int _pad = DrawUtils.dpToPx(context, 2);

        float codeWidth = paint.measureText(code);
        // The icon rect adds another 2 dp, leaving a 4 dp gap after the code.
        float start = codeArea.left + codeWidth + _pad;
        String value = good.getValue(-9);
        // An empty value means no icon; otherwise it is parsed as an int and must be above zero.
        int type = TextUtils.isEmpty(value) ? 0 : Integer.valueOf(value);
        if (type > 0) {
            rect.set(start + _pad, codeArea.top, start + _pad + alertSize, codeArea.bottom);
            DrawUtils.drawDrawableCentered(context, canvas, R.mipmap.ic_rzrq, rect, alertSize);

        }

    }

    @Override
    public void setArea(RectF area) {
        super.setArea(area);

        int _pad = DrawUtils.dpToPx(context, 3);
        float middle = this.areaContent.bottom / 2;

        // Both rows start 3 dp from the left edge. With bottom 60, scale 1 and 1 dp = 1 px, the
        // name spans 14..30 and the code 33..47.
        this.nameArea = new RectF(_pad, middle - nameTextSize, areaContent.right, middle);
        this.codeArea = new RectF(_pad, middle + _pad, areaContent.right, middle + codeTextSize + _pad);
    }

    private boolean isInAlertStocks(int goodsId) {
        return false;
    }

    /**
     * Scratch rectangle shared by the bell and the icon, reused on each draw.
     */
    RectF rect = new RectF();
}
