package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.bsqmhistory.TitleItem;

/**
 * Row binding taking a TitleItem, its index and the list's DataProvider. The index is a primitive
 * int, so if it is never set it reads as 0.
 */
public abstract class MasterItemBinding extends ViewDataBinding {
    @Bindable
    protected TitleItem mMasterItem;
    @Bindable
    protected int mMasterIndex;
    @Bindable
    protected DataProvider mMasterState;

    @NonNull
    public final View masterDivider;
    @NonNull
    public final ImageView masterIcon;
    @NonNull
    public final TextView masterTitle;

    protected MasterItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View masterDivider, ImageView masterIcon, TextView masterTitle) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.masterDivider = masterDivider;
        this.masterIcon = masterIcon;
        this.masterTitle = masterTitle;
    }
}
