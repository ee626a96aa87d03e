package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.intelligent.item.TsxgPlaceholder;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds the panel background, title text color and bar color to theme colors, and the panel
 * height, title size and bar size to the UI scale.
 */
public class TsxgtitleBindingImpl extends TextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // 0x1: theme colors, 0x2: UI scale, 0x10: rebind everything
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    public TsxgtitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots: slot 0 is the root, 1 the background view and 2 the title
        // text, matching the casts in the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TsxgtitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: 0 for theme colors and 1 for UI scale, the same
        // ids passed to updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 2
                , (TextView) bindings[2]
                , (View) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The layout tags were only needed to find the views, so clearing them leaves each tag
        // free for other uses.
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Starts from the full-rebind bit so the first pass applies every color and size.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough, because the full-rebind bit is part of every mask in
            // executeBindings.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids other than these two return false, so the caller can tell this layout has no such
        // variable.
        if (22 == variableId) {
            setViewModel((TsxgPlaceholder) variable);
        } else if (33 == variableId) {
            setPanelStyle((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TsxgPlaceholder ViewModel) {
        this.placeholder = ViewModel;
    }

    public void setPanelStyle(int PanelStyle) {
        this.position = PanelStyle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the whole-value notification that ObservableField and ObservableFloat send from
     * set(). Any other id returns false and marks nothing dirty.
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

    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock. A change flagged while binding runs sets
        // a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int panelBackgroundColor = 0;
        int titleTextColor = 0;
        int backgroundViewColor = 0;
        float panelHeight = 0f;
        float titleTextSize = 0f;
        float backgroundWidth = 0f;
        float backgroundHeight = 0f;

        // 0x11 means theme colors or full rebind. Registering here keeps the listener on
        // Theme.colors, so a later set() flags 0x1.
        if ((dirtyFlags & 0x11L) != 0) {
            ObservableField<HashMap<String, Integer>> ThemeColors = Theme.colors;
            updateRegistration(0, ThemeColors);
            HashMap<String, Integer> colorMap = null;
            if (ThemeColors != null) {
                colorMap = ThemeColors.get();
            }
            Integer panelBackgroundValue = null;
            Integer titleTextValue = null;
            Integer backgroundViewValue = null;
            if (colorMap != null) {
                panelBackgroundValue = colorMap.get("B1");
                titleTextValue = colorMap.get("T1");
                backgroundViewValue = colorMap.get("C7");
            }
            // A null map or a missing key unboxes to 0, which is a fully transparent color.
            panelBackgroundColor = ViewDataBinding.safeUnbox(panelBackgroundValue);
            titleTextColor = ViewDataBinding.safeUnbox(titleTextValue);
            backgroundViewColor = ViewDataBinding.safeUnbox(backgroundViewValue);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            ObservableFloat UiScale = Theme.UI_SCALE;
            updateRegistration(1, UiScale);
            // A null UI_SCALE leaves scale at 0, so every size below becomes 0.
            float scale = 0f;
            if (UiScale != null) {
                scale = UiScale.get();
            }
            // Each size is the resource dimension times the scale. For example, a 31px dimension
            // at scale 1.5 gives 46.5px.
            titleTextSize = this.textView.getResources().getDimension(R.dimen.px31) * scale;
            panelHeight = this.mboundView0.getResources().getDimension(R.dimen.px97) * scale;
            backgroundHeight = this.divider.getResources().getDimension(R.dimen.px31) * scale;
            backgroundWidth = scale * this.divider.getResources().getDimension(R.dimen.px6);
        }
        // Every value is computed before any view is touched, and each group is applied only when
        // its own bit or the full-rebind bit is set.
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView0.setBackgroundColor(panelBackgroundColor);
            this.textView.setTextColor(titleTextColor);
            this.divider.setBackgroundColor(backgroundViewColor);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            DataBindingAdapters.setScaleHeight(this.mboundView0, panelHeight);
            DataBindingAdapters.setTextSizePx(this.textView, titleTextSize);
            DataBindingAdapters.setScaleSize(this.divider, backgroundWidth, backgroundHeight);
        }
    }
}
