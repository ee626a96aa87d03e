/*
 * Holds the views of one list row, a LinearLayout container and two plain View lines, together
 * with bindable slots for the row's BoardRmRiseItemData, a DataProvider state and its int
 * position.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;

import cn.galvizo.level2.main.marketnew.pojo.BoardRmRiseItemData;
import app.binding.DataProvider;

public abstract class BoardRmRiseItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final android.view.View topLine;
    @NonNull
    public final android.view.View bottomLine;
    @Bindable
    protected BoardRmRiseItemData item;
    @Bindable
    protected DataProvider state;
    @Bindable
    protected int position;

    /**
     * topLine and bottomLine share the View type, so passing them in swapped order compiles but
     * flips which line each field refers to.
     */
    protected BoardRmRiseItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, LinearLayout container, android.view.View topLine, android.view.View bottomLine) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.topLine = topLine;
        this.bottomLine = bottomLine;
    }
}
