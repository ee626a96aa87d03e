/*
 * Binds a list-page layout to the shared theme colour map. It listens to Theme.ThemeMap and, on
 * each rebind, copies four colours from that map into the empty-text label, the root layout and
 * the title bar. A change notification or an invalidation only sets bits in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock and
 * applies only the updates whose bits are set. Bit 0x1 means the theme map changed and bit 0x2
 * means a full invalidation, which alone also turns on the title bar's translucent status.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class HistoryChooseBinding extends ListPageBinding 
{
    // Included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Views included in layout
    @Nullable
    private static final SparseIntArray sViews = new SparseIntArray();
    /**
     * Pending-change bits. The field starts as all ones, but the constructor's invalidateAll at
     * once replaces it with 0x2, so the first pass applies every binding.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // The list view is looked up by id through this table and stored at slot 3 of the array
        // that mapBindings fills.
        sViews.put(R.id.history_choose_listview, 3);
    }

    // Constructor
    public HistoryChooseBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // mapBindings walks the inflated tree and returns an array of 4 views, placed by their
        // binding tags or by sViews; the private constructor then casts each slot.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViews));
    }

    private HistoryChooseBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The 1 tells the base class to track one observable, Theme.ThemeMap, under local field id
        // 0.
        super(_bindingComponent, _root, 1
            ,(TextView) _bindings[2]
            ,(ListView) _bindings[3]
            ,(TitleBar) _bindings[1]);
        // Clearing the tags that mapBindings used to find these views frees them; setRootTag then
        // links the root view to this binding.
        this.emptyText.setTag(null);
        this.rootLayout = (LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }
	/**
	 * ObservableField reports a change of its value with field id 0. Only that case marks the
	 * colours dirty, and returning true lets the base class schedule a rebind.
	 */
	private boolean onThemeMapChanged(ObservableField<HashMap<String,Integer>> ThemeMap, int fieldId) {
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
    public void invalidateAll() {
        synchronized(this) {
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
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onThemeMapChanged((ObservableField<HashMap<String,Integer>>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives while the views
        // are being updated therefore sets fresh bits and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer ThemeMapB6 = null;
        java.lang.Integer ThemeMapB2 = null;
        java.lang.Integer ThemeMapT8 = null;
        java.lang.Integer ThemeMapT3 = null;
        int safeUnboxThemeMapB6 = 0;
        int safeUnboxThemeMapB2 = 0;
        int safeUnboxThemeMapT8 = 0;
        int safeUnboxThemeMapT3 = 0;
        HashMap<String,Integer> ThemeMapGet = null;
        ObservableField<HashMap<String,Integer>> ThemeMap = null;

        if ((dirtyFlags & 0x3L) != 0) {
                    // read Theme.ThemeMap
                    ThemeMap = Theme.ThemeMap;
                    updateRegistration(0, ThemeMap);


                    // A null field, a null map or a missing key each leave the Integer null, and
                    // safeUnbox turns null into 0, which as an ARGB colour is fully transparent.
                    if (ThemeMap != null) {
                        // read Theme.ThemeMap.get()
                        ThemeMapGet = ThemeMap.get();
                    }


                    if (ThemeMapGet != null) {
                        // read Theme.ThemeMap.get()["B6"]
                        ThemeMapB6 = ThemeMapGet.get("B6");
                        // read Theme.ThemeMap.get()["B2"]
                        ThemeMapB2 = ThemeMapGet.get("B2");
                        // read Theme.ThemeMap.get()["T8"]
                        ThemeMapT8 = ThemeMapGet.get("T8");
                        // read Theme.ThemeMap.get()["T3"]
                        ThemeMapT3 = ThemeMapGet.get("T3");
                    }


                        // read safeUnbox(Theme.ThemeMap.get()["B6"])
                        safeUnboxThemeMapB6 = ViewDataBinding.safeUnbox(ThemeMapB6);
                        // read safeUnbox(Theme.ThemeMap.get()["B2"])
                        safeUnboxThemeMapB2 = ViewDataBinding.safeUnbox(ThemeMapB2);
                        // read safeUnbox(Theme.ThemeMap.get()["T8"])
                        safeUnboxThemeMapT8 = ViewDataBinding.safeUnbox(ThemeMapT8);
                        // read safeUnbox(Theme.ThemeMap.get()["T3"])
                        safeUnboxThemeMapT3 = ViewDataBinding.safeUnbox(ThemeMapT3);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.emptyText.setTextColor(safeUnboxThemeMapT3);
            this.rootLayout.setBackgroundColor(safeUnboxThemeMapB2);
            this.titleBar.setBackgroundColor(safeUnboxThemeMapB6);
            this.titleBar.setTextColor(safeUnboxThemeMapT8);
        }
        // Bit 0x2 is set only by invalidateAll. A plain theme change (0x1) recolours the views
        // without calling setTranslucentStatusEnable again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.titleBar.setTranslucentStatusEnable(true);
        }
    }

    /**
     * Returns true for any id without storing anything; nothing in executeBindings reads a
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
}
