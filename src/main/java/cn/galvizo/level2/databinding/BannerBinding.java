/*
 * Binds a Banner to a pager, a page indicator and an indicator layout inside a constraint root.
 * Setters store a variable, set a bit in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits under the object lock and updates only the views whose bits are set.
 * The banner's provider goes to the pager and its datas go to the indicator layout. The indicator
 * is hidden when there is no banner or it has fewer than two entries.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.news.pojo.Banner;
import cn.galvizo.level2.main.news.pojo.News;
import cn.galvizo.level2.widget.indicator.Indicator;
import cn.galvizo.level2.widget.indicator.IndicatorLayout;
import cn.galvizo.pf.R;

import java.util.List;

public class BannerBinding extends BannerPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The bg_bottom view lands in slot 4 of the bindings array by its id, and the constructor
        // does not clear its tag.
        sViewsWithIds.put(R.id.bg_bottom, 4);
    }

    @NonNull
    private final ConstraintLayout mBoundRoot;
    @NonNull
    private final IndicatorLayout mBoundIndicator;
    /**
     * Every bit starts set, but the constructor's call to invalidateAll replaces this with 0x8
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public BannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 root, 1 pager, 2 indicator layout, 3 indicator, 4
        // bg_bottom. The casts in the private constructor depend on this order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[4]
                , (Indicator) bindings[3]
                , (ViewPager) bindings[1]
        );
        // Clears the tags the views carried for lookup during mapping, then setRootTag links the
        // root back to this binding.
        this.indicator.setTag(null);
        this.mBoundRoot = (ConstraintLayout) bindings[0];
        this.mBoundRoot.setTag(null);
        this.mBoundIndicator = (IndicatorLayout) bindings[2];
        this.mBoundIndicator.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
        // binding
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because every mask tested in executeBindings
            // includes 0x8.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell that the variable does not belong to
        // this layout.
        if (22 == variableId) {
            setBanner((Banner) variable);
        }
        else if (33 == variableId) {
            setPosition((Integer) variable);
        }
        else if (34 == variableId) {
            setClickHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered here, so a field change never marks this binding
        // dirty.
        return false;
    }

    public void setBanner(@Nullable Banner Banner) {
        this.mBanner = Banner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Position and click handler are stored without a dirty bit or a rebind request, and
     * executeBindings reads neither of them.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
    }
    public void setClickHandler(@Nullable DataProvider ClickHandler) {
        this.mHandler = ClickHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setter that runs during
            // binding sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Banner banner = this.mBanner;

        DataProvider bannerProvider = null;
        List<News> bannerDatas = null;
        boolean bannerNull = false;
        int indicatorVisibility = 0;
        // Mask 0x9 is banner changed (0x1) or full rebind (0x8).
        if ((dirtyFlags & 0x9L) != 0L) {
            bannerNull = banner == null;
            if ((dirtyFlags & 0x9L) != 0L) {
                if (bannerNull) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }

            if (banner != null) {
                bannerProvider = banner.provider;
                bannerDatas = banner.datas;
            }
        }

        // fewer than two pages need no indicator
        boolean bannerSizeLessThanTwo = (dirtyFlags & 0x40L) != 0L && (banner != null ? banner.size() : 0) < 2;

        if ((dirtyFlags & 0x9L) != 0L) {
            // Example: a null banner, or one whose size() is 1, gives GONE; a size() of 3 leaves
            // indicatorVisibility at 0, which is View.VISIBLE.
            boolean hideIndicator = bannerNull ? true : bannerSizeLessThanTwo;
            if ((dirtyFlags & 0x9L) != 0L) {
                if (hideIndicator) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if (hideIndicator) {
                indicatorVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x9L) != 0L) {
            this.indicator.setVisibility(indicatorVisibility);
            // With a null banner, null datas and a null provider are passed on.
            this.mBoundIndicator.setData(bannerDatas);
            BindingAdapters.bindPagerProvider(this.pager, bannerProvider);
        }

        if ((dirtyFlags & 0x8L) != 0L) {
            // The indicator item layout is set only on a full rebind, so a banner change alone
            // keeps the layout already in place.
            this.mBoundIndicator.setLayout(R.layout.yw_indicator_layout);
        }

    }
}
