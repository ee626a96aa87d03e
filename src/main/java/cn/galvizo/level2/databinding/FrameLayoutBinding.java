/*
 * Abstract binding base holding two FrameLayouts and a TextView from a subclass, plus a bindable
 * IndicatorItem that subclasses accept through setData.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class FrameLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout bottomFrame;

    @Bindable
    protected cn.galvizo.level2.kanalysis.IndicatorItem data;

    /**
     * Assignment follows parameter order, so the first FrameLayout becomes topFrame and the second
     * bottomFrame; swapped arguments would swap them silently.
     */
    protected FrameLayoutBinding(Object o, View v, int i, FrameLayout frameLayout, TextView textView, FrameLayout frameLayout2) {
        super((android.databinding.DataBindingComponent) o, v, i);
        this.topFrame = frameLayout;
        this.titleText = textView;
        this.bottomFrame = frameLayout2;
    }

    /**
     * Abstract, so each concrete subclass chooses what a new or null item updates.
     */
    public abstract void setData(@Nullable cn.galvizo.level2.kanalysis.IndicatorItem data);
}
