/*
 * Styles a remind dialog from the shared Theme observables alone. themeColors supplies the text,
 * divider and button-area colors, and UI_SCALE sizes the two text views. Observable changes set
 * 0x1 (colors) or 0x2 (scale), and invalidateAll sets 0x4. executeBindings takes and clears the
 * bits, then runs the color block under mask 0x5 and the size block under mask 0x6, so a full pass
 * does both.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.util.DataBindingAdapters;
import app.binding.BindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class RemindDialogBinding extends LinearSectionBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // llTitle, the content area and the button area are reached by id in slots 6 to 8. Slots 0
        // to 5 hold tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llTitle, 6);
        sViewsWithIds.put(R.id.dialog_remind_content_area, 7);
        sViewsWithIds.put(R.id.dialog_remind_btn_area, 8);
    }
    /**
     * Starts fully set; the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mTitleArea;
    @NonNull
    private final android.widget.LinearLayout mButtonArea;
    @NonNull
    private final android.view.View mContentDivider;

    public RemindDialogBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the tagged views 0 to 5 plus the three id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RemindDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable ids, which must match onFieldChange: 0 is themeColors and 1 is UI_SCALE.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[3]
            );
        // Clears the binding tags that mapBindings read, once the views are held in fields.
        this.leftText.setTag(null);
        this.centerText.setTag(null);
        this.mTitleArea = (android.widget.LinearLayout) bindings[0];
        this.mTitleArea.setTag(null);
        this.mButtonArea = (android.widget.LinearLayout) bindings[1];
        this.mButtonArea.setTag(null);
        this.mContentDivider = (android.view.View) bindings[5];
        this.mContentDivider.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks 0x5 and 0x6, so a full pass applies colors and sizes.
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
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids are numbered independently of the other bindings: here colors use 0 and
        // scale uses 1.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> ThemeColors, int fieldId) {
        // Only the whole-value change (fieldId 0) marks the colors dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat UiScale, int fieldId) {
        // Only the whole-value change (fieldId 0) marks the scale dirty.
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
            // Snapshot and reset under the lock, so a change made during the pass sets new bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 means the colors changed or a full invalidate.
        long themeFlags = 0x5L & dirtyFlags;
        int t1 = 0;
        int dialogBgDrawable;
        int l2;
        if (themeFlags != 0L) {
            ObservableField<HashMap<String, Integer>> colorsField = Theme.themeColors;
            updateRegistration(0, colorsField);
            // t1Value starts as null, so a null map leaves it null and it unboxes to 0 like the
            // other two values.
            Integer t1Value = null;
            HashMap<String, Integer> colors;
            if (colorsField != null) {
                colors = colorsField.get();
            } else {
                colors = null;
            }
            Integer dialogBgValue;
            Integer l2Value;
            // A missing key gives null, and safeUnbox turns that into 0.
            if (colors != null) {
                t1Value = colors.get("T1");
                dialogBgValue = colors.get("ym_dialog_bg_drawable");
                l2Value = colors.get("L2");
            } else {
                l2Value = null;
                dialogBgValue = null;
            }
            t1 = ViewDataBinding.safeUnbox(t1Value);
            dialogBgDrawable = ViewDataBinding.safeUnbox(dialogBgValue);
            l2 = ViewDataBinding.safeUnbox(l2Value);
        } else {
            l2 = 0;
            dialogBgDrawable = 0;
        }
        // 0x6 means UI_SCALE changed or a full invalidate.
        long scaleFlags = dirtyFlags & 0x6L;
        float messageTextSize = 0.0F;
        float titleTextSize;
        if (scaleFlags != 0L) {
            ObservableFloat scale = Theme.UI_SCALE;
            updateRegistration(1, scale);
            // A null UI_SCALE keeps the scale at 0, so both text sizes become 0.
            float uiScale = 0.0F;
            if (scale != null) {
                uiScale = scale.get();
            }
            // leftText uses px35 and centerText uses px37, each multiplied by the scale; a 40 px
            // dimension at 1.5 gives 60 px.
            messageTextSize = this.leftText.getResources().getDimension(R.dimen.px35) * uiScale;
            titleTextSize = uiScale * this.centerText.getResources().getDimension(R.dimen.px37);
        } else {
            titleTextSize = 0.0F;
        }
        // Tested on the same flags that computed the sizes, so the 0 defaults are never applied.
        if (scaleFlags != 0L) {
            DataBindingAdapters.setTextSizePx(this.leftText, messageTextSize);
            DataBindingAdapters.setTextSizePx(this.centerText, titleTextSize);
        }
        if (themeFlags != 0L) {
            // Both texts share T1, mButtonArea's background comes from ym_dialog_bg_drawable, and
            // both dividers take L2.
            this.leftText.setTextColor(t1);
            this.centerText.setTextColor(t1);
            BindingAdapters.setBackgroundRes(this.mButtonArea, dialogBgDrawable);
            this.mContentDivider.setBackgroundColor(l2);
            this.divider.setBackgroundColor(l2);
        }
    }
}
