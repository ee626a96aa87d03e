/*
 * Abstract binding base for a block layout that holds a grid view, a header layout, name and value
 * text views and three row layouts, plus three bindable variables: the ZtfxResult.Block, an int
 * tab index and a ZtfxViewModel.StockAdapter named sortModel.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.ztfx.pojo.ZtfxResult;
import cn.galvizo.level2.ztfx.vm.ZtfxViewModel;

public abstract class ZtfxBlockBinding extends ViewDataBinding {

    @Bindable
    protected ZtfxResult.Block block;
    @Bindable
    protected int tabIndex;
    @NonNull
    public final GridView gridView;
    @Bindable
    protected ZtfxViewModel.StockAdapter sortModel;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final LinearLayout row1;
    @NonNull
    public final LinearLayout row2;
    @NonNull
    public final LinearLayout row3;

    protected ZtfxBlockBinding(Object _bindingComponent, View _root, int _localFieldCount
            , GridView gridView
            , LinearLayout headerLayout
            , TextView nameView
            , TextView valueView
            , LinearLayout row1
            , LinearLayout row2
            , LinearLayout row3) {
        // The three LinearLayout rows share a type with headerLayout, so argument order alone
        // decides which field each one lands in; the component must be a DataBindingComponent or
        // null.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.gridView = gridView;
        this.headerLayout = headerLayout;
        this.nameView = nameView;
        this.valueView = valueView;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
    }
}
