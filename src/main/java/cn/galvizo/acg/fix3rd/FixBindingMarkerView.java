/*
 * Shows a data-binding layout as an MPAndroidChart marker. The constructor inflates the layout as
 * this view's child. refreshContent applies pending bindings and sizes the view, and draw then
 * translates the canvas to the point plus an offset clamped to the chart's bounds. Right and
 * bottom clamping happens only after setChartView has supplied a chart that is still reachable.
 */
package cn.galvizo.acg.fix3rd;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

/**
 * Chart marker whose content is a data-binding layout; the marker is kept inside the chart bounds.
 */
public class FixBindingMarkerView extends RelativeLayout implements IMarker {

    /**
     * Held weakly, so the marker does not keep the chart reachable; when it is unset or cleared,
     * only the left and top edges are clamped.
     */
    private WeakReference<Chart> chartRef;
    private MPPointF offset = new MPPointF();
    /**
     * The same object is reused for every clamped result, so a value returned by
     * getOffsetForDrawingAtPoint changes on the next call.
     */
    private MPPointF tempOffset = new MPPointF();

    public FixBindingMarkerView(Context context, int layoutResource) {
        super(context);

        setupLayoutResource(layoutResource);
    }

    @Override
    public void refreshContent(Entry e, com.github.mikephil.charting.highlight.Highlight highlight) {
        // Binds the pending content first, then measures and lays out at its natural size before drawing,
        // because getOffsetForDrawingAtPoint relies on getWidth() and getHeight().
        ((ViewDataBinding) getbinding()).executePendingBindings();
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // This local shadows the field and holds the clamped copy, not the configured offset.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);

        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        // Calls View.draw(Canvas), which renders the already laid-out content at the translated
        // origin.
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        MPPointF offset = getOffset();
        tempOffset.x = offset.x;
        tempOffset.y = offset.y;

        Chart mChart = getChartView();

        float width = getWidth();
        float height = getHeight();

        // Example: posX = 10 and offset.x = -50 give -40, so tempOffset.x becomes -10 and the
        // marker starts at 0. On the right, posX = 350, width 100 and chart width 400 give 400 -
        // 350 - 100 = -50.
        if (posX + tempOffset.x < 0) {
            tempOffset.x = -posX;
        } else if (mChart != null && posX + width + tempOffset.x > mChart.getWidth()) {
            tempOffset.x = mChart.getWidth() - posX - width;
        }

        if (posY + tempOffset.y < 0) {
            tempOffset.y = -posY;
        } else if (mChart != null && posY + height + tempOffset.y > mChart.getHeight()) {
            tempOffset.y = mChart.getHeight() - posY - height;
        }

        return tempOffset;
    }

    public Chart getChartView() {
        return chartRef == null ? null : chartRef.get();
    }

    public MPPointF getOffset() {
        return offset;
    }

    public <T extends ViewDataBinding> T getbinding() {
        // Reads the binding of child 0, the root inflated by setupLayoutResource; the type T is
        // chosen by the caller and is not checked.
        return DataBindingUtil.getBinding(getChildAt(0));
    }

    public void setChartView(Chart chart) {
        this.chartRef = new WeakReference<Chart>(chart);
    }

    public void setOffset(MPPointF offset) {
        this.offset = offset;

        if (this.offset == null) {
            this.offset = new MPPointF();
        }
    }

    /**
     * Inflates the given data-binding layout as the content of this marker.
     *
     * @param layoutResource the layout resource id
     */
    public void setupLayoutResource(int layoutResource) {

        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), layoutResource, this, true);

        View inflated = binding.getRoot();
        inflated.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
        binding.executePendingBindings();
    }

}
