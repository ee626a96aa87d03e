package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.indexsort.vm.IndexSortViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;

import java.util.HashMap;

/**
 * Binds the index sort screen. Bits are 0x1 theme, 0x2 model and 0x4 full refresh, and each block
 * tests its own bit together with 0x4.
 */
public class ActivityIndexsortBindingImpl extends IndexSortBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all three come from binding tags, slots 0 to 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // runtime flush flag
    private long mDirtyFlags = -1L;

    public ActivityIndexsortBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityIndexsortBindingImpl(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        // The 1 means only the theme field is observed.
        super(bindingComponent, root2, 1,
            (RecyclerView) bindings[2],
            (TitleBar) bindings[1]
        );
        // views
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listView.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root2);
        // invalidate flag
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean attached = true;
        switch(variableId) {
        // 52 is the id setModel reports through notifyPropertyChanged. Any other id returns false.
        case 52:
            setModel((IndexSortViewModel) variable);
            break;
        default:
            attached = false;
        }
        return attached;
    }
    public void setModel(@Nullable IndexSortViewModel model) {
        this.mViewModel = model;
        synchronized(this) {
                mDirtyFlags |= 2;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onThemeChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> themeField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IndexSortViewModel viewModel = this.mViewModel;
        Integer themeB6 = null;
        Integer themeB2 = null;
        Integer themeT8 = null;
        int colorB6 = 0;
        int colorB2 = 0;
        int colorT8 = 0;
        HashMap<String, Integer> themeValue = null;
        String viewModelTitleString = null;

        if ((dirtyFlags & 0x5L) != 0) {
            ObservableField<HashMap<String, Integer>> themeField = Theme.t;
            // Registering on each theme pass keeps the listener on the object Theme.t currently
            // holds.
            updateRegistration(0, themeField);

            if (themeField != null) {
                themeValue = themeField.get();
            }

            if (themeValue != null) {
                themeB6 = themeValue.get("B6");
                themeB2 = themeValue.get("B2");
                themeT8 = themeValue.get("T8");
            }

            // A missing theme or key leaves the color at 0, which is transparent.
            colorB6 = safeUnbox(themeB6);
            colorB2 = safeUnbox(themeB2);
            colorT8 = safeUnbox(themeT8);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The title is read only when the model is set or on a full refresh. Later changes to
            // viewModel.title are not observed.
            viewModelTitleString = viewModel != null ? viewModel.title : null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.listView.setBackgroundColor(colorB2);
            this.titleBar.setBackgroundColor(colorB6);
            this.titleBar.setTextColor(colorT8);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleBar.setTitle(viewModelTitleString);
        }
        // Only the full-refresh bit applies this, so it runs after construction and after each
        // invalidateAll, never on a theme or model change alone.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
}
