/*
 * Colors a settings group from the shared Theme palette: the background view takes L2, the
 * container takes B2 and the text takes T3. Theme.colors is the only input. Its change
 * notification and invalidateAll each set one dirty bit, and executeBindings reapplies all three
 * colors whenever either bit is set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class ThemeColorBinding extends IndSettingGroupBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits are 0x1 for a theme-color change and 0x2 for a full rebind. The starting value -1 marks
     * everything dirty until the constructor's invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1;

    public ThemeColorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped, and the private constructor passes indices 2, 0 and 1 to the
        // superclass in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ThemeColorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local ids; only Theme.colors is registered, as id 0.
        super(bindingComponent, root, 1
                , (View) bindings[2]
                , (FrameLayout) bindings[0]
                , (TextView) bindings[1]
        );
        this.background.setTag(null);
        this.container.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // invalidate all after wiring the view.
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks 0x1. Any other field id returns false, so no rebind is requested.
     */
    private boolean onThemeColorsChanged(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onThemeColorsChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Theme.colors.get().get("B2")
        Integer themeTB2 = null;
        // Theme.colors.get().get("L2")
        Integer themeTL2 = null;
        // Theme.colors.get().get("T3")
        Integer themeTT3 = null;
        // ViewDataBinding.safeUnbox(Theme.colors.get().get("B2"))
        int themeTB2Value = 0;
        // ViewDataBinding.safeUnbox(Theme.colors.get().get("L2"))
        int themeTL2Value = 0;
        // ViewDataBinding.safeUnbox(Theme.colors.get().get("T3"))
        int themeTT3Value = 0;

        // Both bits share mask 0x3, so a theme change and a full rebind do the same work.
        // Registering id 0 again keeps the subscription on Theme.colors.
        if ((dirtyFlags & 0x3L) != 0) {
            // Theme.colors
            ObservableField<HashMap<String, Integer>> themeT = Theme.colors;
            updateRegistration(0, themeT);
            // Theme.colors.get()
            HashMap<String, Integer> themeTB = null;
            if (themeT != null) {
                themeTB = themeT.get();
            }
            if (themeTB != null) {
                // read Theme.colors.get().get("B2")
                themeTB2 = themeTB.get("B2");
                // read Theme.colors.get().get("L2")
                themeTL2 = themeTB.get("L2");
                // read Theme.colors.get().get("T3")
                themeTT3 = themeTB.get("T3");
            }

                // A missing map or missing keys unbox to 0, a fully transparent color, so the
                // views are set to transparent rather than keeping their earlier colors.
                themeTB2Value = ViewDataBinding.safeUnbox(themeTB2);
                themeTL2Value = ViewDataBinding.safeUnbox(themeTL2);
                themeTT3Value = ViewDataBinding.safeUnbox(themeTT3);
        }
        // Uses the same mask as the read above, so the views are written exactly when fresh values
        // were just read.
        if ((dirtyFlags & 0x3L) != 0) {
            this.background.setBackgroundColor(themeTL2Value);
            this.container.setBackgroundColor(themeTB2Value);
            this.text.setTextColor(themeTT3Value);
        }
    }
}
