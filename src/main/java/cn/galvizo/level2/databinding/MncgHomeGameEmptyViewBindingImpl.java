package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

/**
 * Applies theme colors to the icon tint and the title text. Dirty bits: 0x1 theme colors, 0x2 full
 * rebind. The layout has no variables.
 */
public class MncgHomeGameEmptyViewBindingImpl extends EmptyViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final ImageView mIconView;
    @NonNull
    private final TextView mTitleView;
    private long mDirtyFlags = -1L;

    public MncgHomeGameEmptyViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MncgHomeGameEmptyViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, for Theme.colors.
        super(bindingComponent, root, 1);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mIconView = (ImageView) bindings[1];
        this.mIconView.setTag(null);
        this.mTitleView = (TextView) bindings[2];
        this.mTitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 is the full-rebind bit, covered by the 0x3 mask in executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as accepted while storing nothing, since there are no variables to set.
        boolean variableSet = true;
        return variableSet;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a theme change during this pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long themeFlags = dirtyFlags & 0x3L;
        int themeColorsMncgHomeLiheValue = 0;
        int themeColorsT3Value;
        if (themeFlags != 0) {
            // read Theme.colors
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            updateRegistration(0, themeColors);
            // Stays null when the map is missing, and the tint then unboxes to 0.
            Integer themeColorsMncgHomeLihe = null;
            HashMap<String, Integer> themeColorsValue;
            if (themeColors != null) {
                themeColorsValue = themeColors.get();
            } else {
                themeColorsValue = null;
            }
            Integer themeColorsT3;
            if (themeColorsValue != null) {
                themeColorsMncgHomeLihe = themeColorsValue.get("mncg_home_lihe");
                themeColorsT3 = themeColorsValue.get("T3");
            } else {
                themeColorsT3 = null;
            }
            // safeUnbox turns a missing key into 0.
            themeColorsMncgHomeLiheValue = ViewDataBinding.safeUnbox(themeColorsMncgHomeLihe);
            themeColorsT3Value = ViewDataBinding.safeUnbox(themeColorsT3);
        } else {
            themeColorsT3Value = 0;
        }
        if (themeFlags != 0) {
            BindingAdapters.setColorFilter(mIconView, themeColorsMncgHomeLiheValue);
            this.mTitleView.setTextColor(themeColorsT3Value);
        }
    }
}
