/*
 * Colors a yield chart card: the container background comes from the theme map's B1 entry, and the
 * title and value text from its T3 entry. The constructor maps five views, with the chart and the
 * color flag found by id, and invalidateAll queues the first pass. executeBindings registers the
 * theme map as local field 0, so a later change reaches onFieldChange, sets bit 0 and triggers
 * another pass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.mncg.view.ColorFlagView;
import cn.galvizo.level2.mncg.view.YieldChart;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class YieldColorFlagBinding extends YieldChartBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for the color flag and the chart, placed at slots 3 and 4 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // bit 0: theme map, bit 1: all
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mContainer;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mncg_yield_color_flag, 3);
        sViewsWithIds.put(R.id.mncg_yield_chart, 4);
    }

    public YieldColorFlagBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private YieldColorFlagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the theme map; slots 1 to 4 are passed to the superclass.
        super(bindingComponent, root, 1
                , (YieldChart) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (ColorFlagView) bindings[3]
        );
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> themeMap, int fieldId) {
        // fieldId 0 marks the theme bit and asks for a rebind; any other id changes nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone is enough, because the theme mask 0b11 covers it.
            mDirtyFlags = 0b10L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0b0L;
        }

        // Either the theme bit or the full bit reruns the whole block.
        long themeDirtyFlags = dirtyFlags & 0b11L;
        int mContainerColorTheme = 0;
        int mTextColorTheme;
        if (themeDirtyFlags != 0) {
            ObservableField<HashMap<String, Integer>> themeMapField = Theme.themeMap;
            updateRegistration(0, themeMapField);
            Integer B1 = null;
            HashMap<String, Integer> themeMap;
            if (themeMapField != null) {
                themeMap = themeMapField.get();
            } else {
                themeMap = null;
            }
            Integer T3;
            // A null map or a missing key leaves that color null, and safeUnbox then turns it into
            // 0.
            if (themeMap != null) {
                B1 = themeMap.get("B1");
                T3 = themeMap.get("T3");
            } else {
                T3 = null;
            }
            mContainerColorTheme = safeUnbox(B1);
            mTextColorTheme = safeUnbox(T3);
        } else {
            mTextColorTheme = 0;
        }
        // The title and value views share the T3 color.
        if (themeDirtyFlags != 0) {
            mContainer.setBackgroundColor(mContainerColorTheme);
            this.titleView.setTextColor(mTextColorTheme);
            this.valueView.setTextColor(mTextColorTheme);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0b0L) {
                return true;
            }
        }
        return false;
    }
}
