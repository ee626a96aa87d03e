/*
 * Binds a title bar whose background and text colors follow the global Theme.colors map, and
 * enables its translucent status handling. Theme changes set bit 0x1 and invalidateAll sets bit
 * 0x4. executeBindings consumes both bits under the lock, reapplies the colors for either bit, and
 * enables translucency only for 0x4. The data variable is stored but read by no binding
 * expression.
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
import android.widget.FrameLayout;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class MncgTitleBarBinding extends TitleBarFrameBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * mncgQueryContainer carries no binding tag, so this map tells mapBindings to put it in slot 2
     * of the bindings array.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.mncgQueryContainer, 2);
    }

    public MncgTitleBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    /**
     * Handles slot 0, the only registered observable. Bit 0x1 causes a color refresh only.
     */
    private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> observable, int fieldId) {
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone matches both masks (0x5 and 0x4), so a full pass recolors the bar and
            // re-enables translucency.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onThemeChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (52 == variableId) {
            setData((Object) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value. No dirty bit is set and no rebind is requested, so views do not
     * change.
     */
    public void setData(@Nullable Object Data) {
        this.data = Data;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<HashMap<String, Integer>> theme = null;
        HashMap<String, Integer> themeColors = null;
        int themeB6 = 0;
        int themeT8 = 0;
        // Colors are looked up by key. A missing map or key unboxes to 0 through safeUnbox.
        if ((dirtyFlags & 0x5L) != 0) {
            theme = Theme.colors;
            updateRegistration(0, theme);

            if (theme != null) {
                themeColors = theme.get();
            }
            Integer colorB6 = null;
            Integer colorT8 = null;
            if (themeColors != null) {
                colorB6 = themeColors.get("B6");
                colorT8 = themeColors.get("T8");
            }
            themeB6 = ViewDataBinding.safeUnbox(colorB6);
            themeT8 = ViewDataBinding.safeUnbox(colorT8);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ///////////////// APPLYING BINDING FIELDS /////////////////
            titleBar.setBackgroundColor(themeB6);
            titleBar.setTextColor(themeT8);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on full invalidation, normally once from the constructor, because theme
            // changes set just 0x1.
            titleBar.setTranslucentStatusEnable(true);
        }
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

    private MncgTitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots. bindings[2] (the query container) and bindings[1]
        // (the title bar) go to the parent constructor.
        super(bindingComponent, root, 1
            , ((FrameLayout) bindings[2])
            , ((TitleBar) bindings[1])
        );
        // The root ConstraintLayout is kept here because the parent constructor receives only the
        // two children.
        this.mRootLayout = ((ConstraintLayout) bindings[0]);
        this.mRootLayout.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * -1 until invalidateAll in the constructor replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootLayout;

}
