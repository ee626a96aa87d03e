package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.main.news.vm.MenuEditViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.XGridView;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds the menu-edit screen: theme colours, scaled sizes, and labels that switch with the
 * adapter's edit mode.
 */
public class MenuEditActivityBindingImpl extends MenuEditBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // bit 0: edit mode, bit 1: theme map, bit 2: UI scale, bit 3: view model, bit 4: all
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public MenuEditActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id map, all 6 views are found through their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MenuEditActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 is the edit mode, 1 the theme map, 2 the UI scale. Each matches
        // dirty bits 0 to 2.
        super(bindingComponent, root, 3
                , (TitleBar) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (XGridView) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar.setTag(null);
        this.cancelText.setTag(null);
        this.confirmText.setTag(null);
        this.resetText.setTag(null);
        this.gridView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> themeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0b10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat scale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0b100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEditing(ObservableBoolean editMode, int fieldId) {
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
                return onChangeEditing((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 2:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full invalidate and is included in every mask below.
            mDirtyFlags = 0b10000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (52 == variableId) {
            setModel((MenuEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable MenuEditViewModel model) {
        this.mMenuViewModel = model;
        synchronized (this) {
            // Bit 3 reaches both the edit-mode block (0b11011) and the adapter binding (0b11000).
            mDirtyFlags |= 0b1000L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0b0L;
        }

        MenuEditViewModel menuViewModel = this.mMenuViewModel;
        int titleBarColorTheme;
        int rootLayoutColorTheme;
        int resetTextColorTheme;
        int confirmTextColorTheme;
        int titleBarTextColorTheme;
        HashMap<String, Integer> themeMap;
        // Runs on a theme change (bit 1) or a full invalidate (bit 4).
        if ((dirtyFlags & 0b10010L) != 0) {
            ObservableField<HashMap<String, Integer>> themeMapField = Theme.themeMap;
            updateRegistration(1, themeMapField);
            if (themeMapField != null) {
                themeMap = themeMapField.get();
            } else {
                themeMap = null;
            }
            Integer B6;
            Integer B1;
            Integer T1;
            Integer C1;
            Integer T8;
            if (themeMap != null) {
                B6 = themeMap.get("B6");
                B1 = themeMap.get("B1");
                T1 = themeMap.get("T1");
                C1 = themeMap.get("C1");
                T8 = themeMap.get("T8");
            } else {
                B6 = null;
                T8 = null;
                B1 = null;
                T1 = null;
                C1 = null;
            }
            titleBarColorTheme = safeUnbox(B6);
            rootLayoutColorTheme = safeUnbox(B1);
            resetTextColorTheme = safeUnbox(T1);
            confirmTextColorTheme = safeUnbox(C1);
            titleBarTextColorTheme = safeUnbox(T8);
        } else {
            themeMap = null;
            titleBarColorTheme = 0;
            titleBarTextColorTheme = 0;
            rootLayoutColorTheme = 0;
            resetTextColorTheme = 0;
            confirmTextColorTheme = 0;
        }
        float scale = 0f;
        float confirmHeight;
        float confirmTextSize;
        float confirmWidth;
        float resetTextSize;
        float cancelTextSize;
        // Runs on a scale change (bit 2) or a full invalidate. A null UI_SCALE leaves scale 0, so
        // every size becomes 0.
        if ((dirtyFlags & 0b10100L) != 0) {
            ObservableFloat scaleUI = Theme.UI_SCALE;
            updateRegistration(2, scaleUI);
            if (scaleUI != null) {
                scale = scaleUI.get();
            }
            confirmHeight = this.confirmText.getResources().getDimension(R.dimen.px58) * scale;
            confirmTextSize = this.confirmText.getResources().getDimension(R.dimen.S6) * scale;
            confirmWidth = this.confirmText.getResources().getDimension(R.dimen.px110) * scale;
            resetTextSize = this.resetText.getResources().getDimension(R.dimen.S7) * scale;
            cancelTextSize = scale * this.cancelText.getResources().getDimension(R.dimen.S5);
        } else {
            resetTextSize = 0f;
            cancelTextSize = 0f;
            confirmHeight = 0f;
            confirmTextSize = 0f;
            confirmWidth = 0f;
        }
        // Covers edit mode, theme, model and full invalidate. The theme is included because the
        // cancel colour depends on the map.
        long editDirtyFlags = dirtyFlags & 0b11011L;
        boolean editable;
        String cancelTextSymbol;
        String confirmTextSymbol;
        MenuEditViewModel.MenuEditAdapter adapter;
        if (editDirtyFlags != 0) {
            if (menuViewModel != null) {
                // Follows model, then adapter, then editMode. Any null link leaves editable false.
                adapter = menuViewModel.adapter;
            } else {
                adapter = null;
            }
            ObservableBoolean editMode;
            if (adapter != null) {
                editMode = adapter.editMode;
            } else {
                editMode = null;
            }
            // Re-registering slot 0 moves the listener to the current editMode when the model or
            // adapter changes. A null value drops it.
            updateRegistration(0, editMode);
            if (editMode != null) {
                editable = editMode.get();
            } else {
                editable = false;
            }
            // bit 6: editing colour needed, bit 5: idle colour needed
            if (editable) {
                // Bits 6 and 5 select which theme key the second theme block reads. Only one of
                // the two is set per pass.
                dirtyFlags |= 0b1000000L;
            } else {
                dirtyFlags |= 0b100000L;
            }
            // Labels change only with edit mode, model or full invalidate. A theme-only change
            // skips them.
            if ((dirtyFlags & 0b11001L) != 0) {
                if (editable) {
                    dirtyFlags |= 0b100000000L | 0b10000000000L;
                } else {
                    dirtyFlags |= 0b10000000L | 0b1000000000L;
                }
            }
            if ((dirtyFlags & 0b11001L) != 0) {
                // While editing the labels are drag_sort and done; otherwise they are
                // click_enter_column and edit.
                cancelTextSymbol = this.cancelText.getResources().getString((editable ? R.string.drag_sort : R.string.click_enter_column));
                confirmTextSymbol = this.confirmText.getResources().getString((editable ? R.string.done : R.string.edit));
            } else {
                cancelTextSymbol = null;
                confirmTextSymbol = null;
            }
        } else {
            cancelTextSymbol = null;
            adapter = null;
            confirmTextSymbol = null;
            editable = false;
        }
        Integer C7;
        Integer T3;
        // If the first block skipped the map, it is read here. If the field is null, themeMap
        // keeps whatever the first block found.
        if ((dirtyFlags & 0b1100000L) != 0) {
            ObservableField<HashMap<String, Integer>> themeMapField = Theme.themeMap;
            updateRegistration(1, themeMapField);
            if (themeMapField != null) {
                themeMap = themeMapField.get();
            }
            if ((dirtyFlags & 0b1000000L) != 0 && themeMap != null) {
                C7 = themeMap.get("C7");
            } else {
                C7 = null;
            }
            if ((dirtyFlags & 0b100000L) != 0 && themeMap != null) {
                T3 = themeMap.get("T3");
            } else {
                T3 = null;
            }
        } else {
            T3 = null;
            C7 = null;
        }
        long cancelColorDirtyFlags = dirtyFlags & 0b11011L;
        // Editing uses C7 and idle uses T3. A missing key gives 0.
        int editPageButtonTextColorTheme = cancelColorDirtyFlags != 0 ? safeUnbox(editable ? C7 : T3) : 0;
        if ((dirtyFlags & 0b10010L) != 0) {
            rootLayout.setBackgroundColor(rootLayoutColorTheme);
            this.titleBar.setBackgroundColor(titleBarColorTheme);
            this.titleBar.setTextColor(titleBarTextColorTheme);
            this.confirmText.setTextColor(confirmTextColorTheme);
            this.resetText.setTextColor(resetTextColorTheme);
        }
        if ((dirtyFlags & 0b10000L) != 0) {
            // The translucent status bar is set only once per full invalidate.
            this.titleBar.setTranslucentStatusEnable(true);
        }
        if ((dirtyFlags & 0b11001L) != 0) {
            TextViewBindingAdapter.setText(this.cancelText, cancelTextSymbol);
            TextViewBindingAdapter.setText(this.confirmText, confirmTextSymbol);
        }
        if (cancelColorDirtyFlags != 0) {
            BindingAdapters.setTextColorRes(this.cancelText, editPageButtonTextColorTheme);
        }
        if ((dirtyFlags & 0b10100L) != 0) {
            DataBindingAdapters.setTextSizePx(this.cancelText, cancelTextSize);
            DataBindingAdapters.setTextSizePx(this.confirmText, confirmTextSize);
            // Example: at scale 2 a 110×58px button becomes 220×116px.
            DataBindingAdapters.setScaleSize(this.confirmText, confirmWidth, confirmHeight);
            DataBindingAdapters.setTextSizePx(this.resetText, resetTextSize);
        }
        if ((dirtyFlags & 0b11000L) != 0) {
            // Runs on a model change or a full invalidate. A null model binds a null adapter.
            BindingAdapters.bindAdapterProvider(gridView, adapter);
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
