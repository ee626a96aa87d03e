/*
 * Exposes four step TextViews and one bindable FontSizeViewModel named guide. Unlike most bindings
 * in this package it declares its setter, so callers can assign the model through this abstract
 * type.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.guide.fontsize.FontSizeViewModel;

public abstract class GuideBinding extends ViewDataBinding {
    @NonNull
    public final TextView stepOneText;
    @NonNull
    public final TextView stepTwoText;
    @NonNull
    public final TextView stepThreeText;
    @NonNull
    public final TextView stepFourText;
    @Bindable
    protected FontSizeViewModel guide;

    protected GuideBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView stepOneText, TextView stepTwoText, TextView stepThreeText, TextView stepFourText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.stepOneText = stepOneText;
        this.stepTwoText = stepTwoText;
        this.stepThreeText = stepThreeText;
        this.stepFourText = stepFourText;
    }

    public abstract void setGuide(@Nullable FontSizeViewModel guide);

}
