/*
 * Applies colors from the app-wide Theme.t color map to a fragment layout holding a title text and
 * a refreshable list. It also collects three other views found by id and hands them, unchanged, to
 * the superclass. It has no bound variables: the only triggers are a change of the color map,
 * which sets dirty bit 0x1, and a full refresh, which sets 0x2. executeBindings copies and clears
 * these bits and, when either is set, reads three entries from the map and applies them.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.YMRefreshListView;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class MycareBinding extends FragFollowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids have no bound values; listing them puts the matching views at indices 3, 4 and
        // 5 so the constructor can pass them to the superclass.
        sViewsWithIds.put(R.id.mycare_empty_view, 3);
        sViewsWithIds.put(R.id.unlogin_view, 4);
        sViewsWithIds.put(R.id.livetelecast_mycare_top_tips_tv, 5);
    }
    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mRootFrame;

    public MycareBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 the root frame, 1 the list, 2 the title, and 3 to 5 the views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MycareBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0, which is used for the theme color map.
        super(bindingComponent, root, 1
                , (TextView) bindings[2], (TextView) bindings[5], (RelativeLayout) bindings[3], (YMRefreshListView) bindings[1], (RelativeLayout) bindings[4]
        );
        this.titleText.setTag(null);
        mRootFrame = (android.widget.FrameLayout) bindings[0];
        mRootFrame.setTag(null);
        this.listView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit; together with 0x1 for color changes, the mask 0x3 in
            // executeBindings covers both.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for every variable id and stores nothing, so no call here changes what is
        // shown.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> Theme_t, int fieldId) {
        // Only fieldId 0 marks the colors dirty; any other id returns false and no pass is
        // scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int themeC7 = 0;
        int themeB1 = 0;
        int themeBluelineTaleblock = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.t;
            // Registering slot 0 on each pass keeps this binding listening to Theme.t, so later
            // changes raise onFieldChange.
            updateRegistration(0, themeColors);
            HashMap<String, Integer> colors = null;
            if (themeColors != null) {
                colors = themeColors.get();
            }
            Integer colorC7 = null;
            Integer colorB1 = null;
            Integer bluelineTaleblock = null;
            if (colors != null) {
                colorC7 = colors.get("C7");
                colorB1 = colors.get("B1");
                bluelineTaleblock = colors.get("blueline_taleblock");
            }
            // Missing keys or a null map turn into 0 through safeUnbox.
            themeC7 = safeUnbox(colorC7);
            themeB1 = safeUnbox(colorB1);
            themeBluelineTaleblock = safeUnbox(bluelineTaleblock);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The blueline_taleblock entry is handed to setBackgroundRes, unlike C7 and B1, which
            // are applied directly as colors.
            BindingAdapters.setBackgroundRes(this.titleText, themeBluelineTaleblock);
            this.titleText.setTextColor(themeC7);
            this.listView.setBackgroundColor(themeB1);
        }
    }
}
