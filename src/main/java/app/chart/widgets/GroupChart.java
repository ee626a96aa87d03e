/*
 * Plots one session's price curve with hot-stock labels on top. onAttach builds the trend line and
 * the label renderer. loadData then reads the session, fills a time-to-point index and sets a
 * price range centred on the base price. setHotItems resolves label items through that index
 * before handing them to the label renderer. onDraw draws the series and then a dot at the
 * session's last point, and touches go to each series in turn.
 */
package app.chart.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;

import app.chart.ChartViewport;
import chart.layer.ChartLayer;
import chart.render.ChartRenderer;
import chart.render.LineSeries;
import cn.galvizo.utils.DpUtil;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;
import data.GoodsCache;
import data.IndicatorValues;
import data.IndicatorValues.IndicatorType;

import java.util.ArrayList;
import java.util.List;

public class GroupChart extends ChartLayer {
    float[] lastPoint = new float[2];
    private LineSeries trendLine;
    private HotLabels hotLabels;
    private float[] priceRange = new float[2];
    private List<HotLabels.HotLabelItem> hotItems;
    private boolean useGradient = true;
    /**
     * Maps a session TIME value to {point index, price}; a repeated time keeps only the later
     * point.
     */
    private SparseArray<Object[]> indexByTime = new SparseArray<>();

    public GroupChart(Context context) {
        super(context);
    }


    private void drawLastPointDot(Canvas canvas) {
        Matrix m = series.get(0).matrix;
        float[] sp = ChartViewport.mapPoint(m, lastPoint[0], lastPoint[1]);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFF0B875);
        canvas.drawCircle(sp[0], sp[1], 3.5f, paint);
    }

    public void updateLabelSize() {
        hotLabels.setTextSize(DpUtil.dpToPx(context, 10f) * Theme.UI_SCALE.getScale());
    }

    /**
     * The line color is always reset, but the three-stop fill and its shader are rebuilt only when
     * useGradient is true. So setUseGradient must come before initViews or be followed by another
     * call here.
     */
    public void applyGradient() {
        if (trendLine == null) return;
        trendLine.lineColor = Theme.L9;
        if (useGradient) {
            if (Theme.style == 1) {
                trendLine.colors = new int[]{
                        ColorUtils.formatColor(70, Theme.B14),
                        ColorUtils.formatColor(40, Theme.B14),
                        ColorUtils.formatColor(20, Theme.B14),
                };
            } else {
                trendLine.colors = new int[]{
                        ColorUtils.formatColor(70, Theme.B14),
                        ColorUtils.formatColor(40, Theme.B14),
                        ColorUtils.formatColor(20, Theme.B14),
                };
            }
            trendLine.positions = new float[]{0.0f, 0.55f, 0.75f};
            trendLine.resetShader();
        }
    }

    /**
     * Needs initViews to have run first, since it writes into trendLine and hotLabels.
     */
    public void loadData(int goodsId) {
        // lastPoint is set at the session's last point, at index 239 at most.
        model.setOffset(240);

        // 读取基准价
        String sClose = GoodsCache.getGoodsDetail(goodsId).getValue(106);
        if (TextUtils.isEmpty(sClose)) return;

        float yc = Float.valueOf(sClose) / 10000;

        List<IndicatorValues> datalist = GoodsCache.getSessionList(goodsId);
        List<Float> items = new ArrayList<>();
        indexByTime.clear();

        float max = 0;

        for (int i = 0; i < datalist.size(); i++) {
            IndicatorValues data = datalist.get(i);
            // A null entry stops the load midway, leaving the time index partly filled and the
            // range and series items from the previous load.
            if (data == null) return;
            float p = data.getValue(IndicatorType.PRICE) / 10000;
            indexByTime.put((int) data.getValue(IndicatorType.TIME), new Object[]{i, p});

            // max is the largest distance of any price from the base, so the range is symmetric: a
            // base of 10 with prices 9.8 to 10.3 gives 9.7 to 10.3.
            max = Math.max(Math.abs(p - yc), max);

            items.add(p);

            if (i == Math.min(datalist.size(), model.getOffset()) - 1) {
                // 最后一个点
                lastPoint[0] = model.scale(i);
                lastPoint[1] = model.negateValue(p);
            }
        }

        // Prices all equal to the base, or an empty session, would give a zero-height range, so a
        // 5% band is used: 9.5 to 10.5 for a base of 10.
        if (max == 0) {
            max = yc * 0.05f;
        }

        priceRange[0] = yc - max;
        priceRange[1] = yc + max;

        trendLine.items = items;
        hotLabels.prices = items;

        // Resolves the previously saved labels again against the newly built time index.
        setHotItems(hotItems);
    }

    public void setHotItems(List<HotLabels.HotLabelItem> data) {
        // An empty list leaves both the saved items and the labels already shown untouched.
        if (ArrayUtils.isEmptyList(data)) {
            syncCount();
            return;
        }

        this.hotItems = data;

        // 重新计算
        List<HotLabels.HotLabelItem> items = new ArrayList<>();
        for (HotLabels.HotLabelItem hli : data) {
            Object[] item = indexByTime.get(hli.timeKey);
            // Labels whose time is absent from the session are dropped; matching items are changed
            // in place with their point index and price.
            if (item == null) continue;

            hli.pointIndex = (int) item[0];
            hli.price = (float) item[1];
            items.add(hli);
        }

        hotLabels.items = items;
        hotLabels.setRange(priceRange);

        syncCount();
    }

    public void initViews() {
        trendLine = new LineSeries(context);
        trendLine.lineWidth = DpUtil.dpToPx(context, 1f);
        trendLine.setTitle("groupfs");
        applyGradient();
        addSeries(trendLine);

        hotLabels = new HotLabels(context);
        hotLabels.setTitle("groupfs");
        addSeries(hotLabels);

        trendLine.setRange(priceRange);
        hotLabels.setRange(priceRange);

        updateLabelSize();
    }

    public void clearItems() {
        if (hotLabels != null) {
            hotLabels.items.clear();
        }
        hotItems = null;
    }

    public void setUseGradient(boolean useGradient) {
        this.useGradient = useGradient;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        initViews();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (ArrayUtils.isEmptyList(series)) return;

        super.onDraw(canvas);

        // Drawn after the series so the dot sits on top; the point is mapped through the first
        // series' matrix.
        drawLastPointDot(canvas);
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        // The first series that takes the event ends dispatch, so the label renderer can claim
        // taps on its boxes.
        for (ChartRenderer renderer : series) {
            if (renderer.onTouch(event))
                return true;
        }

        return super.onTouch(event);
    }
}
