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
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.master.study.StudySeniorGroup;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.NsGridView;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds a StudySeniorGroup to the title, subtitle, divider and nested grid, coloured from
 * Theme.themeMap and sized by Theme.UI_SCALE. Dirty bits: 0x1 theme map, 0x2 UI scale, 0x4 item,
 * 0x20 full rebind.
 */
public class StudyItemSeniorBindingImpl extends StudyItemSeniorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mRootLayout;
    // one bit per observable or variable whose bindings have to be re-run
    private long mDirtyFlags = -1L;

    public StudyItemSeniorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the length of the bindings array: the root at index 0 and the four child views at 1
        // to 4, in the order the casts below expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StudyItemSeniorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields. The local ids 0 and 1 passed to updateRegistration
        // must match the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (NsGridView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[3]
            );
        this.gridView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Nothing is lost, because 0x20 is part of every mask
            // tested in executeBindings, so the next pass rebinds everything.
            this.mDirtyFlags = 32L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        case 1 :
            return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ObservableHashMap, int fieldId) {
        // Only a whole-value change (field id 0) marks the theme dirty. Any other id returns false
        // and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat ObservableFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setItem((StudySeniorGroup) variable);
        }
        else if (33 == variableId) {
            // This is an unboxing cast, so a null value throws NullPointerException here.
            setType((Integer) variable);
        }
        else if (34 == variableId) {
            setClickHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable StudySeniorGroup Item) {
        this.mItemModel = Item;
        synchronized(this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Like setClickHandler, this only stores the value. No dirty bit is set and no rebind is
     * requested.
     */
    public void setType(int Type) {
        this.mColumnCount = Type;
    }

    public void setClickHandler(@Nullable DataProvider ClickHandler) {
        this.mSelectedItem = ClickHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are snapshotted and cleared under the lock. A change arriving during this pass
            // then sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StudySeniorGroup itemModel = this.mItemModel;
        int itemBackground = 0;
        String itemTitle = null;
        int subtitleColor;
        int dividerColor;
        int titleColor;
        if ((dirtyFlags & 0x21L) != 0) {
            ObservableField<HashMap<String, Integer>> theme = Theme.themeMap;
            // Registration happens inside this block. The 0x20 bit set by invalidateAll guarantees
            // the block runs on the first pass.
            updateRegistration(0, theme);
            HashMap<String, Integer> themeMapGet;
            if (theme != null) {
                themeMapGet = theme.get();
            } else {
                themeMapGet = null;
            }
            Integer themeT1;
            Integer themeL2;
            Integer themeT3;
            Integer themeItemBg;
            if (themeMapGet != null) {
                themeT1 = themeMapGet.get("T1");
                themeL2 = themeMapGet.get("L2");
                themeT3 = themeMapGet.get("T3");
                themeItemBg = themeMapGet.get("study_system_item_bg");
            } else {
                themeItemBg = null;
                themeT1 = null;
                themeL2 = null;
                themeT3 = null;
            }
            // safeUnbox maps a missing key to 0, a fully transparent colour.
            subtitleColor = safeUnbox(themeT1);
            dividerColor = safeUnbox(themeL2);
            titleColor = safeUnbox(themeT3);
            itemBackground = safeUnbox(themeItemBg);
        } else {
            subtitleColor = 0;
            dividerColor = 0;
            titleColor = 0;
        }
        View.OnClickListener itemClickListener;
        String itemSubtitle;
        DataProvider itemLayoutProvider;
        // If the item bit is set but there is no item, all values stay null. The apply block then
        // clears both texts and the click listener, and hands the grid a null provider.
        if ((dirtyFlags & 0x24L) != 0 && itemModel != null) {
            itemTitle = itemModel.title;
            itemClickListener = itemModel.clickListener;
            itemSubtitle = itemModel.subtitle;
            itemLayoutProvider = itemModel.itemLayoutProvider;
        } else {
            itemLayoutProvider = null;
            itemSubtitle = null;
            itemClickListener = null;
        }
        float subtitleTextSize;
        float textTextSize;
        if ((dirtyFlags & 0x22L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            float uiScaleGet;
            if (uiScale != null) {
                uiScaleGet = uiScale.get();
            } else {
                // A null scale gives 0, so both text sizes become 0.
                uiScaleGet = 0f;
            }
            // For example, a 24px dimension at scale 1.25 gives 30px.
            textTextSize = this.titleText.getResources().getDimension(R.dimen.S6) * uiScaleGet;
            subtitleTextSize = uiScaleGet * subtitleText.getResources().getDimension(R.dimen.S9);
        } else {
            subtitleTextSize = 0f;
            textTextSize = 0f;
        }
        if ((dirtyFlags & 0x24L) != 0) {
                BindingAdapters.bindAdapterProvider(this.gridView, itemLayoutProvider);
                this.mRootLayout.setOnClickListener(itemClickListener);
                TextViewBindingAdapter.setText(this.titleText, itemTitle);
                TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
        }
        if ((dirtyFlags & 0x21L) != 0) {
                BindingAdapters.setBackgroundRes(this.mRootLayout, itemBackground);
                this.titleText.setTextColor(titleColor);
                this.subtitleText.setTextColor(subtitleColor);
                this.divider.setBackgroundColor(dividerColor);
        }
        if ((dirtyFlags & 0x22L) != 0) {
                DataBindingAdapters.setTextSizePx(this.titleText, textTextSize);
                DataBindingAdapters.setTextSizePx(this.subtitleText, subtitleTextSize);
        }
    }
}
