/*
 * Holds the item's views and bindable values for a subclass that fills these fields and renders
 * them. The subclass passes its views through the constructor and sets the bindable fields through
 * its setters.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.intelligent.item.XingTaiItemViewModel;

/**
 * Image row with title, number and period texts. viewModel and dataProvider stay null and position
 * stays 0 until they are bound.
 */
public abstract class XtxgiteminnerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView periodText;
    /**
     * The subclass setter for this field marks it dirty and requests a rebind. Its setters for
     * position and dataProvider only store the value.
     */
    @Bindable
    protected XingTaiItemViewModel viewModel;
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider dataProvider;

    /**
     * All three TextViews share a type, so only the argument order decides which one is title,
     * number or period. localFieldCount is the number of observable slots the subclass registers.
     */
    protected XtxgiteminnerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView titleText,
                                TextView numberText, TextView periodText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.numberText = numberText;
        this.periodText = periodText;
    }
}
