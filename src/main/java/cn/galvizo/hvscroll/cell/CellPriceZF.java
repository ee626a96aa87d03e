/*
 * Grid cell that draws a bound Goods item as two stacked text lines: the formatted price above the
 * vertical midpoint and the Field.ZF value below it, each colored by a ColorUtils helper. Text
 * sizes are computed once in init, setArea builds the two text rectangles from them, and bindData
 * stores the item; onDraw reads good, nameArea and otherArea, so both bindData and setArea must
 * run before the first draw.
 */
package cn.galvizo.hvscroll.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import cn.galvizo.hvscroll.Cell;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;

import data.DataUtils;
import data.Field;
import data.Goods;

public class CellPriceZF extends Cell {
    private final Paint paint = new Paint();
    private Goods good;
    private RectF nameArea;
    private RectF otherArea;
    private float nameTextSize;
    private float otherTextSize;

    public CellPriceZF(Context context, CellSpec config) {
        super(context, config);
        this.init(context, config);
    }

    private void init(Context context, CellSpec config) {
        paint.setAntiAlias(true);
        nameTextSize = DrawUtils.dpToPx(context, 16.0F) * Theme.UI_SCALE.getScale();
        otherTextSize = DrawUtils.dpToPx(context, 14.0F) * Theme.UI_SCALE.getScale();
    }

    @Override
    public void bindData(Object obj, int position) {
        super.bindData(obj, position);
        good = (Goods) obj;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One Paint serves both lines, so color and size are set again before each drawText.
        paint.setTypeface(Theme.digtalTypeFace);
        paint.setColor(ColorUtils.getColorByZD(good, Field.PRICE.param));
        paint.setTextSize(nameTextSize);
        DrawUtils.drawText(canvas, DataUtils.formatPrice(good, Field.PRICE.param), paint, nameArea, 4352, true);
        paint.setColor(ColorUtils.getZDFBgColor(good, Field.ZF.param));
        paint.setTextSize(otherTextSize);
        DrawUtils.drawText(canvas, DataUtils.formatZDF(good, Field.ZF.param), paint, otherArea, 4352, false);
    }

    @Override
    public void setArea(RectF area) {
        super.setArea(area);
        float padding = DrawUtils.dpToPx(context, 3.0F);
        // Half of areaContent.bottom, which is the content's midline only while its top is 0; e.g.
        // bottom 120, name size 48 and padding 9 give nameArea 12..60 and, with other size 42,
        // otherArea 69..111.
        float centerY = areaContent.bottom / 2f;
        nameArea = new RectF(areaContent.left, centerY - nameTextSize, areaContent.right, centerY);
        otherArea = new RectF(areaContent.left, centerY + padding, areaContent.right, centerY + otherTextSize + padding);
    }
}
