/*
 * Colours a linear layout's background and its title text from the shared theme map Theme.t.
 * executeBindings registers the theme field as local field 0, so a theme change comes back through
 * onFieldChange and onThemeChanged. They set bit 0x1 and let the base class request a rebind.
 * executeBindings then reads keys C7 and B18 and applies them. No view model is used.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class ThemedLinearTextBinding extends LinearLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // dirty flags: 0x1 = theme, 0x2 = full rebind
    private  long dirtyFlags = -1;
    /**
     * mapBindings fills two slots: 0 is the root linear layout, which is also the container, and 1
     * is the title text.
     */
    public ThemedLinearTextBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private ThemedLinearTextBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the theme registration in slot 0.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.container.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 is the full-rebind bit, and it falls inside the 0x3 mask, so the first
                // pass registers the theme and applies its colours.
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the theme field registered in executeBindings; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onThemeChanged((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onThemeChanged(android.databinding.ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the theme bit; returning true makes the base class request a
            // rebind.
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a theme change during this pass is
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int themeB18 = 0;
        int themeC7 = 0;
        java.lang.Integer themeC7JavaLangObjectNullSafeCast = null;
        java.util.HashMap<java.lang.String, java.lang.Integer> themeHashMap = null;
        java.lang.Integer themeB18JavaLangObjectNullSafeCast = null;

        // Mask 0x3 covers both the theme bit and the full-rebind bit. Registering again each pass
        // keeps the observer on whatever object Theme.t holds now.
        if((dirtyFlags & 0x3L) != 0) {
                android.databinding.ObservableField<HashMap<String, Integer>> theme = Theme.t;
                updateRegistration(0, theme);
                if(theme != null) {
                        themeHashMap = theme.get();
                }

                if(themeHashMap != null) {
                        themeC7JavaLangObjectNullSafeCast = themeHashMap.get("C7");
                        themeB18JavaLangObjectNullSafeCast = themeHashMap.get("B18");
                }
            // safeUnbox turns a missing key or a null map into 0, so an absent colour is applied
            // as 0.
            themeC7 = ViewDataBinding.safeUnbox(themeC7JavaLangObjectNullSafeCast);
            themeB18 = ViewDataBinding.safeUnbox(themeB18JavaLangObjectNullSafeCast);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.container.setBackgroundColor(themeB18);
            this.titleText.setTextColor(themeC7);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
