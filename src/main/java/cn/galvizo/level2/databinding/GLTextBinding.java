/*
 * Abstract binding base for two TextViews, with bindable position, GlGroupColumn3 item and
 * DataProvider state left for subclasses to bind; it declares no setters.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.quote.vm.GLViewModel;

public abstract class GLTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @Bindable
    protected int position;
    @Bindable
    protected GLViewModel.GlGroupColumn3 item;
    @Bindable
    protected DataProvider state;

    /**
     * The first TextView becomes primaryText and the second secondaryText; both share a type, so
     * swapped arguments still compile.
     */
    protected GLTextBinding(Object o, View v, int i, TextView textView, TextView textView2) {
        super((android.databinding.DataBindingComponent) o, v, i);
        this.primaryText = textView;
        this.secondaryText = textView2;
    }
}
