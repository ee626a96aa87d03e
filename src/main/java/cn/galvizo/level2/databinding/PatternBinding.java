/*
 * Holds, for a data-binding layout, a final reference to its one text view and a protected,
 * bindable view model slot; the constructor passes the binding component, root view and field
 * count to ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.patterneredgedtool.vm.FirstBoardStatNote;

public abstract class PatternBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    @Bindable
    protected FirstBoardStatNote viewModel;

    protected PatternBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

}
