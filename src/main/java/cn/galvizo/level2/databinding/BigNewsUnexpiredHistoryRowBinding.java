/*
 * Paints a list row's colors from the shared theme map in Theme.current. The constructor collects
 * the views, narrows the dirty flags to a single full-refresh bit and requests a rebind.
 * executeBindings then reads keys B2, T3 and L2 and applies them to the container, both text views
 * and the divider. While binding it registers a listener on Theme.current, so a later theme change
 * goes through onFieldChange to onChangeTheme, which sets bit 0x1 and triggers another pass.
 * mDirtyFlags is the only mutable state, and it is read and written under the object lock.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class BigNewsUnexpiredHistoryRowBinding extends QuoteRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The views at binding indexes 4 and 5 are found by resource id rather than by tag, so the
     * constructor leaves their tags untouched.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.big_news_unexpired_history_stock_info_row_name, 4);
        sViewsWithIds.put(R.id.big_news_unexpired_history_stock_info_row_title, 5);
    }
    @NonNull
    private final android.view.View mDivider;

    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll narrows it;
     * bit 0x1 marks a theme change and 0x2 a full refresh.
     */
    private long mDirtyFlags = -1L;

    public BigNewsUnexpiredHistoryRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BigNewsUnexpiredHistoryRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only slot 0, the theme, is ever
        // registered.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.container.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.mDivider = (android.view.View) bindings[3];
        this.mDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                    // This assigns instead of OR-ing, so any pending bits are replaced by 0x2;
                    // because 0x2 & 0x3 is nonzero, the next executeBindings applies every color.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The binding has no variables: every id is accepted, the value is discarded, and the
        // caller always gets true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((ObservableField<java.util.HashMap<String, java.lang.Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTheme(ObservableField<java.util.HashMap<String, java.lang.Integer>> Theme, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is what an ObservableField reports when set replaces its whole value, and
            // that is the only change acted on here.
            case 0: {
                synchronized (this) {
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
            // The flags are copied and cleared under the lock, so a theme change that arrives
            // during binding sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.HashMap<String, java.lang.Integer> themeGetCurrent = null;
        java.lang.Integer themeGetCurrentColorB2 = null;
        int colorB2 = 0;
        int colorL2 = 0;
        java.lang.Integer themeGetCurrentColorL2 = null;
        java.lang.Integer themeGetCurrentColorT3 = null;
        int colorT3 = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                ObservableField<HashMap<String, Integer>> themeCurrent = Theme.current;
                // Registering slot 0 on each theme pass is what routes later theme changes to
                // onFieldChange.
                updateRegistration(0, themeCurrent);

                if (themeCurrent != null) {
                    // read Theme.current
                    themeGetCurrent = themeCurrent.get();
                }


                // A missing map or key leaves the Integer null, and safeUnbox turns null into 0;
                // for example, an absent "L2" gives the divider color 0.
                if (themeGetCurrent != null) {
                    // read Theme.current.get(B2)
                    themeGetCurrentColorB2 = themeGetCurrent.get("B2");
                    // read Theme.current.get(L2)
                    themeGetCurrentColorL2 = themeGetCurrent.get("L2");
                    // read Theme.current.get(T3)
                    themeGetCurrentColorT3 = themeGetCurrent.get("T3");
                }


                // read Theme.current.get(B2)
                colorB2 = safeUnbox(themeGetCurrentColorB2);
                // read Theme.current.get(L2)
                colorL2 = safeUnbox(themeGetCurrentColorL2);
                // read Theme.current.get(T3)
                colorT3 = safeUnbox(themeGetCurrentColorT3);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.container.setBackgroundColor(colorB2);
            this.text1.setTextColor(colorT3);
            this.text2.setTextColor(colorT3);
            this.mDivider.setBackgroundColor(colorL2);
        }
    }
}
