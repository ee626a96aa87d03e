/*
 * Binds a loading view (icon, message text and a progress bar) to two shared values:
 * Theme.themeMap for the icon resource and text colour, and Theme.UI_SCALE for the message size.
 * Each observable sets its own dirty bit. executeBindings recomputes only the branch whose mask
 * matches, so a scale change never touches the icon or colour.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class LoadingBinding extends cn.galvizo.level2.databinding.ProgressBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The progress bar has an id but no bound expression, so it is found by that id and placed
        // in slot 3, the slot passed to the parent as the ProgressBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.galvizo.pf.R.id.loading_pb, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;

    public LoadingBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots are root at 0, icon at 1, message text at 2 and progress bar at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoadingBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observables are tracked: the theme map as local id 0 and UI_SCALE as id 1.
        super(bindingComponent, root, 2, (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.messageText.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-pass bit and is in both masks used below (0x5 and 0x6).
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set while nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableFloat UiScale = null;
        float uiScaleGet = 0f;
        float messageTextSize = 0f;
        ObservableField<HashMap<String, Integer>> ThemeMap = null;
        HashMap<String, Integer> ThemeMapValue = null;
        int iconRes = 0;
        int messageTextColor = 0;

        // Mask 0x5 is the theme bit 0x1 plus the full-pass bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
            Integer themeT3 = null;
            Integer defaultIcon = null;
            ThemeMap = Theme.themeMap;
            updateRegistration(0, ThemeMap);
            if (ThemeMap != null) {
                ThemeMapValue = ThemeMap.get();
            }
            if (ThemeMapValue != null) {
                themeT3 = ThemeMapValue.get("T3");
                defaultIcon = ThemeMapValue.get("ic_default");
            }
            // A missing "T3" or "ic_default" entry becomes 0 through safeUnbox.
            messageTextColor = ViewDataBinding.safeUnbox(themeT3);
            iconRes = ViewDataBinding.safeUnbox(defaultIcon);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Registering UI_SCALE as id 1 means a scale change sets only bit 0x2, which reruns
            // just the text-size branch.
            UiScale = Theme.UI_SCALE;
            updateRegistration(1, UiScale);
            if (UiScale != null) {
                uiScaleGet = UiScale.get();
            }
            // The size is the scale times a dimension in pixels; a scale of 1.5 on a 20 px
            // dimension gives 30 px, and a null UI_SCALE leaves the scale at 0, giving size 0.
            messageTextSize = uiScaleGet * this.messageText.getResources().getDimension(cn.galvizo.pf.R.dimen.px25);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setImageRes(this.icon, iconRes);
            this.messageText.setTextColor(messageTextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The adapter applies the value as a pixel size, matching the pixel value getDimension
            // returned.
            TextViewBindingAdapter.setTextSize(this.messageText, messageTextSize);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
