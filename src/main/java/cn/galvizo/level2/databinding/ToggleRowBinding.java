/*
 * Binds a toggle row rooted at a RelativeLayout to a subtitle string, an enabled flag and an
 * observable title, each through its own abstract setter.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class ToggleRowBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout root;

    @Bindable
    protected String mSubtitle;
    /**
     * Primitive flag that reads false until setEnabled(true) is called.
     */
    @Bindable
    protected boolean mEnabled;
    /**
     * The title is an ObservableField holder, kept apart from the plain String subtitle. setObservableTitle
     * replaces the holder and accepts null.
     */
    @Bindable
    protected ObservableField<String> mObservableTitle;

    protected ToggleRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               RelativeLayout root) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

    /**
     * A plain String is immutable, so changing the subtitle always takes another setSubtitle call,
     * unlike the title held in an ObservableField.
     */
    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setEnabled(boolean enabled);

    public abstract void setObservableTitle(@Nullable ObservableField<String> observableTitle);
}
