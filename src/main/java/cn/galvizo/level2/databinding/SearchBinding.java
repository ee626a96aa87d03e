/*
 * Holds the views of a search screen: a search bar with input, clear and back buttons, a history
 * grid, a hint area, a result list with count and empty texts, and a padding view. It also holds
 * the bindable SearchViewMode. A concrete subclass passes every view in through the protected
 * constructor. All view fields are final and @NonNull, so they are assigned exactly once and must
 * be present. No setter for the view model is declared here, so subclasses assign mViewModel
 * directly.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.search.SearchViewMode;
import cn.galvizo.level2.widget.NsGridView;
import cn.galvizo.widget.StatPaddingView;

public abstract class SearchBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final RelativeLayout searchBar;
    @NonNull
    public final NsGridView historyGrid;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final RelativeLayout hintLayout;
    @NonNull
    public final LinearLayout resultLayout;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final StatPaddingView paddingView;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView emptyText;
    /**
     * Bindable model field. It is null until a subclass assigns it.
     */
    @Bindable
    protected SearchViewMode mViewModel;

    /**
     * The argument order must match the field each view is meant for. The constructor assigns each
     * argument to the field of the same name, and two arguments of the same type, such as the two
     * RelativeLayouts, would not be rejected if passed in swapped order.
     */
    protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , EditText searchInput
        , RelativeLayout searchBar
        , NsGridView historyGrid
        , ImageView clearButton
        , ImageView backButton
        , RelativeLayout hintLayout
        , LinearLayout resultLayout
        , RecyclerView resultList
        , StatPaddingView paddingView
        , TextView hintText
        , TextView countText
        , TextView emptyText
        ) {
        // _bindingComponent is cast from Object. A non-null value of another type fails with
        // ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.searchBar = searchBar;
        this.historyGrid = historyGrid;
        this.clearButton = clearButton;
        this.backButton = backButton;
        this.hintLayout = hintLayout;
        this.resultLayout = resultLayout;
        this.resultList = resultList;
        this.paddingView = paddingView;
        this.hintText = hintText;
        this.countText = countText;
        this.emptyText = emptyText;
    }
}
