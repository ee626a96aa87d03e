/*
 * Binds a stock search screen layout with no data variables: its title bar, containers and
 * dividers take colors from the static Theme.t map, and its bottom container height follows
 * Theme.UI_SCALE. The edit view, grid, refresh layout and empty view are located by resource id
 * through sViewsWithIds. The other views are located through their binding tags. Bit 0x1 marks a
 * color map change, 0x2 a scale change and 0x4 a full invalidate. The two observables report
 * changes through onFieldChange once executeBindings registers them in slots 0 and 1. Each pass
 * clears the bits under the lock and reapplies only the groups whose masks match.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class Stock3MinuteBinding extends StockSearchBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indices 6 to 9 hold views found by resource id rather than by binding tag; the
        // constructor casts these same indices.
        sViewsWithIds.put(cn.galvizo.pf.R.id.stock3minute_et, 6);
        sViewsWithIds.put(cn.galvizo.pf.R.id.stock3minute_grid_refresh, 7);
        sViewsWithIds.put(cn.galvizo.pf.R.id.stock3minute_grid, 8);
        sViewsWithIds.put(cn.galvizo.pf.R.id.stock3minute_emptyview, 9);
    }

    public Stock3MinuteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: indices 0 to 5 for tagged views and 6 to 9 for the id-found views listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private Stock3MinuteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots, matching ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            , (cn.galvizo.level2.widget.YMRootEmptyView) bindings[9]
            , (cn.galvizo.level2.widget.YMSearchStockPopEditView) bindings[6]
            , (android.widget.GridView) bindings[8]
            , (android.widget.FrameLayout) bindings[4]
            , (cn.galvizo.std.refreshloadview.RefreshLoadMoreLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (cn.galvizo.level2.widget.TitleBar) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            );
        // Only the six tag-found views have their tags cleared; the four id-found views are left
        // untouched.
        this.rootLayout.setTag(null);
        this.gridContainer.setTag(null);
        this.bottomContainer.setTag(null);
        this.titleBar.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in every mask tested in executeBindings (0x5, 0x6 and 0x4), so a full
                // invalidate reruns all sections.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is Theme.t and slot 1 is Theme.UI_SCALE, matching the updateRegistration calls in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeTheme0((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeTheme1((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTheme0(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> theme, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a whole-value change, marks bit 0x1; other field ids are reported as
            // unhandled.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTheme1(android.databinding.ObservableFloat theme, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and zeroing under the lock keeps bits set during the pass for the next
            // one.
            mDirtyFlags = 0;
        }
        int colorMapB6 = 0;
        float themeUiScale = 0;
        java.util.HashMap<java.lang.String, java.lang.Integer> colorMap_ = null;
        android.databinding.ObservableFloat theme1 = null;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> theme = null;
        int colorMapL2 = 0;
        int colorMapT8 = 0;
        int colorMapT12 = 0;
        int colorMapB2 = 0;
        int colorMapB1 = 0;
        float themeDrawablePx162Resources1 = 0;

        // A color change alone gives dirtyFlags 0x1; 0x1 & 0x5 is nonzero, so all six colors are
        // re-read, while 0x1 & 0x6 is 0 and the height is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
                // read Theme.t
                theme = cn.galvizo.level2.util.Theme.t;
            if((dirtyFlags & 0x5L) != 0) {
                // Re-registering with whatever was read, even null, keeps slot 0 tied to the
                // current Theme.t object.
                this.updateRegistration(0, theme);
                if (theme != null) {
                    // read Theme.t.get()
                    colorMap_ = theme.get();
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                // A null map or a missing key leaves the color at 0, because safeUnbox turns null
                // into 0.
                if(colorMap_ != null) {
                    colorMapB6 = safeUnbox(colorMap_.get("B6"));
                }
                if(colorMap_ != null) {
                    colorMapB1 = safeUnbox(colorMap_.get("B1"));
                }
                if(colorMap_ != null) {
                    colorMapB2 = safeUnbox(colorMap_.get("B2"));
                }
                if(colorMap_ != null) {
                    colorMapT12 = safeUnbox(colorMap_.get("T12"));
                }
                if(colorMap_ != null) {
                    colorMapT8 = safeUnbox(colorMap_.get("T8"));
                }
                if(colorMap_ != null) {
                    colorMapL2 = safeUnbox(colorMap_.get("L2"));
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read Theme.UI_SCALE
                theme1 = cn.galvizo.level2.util.Theme.UI_SCALE;
            if((dirtyFlags & 0x6L) != 0) {
                this.updateRegistration(1, theme1);
                if (theme1 != null) {
                    // read Theme.UI_SCALE.get()
                    themeUiScale = theme1.get();
                }
            }


                // read Theme.UI_SCALE.get() * bottomContainer.getResources().getDimension(R.dimen.px162)
                themeDrawablePx162Resources1 = themeUiScale * this.bottomContainer.getResources().getDimension(cn.galvizo.pf.R.dimen.px162);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.rootLayout.setBackgroundColor(colorMapB2);
            this.gridContainer.setBackgroundColor(colorMapB1);
            this.bottomContainer.setBackgroundColor(colorMapB1);
            this.titleBar.setBackgroundColor(colorMapB6);
            this.titleBar.setTextColor(colorMapT8);
            this.titleBar.setOptionTextColor(colorMapT12);
            this.topDivider.setBackgroundColor(colorMapL2);
            this.bottomDivider.setBackgroundColor(colorMapL2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.bottomContainer, themeDrawablePx162Resources1);
        }
        // Runs only on a full invalidate, never on later color or scale rebinds.
        if ((dirtyFlags & 0x4L) != 0) {

            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
