/*
 * Draws a cell with a field value in its upper half and, when the item carries a LONGHUTWOBOARD
 * value, an outlined label centred beneath it. Whether the value is shown or masked with asterisks
 * is decided by three checks in order: the item's LONGHUISALL flag, then the row position, then
 * the "longhubang" permission. bindData caches the position and the flag. setArea computes the
 * name rectangle, the horizontal midpoint and the padding that onDraw relies on, so it must run
 * before the first draw.
 */
package cn.galvizo.hvscroll.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;

import cn.galvizo.hvscroll.Cell;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.longhu.util.TextDrawer;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Field;
import data.Goods;

public class StockLuCellTxt2Row extends Cell {
    private final Paint paint = new Paint();
    private float nameTextSize;
    private float otherTextSize;
    private Goods good;
    private RectF nameArea;
    private RectF otherArea;
    private float widthMid;
    private int pad;
    private boolean enableNameHighlight = true;
    private int pos;
    /**
     * True only when the item's LONGHUISALL value is exactly "true"; it is recomputed on each
     * bind.
     */
    private boolean isLonghuAll;

    private float nameAreaBottom;

    public StockLuCellTxt2Row(Context context, CellSpec spec) {
        super(context, spec);
        init(context, spec);
    }

    private void init(Context context, CellSpec spec) {
        paint.setAntiAlias(true);
        nameTextSize = Theme.getDimm(R.dimen.S9) * Theme.UI_SCALE.get();
        otherTextSize = Theme.getDimm(R.dimen.S4) * Theme.UI_SCALE.get();
        if (!ArrayUtils.isEmptyObjectArray(spec.args)) {
            enableNameHighlight = (boolean) spec.args[0];
        }
    }

    @Override
    public void bindData(Object data, int pos) {
        super.bindData(data, pos);
        this.good = (Goods) data;
        this.pos = pos;
        this.isLonghuAll = "true".equals(good.getValue(Field.LONGHUISALL.param));
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        final Field field = (Field) spec.key;

        // Unlike the other text cells, this one falls back to white when ColorUtils gives no
        // specific colour.
        int color = ColorUtils.getTextColor(good, field, Color.WHITE);
        paint.setColor(color);

        String text = TextUtils.isEmpty(field.format) ? good.getValue(field.param)
                : DataUtils.getFormatData(good, field);
        paint.setTextSize(nameTextSize);
        Typeface tf = paint.getTypeface();
        // A flagged item always shows its value, whatever its position or the permission.
        if (isLonghuAll) {
            paint.setTypeface(Theme.digtalTypeFace);
            DrawUtils.drawText(c, text, paint, nameArea, 4352, true);
            paint.setTypeface(tf);
        } else {
            // Rows 0 and 1 are shown without a permission check.
            if (pos == 0 || pos == 1) {
                paint.setTypeface(Theme.digtalTypeFace);
                DrawUtils.drawText(c, text, paint, nameArea, 4352, true);
                paint.setTypeface(tf);
            } else {
                if (Auth.checkPermission("longhubang")) {
                    paint.setTypeface(Theme.digtalTypeFace);
                    DrawUtils.drawText(c, text, paint, nameArea, 4352, true);
                    paint.setTypeface(tf);
                } else {
                    // The masked placeholder is drawn in the paint's current typeface, not the
                    // digital one.
                    DrawUtils.drawText(c, "****", paint, nameArea, 4352, true);
                }
            }
        }

        String s = good.getValue(Field.LONGHUTWOBOARD.param);
        if (!TextUtils.isEmpty(s)) {
            paint.setColor(Theme.T3);
            paint.setStyle(Paint.Style.STROKE);
            paint.setTextSize(otherTextSize);
            // The box width comes from a fixed sample string at otherTextSize rather than from s,
            // so every label box has the same width.
            float txtwidth = paint.measureText("多连板");
            // The box is centred on widthMid from areaContent.left. For example, with left 0,
            // width 200 and a sample width of 40, it spans x 80 to 120. Its top sits pad below
            // nameAreaBottom, and its height is the scaled S6 dimension.
            otherArea = new RectF(areaContent.left + widthMid - txtwidth / 2, nameAreaBottom + pad, areaContent.left + widthMid + txtwidth / 2, nameAreaBottom + Theme.getDimm(R.dimen.S6) * Theme.UI_SCALE.get() + pad);
            // The outline is drawn in STROKE style, and FILL is restored before the label text so
            // the text renders solid.
            c.drawRoundRect(otherArea, 5, 5, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Theme.T3);
            TextDrawer.drawAligned(c, s, paint, otherArea, 4352, true);
        }
    }

    @Override
    public void setArea(RectF area) {
        super.setArea(area);
        pad = DrawUtils.dpToPx(context, 3f);
        nameAreaBottom = areaContent.bottom / 2;
        // widthMid is half the content width, an offset that is added to areaContent.left, not an
        // absolute x.
        widthMid = (areaContent.right - areaContent.left) / 2;
        // The name area spans the full content width and ends at the vertical centre, nameTextSize
        // above it.
        nameArea = new RectF(areaContent.left, nameAreaBottom - nameTextSize, areaContent.right, nameAreaBottom);
    }
}
