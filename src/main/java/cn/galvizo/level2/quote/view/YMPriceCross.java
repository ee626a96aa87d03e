/*
 * Draws a grid of labelled values for one data point, supplied as a key-value map. setData builds
 * a fresh Goods from the map and copies exchange and category from the cached goods of the view
 * model's current selection. It reads the data mode from the map and picks a column table by goods
 * type and mode before requesting a redraw. onLayout sets the content rectangle that drawCells
 * divides into cells. Null slots in a table leave empty cells with three columns and are removed
 * for any other column count. setData casts the context to FragmentActivity to reach the view
 * model, so the host must be one.
 */
package cn.galvizo.level2.quote.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.quote.field.TimeLabels;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Field;
import data.Goods;
import data.GoodsCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YMPriceCross extends View {

    private RectF contentRect = new RectF();
    private Paint paint;
    private Goods goods;
    /**
     * This fixed 15dp inset is applied to both horizontal edges in place of the view's own left
     * and right padding.
     */
    private int horizontalPadding;
    /**
     * This gap is applied only on the sides of a cell that border another column.
     */
    private int cellPadding;
    /**
     * The data mode indexes the two-entry column tables, so only 0 and 1 are usable. It also
     * decides how the time column is formatted.
     */
    private int dataMode;
    private float textSize;

    public YMPriceCross(Context context) {
        super(context);
        initPaint();
    }

    public YMPriceCross(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public YMPriceCross(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private int columnCount = 3;

    /**
     * The count affects cell width from the next draw, but the null filtering only changes on the
     * next setData, because updateColumns applies filterColumns.
     */
    public void setCOLS(int n1) {
        columnCount = n1;
    }

    RectF cellRect = new RectF();

    /**
     * These columns are used until setData selects a table; nothing is drawn before goods exist.
     */
    private Field[] columns = stockColumns[0];

    private void drawCells(Canvas canvas, Goods g) {
        paint.setTextSize(textSize * Theme.UI_SCALE.get());

        float cw = contentRect.width() / columnCount;

        // columns.length / columnCount
        int rowNum = (int) Math.ceil(columns.length / Double.valueOf(columnCount));
        // Example: with three columns, mode 0 has nine entries and gives 3 rows, and mode 1 has
        // twelve and gives 4. With two columns, the filtered seven entries of mode 0 give
        // ceil(3.5) = 4 rows.
        float ch = contentRect.height() / rowNum;

        for (int i = 0; i < columns.length; i++) {

            Field column = columns[i];
            // A null slot keeps its grid position. With three columns, this leaves the time alone
            // on the first row.
            if (column == null) {
                continue;
            }

            int c = i % columnCount;
            int r = i / columnCount;

            cellRect.left = contentRect.left + c * cw;
            cellRect.top = contentRect.top + r * ch;
            cellRect.right = contentRect.left + (c + 1) * cw;
            cellRect.bottom = contentRect.top + (r + 1) * ch;

            // Only inner edges are padded: the first column loses right space, the last column
            // loses left space, and middle columns lose both. With one column, only the right edge
            // is trimmed.
            if (c == 0) {
                cellRect.right-=cellPadding;
            } else if (c == columnCount -1) {
                cellRect.left+=cellPadding;
            } else {
                cellRect.left +=cellPadding;
                cellRect.right-=cellPadding;
            }

            paint.setColor(Theme.T3);
            paint.setTypeface(Typeface.DEFAULT);
            DrawUtils.drawText(canvas, column.getFieldName(), paint, cellRect, 1048832, true);

            // The label is measured before switching to the digital typeface so that the offset
            // matches the drawn label. The value then starts immediately after the label, with no
            // extra spacing.
            float labelWidth = paint.measureText(columns[i].getFieldName());
            paint.setTypeface(Theme.digtalTypeFace);
            cellRect.left += labelWidth ;
            paint.setColor(ColorUtils.getTextColor(g, columns[i], Theme.T1));
            String value;
            // The time column is formatted by mode. Mode 1 uses a date label based on the current
            // kline type, and mode 0 parses the value as an integer time. All other columns go
            // through DataUtils.
            if (dataMode == 1 && columns[i].equals(Field.HMTIME)) {
                value = TimeLabels.formatDateLabel(g, QuoteViewModel.klineType.get(), g.getValue(Field.HMTIME.param));
            } else if (dataMode == 0 && columns[i].equals(Field.HMTIME)) {
                value = TimeLabels.formatTimeValue(g, Integer.valueOf(g.getValue(Field.HMTIME.param)));
            } else {
                value = DataUtils.getFormatData(g, columns[i]);
            }
            DrawUtils.drawText(canvas, value, paint, cellRect, 65792, true);
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Theme.T1);
        paint.setStyle(Paint.Style.STROKE);

        horizontalPadding = DrawUtils.dpToPx(getContext(), 15.0F);
        cellPadding = DrawUtils.dpToPx(getContext(),10.5f);
        // The raw dimension is kept here and multiplied by the UI scale at draw time.
        textSize = getContext().getResources().getDimension(R.dimen.quote_text_size);
    }

    /**
     * With three columns, the static table is returned as-is so nulls can hold their cells open.
     * Any other count gets a new array with the nulls removed.
     */
    private Field[] filterColumns(Field[] columnSets) {
        if (columnCount == 3) {
            return columnSets;
        }

        List<Field> list = new ArrayList<>();
        for (Field field: columnSets) {
            if (field != null) {
                list.add(field);
            }
        }
        return list.toArray(new Field[0]);
    }

    private void layoutContent(int left, int top, int right, int bottom) {
        contentRect.left = left + horizontalPadding;
        // The vertical edges honour the view's top and bottom padding, while the horizontal edges
        // use horizontalPadding instead.
        contentRect.top = top + getPaddingTop();
        contentRect.right = right - horizontalPadding;
        contentRect.bottom = bottom - getPaddingBottom();
    }

    /**
     * The outer index is the data mode. In each table, two nulls follow the time column, so the
     * time sits alone on its row when three columns are used.
     */
    private static final Field[][] stockColumns = new Field[][]{

            new Field[]{
                    Field.HMTIME.alias("时间"),
                    null,
                    null,
                    Field.PRICE.alias("价格"),
                    Field.ZF.alias("涨跌幅"),

                    Field.VOL.alias("成交量"),
                    Field.AVERAGE.alias("均价"),
                    Field.ZD.alias("涨跌额"),
                    Field.ZJE.alias("成交额"),
            },

            new Field[]{
                    Field.HMTIME.alias("时间"),
                    null,
                    null,
                    Field.VOL.alias("成交量"),
                    Field.HIGH.alias("最高"),

                    Field.ZF.alias("涨跌幅"),
                    Field.ZJE.alias("成交额"),
                    Field.LOW.alias("最低"),
                    Field.ZD.alias("涨跌"),

                    Field.HS.alias("换手率"),
                    Field.OPEN.alias("开盘"),
                    Field.PRICE.alias("收盘"),
            }
    };

    private static final Field[][] indexColumns = new Field[][]{

            new Field[]{
                    Field.HMTIME.alias("时间"),
                    null,
                    null,
                    Field.PRICE.alias("价格"),
                    Field.ZF.alias("涨跌幅"),

                    Field.VOL.alias("成交量"),
                    Field.AVERAGE.alias("均价"),
                    Field.ZD.alias("涨跌额"),
                    Field.ZJE.alias("成交额"),
            },

            new Field[]{
                    Field.HMTIME.alias("时间"),
                    null,
                    null,
                    Field.VOL.alias("成交量"),
                    Field.HIGH.alias("最高"),

                    Field.ZF.alias("涨跌幅"),
                    Field.ZJE.alias("成交额"),
                    Field.LOW.alias("最低"),
                    Field.ZD.alias("涨跌"),

                    Field.HS.alias("换手率"),
                    Field.OPEN.alias("开盘"),
                    Field.PRICE.alias("收盘"),
            }
    };

    private static final Field[][] futuresColumns = new Field[][]{

            new Field[]{
                    Field.HMTIME.alias("时间"),
                    null,
                    null,
                    Field.PRICE.alias("价格"),
                    Field.ZF.alias("涨跌幅"),

                    Field.VOL.alias("成交量"),
                    Field.AVERAGE.alias("均价"),
                    Field.ZD.alias("涨跌额"),
                    Field.ZJE.alias("成交额"),
            },

            new Field[]{
                    Field.HMTIME.alias("时间"),
                    null,
                    null,
                    Field.VOL.alias("成交量"),
                    Field.HIGH.alias("最高"),

                    Field.ZF.alias("涨跌幅"),
                    Field.ZJE.alias("成交额"),
                    Field.LOW.alias("最低"),
                    Field.ZD.alias("涨跌"),

                    Field.HS.alias("换手率"),
                    Field.OPEN.alias("开盘"),
                    Field.PRICE.alias("收盘"),
            }
    };

    private void updateColumns(Goods goods, int dataMode) {
        this.dataMode = dataMode;
        // Futures types are checked first. The stock table is used when the goods is not a CN
        // index that is also not an HK index, and its exchange is not 2. Every other case falls
        // back to the index table.
        if (DataUtils.isGZQH(goods.exchange, goods.category) || DataUtils.isGuoZaiQH(goods.exchange, goods.category)) {
            columns = filterColumns(futuresColumns[dataMode]);
        } else if (!(DataUtils.isCNIndex(goods.exchange, goods.category) && !DataUtils.isHK_INDEX(goods.exchange, goods.category)) && goods.exchange!= 2
                ) {
            columns = filterColumns(stockColumns[dataMode]);
        } else {
            columns = filterColumns(indexColumns[dataMode]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setFakeBoldText(true);
        paint.setFakeBoldText(false);

        // Nothing is drawn until setData has supplied goods.
        if (goods != null) {
            drawCells(canvas, goods);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            layoutContent(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
    }

    public void setData(HashMap<Integer, String> d) {
        if (d == null) {
            return;
        }

        // A new Goods is built on each call, so no value from an earlier map carries over into
        // this one.
        goods = new Goods();
        QuoteViewModel vm = ViewModelProviders.of((FragmentActivity) getContext()).get(QuoteViewModel.class);
        // The exchange and category are taken from the cached goods so that the type checks in
        // updateColumns and the formatting in DataUtils follow the selected goods.
        Goods g1 = GoodsCache.getGoods(vm.currentGoodsId());
        goods.exchange = g1.exchange;
        goods.category = g1.category;

        for (Integer key : d.keySet()) {
            goods.setValue(key, d.get(key));
        }
        // The mode is read from the map's entry under -200007 and parsed as an integer. It must be
        // 0 or 1 to index the column tables.
        updateColumns(goods, Integer.valueOf(d.get(-200007)));

        invalidate();
    }
}
