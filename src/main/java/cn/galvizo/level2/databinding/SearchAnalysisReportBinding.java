/*
 * Binds a search screen for analysis reports: an EditText input with clear and search icons,
 * header and filter areas, a result RecyclerView, a TitleBar and hint and count texts, plus a
 * bindable SearchAnalysisReportViewModel. Callers pass the views through the constructor, where
 * they become final fields, and set the model through the abstract setViewModel.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.analysisresearchfivestars.vm.SearchAnalysisReportViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class SearchAnalysisReportBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final RelativeLayout filterLayout;
    @NonNull
    public final LinearLayout resultLayout;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView countText;
    @Bindable
    protected SearchAnalysisReportViewModel viewModel;

    /**
     * headerLayout and filterLayout are both RelativeLayouts, container and resultLayout are both
     * LinearLayouts, and clearButton and searchIcon are both ImageViews; arguments must follow the
     * declared order, because the compiler only checks types.
     */
    protected SearchAnalysisReportBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, EditText searchInput, RelativeLayout headerLayout, ImageView clearButton, ImageView searchIcon, RelativeLayout filterLayout, LinearLayout resultLayout, RecyclerView resultList, TitleBar titleBar, TextView hintText, TextView countText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.searchInput = searchInput;
        this.headerLayout = headerLayout;
        this.clearButton = clearButton;
        this.searchIcon = searchIcon;
        this.filterLayout = filterLayout;
        this.resultLayout = resultLayout;
        this.resultList = resultList;
        this.titleBar = titleBar;
        this.hintText = hintText;
        this.countText = countText;
    }

    public abstract void setViewModel(@Nullable SearchAnalysisReportViewModel viewModel);
}
