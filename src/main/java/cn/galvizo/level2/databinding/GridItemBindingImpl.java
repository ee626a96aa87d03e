/*
 * Binds one card model and two shared theme observables, a UI scale and a color map, onto the
 * fourteen views of a card layout. Setters and observable callbacks only OR bits into mDirtyFlags
 * and request a rebind. executeBindings later copies and clears those bits under the lock,
 * computes values for each group of changed inputs, and writes only the views in a dirty group.
 * Bits 0x1 (scale), 0x2 (color map), 0x4 (item) and 0x20 (full refresh) are inputs. Higher bits
 * are set only inside executeBindings, to record which branch of the selected, new-reply or
 * loading choices applies. The theme observables are registered during binding, so their changes
 * reach onFieldChange only after the first executeBindings.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;

import cn.galvizo.level2.main.master.strategy.StrategyCard;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.NsGridView;

import java.util.HashMap;

/**
 * Concrete binding for the card layout. Views passed to super become fields of GridPanelBinding;
 * the root, icon and title views are held privately here.
 */
public class GridItemBindingImpl extends GridPanelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null because the layout has no included layouts and no views listed by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView titleView;
    // runtime
    private long mDirtyFlags = -1L;
    public GridItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 14 slots. The private constructor casts every index from 0 to 13 to
        // a view, so the layout must supply a view for each one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private GridItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots. Slot 0 holds Theme.UI_SCALE and slot 1
        // Theme.colorMap, matching onFieldChange and the updateRegistration calls below.
        super(bindingComponent, root, 2
            , (NsGridView) bindings[5]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[4]
            , (View) bindings[6]
            , (View) bindings[10]
            );
        // Each mapped view's tag is cleared; the root is then tagged with this binding by
        // setRootTag.
        this.grid.setTag(null);
        this.firstPanel.setTag(null);
        this.secondPanel.setTag(null);
        this.thirdPanel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[13];
        this.iconView.setTag(null);
        this.titleView = (TextView) bindings[8];
        this.titleView.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.label4.setTag(null);
        this.divider1.setTag(null);
        this.divider2.setTag(null);
        this.divider3.setTag(null);
        setRootTag(root);
        // Sets bit 0x20 and schedules the first bind, which is also where the theme observables
        // get registered.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits rather than ORing. 0x20 alone falls inside every input
                // mask used in executeBindings (0x24, 0x26, 0x21, 0x22), so every group is
                // recomputed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is outstanding, including the initial -1 before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; any other slot is ignored and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onUiScaleChange((ObservableFloat) object, fieldId);
            case 1 :
                return onThemeMapChange((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onUiScaleChange(ObservableFloat UiScale, int fieldId) {
        // Only fieldId 0, the whole-value change id, marks the scale dirty. Any other property id
        // returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onThemeMapChange(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        // Same rule as the scale handler. Bit 0x2 makes both the text colors and the
        // selection-dependent backgrounds recompute.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 22, 34 and 33 route to the three setters. An unknown id returns false, telling the
        // caller the variable is not part of this layout. For id 33 the Integer is unboxed to int,
        // so a null value throws.
        if (22 == variableId) {
            setItem((StrategyCard) variable);
        }
        else if (34 == variableId) {
            setListener((DataProvider) variable);
        }
        else if (33 == variableId) {
            setColorIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the card and sets bit 0x4, which lies in both the item mask 0x24 and the selection
     * mask 0x26. notifyPropertyChanged(22) informs observers of this binding.
     */
    public void setItem(@Nullable StrategyCard Item) {
        this.viewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Stores the index only: no dirty bit is set, no rebind is requested, and executeBindings here
     * does not read the field.
     */
    public void setColorIndex(int ColorIndex) {
        this.position = ColorIndex;
    }
    /**
     * Stores the listener without setting a dirty bit; executeBindings here does not read it.
     */
    public void setListener(@Nullable DataProvider Listener) {
        this.presenter = Listener;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change arriving during binding then
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StrategyCard Item = viewModel;
        View.OnClickListener ItemJpClickListener;
        DataProvider ItemAdapter;
        View.OnClickListener ItemInactiveClickListener;
        String ItemReplyHint;
        View.OnClickListener ItemMoreClickListener;
        String ItemDate;
        int RootPadding;
        int LoadingVisibility;
        boolean ItemSelect;
        String ItemEndDate;
        String ItemTrackId;
        String ItemName;
        // Mask 0x26 covers full refresh, color map or item. Selection is re-read on any of these
        // because the selected flag decides which map colors are used.
        if ((dirtyFlags & 0x26L) != 0) {
            // Mask 0x24 covers full refresh or item. Only these passes refill texts, listeners,
            // padding and visibility; a color-map-only change leaves those views untouched.
            long itemDirtyFlags = dirtyFlags & 0x24L;
            if (itemDirtyFlags != 0) {
                boolean ItemHasNewReply;
                boolean ItemLoading;
                // With a null card every value falls back to null, false or zero, so texts clear
                // and click listeners are removed.
                if (Item != null) {
                    ItemJpClickListener = Item.jpClickListener;
                    ItemAdapter = Item.adapter;
                    ItemInactiveClickListener = Item.inactiveClickListener;
                    ItemReplyHint = Item.replyHint;
                    ItemHasNewReply = Item.hasNewReply;
                    ItemMoreClickListener = Item.moreClickListener;
                    ItemTrackId = Item.trackId;
                    ItemDate = Item.startDate;
                    ItemEndDate = Item.endDate;
                    ItemName = Item.name;
                    ItemLoading = Item.loading;
                }
                else {
                    ItemLoading = false;
                    ItemName = null;
                    ItemTrackId = null;
                    ItemDate = null;
                    ItemInactiveClickListener = null;
                    ItemReplyHint = null;
                    ItemHasNewReply = false;
                    ItemMoreClickListener = null;
                    ItemAdapter = null;
                    ItemJpClickListener = null;
                    ItemEndDate = null;
                }
                // Records the branch taken for hasNewReply (0x80 when true, 0x40 when false) and
                // for loading (0x2000 when true, 0x1000 when false).
                if (itemDirtyFlags != 0) {
                    dirtyFlags |= ItemHasNewReply ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x24L) != 0) {
                    dirtyFlags |= ItemLoading ? 0x2000L : 0x1000L;
                }
                // Padding depends only on hasNewReply: the px36 dimension when true, px16
                // otherwise, truncated to whole pixels.
                RootPadding = (int) rootLayout.getResources().getDimension(ItemHasNewReply ? cn.galvizo.pf.R.dimen.px36 : cn.galvizo.pf.R.dimen.px16);
                // While loading, the first panel and divider3 are shown; otherwise both are GONE
                // and take no space.
                if (ItemLoading) {
                    LoadingVisibility = View.VISIBLE;
                }
                else {
                    LoadingVisibility = View.GONE;
                }
            }
            else {
                // These placeholders are never written to views, because the 0x24 view updates are
                // skipped on this path.
                LoadingVisibility = 0;
                ItemName = null;
                ItemTrackId = null;
                ItemDate = null;
                RootPadding = 0;
                ItemInactiveClickListener = null;
                ItemReplyHint = null;
                ItemMoreClickListener = null;
                ItemAdapter = null;
                ItemJpClickListener = null;
                ItemEndDate = null;
            }
            // Read outside the 0x24 branch, so a color-map change on its own still knows which
            // palette to pick.
            if (Item != null) {
                ItemSelect = Item.selected;
            }
            else {
                ItemSelect = false;
            }
            if ((dirtyFlags & 0x26L) != 0) {
                // Selected sets 0x200 and 0x800 (selected background and L11-based divider);
                // unselected sets 0x100 and 0x400 (normal background and L2 divider). The 0xf00
                // block below tests these bits, so only the needed colors are looked up.
                if (ItemSelect) {
                    dirtyFlags = dirtyFlags | 0x200L | 0x800L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x400L;
                }
            }
        }
        else {
            ItemSelect = false;
            LoadingVisibility = 0;
            ItemName = null;
            ItemTrackId = null;
            ItemDate = null;
            RootPadding = 0;
            ItemEndDate = null;
            ItemInactiveClickListener = null;
            ItemReplyHint = null;
            ItemMoreClickListener = null;
            ItemAdapter = null;
            ItemJpClickListener = null;
        }
        // Mask 0x21 covers full refresh or a scale change.
        long scaleDirtyFlags = dirtyFlags & 0x21L;
        float IconWidth;
        float IconHeight;
        float Label1TextSize;
        float Label2TextSize;
        float TitleTextSize;
        float Label4TextSize;
        float UiScale;
        float Label3TextSize;
        float ThirdPanelHeight;
        float FirstPanelWidth;
        float FirstPanelHeight;
        if (scaleDirtyFlags != 0) {
            ObservableFloat ThemeUiScale = Theme.UI_SCALE;
            // Registering slot 0 here is what makes later UI_SCALE changes call onUiScaleChange.
            updateRegistration(0, ThemeUiScale);
            if (ThemeUiScale != null) {
                UiScale = ThemeUiScale.get();
            }
            else {
                // A null observable gives scale 0, which makes every scaled size below 0.
                UiScale = 0.0F;
            }
            // Each size is a dimension resource in pixels times the scale. For example, if px91
            // resolves to 100 pixels, a scale of 1.5 gives a 150-pixel panel height.
            ThirdPanelHeight = thirdPanel.getResources().getDimension(cn.galvizo.pf.R.dimen.px91) * UiScale;
            Label3TextSize = label3.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * UiScale;
            IconWidth = iconView.getResources().getDimension(cn.galvizo.pf.R.dimen.px12) * UiScale;
            IconHeight = iconView.getResources().getDimension(cn.galvizo.pf.R.dimen.px20) * UiScale;
            TitleTextSize = titleView.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * UiScale;
            FirstPanelWidth = this.firstPanel.getResources().getDimension(cn.galvizo.pf.R.dimen.px260) * UiScale;
            Label4TextSize = label4.getResources().getDimension(cn.galvizo.pf.R.dimen.S9) * UiScale;
            Label2TextSize = label2.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * UiScale;
            FirstPanelHeight = this.firstPanel.getResources().getDimension(cn.galvizo.pf.R.dimen.px50) * UiScale;
            Label1TextSize = label1.getResources().getDimension(cn.galvizo.pf.R.dimen.S4) * UiScale;
        }
        else {
            FirstPanelWidth = 0.0F;
            FirstPanelHeight = 0.0F;
            ThirdPanelHeight = 0.0F;
            Label3TextSize = 0.0F;
            UiScale = 0.0F;
            IconWidth = 0.0F;
            IconHeight = 0.0F;
            TitleTextSize = 0.0F;
            Label4TextSize = 0.0F;
            Label2TextSize = 0.0F;
            Label1TextSize = 0.0F;
        }
        // Mask 0x22 covers full refresh or a color-map change.
        long colorDirtyFlags = dirtyFlags & 0x22L;
        int AnsBgColor;
        int T1Color;
        int T3Color;
        HashMap<String, Integer> ThemeColors;
        int C7Color;
        if (colorDirtyFlags != 0) {
            ObservableField<HashMap<String, Integer>> ThemeColorMap = Theme.colorMap;
            updateRegistration(1, ThemeColorMap);
            if (ThemeColorMap != null) {
                ThemeColors = ThemeColorMap.get();
            }
            else {
                ThemeColors = null;
            }
            Integer AnsBg;
            Integer T1;
            Integer C7;
            Integer T3;
            if (ThemeColors != null) {
                AnsBg = ThemeColors.get("cl_item_ans_bg");
                T1 = ThemeColors.get("T1");
                C7 = ThemeColors.get("C7");
                T3 = ThemeColors.get("T3");
            }
            else {
                AnsBg = null;
                T3 = null;
                T1 = null;
                C7 = null;
            }
            // safeUnbox turns a missing key or null map into 0, which as an ARGB int is fully
            // transparent black.
            AnsBgColor = ViewDataBinding.safeUnbox(AnsBg);
            T1Color = ViewDataBinding.safeUnbox(T1);
            C7Color = ViewDataBinding.safeUnbox(C7);
            T3Color = ViewDataBinding.safeUnbox(T3);
        }
        else {
            T3Color = 0;
            C7Color = 0;
            AnsBgColor = 0;
            ThemeColors = null;
            T1Color = 0;
        }
        Integer ItemBg;
        Integer SelectedItemBg;
        int SelectedDividerColor;
        int DividerColor;
        // 0xf00 covers the four selection bits set above, so this block runs whenever selection
        // was evaluated.
        if ((dirtyFlags & 0xf00L) != 0) {
            ObservableField<HashMap<String, Integer>> ThemeColorMap = Theme.colorMap;
            updateRegistration(1, ThemeColorMap);
            // If the observable is null, ThemeColors keeps whatever the previous block left, which
            // is null unless that block ran.
            if (ThemeColorMap != null) {
                ThemeColors = ThemeColorMap.get();
            }
            if ((dirtyFlags & 0x400L) != 0) {
                DividerColor = ViewDataBinding.safeUnbox(ThemeColors != null ? ThemeColors.get("L2") : null);
            }
            else {
                DividerColor = 0;
            }
            if ((dirtyFlags & 0x100L) != 0 && ThemeColors != null) {
                ItemBg = ThemeColors.get("zy_cl_item_bg");
            }
            else {
                ItemBg = null;
            }
            if ((dirtyFlags & 0x200L) != 0 && ThemeColors != null) {
                SelectedItemBg = ThemeColors.get("ic_gpc_spec_bg");
            }
            else {
                SelectedItemBg = null;
            }
            // The selected divider passes 30 and the L11 color to ColorUtils.formatColor.
            if ((dirtyFlags & 0x800L) != 0) {
                SelectedDividerColor = ColorUtils.formatColor(30,
                        ViewDataBinding.safeUnbox(ThemeColors != null ? ThemeColors.get("L11") : null));
            }
            else {
                SelectedDividerColor = 0;
            }
        }
        else {
            SelectedDividerColor = 0;
            DividerColor = 0;
            ItemBg = null;
            SelectedItemBg = null;
        }
        long selectDirtyFlags = dirtyFlags & 0x26L;
        int RootBackground;
        // Selected uses ic_gpc_spec_bg and the L11-derived divider; unselected keeps zy_cl_item_bg
        // and L2. For example, with selected true, bits 0x200 and 0x800 were set, so
        // SelectedItemBg and the formatted L11 color were fetched and replace the unselected
        // values here.
        if (selectDirtyFlags != 0) {
            if (ItemSelect) {
                ItemBg = SelectedItemBg;
            }
            if (!ItemSelect) {
                SelectedDividerColor = DividerColor;
            }
            RootBackground = ViewDataBinding.safeUnbox(ItemBg);
        }
        else {
            RootBackground = 0;
            SelectedDividerColor = 0;
        }
        // Item views are written only on item or full-refresh passes. A null card clears the texts
        // and detaches the click listeners.
        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdapters.setProvider(grid, ItemAdapter);
            this.firstPanel.setOnClickListener(ItemInactiveClickListener);
            this.firstPanel.setVisibility(LoadingVisibility);
            secondPanel.setOnClickListener(ItemJpClickListener);
            // thirdPanel and label3 share the same more listener.
            thirdPanel.setOnClickListener(ItemMoreClickListener);
            DataBindingAdapters.setPadding(rootLayout, RootPadding);
            TextViewBindingAdapter.setText(titleView, ItemDate);
            TextViewBindingAdapter.setText(label1, ItemReplyHint);
            TextViewBindingAdapter.setText(label2, ItemEndDate);
            label3.setOnClickListener(ItemMoreClickListener);
            TextViewBindingAdapter.setText(label3, ItemName);
            TextViewBindingAdapter.setText(label4, ItemTrackId);
            divider3.setVisibility(LoadingVisibility);
        }
        // The title, label1 and label3 take C7, label2 takes T3 and label4 takes T1. The first
        // panel background uses cl_item_ans_bg.
        if (colorDirtyFlags != 0) {
            BindingAdapters.setBackground(this.firstPanel, AnsBgColor);
            titleView.setTextColor(C7Color);
            label1.setTextColor(C7Color);
            label2.setTextColor(T3Color);
            label3.setTextColor(C7Color);
            label4.setTextColor(T1Color);
        }
        // label3 receives both the raw scale and a scaled text size.
        if (scaleDirtyFlags != 0) {
            DataBindingAdapters.setSize(this.firstPanel, FirstPanelWidth, FirstPanelHeight);
            DataBindingAdapters.setHeight(thirdPanel, ThirdPanelHeight);
            DataBindingAdapters.setSize(iconView, IconWidth, IconHeight);
            DataBindingAdapters.setTextSize(titleView, TitleTextSize);
            DataBindingAdapters.setTextSize(label1, Label1TextSize);
            DataBindingAdapters.setTextSize(label2, Label2TextSize);
            DataBindingAdapters.setScale(label3, UiScale);
            DataBindingAdapters.setTextSize(label3, Label3TextSize);
            DataBindingAdapters.setTextSize(label4, Label4TextSize);
        }
        // The root background and all three dividers are written in the same pass, so they always
        // reflect the same selection state.
        if (selectDirtyFlags != 0) {
            BindingAdapters.setBackground(rootLayout, RootBackground);
            divider1.setBackgroundColor(SelectedDividerColor);
            divider2.setBackgroundColor(SelectedDividerColor);
            divider3.setBackgroundColor(SelectedDividerColor);
        }
    }

}
