package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.patterneredgedtool.vm.FirstBoardStatNote;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

/**
 * Binds one TextView to the theme colour map and the view model's description. Dirty bits: 0x1 is
 * the theme colour map, 0x2 a new view model, 0x4 a full rebind.
 */
public class PatternerpopwinBindingImpl extends PatternBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    public PatternerpopwinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound slots: the root layout in slot 0 and the text view in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PatternerpopwinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable is tracked, as local field 0, which is the theme colour map.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.textView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing folds any pending bits into 0x4, and both masks in
            // executeBindings include 0x4.
            mDirtyFlags = 4;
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
            case 0: {
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            }
        }
        return false;
    }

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


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (52 == variableId) {
            setViewModel((FirstBoardStatNote) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FirstBoardStatNote viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 52 is the same view model id that setVariable accepts.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock before any value is read, so a change
            // arriving during the pass marks the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FirstBoardStatNote viewModel = this.viewModel;
        int textColor = 0;
        String dataDescription = null;

        if ((dirtyFlags & 0x5L) != 0) {
            ObservableField<HashMap<String, Integer>> ThemeColorsColorMap = Theme.colorMap;
            // Registering as local field 0 makes later changes to the map arrive in onFieldChange
            // and set bit 0x1.
            updateRegistration(0, ThemeColorsColorMap);

            HashMap<String, Integer> colorMap = null;
            if (ThemeColorsColorMap != null) {
                colorMap = ThemeColorsColorMap.get();
            }
            // a missing theme entry unboxes to 0
            textColor = safeUnbox(colorMap != null ? colorMap.get("T5") : null);
        }
        // With no view model the description stays null and the text is cleared.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            dataDescription = viewModel.description;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.textView.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.textView, dataDescription);
        }
    }
}
