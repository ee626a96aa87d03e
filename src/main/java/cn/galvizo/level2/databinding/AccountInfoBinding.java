/*
 * Binds a fixed grid of text cells to the app's theme alone, with no data variable. The
 * constructor fills the inherited view fields from the inflated hierarchy. Each binding pass then
 * applies theme colors and a digit typeface to those views. Change tracking rests on mDirtyFlags:
 * bit 0x1 is set when the observed theme map field reports a change, and bit 0x2 is set by
 * invalidateAll. executeBindings takes and clears the bits under the lock, reapplies colors when
 * either bit is set, and reapplies the typeface only when 0x2 is set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class AccountInfoBinding extends DetailGridBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding tag are placed by mapBindings at the array index given
     * here, 24 to 32, after the tagged views at 0 to 23.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_account_info_top, 24);
        sViewsWithIds.put(R.id.fl_account_main_info, 25);
        sViewsWithIds.put(R.id.iv_icon_hjb, 26);
        sViewsWithIds.put(R.id.iv_icon_entry, 27);
        sViewsWithIds.put(R.id.tv_add_follow, 28);
        sViewsWithIds.put(R.id.ll_account_info_bottom, 29);
        sViewsWithIds.put(R.id.left_button_layout, 30);
        sViewsWithIds.put(R.id.middle_button_layout, 31);
        sViewsWithIds.put(R.id.right_button_layout, 32);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout9;
    @NonNull
    private final android.widget.LinearLayout backgroundLayout;

    /**
     * mapBindings walks root and returns an array of 33 slots, indices 0 to 32, which the private
     * constructor unpacks by index.
     */
    public AccountInfoBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private AccountInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single theme field registered
        // at slot 0 in executeBindings; each cast relies on the layout placing a view of that type
        // at that index, otherwise a ClassCastException is thrown here.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the binding tag that mapBindings used to locate each tagged view, including the
        // two layouts kept only in this class.
        this.codeText.setTag(null);
        this.row1Text.setTag(null);
        // Slot 0 is the root of the layout; the base class is not given it, so it is held here.
        this.rootLayout9 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout9.setTag(null);
        this.backgroundLayout = (android.widget.LinearLayout) bindings[17];
        this.backgroundLayout.setTag(null);
        this.row2Text.setTag(null);
        this.row3Text.setTag(null);
        this.row3Value.setTag(null);
        this.row4Text.setTag(null);
        this.headerText.setTag(null);
        this.cell1.setTag(null);
        this.cell3.setTag(null);
        this.cell4.setTag(null);
        this.cell5.setTag(null);
        this.cell6.setTag(null);
        this.cell7.setTag(null);
        this.cell8.setTag(null);
        this.cell9.setTag(null);
        this.cell10.setTag(null);
        this.cell11.setTag(null);
        this.cell12.setTag(null);
        this.cell13.setTag(null);
        this.cell14.setTag(null);
        this.cell15.setTag(null);
        this.cell16.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Schedules the first pass with bit 0x2, which applies both the colors and the typeface.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x2 is set, yet colors are still recomputed because the color mask 0x3 includes
            // 0x2; assigning instead of OR-ing drops other bits, whose work 0x2 already covers.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, from a theme change or an invalidation, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing; no variable affects what this binding
        // shows.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one passed to updateRegistration for the theme field; any other slot
        // returns false and so causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTheme(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeField, int fieldId) {
        switch (fieldId) {
            // fieldId 0 reports a change of the whole field value; returning true after marking
            // 0x1 lets the base class request a rebind.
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
        int Theme_B1 = 0;
        int Theme_C7 = 0;
        int Theme_C5 = 0;
        int Theme_T5 = 0;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeValue = null;
        java.util.HashMap<java.lang.String, java.lang.Integer> ThemeGetValue = null;
        android.graphics.Typeface ThemeDigtalTypeFace = null;
        java.lang.Integer ThemeTmpInt = null;
        synchronized(this) {
            // Snapshot and reset under the lock, so a change arriving during this pass sets a
            // fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs for a theme change (0x1) or a full invalidation (0x2). updateRegistration is
        // repeated on each run so that, if the static field now holds another object, the listener
        // moves to it.
        if ((dirtyFlags & 0x3L) != 0) {
            // Theme
            ThemeValue = Theme.t;
            updateRegistration(0, ThemeValue);
            // Theme.t.get()
            if (ThemeValue != null) {
                ThemeGetValue = ThemeValue.get();
            }
            // read Theme.t.get().get("B1")
            if (ThemeGetValue != null) {
                ThemeTmpInt = ThemeGetValue.get("B1");
            }
            // safeUnbox turns a null Integer into 0, so a missing key gives color 0; ThemeTmpInt
            // is shared, and when ThemeGetValue is null it stays null for all four keys, making
            // every color 0.
            Theme_B1 = android.databinding.ViewDataBinding.safeUnbox(ThemeTmpInt);
            // read Theme.t.get().get("C7")
            if (ThemeGetValue != null) {
                ThemeTmpInt = ThemeGetValue.get("C7");
            }
            Theme_C7 = android.databinding.ViewDataBinding.safeUnbox(ThemeTmpInt);
            // read Theme.t.get().get("C5")
            if (ThemeGetValue != null) {
                ThemeTmpInt = ThemeGetValue.get("C5");
            }
            Theme_C5 = android.databinding.ViewDataBinding.safeUnbox(ThemeTmpInt);
            // read Theme.t.get().get("T5")
            if (ThemeGetValue != null) {
                ThemeTmpInt = ThemeGetValue.get("T5");
            }
            Theme_T5 = android.databinding.ViewDataBinding.safeUnbox(ThemeTmpInt);
        }
        // Example: a theme change alone leaves dirtyFlags at 0x1, which passes the 0x3 tests but
        // fails this one, so only colors are reapplied and the typeface already on the views
        // stays.
        if ((dirtyFlags & 0x2L) != 0) {
            // Theme.DigtalTypeFace
            ThemeDigtalTypeFace = Theme.digtalTypeFace;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Row texts and codeText share C5, headerText alone takes C7, and the listed cells
            // take T5; cell1, cell4, cell6, cell8 and cell10 get no color in this pass.
            this.codeText.setTextColor(Theme_C5);
            this.row1Text.setTextColor(Theme_C5);
            this.backgroundLayout.setBackgroundColor(Theme_B1);
            this.row2Text.setTextColor(Theme_C5);
            this.row3Text.setTextColor(Theme_C5);
            this.row3Value.setTextColor(Theme_C5);
            this.row4Text.setTextColor(Theme_C5);
            this.headerText.setTextColor(Theme_C7);
            this.cell3.setTextColor(Theme_T5);
            this.cell5.setTextColor(Theme_T5);
            this.cell7.setTextColor(Theme_T5);
            this.cell9.setTextColor(Theme_T5);
            this.cell11.setTextColor(Theme_T5);
            this.cell12.setTextColor(Theme_T5);
            this.cell13.setTextColor(Theme_T5);
            this.cell14.setTextColor(Theme_T5);
            this.cell15.setTextColor(Theme_T5);
            this.cell16.setTextColor(Theme_T5);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only these views receive the digit typeface; cell12, cell14 and cell16 get both this
            // typeface and the T5 color above.
            this.row1Text.setTypeface(ThemeDigtalTypeFace);
            this.row3Text.setTypeface(ThemeDigtalTypeFace);
            this.row4Text.setTypeface(ThemeDigtalTypeFace);
            this.cell1.setTypeface(ThemeDigtalTypeFace);
            this.cell4.setTypeface(ThemeDigtalTypeFace);
            this.cell6.setTypeface(ThemeDigtalTypeFace);
            this.cell8.setTypeface(ThemeDigtalTypeFace);
            this.cell10.setTypeface(ThemeDigtalTypeFace);
            this.cell12.setTypeface(ThemeDigtalTypeFace);
            this.cell14.setTypeface(ThemeDigtalTypeFace);
            this.cell16.setTypeface(ThemeDigtalTypeFace);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Theme.t
        flag 1 (0x2L): null
    flag mapping end*/
}
