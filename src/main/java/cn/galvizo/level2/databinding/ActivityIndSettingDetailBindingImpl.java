/*
 * Binds an indicator-setting detail screen to an IndSettingDetailViewModel and to app-wide theme
 * state: a UI scale and a colour map read from Theme. Each observed value owns one bit in
 * dirtyFlags. A change reported through onFieldChange sets that bit and schedules a rebind, and
 * executeBindings then reads only the sources whose bits are set and pushes the results to the
 * views. Up to eight parameter rows come from the first eight entries of the view model's rows
 * list, each shown through an included item binding that is bound in the same pass. A full rebind
 * (bit 0x100) is forced at construction and by invalidateAll.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.quote.ind.IndDescriptionView;
import cn.galvizo.level2.quote.ind.IndSettingDetailViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;

import java.util.HashMap;

public class ActivityIndSettingDetailBindingImpl extends ActivityIndSettingDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedIds =
            new ViewDataBinding.IncludedLayouts(25);
    @Nullable
    private static final SparseIntArray includedViews = null;

    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final View dividerTop;
    @NonNull
    private final FrameLayout chartContainer;
    @NonNull
    private final LinearLayout detailRow;
    @NonNull
    private final ImageView arrowIcon;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final View divider1;
    @NonNull
    private final View divider2;
    @NonNull
    private final View divider3;
    @NonNull
    private final LinearLayout footerLayout;
    @Nullable
    private final IndSettingInputBinding itemBinding1;
    @Nullable
    private final IndSettingInputBinding itemBinding2;
    @Nullable
    private final IndSettingInputBinding itemBinding3;
    @Nullable
    private final IndSettingInputBinding itemBinding4;
    @Nullable
    private final IndSettingInputBinding itemBinding5;
    @Nullable
    private final IndSettingInputBinding itemBinding6;
    @Nullable
    private final IndSettingInputBinding itemBinding7;
    @Nullable
    private final IndSettingInputBinding itemBinding8;
    @NonNull
    private final TextView valueText;
    @NonNull
    private final View valueDivider;
    @NonNull
    private final TextView hintText;
    @NonNull
    private final View hintDivider;
    @NonNull
    private final View bottomDivider;
    @NonNull
    private final IndDescriptionView indDescription;

    // Bits 0x1..0x40 mark changed observables, 0x80 a new view model, 0x100 a full rebind.
    private long dirtyFlags = -1L;
    /**
     * Created on the first bind that has a view model, then reused; each later bind points the
     * same instance at the current view model.
     */
    private IndSettingClickListener clickListener;

    static {
        // Registers eight included item layouts inside the view in slot 3 (footerLayout), filling
        // slots 17 to 24, which the constructor casts to itemBinding1 through itemBinding8.
        includedIds.setIncludes(3, new String[]{"item_ind_setting_detail", "item_ind_setting_detail", "item_ind_setting_detail", "item_ind_setting_detail", "item_ind_setting_detail", "item_ind_setting_detail", "item_ind_setting_detail", "item_ind_setting_detail"},
                new int[]{17, 18, 19, 20, 21, 22, 23, 24},
                new int[]{cn.galvizo.pf.R.layout.item_ind_setting_detail, cn.galvizo.pf.R.layout.item_ind_setting_detail, cn.galvizo.pf.R.layout.item_ind_setting_detail, cn.galvizo.pf.R.layout.item_ind_setting_detail, cn.galvizo.pf.R.layout.item_ind_setting_detail, cn.galvizo.pf.R.layout.item_ind_setting_detail, cn.galvizo.pf.R.layout.item_ind_setting_detail, cn.galvizo.pf.R.layout.item_ind_setting_detail});
    }

    public ActivityIndSettingDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array indexed by binding slot;
        // the private constructor casts each slot to its view type, so slot order must match the
        // layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includedIds, includedViews));
    }

    private ActivityIndSettingDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                     @NonNull View root,
                                     Object[] bindings) {
        // Declares seven observable local fields, ids 0 to 6, matching the cases of onFieldChange;
        // slot 1, the title bar, is handed to the base class, which holds it as titleBar.
        super(bindingComponent, root, 7,
                (TitleBar) bindings[1]);

        this.headerLayout = (LinearLayout) bindings[0];
        this.dividerTop = (View) bindings[10];
        this.chartContainer = (FrameLayout) bindings[11];
        this.detailRow = (LinearLayout) bindings[12];
        this.arrowIcon = (ImageView) bindings[13];
        this.titleText = (TextView) bindings[14];
        this.divider1 = (View) bindings[15];
        this.divider2 = (View) bindings[16];
        this.divider3 = (View) bindings[2];
        this.footerLayout = (LinearLayout) bindings[3];
        this.itemBinding1 = (IndSettingInputBinding) bindings[17];
        // setContainedBinding records this binding as the parent of each included binding; the
        // eight included bindings are also invalidated, bound and polled together with it below.
        setContainedBinding(itemBinding1);
        this.itemBinding2 = (IndSettingInputBinding) bindings[18];
        setContainedBinding(itemBinding2);
        this.itemBinding3 = (IndSettingInputBinding) bindings[19];
        setContainedBinding(itemBinding3);
        this.itemBinding4 = (IndSettingInputBinding) bindings[20];
        setContainedBinding(itemBinding4);
        this.itemBinding5 = (IndSettingInputBinding) bindings[21];
        setContainedBinding(itemBinding5);
        this.itemBinding6 = (IndSettingInputBinding) bindings[22];
        setContainedBinding(itemBinding6);
        this.itemBinding7 = (IndSettingInputBinding) bindings[23];
        setContainedBinding(itemBinding7);
        this.itemBinding8 = (IndSettingInputBinding) bindings[24];
        setContainedBinding(itemBinding8);
        this.valueText = (TextView) bindings[4];
        this.valueDivider = (View) bindings[5];
        this.hintText = (TextView) bindings[6];
        this.hintDivider = (View) bindings[7];
        this.bottomDivider = (View) bindings[8];
        this.indDescription = (IndDescriptionView) bindings[9];

        // The tags that mapBindings used to find views are cleared, and setRootTag stores this
        // binding on the root.
        headerLayout.setTag(null);
        dividerTop.setTag(null);
        chartContainer.setTag(null);
        detailRow.setTag(null);
        arrowIcon.setTag(null);
        titleText.setTag(null);
        divider1.setTag(null);
        divider2.setTag(null);
        divider3.setTag(null);
        footerLayout.setTag(null);
        valueText.setTag(null);
        valueDivider.setTag(null);
        hintText.setTag(null);
        hintDivider.setTag(null);
        bottomDivider.setTag(null);
        indDescription.setTag(null);
        titleBar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass pushes every value, including
        // the title bar setting that only a full rebind applies.
        invalidateAll();
    }

    /**
     * fieldId 0 means the whole observable changed; any other id is ignored and returns false, so
     * no rebind is scheduled.
     */
    private boolean onThemeMapChanged(ObservableField<HashMap<String, Integer>> themeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 drives every size computed from the scale: the chart height, the arrow size and
     * three text sizes.
     */
    private boolean onUiScaleChanged(ObservableFloat uiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registered under local id 1 with the view model's showRowLabels flag; bit 0x2 toggles
     * bottomDivider and indDescription.
     */
    private boolean onFirstFlagChanged(ObservableBoolean flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 re-reads the rows list and feeds all eight item bindings again, not only the
     * changed entry.
     */
    private boolean onItemsChanged(android.databinding.ObservableArrayList<IndSettingDetailViewModel.ParamItem> items, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registered under local id 2 with the view model's addEnabled flag; bit 0x4 toggles
     * chartContainer.
     */
    private boolean onSecondFlagChanged(ObservableBoolean flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 covers the titleTip text shown in valueText and its visibility.
     */
    private boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 3 is registered with the view model's subTip field; bit 0x8 refreshes hintText and
     * hintDivider.
     */
    private boolean onNameChanged(ObservableField<String> name, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x100 alone falls inside every mask tested in executeBindings,
        // so no pending bit is lost.
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        // The children are invalidated too, so the included rows are fully rebound in the next
        // pass.
        itemBinding1.invalidateAll();
        itemBinding2.invalidateAll();
        itemBinding3.invalidateAll();
        itemBinding4.invalidateAll();
        itemBinding5.invalidateAll();
        itemBinding6.invalidateAll();
        itemBinding7.invalidateAll();
        itemBinding8.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings passed to updateRegistration for that
        // observable; an id outside 0 to 6 returns false.
        switch (localFieldId) {
            case 0:
                return onUiScaleChanged((ObservableFloat) object, fieldId);
            case 1:
                return onFirstFlagChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onSecondFlagChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onThemeMapChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 5:
                return onItemsChanged((android.databinding.ObservableArrayList<IndSettingDetailViewModel.ParamItem>) object, fieldId);
            case 6:
                return onTitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 52 is accepted; any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (52 == variableId) {
            setIndSettingViewModel((IndSettingDetailViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setIndSettingViewModel(@Nullable IndSettingDetailViewModel viewModel) {
        // Bit 0x80 makes the next pass re-read every view-model field and re-register its
        // observables, which replaces the registrations made for the previous view model.
        this.mIndSettingViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        // Observers of the bindable property are told first, then a rebind is scheduled so the
        // views follow the new view model.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        IndSettingDetailViewModel viewModel;
        float uiScale;
        float arrowSize;
        float titleSize;
        float valueSize;
        float chartHeight;
        float hintSize;
        int headerBg;
        int dividerColor;
        int chartBg;
        int titleColor;
        int valueColor;
        int titleBarBg;
        int titleBarText;
        String detailName;
        IndSettingClickListener detailClickListener;
        int addVisibility;
        int titleVisibility;
        int hintVisibility;
        int descriptionVisibility;
        String titleTip;
        String subTip;
        IndSettingDetailViewModel.ParamItem item1;
        IndSettingDetailViewModel.ParamItem item2;
        IndSettingDetailViewModel.ParamItem item3;
        IndSettingDetailViewModel.ParamItem item4;
        IndSettingDetailViewModel.ParamItem item5;
        IndSettingDetailViewModel.ParamItem item6;
        IndSettingDetailViewModel.ParamItem item7;
        IndSettingDetailViewModel.ParamItem item8;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so a change that arrives while the
            // views are being updated sets fresh bits and schedules another pass.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        viewModel = this.mIndSettingViewModel;

        uiScale = 0f;
        // Example: with a scale of 1.5 and a dimension that resolves to 20 px, the size is 30 px.
        // Without bit 0x1 or 0x100 the sizes stay 0 but are not applied, because the setters
        // further down test the same mask.
        if ((dirty & 0x101L) != 0L) {
            ObservableFloat observableUiScale = cn.galvizo.level2.util.Theme.UI_SCALE;
            // Re-registering on every pass keeps the listener on the object Theme.UI_SCALE
            // currently holds; if that is null, uiScale stays 0 and every size becomes 0.
            updateRegistration(0, observableUiScale);
            if (observableUiScale != null) {
                uiScale = observableUiScale.get();
            }
            arrowSize = uiScale * arrowIcon.getResources().getDimension(cn.galvizo.pf.R.dimen.px42);
            titleSize = uiScale * titleText.getResources().getDimension(cn.galvizo.pf.R.dimen.px31);
            valueSize = uiScale * valueText.getResources().getDimension(cn.galvizo.pf.R.dimen.px31);
            chartHeight = uiScale * chartContainer.getResources().getDimension(cn.galvizo.pf.R.dimen.px95);
            hintSize = uiScale * hintText.getResources().getDimension(cn.galvizo.pf.R.dimen.px31);
        } else {
            arrowSize = 0f;
            titleSize = 0f;
            valueSize = 0f;
            chartHeight = 0f;
            hintSize = 0f;
        }

        headerBg = 0;
        dividerColor = 0;
        chartBg = 0;
        titleColor = 0;
        valueColor = 0;
        titleBarBg = 0;
        titleBarText = 0;
        // The keys are used as they stand. A missing key or a null map unboxes to 0, a fully
        // transparent colour, and a null themeMap leaves every colour at its initial 0.
        if ((dirty & 0x110L) != 0L) {
            ObservableField<HashMap<String, Integer>> themeMap = Theme.themeColors;
            updateRegistration(4, themeMap);
            if (themeMap != null) {
                HashMap<String, Integer> map = themeMap.get();
                if (map != null) {
                    titleBarBg = ViewDataBinding.safeUnbox(map.get("B6"));
                    headerBg = ViewDataBinding.safeUnbox(map.get("B2"));
                    titleBarText = ViewDataBinding.safeUnbox(map.get("T8"));
                    dividerColor = ViewDataBinding.safeUnbox(map.get("L2"));
                    chartBg = ViewDataBinding.safeUnbox(map.get("B1"));
                    titleColor = ViewDataBinding.safeUnbox(map.get("T1"));
                    valueColor = ViewDataBinding.safeUnbox(map.get("T3"));
                } else {
                    titleBarBg = ViewDataBinding.safeUnbox((Integer) null);
                    headerBg = ViewDataBinding.safeUnbox((Integer) null);
                    titleBarText = ViewDataBinding.safeUnbox((Integer) null);
                    dividerColor = ViewDataBinding.safeUnbox((Integer) null);
                    chartBg = ViewDataBinding.safeUnbox((Integer) null);
                    titleColor = ViewDataBinding.safeUnbox((Integer) null);
                    valueColor = ViewDataBinding.safeUnbox((Integer) null);
                }
            }
        }

        detailName = null;
        detailClickListener = null;
        addVisibility = 0;
        titleVisibility = 0;
        hintVisibility = 0;
        descriptionVisibility = 0;
        titleTip = null;
        subTip = null;
        item1 = null;
        item2 = null;
        item3 = null;
        item4 = null;
        item5 = null;
        item6 = null;
        item7 = null;
        item8 = null;
        // 0x1ee is the union of every bit that depends on the view model: its fields' bits 0x2,
        // 0x4, 0x8, 0x20 and 0x40, plus 0x80 and 0x100.
        if ((dirty & 0x1eeL) != 0L) {
            // With no view model, the name and the listener stay null, so detailRow loses its
            // click listener and indDescription gets a null name.
            if ((dirty & 0x180L) != 0L && viewModel != null) {
                detailName = viewModel.getIndCode();
                IndSettingClickListener listener = this.clickListener;
                if (listener == null) {
                    listener = new IndSettingClickListener();
                    this.clickListener = listener;
                }
                detailClickListener = listener.bind(viewModel);
            }
            if ((dirty & 0x182L) != 0L) {
                // Registering under the same local id replaces the previous listener; with no view
                // model, null is passed, which drops the registration, and the flag reads as
                // false.
                ObservableBoolean descriptionFlag = viewModel != null ? viewModel.showRowLabels : null;
                updateRegistration(1, descriptionFlag);
                boolean showDescription = descriptionFlag != null && descriptionFlag.get();
                dirty |= showDescription ? 16384L : 8192L;
                // Visibility is 0 (visible) only when the flag is set; otherwise it is 8 (gone).
                descriptionVisibility = showDescription ? 0 : 8;
            }
            if ((dirty & 0x184L) != 0L) {
                ObservableBoolean entryFlag = viewModel != null ? viewModel.addEnabled : null;
                updateRegistration(2, entryFlag);
                boolean showEntry = entryFlag != null && entryFlag.get();
                dirty |= showEntry ? 4096L : 2048L;
                addVisibility = showEntry ? 0 : 8;
            }
            if ((dirty & 0x188L) != 0L) {
                ObservableField<String> observableName = viewModel != null ? viewModel.subTip : null;
                updateRegistration(3, observableName);
                if (observableName != null) {
                    subTip = observableName.get();
                }
                // A null or empty subTip hides the hint: "" gives visibility 8, while any text
                // gives 0.
                boolean emptyName = TextUtils.isEmpty(subTip);
                dirty |= emptyName ? 65536L : 32768L;
                hintVisibility = emptyName ? 8 : 0;
            }
            if ((dirty & 0x1a0L) != 0L) {
                android.databinding.ObservableArrayList<IndSettingDetailViewModel.ParamItem> items =
                        viewModel != null ? viewModel.rows : null;
                updateRegistration(5, items);
                if (items != null) {
                    // getFromList yields null for an index past the end, so with three rows, item4
                    // to item8 are null and those item bindings receive null.
                    item5 = ViewDataBinding.getFromList(items, 4);
                    item1 = ViewDataBinding.getFromList(items, 0);
                    item8 = ViewDataBinding.getFromList(items, 7);
                    item4 = ViewDataBinding.getFromList(items, 3);
                    item7 = ViewDataBinding.getFromList(items, 6);
                    item3 = ViewDataBinding.getFromList(items, 2);
                    item6 = ViewDataBinding.getFromList(items, 5);
                    item2 = ViewDataBinding.getFromList(items, 1);
                }
            }
            if ((dirty & 0x1c0L) != 0L) {
                ObservableField<String> observableTitle = viewModel != null ? viewModel.titleTip : null;
                updateRegistration(6, observableTitle);
                if (observableTitle != null) {
                    titleTip = observableTitle.get();
                }
                // Same rule as the hint: an empty or null titleTip hides valueText.
                boolean emptyTitle = TextUtils.isEmpty(titleTip);
                dirty |= emptyTitle ? 1024L : 512L;
                titleVisibility = emptyTitle ? 8 : 0;
            }
        }
        // Each setter runs only under the mask that computed its value, so a view is never
        // overwritten by the zero or null defaults set above.
        if ((dirty & 0x1a0L) != 0L) {
            itemBinding1.setSettingItem(item1);
            itemBinding2.setSettingItem(item2);
            itemBinding3.setSettingItem(item3);
            itemBinding4.setSettingItem(item4);
            itemBinding5.setSettingItem(item5);
            itemBinding6.setSettingItem(item6);
            itemBinding7.setSettingItem(item7);
            itemBinding8.setSettingItem(item8);
        }
        if ((dirty & 0x1c0L) != 0L) {
            TextViewBindingAdapter.setText(valueText, titleTip);
            valueText.setVisibility(titleVisibility);
        }
        if ((dirty & 0x188L) != 0L) {
            TextViewBindingAdapter.setText(hintText, subTip);
            hintText.setVisibility(hintVisibility);
            hintDivider.setVisibility(hintVisibility);
        }
        if ((dirty & 0x182L) != 0L) {
            bottomDivider.setVisibility(descriptionVisibility);
            indDescription.setVisibility(descriptionVisibility);
        }
        // The name and the click listener change together, whenever the view model is replaced or
        // a full rebind runs.
        if ((dirty & 0x180L) != 0L) {
            detailRow.setOnClickListener(detailClickListener);
            indDescription.setIndName(detailName);
        }
        if ((dirty & 0x101L) != 0L) {
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(chartContainer, chartHeight);
            cn.galvizo.level2.util.DataBindingAdapters.setScaleSize(arrowIcon, arrowSize, arrowSize);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(titleText, titleSize);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(valueText, valueSize);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(hintText, hintSize);
        }
        // One divider colour is shared by every divider, and footerLayout reuses chartContainer's
        // background colour.
        if ((dirty & 0x110L) != 0L) {
            headerLayout.setBackgroundColor(headerBg);
            dividerTop.setBackgroundColor(dividerColor);
            chartContainer.setBackgroundColor(chartBg);
            titleText.setTextColor(titleColor);
            divider1.setBackgroundColor(dividerColor);
            divider2.setBackgroundColor(dividerColor);
            divider3.setBackgroundColor(dividerColor);
            footerLayout.setBackgroundColor(chartBg);
            valueText.setTextColor(valueColor);
            valueDivider.setBackgroundColor(dividerColor);
            hintText.setTextColor(valueColor);
            hintDivider.setBackgroundColor(dividerColor);
            bottomDivider.setBackgroundColor(dividerColor);
            titleBar.setBackgroundColor(titleBarBg);
            titleBar.setTextColor(titleBarText);
        }
        if ((dirty & 0x184L) != 0L) {
            // chartContainer's visibility follows addEnabled, not the description flag.
            chartContainer.setVisibility(addVisibility);
        }
        if ((dirty & 0x100L) != 0L) {
            // Applied only on a full rebind, so replacing the view model does not apply it again.
            titleBar.setTranslucentStatusEnable(true);
        }
        // The children run their pending bindings after receiving their items, in the same pass as
        // the parent.
        ViewDataBinding.executeBindingsOn(itemBinding1);
        ViewDataBinding.executeBindingsOn(itemBinding2);
        ViewDataBinding.executeBindingsOn(itemBinding3);
        ViewDataBinding.executeBindingsOn(itemBinding4);
        ViewDataBinding.executeBindingsOn(itemBinding5);
        ViewDataBinding.executeBindingsOn(itemBinding6);
        ViewDataBinding.executeBindingsOn(itemBinding7);
        ViewDataBinding.executeBindingsOn(itemBinding8);
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first, under the lock; then each child is checked
        // in order, returning on the first one that has pending bindings.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (itemBinding1.hasPendingBindings()) {
            return true;
        }
        if (itemBinding2.hasPendingBindings()) {
            return true;
        }
        if (itemBinding3.hasPendingBindings()) {
            return true;
        }
        if (itemBinding4.hasPendingBindings()) {
            return true;
        }
        if (itemBinding5.hasPendingBindings()) {
            return true;
        }
        if (itemBinding6.hasPendingBindings()) {
            return true;
        }
        if (itemBinding7.hasPendingBindings()) {
            return true;
        }
        if (itemBinding8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * A single instance serves every bind and forwards clicks to whichever view model was bound
     * last.
     */
    public static class IndSettingClickListener implements android.view.View.OnClickListener {
        private IndSettingDetailViewModel viewModel;

        public IndSettingClickListener bind(IndSettingDetailViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null view model lets the caller clear the row's click listener
            // with the same call.
            return this.viewModel == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            // The clicked view is passed through to the view model's onAddClick.
            viewModel.onAddClick(v);
        }
    }

}
