/*
 * Binds a popup layout made of a root LinearLayout, a bubble frame, two RecyclerViews and a
 * CheckBox, and adds static inflate helpers. The one-argument inflate forwards to the two-argument
 * form with DataBindingUtil's default component. That form inflates
 * R.layout.layout_kanalysis_ind_pop with a null parent and without attaching, so the caller must
 * place the root view itself.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.galvizo.pf.R;

import com.cpiz.android.bubbleview.BubbleFrameLayout;

/**
 * Unlike most bindings in this package it declares no bindable variables and only exposes views.
 */
public abstract class KAnalysisIndPopBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final BubbleFrameLayout bubble;

    @NonNull
    public final RecyclerView firstList;

    /**
     * The two lists are both RecyclerViews and are told apart only by constructor position,
     * firstList before secondList.
     */
    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final CheckBox checkBox;

    protected KAnalysisIndPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     LinearLayout rootLayout, BubbleFrameLayout bubble, RecyclerView firstList,
                                     RecyclerView secondList, CheckBox checkBox) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.bubble = bubble;
        this.firstList = firstList;
        this.secondList = secondList;
        this.checkBox = checkBox;
    }

    @NonNull
    public static KAnalysisIndPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated, yet the one-argument overload still routes through it.
     */
    @Deprecated
    @NonNull
    public static KAnalysisIndPopBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        // With a null parent, the layout params declared on the layout's root are not resolved
        // against any parent at inflation time. A component that is not a DataBindingComponent
        // fails the cast here.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.layout_kanalysis_ind_pop, null, false, (android.databinding.DataBindingComponent) component);
    }
}
