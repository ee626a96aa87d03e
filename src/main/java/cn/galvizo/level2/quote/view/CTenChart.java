/*
 * Draws a ten-level order book: the right part lists ten sell and ten buy rows with label, price,
 * volume and a proportional bar. The left part shows a large side title, a grid of per-order
 * volumes and a summary row for each side. drawContent splits the view at mid-height, draws the
 * frame lines, then calls drawPriceRows, drawSideColumn and drawSummaryRow once per side, with
 * type 2 for sell and 1 for buy. Each helper pulls text and colour through StyledDataSource style
 * callbacks into a shared DataItem. setMarketData and setUpdateByMatrix fill the private
 * TenChartAdapter and switch to it; setAdapter switches to an external source.
 */
package cn.galvizo.level2.quote.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.galvizo.level2.quote.pojo.DataTen;
import cn.galvizo.level2.quote.pojo.DataTen.MarketData;
import cn.galvizo.level2.quote.pojo.DataTen.MatrixData;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.CChart;
import cn.galvizo.level2.widget.DataItem;
import cn.galvizo.level2.widget.StyledDataSource;

import data.DataUtils;
import data.Field;
import data.Goods;

import java.util.Locale;

/**
 * 十档行情图
 */
public class CTenChart extends CChart<StyledDataSource> {

    /**
     * Sell labels run from level ten down to level one, so they read top to bottom toward the
     * middle line; buy labels run from level one outward.
     */
    private static final String [] sellLabels = {"卖十", "卖九", "卖八", "卖七", "卖六", "卖五", "卖四", "卖三", "卖二", "卖一"};
    private static final String[] buyLabels = {"买一", "买二", "买三", "买四", "买五", "买六", "买七", "买八", "买九", "买十"};
    private static final short[] sellPriceFields = {60, 59, 58, 57, 56, 55, 54, 53, 52, 51};
    private static final short[] sellVolumeFields = {80, 79, 78, 77, 76, 75, 74, 73, 72, 71};
    private static final short[] buyPriceFields = {61, 62, 63, 64, 65, 66, 67, 68, 69, 70};
    private static final short[] buyVolumeFields = {81, 82, 83, 84, 85, 86, 87, 88, 89, 90};
    private Paint paint;
    private StyledDataSource baseAdapter = null;
    private TenChartAdapter ownAdapter = null;
    /**
     * Chooses which adapter getAdapter returns: true after either data setter, false after
     * setAdapter.
     */
    private boolean useOwnAdapter = false;

    /**
     * 十档容纳的adapter
     */
    private static class TenChartAdapter extends StyledDataSource{
        private Goods goods = null;
        /**
         * Order totals per side from the matrix data; shown in the summary rows, used as the
         * per-order divisor, and returned by getTimestamp to bound the number of grid cells.
         */
        private long buyTotal = 0L;
        /**
         * Price levels per side, index 0 being level one; setMarketData stores an empty array for
         * null, but they stay null until it is first called.
         */
        private MarketData[] buyData = null;
        private long sellTotal = 0L;
        private MarketData[] sellData = null;
        private Context context = null;
        private int textColor = 0;
        /**
         * Per-order matrix data stored by setUpdateByMatrix and read by applyBodyStyle.
         */
        private DataTen tenData;

        TenChartAdapter(Context context) {
            this.context = context;
            this.textColor = Theme.SP19;
        }

        /**
         * Fills the wrapper with the price or volume at one level of a side (1 buy, otherwise
         * sell) and returns that level's volume, which applyHeaderStyle stores in wrapper.size for
         * the bar length.
         */
        private long fillCell(int position, int type, boolean isPrice, DataItem wrapper) {
            MarketData[] data;

            if (type == 1){
                data = buyData;
            }else{
                data = sellData;
            }

            // An empty side shows a placeholder and reports zero volume.
            if (data == null || data.length <= 0){
                wrapper.label = "--";
                wrapper.color = Theme.T1;
                return 0;
            }

            //1.计算需要的数据
            MarketData d1 = data[position];
            long value;
            if (isPrice){
                value = d1.price;
            }else{
                value = d1.volume;
            }

            //得到昨收价格，用这个计算颜色
            String close = goods.getValue(Field.CLOSE.param);
            // A missing close becomes 0, and a close containing -- leaves fClose at 0, so any
            // positive value then compares as higher.
            if(TextUtils.isEmpty(close)){
                close = "0";
            }

            float fClose = 0;
            if(!close.contains("--")) {
                fClose = Float.parseFloat(close);
            }

            long result = data[position].volume;

            //2.格式化文字，并且根据与昨收的比较决定文字颜色
            if (value != 0){
                int color = priceColor(value, fClose);
                if (isPrice){
                    // Instruments matched by these checks get three decimals, all others two; e.g.
                    // 123456 shows as 12.346 or 12.35.
                    if (DataUtils.isB(goods.getExchange(), goods.getCategory()) || DataUtils.isJJ(goods.getExchange(), goods.getCategory())
                            ||DataUtils.isGZQH(goods.getExchange(),goods.getCategory())||DataUtils.isGuoZaiQH(goods.getExchange(),goods.getCategory())) {
                        wrapper.label = formatThreeDecimals(value);
                     } else {
                        wrapper.label = formatTwoDecimals(value);
                    }
                }else{
                    wrapper.label = DataUtils.formatVolumeShou(data[position].volume, goods.getExchange(), goods.getCategory());
                }
                wrapper.color = color;
            }else{
                wrapper.label = "--";
                wrapper.color = Theme.T1;
            }

            return result;
        }

        @Override
        public void applyHeaderStyle(int position, int type, DataItem wrapper) {
            super.applyHeaderStyle(position, type, wrapper);
            // The volume text goes to the label and the raw volume to size, which drawPriceRows
            // turns into the bar length.
            wrapper.size = fillCell(position, type, false, wrapper);
        }

        @Override
        public void applyBodyStyle(int position, int type, DataItem wrapper) {
            super.applyBodyStyle(position, type, wrapper);

            // Single-pass loop, so break can leave early from either placeholder check.
            do {
                // drawSideColumn draws at most 32 cells, so at most the last one, position 31,
                // gets the ellipsis here.
                if (position >= 31 || tenData == null){
                    wrapper.label = "…";
                    wrapper.color = Theme.T1;
                    break;
                }

                MatrixData[] orders = tenData.orders;
                if (orders.length == 0){
                    wrapper.label = "…";
                    wrapper.color = Theme.T1;
                    break;
                }
                
                // With two or more entries pos1 is 0 and pos2 is 1; with one entry both clamp to
                // 0, so both sides read the same entry.
                int pos1 = 0;
                pos1 = pos1 >= orders.length - 1 ? orders.length - 1 : pos1;
                int pos2 = 1;
                pos2 = pos2 >= orders.length - 1 ? orders.length - 1 : pos2;
                
                MatrixData o1 = orders[pos1];
                MatrixData o2 = orders[pos2];
                int o1Type = o1.tradeDirection;
                int o2Type = o2.tradeDirection;
                int vol = 0;
                int[] sellArray = null;

                // Uses the first entry when its direction matches the side, otherwise the second,
                // whose direction is not checked.
                if (type == o1Type){
                    //如果和第一个方向向量一致
                    sellArray = o1.top50OrderVol;
                }else{
                    //如果和第二个方向向量一致
                    sellArray = o2.top50OrderVol;
                }

                if (sellArray != null && sellArray.length > 0){

                    // Positions past the end repeat the last volume; e.g. with 10 volumes,
                    // position 15 reads index 9.
                    position = position >= sellArray.length - 1 ? sellArray.length - 1 : position;
                    vol = sellArray[position];
                    wrapper.label = goods != null ? DataUtils.formatVolume(vol, goods.getExchange(), goods.getCategory()) : "";
                    // Buy cells use C1 and sell cells C3, the colours priceColor gives for above
                    // and below the close.
                    wrapper.color = type == 1 ? Theme.C1 : Theme.C3;
                }
            } while (false);

        }

        @Override
        public long getTimestamp(int index) {
            // Returns the side's order total rather than a time: 1 buy, 2 sell, anything else 0;
            // drawSideColumn uses it as its cell count.
            switch (index){
                case 1:
                    return buyTotal;
                case 2:
                    return sellTotal;
                default:
                    return 0L;
            }
        }

        @Override
        public void applyLabelStyle(int type, DataItem wrapper) {
            super.applyLabelStyle(type, wrapper);
            long vol = 0;
            // Level-one volume of the side (2 sell, otherwise buy), formatted for the instrument;
            // drawSummaryRow follows it with the 手 unit.
            if (type == 2) {
                if (sellData != null && sellData.length != 0){
                    vol = sellData[0].volume;
                }
            }else{
                if (buyData != null && buyData.length != 0){
                    vol = buyData[0].volume;
                }
            }

            wrapper.label = goods != null ? DataUtils.formatVolume(vol, goods.getExchange(), goods.getCategory()) : "";
            wrapper.color = this.textColor;
        }

        @Override
        public float getValue(int index) {

            // Returns the largest volume across both sides whatever the index, so buy and sell
            // bars share one scale; 0 until both sides are set.
            if (sellData == null || buyData == null) {
                return 0;
            }

            long max = 0;
            for (short index2 = 0; index2 < sellData.length; index2++) {
                max = Math.max(max, sellData[index2].volume);
            }
            for (short index3 = 0; index3 < buyData.length; index3++) {
                max = Math.max(max, buyData[index3].volume);
            }

            return max;
        }

        @Override
        public void applyValueStyle(int type, DataItem wrapper) {
            super.applyValueStyle(type, wrapper);
            wrapper.label = "";

            if (goods != null) {
                long vol = 0;
                if (type == 2) {
                    if (sellData != null && sellData.length != 0) {
                        vol = sellData[0].volume;
                    }
                }else{
                    if (buyData != null && buyData.length != 0){
                        vol = buyData[0].volume;
                    }
                }

                // The level-one volume is converted by getVolumeValue and parsed back to a float;
                // the label also keeps that text, which stays when the total is zero.
                float value =  Float.valueOf(wrapper.label = DataUtils.getVolumeValue(vol, goods.getExchange(), goods.getCategory()) + "");
                long totalVol = 0;
                if (type == 2){
                    totalVol = sellTotal;
                }else{
                    totalVol = buyTotal;
                }

                //总量非空
                if (totalVol != 0){
                    // Average volume per order, one decimal: 1500 over a total of 30 gives 50.0,
                    // drawn beside the 手/单 unit.
                    wrapper.label = String.format(Locale.CHINA, "%.1f", value / totalVol);
                }
            }
        }

        @Override
        public void applyFooterStyle(int type, DataItem wrapper) {
            super.applyFooterStyle(type, wrapper);
            // Raw order total with no formatting; drawSummaryRow follows it with 单.
            wrapper.label = type == 1 ? "" + buyTotal : "" + sellTotal;
            wrapper.color = this.textColor;
        }

        @Override
        public void applyHighlightStyle(int index, int type, DataItem wrapper) {
            super.applyHighlightStyle(index, type, wrapper);

            short[] array = null;
            if (type == 1) {
                array = buyPriceFields;
            } else {
                array = sellPriceFields;
            }

            // Only the price text and its colour against the previous close are wanted here; the
            // returned volume is dropped.
            fillCell(index, type, true, wrapper);

        }

        @Override
        public void applyTitleStyle(int type, DataItem wrapper) {
            super.applyTitleStyle(type, wrapper);
            // Level-one price of the side, formatted as in fillCell; with no goods it falls back
            // to two decimals and the base colour.
            int value = 0;
            if (type == 2) {
                if (sellData != null && sellData.length != 0){
                    value = sellData[0].price;
                }
            }else{
                if (buyData != null && buyData.length != 0){
                    value = buyData[0].price;
                }
            }

            if (goods != null && (DataUtils.isB(goods.getExchange(), goods.getCategory()) || DataUtils.isJJ(goods.getExchange(), goods.getCategory())
                    ||DataUtils.isGZQH(goods.getExchange(),goods.getCategory())||DataUtils.isGuoZaiQH(goods.getExchange(),goods.getCategory()))) {
                wrapper.label = formatThreeDecimals(value);
            } else {
                wrapper.label = formatTwoDecimals(value);
            }


            if(goods != null) {
                String close = goods.getValue(Field.CLOSE.param);
                if (TextUtils.isEmpty(close)) {
                    close = "0";
                }

                // The colour is set only when the close parses; a close containing -- keeps the
                // colour from the base style.
                if (!close.contains("--")) {
                    int color = priceColor(value, Float.parseFloat(close));
                    wrapper.color = color;
                }
            }

        }

        /**
         * 对所用goods进行赋值
         */
        public void setGoods(Goods goods) {
            this.goods = goods;
        }
    }

    public CTenChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CTenChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public CTenChart(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        // One paint serves all drawing; the helpers put back the style they change, and
        // drawSideColumn also restores size, typeface and colour.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(Color.DKGRAY);
        this.paint.setStyle(Style.STROKE);
        // Column widths below are measured at this scaled size, so they follow the theme's UI
        // scale.
        this.paint.setTextSize(super.getRawTextSize() * Theme.UI_SCALE.get());
        this.paint.setTypeface(Theme.digtalTypeFace);
    }

    // 根据与昨收的比较返回价格颜色
    public static int priceColor(long price, float preClose) {
        // Zero means no price and gets the neutral colour; otherwise above the close gives C1,
        // below gives C3 and equal gives T1.
        if (price == 0){
            return Theme.T1;
        }

        float value = price;
        if (value > preClose) {
            return Theme.C1;
        } else if (value < preClose) {
            return Theme.C3;
        } else {
            return Theme.T1;
        }
    }


    /**
     * Prices are integers scaled by 10000: 123456 becomes 12.35.
     */
    private static String formatTwoDecimals(long price) {
        Long lprice = Long.valueOf(price);
        return String.format(Locale.CHINA, "%.2f", lprice / 10000f);
    }

    /**
     * Same scaling with three places: 123456 becomes 12.346.
     */
    private static String formatThreeDecimals(long price) {
        Long lprice = Long.valueOf(price);
        return String.format(Locale.CHINA, "%.3f", lprice / 10000f);
    }

    private float getStallListLabelColumnWidth() {
        // All ten labels are two characters, so the first one plus 10dp of padding sets the label
        // column width.
        return paint.measureText(sellLabels[0]) + 10f * getResources().getDisplayMetrics().density;
    }

    private float getStallListPriceColumnWidth() {
        // Sized by a sample string, so the column fits prices up to that width.
        return paint.measureText("999.999");
    }

    private float getStallListNumberColumnWidth() {
        return paint.measureText("99.99万");
    }

    private float getStallListRatioColumnWidth() {
        // Fixed 24dp for the proportional bar column.
        return 24f * getResources().getDisplayMetrics().density;
    }

    /**
     * Draws one side's left panel: a large centred title, an average-per-order line at the outer
     * edge, then a grid of per-order volumes whose rows start next to the middle and stack
     * outward. Sell (2) stacks upward from the bottom of its box, buy (1) downward from the top.
     */
    private void drawSideColumn(Canvas canvas, float left, float top, float right, float bottom, float height, int type) {

        int oldColor = this.paint.getColor();
        float oldTextSize = paint.getTextSize();
        Typeface oldTypeface = paint.getTypeface();
        Style style = paint.getStyle();
        String title = type == 2 ? "卖盘" : "买盘";

        this.paint.setStyle(Style.FILL);
        // The title is drawn large and filled; size and typeface are restored right after so the
        // grid uses the base size.
        this.paint.setTextSize(60f * getResources().getDisplayMetrics().density * Theme.UI_SCALE.get());
        this.paint.setColor(Theme.T10);
        this.paint.setTypeface(Typeface.DEFAULT_BOLD);

        float w = paint.measureText(title);
        float h = paint.descent() - paint.ascent();

        // Centred horizontally; half the text height is added to the box middle to place the
        // baseline near vertical centre.
        canvas.drawText(title, left + ((right - left) - w) / 2, top + ((bottom - top) + h) / 2, this.paint);

        this.paint.setTypeface(oldTypeface);
        this.paint.setTextSize(oldTextSize);

        //绘制深度价格
        //左边边距
        final float leftMargin = 10f;
        final float rightMargin = leftMargin;
        //上下边距
        final float topMargin = 10f;
        final float bottomMargin = topMargin;

        StyledDataSource adapter = getAdapter();
        float width = 0;
        // Cell count is the side's order total capped at 32; e.g. 50 orders draw 32 cells. With no
        // orders only the title is drawn.
        long len = Math.min(32, adapter.getTimestamp(type));
        do {

            if (len <= 0) {
                break;
            }

            int row = 0;
            float priceY = type == 2 ? top + height + 10f : bottom - 10;
            float priceX = right - rightMargin;
            width = right - left;

            DataItem wrapper = this.getPaintTextWrapper();
            //绘制文字，这里的文字标记
            String label = "手/单";
            // Laid out right to left from the right margin: the unit first, then the average value
            // 4px further left.
            priceX -= paint.measureText(label);
            paint.setColor(Theme.T1);
            canvas.drawText(label, priceX, priceY, paint);

            adapter.applyValueStyle(type, wrapper);

            label = wrapper.label;
            priceX -= paint.measureText(label) + 4f;
            //设置颜色
            paint.setColor(wrapper.color);
            canvas.drawText(label, priceX, priceY, paint);

            //计算列宽
            int columnWidth = (int) (width - (leftMargin + rightMargin));
            //计算获取行高
            int rowHeight = type == 2 ? (int) (bottom - priceY - bottomMargin) : (int) (priceY - top - topMargin);
            int column = adapter.getVisibleCount();

            columnWidth /= column;
            rowHeight /= 7;

            for (int position = 0; position < len; position++) {

                // Every column-th position starts a new row at the left margin, others move one
                // column right; with 4 columns, position 5 is row 1, second column.
                int temp = position % column;

                if (temp == 0) {
                    row = (position / column);
                    priceY = type == 2 ? (bottom - bottomMargin - rowHeight * row) : (top + topMargin + row * rowHeight + height);
                    priceX = left + leftMargin;
                } else {
                    priceX += columnWidth;
                }
                adapter.applyBodyStyle(position, type, wrapper);

                float v = paint.measureText(wrapper.label);
                paint.setColor(wrapper.color);
                // Right-aligned within its column.
                canvas.drawText(wrapper.label, priceX + columnWidth - v, priceY, paint);

            }

        } while (false);

        //恢复画笔属性
        paint.setColor(oldColor);
        paint.setTextSize(oldTextSize);
        paint.setTypeface(oldTypeface);
        paint.setStyle(style);
    }

    /**
     * 绘制买单卖单等信息
     *
     * @param type 类型
     */
    private void drawSummaryRow(Canvas canvas, float left, float top, float right, float bottom, float height, int type) {

        final float padding = 10f;

        Style ps = paint.getStyle();
        int color = paint.getColor();
        // The baseline is one text height below the box top; the pieces then go left to right,
        // each moving x by its measured width: level label, price, volume with 手, order total with
        // 单.
        top += height;
        String label = type == 2 ? "卖①" : "买①";

        float x = left + padding;
        paint.setStyle(Style.FILL);
        paint.setColor(Theme.T1);
        canvas.drawText(label, x, top, paint);

        x += paint.measureText(label) + 5f;

        StyledDataSource adapter = getAdapter();
        DataItem wrapper = this.getPaintTextWrapper();
        adapter.applyTitleStyle(type, wrapper);

        paint.setColor(wrapper.color);
        label = wrapper.label;
        canvas.drawText(label, x, top, paint);
        x += paint.measureText(label) + padding;

        adapter.applyLabelStyle(type, wrapper);
        paint.setColor(wrapper.color);
        label = wrapper.label;
        canvas.drawText(label, x, top, paint);
        x += paint.measureText(label);

        paint.setColor(Theme.T1);
        label = "手";
        canvas.drawText(label, x, top, paint);
        x += paint.measureText(label) + padding;

        adapter.applyFooterStyle(type, wrapper);
        paint.setColor(wrapper.color);
        label = wrapper.label;
        canvas.drawText(label, x, top, paint);
        x += paint.measureText(label);

        paint.setColor(Theme.T1);
        label = "单";
        canvas.drawText(label, x, top, paint);

        paint.setColor(color);
        paint.setStyle(ps);
    }

    /**
     * 绘制十档
     *
     * @param type   类型
     */
    private void drawPriceRows(Canvas canvas, float left, float top, float right, float bottom, float height, int type) {

        Style oldStyle = paint.getStyle();
        StyledDataSource adapter = getAdapter();

        // cellWidth holds the row height, a tenth of the box height.
        float cellWidth = bottom - top;
        cellWidth /= 10;

        float heightSpacing = 2f;
        float priceWidth = this.getStallListPriceColumnWidth();
        float volumeWidth = this.getStallListNumberColumnWidth();
        float ratioWidth = this.getStallListRatioColumnWidth();
        // Shared maximum across both sides, so bar lengths compare between buy and sell.
        float max = adapter.getValue(type);

        float h = getResources().getDisplayMetrics().density;
        float textGap = h * 6f;
        String[] labels = type == 1 ? buyLabels : sellLabels;
        DataItem wrapper = getPaintTextWrapper();
        float startY = top + heightSpacing * h;
        //绘制开始
        paint.setStyle(Style.FILL);
        for (int position = 0; position < 10; ++position) {
            // The baseline sits textGap above the row bottom; startY then moves to that row
            // bottom, advancing one row per loop.
            float priceY = startY + (cellWidth - textGap);
            paint.setColor(Theme.T1);
            canvas.drawText(labels[position], left + 5 * h, priceY, paint); //绘制买卖一等文字，坐标偏移动态计算
            // Sell rows run from level ten at the top down to level one, so their index is
            // reversed: row 0 reads index 9.
            int p = type == 1 ? position : 9 - position;
            float priceX = right - (volumeWidth + priceWidth + ratioWidth) + 5;

            adapter.applyHighlightStyle(p, type, wrapper); //绘制价格，使用Max-width
            int color = wrapper.color;
            // Shifting right by the unused width right-aligns the price in its column.
            float diff = priceWidth - paint.measureText(wrapper.label);
            priceX = priceX + diff;
            paint.setColor(color);
            canvas.drawText(wrapper.label, priceX, priceY, paint);

            adapter.applyHeaderStyle(p, type, wrapper);
            float value = wrapper.size;

            // Undoing the shift puts volX at the volume column's left edge; adding its unused
            // width right-aligns the volume.
            float volX = priceX + (priceWidth - diff);
            volX += volumeWidth - paint.measureText(wrapper.label); //能够使有的数据右对齐
            paint.setColor(Theme.SP19);
            canvas.drawText(wrapper.label, volX, priceY, paint);

            //绘制切片
            startY = priceY + textGap;
            // The bar takes the price colour and is centred on the row's middle: its top is half a
            // row plus 5px above the row bottom, and it is 10px tall.
            paint.setColor(color);
            float y = startY - (cellWidth + 10) / 2f;
            float chipH = 10f;
            // Length is volume over the shared maximum times the column less 8px; e.g. 300 of 1200
            // in a 48px column gives 10px, drawn leftward from the right edge.
            float chipW = (ratioWidth - 8) * (value / max);
            canvas.drawRect(right - chipW - 1, y, right - 1, y + chipH, paint);

        }

        paint.setStyle(oldStyle);
    }

    /**
     * Does nothing; all positions are computed while drawing.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void drawContent(Canvas canvas) {

        //如果适配器为空或无数据，直接不进行任何绘制
        StyledDataSource adapter = this.getAdapter();
        if (adapter == null){
            return;
        }
        if (adapter.getDataCount() <= 0){
            return;
        }

        // One pixel is taken off so that the right and bottom frame lines fall inside the view.
        int measuredWidth = this.getMeasuredWidth() - 1;
        int measuredHeight = this.getMeasuredHeight() - 1;

        //计算中间分割点 左右分割分割线
        float absH = (measuredHeight + 1) / 2;
        float absW = measuredWidth;
        float x = absW - (getStallListNumberColumnWidth() + getStallListPriceColumnWidth() + getStallListRatioColumnWidth());
        float w2 = x - getStallListLabelColumnWidth();

        float res = paint.descent() - paint.ascent();
        // The two summary rows take 1.4 text heights on each side of the middle; y1 and y2 bound
        // that band and split the left panel into sell grid, summaries and buy grid.
        float extra = 1.4f * res;
        float y1 = absH - extra;
        float y2 = absH + extra;

        //绘制线
        paint.setColor(Theme.L2);

        canvas.drawLines(new float[]{
                0, 0, 0, measuredHeight,
                0, 0, absW, 0,
                absW, 0, absW, measuredHeight,
                0, measuredHeight, absW, measuredHeight, //最外面的四条边

                x, 0, x, measuredHeight, //中间两列分割线
                w2, 0, w2, measuredHeight,

                0, y1, w2, y1, //绘制中间分割线
                0, y2, w2, y2,

        }, paint);

        //绘制买卖盘之间的分割线
        int oldColor = paint.getColor();
        paint.setColor(Theme.T3);
        canvas.drawLine(0, absH, absW, absH, paint);
        paint.setColor(oldColor);

        //绘制十档的数据
        this.drawPriceRows(canvas, w2, 0, absW,  absH, res, 2);
        this.drawPriceRows(canvas, w2, absH, absW,  measuredHeight, res, 1);
        //绘制左侧列信息
        this.drawSideColumn(canvas, 0, 0, w2, y1, res, 2);
        this.drawSideColumn(canvas, 0, y2, w2, measuredHeight, res, 1);

        this.drawSummaryRow(canvas, 0, y1, w2, absH, res, 2);
        this.drawSummaryRow(canvas, 0, absH, w2, y2, res, 1);
    }

    /**
     * 设置买卖档位数据
     */
    public void setMarketData(Goods mGoods, MarketData[] bData, MarketData[] sData) {
        // The own adapter is created on first use and shared with setUpdateByMatrix, so level data
        // and matrix data can arrive in either order.
        if (ownAdapter == null) {
            ownAdapter = new TenChartAdapter(getContext());
        }
        ownAdapter.setGoods(mGoods);

        // null becomes an empty array, so the chart shows placeholders instead of the previous
        // levels.
        if (bData != null){
            ownAdapter.buyData = bData;
        }else{
            ownAdapter.buyData = new MarketData[0];
        }

        if (sData != null){
            ownAdapter.sellData = sData;
        }else{
            ownAdapter.sellData = new MarketData[0];
        }

        // Switching adapters also invalidates, so each data update triggers a redraw.
        setUseOwnAdapter(true);
    }

    public void setUpdateByMatrix(DataTen ten) {
        //逐笔数据解析
        if (ten == null) return;
        if (ownAdapter == null) {
            ownAdapter = new TenChartAdapter(getContext());
        }

        MatrixData[] data = ten.orders;
        // With no orders the previous totals and matrix stay, and no redraw is requested.
        if (data == null || data.length <= 0){
            return;
        }

        long buyTotal = 0;
        long sellTotal = 0;

        // Each total comes from the last entry with that direction; other directions are ignored,
        // and a side with no entry gets 0.
        for (int position = 0; position < data.length; position++) {
            if (data[position].tradeDirection == 1){
                buyTotal = data[position].totalOrderNum;
            }else if(data[position].tradeDirection == 2){
                sellTotal = data[position].totalOrderNum;
            }
        }

        ownAdapter.buyTotal = buyTotal;
        ownAdapter.sellTotal = sellTotal;
        ownAdapter.tenData = ten;

        setUseOwnAdapter(true);
    }

    @Override
    public StyledDataSource getAdapter() {
        return useOwnAdapter ? ownAdapter : baseAdapter;
    }

    @Override
    public void setAdapter(StyledDataSource kChartsAdapter) {
        // The external adapter is kept for later, but the next data setter switches back to the
        // own adapter.
        this.baseAdapter = kChartsAdapter;
        setUseOwnAdapter(false);
    }

    private void setUseOwnAdapter(boolean useOwnAdapter) {
        this.useOwnAdapter = useOwnAdapter;
        this.invalidate();
    }
}
