/*
 * Abstract binding for the pop_quote_sub_inds layout, holding a bubble frame and a
 * QuoteSubIndsRecyclerview list plus bindable tabIndex and position ints. Callers get an instance
 * through inflateView, which delegates to inflateWithBindingComponent with the default component;
 * a concrete subclass must implement the two setters.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import cn.galvizo.level2.kanalysis.util.QuoteSubIndsRecyclerview;
import cn.galvizo.pf.R;

import com.cpiz.android.bubbleview.BubbleFrameLayout;

/**
 * 股票详情 切换附图用的bubble
 */
public abstract class PopQuoteSubIndsBinding extends ViewDataBinding {

    @NonNull
    public final BubbleFrameLayout bubbleView;
    @NonNull
    public final QuoteSubIndsRecyclerview indsList;

    @Bindable
    protected int tabIndex;

    @Bindable
    protected int position;

    protected PopQuoteSubIndsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BubbleFrameLayout bubbleView
            , QuoteSubIndsRecyclerview indsList) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.bubbleView = bubbleView;
        this.indsList = indsList;
    }

    @NonNull
    public static PopQuoteSubIndsBinding inflateView(@NonNull LayoutInflater inflater) {
        // getDefaultComponent returns whatever component was set globally with
        // DataBindingUtil.setDefaultComponent, which may be null.
        return inflateWithBindingComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopQuoteSubIndsBinding inflateWithBindingComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating with a null parent and attachToParent false gives a detached root, so the
        // caller must add getRoot() to a parent or window itself.
        return (PopQuoteSubIndsBinding)
                android.databinding.DataBindingUtil.inflate(inflater, R.layout.pop_quote_sub_inds, null, false, (android.databinding.DataBindingComponent) component);
    }

    public abstract void setTabIndex(int tabIndex);

    public abstract void setPosition(int position);
}
