package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.hvscroll.CellGroup;
import cn.galvizo.hvscroll.HView;
import cn.galvizo.level2.similark.views.SimilarKView;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Has no bindable variables. Dirty bits: 0x1 theme colors, 0x2 UI scale, 0x4 full refresh.
 */
public class SimilarTableViewItemBindingImpl extends SimilarKBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // This view sits at index 6, the slot the constructor passes on as the right cell group.
        sViewsWithIds.put(R.id.rightView, 6);
    }

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    private final View separatorView;
    private long mDirtyFlags = -1L;

    public SimilarTableViewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array; indices 0 to 6 are read.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SimilarTableViewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (CellGroup) bindings[2]
                , (LinearLayout) bindings[0]
                , (CellGroup) bindings[6]
                , (HView) bindings[3]
                , (SimilarKView) bindings[4]
        );
        this.topCellGroup.setTag(null);
        this.contentLayout.setTag(null);
        this.rootView = (LinearLayout) bindings[1];
        this.rootView.setTag(null);
        this.separatorView = (View) bindings[5];
        this.separatorView.setTag(null);
        this.hView.setTag(null);
        this.similarKView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Every id is reported as accepted and the value is dropped, because nothing here is
        // bindable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThemeColors((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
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

    private boolean onChangeUiScale(android.databinding.ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
        long themeColorsDirty = 5L & dirtyFlags;
        int rootColor = 0;
        int separatorColor;
        int similarKColor;
        if (themeColorsDirty != 0L) {
            android.databinding.ObservableField<HashMap<String, Integer>> themeColors = Theme.themeColors;
            updateRegistration(0, themeColors);
            // Pre-set to null because the else branch below leaves it unassigned.
            Integer rootColorValue = null;
            HashMap<String, Integer> colors;
            if (themeColors != null) {
                colors = themeColors.get();
            } else {
                colors = null;
            }
            Integer separatorColorValue;
            Integer similarKColorValue;
            if (colors != null) {
                rootColorValue = colors.get("B1");
                separatorColorValue = colors.get("L2");
                similarKColorValue = colors.get("B24");
            } else {
                similarKColorValue = null;
                separatorColorValue = null;
            }
            rootColor = ViewDataBinding.safeUnbox(rootColorValue);
            separatorColor = ViewDataBinding.safeUnbox(separatorColorValue);
            similarKColor = ViewDataBinding.safeUnbox(similarKColorValue);
        } else {
            similarKColor = 0;
            separatorColor = 0;
        }
        // 6 is 0x2|0x4, so a full refresh also recomputes heights.
        long uiScaleDirty = dirtyFlags & 6L;
        float uiScale = 0.0F;
        float hViewHeight;
        float similarKHeight;
        if (uiScaleDirty != 0L) {
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            updateRegistration(1, uiScaleField);
            if (uiScaleField != null) {
                uiScale = uiScaleField.get();
            }
            // Heights scale linearly. For example, a 100px table height at scale 1.2 becomes
            // 120px. A zero scale collapses every height to 0.
            hViewHeight = hView.getResources().getDimension(R.dimen.table_view_height) * uiScale;
            similarKHeight = similarKView.getResources().getDimension(R.dimen.px358) * uiScale;
            // from here on uiScale holds the scaled height of the left cell group
            uiScale *= topCellGroup.getResources().getDimension(R.dimen.table_view_height);
        } else {
            hViewHeight = 0.0F;
            similarKHeight = 0.0F;
        }
        // Must stay after the block above, which has already replaced uiScale with a height.
        if (uiScaleDirty != 0L) {
            // Here uiScale is the left group's height, not the factor. Moving the two height lines
            // above after the multiply would scale them by that height.
            DataBindingAdapters.setScaleHeight(this.topCellGroup, uiScale);
            DataBindingAdapters.setScaleHeight(this.hView, hViewHeight);
            DataBindingAdapters.setScaleHeight(this.similarKView, similarKHeight);
        }
        if (themeColorsDirty != 0L) {
            this.rootView.setBackgroundColor(rootColor);
            this.separatorView.setBackgroundColor(separatorColor);
            this.similarKView.setBackgroundColor(similarKColor);
        }
    }
}
