/*
 * Binds a share grid panel and the theme colour map to a popup made of a root layout, a recycler
 * list, a divider and an empty-state text. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later copies and clears those bits under the
 * lock and reapplies only the affected views. Bits are 0x1 colour map changed, 0x2 item data set
 * and 0x4 full rebind; mask 0x5 drives the colours and 0x6 drives the list.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.share.panel.ShareGridPanel;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class ShareMenusPopwinBindingImpl extends RecyclerListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts ITEM_INCLUDES =
            null;
    @Nullable
    private static final SparseIntArray ITEM_VIEWS;
    static {
        ITEM_VIEWS = null;
    }
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ShareMenusPopwinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 recycler list, 2 divider, 3 empty text. No id map or includes are
        // given, so each view is found through its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, ITEM_INCLUDES, ITEM_VIEWS));
    }
    private ShareMenusPopwinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, local id 0, which is the colour map handled in onFieldChange.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerList.setTag(null);
        this.textEmpty.setTag(null);
        this.viewDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in both masks, so a full rebind refreshes the colours and the list
                // together.
                mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The colour map is the only registered observable; any other local id reports no
                // change.
                return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> ColorMap, int fieldId) {
        // Only field id 0 marks the colours dirty; other field ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 52 is accepted. Any other id returns false and its value is dropped.
        if (52 == variableId) {
            setItemData((ShareGridPanel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemData(@Nullable ShareGridPanel ItemData) {
        // This writes the base class's list model field, and bit 0x2 makes the next pass read its
        // grid again.
        this.mListViewModel = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareGridPanel itemData = this.mListViewModel;
        // Colours rebind on 0x1 or 0x4. For example, dirtyFlags 0x2 alone skips this block, so the
        // colours and the registration stay as they were.
        long colorFlags = dirtyFlags & 0x5L;
        int colorL2 = 0;
        DataProvider grid = null;
        int colorT1;
        int colorB1;
        if (colorFlags != 0) {
            ObservableField<HashMap<String, Integer>> colorMap = Theme.colorMap;
            // Registering slot 0 again on each pass keeps onChangeColorMap tied to whatever object
            // Theme.colorMap holds now.
            updateRegistration(0, colorMap);
            HashMap<String, Integer> map;
            if (colorMap != null) {
                map = colorMap.get();
            } else {
                map = null;
            }
            Integer ColorMapT1;
            Integer ColorMapB1;
            Integer ColorMapL2;
            if (map != null) {
                ColorMapT1 = map.get("T1");
                ColorMapB1 = map.get("B1");
                ColorMapL2 = map.get("L2");
            } else {
                ColorMapL2 = null;
                ColorMapT1 = null;
                ColorMapB1 = null;
            }
            // safeUnbox turns a missing key or an absent map into 0, so the views then get colour
            // 0.
            colorT1 = ViewDataBinding.safeUnbox(ColorMapT1);
            colorB1 = ViewDataBinding.safeUnbox(ColorMapB1);
            colorL2 = ViewDataBinding.safeUnbox(ColorMapL2);
        } else {
            colorT1 = 0;
            colorB1 = 0;
        }
        long itemFlags = dirtyFlags & 0x6L;
        // With a null panel, grid stays null and null is handed to the list's adapter binding.
        if (itemFlags != 0 && itemData != null) {
            grid = itemData.grid;
        }
        // All view writes come after all reads, gated by the same two masks.
        if (colorFlags != 0) {
            this.rootLayout.setBackgroundColor(colorB1);
            this.textEmpty.setTextColor(colorT1);
            this.viewDivider.setBackgroundColor(colorL2);
        }
        if (itemFlags != 0) {
            BindingAdapters.bindRecyclerProvider(this.recyclerList, grid);
        }
    }

}
