/*
 * Binds two ints to the visibility of two ImageViews under a LinearLayout root; the ints are set
 * by setPosition and setTabIndex, or by setVariable ids 48 and 12. It also passes a
 * BubbleFrameLayout and a QuoteSubIndsRecyclerview, found by id, to the superclass. Each setter
 * stores its int, ORs in a dirty bit and requests a rebind. executeBindings then takes and clears
 * the bits under the lock and updates only the icons whose bits are set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.pf.R;

public class BubbleSubIndsBinding extends PopQuoteSubIndsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bubble_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mRoot;
    @NonNull
    private final android.widget.ImageView mIconOne;
    @NonNull
    private final android.widget.ImageView mIconTwo;

    // requery flags: 0x1 position, 0x2 tab index, 0x4 everything
    private long mDirtyFlags = -1L;

    public BubbleSubIndsBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 to 2 hold the root and the two icons, and 3 and 4 hold
        // the views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BubbleSubIndsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.cpiz.android.bubbleview.BubbleFrameLayout) bindings[3]
                , (cn.galvizo.level2.kanalysis.util.QuoteSubIndsRecyclerview) bindings[4]
        );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mIconOne = (android.widget.ImageView) bindings[1];
        this.mIconOne.setTag(null);
        this.mIconTwo = (android.widget.ImageView) bindings[2];
        this.mIconTwo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending single-field bits are replaced by 0x4. Both
            // checks in executeBindings (masks 0x5 and 0x6) include 0x4, so both icons refresh.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A non-Integer value throws ClassCastException, and a null throws NullPointerException
        // when the setter unboxes it. Any other id returns false.
        if (48 == variableId) {
            setPosition((Integer) variable);
        } else if (12 == variableId) {
            setTabIndex((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTabIndex(int tabIndex) {
        this.position = tabIndex;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        this.tabIndex = position;
        synchronized (this) {
            // Bit 0x1 selects only mIconOne in executeBindings, since 0x1 & 0x5 is nonzero and 0x1
            // & 0x6 is zero. Bit 0x2 from setTabIndex selects only mIconTwo the same way.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so bits set by a setter during this pass
            // survive and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These ints go unchanged into View.setVisibility, so they act as visibility constants
        // such as View.VISIBLE or View.GONE.
        int iconOneVisibility = this.tabIndex;
        int iconTwoVisibility = this.position;

        if ((dirtyFlags & 0x5L) != 0) {
            this.mIconOne.setVisibility(iconOneVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mIconTwo.setVisibility(iconTwoVisibility);
        }
    }
}
