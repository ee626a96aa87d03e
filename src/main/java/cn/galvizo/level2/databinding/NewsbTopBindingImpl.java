package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.main.marketnew.pojo.NewSbTopItemData;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

/**
 * Binds one top-item row. Item text, the click listener and the shared zdZfColor follow flag 0x2.
 * The title's theme color follows flag 0x1. Flag 0x10 refreshes both.
 */
public class NewsbTopBindingImpl extends NewSbTopItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mRoot;
    @NonNull
    private final android.widget.TextView mStockPrice;

    // requery flags: 0x1 theme colors, 0x2 top item, 0x10 everything
    private long mDirtyFlags = -1L;

    public NewsbTopBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots. Index 0 is the root and 1 to 4 are the text views. There are no included
        // layouts and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NewsbTopBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which executeBindings fills with Theme.colorMap at
        // local id 0.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        // These views were located through their tags during mapBindings, so the tags are no
        // longer needed.
        this.mRoot.setTag(null);
        this.mStockPrice = (android.widget.TextView) bindings[2];
        this.mStockPrice.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. 0x10 matches both mask 0x11 and mask 0x12, so every
            // block in executeBindings runs.
            mDirtyFlags = 0x10L;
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
            case 0:
                // Local id 0 is the colorMap registration made in executeBindings.
                return onChangeTheme((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTheme(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> Theme, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change that ObservableField.set reports. Returning
            // true makes the base class schedule a rebind.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These ids must match the ones passed to notifyPropertyChanged. A null for 33 throws when
        // it is unboxed into setColor's int.
        if (22 == variableId) {
            setTopItem((NewSbTopItemData) variable);
        } else if (33 == variableId) {
            setColor((Integer) variable);
        } else if (34 == variableId) {
            setListener((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTopItem(@Nullable NewSbTopItemData TopItem) {
        this.topItem = TopItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 22 is the same id that setVariable maps to topItem.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setColor(int color) {
        // Only stores the value. No dirty bit is set and no rebind is requested.
        this.position = color;
    }

    public void setListener(@Nullable DataProvider listener) {
        this.holder = listener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change arriving mid-pass sets fresh
        // bits and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewSbTopItemData topItemData = this.topItem;
        java.lang.String stringPrice = null;
        java.lang.String stringZf = null;
        android.view.View.OnClickListener stockItemOnClickListener = null;
        java.lang.String stringZd = null;
        int zdZfColor = 0;
        int ThemeA = 0;
        java.lang.String stringStockName = null;

        // After a theme change alone the flags are 0x1. Then 0x1 & 0x12 is 0, so the item blocks
        // are skipped.
        if ((dirtyFlags & 0x11L) != 0) {
            android.databinding.ObservableField<HashMap<String, Integer>> themeColors = Theme.colorMap;
            // Registering on every pass keeps the listener on whatever object Theme.colorMap holds
            // now.
            updateRegistration(0, themeColors);
            HashMap<String, Integer> themeMap = themeColors != null ? themeColors.get() : null;
            // A missing map or key unboxes to 0, so the title color becomes 0.
            ThemeA = ViewDataBinding.safeUnbox(themeMap != null ? themeMap.get("T1") : null);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // With a null item, every text is set to null, the click listener is removed and color
            // 0 is passed to the three colored views.
            if (topItemData != null) {
                // read topItem.strPrice
                stringPrice = topItemData.strPrice;
                // read topItem.strZf
                stringZf = topItemData.strZf;
                // read topItem.onClickListener
                stockItemOnClickListener = topItemData.onClickListener;
                // read topItem.strStockName
                stringStockName = topItemData.strStockName;
                // read topItem.strZd
                stringZd = topItemData.strZd;
                // read topItem.zdZfColor
                zdZfColor = topItemData.zdZfColor;
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mRoot.setOnClickListener(stockItemOnClickListener);
            app.binding.BindingAdapters.setTextColorRes(this.mStockPrice, zdZfColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mStockPrice, stringPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, stringStockName);
            app.binding.BindingAdapters.setTextColorRes(this.subtitleView, zdZfColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, stringZd);
            app.binding.BindingAdapters.setTextColorRes(this.valueView, zdZfColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, stringZf);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Runs after the item block. Setting the text never touches this color.
            this.titleView.setTextColor(ThemeA);
        }
    }
}
