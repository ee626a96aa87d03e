package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.mncg.vm.MncgOthersDetailsViewModel;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

/**
 * Binds a holding title to the name text and paints the root and the text with theme colours.
 * Dirty bits: 0x1 theme map, 0x2 view model, 0x10 full rebind.
 */
public class MncgsecusharetitleBindingImpl extends OthersDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout constraintRoot;
    // bit flags of the bindings that have to be run again
    private long dirtyFlags = -1;

    public MncgsecusharetitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of tagged views: index 0 is the root layout and index 1 is the name
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MncgsecusharetitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; the theme colours use local field id 0.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
        );
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs. 0x10 alone matches every mask in executeBindings, so every
            // binding runs.
            dirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false. A value of the wrong type throws ClassCastException on the
        // cast.
        if (22 == variableId) {
            setViewModel((MncgOthersDetailsViewModel.HoldingTitle) variable);
        } else if (33 == variableId) {
            // The variable must be a non-null Integer, since null fails on unboxing.
            setPageIndex((Integer) variable);
        } else if (34 == variableId) {
            setStyleHolder((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MncgOthersDetailsViewModel.HoldingTitle ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPageIndex(int PageIndex) {
        // Stores the value only. No dirty bit is set and no rebind is requested.
        this.type = PageIndex;
    }

    public void setStyleHolder(@Nullable DataProvider StyleHolder) {
        this.colors = StyleHolder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onThemeChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int THEME_B1 = 0;
        java.lang.String viewModelTitle = null;
        int THEME_T1 = 0;
        synchronized (this) {
            // Copy and clear under the lock, so a change that arrives while binding sets its bit
            // again and gets its own pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MncgOthersDetailsViewModel.HoldingTitle viewModel = this.viewModel;

        if ((dirtyFlags & 0x13L) != 0) {

            if ((dirtyFlags & 0x12L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ObservableField<HashMap<String, Integer>> themeData = Theme.themeColors;
            // Id 0 must match case 0 in onFieldChange, or theme changes would never set 0x1.
            updateRegistration(0, themeData);
            // A missing map or key unboxes to 0, which as a colour is fully transparent.
            HashMap<String, Integer> themeDataValue = themeData != null ? themeData.get() : null;

            // read ThemeData.get(T1)
            THEME_T1 = safeUnbox(themeDataValue != null ? themeDataValue.get("T1") : null);
            // read ThemeData.get(B1)
            THEME_B1 = safeUnbox(themeDataValue != null ? themeDataValue.get("B1") : null);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.constraintRoot.setBackgroundColor(THEME_B1);
            this.nameText.setTextColor(THEME_T1);
            this.nameText.setBackgroundColor(THEME_B1);
        }
        // Uses the same mask as the title read, so a theme-only pass does not overwrite the text
        // with the null local.
        if ((dirtyFlags & 0x12L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelTitle);
        }
    }
}
