/*
 * Pairs a PictureScaleView and a title bar with a PictureCtrlViewModel; it also declares
 * setViewModel as abstract, so every concrete subclass must implement it.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.main.news.views.PictureScaleView;
import cn.galvizo.level2.main.news.vm.PictureCtrlViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class PictureScaleBinding extends ViewDataBinding {

    @NonNull
    public final PictureScaleView pictureScaleView;
    @NonNull
    public final TitleBar titleBar;
    @Bindable
    protected PictureCtrlViewModel viewModel;
    protected PictureScaleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PictureScaleView pictureScaleView, TitleBar titleBar) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.pictureScaleView = pictureScaleView;
        this.titleBar = titleBar;
    }
    public abstract void setViewModel(@Nullable PictureCtrlViewModel viewModel);

}
