/*
 * Keeps a header bar's colours and sizes in step with two shared theme observables, Theme.colors
 * and Theme.UI_SCALE. Each observable owns one bit of mDirtyFlags: 0x1 for colours and 0x2 for
 * scale, while 0x8 stands for a full refresh. onFieldChange sets a bit and the base class
 * schedules a pass. executeBindings then takes and clears the bits under the lock and reruns only
 * the read and write blocks whose masks overlap them.
 */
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

import cn.galvizo.level2.main.marketnew.views.BkTopBarView;
import cn.galvizo.level2.main.marketnew.vm.BoardBarHeadViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class BoardBarBinding extends BoardBarHeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Lets mapBindings find the bottom line view by its id and place it in slot 3, after the
        // tagged slots 0 to 2.
        sViewsWithIds.put(R.id.vBottomline, 3);
    }

    @NonNull
    private final ConstraintLayout mRootLayout;

    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x8 before any
     * pass runs.
     */
    private long mDirtyFlags = -1;
    public BoardBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the binding array at four: root layout, title text, top bar, and the bottom line
        // mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BoardBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observer slots 0 and 1, which are the registration ids executeBindings
        // uses for the colour and scale observables.
        super(bindingComponent, root, 2
            , (BkTopBarView) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[3]
        );
        // Clears the tag that mapBindings used to locate each view.
        this.topBar.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 0x8 alone is enough: both masks in
            // executeBindings include it, so every block reruns.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x8 left by the constructor, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 52 is accepted. Any other id returns false, so the caller learns that the
        // variable does not belong to this layout.
        if (52 == variableId) {
            setModel((BoardBarHeadViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable BoardBarHeadViewModel Model) {
        this.mViewModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 was registered for Theme.colors and slot 1 for Theme.UI_SCALE. An unknown
                // slot reports no change.
                return onChangeThemeColors((ObservableField<HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<java.lang.String, java.lang.Integer>> ThemeColors, int fieldId) {
        // Field id 0 is the whole-value change notice. Notices with any other id return false and
        // queue no rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears in one locked step. A change that arrives during the pass then
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer colorB16 = null;
        float UiScaleFloat = 0;
        HashMap<java.lang.String, java.lang.Integer> ThemeColorsHashMap = null;
        float scaleTopBar1 = 0;
        ObservableFloat UiScale = null;
        ObservableField<HashMap<java.lang.String, java.lang.Integer>> ThemeColors = null;
        java.lang.Integer colorT1 = null;
        float scaleTitleText1 = 0;

        // Mask 0x9 is the colour bit or the full-refresh bit, so a scale-only change (0x2) skips
        // the map lookups.
        if ((dirtyFlags & 0x9L) != 0) {

                // read Theme.colors
                ThemeColors = Theme.colors;
                // Re-registers slot 0 on each such pass so that later colour changes call back
                // into onFieldChange.
                updateRegistration(0, ThemeColors);

                if (ThemeColors != null) {
                    // read ThemeColors.b()
                    ThemeColorsHashMap = ThemeColors.get();
                }

                    // A null map leaves both colours null, and safeUnbox turns them into 0 below.
                    if (ThemeColorsHashMap != null) {
                        // read ThemeColors.b().get("T1")
                        colorT1 = ThemeColorsHashMap.get("T1");
                        // read ThemeColors.b().get("B16")
                        colorB16 = ThemeColorsHashMap.get("B16");
                    }
        }
        // Runs for 0x2 or 0x8. If the scale observable is null, the factor stays 0, giving a zero
        // height and a zero text size.
        if ((dirtyFlags & 0xaL) != 0) {

                // read Theme.UI_SCALE
                UiScale = Theme.UI_SCALE;
                updateRegistration(1, UiScale);

                if (UiScale != null) {
                    // read UiScale.b
                    UiScaleFloat = UiScale.get();
                }


                // read titleText.getResources().getDimension(R.dimen.px31)
                scaleTitleText1 = UiScaleFloat * (titleText.getResources().getDimension(R.dimen.px31));

                    // read topBar.getResources().getDimension(R.dimen.px208)
                    scaleTopBar1 = UiScaleFloat * (topBar.getResources().getDimension(R.dimen.px208));
        }
        // Example: with a scale of 1.5 and a dimension that resolves to 100 px, the top bar height
        // becomes 150 px; the title size uses the same factor.
        if ((dirtyFlags & 0xaL) != 0) {

            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.topBar, scaleTopBar1);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.titleText, scaleTitleText1);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // safeUnbox maps a missing colour key to 0, so an absent entry paints 0 instead of
            // throwing.
            this.mRootLayout.setBackgroundColor(ViewDataBinding.safeUnbox(colorB16));
            this.titleText.setTextColor(ViewDataBinding.safeUnbox(colorT1));
        }
    }
}
