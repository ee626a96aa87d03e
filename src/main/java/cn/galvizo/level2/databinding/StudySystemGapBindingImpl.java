package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.study.StudyStub;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds the root's background to the theme's "B2" color and its height to the shared UI scale.
 * Both are static observables in Theme, so every instance rebinds when either changes.
 */
public class StudySystemGapBindingImpl extends StudySystemGapBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final ConstraintLayout mRoot;

    /**
     * All bits stay set until the constructor's invalidateAll narrows this to 0x20.
     */
    private long mDirtyFlags = -1L;

    public StudySystemGapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private StudySystemGapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        super(bindingComponent, root, 2);

        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit layout: 0x1 means the theme map changed, 0x2 means the UI scale changed and 0x20
            // means rebind everything. Each block below tests its own bit together with 0x20.
            mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids other than the three below return false, so the caller can tell the layout has no
        // such variable.
        boolean variableSet = true;
        //noinspection StatementWithEmptyBody
        if (22 == variableId) {
            setMasterInfo((StudyStub) variable);
        }
        else if (33 == variableId) {
            // A null value for this id throws NullPointerException when it is unboxed to int.
            setPageIndex((Integer) variable);
        }
        else if (34 == variableId) {
            setListener((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value; no dirty bit is set and no rebind is requested.
     */
    public void setMasterInfo(@Nullable StudyStub masterInfo) {
        this.studyStub = masterInfo;
    }

    public void setPageIndex(int pageIndex) {
        this.position = pageIndex;
    }

    public void setListener(@Nullable DataProvider listener) {
        dataProvider = listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases must match the indices given to updateRegistration in executeBindings: 0 for
        // Theme.map and 1 for Theme.UI_SCALE.
        switch (localFieldId) {
            case 0:
                return onThemeMapChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);

            case 1:
                return onUiScaleChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onThemeMapChanged(ObservableField<HashMap<String, Integer>> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }
    private boolean onUiScaleChanged(ObservableFloat object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock. A change arriving mid-pass sets its bit again and
            // is picked up by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        float uiScaleGet = 0f;
        int rootColorVa = 0;
        ObservableField<HashMap<String, Integer>> themeMap = Theme.map;
        ObservableFloat UI_SCALE = Theme.UI_SCALE;

        // Registration is repeated on each pass to keep listening on Theme.map. A null map or a
        // missing "B2" entry yields color 0 through safeUnbox.
        if ((dirtyFlags & 0x21L) != 0) {
            // cn.galvizo.level2.util.Theme.map
            updateRegistration(0, themeMap);

            HashMap<String, Integer> themeMapGet = themeMap != null ? themeMap.get() : null;
            rootColorVa = safeUnbox(themeMapGet != null ? themeMapGet.get("B2") : null);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // cn.galvizo.level2.util.Theme.UI_SCALE
            updateRegistration(1, UI_SCALE);

            if (UI_SCALE != null) {
                uiScaleGet = UI_SCALE.get();
            }

            // Height is the scale times the px20 dimension in pixels. For example, scale 1.5 with
            // px20 at 20 px gives 30 px, and a null UI_SCALE gives 0.
            uiScaleGet = uiScaleGet * (this.mRoot.getResources().getDimension(R.dimen.px20));
        }
        if ((dirtyFlags & 0x22L) != 0) {
            DataBindingAdapters.setScaleHeight(this.mRoot, (float) (uiScaleGet));
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.mRoot.setBackgroundColor((rootColorVa));
        }
    }
}
