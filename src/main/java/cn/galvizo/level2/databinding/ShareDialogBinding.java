/*
 * Applies the theme's text and background colours to a share dialog layout; the binding has no
 * variables and observes only Theme.colors. When that observable changes, onFieldChange sets bit
 * 0x1 and requests a rebind. executeBindings snapshots and clears the dirty bits, reads the colour
 * map, and then paints three share items, the footer text and the first layout. A full
 * invalidation sets bit 0x2, which the 0x3 mask also matches.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ShareDialogBinding extends LinearLayoutsBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four views that have ids but no bindings, stored at slots 6 to 9 of the ten-slot array and
     * passed up to the superclass.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.share_item_wenxin, 6);
        sViewsWithIds.put(R.id.share_item_pengyouquan, 7);
        sViewsWithIds.put(R.id.share_item_weibo, 8);
        sViewsWithIds.put(R.id.share_cancel, 9);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView wenxinItem;
    @NonNull
    private final android.widget.TextView pengyouquanItem;
    @NonNull
    private final android.widget.TextView weiboItem;

    public ShareDialogBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the inflated tree once into ten slots, indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * 1 is the single observable registered, Theme.colors at local id 0. Slots 0 and 3 to 5 are
     * kept here; the rest go to the superclass.
     */
    private ShareDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[9]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.wenxinItem = (android.widget.TextView) bindings[3];
        this.wenxinItem.setTag(null);
        this.pengyouquanItem = (android.widget.TextView) bindings[4];
        this.pengyouquanItem.setTag(null);
        this.weiboItem = (android.widget.TextView) bindings[5];
        this.weiboItem.setTag(null);
        // mapBindings found these views by tag; each tag is cleared once the view is captured.
        this.firstLayout.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets exactly 0x2, dropping pending bits; the 0x3 masks in executeBindings match it, so
     * everything is repainted.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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

    /**
     * Only local id 0 exists; notices from any other id are ignored and return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x1 only for the whole-object notice, fieldId 0, which ObservableField.set sends.
     */
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int textColor = 0;
        int backgroundColor = 0;
        // Snapshot and clear under the lock, so a colour change during binding marks a fresh bit
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Registering again on each pass keeps tracking whichever observable Theme.colors holds. A
        // missing map or a missing "T1" or "B1" entry unboxes to colour 0.
        if ((dirtyFlags & 0x3L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            updateRegistration(0, themeColors);
            Integer textValue = null;
            HashMap<String, Integer> colorMap = null;
            if (themeColors != null) {
                colorMap = themeColors.get();
            }
            Integer backgroundValue = null;
            if (colorMap != null) {
                textValue = colorMap.get("T1");
                backgroundValue = colorMap.get("B1");
            }
            textColor = safeUnbox(textValue);
            backgroundColor = safeUnbox(backgroundValue);
        }
        // One text colour is shared by the three items and footerText, and firstLayout takes the
        // background colour; the root layout is not painted.
        if ((dirtyFlags & 0x3L) != 0) {
            this.wenxinItem.setTextColor(textColor);
            this.pengyouquanItem.setTextColor(textColor);
            this.weiboItem.setTextColor(textColor);
            this.firstLayout.setBackgroundColor(backgroundColor);
            this.footerText.setTextColor(textColor);
        }
    }
    // dirty flag bits: 0x1 theme colors, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
