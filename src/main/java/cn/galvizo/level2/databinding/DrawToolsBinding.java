/*
 * Binds the drawing-tool panel: six FrameLayout slots and a LinearLayout list, with a bindable
 * KAnalysisVM. Callers get an instance from inflate, which inflates R.layout.view_draw_tools
 * through DataBindingUtil, and then hand it a view model through setViewModel.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.galvizo.level2.kanalysis.KAnalysisVM;
import cn.galvizo.pf.R;

public abstract class DrawToolsBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout leftTool;
    @NonNull
    public final FrameLayout topTool;
    @NonNull
    public final FrameLayout rightTool;
    @NonNull
    public final FrameLayout bottomTool;
    @NonNull
    public final FrameLayout centerTool;
    @NonNull
    public final LinearLayout toolList;
    @NonNull
    public final FrameLayout extraTool;
    @Bindable
    protected KAnalysisVM viewModel;

    protected DrawToolsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout leftTool, FrameLayout topTool, FrameLayout rightTool, FrameLayout bottomTool, FrameLayout centerTool, LinearLayout toolList, FrameLayout extraTool) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.leftTool = leftTool;
        this.topTool = topTool;
        this.rightTool = rightTool;
        this.bottomTool = bottomTool;
        this.centerTool = centerTool;
        this.toolList = toolList;
        this.extraTool = extraTool;
    }

    @NonNull
    public static DrawToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever DataBindingUtil.getDefaultComponent() returns, which is null unless the
        // app has set a default component, and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DrawToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // DataBindingUtil.inflate infers its return type as DrawToolsBinding from this method, so
        // if the layout resolves to another binding class the caller gets a ClassCastException.
        // With attachToRoot true the new view is added to root; with a null root the view comes
        // back detached.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_draw_tools, root, attachToRoot, (android.databinding.DataBindingComponent) component);
    }

    /**
     * Abstract, so each concrete binding decides how the model is held in viewModel and pushed to
     * the views; the annotation allows null.
     */
    public abstract void setViewModel(@Nullable KAnalysisVM viewModel);
}
