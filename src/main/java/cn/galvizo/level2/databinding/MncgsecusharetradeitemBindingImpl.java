package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.mncg.view.TableHorizontalScrollView;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Row binding for a shares table in which only the Theme color map is observed. Dirty bits: 0x1
 * color map, 0x2 full invalidation, so the 0x3 mask means colors or everything.
 */
public class MncgsecusharetradeitemBindingImpl extends TableScrollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linNameAndCode, 8);
        sViewsWithIds.put(R.id.secu_shares_scroll_view, 9);
        // These three views have no expressions and are found by id into slots 8 to 10. Slots 1 to
        // 7 are tagged views, and slot 0 is the root.
        sViewsWithIds.put(R.id.secu_shares_scroll_view_root, 10);
    }

    @NonNull
    private final LinearLayout rootLayout;
    // bit set of bindings waiting to be executed
    private long dirtyFlags = -1L;

    public MncgsecusharetradeitemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent,
                              @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds));
    }

    /**
     * Only a fieldId of 0, a whole-map change, marks the colors dirty.
     */
    private boolean onThemeChanged(android.databinding.ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the color map registered in executeBindings. No other observable exists.
        switch (localFieldId) {
            case 0:
                return onThemeChanged((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorL2 = 0;
        Typeface digitalTypeface = null;
        int colorT1 = 0;
        int colorB1 = 0;
        int colorT3 = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.ObservableField<HashMap<String, Integer>> themeColorMap = Theme.colorMap;
            updateRegistration(0, themeColorMap);

            HashMap<String, Integer> colors = null;
            if (themeColorMap != null) {
                colors = themeColorMap.get();
            }

            Integer valueT1 = null;
            Integer valueB1 = null;
            Integer valueL2 = null;
            Integer valueT3 = null;
            if (colors != null) {
                valueT1 = colors.get("T1");
                valueB1 = colors.get("B1");
                valueL2 = colors.get("L2");
                valueT3 = colors.get("T3");
            }

            colorT1 = ViewDataBinding.safeUnbox(valueT1);
            colorB1 = ViewDataBinding.safeUnbox(valueB1);
            colorL2 = ViewDataBinding.safeUnbox(valueL2);
            // A missing map or key unboxes to 0, which gives a transparent color.
            colorT3 = ViewDataBinding.safeUnbox(valueT3);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The typeface is read only on full invalidation, so a color map change does not
            // reapply it.
            digitalTypeface = Theme.digtalTypeFace;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.divider.setBackgroundColor(colorL2);
            this.hsvTitle.setBackgroundColor(colorB1);
            this.tv1.setTextColor(colorT1);
            this.tv2.setTextColor(colorT1);
            this.tv3.setTextColor(colorT3);
            this.tv4.setTextColor(colorT1);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.tv1.setTypeface(digitalTypeface);
            this.tv2.setTypeface(digitalTypeface);
            this.tv3.setTypeface(digitalTypeface);
            // priceText gets the typeface but no theme color, unlike the other three texts.
            this.tv5.setTypeface(digitalTypeface);
        }
    }

    private MncgsecusharetradeitemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot: the color map at local id 0.
        super(bindingComponent, root, 1
        , (View) bindings[7]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[1]
        , (TableHorizontalScrollView) bindings[9]
        , (LinearLayout) bindings[10]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        );
        this.divider.setTag(null);
        this.hsvTitle.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tv1.setTag(null);
        this.tv2.setTag(null);
        this.tv3.setTag(null);
        this.tv4.setTag(null);
        this.tv5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
