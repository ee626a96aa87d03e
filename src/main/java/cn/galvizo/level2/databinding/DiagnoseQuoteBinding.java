/*
 * Binds a quote-entry layout of three EditText inputs, six labels, a header and two views found by
 * id to the app theme. The constructor captures the views, clears their tags and calls
 * invalidateAll, which queues the first executeBindings pass. Later changes to the observable
 * Theme.t color map arrive in onFieldChange through registration slot 0 and set dirty bit 0x1,
 * while bit 0x2 marks a full refresh. executeBindings reapplies colors when either bit is set, but
 * re-reads Theme.digtalTypeFace only on a full refresh, so a new typeface appears only after
 * invalidateAll.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class DiagnoseQuoteBinding extends WdInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Places the two views that are found by id rather than by binding tag in slots 11 and 12 of
     * the 13-entry bindings array; slots 0 to 10 come from tagged views.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_diagnose, 11);
        viewsWithIds.put(R.id.quote5View, 12);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout headerLayout;

    public DiagnoseQuoteBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and returns the 13 views by index, which
        // the private constructor casts and passes on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }

    private DiagnoseQuoteBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding watches; only slot 0, for Theme.t,
        // is used.
        super(bindingComponent, root, 1
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[1]
                , (android.widget.ImageView) bindings[11]
                , (cn.galvizo.level2.quote.view.WDView) bindings[12]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // The tags were only needed by mapBindings to find the views, so they are cleared once the
        // views are held in fields; the views in slots 11 and 12 carry no such tag and are
        // skipped.
        this.codeInput.setTag(null);
        this.priceInput.setTag(null);
        this.volumeInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[6];
        this.headerLayout.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.label4.setTag(null);
        this.label5.setTag(null);
        this.label6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing loses nothing, because 0x2 falls inside both masks in
            // executeBindings and so redoes colors and typeface alike.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from a change or invalidation until executeBindings copies and zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean onChangeColors(android.databinding.ObservableField<HashMap<String, Integer>> Colors, int fieldId) {
        // fieldId 0 is the notification an ObservableField sends when its value is set; any other
        // id returns false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColors((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/variable declarations
        java.util.HashMap codeInputColorsGet = null;
        int codeInputColorsGetT3 = 0;
        android.graphics.Typeface digtalTypeFace = null;
        Integer codeInputKey = null;
        Integer codeInputColorsGetT3Integer = null;
        Integer codeInputColorsGetB1Integer = null;
        int codeInputColorsGetB1 = 0;

        if (((dirtyFlags & 0x3) != 0)) {
            // Registering on every pass means that if Theme.t now refers to a different object,
            // later changes are heard from that one.
            android.databinding.ObservableField<HashMap<String, Integer>> Colors = Theme.t;
            updateRegistration(0, Colors);
            // A null Theme.t, a null map or an absent key leaves the Integer null, and safeUnbox
            // then turns it into 0; for example, a map without "B1" gives the inputs and header
            // background color 0, which is fully transparent.
            if (Colors != null) {
                codeInputColorsGet = Colors.get();
                if (codeInputColorsGet != null) {
                    codeInputKey = (Integer) codeInputColorsGet.get("T1");
                    codeInputColorsGetB1Integer = (Integer) codeInputColorsGet.get("B1");
                    codeInputColorsGetT3Integer = (Integer) codeInputColorsGet.get("T3");
                }
            }
            // read codeInput.setTextColor(Theme.t.get().get("T1"))
            codeInputKey = ViewDataBinding.safeUnbox(codeInputKey);
            // read codeInput.setBackgroundColor(Theme.t.get().get("B1"))
            codeInputColorsGetB1 = ViewDataBinding.safeUnbox(codeInputColorsGetB1Integer);
            // read codeInput.setHintTextColor(Theme.t.get().get("T3"))
            codeInputColorsGetT3 = ViewDataBinding.safeUnbox(codeInputColorsGetT3Integer);
        }
        // The typeface is read only on a full refresh because Theme.digtalTypeFace is a plain
        // field with no change notification.
        if (((dirtyFlags & 0x2) != 0)) {
            // read Theme.digtalTypeFace
            digtalTypeFace = Theme.digtalTypeFace;
        }
        // T1 colors the text of the inputs and of labels 1, 2, 4, 5 and 6, B1 the background of
        // the inputs and header, and T3 the hint text of the inputs.
        if ((dirtyFlags & 0x3) != 0) {
            this.codeInput.setBackgroundColor(codeInputColorsGetB1);
            this.codeInput.setHintTextColor(codeInputColorsGetT3);
            this.codeInput.setTextColor(codeInputKey);
            this.priceInput.setBackgroundColor(codeInputColorsGetB1);
            this.priceInput.setHintTextColor(codeInputColorsGetT3);
            this.priceInput.setTextColor(codeInputKey);
            this.volumeInput.setBackgroundColor(codeInputColorsGetB1);
            this.volumeInput.setHintTextColor(codeInputColorsGetT3);
            this.volumeInput.setTextColor(codeInputKey);
            this.headerLayout.setBackgroundColor(codeInputColorsGetB1);
            this.label1.setTextColor(codeInputKey);
            this.label2.setTextColor(codeInputKey);
            this.label4.setTextColor(codeInputKey);
            this.label5.setTextColor(codeInputKey);
            this.label6.setTextColor(codeInputKey);
        }
        // Only the three inputs and labels 1 to 3 receive the typeface.
        if ((dirtyFlags & 0x2) != 0) {
            this.codeInput.setTypeface(digtalTypeFace);
            this.priceInput.setTypeface(digtalTypeFace);
            this.volumeInput.setTypeface(digtalTypeFace);
            this.label1.setTypeface(digtalTypeFace);
            this.label2.setTypeface(digtalTypeFace);
            this.label3.setTypeface(digtalTypeFace);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
