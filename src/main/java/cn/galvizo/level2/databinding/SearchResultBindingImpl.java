/*
 * Binds one search-result row: a clickable layout whose title shows a stock name or a department
 * name with the keyword highlighted, sized by the theme scale. Three setters store the item, its
 * index and a handler, setting bits 0x2, 0x4 and 0x8. A change of Theme.UI_SCALE sets 0x1, and
 * invalidateAll sets 0x10. executeBindings snapshots the bits, adds 0x40 or 0x20 depending on
 * whether the item is a stock, and writes views only for the masks that matched. A click on the
 * row reaches onItemClick, which passes the view, item and index to the handler.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.longhu.pojo.SearchResultItem;
import cn.galvizo.level2.longhu.vm.YingyebuViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.TextStyleUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import app.binding.BindingAdapters;
import app.binding.DataProvider;

public class SearchResultBindingImpl extends LonghuSearchItemBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both the root layout and the title are reached through binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView titleView;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public SearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            );
        // rootLayout is set by the base constructor from bindings[0], so its tag is cleared only
        // after super returns.
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setItem((SearchResultItem) variable);
        }
        else if (33 == variableId) {
            setIndex((Integer) variable);
        }
        else if (34 == variableId) {
            setHandler((YingyebuViewModel.SearchAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable SearchResultItem Item) {
        this.searchItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setIndex(int Index) {
        this.position = Index;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // This requests a rebind, but no mask in executeBindings includes 0x4; the index matters
        // only when onItemClick reads it at click time.
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setHandler(@Nullable YingyebuViewModel.SearchAdapter Handler) {
        this.item = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScale(ObservableFloat Scale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchResultItem searchItem = this.searchItem;
        YingyebuViewModel.SearchAdapter vm = item;
        boolean searchItemIsStock = false;
        String vmKeyword = null;
        int highlightColor = 0;
        float rootLayoutHeight = 0;
        float titleViewTextSize = 0;

        // 0x1a is item (0x2), handler (0x8) or invalidate all (0x10), because the title depends on
        // the item's type and name and on the handler's keyword. Theme.C5 is a plain static read
        // with no registration, so a change to it shows only when another bit triggers a pass.
        if ((dirtyFlags & 0x1aL) != 0) {
                    // read Theme.C5
                    highlightColor = Theme.C5;

                    // read searchItem?.isStock
                    searchItemIsStock = (searchItem != null) ? searchItem.isStock : false;
                    // The chosen bit is added to the local copy only and decides below which name
                    // is read; a null item counts as not a stock.
                    if(searchItemIsStock) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }

                    // read vm?.keyword
                    vmKeyword = (vm != null) ? vm.keyword : null;
        }
        // read Theme.T3
        int titleViewColorRes = (dirtyFlags & 0x10L) != 0 ? Theme.T3 : 0;
        // 0x11 means scale or invalidate all. The title size is S8 times the scale and the row
        // height is px100 times the scale: a 100px px100 dimension at scale 1.5 gives a row 150px
        // high.
        if ((dirtyFlags & 0x11L) != 0) {

                    // read Theme.UI_SCALE
                    ObservableFloat Scale = Theme.UI_SCALE;
                    updateRegistration(0, Scale);
                    float scale = 0;
                    if (Scale != null) {
                        scale = Scale.get();
                    }

                    // read titleView.getResources().getDimension(R.dimen.S8) * scale
                    titleViewTextSize = titleView.getResources().getDimension(R.dimen.S8) * scale;

                    // read rootLayout.getResources().getDimension(R.dimen.px100) * scale
                    rootLayoutHeight = scale * rootLayout.getResources().getDimension(R.dimen.px100);
        }
        // Each name is read only when its branch bit was set in this pass, so the other name stays
        // null.
        String stockName = (dirtyFlags & 0x40L) != 0 && searchItem != null ? searchItem.stockName : null;
        String departName = (dirtyFlags & 0x20L) != 0 && searchItem != null ? searchItem.departName : null;
        // stock name for stocks, department name otherwise, with the keyword highlighted
        SpannableString titleText = (dirtyFlags & 0x1aL) != 0 ? TextStyleUtils.highlightKeyword(highlightColor, !searchItemIsStock ? departName : stockName, vmKeyword) : null;
        if ((dirtyFlags & 0x11L) != 0) {
            DataBindingAdapters.setScaleHeight(this.rootLayout, rootLayoutHeight);
            DataBindingAdapters.setTextSizePx(this.titleView, titleViewTextSize);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The click listener is attached only on a full invalidate, because the listener
            // object never changes after construction.
            this.rootLayout.setOnClickListener(mCallback1);
            BindingAdapters.setTextColorRes(this.titleView, titleViewColorRes);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Runs when the item, the handler or a full invalidate changed the title, and never
            // for a scale-only change.
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        SearchResultItem item = searchItem;
        int index = position;
        DataProvider handler = this.item;

        // A click that comes before any handler is set is ignored.
        if (handler != null) {
            // The handler receives the clicked view and the item and index as they are at click
            // time, not as of the last binding pass.
            handler.onEvent(callbackArg_0, item, index);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Theme.UI_SCALE
        flag 1 (0x2L): searchItem
        flag 2 (0x4L): position
        flag 3 (0x8L): item
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): searchItem?.departName
        flag 6 (0x40L): searchItem?.stockName
    flag mapping end*/
}
