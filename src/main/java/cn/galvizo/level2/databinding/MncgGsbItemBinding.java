/*
 * Binds one row of a list to a MasterRow item, its position and a DataProvider listener, with
 * colours from the shared Theme.themeMap. The three setters and the theme callback each set their
 * own dirty bit. executeBindings reapplies only the matching group of views: colours, item texts
 * or the star position. A click on the root frame goes through mCallback to onItemClick, which
 * sends the current view, item and position to the listener.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.mncg.vm.MncgGsbListViewModel;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

/**
 * Implementing the click callback lets the single ClickPositionListener built in the constructor
 * call back into onItemClick.
 */
public class MncgGsbItemBinding extends MncggsblistitemBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Two views carry ids but no bound expressions, so they are found by id and placed in
        // slots 15 and 16, both passed to the parent constructor.
        sViewsWithIds.put(cn.galvizo.pf.R.id.mncg_gsb_item_syl_field, 15);
        sViewsWithIds.put(cn.galvizo.pf.R.id.imageView, 16);
    }
    // views
    @NonNull
    private final FrameLayout rootFrame;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback;

    // The layout's views under the names this binding uses; the parent binding holds them under its own names.
    private final android.widget.TextView fourthStatLabel = title;
    private final android.widget.TextView fourthStatText = subtitle;
    private final android.widget.TextView firstStatLabel = price;
    private final android.widget.TextView firstStatText = change;
    private final cn.galvizo.level2.widget.StarPositionImageView starPositionView = star;
    private final android.widget.RelativeLayout statsPanel = topRow;
    private final android.widget.TextView descriptionText = volume;
    private final android.widget.TextView tagView = amount;
    private final android.widget.TextView nameText = rate;
    private final android.widget.RelativeLayout headerLayout = container;
    private final android.widget.TextView secondStatLabel = label1;
    private final android.widget.TextView secondStatText = label2;
    private final android.widget.TextView thirdStatLabelText = label3;
    private final android.widget.TextView thirdStatText = label4;
    public MncgGsbItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 slots run from 0 (the root frame) to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MncgGsbItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable is tracked, the theme map as local id 0.
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (cn.galvizo.level2.widget.StarPositionImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // The alias fields were filled by their initializers, which Java runs right after the
        // super call returns, so they already point at the parent's views here.
        this.fourthStatLabel.setTag(null);
        this.fourthStatText.setTag(null);
        this.firstStatLabel.setTag(null);
        this.firstStatText.setTag(null);
        this.starPositionView.setTag(null);
        this.statsPanel.setTag(null);
        this.descriptionText.setTag(null);
        this.tagView.setTag(null);
        this.nameText.setTag(null);
        this.headerLayout.setTag(null);
        this.secondStatLabel.setTag(null);
        this.secondStatText.setTag(null);
        this.thirdStatLabelText.setTag(null);
        this.thirdStatText.setTag(null);
        setRootTag(root);
        // The click listener is created once and only attached to rootFrame on a full pass.
        mCallback = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the full-pass bit; it is in masks 0x11, 0x12 and 0x14 and alone
                // decides the click-listener step.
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
        // Ids 22, 33 and 34 map to the item, position and listener; any other id returns false.
        if (22 == variableId) {
                setItem((cn.galvizo.level2.mncg.vm.MncgGsbListViewModel.MasterRow) variable);
        }
        else if (33 == variableId) {
                // The Integer is unboxed for setPosition(int), so a position passed here must not
                // be null.
                setPosition((Integer) variable);
        }
        else if (34 == variableId) {
                setListener((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable cn.galvizo.level2.mncg.vm.MncgGsbListViewModel.MasterRow Item) {
        // Bit 0x2 feeds mask 0x12, so a new item reloads every item text and the tag background.
        this.viewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            // Bit 0x4 feeds mask 0x14, which updates only the star position view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setListener(@Nullable app.binding.DataProvider Listener) {
        // The listener is stored in the field named theme, which onItemClick reads back as its
        // target.
        this.theme = Listener;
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
                return onChangeThemeMap((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMap, int fieldId) {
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
        MncgGsbListViewModel.MasterRow item = this.viewModel;
        int position = this.position;
        ObservableField<HashMap<String, Integer>> ThemeMap = null;
        HashMap<String, Integer> ThemeMapValue = null;
        int themeB1Color = 0;
        int themeB2Color = 0;
        int panelBackgroundRes = 0;
        int themeT1Color = 0;
        int themeT5Color = 0;
        int themeT3Color = 0;
        int itemTagBackground = 0;
        String itemSecondStat = null;
        String itemDescription = null;
        String itemThirdStat = null;
        String itemFirstStat = null;
        String itemTag = null;
        String itemThirdStatLabel = null;
        String itemName = null;
        String itemFourthStat = null;

        // Mask 0x11 is the theme bit 0x1 plus the full-pass bit 0x10.
        if ((dirtyFlags & 0x11L) != 0) {
            Integer themeB1 = null;
            Integer themeB2 = null;
            Integer panelBackground = null;
            Integer themeT1 = null;
            Integer themeT5 = null;
            Integer themeT3 = null;
            ThemeMap = Theme.themeMap;
            updateRegistration(0, ThemeMap);
            if (ThemeMap != null) {
                ThemeMapValue = ThemeMap.get();
            }
            if (ThemeMapValue != null) {
                themeB1 = ThemeMapValue.get("B1");
                themeB2 = ThemeMapValue.get("B2");
                panelBackground = ThemeMapValue.get("mncg_gsb_list_item_panel_bg");
                themeT1 = ThemeMapValue.get("T1");
                themeT5 = ThemeMapValue.get("T5");
                themeT3 = ThemeMapValue.get("T3");
            }
            themeB1Color = ViewDataBinding.safeUnbox(themeB1);
            themeB2Color = ViewDataBinding.safeUnbox(themeB2);
            panelBackgroundRes = ViewDataBinding.safeUnbox(panelBackground);
            themeT1Color = ViewDataBinding.safeUnbox(themeT1);
            themeT5Color = ViewDataBinding.safeUnbox(themeT5);
            // Each missing theme key becomes 0 through safeUnbox, so the view it colours gets
            // colour 0.
            themeT3Color = ViewDataBinding.safeUnbox(themeT3);
        }
        // With a null item, all texts stay null and the tag background stays 0, so the row is
        // cleared when applied below.
        if ((dirtyFlags & 0x12L) != 0 && item != null) {
            itemTagBackground = item.background;
            itemSecondStat = item.levelText;
            itemDescription = item.yieldLabel;
            // the third cell shows the figure its word names: the month's yield on the total board, the total's on the others
            itemThirdStat = "月收益率:".equals(item.yieldTitle) ? item.monthYieldText : item.glyieldText;
            itemFirstStat = item.succRateText;
            itemTag = item.yieldText;
            itemThirdStatLabel = item.yieldTitle;
            itemName = item.name;
            itemFourthStat = item.countText;
        }
        // the star view counts positions from one
        if ((dirtyFlags & 0x14L) != 0) {
            // For example, adapter position 0 is shown by the star view as 1, while onItemClick
            // still reports 0 to the listener.
            position++;
        } else {
            position = 0;
        }

        if ((dirtyFlags & 0x10L) != 0) {
            // Item or position changes never reattach the listener; the pass that invalidateAll
            // starts in the constructor sets it once.
            this.rootFrame.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Root frame takes B2, header B1, stat labels and description T3, stat values and name
            // T1, and the tag T5.
            this.rootFrame.setBackgroundColor(themeB2Color);
            this.fourthStatLabel.setTextColor(themeT3Color);
            this.fourthStatText.setTextColor(themeT1Color);
            this.firstStatLabel.setTextColor(themeT3Color);
            this.firstStatText.setTextColor(themeT1Color);
            BindingAdapters.setBackgroundRes(this.statsPanel, panelBackgroundRes);
            this.descriptionText.setTextColor(themeT3Color);
            this.tagView.setTextColor(themeT5Color);
            this.nameText.setTextColor(themeT1Color);
            this.headerLayout.setBackgroundColor(themeB1Color);
            this.secondStatLabel.setTextColor(themeT3Color);
            this.secondStatText.setTextColor(themeT1Color);
            this.thirdStatLabelText.setTextColor(themeT3Color);
            this.thirdStatText.setTextColor(themeT1Color);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.fourthStatText, itemFourthStat);
            TextViewBindingAdapter.setText(this.firstStatText, itemFirstStat);
            TextViewBindingAdapter.setText(this.descriptionText, itemDescription);
            // The tag gets both its background resource and its text from the item, so each row
            // can tint its own tag.
            BindingAdapters.setBackgroundRes(this.tagView, itemTagBackground);
            TextViewBindingAdapter.setText(this.tagView, itemTag);
            TextViewBindingAdapter.setText(this.nameText, itemName);
            TextViewBindingAdapter.setText(this.secondStatText, itemSecondStat);
            TextViewBindingAdapter.setText(this.thirdStatLabelText, itemThirdStatLabel);
            TextViewBindingAdapter.setText(this.thirdStatText, itemThirdStat);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.starPositionView.setPosition(position);
        }
    }

    @Override
    public final void onItemClick(int arg0, android.view.View arg1) {
        // localize variables for thread safety
        MncgGsbListViewModel.MasterRow item = this.viewModel;
        // The fields are copied into locals first so the null check and the call below see the
        // same listener even if a setter runs in between.
        int position = this.position;
        DataProvider listener = this.theme;

        // With no listener set, the click is ignored; the position sent is the raw field, not the
        // shifted value the star view shows.
        if (listener != null) {
            listener.onEvent(arg1, item, position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
