/*
 * Binds a time-divider list row: a GDTime value fills the year, day and month texts, and the
 * theme's colour map and UI scale set colours and sizes. The time arrives through setTime or
 * setVariable and marks bit 0x4. Changes to the two Theme observables reach onFieldChange and mark
 * bit 0x1 or 0x2. executeBindings snapshots and clears those bits, recomputes only the affected
 * values and applies them. A full invalidation sets bit 0x20, which every mask includes. Index and
 * presenter are stored on inherited fields but play no part in binding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.news.pojo.GDTime;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ItemTimeBinding extends GDTimeBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views are tracked, so every slot of the five-slot array is a bound view.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView yearText;
    @NonNull
    private final android.view.View divider;

    public ItemTimeBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * 2 is the number of observables registered, ids 0 and 1. Slots 1 and 2 go to the superclass;
     * slots 0, 3 and 4 are kept in this class.
     */
    private ItemTimeBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.yearText = (android.widget.TextView) bindings[3];
        this.yearText.setTag(null);
        this.divider = (android.view.View) bindings[4];
        this.divider.setTag(null);
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets exactly 0x20 and discards any pending bits, since 0x20 alone reruns every block.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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

    /**
     * Id 0 is Theme.colors and id 1 is Theme.UI_SCALE, matching the updateRegistration calls; the
     * time is not observed and arrives only through setTime.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    /**
     * Reacts only to the whole-object notice (fieldId 0) by setting bit 0x1.
     */
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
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

    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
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

    /**
     * Dispatches by variable id: 22 for time, 33 for index, 34 for presenter. Any other id returns
     * false. A wrong type throws ClassCastException, and a null for id 33 throws
     * NullPointerException when the cast unboxes it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setTime((GDTime) variable);
        } else if (33 == variableId) {
            setIndex((int) variable);
        } else if (34 == variableId) {
            setPresenter((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x4, notifies listeners of property 22 and schedules a rebind, so the three texts
     * refresh on the next pass.
     */
    public void setTime(@Nullable cn.galvizo.level2.main.news.pojo.GDTime Time) {
        this.time = Time;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Only stores the value: no dirty bit is set and executeBindings never reads it, so no rebind
     * follows. setPresenter below behaves the same way.
     */
    public void setIndex(int Index) {
        this.position = Index;
    }

    public void setPresenter(@Nullable DataProvider Presenter) {
        this.presenter = Presenter;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int backgroundColor = 0;
        int textColor = 0;
        int dateColor = 0;
        int dividerColor = 0;
        java.lang.String dynamicText = null;
        java.lang.String dynamicText2 = null;
        java.lang.String dynamicText3 = null;
        float scale = 0.0f;
        float dateTextSize = 0.0f;
        float rootHeight = 0.0f;
        float timeTextSize = 0.0f;
        float yearTextSize = 0.0f;
        // Snapshot and clear under the lock; bits set during this pass survive for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so every block in this pass uses the same time object.
        cn.galvizo.level2.main.news.pojo.GDTime time = this.time;
        // Mask 0x21 matches the colour bit or a full rebind. Keys "B2", "T1", "C1" and "L2" are
        // looked up, and safeUnbox turns any missing value into 0.
        if ((dirtyFlags & 0x21L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            updateRegistration(0, themeColors);
            HashMap<String, Integer> colorMap = null;
            if (themeColors != null) {
                colorMap = themeColors.get();
            }
            Integer backgroundValue = null;
            Integer textValue = null;
            Integer dateValue = null;
            Integer dividerValue = null;
            if (colorMap != null) {
                backgroundValue = colorMap.get("B2");
                textValue = colorMap.get("T1");
                dateValue = colorMap.get("C1");
                dividerValue = colorMap.get("L2");
            }
            backgroundColor = safeUnbox(backgroundValue);
            textColor = safeUnbox(textValue);
            dateColor = safeUnbox(dateValue);
            dividerColor = safeUnbox(dividerValue);
        }
        // Mask 0x24 matches setTime or a full rebind; if time is null, the three strings stay null
        // and are set on the views as null.
        if ((dirtyFlags & 0x24L) != 0) {

            if (time != null) {
                // read time.month
                dynamicText = time.getMonth();
                // read time.year
                dynamicText2 = time.getYear();
                // read time.day
                dynamicText3 = time.getDay();
            }
        }
        // The scale is not clamped here, so scale 1.5 turns a 40px dimension into 60px; a null
        // observable leaves scale at 0 and every size at 0.
        if ((dirtyFlags & 0x22L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            if (uiScale != null) {
                scale = uiScale.get();
            }
            dateTextSize = dateText.getResources().getDimension(R.dimen.S9) * scale;
            rootHeight = rootLayout.getResources().getDimension(R.dimen.px52) * scale;
            timeTextSize = timeText.getResources().getDimension(R.dimen.S4) * scale;
            yearTextSize = scale * yearText.getResources().getDimension(R.dimen.S4);
        }
        // Sizes are applied only after all values are computed, under the same 0x22 mask.
        if ((dirtyFlags & 0x22L) != 0) {
            DataBindingAdapters.setScaleHeight(this.rootLayout, rootHeight);
            DataBindingAdapters.setTextSizePx(this.yearText, yearTextSize);
            DataBindingAdapters.setTextSizePx(this.dateText, dateTextSize);
            DataBindingAdapters.setTextSizePx(this.timeText, timeTextSize);
        }
        // yearText and timeText share the colour under "T1", and dateText takes the one under
        // "C1". The root layout and the divider get plain background colours.
        if ((dirtyFlags & 0x21L) != 0) {
            this.rootLayout.setBackgroundColor(backgroundColor);
            BindingAdapters.setTextColorRes(this.yearText, textColor);
            this.divider.setBackgroundColor(dividerColor);
            BindingAdapters.setTextColorRes(this.dateText, dateColor);
            BindingAdapters.setTextColorRes(this.timeText, textColor);
        }
        // The pairing is crossed relative to the local names: yearText gets getYear, dateText gets
        // getDay, and timeText gets getMonth.
        if ((dirtyFlags & 0x24L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.yearText, dynamicText2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dynamicText3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, dynamicText);
        }
    }
    // dirty flag bits: 0x1 theme colors, 0x2 UI scale, 0x4 time, 0x20 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
