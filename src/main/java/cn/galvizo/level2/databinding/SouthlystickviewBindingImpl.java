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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.main.shtohkcurrency.views.AmountHistoryTendencyView;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Applies theme colours and UI-scaled text sizes to the amount history views. Dirty bits: 0x1
 * colour map, 0x2 UI scale, 0x4 full rebind.
 */
public class SouthlystickviewBindingImpl extends AmountHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // lintop and the tendency view have ids but no bound expressions. These entries place them
        // at slots 7 and 8.
        sViewsWithIds.put(R.id.lintop, 7);
        sViewsWithIds.put(R.id.amtHistoryTendencyV, 8);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleText5;
    @NonNull
    private final TextView valueText;
    @NonNull
    private final TextView trendText;
    @NonNull
    private final TextView rateText;
    // one bit per observed field; all bits set until the first bind
    private long mDirtyFlags = -1L;

    public SouthlystickviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 root, 1 title, 2 amount, 3 to 6 the text views held here, 7 and 8 from the
        // id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SouthlystickviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields, local ids 0 and 1, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (AmountHistoryTendencyView) bindings[8]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText5 = (TextView) bindings[3];
        this.titleText5.setTag(null);
        this.valueText = (TextView) bindings[4];
        this.valueText.setTag(null);
        this.trendText = (TextView) bindings[5];
        this.trendText.setTag(null);
        this.rateText = (TextView) bindings[6];
        this.rateText.setTag(null);
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks (0x5 and 0x6), so a full rebind reapplies colours and sizes
            // together.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change during the pass is kept
            // for the next one.
            mDirtyFlags = 0;
        }
        // getColorRes(ThemeMap.get().get("C7"))
        int getColorResThemeMapGetThemeC7 = 0;
        // getColorRes(ThemeMap.get().get("C3"))
        int getColorResThemeMapGetThemeC3 = 0;
        // getColorRes(ThemeMap.get().get("C1"))
        int getColorResThemeMapGetThemeC1 = 0;
        // getColorRes(ThemeMap.get().get("T3"))
        int getColorResThemeMapGetThemeT3 = 0;
        // R.dimen.px37 * Theme.UI_SCALE
        float amountTextSize = 0f;
        // R.dimen.S4 * Theme.UI_SCALE
        float rateTextSize = 0f;
        // R.dimen.S4 * Theme.UI_SCALE
        float titleTextSize = 0f;
        // R.dimen.S4 * Theme.UI_SCALE
        float valueTextSize = 0f;
        // R.dimen.px10 * Theme.UI_SCALE
        float titleText5ScaleSize = 0f;
        // R.dimen.px10 * Theme.UI_SCALE
        float trendTextScaleSize = 0f;

        // 0x5 means the colour map changed or a full rebind is due.
        if ((dirtyFlags & 0x5L) != 0) {
            // read ThemeMap
            ObservableField<HashMap<String, Integer>> ThemeMap = Theme.colorMap;
            updateRegistration(0, ThemeMap);
            HashMap<String, Integer> ThemeMapGet = null;
            if (ThemeMap != null) {
                ThemeMapGet = ThemeMap.get();
            }
            Integer ThemeMapGetThemeC7 = null;
            Integer ThemeMapGetThemeC3 = null;
            Integer ThemeMapGetThemeC1 = null;
            Integer ThemeMapGetThemeT3 = null;
            if (ThemeMapGet != null) {
                ThemeMapGetThemeC7 = ThemeMapGet.get("C7");
                ThemeMapGetThemeC3 = ThemeMapGet.get("C3");
                ThemeMapGetThemeC1 = ThemeMapGet.get("C1");
                ThemeMapGetThemeT3 = ThemeMapGet.get("T3");
            }
            getColorResThemeMapGetThemeC7 = safeUnbox(ThemeMapGetThemeC7);
            getColorResThemeMapGetThemeC3 = safeUnbox(ThemeMapGetThemeC3);
            getColorResThemeMapGetThemeC1 = safeUnbox(ThemeMapGetThemeC1);
            getColorResThemeMapGetThemeT3 = safeUnbox(ThemeMapGetThemeT3);
        }
        // 0x6 means the UI scale changed or a full rebind is due.
        if ((dirtyFlags & 0x6L) != 0) {
            // read Theme.UI_SCALE
            ObservableFloat UiScale = Theme.UI_SCALE;
            updateRegistration(1, UiScale);
            float UiScaleGet = 0f;
            if (UiScale != null) {
                // read Theme.UI_SCALE.get()
                UiScaleGet = UiScale.get();
            }
            // Each size is a resolved pixel dimension times the scale, and a null scale makes all
            // six 0. Example: if px37 resolves to 37px at scale 1.2, the amount text is 44.4px.
            amountTextSize = this.amountText.getResources().getDimension(R.dimen.px37) * UiScaleGet;
            rateTextSize = this.rateText.getResources().getDimension(R.dimen.S4) * UiScaleGet;
            titleTextSize = this.titleText.getResources().getDimension(R.dimen.S4) * UiScaleGet;
            valueTextSize = this.valueText.getResources().getDimension(R.dimen.S4) * UiScaleGet;
            titleText5ScaleSize = this.titleText5.getResources().getDimension(R.dimen.px10) * UiScaleGet;
            trendTextScaleSize = UiScaleGet * this.trendText.getResources().getDimension(R.dimen.px10);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Missing keys unbox to 0, which as a background colour is fully transparent.
            // valueText and rateText share the T3 colour.
            this.titleText5.setBackgroundColor(getColorResThemeMapGetThemeC1);
            this.valueText.setTextColor(getColorResThemeMapGetThemeT3);
            this.trendText.setBackgroundColor(getColorResThemeMapGetThemeC3);
            this.rateText.setTextColor(getColorResThemeMapGetThemeT3);
            this.titleText.setTextColor(getColorResThemeMapGetThemeC7);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // These two views take the px10-based size through setScaleSize, with the same value
            // in both arguments.
            DataBindingAdapters.setScaleSize(this.titleText5, titleText5ScaleSize, titleText5ScaleSize);
            DataBindingAdapters.setTextSizePx(this.valueText, valueTextSize);
            DataBindingAdapters.setScaleSize(this.trendText, trendTextScaleSize, trendTextScaleSize);
            DataBindingAdapters.setTextSizePx(this.rateText, rateTextSize);
            DataBindingAdapters.setTextSizePx(this.titleText, titleTextSize);
            DataBindingAdapters.setTextSizePx(this.amountText, amountTextSize);
        }
    }
}
