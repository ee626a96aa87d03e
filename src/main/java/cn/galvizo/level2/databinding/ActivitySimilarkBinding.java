package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.similark.views.SimiConsLy;
import cn.galvizo.level2.similark.vm.SimilarKViewModel;
import cn.galvizo.level2.widget.TitleBar;

/**
 * Holds three SimiConsLy tabs, each with its own icon and label, plus a pager. Left, middle and
 * right views and the first, second and third labels are separate positional arguments, so their
 * order in the constructor decides which field each view lands in.
 */
public abstract class ActivitySimilarkBinding extends ViewDataBinding {

    @NonNull
    public final SimiConsLy consLeft;
    @NonNull
    public final SimiConsLy consMiddle;
    @NonNull
    public final SimiConsLy consRight;
    @NonNull
    public final ImageView iconLeft;
    @NonNull
    public final ImageView iconMiddle;
    @NonNull
    public final ImageView iconRight;
    @NonNull
    public final LinearLayout tabContainer;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView labelFirst;
    @NonNull
    public final TextView labelSecond;
    @NonNull
    public final TextView labelThird;
    @NonNull
    public final ViewPager pager;
    @Bindable
    protected SimilarKViewModel mSimilarK;
    protected ActivitySimilarkBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SimiConsLy consLeft
            , SimiConsLy consMiddle
            , SimiConsLy consRight
            , ImageView iconLeft
            , ImageView iconMiddle
            , ImageView iconRight
            , LinearLayout tabContainer
            , TitleBar titleBar
            , TextView labelFirst
            , TextView labelSecond
            , TextView labelThird
            , ViewPager pager
    ) {
        // _localFieldCount is the number of observable slots the subclass registers.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.consLeft = consLeft;
        this.consMiddle = consMiddle;
        this.consRight = consRight;
        this.iconLeft = iconLeft;
        this.iconMiddle = iconMiddle;
        this.iconRight = iconRight;
        this.tabContainer = tabContainer;
        this.titleBar = titleBar;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.pager = pager;
    }

    /**
     * Only the view model has an abstract setter.
     */
    public abstract void setSimilarKViewModel(@Nullable SimilarKViewModel SimilarK);

}
