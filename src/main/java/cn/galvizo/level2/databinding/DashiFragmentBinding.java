/*
 * A fragment binding whose layout has an app bar inside a CoordinatorLayoutDaShi, a KLineView with
 * a CtrlView, a nested scroll area, nine numbered text views, a divider and a YMWebView. The
 * constructor receives all twenty-one views in one fixed order and stores each in a public final
 * field. The DashiViewModel variable is kept apart for subclasses.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.dashi.DashiViewModel;
import cn.galvizo.level2.dashi.view.CoordinatorLayoutDaShi;
import cn.galvizo.level2.dashi.view.NestedScrollViewDaShi;
import cn.galvizo.level2.quote.view.CtrlView;
import cn.galvizo.level2.quote.view.KLineView;
import cn.galvizo.level2.web.YMWebView;
import cn.galvizo.level2.widget.TitleBar;

public abstract class DashiFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CoordinatorLayoutDaShi coordinatorLayout;

    @NonNull
    public final KLineView kLineView;

    @NonNull
    public final CtrlView ctrlView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final NestedScrollViewDaShi nestedScrollView;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TitleBar titleBar;

    /**
     * textView1 to textView9 are separate fields, not an array, so code that walks them must name
     * each one.
     */
    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final View dividerView;

    /**
     * Typed as YMWebView, so callers reach its own methods without a cast.
     */
    @NonNull
    public final YMWebView webView;

    /**
     * Starts null and is protected, so only subclasses and this package reach it.
     */
    @Bindable
    protected DashiViewModel mDashiViewModel;

    /**
     * Arguments after _localFieldCount must come in this exact order. Swapping two of the same
     * type, such as textView3 and textView4, still compiles but binds the wrong views.
     */
    protected DashiFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , CoordinatorLayoutDaShi coordinatorLayout
        , KLineView kLineView
        , CtrlView ctrlView
        , ImageView imageView
        , LinearLayout linearLayout
        , NestedScrollViewDaShi nestedScrollView
        , RelativeLayout relativeLayout
        , TextView titleText
        , TitleBar titleBar
        , TextView textView1
        , TextView textView2
        , TextView textView3
        , TextView textView4
        , TextView textView5
        , TextView textView6
        , TextView textView7
        , TextView textView8
        , TextView textView9
        , View dividerView
        , YMWebView webView
        ) {
        // A null component passes this cast; a non-null one that is not a DataBindingComponent
        // throws ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
        this.kLineView = kLineView;
        this.ctrlView = ctrlView;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.nestedScrollView = nestedScrollView;
        this.relativeLayout = relativeLayout;
        this.titleText = titleText;
        this.titleBar = titleBar;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.dividerView = dividerView;
        // Every field is final, so these twenty-one assignments are the only place the views are
        // set.
        this.webView = webView;
    }
}
