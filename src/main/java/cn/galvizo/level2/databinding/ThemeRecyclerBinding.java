/*
 * Styles a panel of three text views, a divider and a RecyclerView inside a ConstraintLayout,
 * using only shared theme state. No variables feed it. Theme.colorMap and Theme.UI_SCALE are
 * watched under local ids 0 and 1, and their changes set bits 0x1 and 0x2. executeBindings then
 * recomputes text colors, text sizes and the first text's box from them. The RecyclerView is only
 * looked up, never bound here.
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
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ThemeRecyclerBinding extends RecyclerTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R.id.rv is found by its view id rather than by a binding tag and stored at index 5,
        // which is why its tag is never cleared below.
        sViewsWithIds.put(R.id.rv, 5);
    }

    // views
    @NonNull private final ConstraintLayout rootLayout;

    // 0x1: theme colors, 0x2: UI scale, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public ThemeRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, text views at 1, 2 and 4, the divider at 3 and the
        // RecyclerView at 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds) );
    }
    private ThemeRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two observable slots, colors and UI scale.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both tested masks (0x5 and 0x6), so a full pass refreshes colors and
                // sizes together.
                mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the color map and slot 1 the UI scale, matching the updateRegistration calls;
        // returning true schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for every id and stores nothing, since executeBindings reads no
        // variable.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a theme or scale change mid-update sets bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        long themeDirty = dirtyFlags & 0x5L;
        int themeMapT3 = 0;
        int themeMapL2;
        int themeMapT1;
        if (themeDirty != 0) {
            ObservableField<HashMap<String, Integer>> themeMapObservable = Theme.colorMap;
            updateRegistration(0, themeMapObservable);
            // Starting at null lets the null-map branch skip T1; safeUnbox turns each missing key
            // into color 0.
            Integer themeMapT1Int = null;
            HashMap<String, Integer> themeMap;
            if (themeMapObservable != null) {
                themeMap = themeMapObservable.get();
            } else {
                themeMap = null;
            }
            Integer themeMapL2Int;
            Integer themeMapT3Int;
            if (themeMap != null) {
                themeMapT1Int = themeMap.get("T1");
                themeMapL2Int = themeMap.get("L2");
                themeMapT3Int = themeMap.get("T3");
            } else {
                themeMapT3Int = null;
                themeMapL2Int = null;
            }
            themeMapT1 = ViewDataBinding.safeUnbox(themeMapT1Int);
            themeMapL2 = ViewDataBinding.safeUnbox(themeMapL2Int);
            themeMapT3 = ViewDataBinding.safeUnbox(themeMapT3Int);
        } else {
            themeMapT1 = 0;
            themeMapL2 = 0;
        }
        // 0x6 is the scale bit or full rebind; if UI_SCALE is null the scale stays 0 and every
        // size below becomes 0.
        long scaleDirty = dirtyFlags & 0x6L;
        float firstTextSize = 0.0F;
        float firstTextHeight;
        float thirdTextSize;
        float secondTextSize;
        float firstTextWidth;
        if (scaleDirty != 0) {
            ObservableFloat uiScaleObservable = Theme.UI_SCALE;
            updateRegistration(1, uiScaleObservable);
            float uiScale = 0.0F;
            if (uiScaleObservable != null) {
                uiScale = uiScaleObservable.get();
            }
            // getDimension returns pixels, so each value is a resource dimension times the scale.
            // At 0.5, firstText gets half of S7 as its text size and a box half of px310 wide by
            // half of px68 high.
            firstTextHeight = this.firstText.getResources().getDimension(R.dimen.px68) * uiScale;
            firstTextSize = this.firstText.getResources().getDimension(R.dimen.S7) * uiScale;
            thirdTextSize = this.thirdText.getResources().getDimension(R.dimen.px35) * uiScale;
            secondTextSize = this.secondText.getResources().getDimension(R.dimen.px29) * uiScale;
            firstTextWidth = uiScale * this.firstText.getResources().getDimension(R.dimen.px310);
        } else {
            firstTextWidth = 0.0F;
            firstTextHeight = 0.0F;
            thirdTextSize = 0.0F;
            secondTextSize = 0.0F;
        }
        if (scaleDirty != 0) {
            // TextViewBindingAdapter.setTextSize applies the value in pixels, matching the
            // getDimension results.
            TextViewBindingAdapter.setTextSize(this.firstText, firstTextSize);
            // Width goes first and height second to setScaleSize.
            DataBindingAdapters.setScaleSize(this.firstText, firstTextWidth, firstTextHeight);
            TextViewBindingAdapter.setTextSize(this.secondText, secondTextSize);
            TextViewBindingAdapter.setTextSize(this.thirdText, thirdTextSize);
        }
        if (themeDirty != 0) {
            // T3 colors the first two texts, T1 the third, and L2 the divider background.
            this.firstText.setTextColor(themeMapT3);
            this.secondText.setTextColor(themeMapT3);
            this.thirdText.setTextColor(themeMapT1);
            this.divider.setBackgroundColor(themeMapL2);
        }
    }
}
