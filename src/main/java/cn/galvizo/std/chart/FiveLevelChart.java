package cn.galvizo.std.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;

import cn.galvizo.QuoteBuilder;
import cn.galvizo.data.ColorTextExt;
import cn.galvizo.data.Goods;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.utils.CanvasTextUtils;

import java.util.HashMap;

/**
 * The "五档" page of ChartRightDrawer: five sell levels above five buy levels of the goods, one row
 * each with label, price and volume, as QuoteBuilder lays out the order book (keys 1011 to 1103).
 */
public class FiveLevelChart implements ChartRightDrawer.ChartItem {
    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF bounds = new RectF();
    private HashMap<Integer, ColorTextExt> textMap = new HashMap<Integer, ColorTextExt>();

    public FiveLevelChart(Context context) {
        this.context = context;
        paint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** Forgets the rows of the previous goods; the rows show "--" until the next refresh. */
    public void reset() {
        textMap = new HashMap<Integer, ColorTextExt>();
    }

    /** Rebuilds the rows from the goods' current quote in YMDataMemory. */
    public void refresh(int goodsId) {
        Goods goods = YMDataMemory.getInstance().getGoods(goodsId);
        if (goods != null) {
            textMap = QuoteBuilder.build(context, goods);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        HashMap<Integer, ColorTextExt> map = textMap;
        int rows = QuoteBuilder.flippedRowCount;
        float rowHeight = bounds.height() / rows;
        float colWidth = bounds.width() / 3;
        for (int row = 0; row < rows; row++) {
            float top = bounds.top + row * rowHeight;
            int key = (row + 1) * 10 + 1000;
            for (int col = 0; col < 3; col++) {
                ColorTextExt text = map.get(key + col + 1);
                RectF cell = new RectF(bounds.left + col * colWidth, top, bounds.left + (col + 1) * colWidth, top + rowHeight);
                paint.setColor(text == null ? 0xff8e8e8e : text.getmNTextColor());
                String value = text == null || text.getMstrText() == null ? "--" : text.getMstrText();
                CanvasTextUtils.drawText(canvas, value, paint, cell,
                        col == 0 ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
            if (row == rows / 2) {
                // separates the sell levels from the buy levels
                paint.setColor(0xff8e8e8e);
                canvas.drawLine(bounds.left, top, bounds.right, top, paint);
            }
        }
    }

    @Override
    public RectF getBounds() {
        return bounds;
    }

    @Override
    public void setBounds(RectF rect) {
        bounds = rect;
    }
}
