package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * A single text view coloured from T3 and sized from S4 times the UI scale. The bound value is
 * only stored.
 */
public class BsqmTableSepItemBindingImpl extends BaseDataBinding {

    /**
     * Null because both views carry binding tags, so none is looked up by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final TextView mTextView;

    // 0x1: colour map, 0x2: UI scale, 0x8: initial bind
    private long mDirtyFlags = -1L;

    public BsqmTableSepItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BsqmTableSepItemBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Two observed fields: slot 0 is the colour map and slot 1 the UI scale.
        super(
                bindingComponent,
                root,
                2);
        this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTextView = (android.widget.TextView) bindings[1];
        this.mTextView.setTag(null);
        this.setRootTag(root);
        // Replaces the -1 start value with the initial-bind bit 0x8, which both masks below
        // include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(
            int variableId,
            @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 52 returns false and stores nothing.
        if (52 == variableId) {

            setBindingValue((java.lang.Object) variable
            );
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onThemeChanged(
            ObservableField<HashMap<String, Integer>> Theme,
            int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        switch (localFieldId) {
            case 0:
                return onThemeChanged((ObservableField<HashMap<String, Integer>>) object,
                        fieldId);
            case 1:
                return onUiScaleChanged((ObservableFloat) object, fieldId
                );
        }
        return false;
    }

    private boolean onUiScaleChanged(
            ObservableFloat UI_SCALE,
            int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public void setBindingValue(@Nullable Object value) {
        // Stores only. It raises no dirty bit, and executeBindings never reads mData, so setting
        // it leaves the text view unchanged.
        this.data = value;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int textColor = 0;
        float UI_SCALE1 = 0;

        // 0x9 is colour map or initial bind.
        if ((dirtyFlags & 0x9L) != 0) {
            ObservableField<HashMap<String, Integer>> Theme = cn.galvizo.level2.util.Theme.colorMap;
            updateRegistration(0, Theme);

            HashMap<String, Integer> ThemeMapValue = null;
            Integer ThemeGetT3 = null;
            if (Theme != null) {
                ThemeMapValue = Theme.get();
            }
            if (ThemeMapValue != null) {
                ThemeGetT3 = ThemeMapValue.get("T3");
            }

            // A missing T3 entry gives 0, a transparent text colour.
            textColor = safeUnbox(ThemeGetT3);
        }
        // 0xa is UI scale or initial bind.
        if ((dirtyFlags & 0xaL) != 0) {
            ObservableFloat UI_SCALE = cn.galvizo.level2.util.Theme.UI_SCALE;
            updateRegistration(1, UI_SCALE);

            // Without a scale object the factor stays 0, and the text size becomes 0.
            if (UI_SCALE != null) {
                UI_SCALE1 = UI_SCALE.get();
            }

            // For example, an S4 of 24 px at scale 1.5 gives 36 px text.
            UI_SCALE1 = UI_SCALE1 * this.mTextView.getResources().getDimension(R.dimen.S4);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.mTextView.setTextColor(textColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            DataBindingAdapters.setTextSizePx(this.mTextView, UI_SCALE1);
        }
    }
}
