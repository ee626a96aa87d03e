package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.DataProvider;
import cn.galvizo.level2.main.shtohkcurrency.pojo.NorthlyTopItemData;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

/**
 * Binds a NorthlyTopItemData and Theme.colorMap to a row. The bits are 0x1 for the color map, 0x2
 * for the item and 0x10 for a full rebind.
 */
public class NorthlyShareTopBindingImpl extends NorthlyShareTopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout11;

    private long mDirtyFlags = -1L;

    public NorthlyShareTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // All 8 views are found through their binding tags. None is mapped by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NorthlyShareTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout11 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout11.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.changeText.setTag(null);
        this.labelText.setTag(null);
        this.subText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough, because both masks used in executeBindings include it.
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
            // 22, 33 and 34 are variable ids. An unknown id returns false, so the caller can tell
            // it was not handled. A null for id 33 throws when it is unboxed for setIndex.
            if (22 == variableId) {
                setData((cn.galvizo.level2.main.shtohkcurrency.pojo.NorthlyTopItemData) variable);
            }
            else if (33 == variableId) {
                setIndex((java.lang.Integer) variable);
            }
            else if (34 == variableId) {
                setHandler((DataProvider) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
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

    public void setData(@Nullable cn.galvizo.level2.main.shtohkcurrency.pojo.NorthlyTopItemData Data) {
        this.item = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Only stores the value. It sets no dirty bit and requests no rebind, so this call does not
     * refresh any view.
     */
    public void setIndex(int Index) {
        this.color = Index;
    }
    /**
     * Like setIndex, this only stores the value.
     */
    public void setHandler(@Nullable DataProvider Handler) {
        this.theme = Handler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NorthlyTopItemData data = item;
        // 0x11 covers a color map change or a full rebind.
        long themeFlags = 0x11L & dirtyFlags;
        int textColor = 0;
        String description = null;
        int contentColor;
        int rootColor;
        int subTextColor;
        int backgroundColor;
        if (themeFlags != 0L) {
            ObservableField<HashMap<String, Integer>> themeMap = Theme.colorMap;
            updateRegistration(0, themeMap);
            HashMap<String, Integer> colors;
            if (themeMap != null) {
                colors = themeMap.get();
            } else {
                colors = null;
            }
            Integer contentColorValue;
            Integer rootColorValue;
            Integer subTextColorValue;
            Integer backgroundColorValue;
            Integer textColorValue;
            // A null map, or a missing key, unboxes to color 0.
            if (colors != null) {
                contentColorValue = colors.get("B4");
                rootColorValue = colors.get("B1");
                subTextColorValue = colors.get("T1");
                backgroundColorValue = colors.get("B16");
                textColorValue = colors.get("T3");
            } else {
                textColorValue = null;
                contentColorValue = null;
                rootColorValue = null;
                subTextColorValue = null;
                backgroundColorValue = null;
            }
            contentColor = ViewDataBinding.safeUnbox(contentColorValue);
            rootColor = ViewDataBinding.safeUnbox(rootColorValue);
            subTextColor = ViewDataBinding.safeUnbox(subTextColorValue);
            backgroundColor = ViewDataBinding.safeUnbox(backgroundColorValue);
            textColor = ViewDataBinding.safeUnbox(textColorValue);
        } else {
            contentColor = 0;
            rootColor = 0;
            subTextColor = 0;
            backgroundColor = 0;
        }
        // 0x12 covers an item change or a full rebind. A null item leaves both strings null, which
        // clears both texts.
        long dataFlags = dirtyFlags & 0x12L;
        String strTitleLeft;
        if (dataFlags != 0L && data != null) {
            strTitleLeft = data.strTitleLeft;
            description = data.strDescripation;
        } else {
            strTitleLeft = null;
        }

        if (themeFlags != 0L) {
            this.rootLayout.setBackgroundColor(rootColor);
            this.contentLayout.setBackgroundColor(contentColor);
            this.rootLayout11.setBackgroundColor(backgroundColor);
            // The four main texts share one color. Only subText gets its own.
            this.titleText.setTextColor(textColor);
            this.valueText.setTextColor(textColor);
            this.changeText.setTextColor(textColor);
            this.labelText.setTextColor(textColor);
            this.subText.setTextColor(subTextColor);
        }
        if (dataFlags != 0L) {
            // titleText shows strDescripation, and subText shows strTitleLeft.
            TextViewBindingAdapter.setText(this.titleText, description);
            TextViewBindingAdapter.setText(this.subText, strTitleLeft);
        }
    }
}
