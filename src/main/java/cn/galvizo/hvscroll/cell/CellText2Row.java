/*
 * Draws two stacked lines: the Field.BK_LZGG value, highlighted when the goods is in the default
 * group, and below it the Field.BK_LZGG_ZDF value formatted by DataUtils.formatZDF in the
 * secondary colour. setArea must run before onDraw, and bindData stores the goods.
 */
package cn.galvizo.hvscroll.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import cn.galvizo.hvscroll.Cell;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;

import data.DataUtils;
import data.Field;
import data.Goods;

public class CellText2Row extends Cell {
    private final Paint paint = new Paint();
    private Goods good;

    private RectF nameArea;
    private RectF otherArea;

    private float nameTextSize;
    private float otherTextSize;
    private boolean enableNameHighlight = true;

    public CellText2Row(Context context, CellSpec spec) {
        super(context, spec);

        init(context, spec);
    }

    private void init(Context context, CellSpec spec) {
        paint.setAntiAlias(true);

        // Scaled once at construction, so both sizes and the row heights below follow the scale at
        // that time.
        nameTextSize = DrawUtils.dpToPx(context, 16) * Theme.UI_SCALE.get();
        otherTextSize = DrawUtils.dpToPx(context, 14) * Theme.UI_SCALE.get();

        // A first spec argument of false turns off the default-group highlight.
        if (!ArrayUtils.isEmptyObjectArray(spec.args)) {
            this.enableNameHighlight = (boolean) spec.args[0];
        }

    }

    @Override
    public void bindData(Object item, int position) {
        super.bindData(item, position);
        good = (Goods) item;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int goodsId = good.getGoodsId();

        // The highlight colour needs both the flag and the goods id being in ZxgGroupStore's
        // default group.
        paint.setColor(enableNameHighlight && ZxgGroupStore.instance.isInDefaultGroup(goodsId) ? Theme.SP19 : Theme.T1);
        paint.setTextSize(nameTextSize);
        DrawUtils.drawText(canvas, DataUtils.getValue(good, Field.BK_LZGG.param), paint, nameArea, 4352, true);

        paint.setColor(Theme.T3);
        paint.setTextSize(otherTextSize);
        DrawUtils.drawText(canvas, DataUtils.formatZDF(good, Field.BK_LZGG_ZDF.param), paint, otherArea, 4352, false);
    }

    @Override
    public void setArea(RectF area) {
        super.setArea(area);

        int _pad = DrawUtils.dpToPx(context, 3);
        float middle = this.areaContent.bottom / 2;

        // The top line sits on the content middle and the second starts 3 dp below it. With bottom
        // 60, scale 1 and 1 dp = 1 px, the lines span 14..30 and 33..47.
        this.nameArea = new RectF(areaContent.left, middle - nameTextSize, areaContent.right, middle);
        this.otherArea = new RectF(areaContent.left, middle + _pad, areaContent.right, middle + otherTextSize + _pad);
    }
}
