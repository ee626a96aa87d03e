package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.common.callback.Callback;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.north_south_fund.HGTFundFlowGoodsViewModel;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

/**
 * Binds three tab views and an update-time view to an HGTFundFlowGoodsViewModel. Tab titles,
 * selected state and per-tab colors follow selectedTab, and all colors follow Theme.colorMap.
 * nameView is tab index 2, codeView index 1 and changeView index 0.
 */
public class IncludeHgtFundHeaderTabsBindingImpl extends HgtFundFlowSummaryBinding implements ClickPositionListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener2;
    @Nullable
    private final View.OnClickListener clickListener3;
    /**
     * Bits: 1 selectedTab, 2 updateTime, 4 Theme.colorMap, 8 view model, 16 callback, 32 full
     * rebind. Bits 0x40 to 0x20000 are set only inside executeBindings, to pick which tab colors
     * to look up. The constructor's invalidateAll replaces the initial -1 with 32.
     */
    private long mDirtyFlags = -1;

    public IncludeHgtFundHeaderTabsBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // 5 is the number of mapped views: the root and the four text views.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IncludeHgtFundHeaderTabsBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // 3 is the local observable field count. It must match the slots 0 to 2 handled in
        // onFieldChange and passed to updateRegistration.
        super(dataBindingComponent, root, 3, (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find the views.
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.codeView.setTag(null);
        this.priceView.setTag(null);
        this.changeView.setTag(null);
        setRootTag(root);
        // The ids 1 to 3 are what onItemClick receives, and they map to tab indices 0 to 2.
        this.clickListener1 = new ClickPositionListener(this, 1);
        this.clickListener2 = new ClickPositionListener(this, 2);
        this.clickListener3 = new ClickPositionListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone enables every mask in executeBindings, so the next pass rebinds
            // everything and attaches the click listeners.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 42:
                setCount((Callback) variable);
                break;
            case 55:
                setGoodsViewModel((HGTFundFlowGoodsViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setCount(@Nullable Callback<Integer> count) {
        this.count = count;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setGoodsViewModel(@Nullable HGTFundFlowGoodsViewModel goodsViewModel) {
        this.goodsViewModel = goodsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStatus((ObservableInt) object, fieldId);
            case 1:
                return onChangeLabel((ObservableField) object, fieldId);
            case 2:
                return onChangeColors((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeStatus(ObservableInt observableInt, int fieldId) {
        // Only a whole-value change (field id 0) marks the view dirty. Returning true lets the
        // base class schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeLabel(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeColors(ObservableField<HashMap<String, Integer>> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    // Each clicked tab reports its zero-based index to the callback.
    @Override
    public final void onItemClick(int sourceId, View view) {
        // Any other source id is ignored. A null callback turns the click into a no-op.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    Callback<Integer> callback = this.count;
                    if (callback != null) {
                        callback.accept(2);
                    }
                }
            } else {
                Callback<Integer> callback = this.count;
                if (callback != null) {
                    callback.accept(1);
                }
            }
        } else {
            Callback<Integer> callback = this.count;
            if (callback != null) {
                callback.accept(0);
            }
        }
    }

    /**
     * Flags are read and cleared under the lock before any view is touched. A change that arrives
     * during binding sets its bit again and triggers another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HGTFundFlowGoodsViewModel viewModel = this.goodsViewModel;
        boolean thirdTabSelected = false;
        boolean secondTabSelected;
        String firstTabTitle;
        String secondTabTitle;
        boolean firstTabSelected;
        String thirdTabTitle;
        String updateTime;
        if ((dirtyFlags & 0x2fL) != 0L) {
            // Tab state is recomputed on a theme change (bit 4) as well, because the tab colors
            // need the selection state.
            long statusDirty = dirtyFlags & 0x2dL;
            if (statusDirty != 0L) {
                ObservableInt selectedTab;
                if (viewModel != null) {
                    selectedTab = viewModel.selectedTab;
                } else {
                    selectedTab = null;
                }
                // Registering null drops the listener from a previous model's field, so that model
                // no longer triggers rebinds.
                updateRegistration(0, selectedTab);
                int selectedIndex;
                if (selectedTab != null) {
                    selectedIndex = selectedTab.get();
                } else {
                    // With no model, index 0 counts as selected and the first tab is highlighted.
                    // An index outside 0 to 2 leaves every tab unselected.
                    selectedIndex = 0;
                }
                firstTabSelected = selectedIndex == 0;
                thirdTabSelected = selectedIndex == 2;
                secondTabSelected = selectedIndex == 1;
                if (statusDirty != 0L) {
                    if (firstTabSelected) {
                        // Each tab sets two bits naming the colors it needs. Selected tabs set
                        // text and background bits, for example 0x200 and 0x2000 for the first
                        // tab. Unselected tabs set the normal ones, 0x100 and 0x1000. The color
                        // lookups below run only for requested bits.
                        dirtyFlags = dirtyFlags | 0x200L | 0x2000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x100L | 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x2dL) != 0L) {
                    if (thirdTabSelected) {
                        dirtyFlags = dirtyFlags | 0x800L | 0x8000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x400L | 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x2dL) != 0L) {
                    if (secondTabSelected) {
                        dirtyFlags = dirtyFlags | 0x80L | 0x20000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40L | 0x10000L;
                    }
                }
            } else {
                secondTabSelected = false;
                firstTabSelected = false;
                thirdTabSelected = false;
            }
            if ((dirtyFlags & 0x2aL) != 0L) {
                ObservableField<String> updateTimeField;
                if (viewModel != null) {
                    updateTimeField = viewModel.updateTime;
                } else {
                    updateTimeField = null;
                }
                updateRegistration(1, updateTimeField);
                if (updateTimeField != null) {
                    updateTime = updateTimeField.get();
                } else {
                    updateTime = null;
                }
            } else {
                updateTime = null;
            }
            if ((dirtyFlags & 0x28L) != 0L) {
                String[] tabTitles;
                if (viewModel != null) {
                    tabTitles = viewModel.tabTitles;
                } else {
                    tabTitles = null;
                }
                if (tabTitles != null) {
                    // getFromArray gives null for an index past the array end, so a short title
                    // array leaves the later tabs with a null title.
                    firstTabTitle = ViewDataBinding.getFromArray(tabTitles, 0);
                    thirdTabTitle = ViewDataBinding.getFromArray(tabTitles, 2);
                    secondTabTitle = ViewDataBinding.getFromArray(tabTitles, 1);
                } else {
                    secondTabTitle = null;
                    firstTabTitle = null;
                    thirdTabTitle = null;
                }
            } else {
                secondTabTitle = null;
                firstTabTitle = null;
                thirdTabTitle = null;
            }
        } else {
            secondTabTitle = null;
            updateTime = null;
            firstTabTitle = null;
            firstTabSelected = false;
            secondTabSelected = false;
            thirdTabTitle = null;
        }
        // Bit 0x24 means a theme change or a full rebind. The update-time text uses T3, and a
        // missing key unboxes to 0.
        long themeDirty = dirtyFlags & 0x24L;
        HashMap<String, Integer> colors;
        Integer normalTextColor;
        int updateTimeTextColor;
        if (themeDirty != 0L) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colorMap;
            updateRegistration(2, themeColors);
            if (themeColors != null) {
                colors = themeColors.get();
            } else {
                colors = null;
            }
            if (colors != null) {
                normalTextColor = colors.get("T3");
            } else {
                normalTextColor = null;
            }
            updateTimeTextColor = ViewDataBinding.safeUnbox(normalTextColor);
        } else {
            colors = null;
            normalTextColor = null;
            updateTimeTextColor = 0;
        }
        Integer selectedTextColor;
        int selectedBgColor;
        int normalBgColor;
        // Runs only when some tab requested a color. For example, index 1 sets 0x20000 and 0x80
        // for codeView (C7 text, SP15 background). It sets 0x4000, 0x1000, 0x400 and 0x100 for the
        // other two tabs (T3 text, B8 background).
        if ((dirtyFlags & 0x3ffc0L) != 0L) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colorMap;
            updateRegistration(2, themeColors);
            if (themeColors != null) {
                colors = themeColors.get();
            }
            if ((0x5040L & dirtyFlags) != 0L) {
                normalBgColor = ViewDataBinding.safeUnbox(colors != null ? colors.get("B8") : null);
            } else {
                normalBgColor = 0;
            }
            selectedTextColor = (dirtyFlags & 0x20a00L) != 0L && colors != null ? colors.get("C7") : null;
            if ((dirtyFlags & 0xa080L) != 0L) {
                selectedBgColor = ColorUtils.formatColor(10,
                        ViewDataBinding.safeUnbox(colors != null ? colors.get("SP15") : null));
            } else {
                selectedBgColor = 0;
            }
            if ((dirtyFlags & 0x10500L) != 0L && colors != null) {
                // T3 is read again here because the earlier read runs only when the theme bit is
                // dirty, while this one runs on any tab change.
                normalTextColor = colors.get("T3");
            }
        } else {
            normalBgColor = 0;
            selectedBgColor = 0;
            selectedTextColor = null;
        }
        long tabDirty = 0x2dL & dirtyFlags;
        int firstTabBgColor;
        int secondTabTextColor;
        int thirdTabBgColor;
        int thirdTabTextColor;
        int firstTabTextColor;
        int secondTabBgColor;
        if (tabDirty != 0L) {
            // A missing color key unboxes to 0.
            secondTabBgColor = secondTabSelected ? selectedBgColor : normalBgColor;
            Integer thirdTabTextColorValue = thirdTabSelected ? selectedTextColor : normalTextColor;
            firstTabBgColor = firstTabSelected ? selectedBgColor : normalBgColor;
            thirdTabBgColor = thirdTabSelected ? selectedBgColor : normalBgColor;
            Integer secondTabTextColorValue = secondTabSelected ? selectedTextColor : normalTextColor;
            firstTabTextColor = ViewDataBinding.safeUnbox(firstTabSelected ? selectedTextColor : normalTextColor);
            thirdTabTextColor = ViewDataBinding.safeUnbox(thirdTabTextColorValue);
            secondTabTextColor = ViewDataBinding.safeUnbox(secondTabTextColorValue);
        } else {
            thirdTabTextColor = 0;
            secondTabBgColor = 0;
            firstTabTextColor = 0;
            secondTabTextColor = 0;
            thirdTabBgColor = 0;
            firstTabBgColor = 0;
        }
        if (tabDirty != 0L) {
            BindingAdapters.setTextColor(this.nameView, thirdTabTextColor);
            // The three setBackground calls differ only in the target view and its fill color.
            // Each also passes the view's px4 dimension.
            Drawables.setBackground(this.nameView, 0, thirdTabBgColor, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, this.nameView.getResources().getDimension(R.dimen.px4), 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null,
                    null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null,
                    null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null,
                    null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null,
                    null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null,
                    null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null,
                    null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0);
            BindingAdapters.setTextColor(this.codeView, secondTabTextColor);
            Drawables.setBackground(this.codeView, 0, secondTabBgColor, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, this.codeView.getResources().getDimension(R.dimen.px4),
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
                    null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
                    null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
                    null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
                    null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
                    null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
                    null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0);
            BindingAdapters.setTextColor(this.changeView, firstTabTextColor);
            Drawables.setBackground(this.changeView, 0, firstTabBgColor, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, this.changeView.getResources().getDimension(R.dimen.px4), 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null,
                    null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null,
                    null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null,
                    null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null,
                    null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null,
                    null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null,
                    null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0);
        }
        // Bit 0x29 means selectedTab, the view model or a full rebind changed.
        if ((0x29L & dirtyFlags) != 0L) {
            DataBindingAdapters.setSelected(this.nameView, thirdTabSelected);
            DataBindingAdapters.setSelected(this.codeView, secondTabSelected);
            DataBindingAdapters.setSelected(this.changeView, firstTabSelected);
        }
        if ((0x28L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.nameView, thirdTabTitle);
            TextViewBindingAdapter.setText(this.codeView, secondTabTitle);
            TextViewBindingAdapter.setText(this.changeView, firstTabTitle);
        }
        // Only a full rebind sets bit 32, so listeners are attached once per invalidateAll.
        if ((0x20L & dirtyFlags) != 0L) {
            this.nameView.setOnClickListener(this.clickListener3);
            this.codeView.setOnClickListener(this.clickListener2);
            this.changeView.setOnClickListener(this.clickListener1);
        }
        if (themeDirty != 0L) {
            BindingAdapters.setTextColor(this.priceView, updateTimeTextColor);
        }
        // A null view model or field clears the time text.
        if ((dirtyFlags & 0x2aL) != 0L) {
            TextViewBindingAdapter.setText(this.priceView, updateTime);
        }
    }
}
