/*
 * Binds one clickable TextView label to a ZxgMorePopViewModel.MoreItem, its list position and a
 * DataProvider event handler, and scales its text size by Theme.UI_SCALE. Setters store values in
 * base-class fields and OR bits into mDirtyFlags: 0x2 for the item, 0x4 for the index, 0x8 for the
 * handler, 0x1 for the UI scale and 0x10 for a full refresh. executeBindings clears the bits and
 * redraws only the title and text size. Index and handler never touch views; onItemClick reads
 * them at click time and forwards the click to the handler.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.home.vm.ZxgMorePopViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class HomeCardBinding extends HomeTabBinding
        implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // There is one bound view, slot 0 of the mapped array, with no includes and no id-only
        // views.
        sViewsWithIds = null;
    }

    /**
     * Created once in the constructor with this binding as its callback and source id 1. It is
     * attached to the label on a full refresh.
     */
    @Nullable
    private final View.OnClickListener mClickCallback;
    private long mDirtyFlags = -1;

    public HomeCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent,
                root,
                1, sIncludes, sViewsWithIds));
    }

    private HomeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, slot 0 being Theme.UI_SCALE.
        super(bindingComponent, root, 1
                , (TextView) bindings[0]
        );
        label.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so that the first binding pass has a listener to attach.
        mClickCallback = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone selects every update block, since each mask in executeBindings includes
            // it.
            mDirtyFlags = 0x10L;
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
        // Ids 22, 33 and 34 go to the item, the index and the handler; any other id returns false.
        // setIndex takes an int, so a null value for id 33 throws NullPointerException on
        // unboxing.
        if (22 == variableId) {
            setViewModel((ZxgMorePopViewModel.MoreItem) variable);
        } else if (33 == variableId) {
            setIndex((Integer) variable);
        } else if (34 == variableId) {
            setEventHandler((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are taken and cleared under the lock, so changes made during this pass set new
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZxgMorePopViewModel.MoreItem viewModel = this.item;
        String viewModelTitle = null;
        // Mask 0x12 means the item was replaced or a full refresh is due. With no item, the title
        // stays null and the label text is cleared.
        long titleDirtyFlags = dirtyFlags & 0x12L;
        if (titleDirtyFlags != 0 && viewModel != null) {
            viewModelTitle = viewModel.title;
        }
        // Mask 0x11 means the UI scale changed or a full refresh is due. Registering slot 0 routes
        // later scale changes to onChangeUiScale.
        long scaleDirtyFlags = dirtyFlags & 0x11L;
        float uiScaleCompatLabelResourcesGetDimension = 0.0f;
        if (scaleDirtyFlags != 0) {
            ObservableFloat uiScaleCompat = Theme.UI_SCALE;
            updateRegistration(0, uiScaleCompat);
            if (uiScaleCompat != null) {
                uiScaleCompatLabelResourcesGetDimension = uiScaleCompat.get();
            }
            // A missing scale leaves the factor at 0. For example, a scale of 1.2 with
            // R.dimen.px31 resolving to 40px yields 48.
            uiScaleCompatLabelResourcesGetDimension *= label.getResources().getDimension(R.dimen.px31);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener object never changes, so it is set only on a full refresh.
            this.label.setOnClickListener(mClickCallback);
        }
        if (titleDirtyFlags != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelTitle);
        }
        if (scaleDirtyFlags != 0) {
            DataBindingAdapters.setTextSizePx(this.label, uiScaleCompatLabelResourcesGetDimension);
        }
    }

    public void setViewModel(@Nullable ZxgMorePopViewModel.MoreItem ViewModel) {
        this.item = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setIndex(int Index) {
        // The position is read by onItemClick, not by executeBindings, so bit 0x4 alone causes no
        // view update.
        this.position = Index;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setEventHandler(@Nullable DataProvider EventHandler) {
        // Like the index, the handler is only read at click time, so bit 0x8 triggers no view
        // change.
        this.listener = EventHandler;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    private boolean onChangeUiScale(ObservableFloat UiScaleCompat, int fieldId) {
        // Only field id 0, a change of the whole value, marks bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        ZxgMorePopViewModel.MoreItem viewModel = item;
        int index = position;
        DataProvider eventHandler = listener;
        if (eventHandler != null) {
            eventHandler.onEvent(callbackArg_0, viewModel, index);
        }
    }
}
