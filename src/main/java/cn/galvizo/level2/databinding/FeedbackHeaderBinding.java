/*
 * Paints the colors of a feedback header, a top strip, three text views and a divider line, from
 * the app-wide Theme.themeColors map. That map is the one observable watched; its callback only
 * raises a dirty bit. executeBindings then reads the map once and recolors all five views
 * together. An AlbumViewModel set under variable id 52 is kept in feedbackVm; no view here reads
 * it.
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
import android.widget.TextView;

import cn.galvizo.level2.feedback.vm.AlbumViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class FeedbackHeaderBinding extends CapturephotoalbumBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views listed here are found by id rather than by tag: R.id.vTop goes to slot 6 of the seven
     * bindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vTop, 6);
    }

    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final View mTopView;
    /**
     * Bit 0x1 means the color map changed and 0x4 means a full rebind; executeBindings tests both
     * with mask 0x5.
     */
    private long mDirtyFlags;

    public FeedbackHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FeedbackHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single watched observable, local id 0; slot 4 is kept privately as mTopView
        // instead of going to the superclass.
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (View) bindings[2]
                , (View) bindings[6]
        );
        this.mDirtyFlags = -1L;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTopView = (View) bindings[4];
        this.mTopView.setTag(null);
        this.titleText.setTag(null);
        this.contentText.setTag(null);
        this.submitText.setTag(null);
        this.lineTop.setTag(null);
        setRootTag(root);
        // Replaces the start value -1 with 0x4, which passes mask 0x5, so the first pass paints
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable was not taken; a value under
        // id 52 that is not an AlbumViewModel throws ClassCastException.
        if (52 == variableId) {
            setFeedbackVm((AlbumViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        // Only field id 0, a change of the whole value, counts; other ids return false and leave
        // the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setFeedbackVm(@Nullable AlbumViewModel FeedbackVm) {
        // Only assigns the field; no dirty bit is set, so this call alone schedules no rebind.
        this.feedbackVm = FeedbackVm;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps a change that lands during the
            // pass as a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorT1 = 0;
        ObservableField<HashMap<String, Integer>> ThemeColors = null;
        int colorB1 = 0;
        int colorB2 = 0;
        HashMap<String, Integer> themeColorsGetThemeColors = null;
        int colorL2 = 0;
        // Flags 0x1 give 0x1 & 0x5 = 1 and flags 0x4 give 4; either way the map is read and
        // registered again under local id 0.
        if ((dirtyFlags & 0x5L) != 0) {
            ThemeColors = Theme.themeColors;
            updateRegistration(0, ThemeColors);
            if (ThemeColors != null) {
                themeColorsGetThemeColors = ThemeColors.get();
            }
            Integer themeColorsT1 = null;
            Integer themeColorsB1 = null;
            Integer themeColorsB2 = null;
            Integer themeColorsL2 = null;
            if (themeColorsGetThemeColors != null) {
                themeColorsT1 = themeColorsGetThemeColors.get("T1");
                themeColorsB1 = themeColorsGetThemeColors.get("B1");
                themeColorsB2 = themeColorsGetThemeColors.get("B2");
                themeColorsL2 = themeColorsGetThemeColors.get("L2");
            }
            // A null map or a missing key unboxes to 0, a fully transparent color, so that view's
            // color disappears instead of the pass failing.
            colorT1 = safeUnbox(themeColorsT1);
            colorB1 = safeUnbox(themeColorsB1);
            colorB2 = safeUnbox(themeColorsB2);
            colorL2 = safeUnbox(themeColorsL2);
        }
        // Uses the same mask as the read above, so colors are applied in the same pass that
        // resolved them; flags of 0 skip both blocks.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mTopView.setBackgroundColor(colorB2);
            this.titleText.setBackgroundColor(colorB1);
            this.titleText.setTextColor(colorT1);
            this.contentText.setBackgroundColor(colorB1);
            this.contentText.setTextColor(colorT1);
            this.submitText.setBackgroundColor(colorB1);
            this.submitText.setTextColor(colorT1);
            this.lineTop.setBackgroundColor(colorL2);
        }
    }
}
