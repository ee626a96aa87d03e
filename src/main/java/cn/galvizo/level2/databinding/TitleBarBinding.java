/*
 * Binds the theme-driven parts of a title bar: the dot color of two red-dot icons and the size of
 * the title text. Bit 0x1 follows Theme.colors, 0x2 follows Theme.UI_SCALE, and 0x4 is the
 * full-refresh bit set by invalidateAll. executeBindings tests 0x5 for the dots and 0x6 for the
 * title. The other views are handed to the parent binding and are not bound here.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.RedDotImageView;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class TitleBarBinding extends RedDotMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ten views are found by view id in slots 4 to 13. Slots 0 to 3 hold the root
        // LinearLayout, a TextView and two RedDotImageViews, located through binding tags.
        sViewsWithIds.put(R.id.vTranslucentStatusPadding, 4);
        sViewsWithIds.put(R.id.widget_title_bar, 5);
        sViewsWithIds.put(R.id.widget_title_bar_left_area, 6);
        sViewsWithIds.put(R.id.widget_title_bar_icn_l, 7);
        sViewsWithIds.put(R.id.widget_title_bar_icn_l2, 8);
        sViewsWithIds.put(R.id.widget_title_bar_progress_bar, 9);
        sViewsWithIds.put(R.id.widget_title_bar_center_area, 10);
        sViewsWithIds.put(R.id.widget_title_bar_title_icn, 11);
        sViewsWithIds.put(R.id.widget_title_bar_right_area, 12);
        sViewsWithIds.put(R.id.widget_title_bar_icn_r1, 13);
    }
    // views
    @NonNull
    private final LinearLayout mRoot;

    public TitleBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private TitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for theme colors and 1 for UI scale, matching onFieldChange.
        super(bindingComponent, root, 2
            , (View) bindings[4]
            , (RelativeLayout) bindings[5]
            , (FrameLayout) bindings[10]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (RedDotImageView) bindings[13]
            , (RedDotImageView) bindings[2]
            , (RedDotImageView) bindings[3]
            , (LinearLayout) bindings[6]
            , (ProgressBar) bindings[9]
            , (LinearLayout) bindings[12]
            , (ImageView) bindings[11]
            , (TextView) bindings[1]
            );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.alertDot.setTag(null);
        this.noticeDot.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x5 and the 0x6 tests, so a full refresh recolors the
                // dots and resizes the title.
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
        // Every variable id is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        // fieldId 0 means the whole observable value changed; other field ids report no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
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
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock lets changes made during this pass set new bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // 0x5 means theme colors or a full refresh. Both dots get the SP33 color, and a null
        // observable, map or key reaches safeUnbox as null and gives 0.
        long colorFlags = 0x5L & dirtyFlags;
        int dotColor = 0;
        if (colorFlags != 0L) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            updateRegistration(0, themeColors);
            Integer defaultColor = null;
            HashMap<String, Integer> colorMap;
            if (themeColors != null) {
                colorMap = themeColors.get();
            } else {
                colorMap = null;
            }
            dotColor = safeUnbox(colorMap != null ? colorMap.get("SP33") : defaultColor);
        }
        long scaleFlags = dirtyFlags & 0x6L;
        float titleTextSize = 0.0F;
        if (scaleFlags != 0L) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            // scale stays 0 when UI_SCALE is null, which gives a title size of 0. With scale 1.25
            // the factor is clamped to 1.0; with scale 0.8 the title is 0.8 times the px35
            // dimension.
            float scale = 0.0F;
            if (uiScale != null) {
                scale = uiScale.get();
            }
            // the title never grows beyond its base size
            titleTextSize = Math.min(1.0F, scale) * this.titleText.getResources().getDimension(R.dimen.px35);
        }
        // The dots are written only when the color group changed, and the title only when the
        // scale group changed, so a color change leaves the title size as it was.
        if (colorFlags != 0L) {
            this.alertDot.setDotColor(dotColor);
            this.noticeDot.setDotColor(dotColor);
        }
        if (scaleFlags != 0L) {
            DataBindingAdapters.setTextSizePx(this.titleText, titleTextSize);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x4. After
     * construction, every access happens inside synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
