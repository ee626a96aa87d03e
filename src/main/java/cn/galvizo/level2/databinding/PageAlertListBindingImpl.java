package cn.galvizo.level2.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.alert.vm.AlertListVM;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds the alert list screen. Bits of mDirtyFlags: 0x1 Theme.UI_SCALE, 0x2
 * viewModel.hasSelection, 0x4 viewModel.allSelected, 0x8 Theme.colors, 0x10 the stat observable,
 * 0x20 the view model, 0x40 full rebind. Bits 0x80/0x100 and 0x200/0x400 are set inside
 * executeBindings to record which branch hasSelection and allSelected took.
 */
public class PageAlertListBindingImpl extends AlertListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final TextView columnTitle1;
    @NonNull
    private final TextView columnTitle2;
    @NonNull
    private final TextView columnTitle3;
    @NonNull
    private final TextView columnTitle4;

    public PageAlertListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the number of bound views. Indices 0 to 12 are read below, so a layout change must
        // keep both in step.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PageAlertListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local observable slots, matching ids 0 to 4 in onFieldChange and in the
        // updateRegistration calls.
        super(bindingComponent, root, 5
            , (cn.galvizo.level2.widget.YMRootEmptyView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (cn.galvizo.level2.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // The tags held the binding markers used to locate these views; they are cleared once the
        // views are kept.
        this.emptyView.setTag(null);
        this.headerLayout.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.columnTitle1 = (android.widget.TextView) bindings[3];
        this.columnTitle1.setTag(null);
        this.columnTitle2 = (android.widget.TextView) bindings[4];
        this.columnTitle2.setTag(null);
        this.columnTitle3 = (android.widget.TextView) bindings[5];
        this.columnTitle3.setTag(null);
        this.columnTitle4 = (android.widget.TextView) bindings[6];
        this.columnTitle4.setTag(null);
        this.recyclerView.setTag(null);
        this.divider.setTag(null);
        this.footerLayout.setTag(null);
        this.titleBar.setTag(null);
        this.buttonText1.setTag(null);
        this.buttonText2.setTag(null);
        setRootTag(root);
        // Schedules the first bind so every view gets its values before it is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 is part of every mask in executeBindings, so this
                // bit alone forces all views to update.
                mDirtyFlags = 0x40L;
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
        // Slot numbers are those passed to updateRegistration in executeBindings. Slot 1 holds
        // viewModel.hasSelection and slot 2 holds viewModel.allSelected, whatever the handler
        // names say.
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1 :
                return onChangeSelectAll((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeEditMode((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeThemeColors((ObservableField) object, fieldId);
            case 4 :
                return onChangeStat((ObservableIntX) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-value change, marks the slot dirty; returning true makes the binding
     * schedule a rebind.
     */
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectAll(ObservableBoolean SelectAll, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditMode(ObservableBoolean EditMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStat(ObservableIntX Stat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (52 == variableId) {
            setViewModel((AlertListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed; every view model value then falls back to false, 0 or null on the next
     * bind.
     */
    public void setViewModel(@Nullable AlertListVM ViewModel) {

        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // This is the same id that setVariable accepts.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. A change that arrives during binding then sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlertListVM viewModel = this.viewModel;

        // sizes scaled by the UI scale factor
        float uiScale = 0.0F;
        float columnTitle1Size;
        float columnTitle2Size;
        float columnTitle3Size;
        float columnTitle4Size;
        float buttonText1Size;
        float buttonText2Size;
        float footerHeight;
        float headerHeight;
        // Without Theme.UI_SCALE the factor stays 0 and every size below becomes 0. Example: a
        // 28px dimension with scale 1.5 gives 42px.
        if ((dirtyFlags & 0x41L) != 0L) {
            ObservableFloat scale = Theme.UI_SCALE;
            updateRegistration(0, scale);
            if (scale != null) {
                uiScale = scale.get();
            }
            columnTitle1Size = this.columnTitle1.getResources().getDimension(R.dimen.S5) * uiScale;
            buttonText1Size = this.buttonText1.getResources().getDimension(R.dimen.S8) * uiScale;
            footerHeight = this.footerLayout.getResources().getDimension(R.dimen.px60) * uiScale;
            headerHeight = this.headerLayout.getResources().getDimension(R.dimen.px98) * uiScale;
            columnTitle4Size = this.columnTitle4.getResources().getDimension(R.dimen.S5) * uiScale;
            buttonText2Size = this.buttonText2.getResources().getDimension(R.dimen.S8) * uiScale;
            columnTitle3Size = this.columnTitle3.getResources().getDimension(R.dimen.S5) * uiScale;
            columnTitle2Size = uiScale * this.columnTitle2.getResources().getDimension(R.dimen.S5);
        } else {
            buttonText2Size = 0.0F;
            columnTitle3Size = 0.0F;
            columnTitle1Size = 0.0F;
            headerHeight = 0.0F;
            buttonText1Size = 0.0F;
            footerHeight = 0.0F;
            columnTitle4Size = 0.0F;
            columnTitle2Size = 0.0F;
        }

        // theme colors
        int headerColor;
        int buttonText2Color;
        int titleBarColor;
        Integer t3Color;
        int titleBarTextColor;
        int dividerColor;
        int rootColor;
        HashMap<String, Integer> colors;
        int columnTitleColor;
        // A missing theme map or a missing key unboxes to color 0.
        if ((dirtyFlags & 0x48L) != 0L) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            updateRegistration(3, themeColors);
            if (themeColors != null) {
                colors = themeColors.get();
            } else {
                colors = null;
            }
            Integer b6Color;
            Integer b2Color;
            Integer t8Color;
            Integer l2Color;
            Integer b1Color;
            Integer t1Color;
            if (colors != null) {
                b6Color = colors.get("B6");
                b2Color = colors.get("B2");
                t8Color = colors.get("T8");
                l2Color = colors.get("L2");
                b1Color = colors.get("B1");
                t1Color = colors.get("T1");
                t3Color = colors.get("T3");
            } else {
                b2Color = null;
                t3Color = null;
                t8Color = null;
                b6Color = null;
                l2Color = null;
                b1Color = null;
                t1Color = null;
            }
            titleBarColor = ViewDataBinding.safeUnbox(b6Color);
            headerColor = ViewDataBinding.safeUnbox(b2Color);
            titleBarTextColor = ViewDataBinding.safeUnbox(t8Color);
            dividerColor = ViewDataBinding.safeUnbox(l2Color);
            rootColor = ViewDataBinding.safeUnbox(b1Color);
            buttonText2Color = ViewDataBinding.safeUnbox(t1Color);
            columnTitleColor = ViewDataBinding.safeUnbox(t3Color);
        } else {
            headerColor = 0;
            columnTitleColor = 0;
            rootColor = 0;
            dividerColor = 0;
            t3Color = null;
            colors = null;
            titleBarTextColor = 0;
            titleBarColor = 0;
            buttonText2Color = 0;
        }

        // view model values
        int stat;
        String selectText;
        boolean hasSelection;
        DataProvider adapter;
        // 0x7e covers every bit that depends on the view model; a scale change alone (0x1) skips
        // this block.
        if ((dirtyFlags & 0x7eL) != 0L) {
            // 0x6a includes the theme bit 0x8 because buttonText1's color comes from the theme as
            // well as from hasSelection.
            long selectionFlags = dirtyFlags & 0x6aL;
            if (selectionFlags != 0L) {
                ObservableBoolean hasSelectionField;
                if (viewModel != null) {
                    hasSelectionField = viewModel.editing;
                } else {
                    hasSelectionField = null;
                }
                updateRegistration(1, hasSelectionField);
                if (hasSelectionField != null) {
                    hasSelection = hasSelectionField.get();
                } else {
                    hasSelection = false;
                }
                if (selectionFlags != 0L) {
                    // Records the branch taken: 0x100 picks key C1 and 0x80 picks key T3 for
                    // buttonText1 below.
                    dirtyFlags |= hasSelection ? 0x100L : 0x80L;
                }
            } else {
                hasSelection = false;
            }
            long allSelectedFlags = dirtyFlags & 0x64L;
            if (allSelectedFlags != 0L) {
                ObservableBoolean allSelectedField;
                if (viewModel != null) {
                    allSelectedField = viewModel.allChecked;
                } else {
                    allSelectedField = null;
                }
                updateRegistration(2, allSelectedField);
                boolean allSelected;
                if (allSelectedField != null) {
                    allSelected = allSelectedField.get();
                } else {
                    allSelected = false;
                }
                if (allSelectedFlags != 0L) {
                    dirtyFlags |= allSelected ? 1024L : 512L;
                }
                // buttonText2 shows unselect_all when everything is selected and select_all
                // otherwise.
                selectText = this.buttonText2.getResources().getString(allSelected ? R.string.unselect_all : R.string.select_all);
            } else {
                selectText = null;
            }
            // adapter is a plain field, not an observable, so it is reread only when the view
            // model is set or on a full rebind.
            if ((dirtyFlags & 0x60L) != 0L && viewModel != null) {
                adapter = viewModel.adapter;
            } else {
                adapter = null;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                ObservableInt statField;
                if (viewModel != null) {
                    statField = viewModel.emptyState;
                } else {
                    statField = null;
                }
                updateRegistration(4, statField);
                if (statField != null) {
                    stat = statField.get();
                } else {
                    stat = 0;
                }
            } else {
                stat = 0;
            }
        } else {
            stat = 0;
            hasSelection = false;
            adapter = null;
            selectText = null;
        }

        // color of buttonText1 depends on the selection state
        Integer selectedColor;
        // A hasSelection change on its own leaves colors null from the theme block above, so the
        // map is fetched again here.
        if ((dirtyFlags & 0x180L) != 0L) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            updateRegistration(3, themeColors);
            if (themeColors != null) {
                colors = themeColors.get();
            }
            selectedColor = (dirtyFlags & 0x100L) != 0L && colors != null ? colors.get("C1") : null;
            if ((dirtyFlags & 0x80L) != 0L && colors != null) {
                t3Color = colors.get("T3");
            }
        } else {
            selectedColor = null;
        }
        long selectionColorFlags = dirtyFlags & 0x6aL;
        // Uses C1 when something is selected and T3 otherwise. A missing key gives 0.
        int buttonText1Color = selectionColorFlags != 0L ? ViewDataBinding.safeUnbox(hasSelection ? selectedColor : t3Color) : 0;

        if ((dirtyFlags & 0x70L) != 0L) {
            this.emptyView.setStat(stat);
        }
        if ((dirtyFlags & 0x41L) != 0L) {
            // Header and footer heights follow the same scale as the text sizes.
            DataBindingAdapters.setHeight(this.headerLayout, headerHeight);
            DataBindingAdapters.setTextSize(this.columnTitle1, columnTitle1Size);
            DataBindingAdapters.setTextSize(this.columnTitle2, columnTitle2Size);
            DataBindingAdapters.setTextSize(this.columnTitle3, columnTitle3Size);
            DataBindingAdapters.setTextSize(this.columnTitle4, columnTitle4Size);
            DataBindingAdapters.setHeight(this.footerLayout, footerHeight);
            DataBindingAdapters.setTextSize(this.buttonText1, buttonText1Size);
            DataBindingAdapters.setTextSize(this.buttonText2, buttonText2Size);
        }
        if ((dirtyFlags & 0x48L) != 0L) {
            this.headerLayout.setBackgroundColor(headerColor);
            this.rootLayout.setBackgroundColor(rootColor);
            BindingAdapters.setTextColor(this.columnTitle1, columnTitleColor);
            BindingAdapters.setTextColor(this.columnTitle2, columnTitleColor);
            BindingAdapters.setTextColor(this.columnTitle3, columnTitleColor);
            BindingAdapters.setTextColor(this.columnTitle4, columnTitleColor);
            this.divider.setBackgroundColor(dividerColor);
            // The footer uses the header's B2 background.
            this.footerLayout.setBackgroundColor(headerColor);
            this.titleBar.setBackgroundColor(titleBarColor);
            this.titleBar.setTextColor(titleBarTextColor);
            BindingAdapters.setTextColor(this.buttonText2, buttonText2Color);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            BindingAdapters.setAdapter(this.recyclerView, adapter);
        }
        // Runs only on a full rebind; no observable feeds this value.
        if ((dirtyFlags & 0x40L) != 0L) {
            this.titleBar.setTranslucentStatusEnable(true);
        }
        if (selectionColorFlags != 0L) {
            BindingAdapters.setTextColor(this.buttonText1, buttonText1Color);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            TextViewBindingAdapter.setText(this.buttonText2, selectText);
        }
    }
}
