/*
 * Binds a section in which an included header layout (include_section_normal, bound by
 * SectionNormalBinding) sits with a grid view. Its one variable, keyword, becomes the header's
 * title in executeBindings, and the header's own pending bindings are then flushed in the same
 * pass. invalidateAll and hasPendingBindings both also reach into the header, so the two bindings
 * refresh together.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.pf.R;

public class MarketGridBinding extends IncludeAshareMoreGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;


    static {
        // The three-view table records that the header include sits inside view 0 and is stored in
        // slot 1; the grid id then takes slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
    , new String[] {"include_section_normal"}
    , new int[] {1}
    , new int[] {R.layout.include_section_normal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.grid, 2);
    }

    // views
    @NonNull
    private final LinearLayout mRoot;

    public MarketGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MarketGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, and onFieldChange treats local id 0 as the
        // header binding.
        super(bindingComponent, root, 1
                , (cn.galvizo.level2.widget.NsGridView) bindings[2]
                , (cn.galvizo.level2.databinding.SectionNormalBinding) bindings[1]
        );
        // Marks the header as contained in this binding, so rebinds the header requests are routed
        // through this binding.
        setContainedBinding(this.header);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidating the header as well makes a full rebind refresh both layouts, not only the
        // title.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true when only the header has work left, so anyone waiting for pending bindings
        // also waits for the header.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setKeyword((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setKeyword(@Nullable java.lang.String keyword) {
        this.keyword = keyword;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((cn.galvizo.level2.databinding.SectionNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(cn.galvizo.level2.databinding.SectionNormalBinding Section, int fieldId) {
        // Only field id 0 sets bit 0x1. That bit is outside mask 0x6, so a header change alone
        // only reruns executeBindingsOn(header).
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String keyword = this.keyword;

        // Mask 0x6 means keyword (0x2) or full rebind (0x4). Example: setKeyword("A") sets 0x2,
        // 0x2 & 0x6 is 0x2, so the header title becomes "A"; a null keyword is passed on as a null
        // title.
        if ((dirtyFlags & 0x6L) != 0) {

            this.header.setTitle(keyword);
        }
        // This runs on every pass with no mask check, so the header's dirty state is flushed even
        // when only bit 0x1 was set.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): keyword
        flag 2 (0x4L): null
    flag mapping end*/

}
