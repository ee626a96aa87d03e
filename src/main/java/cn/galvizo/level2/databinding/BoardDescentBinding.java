/*
 * Stores the views of a single row (a LinearLayout and two line Views) and three bindable inputs:
 * a BoardRmDescentItemData item, its int position and a DataProvider. The class is abstract, so a
 * concrete subclass does the actual binding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.DataProvider;
import cn.galvizo.level2.main.marketnew.pojo.BoardRmDescentItemData;

public abstract class BoardDescentBinding extends ViewDataBinding {
    @Bindable
    protected BoardRmDescentItemData mDescentItem;
    /**
     * mDescentIndex is a primitive int, so it reads 0 until something assigns it.
     */
    @Bindable
    protected int mDescentIndex;
    @Bindable
    protected DataProvider mDescentState;

    @NonNull
    public final LinearLayout descentContainer;
    @NonNull
    public final View descentTopLine;
    @NonNull
    public final View descentBottomLine;

    /**
     * The Object component is cast before super runs, so a non-null argument of any other type
     * throws ClassCastException, while null passes through unchanged.
     */
    protected BoardDescentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout descentContainer, View descentTopLine, View descentBottomLine) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.descentContainer = descentContainer;
        this.descentTopLine = descentTopLine;
        this.descentBottomLine = descentBottomLine;
    }
}
