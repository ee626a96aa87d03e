/*
 * Lays out and draws a group of series renderers against a shared viewport model. Each draw runs
 * refresh, which runs at most once per 5 ms. It resets each series' model range, widens it from
 * that series' computeRange and fits each renderer's matrix to the current area. Scroll and zoom
 * calls change the model and set a mode that decides whether the next layout narrows the area by
 * the scroll state; onDraw puts it back to 0.
 */
package chart.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.List;

import app.chart.ChartViewport;
import chart.render.ChartRenderer;

public class ChartLayer extends ChartComponent {
    private boolean padEnd;


    public interface ModelListener {
        void onModelUpdated(ChartViewport model);
    }

    public interface PreDrawListener {
        void onPreDraw();
    }

    private ModelListener listener;
    private PreDrawListener preDrawListener;
    private int mode = 0;
    long lastUpdate;

    public ChartLayer(Context context) {
        super(context);
    }

    private void layoutSeries() {
        RectF r = new RectF(bounds);
        if (mode == 1) {
            // scrolling
           r = computeInnerBounds();
        }
        // With no scroll and padEnd set, one item's width stays free at the right edge: unitSize
        // 10 at zoom 2 leaves 20 px.
        if (model.scrollDelta == 0 && padEnd) {
            r.right = bounds.right - model.unitSize * model.getZoom();
        }
        for (ChartRenderer s : series) {
            s.updateMatrices(r);
        }
    }

    private RectF computeInnerBounds() {
        RectF r = new RectF(bounds);
        // Example: bounds 0–1000, minScroll -200 and scrollDelta -300 move the left edge to 100; a
        // scrollDelta of 50 moves the right edge to 950.
        if (model.scrollDelta < model.minScroll) {
            r.left += (model.minScroll - model.scrollDelta);
        }
        if (model.scrollDelta > 0) {
            r.right -= model.scrollDelta;
        }
        return r;
    }

    private void syncBounds() {
        for (ChartRenderer s : series) {
            // Reset before refresh widens them, so each range reflects only the current pass's
            // data.
            if (s.isNeedsRange()) model.resetRange(s.getRangeKey());
        }
    }

    public ChartLayer setListener(ModelListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public List<ChartRenderer> getSeries() {
        return series;
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (model.getItemCount() == 0) return;
        refresh();

        if (preDrawListener != null) preDrawListener.onPreDraw();
        for (ChartRenderer s : series) {
            if (!s.isClipToBounds())
                continue;
            s.draw(canvas);
        }
        mode = 0;
    }

    @Override
    public void applyBounds(RectF bounds) {
        super.applyBounds(bounds);
        // Needs the model set first; the start offset follows the new width before series are laid
        // out.
        model.setStartOffset(bounds.width());
        model.applyStartOffset();
        layoutSeries();
    }

    public void refresh() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastUpdate < 5) return;
        lastUpdate = currentTime;
        syncBounds();
        for (ChartRenderer s : series) {
            if (s.items.size() == 0) {
                s.onReset();
                continue;
            }
            s.bounds = bounds;
            float[] range = s.computeRange();
            if (s.isNeedsRange()) {
                model.expandRange(s.getRangeKey(), range);
            }
            // Called once per non-empty series in each refresh pass.
            if (listener != null) {
                listener.onModelUpdated(model);
            }
        }
        layoutSeries();
    }

    public ChartLayer setPadEnd(boolean padEnd) {
        this.padEnd = padEnd;
        return this;
    }

    public void setScaleFactor(float s) {
        mode = 2;
        model.setZoom(s);
        model.applyStartOffset();
    }

    public void setScrollPosition(int pos) {
        mode = 1;
        model.scrollBy(pos);
    }


}
