/*
 * Binding for one checkable option row. It holds a single CheckedTextView and three bindable
 * variables: the selected position, a DataProvider item and a ConditionItem option.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckedTextView;

import app.binding.DataProvider;
import cn.galvizo.level2.analysisresearchfivestars.viewmodel.ConditionItem;

public abstract class CheckedItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckedTextView checkedText;
    /**
     * Defaults to 0 until set, the same value as the first position. An unset binding therefore
     * cannot be told apart from one whose selection is 0.
     */
    @Bindable
    protected int selectedPosition;
    @Bindable
    protected DataProvider item;
    @Bindable
    protected ConditionItem option;

    protected CheckedItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckedTextView checkedText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.checkedText = checkedText;
    }
}
