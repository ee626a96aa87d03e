/*
 * Holds a row made of a name TextView and a divider View. Its bindable inputs are a ZxgPlaceholder
 * and an int position; unlike most rows here, it has no DataProvider field.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.intelligent.item.ZxgPlaceholder;

public abstract class PersonItemBinding extends ViewDataBinding {
    @Bindable
    protected ZxgPlaceholder mPersonData;
    /**
     * mPersonIndex is a primitive int, so it reads 0 until it is set.
     */
    @Bindable
    protected int mPersonIndex;
    @NonNull
    public final TextView personName;
    @NonNull
    public final View personDivider;

    /**
     * Both views are stored once; because the fields are final, neither can be replaced after
     * construction.
     */
    protected PersonItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView personName, View personDivider) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.personName = personName;
        this.personDivider = personDivider;
    }
}
