/*
 * Abstract binding base with no view fields, holding a checked flag, a list of Integer ids and an
 * OnColorSelectedListener, each set through an abstract setter.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.List;

public abstract class IntListBinding extends ViewDataBinding {

    @Bindable
    protected boolean checked;
    @Bindable
    protected List<Integer> selectedIds;
    @Bindable
    protected cn.galvizo.level2.kanalysis.ColorPickerPopup.OnColorSelectedListener typeItem;

    /**
     * No views to store; the constructor only forwards its arguments, casting o to
     * DataBindingComponent.
     */
    protected IntListBinding(Object o, View v, int i) {
        super((android.databinding.DataBindingComponent) o, v, i);
    }

    public abstract void setSelectedIds(@Nullable List<Integer> list);

    public abstract void setChecked(boolean checked);

    public abstract void setTypeItem(@Nullable cn.galvizo.level2.kanalysis.ColorPickerPopup.OnColorSelectedListener onColorSelectedListener);
}
