/*
 * Binding for a home screen with a title bar, two buttons, two text views, a labels view, a
 * LinearLayout container, a coordinated scroll view, a horizontally scrolling RecyclerView with
 * its HScrollHead, and a pull-to-refresh layout with its loader. It also carries a
 * MyXgHomeViewModel variable. The twelve view fields are final and are assigned once in the
 * constructor, after ViewDataBinding is set up.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.intelligentxuangu.views.LabelsIntelligentExtVg;
import cn.galvizo.level2.intelligentxuangu.vm.MyXgHomeViewModel;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class MyXgHomeBinding extends ViewDataBinding {
    @NonNull
    public final Button leftButton;
    @NonNull
    public final Button rightButton;
    @NonNull
    public final CoorScrollView scrollView;
    @NonNull
    public final LabelsIntelligentExtVg labelsView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final HScrollRecyclerView recyclerView;
    @NonNull
    public final HScrollHead headView;
    @NonNull
    public final PullRefreshLoadView loadView;
    @NonNull
    public final PullRefreshConstraintLayout refreshLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    /**
     * The constructor leaves this field null, and it stays null until a view model is assigned.
     */
    @Bindable
    protected MyXgHomeViewModel viewModel;

    protected MyXgHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, Button leftButton, Button rightButton, CoorScrollView scrollView, LabelsIntelligentExtVg labelsView, LinearLayout container, HScrollRecyclerView recyclerView, HScrollHead headView, PullRefreshLoadView loadView, PullRefreshConstraintLayout refreshLayout, TitleBar titleBar, TextView firstText, TextView secondText) {
        // The component is received as Object and cast. A null component passes, and a value of
        // another type throws ClassCastException. _localFieldCount sets how many observable fields
        // ViewDataBinding tracks for this binding.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.scrollView = scrollView;
        this.labelsView = labelsView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.headView = headView;
        this.loadView = loadView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
