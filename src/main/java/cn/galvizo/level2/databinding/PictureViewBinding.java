/*
 * Binds the shared theme colour map to a picture screen's root layout and title bar. The
 * constructor locates the views, passes the picture view and title bar to the superclass, and
 * calls invalidateAll, which sets the full-refresh bit 0x4 and schedules a rebind. The colour map
 * is registered in executeBindings, so later changes reach onFieldChange, which sets bit 0x1 and
 * schedules another pass. executeBindings takes and clears mDirtyFlags under the object lock,
 * reads the B2, B6 and T8 colours, and applies them; it turns on the title bar's translucent
 * status only on a full refresh.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.main.news.views.PictureScaleView;
import cn.galvizo.level2.main.news.vm.PictureCtrlViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class PictureViewBinding extends PictureScaleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The picture view has no bound expression, so it is listed by id only to give it slot 2
        // of the bindings array the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photoView, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // dirty bits: 0x1 color map, 0x4 everything
    private long mDirtyFlags = -1L;

    public PictureViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 3 covers slot 0 for the root, slot 1 for the title bar and slot 2 for the
        // picture view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PictureViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding may register; only slot 0, the
        // colour map, is used.
        super(bindingComponent, root, 1
            , (PictureScaleView) bindings[2], (TitleBar) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags once the views are located leaves them free for other use.
        this.mboundView0.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 0x4 alone makes executeBindings redo every view (its
            // colour mask 0x5 includes 0x4).
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the -1 the field holds until the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 52 is handled; any other id returns false so the caller knows the variable does
        // not belong to this layout.
        if (52 == variableId) {
            setViewModel((PictureCtrlViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PictureCtrlViewModel ViewModel) {
        // The model is only stored; executeBindings never reads it, so no dirty bit is set and no
        // rebind is requested.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local id 0 is the slot executeBindings registers Theme.colorMap under, which is what
            // makes this cast hold.
            return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> colorMap, int fieldId) {
        // Only a change to the whole field marks the colours dirty; any other property id returns
        // false and leaves the flags alone.
        if (fieldId == 0) {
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
            // Copying and clearing in one locked step means a change arriving during this pass
            // sets a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, flags 0x4 from invalidateAll give 0x4 & 0x5 = 0x4, so the colours are
        // reapplied; flags 0 skip all colour work.
        long colorFlags = dirtyFlags & 0x5L;
        int colorB2 = 0;
        int colorB6;
        int colorT8;

        if (colorFlags != 0) {
                ObservableField<HashMap<String, Integer>> colorMap = Theme.colorMap;
                // Registering again on each pass keeps the listener on whatever object
                // Theme.colorMap holds now.
                updateRegistration(0, colorMap);
                Integer boxedB6 = null;
                HashMap<String, Integer> colors;
                if (colorMap != null) {
                    colors = colorMap.get();
                }
                else {
                    colors = null;
                }
                Integer boxedB2;
                Integer boxedT8;
                if (colors != null) {
                    boxedB6 = colors.get("B6");
                    boxedB2 = colors.get("B2");
                    boxedT8 = colors.get("T8");
                }
                else {
                    boxedT8 = null;
                    boxedB2 = null;
                }

                // safeUnbox gives 0 for a null, so a missing key or missing map applies colour 0.
                colorB6 = ViewDataBinding.safeUnbox(boxedB6);
                colorB2 = ViewDataBinding.safeUnbox(boxedB2);
                colorT8 = ViewDataBinding.safeUnbox(boxedT8);
        }
        else {
            colorB6 = 0;
            colorT8 = 0;
        }
        if (colorFlags != 0) {
            this.mboundView0.setBackgroundColor(colorB2);
            this.titleBar.setBackgroundColor(colorB6);
            this.titleBar.setTextColor(colorT8);
        }
        // The translucent status bar is set only on a full refresh, not on colour-only updates.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }

}
