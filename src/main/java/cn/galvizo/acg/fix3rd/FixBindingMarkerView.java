package cn.galvizo.acg.fix3rd;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.databinding.f_2;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.d_2;
import com.github.mikephil.charting.data.Entry;

import d.f.a.a.h.e_2;

import java.lang.ref.WeakReference;

/**
 * Chart marker whose content is a data-binding layout; the marker is kept inside the chart bounds.
 */
public class FixBindingMarkerView extends RelativeLayout implements d_2 {

    /**
     * Weak reference, so the marker does not keep the chart alive. Once the chart is collected,
     * only the 0 edges are clamped.
     */
    private WeakReference<Chart> chartRef;
    private e_2 offset = new e_2();
    private e_2 tempOffset = new e_2();

    public FixBindingMarkerView(Context context, int layoutResource) {
        super(context);

        setupLayoutResource(layoutResource);
    }

    @Override
    public void a(Entry e, d.f.a.a.d.d_2 highlight) {
        // Measures and lays out at natural size before drawing, because getClampedOffset relies on
        // getWidth() and getHeight().
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        ((ViewDataBinding) getbinding()).n();
    }

    @Override
    public void b(Canvas canvas, float posX, float posY) {
        e_2 offset = getClampedOffset(posX, posY);

        // Save and restore keep the translate from leaking into later drawing on the same canvas.
        int saveId = canvas.save();
        canvas.translate(posX + offset.e, posY + offset.f);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    /**
     * Returns the shared tempOffset, which the next call overwrites. The configured offset itself
     * is never changed.
     */
    public e_2 getClampedOffset(float posX, float posY) {

        e_2 offset = getOffset();
        tempOffset.e = offset.e;
        tempOffset.f = offset.f;

        Chart mChart = getChartView();

        float width = getWidth();
        float height = getHeight();

        // The left and top edges are checked first and win. Example: chart width 300, posX 280,
        // width 50, offset 0 gives 330 > 300, so the offset becomes -30. posX 10 with offset -30
        // becomes -10.
        if (posX + tempOffset.e < 0) {
            tempOffset.e = -posX;
        } else if (mChart != null && posX + width + tempOffset.e > mChart.getWidth()) {
            tempOffset.e = mChart.getWidth() - posX - width;
        }

        if (posY + tempOffset.f < 0) {
            tempOffset.f = -posY;
        } else if (mChart != null && posY + height + tempOffset.f > mChart.getHeight()) {
            tempOffset.f = mChart.getHeight() - posY - height;
        }

        return tempOffset;
    }

    public Chart getChartView() {
        return chartRef == null ? null : chartRef.get();
    }

    public e_2 getOffset() {
        return offset;
    }

    public <T extends ViewDataBinding> T getbinding() {
        // Relies on child 0 being the root inflated by setupLayoutResource. A second inflation
        // adds a later child, which is ignored here.
        return f_2.f(getChildAt(0));
    }

    public void setChartView(Chart chart) {
        this.chartRef = new WeakReference<Chart>(chart);
    }

    public void setOffset(e_2 offset) {
        // null is replaced by a fresh instance, so getOffset() never returns null.
        this.offset = offset;

        if (this.offset == null) {
            this.offset = new e_2();
        }
    }

    /**
     * Inflates the given data-binding layout as the content of this marker.
     *
     * @param layoutResource the layout resource id
     */
    public void setupLayoutResource(int layoutResource) {

        // Attaches to this layout, which makes the inflated root child 0.
        ViewDataBinding binding = f_2.h(LayoutInflater.from(getContext()), layoutResource, this, true);

        View inflated = binding.w();
        inflated.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
        binding.n();
    }

}
