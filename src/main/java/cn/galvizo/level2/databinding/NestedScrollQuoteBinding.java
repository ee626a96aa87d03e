/*
 * Abstract binding base for a layout with an ImageView, a NestedScrollView, three LinearLayouts
 * and four value TextViews, bound to a ShidangVisibility model. The constructor forwards
 * component, root and local-field count to ViewDataBinding and stores the nine views by parameter
 * position. setViewModel is abstract, so the concrete subclass decides how a new model reaches the
 * views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.quote.vm.ShidangVisibility;

public abstract class NestedScrollQuoteBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView valueOne;

    @NonNull
    public final TextView valueTwo;

    @NonNull
    public final TextView valueThree;

    @NonNull
    public final TextView valueFour;

    /**
     * Protected and bindable. It is written only through a subclass's setViewModel, since no
     * concrete setter exists in this class.
     */
    @Bindable
    protected ShidangVisibility viewModel;

    /**
     * The three LinearLayouts share one type, as do the four TextViews, so the compiler cannot
     * catch swapped arguments among them.
     */
    protected NestedScrollQuoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconView, LinearLayout headerLayout, LinearLayout contentLayout,
            LinearLayout footerLayout, NestedScrollView scrollView, TextView valueOne,
            TextView valueTwo, TextView valueThree, TextView valueFour) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
    }

    public abstract void setViewModel(@Nullable ShidangVisibility viewModel);
}
