/*
 * Binding for a style settings screen that holds seventeen views and a StyleSettingVM variable.
 * The views are three AppCompatCheckBox controls, an image, four LinearLayout blocks and a footer,
 * two ConstraintLayout cards, five labels and a title bar. Each view is final and is set once in
 * the constructor, after the superclass call.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.settings.vm.StyleSettingVM;
import cn.galvizo.level2.widget.TitleBar;

public abstract class StyleSettingBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox firstCheck;
    @NonNull
    public final AppCompatCheckBox secondCheck;
    @NonNull
    public final AppCompatCheckBox thirdCheck;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout blockOne;
    @NonNull
    public final LinearLayout blockTwo;
    @NonNull
    public final LinearLayout blockThree;
    @NonNull
    public final LinearLayout blockFour;
    @NonNull
    public final ConstraintLayout cardOne;
    @NonNull
    public final ConstraintLayout cardTwo;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final TextView labelFive;
    /**
     * Not set here, so it is null until a StyleSettingVM is assigned.
     */
    @Bindable
    protected StyleSettingVM viewModel;

    protected StyleSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatCheckBox firstCheck, AppCompatCheckBox secondCheck, AppCompatCheckBox thirdCheck, ImageView iconView, LinearLayout blockOne, LinearLayout blockTwo, LinearLayout blockThree, LinearLayout blockFour, ConstraintLayout cardOne, ConstraintLayout cardTwo, LinearLayout footer, TitleBar titleBar, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive) {
        // Many parameters share a type: five TextViews, five LinearLayouts and three check boxes.
        // They are matched only by position, so passing them in another order would bind, for
        // example, labelTwo to the view meant for labelOne with no compile error.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.firstCheck = firstCheck;
        this.secondCheck = secondCheck;
        this.thirdCheck = thirdCheck;
        this.iconView = iconView;
        this.blockOne = blockOne;
        this.blockTwo = blockTwo;
        this.blockThree = blockThree;
        this.blockFour = blockFour;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.footer = footer;
        this.titleBar = titleBar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }
}
