/*
 * Abstract base of the data binding for a quote subtitle row: two image views, a container, a
 * QuoteSubTitleBar and a subtitle text are kept as final fields, and a bindable checked state is
 * set through the abstract setChecked.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class QuoteSubTitleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageSecond;
    @NonNull
    public final LinearLayout layoutContainer;
    @NonNull
    public final cn.galvizo.level2.quote.view.QuoteSubTitleBar subTitleBar;
    @NonNull
    public final TextView textSubTitle;
    /**
     * A boxed Boolean, so it may be null as well as true or false; setChecked accepts null too.
     */
    @Bindable
    protected Boolean mChecked;

    /**
     * Views are assigned in argument order; the two ImageView arguments share a type, so their
     * order decides which is first.
     */
    protected QuoteSubTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageFirst, ImageView imageSecond, LinearLayout layoutContainer
        , cn.galvizo.level2.quote.view.QuoteSubTitleBar subTitleBar, TextView textSubTitle
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.layoutContainer = layoutContainer;
        this.subTitleBar = subTitleBar;
        this.textSubTitle = textSubTitle;
    }
    public abstract void setChecked(@Nullable Boolean Checked);
}
