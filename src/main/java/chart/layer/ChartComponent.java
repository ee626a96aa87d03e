/*
 * Base for drawable chart parts: holds pixel bounds, one Paint, the model and a list of series
 * renderers, and draws through render, which skips hidden components and wraps the subclass's
 * onDraw in canvas save/restore. The model must be set before addSeries, which hands the model to
 * the renderer and recomputes the model's item count from all series.
 */
package chart.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.LinkedList;
import java.util.List;

import app.chart.ChartViewport;
import chart.render.ChartRenderer;

public abstract class ChartComponent {
    protected RectF bounds;
    protected ChartViewport model;
    protected Paint paint;
    protected List<ChartRenderer> series;
    protected String title;
    private boolean visible;
    protected int zOrder;

    protected Context context;

    public ChartComponent(Context context) {
        bounds = new RectF();
        series = new LinkedList<>();
        zOrder = -1;
        this.context = context;
        paint = new Paint();
        visible = true;
    }

    public void addSeries(ChartRenderer series) {
        this.series.add(series);
        // The renderer gets the model set at this moment; a later setModel does not reach series
        // already added.
        series.viewport = model;
        syncCount();
    }


    public void addAllSeries(List<? extends ChartRenderer> series) {
        for (ChartRenderer s : series)
            addSeries(s);
    }

    public void onAttach() {

    }

    public void render(Canvas canvas) {
        if (!visible) return;
        // save/restore keeps clips or transforms made in onDraw from reaching the next component
        // drawn on this canvas.
        canvas.save();
        onDraw(canvas);
        canvas.restore();
    }

    public RectF getBounds() {
        return bounds;
    }

    public ChartViewport getModel() {
        return model;
    }

    public List<ChartRenderer> getSeries() {
        return series;
    }


    protected abstract void onDraw(Canvas canvas);

    public String getTitle() {
        return title;
    }

    public int getZOrder() {
        return zOrder;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * The longest series wins: series of 30 and 45 items give a count of 45, and no series gives
     * 0.
     */
    public void syncCount() {
        int count = 0, c;
        for (int i = 0; i < series.size(); i++) {
            c = series.get(i).items.size();
            count = Math.max(c, count);
        }
        model.setItemCount(count);
    }

    public boolean onTouch(MotionEvent event) {
        return false;
    }

    public void setBounds(float left, float top, float right, float bottom) {
        bounds.left = left;
        bounds.top = top;
        bounds.right = right;
        bounds.bottom = bottom;
        applyBounds(bounds);
    }

    public void applyBounds(RectF bounds) {
        // Keeps the caller's rect itself, so a rect passed here directly stays shared with the
        // caller.
        this.bounds = bounds;
    }

    public void setModel(ChartViewport model) {
        this.model = model;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;

    }

    public void setZOrder(int z) {
        zOrder = z;
    }
}
