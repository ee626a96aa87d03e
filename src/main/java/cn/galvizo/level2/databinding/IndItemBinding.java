/*
 * Item binding with no view fields, only three bindable values: a selected flag, an index and an
 * OnSizeSelectedListener stored as mIndItem. Each value is written through its own abstract
 * setter.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.kanalysis.TextSizePopup.OnSizeSelectedListener;

public abstract class IndItemBinding extends ViewDataBinding {
    @Bindable
    protected boolean mSelected;
    @Bindable
    protected OnSizeSelectedListener mIndItem;
    @Bindable
    protected int mIndex;

    protected IndItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }

    /**
     * Index and selection are primitives, so unlike setIndItem they cannot be cleared with null.
     * Before any call they hold 0 and false.
     */
    public abstract void setIndex(int index);

    public abstract void setSelected(boolean selected);

    public abstract void setIndItem(@Nullable OnSizeSelectedListener indItem);
}
