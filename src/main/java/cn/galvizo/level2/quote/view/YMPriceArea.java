/*
 * Draws a quote header. The left third holds the large current price, with the change and change
 * rate beneath it. The right two thirds hold a grid of label-value pairs. setGoods stores the
 * goods, picks the grid's fields through FieldSelector and requests a redraw. onLayout splits the
 * view into the two rectangles that onDraw fills. One paint is shared by both drawing passes, so
 * each pass sets its own text size, typeface and colour before drawing.
 */
package cn.galvizo.level2.quote.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.quote.field.FieldSelector;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Field;
import data.Goods;

import java.util.regex.Pattern;

public class YMPriceArea extends View {

    private RectF leftRect = new RectF();
    private RectF rightRect = new RectF();
    private Paint paint;
    private Goods goods;

    private int gap;
    private int spacing; // 标签和数值之间的水平间距

    /**
     * This is the number of grid columns; the row count follows from the number of fields.
     */
    private int columnNum = 2;

    /**
     * The new count is not applied until the next draw, because this setter neither invalidates
     * nor relayouts.
     */
    public void setColumneNum(int i) {
        this.columnNum = i;
    }

    public YMPriceArea(Context context) {
        super(context);
        initPaint();
    }

    public YMPriceArea(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public YMPriceArea(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * This scratch rectangle is reused for every grid cell on each draw.
     */
    RectF cellRect = new RectF();

    /**
     * These fields are shown until setGoods replaces them with FieldSelector's choice for the
     * goods.
     */
    private Field[] fields = FieldSelector.defaultFields;

    private void drawFieldGrid(Canvas canvas, Goods g) {
        // The size is reset on every pass because drawMainPrice leaves the paint at the 15dp size
        // used for the change line.
        paint.setTextSize(getResources().getDimension(R.dimen.quote_text_size) * Theme.UI_SCALE.get());

        float cw = rightRect.width() / columnNum;

        // fields.length / columnNum
        int rowNum = (int) Math.ceil(fields.length / Double.valueOf(columnNum));
        // Rows round up. For example, seven fields in two columns give ceil(3.5) = 4 rows, each a
        // quarter of the grid height, and the last row holds one cell.
        float ch = rightRect.height() / rowNum;

        for (int i = 0; i < fields.length; i++) {

            // Fields fill the grid row by row. With two columns, index 5 lands in column 1 of row
            // 2.
            int c = i % columnNum;
            int r = i / columnNum;

            cellRect.left = rightRect.left + c * cw;
            cellRect.top = rightRect.top + r * ch;
            cellRect.right = rightRect.left + (c + 1) * cw;
            cellRect.bottom = rightRect.top + (r + 1) * ch;

            paint.setTypeface(Typeface.DEFAULT);
            paint.setColor(Theme.T3);
            DrawUtils.drawText(canvas, fields[i].getFieldName(), paint, cellRect, 1048832, true);

            // The label is measured while the default typeface is still set, so the width matches
            // the drawn label. The value then starts that far plus spacing into the same cell.
            float labelWidth = paint.measureText(fields[i].getFieldName());
            paint.setTypeface(Theme.digtalTypeFace);
            cellRect.left += labelWidth + spacing;
            paint.setColor(ColorUtils.getTextColor(g, fields[i], Theme.T3));
            String value = DataUtils.getFormatData(g, fields[i]);
            DrawUtils.drawText(canvas, value, paint, cellRect, 1048832, true);
        }
    }

    /**
     * This matches an optional leading sign followed only by digits and dots. For example, "-1.25"
     * and "+3" match, while "--" and "1.2%" do not.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[.\\d]*$");
        return pattern.matcher(str).matches();
    }

    private void drawMainPrice(Canvas canvas, Goods g) {
        String value;
        paint.setTypeface(Theme.digtalTypeFace);

        // The main price gets the top 60% of the left column. The remaining 40% is split at the
        // centre into two halves, with gap on each side of the centre line.
        RectF top = new RectF(leftRect);
        top.bottom = top.top + leftRect.height() * 0.6f;
        float splitY = top.bottom;
        value = DataUtils.getFormatData(g, Field.PRICE);
        paint.setColor(ColorUtils.getTextColor(g, Field.PRICE, Theme.T3));

        paint.setTextSize(DrawUtils.dpToPx(getContext(), 25.0F) * Theme.UI_SCALE.get());
        DrawUtils.drawText(canvas, value, paint, top, 4352, true);

        RectF bottom = new RectF(leftRect);
        bottom.top = splitY;
        bottom.right = leftRect.centerX() - gap;
        value = DataUtils.getFormatData(g, Field.ZD);
        paint.setColor(ColorUtils.getTextColor(g, Field.ZD, Theme.T3));
        paint.setTextSize(DrawUtils.dpToPx(getContext(), 15.0F) * Theme.UI_SCALE.get());
        // Only numeric values above zero get an explicit "+". Negative values keep their own sign,
        // and zero or non-numeric text is drawn as formatted.
        if (isNumeric(value)) {
            if (Float.valueOf(value) > 0) {
                value = "+" + value;
            }
        }
        DrawUtils.drawText(canvas, value, paint, bottom, 1048577, true);

        // The same rectangle is moved to the right half for the change-rate value.
        bottom.left = leftRect.centerX() + gap;
        bottom.right = leftRect.right;
        value = DataUtils.getFormatData(g, Field.ZF);
        paint.setColor(ColorUtils.getTextColor(g, Field.ZF, Theme.T3));
        DrawUtils.drawText(canvas, value, paint, bottom, 65537, true);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Theme.T3);
        paint.setStyle(Paint.Style.STROKE);

        gap = DrawUtils.dpToPx(getContext(), 1.0F);
        spacing = DrawUtils.dpToPx(getContext(), 2.0F);
    }

    private void layoutRects(int left, int top, int right, int bottom) {
        // Example: a width of 900 gives column = 300. The price area then runs from 5dp to 300
        // minus 5dp, and the grid runs from 300 to 900 with no inset.
        int column = (right - left) / 3;
        int sp = DrawUtils.dpToPx(getContext(), 5.0F);
        leftRect.left = left + sp;
        leftRect.top = top;
        leftRect.right = left + column - sp;
        leftRect.bottom = bottom;
        rightRect.left = left + column;
        rightRect.top = top;

        rightRect.right = right;
        rightRect.bottom = bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only the main price is drawn fake-bold. The flag is cleared before the grid is drawn.
        paint.setFakeBoldText(true);
        drawMainPrice(canvas, goods);
        paint.setFakeBoldText(false);

        drawFieldGrid(canvas, goods);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            // Rectangles are laid out from the origin because drawing uses the view's own
            // coordinates, not its position in the parent.
            layoutRects(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
    }

    public void setGoods(Goods goods) {
        this.goods = goods;

        // The field list is chosen again for every new goods, so the grid shape can change between
        // calls.
        fields = FieldSelector.selectFields(goods);

        invalidate();
    }

}
