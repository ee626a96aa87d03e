package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.Theme;

import com.cpiz.android.bubbleview.BubbleTextView;

import java.util.HashMap;

/**
 * Colors a single BubbleTextView from the theme. Dirty bits are 0x1 theme map and 0x2 full rebind,
 * and the mask 0x3 covers both.
 */
public class ViewBubbleTextviewBindingImpl extends BubbleTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ViewBubbleTextviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ViewBubbleTextviewBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // There is one observable slot, used for Theme.themeMap, and bindings[0] is the bubble
        // itself.
        super(bindingComponent, root, 1
                ,(BubbleTextView) bindings[0]
        );
        this.bubbleText.setTag(null);
        setRootTag(root);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onThemeMapChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onThemeMapChanged(ObservableField<HashMap<String, Integer>> themeMap, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
            default:
                {
                    return false;
                }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a theme change during the pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int themeT5 = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // read Theme.themeMap
                ObservableField<HashMap<String, Integer>> themeMap = Theme.themeMap;
                // Registering under slot 0 sends later theme changes to onThemeMapChanged, which
                // sets 0x1 and requests a rebind.
                updateRegistration(0, themeMap);
                HashMap<String, Integer> theme = (themeMap != null) ? themeMap.get() : null;
                // read theme.get("T5")
                themeT5 = ViewDataBinding.safeUnbox((theme != null) ? theme.get("T5") : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setBubbleColor(this.bubbleText, themeT5);
        }
    }
}
