package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.main.shtohkcurrency.views.FsProfitVg;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds the profit panel to theme colours, the UI scale and the digital typeface. No variables are
 * declared, so only these three Theme observables trigger a rebind.
 */
public class SouthlytopviewBindingImpl extends FsProfitBinding {

    @Nullable
    private static final ViewDataBinding
            .IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();

    static {
        // These views have ids but no binding expressions. They go to array slots 9 to 13 so the
        // superclass can expose them.
        sViewsWithIds.put(R.id.lintop, 9);
        sViewsWithIds.put(R.id.vRow1, 10);
        sViewsWithIds.put(R.id.vRow2, 11);
        sViewsWithIds.put(R.id.vRow3, 12);
        sViewsWithIds.put(R.id.fsProfitVg, 13);
    }

    @NonNull
    private final ConstraintLayout rootLayout2;
    @NonNull
    private final TextView titleText2;
    @NonNull
    private final TextView valueText6;
    @NonNull
    private final TextView extraText;

    /**
     * Dirty bits are 0x1 for the colour map, 0x2 for the scale, 0x4 for the typeface and 0x8 for a
     * full rebind. Every bit starts set until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public SouthlytopviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 slots are split: 0 to 8 hold views with bindings, and 9 to 13 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SouthlytopviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching the three cases of onFieldChange.
        super(bindingComponent, root, 3
                , (FsProfitVg) bindings[13]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[10]
                , (View) bindings[11]
                , (View) bindings[12]
        );
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.titleText2 = (TextView) bindings[4];
        this.titleText2.setTag(null);
        this.valueText6 = (TextView) bindings[6];
        this.valueText6.setTag(null);
        this.extraText = (TextView) bindings[8];
        this.extraText.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.subtitleText.setTag(null);
        this.rateText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single full-rebind bit is enough, because each mask 0x9, 0xa and 0xc includes
            // 0x8.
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

    // This layout declares no variables, every id is accepted
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot number must equal the first argument of the matching updateRegistration call
        // in executeBindings, or changes are routed to the wrong handler.
        switch (localFieldId) {
            case 0:
                return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 2:
                return onChangeTypeface((ObservableField<Typeface>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> colorMapField, int fieldId) {
        // 0 is the id reported when the observable's whole value is replaced. Other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat uiScaleField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTypeface(ObservableField<Typeface> typefaceField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during binding are queued for the
        // next pass rather than lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorMapT1ToColor = 0;
        int colorMapC7ToColor = 0;
        int colorMapC5ToColor = 0;
        int colorMapC16ToColor = 0;
        int colorMapT3ToColor = 0;
        float dimenTimeText = 0f;
        float dimenValueText6 = 0f;
        float dimenExtraText = 0f;
        float dimenRateText = 0f;
        float dimenTitleText2 = 0f;
        float dimenSubtitleText = 0f;
        float dimenTitleText = 0f;
        float dimenValueText = 0f;
        Typeface digitalTypeface = null;

        if ((dirtyFlags & 0x9L) != 0) {
            // read Theme.colorMap
            ObservableField<HashMap<String, Integer>> colorMapField = Theme.colorMap;
            updateRegistration(0, colorMapField);
            HashMap<String, Integer> colorMap = colorMapField != null ? colorMapField.get() : null;
            Integer colorMapT1 = null;
            Integer colorMapC7 = null;
            Integer colorMapC5 = null;
            Integer colorMapC16 = null;
            Integer colorMapT3 = null;
            if (colorMap != null) {
                colorMapT1 = colorMap.get("T1");
                colorMapC7 = colorMap.get("C7");
                colorMapC5 = colorMap.get("C5");
                colorMapC16 = colorMap.get("C16");
                colorMapT3 = colorMap.get("T3");
            }
            // Any key missing from the map, or a null map, gives 0, a transparent colour.
            colorMapT1ToColor = ViewDataBinding.safeUnbox(colorMapT1);
            colorMapC7ToColor = ViewDataBinding.safeUnbox(colorMapC7);
            colorMapC5ToColor = ViewDataBinding.safeUnbox(colorMapC5);
            colorMapC16ToColor = ViewDataBinding.safeUnbox(colorMapC16);
            colorMapT3ToColor = ViewDataBinding.safeUnbox(colorMapT3);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // read Theme.UI_SCALE
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            updateRegistration(1, uiScaleField);
            // A null scale observable gives 0, so every scaled size in this block becomes 0.
            float uiScale = uiScaleField != null ? uiScaleField.get() : 0f;
            // Each size is a pixel dimension times the scale, so 30px at scale 1.2 gives 36px.
            dimenTimeText = this.timeText.getResources().getDimension(R.dimen.px37) * uiScale;
            dimenValueText6 = this.valueText6.getResources().getDimension(R.dimen.S4) * uiScale;
            dimenExtraText = this.extraText.getResources().getDimension(R.dimen.S4) * uiScale;
            dimenRateText = this.rateText.getResources().getDimension(R.dimen.S4) * uiScale;
            dimenTitleText2 = this.titleText2.getResources().getDimension(R.dimen.S4) * uiScale;
            dimenSubtitleText = this.subtitleText.getResources().getDimension(R.dimen.px10) * uiScale;
            dimenTitleText = this.titleText.getResources().getDimension(R.dimen.px10) * uiScale;
            dimenValueText = uiScale * this.valueText.getResources().getDimension(R.dimen.px10);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // read Theme.digtalTypefaceO
            ObservableField<Typeface> digitalTypefaceField = Theme.digtalTypefaceO;
            updateRegistration(2, digitalTypefaceField);
            // A null typeface is passed on as is, so the text view falls back to its default
            // typeface.
            digitalTypeface = digitalTypefaceField != null ? digitalTypefaceField.get() : null;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.titleText2.setTextColor(colorMapT3ToColor);
            this.valueText6.setTextColor(colorMapT3ToColor);
            this.extraText.setTextColor(colorMapT3ToColor);
            // These three views take background colours, unlike the other text views, which take
            // text colours.
            this.titleText.setBackgroundColor(colorMapT1ToColor);
            this.valueText.setBackgroundColor(colorMapC5ToColor);
            this.subtitleText.setBackgroundColor(colorMapC16ToColor);
            this.rateText.setTextColor(colorMapC7ToColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            DataBindingAdapters.setTextSizePx(this.titleText2, dimenTitleText2);
            DataBindingAdapters.setTextSizePx(this.valueText6, dimenValueText6);
            DataBindingAdapters.setTextSizePx(this.extraText, dimenExtraText);
            // Both size arguments receive the same scaled value.
            DataBindingAdapters.setScaleSize(this.titleText, dimenTitleText, dimenTitleText);
            DataBindingAdapters.setScaleSize(this.valueText, dimenValueText, dimenValueText);
            DataBindingAdapters.setScaleSize(this.subtitleText, dimenSubtitleText, dimenSubtitleText);
            DataBindingAdapters.setTextSizePx(this.rateText, dimenRateText);
            DataBindingAdapters.setTextSizePx(this.timeText, dimenTimeText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.timeText.setTypeface(digitalTypeface);
        }
    }
}
