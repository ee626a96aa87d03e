/*
 * Holds a single TextView, with bindable inputs for an int position, a DataProvider and a
 * Histogram value.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.news.pojo.Histogram;

public abstract class HistogramBinding extends ViewDataBinding {
    /**
     * mHistogramIndex defaults to 0 because it is a primitive int, so a row that is never assigned
     * an index looks the same as the first row.
     */
    @Bindable
    protected int mHistogramIndex;
    @Bindable
    protected DataProvider mHistogramState;
    @Bindable
    protected Histogram mHistogramData;

    @NonNull
    public final TextView histogramText;

    protected HistogramBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView histogramText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.histogramText = histogramText;
    }
}
