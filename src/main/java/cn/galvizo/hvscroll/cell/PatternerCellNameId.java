/*
 * Draws a two-line table cell for a Goods item, with the name above the cell's vertical centre and
 * the code below it, each placed in its own rectangle. bindData must supply the item and setArea
 * must build nameArea and codeArea before onDraw runs. The name turns to a highlight colour only
 * when highlighting is enabled and the item's id is in the default group. An extra icon follows
 * the code when the item's value under key -9 parses to a positive number. One Paint is
 * reconfigured on every draw, and its typeface is restored after the code text.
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

public class PatternerCellNameId extends Cell {
    private Paint paint;

    private float nameTextSize;
    private float codeTextSize;
    private RectF nameArea;
    private RectF codeArea;
    private float alertSize;
    private float mjdpSize;
    private boolean enableNameHighlight = true;

    private int pos;
    private Goods good;

    public PatternerCellNameId(Context context, CellSpec spec) {
        super(context, spec);
        init();
        // A non-empty spec.args overrides the default with args[0], which must be a Boolean, or
        // unboxing the cast fails.
        if (!ArrayUtils.isEmptyObjectArray(spec.args)) {
            enableNameHighlight = (boolean) spec.args[0];
        }
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // Both sizes are multiplied by the theme UI scale: a scale of 1.2 makes the 15.36 dp name
        // size and the S6 code size 20% larger.
        nameTextSize = DrawUtils.dpToPx(context, 15.36f) * Theme.UI_SCALE.get();
        codeTextSize = Theme.getDimm(R.dimen.S6) * Theme.UI_SCALE.get();
        alertSize = context.getResources().getDimension(R.dimen.alert_bell_width) * Theme.UI_SCALE.get();
        mjdpSize = context.getResources().getDimension(R.dimen.alert_bell_width) * Theme.UI_SCALE.get();
    }

    @Override
    public void bindData(Object data, int pos) {
        super.bindData(data, pos);
        this.pos = pos;
        this.good = (Goods) data;
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        int id = good.getGoodsId();
        paint.setColor(enableNameHighlight && ZxgGroupStore.instance.isInDefaultGroup(id) ? Theme.SP19 : Theme.T1);
        paint.setTextSize(nameTextSize);
        String name = DataUtils.getValue(good, Field.NAME.param);
        DrawUtils.drawText(c, name, paint, nameArea, 1048832, true);
        // The bell's left edge is the end of the drawn name, measured while the paint still holds
        // the name text size.
        float leftAlertBell = nameArea.left + paint.measureText(name);
        if (isInAlertStocks(id)) {
            // Reuses the shared rect field instead of allocating a rectangle on each draw.
            rect.set(leftAlertBell, nameArea.top, leftAlertBell + alertSize, nameArea.bottom);
            DrawUtils.drawDrawableCentered(context, c, R.mipmap.alert_bell_yellow, rect, alertSize);
        }
        paint.setColor(Theme.T3);
        paint.setTextSize(codeTextSize);
        String code = DataUtils.getValue(good, Field.CODE.param);
        // The current typeface is saved so it can be put back once the code has been drawn in the
        // digital face.
        Typeface tf = paint.getTypeface();
        paint.setTypeface(Theme.digtalTypeFace);
        DrawUtils.drawText(c, code, paint, codeArea, 1048832, false);
        paint.setTypeface(tf);

        int betweenDp2 = DrawUtils.dpToPx(context, 2f);
        // The width is measured after the original typeface has been restored, at the code text
        // size, and then a 2 dp gap is added.
        float leftMj = codeArea.left + paint.measureText(code) + betweenDp2;
        String mjdpType = good.getValue(-9);
        // A null or empty value counts as 0, while a non-numeric string makes Integer.valueOf
        // throw NumberFormatException.
        int mjdp = TextUtils.isEmpty(mjdpType) ? 0 : Integer.valueOf(mjdpType);
        if (mjdp > 0) {
            // The icon starts one more 2 dp gap past leftMj, so it sits about 4 dp beyond the
            // measured code, and it spans codeArea vertically.
            rect.set(leftMj + betweenDp2, codeArea.top, alertSize + leftMj + betweenDp2, codeArea.bottom);
            DrawUtils.drawDrawableCentered(context, c, R.mipmap.ic_rzrq, rect, alertSize);
        }
    }

    @Override
    public void setArea(RectF area) {
        super.setArea(area);
        int betweenDp3 = DrawUtils.dpToPx(context, 3f);
        // With areaContent.bottom at 100, centerH is 50. The name area then runs from 50 -
        // nameTextSize to 50, and the code area runs from 53dp-equivalent (50 plus the 3 dp gap)
        // down by codeTextSize. Both areas start 3 dp from x = 0.
        float centerH = areaContent.bottom / 2;
        nameArea = new RectF(betweenDp3, centerH - nameTextSize, areaContent.right, centerH);
        codeArea = new RectF(betweenDp3, centerH + betweenDp3, areaContent.right, centerH + codeTextSize + betweenDp3);
    }

    /**
     * Shared scratch rectangle for the bell and the trailing icon.
     */
    RectF rect = new RectF();
    private boolean isInAlertStocks(int id) {
        return false;
    }
}
