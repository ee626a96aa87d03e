/*
 * Binds a screen made of a title bar, a relative layout, four text views and a RecyclerView to a
 * DiagnoseDetailViewModel and to the shared Theme colour map and UI scale. Each change source sets
 * its own bit in dirtyFlags and requests a rebind. executeBindings takes those bits and clears
 * them, then redoes only the view updates whose masks overlap them. Theme.themeColors,
 * Theme.UI_SCALE and the model's three ObservableField texts are registered in slots 0 to 4, so
 * their changes come back through onFieldChange as bits 0x1 to 0x10. The constructor captures the
 * views once and then forces a full first bind.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.zhengu.vm.DiagnoseDetailViewModel;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ActivityDiagnosedetailBindingImpl extends ActivityDiagnosedetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only linezhpj is looked up by id, at index 8 of the binding array. Indices 0 to 7 are found
     * through their tags, which is why the constructor clears those tags afterwards.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.linezhpj, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // runtime
    private long dirtyFlags = -1L;

    public ActivityDiagnosedetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects nine views (slots 0 to 8) from root, and the private constructor
        // casts each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private ActivityDiagnosedetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots this binding can register, matching localFieldId
        // cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[7]
            , (RelativeLayout) bindings[2]
            , (TitleBar) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The lookup tags are cleared once the views are captured, and setRootTag then ties the
        // root view to this binding.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.relativeLayout.setTag(null);
        this.titleBar.setTag(null);
        this.titleText.setTag(null);
        this.subTitleText.setTag(null);
        this.leftText.setTag(null);
        this.rightText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 overlaps every mask tested in executeBindings, so all blocks run. It is
                // also the only bit that leads to setTranslucentStatusEnable.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending, including the 0x40 left by the constructor
            // before the first pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 52 is the model's variable id, the same one passed to notifyPropertyChanged. Any
            // other id returns false and changes nothing.
            if (52 == variableId) {
                setModel((DiagnoseDetailViewModel) variable);
            }
            else {
                variableSet = false;
            }

        return variableSet;
    }

    public void setModel(@Nullable DiagnoseDetailViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            // 0x20 is part of masks 0x60, 0x64, 0x68 and 0x70, so a new model re-reads its adapter
            // and all three texts, and slots 2 to 4 follow the new model's fields.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateRegistration in executeBindings. Returning
        // true tells the framework a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onThemeMapChanged((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onUiScaleChanged((ObservableFloat) object, fieldId);
            case 2 :
                return onSummaryTextChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onLevelTextChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onRatingDescTextChanged((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onThemeMapChanged(android.databinding.ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        // Only fieldId 0, a change of the whole observed value, marks the theme map dirty; any
        // other id returns false and causes no rebind. The four handlers below follow the same
        // rule with their own bits.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onUiScaleChanged(ObservableFloat UiScale, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onSummaryTextChanged(android.databinding.ObservableField<String> SummaryText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onLevelTextChanged(android.databinding.ObservableField<String> LevelText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onRatingDescTextChanged(android.databinding.ObservableField<String> RatingDescText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits for another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        DiagnoseDetailViewModel Model = viewModel;
        float UiScaleFloat = 0f;
        String SummaryGet = null;
        int ThemeMapGetColorStatusBg = 0;
        HashMap<String, Integer> ThemeMapGet = null;
        android.databinding.ObservableField<HashMap<String, Integer>> ThemeMap = null;
        String DetailGet = null;
        int ThemeMapGetColorCommonBgItem = 0;
        int ThemeMapGetColorCommonTextGrey = 0;
        String TitleGet = null;
        int ThemeMapGetColorCommonBgHighline = 0;
        int ThemeMapGetColorCommonWhite = 0;
        android.databinding.ObservableFloat UiScale = null;
        DataProvider ModelAdapter = null;
        int ThemeMapGetColorCommonBgGrey = 0;
        int ThemeMapGetColorCommonBg = 0;
        int ThemeMapGetColorCommonTextGreyDark = 0;
        android.databinding.ObservableField<String> ModelSummaryText = null;
        android.databinding.ObservableField<String> ModelLevelText = null;
        android.databinding.ObservableField<String> ModelRatingDescText = null;

        // Example: a theme map change sets 0x1, so only this block and the colour block near the
        // end run.
        if ((dirtyFlags & 0x41L) != 0) {


                // read Theme.themeColors
                ThemeMap = Theme.themeColors;
                if (ThemeMap != null) {
                    // read ThemeMap.get()
                    ThemeMapGet = ThemeMap.get();
                }
                // Registration is repeated on each pass so that the listener in slot 0 follows
                // whatever object Theme.themeColors holds now.
                updateRegistration(0, ThemeMap);


                // With a null map every colour stays 0, and safeUnbox also turns a missing key
                // into 0.
                if (ThemeMapGet != null) {
                    // read ThemeMap.get()["SP21"]
                    ThemeMapGetColorStatusBg = safeUnbox(ThemeMapGet.get("SP21"));
                    // read ThemeMap.get()["B6"]
                    ThemeMapGetColorCommonBgItem = safeUnbox(ThemeMapGet.get("B6"));
                    // read ThemeMap.get()["B1"]
                    ThemeMapGetColorCommonBgHighline = safeUnbox(ThemeMapGet.get("B1"));
                    // read ThemeMap.get()["B2"]
                    ThemeMapGetColorCommonBg = safeUnbox(ThemeMapGet.get("B2"));
                    // read ThemeMap.get()["T1"]
                    ThemeMapGetColorCommonTextGrey = safeUnbox(ThemeMapGet.get("T1"));
                    // read ThemeMap.get()["B16"]
                    ThemeMapGetColorCommonBgGrey = safeUnbox(ThemeMapGet.get("B16"));
                    // read ThemeMap.get()["C7"]
                    ThemeMapGetColorCommonWhite = safeUnbox(ThemeMapGet.get("C7"));
                    // read ThemeMap.get()["T8"]
                    ThemeMapGetColorCommonTextGreyDark = safeUnbox(ThemeMapGet.get("T8"));
                }
        }
        if ((dirtyFlags & 0x42L) != 0) {


                // read Theme.UI_SCALE
                UiScale = Theme.UI_SCALE;
                updateRegistration(1, UiScale);


                // A null Theme.UI_SCALE leaves the factor at 0, which makes every scaled text size
                // below 0.
                if (UiScale != null) {
                    // read Theme.UI_SCALE.get()
                    UiScaleFloat = UiScale.get();
                }
        }
        // 0x7c is 0x40, 0x20, 0x10, 0x8 and 0x4 combined, so any model or text change enters this
        // block. The inner masks choose which parts of the model to re-read.
        if ((dirtyFlags & 0x7cL) != 0) {

                if ((dirtyFlags & 0x60L) != 0) {

                        if (Model != null) {
                            // read Model.adapter
                            ModelAdapter = Model.adapter;
                        }
                }
                // Example: summaryText firing sets 0x4, so 0x7c and 0x64 match but 0x60, 0x68 and
                // 0x70 do not. Only SummaryGet is read, and only subTitleText is updated.
                if ((dirtyFlags & 0x64L) != 0) {

                        if (Model != null) {
                            // read Model.summaryText
                            ModelSummaryText = Model.summaryText;
                        }
                        updateRegistration(2, ModelSummaryText);
                        if (ModelSummaryText != null) {
                            SummaryGet = ModelSummaryText.get();
                        }
                }
                if ((dirtyFlags & 0x68L) != 0) {

                        if (Model != null) {
                            // read Model.levelText
                            ModelLevelText = Model.levelText;
                        }
                        updateRegistration(3, ModelLevelText);
                        if (ModelLevelText != null) {
                            TitleGet = ModelLevelText.get();
                        }
                }
                if ((dirtyFlags & 0x70L) != 0) {

                        if (Model != null) {
                            // read Model.ratingDescText
                            ModelRatingDescText = Model.ratingDescText;
                        }
                        updateRegistration(4, ModelRatingDescText);
                        if (ModelRatingDescText != null) {
                            DetailGet = ModelRatingDescText.get();
                        }
                }
        }
        // The colours read from the map above are applied here. leftText and rightText both take
        // the "T1" entry.
        if ((dirtyFlags & 0x41L) != 0) {

            this.rootLayout.setBackgroundColor(ThemeMapGetColorCommonBg);
            this.recyclerView.setBackgroundColor(ThemeMapGetColorCommonBgGrey);
            this.relativeLayout.setBackgroundColor(ThemeMapGetColorCommonBgHighline);
            this.titleBar.setBackgroundColor(ThemeMapGetColorCommonBgItem);
            this.titleBar.setTextColor(ThemeMapGetColorCommonTextGreyDark);
            this.titleText.setTextColor(ThemeMapGetColorCommonWhite);
            this.subTitleText.setTextColor(ThemeMapGetColorStatusBg);
            this.leftText.setTextColor(ThemeMapGetColorCommonTextGrey);
            this.rightText.setTextColor(ThemeMapGetColorCommonTextGrey);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The model's DataProvider is handed to the RecyclerView through BindingAdapters. With
            // no model, ModelAdapter stays null and null is passed.
            BindingAdapters.bindRecyclerProvider(this.recyclerView, ModelAdapter);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Only invalidateAll sets 0x40, so this runs on the first bind and after full
            // invalidations, not on model or theme changes.
            this.titleBar.setTranslucentStatusEnable(true);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // titleText shows levelText. subTitleText and leftText get their text below, while
            // rightText gets only colour and size.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, TitleGet);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // Each size is the UI scale times a dimension resource in pixels. For example, at
            // scale 1.5 a dimension of 40 px gives 60 px.
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.titleText, (float) UiScaleFloat * this.titleText.getResources().getDimension(R.dimen.px52));
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.subTitleText, (float) UiScaleFloat * this.subTitleText.getResources().getDimension(R.dimen.px29));
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.leftText, (float) UiScaleFloat * this.leftText.getResources().getDimension(R.dimen.px29));
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.rightText, (float) UiScaleFloat * this.rightText.getResources().getDimension(R.dimen.px33));
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleText, SummaryGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // leftText shows ratingDescText, or null text when no model is set.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.leftText, DetailGet);
        }
    }
}
