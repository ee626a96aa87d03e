package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.intelligent.item.TsxgItemViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds one row from TsxgItemViewModel: texts, a combined masked name and extra text colored by
 * score, theme colors, UI-scaled sizes and the digital typeface. Dirty bits: 0x1 extraText, 0x2 UI
 * scale, 0x4 score, 0x8 theme map, 0x10 maskedName, 0x20 typeface, 0x40 item model, 0x200 full
 * rebind.
 */
public class TsxgiteminnerBindingImpl extends PriceTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout leftContainer;
    @NonNull
    private final LinearLayout rightContainer;
    @NonNull
    private final View divider;
    @NonNull
    private final TextView valueText7;

    private long dirtyFlags = -1L;

    public TsxgiteminnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are mapped, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TsxgiteminnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observable local fields, ids 0 to 5.
        super(bindingComponent, root, 6,
                (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[1]);
        this.leftContainer = (LinearLayout) bindings[0];
        this.leftContainer.setTag(null);
        this.rightContainer = (LinearLayout) bindings[2];
        this.rightContainer.setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        this.valueText7 = (TextView) bindings[6];
        this.valueText7.setTag(null);
        this.nameText.setTag(null);
        this.valueText.setTag(null);
        this.changeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask in executeBindings.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registrations in executeBindings: 0 the item's extraText, 1
        // UI_SCALE, 2 the item's score, 3 the theme map, 4 the item's maskedName, 5 the digital
        // typeface.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 2:
                return onChangeCount((ObservableIntX) object, fieldId);
            case 3:
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 4:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeTypeface((ObservableField<Typeface>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        // Only fieldId 0 marks the binding dirty; other ids are reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCount(ObservableIntX count, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> theme, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTypeface(ObservableField<Typeface> typefaceO, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 22, 34 and 33 must match the ids the setters below use.
        if (22 == variableId) {
            setItemModel((TsxgItemViewModel) variable);
        } else if (34 == variableId) {
            setClickHandler((DataProvider) variable);
        } else if (33 == variableId) {
            setColorIndex((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemModel(@Nullable TsxgItemViewModel itemModel) {
        this.dataItem = itemModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        // Must equal the id 22 handled in setVariable.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setColorIndex(int colorIndex) {
        // Only stores the value; no dirty bit is set and executeBindings never reads it.
        this.rank = colorIndex;
    }

    public void setClickHandler(@Nullable DataProvider clickHandler) {
        // Only stores the value; no dirty bit is set and executeBindings never reads it.
        this.handler = clickHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TsxgItemViewModel itemModel = dataItem;
        int scoreScore = 0;
        String title = null;
        String itemModelSummaryGet = null;
        String itemModelCountTextGet = null;
        String appendExtraTextPercent = null;
        View.OnClickListener itemModelClickListenerGet = null;

        // 0x255 is 0x200, 0x40, 0x10, 0x4 and 0x1: a full rebind, the item model, maskedName,
        // score or extraText.
        if ((dirtyFlags & 0x255L) != 0) {
            // 0x251 is the same set without score.
            if ((dirtyFlags & 0x251L) != 0) {
                ObservableField<String> extraText;
                ObservableField maskedName;
                if (itemModel != null) {
                    extraText = itemModel.extraText;
                    maskedName = itemModel.maskedName;
                } else {
                    extraText = null;
                    maskedName = null;
                }

                updateRegistration(0, extraText);
                updateRegistration(4, maskedName);

                String extraText1 = extraText != null ? extraText.get() : null;
                // Java string concatenation turns a null part into "null". For example, maskedName
                // "AB" and extraText "5%" give "AB   5%".
                String itemModelMaskedNameGet1 = (maskedName != null ? (String) maskedName.get() : null) + "   ";
                appendExtraTextPercent = itemModelMaskedNameGet1 + extraText1;
            }

            // 0x244 is a full rebind, the item model or score. A null score leaves 0.
            if ((dirtyFlags & 0x244L) != 0) {
                ObservableInt score;
                if (itemModel != null) {
                    score = itemModel.score;
                } else {
                    score = null;
                }
                updateRegistration(2, score);
                if (score != null) {
                    scoreScore = score.get();
                }
            }

            // These are plain fields, not observables. Changing them on the same item model shows
            // only after setItemModel or a full rebind.
            if ((dirtyFlags & 0x240L) != 0 && itemModel != null) {
                itemModelClickListenerGet = itemModel.clickListener;
                title = itemModel.title;
                itemModelCountTextGet = itemModel.countText;
                itemModelSummaryGet = itemModel.summary;
            }
        }

        float uiScaleConvert = 0;
        float uiScaleConvert1 = 0;
        float uiScaleConvert3 = 0;
        float uiScaleConvert5 = 0;
        float uiScaleConvert7 = 0;
        float uiScaleConvert9 = 0;
        // 0x202 is the UI scale bit or a full rebind. For example, a scale of 1.5 with px27
        // resolving to 27 px gives a 40.5 px text size.
        if ((dirtyFlags & 0x202L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            float uiScaleValue;
            if (uiScale != null) {
                uiScaleValue = uiScale.get();
            } else {
                // A null UI_SCALE gives 0 for every height and text size below.
                uiScaleValue = 0.0F;
            }
            uiScaleConvert1 = this.rightContainer.getResources().getDimension(R.dimen.px31) * uiScaleValue;
            uiScaleConvert3 = this.valueText.getResources().getDimension(R.dimen.px27) * uiScaleValue;
            uiScaleConvert5 = this.valueText7.getResources().getDimension(R.dimen.px27) * uiScaleValue;
            uiScaleConvert7 = this.changeText.getResources().getDimension(R.dimen.px33) * uiScaleValue;
            uiScaleConvert9 = this.nameText.getResources().getDimension(R.dimen.px27) * uiScaleValue;
            uiScaleConvert = uiScaleValue * this.leftContainer.getResources().getDimension(R.dimen.px183);
        }

        int themeL2ThemeGetGet = 0;
        int themeTsxginnerbgThemeGetGet = 0;
        int themeB23ThemeGetGet = 0;
        int themeT1ThemeGetGet = 0;
        int themeT3ThemeGetGet = 0;
        // 0x208 is the theme bit or a full rebind. A null map or missing key unboxes to 0.
        if ((dirtyFlags & 0x208L) != 0) {
            ObservableField<HashMap<String, Integer>> theme = Theme.colorMap;
            updateRegistration(3, theme);
            HashMap<String, Integer> tsxgInnerBgKeyThemeGet = theme != null ? theme.get() : null;
            Integer themeL2;
            Integer themeTsxginnerbgThemeGet;
            Integer themeB23;
            Integer tsxgInnerBgKeyThemeGet1;
            Integer tsxgInnerBgKeyThemeGet2;
            if (tsxgInnerBgKeyThemeGet != null) {
                themeL2 = tsxgInnerBgKeyThemeGet.get("L2");
                themeTsxginnerbgThemeGet = tsxgInnerBgKeyThemeGet.get("tsxginnerbg");
                themeB23 = tsxgInnerBgKeyThemeGet.get("B23");
                tsxgInnerBgKeyThemeGet1 = tsxgInnerBgKeyThemeGet.get("T1");
                tsxgInnerBgKeyThemeGet2 = tsxgInnerBgKeyThemeGet.get("T3");
            } else {
                themeL2 = null;
                themeTsxginnerbgThemeGet = null;
                themeB23 = null;
                tsxgInnerBgKeyThemeGet1 = null;
                tsxgInnerBgKeyThemeGet2 = null;
            }
            themeL2ThemeGetGet = safeUnbox(themeL2);
            themeTsxginnerbgThemeGetGet = safeUnbox(themeTsxginnerbgThemeGet);
            themeB23ThemeGetGet = safeUnbox(themeB23);
            themeT1ThemeGetGet = safeUnbox(tsxgInnerBgKeyThemeGet1);
            themeT3ThemeGetGet = safeUnbox(tsxgInnerBgKeyThemeGet2);
        }

        Typeface typefaceO = null;
        if ((dirtyFlags & 0x220L) != 0) {
            ObservableField<Typeface> digtalTypeface = Theme.digtalTypefaceO;
            updateRegistration(5, digtalTypeface);
            if (digtalTypeface != null) {
                // A null typeface field passes null to setTypeface.
                typefaceO = digtalTypeface.get();
            }
        }

        if ((dirtyFlags & 0x202L) != 0) {
            DataBindingAdapters.setScaleHeight(this.leftContainer, uiScaleConvert);
            DataBindingAdapters.setScaleHeight(this.rightContainer, uiScaleConvert1);
            DataBindingAdapters.setTextSizePx(this.valueText7, uiScaleConvert5);
            DataBindingAdapters.setTextSizePx(this.nameText, uiScaleConvert9);
            DataBindingAdapters.setTextSizePx(this.valueText, uiScaleConvert3);
            DataBindingAdapters.setTextSizePx(this.changeText, uiScaleConvert7);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // tsxginnerbg goes through setBackgroundRes, while the other theme entries are applied
            // as colors.
            BindingAdapters.setBackgroundRes(this.leftContainer, themeTsxginnerbgThemeGetGet);
            this.divider.setBackgroundColor(themeL2ThemeGetGet);
            this.valueText7.setBackgroundColor(themeB23ThemeGetGet);
            this.nameText.setTextColor(themeT3ThemeGetGet);
            this.valueText.setTextColor(themeT3ThemeGetGet);
            this.changeText.setTextColor(themeT1ThemeGetGet);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.leftContainer.setOnClickListener(itemModelClickListenerGet);
            TextViewBindingAdapter.setText(this.nameText, title);
            TextViewBindingAdapter.setText(this.valueText, itemModelSummaryGet);
            TextViewBindingAdapter.setText(this.changeText, itemModelCountTextGet);
        }
        if ((dirtyFlags & 0x251L) != 0) {
            TextViewBindingAdapter.setText(this.valueText7, appendExtraTextPercent);
        }
        if ((dirtyFlags & 0x244L) != 0) {
            // The score value is passed as the color argument.
            BindingAdapters.setTextColorRes(this.valueText7, scoreScore);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.valueText7.setTypeface(typefaceO);
        }
    }
}
