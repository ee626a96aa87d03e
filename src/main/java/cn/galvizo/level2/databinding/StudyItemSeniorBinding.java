package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.study.StudySeniorGroup;
import cn.galvizo.level2.widget.NsGridView;

/**
 * Holds a grid with title, subtitle and divider. The group, the column count and the selected item
 * are bindable values; mColumnCount is an int and starts at 0.
 */
public abstract class StudyItemSeniorBinding extends ViewDataBinding {

    @NonNull
    public final NsGridView gridView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View divider;
    @Bindable
    protected StudySeniorGroup mItemModel;
    @Bindable
    protected int mColumnCount;
    @Bindable
    protected DataProvider mSelectedItem;
    protected StudyItemSeniorBinding(Object _bindingComponent, View _root, int _localFieldCount
            , NsGridView gridView
            , TextView titleText
            , TextView subtitleText
            , View divider
    ) {
        // _localFieldCount is the number of observable slots the subclass registers.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.gridView = gridView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

}
