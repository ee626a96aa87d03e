package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.level2.main.brunt.views.PagerSlidingTabStrip;
import cn.galvizo.level2.main.marketnew.activityvm.NewSbViewModel;
import cn.galvizo.level2.main.marketnew.pojo.NewSbTopItemData;
import cn.galvizo.level2.main.marketnew.views.MarketViewPager;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Dirty bits: 0x1 theme colors, 0x2 second top item, 0x4 first top item, 0x8 view model, 0x10 full
 * refresh. Holds two child bindings of the same newsb_top layout.
 */
public class ActivityNewsbBindingImpl extends NewSbBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The three arrays pair up by position: the same layout goes into index 2 twice, stored at
        // indices 5 and 6. The constructor reads the child bindings back from those indices.
        sIncludes.setIncludes(2, new String[]{"newsb_top", "newsb_top"},
                new int[]{5, 6},
                new int[]{R.layout.newsb_top, R.layout.newsb_top});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.newsbVp, 7);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootView;
    @Nullable
    private final NewSbTopItemBinding topItemLeft;
    @Nullable
    private final NewSbTopItemBinding topItemRight;
    @NonNull
    private final View separatorView;

    public ActivityNewsbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array; indices 0 to 7 are read.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityNewsbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (android.widget.LinearLayout) bindings[2]
                , (cn.galvizo.level2.main.brunt.views.PagerSlidingTabStrip) bindings[4]
                , (cn.galvizo.level2.main.marketnew.views.MarketViewPager) bindings[7]
                , (cn.galvizo.level2.widget.TitleBar) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.rootView = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.topItemLeft = (cn.galvizo.level2.databinding.NewSbTopItemBinding) bindings[5];
        setContainedBinding(this.topItemLeft);
        this.topItemRight = (cn.galvizo.level2.databinding.NewSbTopItemBinding) bindings[6];
        setContainedBinding(this.topItemRight);
        this.separatorView = (android.view.View) bindings[3];
        this.separatorView.setTag(null);
        this.tabStrip.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops other pending bits. 0x10 is enough because every group mask contains
            // it.
            mDirtyFlags = 0x10L;
        }
        // The children get the same full refresh, so their views are rebuilt along with this one.
        this.topItemLeft.invalidateAll();
        this.topItemRight.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or either child still has dirty flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.topItemLeft.hasPendingBindings()) {
            return true;
        }
        if (this.topItemRight.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (52 == variableId) {
            setViewModel((cn.galvizo.level2.main.marketnew.activityvm.NewSbViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NewSbViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Both item masks (0x1a, 0x1c) contain 0x8, so a new model re-reads both top items.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThemeColors((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 1:
                // Local id 1 is the second item (bit 0x2) and id 2 is the first item (bit 0x4).
                // The ids and bits must stay paired this way.
                return onChangeSecondTopItem((android.databinding.ObservableField<NewSbTopItemData>) object, fieldId);
            case 2:
                return onChangeFirstTopItem((android.databinding.ObservableField<NewSbTopItemData>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFirstTopItem(android.databinding.ObservableField<NewSbTopItemData> FirstTopItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondTopItem(android.databinding.ObservableField<NewSbTopItemData> SecondTopItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        NewSbViewModel model = viewModel;
        long themeColorsDirty = 0x11L & dirtyFlags;
        // Initialised here because the else branch leaves it unassigned. It is only read when
        // themeColorsDirty is set.
        int indicatorColor = 0;
        int titleBarColor;
        int tabStripColor;
        int rootLayoutColor;
        int rootViewColor;
        int titleTextColor;
        int separatorColor;
        if (themeColorsDirty != 0L) {
            android.databinding.ObservableField<HashMap<String, Integer>> themeColors = Theme.themeColors;
            updateRegistration(0, themeColors);
            HashMap<String, Integer> colors;
            if (themeColors != null) {
                colors = themeColors.get();
            } else {
                colors = null;
            }
            Integer titleBarColorValue;
            Integer tabStripColorValue;
            Integer rootLayoutColorValue;
            Integer rootViewColorValue;
            Integer titleTextColorValue;
            Integer separatorColorValue;
            Integer indicatorColorValue;
            if (colors != null) {
                titleBarColorValue = colors.get("B6");
                tabStripColorValue = colors.get("B3");
                rootLayoutColorValue = colors.get("B24");
                rootViewColorValue = colors.get("B16");
                titleTextColorValue = colors.get("T8");
                separatorColorValue = colors.get("L2");
                indicatorColorValue = colors.get("SP15");
            } else {
                indicatorColorValue = null;
                titleBarColorValue = null;
                tabStripColorValue = null;
                rootLayoutColorValue = null;
                rootViewColorValue = null;
                titleTextColorValue = null;
                separatorColorValue = null;
            }
            titleBarColor = ViewDataBinding.safeUnbox(titleBarColorValue);
            tabStripColor = ViewDataBinding.safeUnbox(tabStripColorValue);
            rootLayoutColor = ViewDataBinding.safeUnbox(rootLayoutColorValue);
            rootViewColor = ViewDataBinding.safeUnbox(rootViewColorValue);
            titleTextColor = ViewDataBinding.safeUnbox(titleTextColorValue);
            separatorColor = ViewDataBinding.safeUnbox(separatorColorValue);
            indicatorColor = ViewDataBinding.safeUnbox(indicatorColorValue);
        } else {
            titleBarColor = 0;
            tabStripColor = 0;
            rootLayoutColor = 0;
            rootViewColor = 0;
            titleTextColor = 0;
            separatorColor = 0;
        }
        NewSbTopItemData secondTopItemItem;
        NewSbTopItemData firstTopItemItem;
        // 0x1e is 0x2|0x4|0x8|0x10. The inner masks narrow it: 0x1a (0x2|0x8|0x10) covers the
        // second item and 0x1c (0x4|0x8|0x10) covers the first.
        if ((dirtyFlags & 0x1eL) != 0L) {
            if ((dirtyFlags & 0x1aL) != 0L) {
                android.databinding.ObservableField<NewSbTopItemData> secondTopItem;
                // A null model gives a null observable and then a null item, which is still passed
                // to the child below.
                if (model != null) {
                    secondTopItem = model.secondItem;
                } else {
                    secondTopItem = null;
                }
                updateRegistration(1, secondTopItem);
                if (secondTopItem != null) {
                    secondTopItemItem = secondTopItem.get();
                } else {
                    secondTopItemItem = null;
                }
            } else {
                secondTopItemItem = null;
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                android.databinding.ObservableField<NewSbTopItemData> firstTopItem;
                if (model != null) {
                    firstTopItem = model.firstItem;
                } else {
                    firstTopItem = null;
                }
                updateRegistration(2, firstTopItem);
                if (firstTopItem != null) {
                    firstTopItemItem = firstTopItem.get();
                } else {
                    firstTopItemItem = null;
                }
            } else {
                firstTopItemItem = null;
            }
        } else {
            firstTopItemItem = null;
            secondTopItemItem = null;
        }
        if (themeColorsDirty != 0L) {
            this.rootLayout.setBackgroundColor(rootLayoutColor);
            this.rootView.setBackgroundColor(rootViewColor);
            this.separatorView.setBackgroundColor(separatorColor);
            this.tabStrip.setBackgroundColor(tabStripColor);
            this.tabStrip.setPstsIndicatorColor(indicatorColor);
            // The indicator and the selected tab text share the one "SP15" color.
            this.tabStrip.setPstsItemTextSelectColor(indicatorColor);
            this.titleBar.setBackgroundColor(titleBarColor);
            this.titleBar.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            // The left child shows the first item and the right child the second. Each is
            // refreshed only by its own mask.
            this.topItemLeft.setTopItem(firstTopItemItem);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.topItemRight.setTopItem(secondTopItemItem);
        }
        // The title text and translucent status are set only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0L) {
            TitleBar bar = this.titleBar;
            bar.setTitle(bar.getResources().getString(R.string.newsb));
            this.titleBar.setTranslucentStatusEnable(true);
        }
        // Runs on every pass whatever the dirty bits, after the children have received their
        // items.
        ViewDataBinding.executeBindingsOn(this.topItemLeft);
        ViewDataBinding.executeBindingsOn(this.topItemRight);
    }
}
