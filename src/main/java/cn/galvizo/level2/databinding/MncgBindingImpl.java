/*
 * Binds a linear layout whose background and four text views follow the shared Theme.colorMap, and
 * recolours them whenever that observable changes. mapBindings fills nine slots: the root at 0,
 * four tagged text views at 1 to 4, and four id-bound layouts at 5 to 8, which are passed to the
 * base class. A map change reaches onFieldChange and sets bit 0x1, and invalidateAll sets 0x2.
 * executeBindings then snapshots and clears the bits under the lock and redraws when either is
 * set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class MncgBindingImpl extends FourLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots start at 5 because 0 is the root and 1 to 4 hold the four text views bound by tag.
        sViewsWithIds.put(R.id.mncg_hot_stock, 5);
        sViewsWithIds.put(R.id.mncg_gsb, 6);
        sViewsWithIds.put(R.id.mncg_jygz, 7);
        sViewsWithIds.put(R.id.mncg_bshd, 8);
    }
    // views
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    private final TextView hotStockView;
    @NonNull
    private final TextView hotStockView1;
    @NonNull
    private final TextView hotStockView2;
    @NonNull
    private final TextView hotStockView3;

    public MncgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MncgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class that one observable is tracked (Theme.colorMap, local id 0).
        // The layouts are passed in the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[7]
            );
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.hotStockView = (TextView) bindings[1];
        this.hotStockView.setTag(null);
        this.hotStockView1 = (TextView) bindings[2];
        this.hotStockView1.setTag(null);
        this.hotStockView2 = (TextView) bindings[3];
        this.hotStockView2.setTag(null);
        this.hotStockView3 = (TextView) bindings[4];
        this.hotStockView3.setTag(null);
        setRootTag(root);
        // The constructor body runs after the all-ones field initializer, so this narrows the
        // flags to 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the registration made by updateRegistration(0, ...) in
                // executeBindings.
                return onChangeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(ObservableField<HashMap<String, Integer>> Colors, int fieldId) {
        // fieldId 0 means the whole observable changed, for example through set(). Returning true
        // asks for a rebind; other ids are ignored.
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
            // Copying and clearing inside the lock means a change that arrives while the views are
            // being updated sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsB1 = 0;
        int colorC16 = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                    // read Theme.colorMap
                    ObservableField<HashMap<String, Integer>> Colors = Theme.colorMap;
                    // Registering on every pass keeps the listener attached to whatever object
                    // Theme.colorMap currently holds.
                    updateRegistration(0, Colors);
                    // read Theme.colorMap.get()
                    HashMap<String, Integer> colors = Colors != null ? Colors.get() : null;

                    Integer androidColorsXb1 = null;
                    Integer androidColorsXc16 = null;
                    if (colors != null) {
                        androidColorsXb1 = colors.get("B1");
                        androidColorsXc16 = colors.get("C16");
                    }
                    // safeUnbox turns a missing key into 0, which as a colour int is fully
                    // transparent. For example, a map without "C16" leaves all four labels
                    // transparent.
                    colorsB1 = safeUnbox(androidColorsXb1);
                    colorC16 = safeUnbox(androidColorsXc16);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both colours come from one map read, so the background and the labels always change
            // together.
            this.rootView.setBackgroundColor(colorsB1);
            this.hotStockView.setTextColor(colorC16);
            this.hotStockView1.setTextColor(colorC16);
            this.hotStockView2.setTextColor(colorC16);
            this.hotStockView3.setTextColor(colorC16);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Theme.colorMap
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
