package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

/**
 * Binds a DataProvider into the recycler view. It scales icon and label sizes by Theme.UI_SCALE.
 */
public class Ind2SelectPopBindingImpl extends ListWithTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // sep is found by id in slot 5. It carries no binding tag, so the constructor clears none
        // on it.
        sViewsWithIds.put(R.id.sep, 5);
    }
    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mRootView;

    public Ind2SelectPopBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private Ind2SelectPopBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: local 0 is Theme.UI_SCALE.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[2], (android.support.v7.widget.RecyclerView) bindings[1], (android.view.View) bindings[5], (android.widget.TextView) bindings[4]
        );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.recyclerView.setTag(null);
        mRootView = (android.widget.FrameLayout) bindings[0];
        mRootView.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Dirty bits are 0x1 UI scale, 0x2 item and 0x4 everything. The sizes use mask 0x5 and
            // the recycler uses 0x6.
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        switch (variableId) {
            // item
            case 34 :
                setItem((app.binding.DataProvider) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only the recycler binding depends on the item, so changing it leaves all sizes untouched.
     */
    @Override
    public void setItem(@Nullable DataProvider item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat Theme_uiScale, int fieldId) {
        // fieldId 0 is a whole-object change of the observed scale.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DataProvider item = this.mItem;
        float rightIconPx22 = 0;
        float leftIconPx22 = 0;
        float leftIconPx14 = 0;
        float rightIconPx14 = 0;
        float labelPx90 = 0;
        float labelPx33 = 0;
        if ((dirtyFlags & 0x5L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(0, uiScale);
            float scale = 0.0F;
            if (uiScale != null) {
                // If UI_SCALE is null the scale stays 0 and every size below becomes 0.
                scale = uiScale.get();
            }
            // For example, at scale 1.5 a dimension of 22.0 gives 33.0 and one of 14.0 gives 21.0.
            rightIconPx22 = rightIcon.getResources().getDimension(R.dimen.px22) * scale;
            leftIconPx22 = leftIcon.getResources().getDimension(R.dimen.px22) * scale;
            leftIconPx14 = leftIcon.getResources().getDimension(R.dimen.px14) * scale;
            rightIconPx14 = rightIcon.getResources().getDimension(R.dimen.px14) * scale;
            labelPx90 = label.getResources().getDimension(R.dimen.px90) * scale;
            labelPx33 = scale * label.getResources().getDimension(R.dimen.px33);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Both icons receive the same pair of scaled values.
            DataBindingAdapters.setScaleSize(this.leftIcon, leftIconPx22, leftIconPx14);
            DataBindingAdapters.setScaleSize(this.rightIcon, rightIconPx22, rightIconPx14);
            DataBindingAdapters.setScaleHeight(this.label, labelPx90);
            DataBindingAdapters.setTextSizePx(this.label, labelPx33);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The item is passed as is, null included.
            BindingAdapters.bindRecyclerProvider(this.recyclerView, item);
        }
    }
}
