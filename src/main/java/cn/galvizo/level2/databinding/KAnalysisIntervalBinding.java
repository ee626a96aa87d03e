/*
 * Binds a panel that compares goods over an interval. It shows a title value, a period label built
 * from the view model's cursor index, an interval label built from its selected index, and two
 * included item-data layouts: one for the current goods and one for optional compare goods. Six
 * observables (Theme.colors plus five from KAnalysisVM) and the view model itself each own one
 * dirty bit, and 0x80 forces a full pass. executeBindings reads only the inputs whose bits are
 * set, registers their observables again and writes the affected views. It then passes the goods
 * into the two included bindings and runs their bindings last.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.BindingAdapters;
import cn.galvizo.acg.widget.DigitalTextView;
import cn.galvizo.level2.kanalysis.KAnalysisVM;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import data.Goods;

import java.util.HashMap;

public class KAnalysisIntervalBinding extends IncludeKAnalysisIntervalInfoBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten views are mapped. The view at index 1 includes the item-data layout bound at index
        // 8, and the view at index 4 includes the same layout at index 9, so the current and
        // compare sections get separate child bindings.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[] {"include_k_analysis_interval_items_data"},
            new int[] {8}, new int[] {R.layout.include_k_analysis_interval_items_data});
        sIncludes.setIncludes(4, new String[] {"include_k_analysis_interval_items_data"},
            new int[] {9}, new int[] {R.layout.include_k_analysis_interval_items_data});
        sViewsWithIds = null;
    }

    /**
     * Child bindings for the two includes. This binding gives them their goods, runs their
     * bindings at the end of executeBindings, and passes invalidateAll and hasPendingBindings on
     * to them.
     */
    @Nullable
    private final IncludeKAnalysisIntervalItemsDataBinding includeCurrent;
    @Nullable
    private final IncludeKAnalysisIntervalItemsDataBinding includeCompare;

    @NonNull
    private final LinearLayout intervalsContainer;
    @NonNull
    private final LinearLayout dataContainer;
    @NonNull
    private final View divider;
    @NonNull
    private final LinearLayout compareContainer;
    @NonNull
    private final DigitalTextView compareName;
    @NonNull
    private final DigitalTextView currentValue;
    @NonNull
    private final DigitalTextView periodText;
    @NonNull
    private final DigitalTextView intervalText;
    /**
     * Pending-change bits are 0x1 theme colors, 0x2 current goods, 0x4 cursor index, 0x8 compare
     * goods, 0x10 title, 0x20 selected index, 0x40 view model and 0x80 full rebind. Bits 0x100 and
     * 0x200 are set only on the local copy inside executeBindings.
     */
    private long dirtyFlags = -1;

    public KAnalysisIntervalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private KAnalysisIntervalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local ids, 0 through 5, used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 6
        );
        this.intervalsContainer = (LinearLayout) bindings[0];
        this.intervalsContainer.setTag(null);
        this.dataContainer = (LinearLayout) bindings[1];
        this.dataContainer.setTag(null);
        this.includeCurrent = (IncludeKAnalysisIntervalItemsDataBinding) bindings[8];
        // Marks the include as contained in this binding, so the include's rebind requests are
        // handled through this parent.
        setContainedBinding(this.includeCurrent);

        this.currentValue = (DigitalTextView) bindings[2];
        this.currentValue.setTag(null);
        this.periodText = (DigitalTextView) bindings[3];
        this.periodText.setTag(null);
        this.compareContainer = (LinearLayout) bindings[4];
        this.compareContainer.setTag(null);
        this.includeCompare = (IncludeKAnalysisIntervalItemsDataBinding) bindings[9];
        setContainedBinding(this.includeCompare);

        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        this.compareName = (DigitalTextView) bindings[6];
        this.compareName.setTag(null);
        this.intervalText = (DigitalTextView) bindings[7];
        this.intervalText.setTag(null);
        setRootTag(root);
        // invalidate all after wiring the view.
        invalidateAll();
    }

    private boolean onThemeColorsChanged(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Reached for the cursorIndex observable (local id 2); bit 0x4 makes the period text be
     * rebuilt.
     */
    private boolean onPeriodChanged(ObservableInt cursorIndex, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    /**
     * Reached for the selectedIndex observable (local id 5); bit 0x20 drives the interval text.
     */
    private boolean onIntervalChanged(ObservableInt selectedIndex, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    /**
     * Reached for the titleText observable (local id 4); bit 0x10 drives the current-value text.
     */
    private boolean onTitleChanged(ObservableField<String> titleText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    /**
     * Local id 1 is registered on the view model's goodsSubject field, and its changes mark 0x2 so
     * that the first include receives the new goods.
     */
    private boolean onCurrentGoodsChanged(ObservableField<Goods> currentGoods, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Local id 3 is the compare goods. Bit 0x8 drives the compare container's visibility, the
     * compare name and the second include.
     */
    private boolean onCompareGoodsChanged(ObservableField<Goods> compareGoods, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x80 covers every mask below, because each one includes 0x80. The includes
            // are invalidated too, so a full rebind refreshes their views as well.
            dirtyFlags = 0x80L;
        }
        includeCurrent.invalidateAll();
        includeCompare.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either include also counts, because their bindings are run at the end of
        // this binding's executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includeCurrent.hasPendingBindings()) {
            return true;
        }
        if (includeCompare.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 Theme.colors, 1 current goods, 2 cursor
        // index, 3 compare goods, 4 title and 5 selected index.
        switch (localFieldId) {
            case 0:
                return onThemeColorsChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onCurrentGoodsChanged((ObservableField<Goods>) object, fieldId);
            case 2:
                return onPeriodChanged((ObservableInt) object, fieldId);
            case 3:
                return onCompareGoodsChanged((ObservableField<Goods>) object, fieldId);
            case 4:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onIntervalChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the view model id is accepted; every other id returns false.
        if (55 == variableId) {
            setViewModel((KAnalysisVM) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable KAnalysisVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock lets a change made during this pass set new
        // bits for a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel
        KAnalysisVM viewModel = this.viewModel;
        // Theme.colors.get().get("B2")
        Integer themeColorsB2 = null;
        // ViewDataBinding.safeUnbox(Theme.colors.get().get("T1"))
        int themeColorsT1 = 0;
        // ViewDataBinding.safeUnbox(Theme.colors.get().get("L2"))
        int themeColorsL2 = 0;
        // ViewDataBinding.safeUnbox(Theme.colors.get().get("T3"))
        int themeColorsT3 = 0;

        // Runs on a theme change or a full rebind. B2 stays a nullable Integer because it is
        // passed to Drawables as is, while T1, L2 and T3 are unboxed and become 0 when the map or
        // the key is missing.
        if ((dirtyFlags & 0x81L) != 0) {
            // Theme.colors
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            updateRegistration(0, themeColors);
            // Theme.colors.get()
            HashMap<String, Integer> themeColorsValue = null;
            if (themeColors != null) {
                themeColorsValue = themeColors.get();
            }
            Integer themeColorsT1Value = null;
            Integer themeColorsL2Value = null;
            Integer themeColorsT3Value = null;
            if (themeColorsValue != null) {
                themeColorsB2 = themeColorsValue.get("B2");
                themeColorsT1Value = themeColorsValue.get("T1");
                themeColorsL2Value = themeColorsValue.get("L2");
                themeColorsT3Value = themeColorsValue.get("T3");
            }
            themeColorsT1 = ViewDataBinding.safeUnbox(themeColorsT1Value);
            themeColorsL2 = ViewDataBinding.safeUnbox(themeColorsL2Value);
            themeColorsT3 = ViewDataBinding.safeUnbox(themeColorsT3Value);
        }

        // viewModel.currentGoods.get()
        Goods viewModelCurrentGoodsValue = null;
        // viewModel.cursorIndex.get() + "周期"
        String viewModelCursorIndexText = null;
        // viewModel.compareGoods.get()
        Goods viewModelCompareGoodsValue = null;
        // viewModel.compareGoods.get() != null
        boolean viewModelCompareGoodsNotNull = false;
        // viewModel.compareGoods.get().getGoodsName()
        String viewModelCompareGoodsName = null;
        // viewModel.titleText.get()
        String viewModelTitleTextValue = null;
        // viewModel.selectedIndex.get()
        int viewModelSelectedIndexValue = 0;
        // viewModel.selectedIndex.get() == -1
        boolean viewModelSelectedIndexNone = false;

        // Mask 0xfe covers every view-model bit plus the full rebind, so this whole block is
        // skipped when only the theme colors changed.
        if ((dirtyFlags & 0xfeL) != 0) {
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<Goods> viewModelCurrentGoods = null;
                // With a null view model each observable reference stays null, so
                // updateRegistration drops the old subscription and the default values below
                // apply.
                if (viewModel != null) {
                    viewModelCurrentGoods = viewModel.goodsSubject;
                }
                updateRegistration(1, viewModelCurrentGoods);
                if (viewModelCurrentGoods != null) {
                    viewModelCurrentGoodsValue = viewModelCurrentGoods.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableInt viewModelCursorIndex = null;
                if (viewModel != null) {
                    viewModelCursorIndex = viewModel.cursorIndex;
                }
                updateRegistration(2, viewModelCursorIndex);
                // Example: a cursor index of 12 gives "12" followed by the suffix, and a null
                // observable gives "0" followed by the suffix.
                viewModelCursorIndexText = (viewModelCursorIndex != null ? viewModelCursorIndex.get() : 0) + "\u5468\u671f";
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField<Goods> viewModelCompareGoods = null;
                if (viewModel != null) {
                    viewModelCompareGoods = viewModel.compareGoods;
                }
                updateRegistration(3, viewModelCompareGoods);
                if (viewModelCompareGoods != null) {
                    viewModelCompareGoodsValue = viewModelCompareGoods.get();
                }
                // The not-null flag later shows or hides the compare container. Null compare goods
                // also leave the compare name null.
                viewModelCompareGoodsNotNull = viewModelCompareGoodsValue != null;
                if (viewModelCompareGoodsValue != null) {
                    viewModelCompareGoodsName = viewModelCompareGoodsValue.getGoodsName();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<String> viewModelTitleText = null;
                if (viewModel != null) {
                    viewModelTitleText = viewModel.titleText;
                }
                updateRegistration(4, viewModelTitleText);
                if (viewModelTitleText != null) {
                    viewModelTitleTextValue = viewModelTitleText.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableInt viewModelSelectedIndex = null;
                if (viewModel != null) {
                    viewModelSelectedIndex = viewModel.selectedIndex;
                }
                updateRegistration(5, viewModelSelectedIndex);
                if (viewModelSelectedIndex != null) {
                    viewModelSelectedIndexValue = viewModelSelectedIndex.get();
                }
                // The branch bit goes only into the local copy, so it steers this pass and is
                // never stored back into the field.
                viewModelSelectedIndexNone = viewModelSelectedIndexValue == -1;
                // 0x200: no interval selected, 0x100: interval text is built from the index
                if (viewModelSelectedIndexNone) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }

        // viewModel.selectedIndex == -1 ? "-- 周期" : viewModel.selectedIndex + "周期"
        String viewModelSelectedIndexText = null;
        // Example: a selected index of 3 sets 0x100 and yields "3" plus the suffix, while -1 sets
        // 0x200 and the block below substitutes the dashed placeholder. With a null view model the
        // index reads as 0, so the label shows 0 rather than the placeholder.
        if ((dirtyFlags & 0x100L) != 0) {
            viewModelSelectedIndexText = viewModelSelectedIndexValue + "\u5468\u671f";
        }
        // The same test gates the interval-text write below. When no selected-index bit is set,
        // the text stays null and is not applied.
        long selectedIndexFlags = dirtyFlags & 0xe0L;
        if (selectedIndexFlags != 0) {
            if (viewModelSelectedIndexNone) {
                viewModelSelectedIndexText = "-- \u5468\u671f";
            }
        } else {
            viewModelSelectedIndexText = null;
        }

        if ((dirtyFlags & 0x81L) != 0) {
            // Receives the B2 and L2 colors, with fixed values for every other argument. B2 can be
            // null here when its key is absent.
            Drawables.setViewBackground(intervalsContainer, 0, themeColorsB2, themeColorsL2, 0.0F, 1, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0);
            BindingAdapters.setTextColorRes(this.currentValue, themeColorsT1);
            BindingAdapters.setTextColorRes(this.periodText, themeColorsT3);
            this.divider.setBackgroundColor(themeColorsL2);
            BindingAdapters.setTextColorRes(this.intervalText, themeColorsT3);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The goods may be null. The include's own bindings are run by executeBindingsOn at
            // the end of this method.
            this.includeCurrent.setGoods(viewModelCurrentGoodsValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.currentValue, viewModelTitleTextValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.periodText, viewModelCursorIndexText);
        }
        // Visibility, the included data and the name all depend on the compare goods, so they
        // share mask 0xc8. With no compare goods, setGoneUnless receives false, and the include
        // and the name get null.
        if ((dirtyFlags & 0xc8L) != 0) {
            app.binding.BindingAdapters.setGoneUnless(this.compareContainer, viewModelCompareGoodsNotNull);
            this.includeCompare.setGoods(viewModelCompareGoodsValue);
            TextViewBindingAdapter.setText(this.compareName, viewModelCompareGoodsName);
        }
        if (selectedIndexFlags != 0) {
            TextViewBindingAdapter.setText(this.intervalText, viewModelSelectedIndexText);
        }
        // Runs the included bindings last, after they have received this pass's goods, so their
        // views show the new values in the same pass.
        executeBindingsOn(this.includeCurrent);
        executeBindingsOn(this.includeCompare);
    }
}
