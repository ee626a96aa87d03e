/*
 * Exposes a divider and a text view, plus five bindable values: title, enabled, text colour, icon
 * resource and background colour. Each value has an abstract setter for a concrete subclass to
 * implement.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class ViewTextBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final TextView textView;

    /**
     * Null until setTitle is called, and setTitle may itself pass null.
     */
    @Bindable
    protected String title;
    /**
     * Starts false, so until setEnabled(true) runs, any binding on this value sees the disabled
     * state.
     */
    @Bindable
    protected boolean enabled;
    @Bindable
    protected int textColor;
    @Bindable
    protected int iconRes;
    @Bindable
    protected int bgColor;

    protected ViewTextBinding(Object bindingComponent, View root, int localFieldCount, View divider, TextView textView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.textView = textView;
    }

    /**
     * The int setters all take raw ints, so passing an icon resource id to setTextColor or
     * setBgColor compiles. For example, setBgColor(iconRes) would treat the id as a colour.
     */
    public abstract void setTextColor(int textColor);

    public abstract void setTitle(@Nullable String title);

    public abstract void setEnabled(boolean enabled);

    public abstract void setIconRes(int iconRes);

    public abstract void setBgColor(int bgColor);
}
