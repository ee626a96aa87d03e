package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binding with no variables. Its only observed value is the shared theme color map in slot 0.
 */
public class ActivityIndexSettingBindingImpl extends ExpandableListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // The list view is found by id into slot 2. Slots 0 and 1 come from tags.
        viewsWithIds.put(R.id.listView, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // runtime
    private long dirtyFlags = -1L;

    public ActivityIndexSettingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ActivityIndexSettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local observable, the theme map, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (ExpandableListView) bindings[2]
            , (TitleBar) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and 0x1 the theme bit. The 0x3 masks below react to
                // either.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        switch (localFieldId) {
            case 0 :
                return onThemeMapChanged((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onThemeMapChanged(android.databinding.ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int ThemeMapGetColorCommonTextGreyDark = 0;
        android.databinding.ObservableField<HashMap<String, Integer>> ThemeMap = null;
        int ThemeMapGetColorCommonBgItem = 0;
        HashMap<String, Integer> ThemeMapGet = null;

        // When the map is null, both colors stay 0. Missing keys also unbox to 0.
        if ((dirtyFlags & 0x3L) != 0) {


                // read Theme.themeColors
                ThemeMap = Theme.themeColors;
                if (ThemeMap != null) {
                    // read ThemeMap.get()
                    ThemeMapGet = ThemeMap.get();
                }
                updateRegistration(0, ThemeMap);


                if (ThemeMapGet != null) {
                    // read ThemeMap.get()["B6"]
                    ThemeMapGetColorCommonBgItem = safeUnbox(ThemeMapGet.get("B6"));
                    // read ThemeMap.get()["T8"]
                    ThemeMapGetColorCommonTextGreyDark = safeUnbox(ThemeMapGet.get("T8"));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleBar.setBackgroundColor(ThemeMapGetColorCommonBgItem);
            this.titleBar.setTextColor(ThemeMapGetColorCommonTextGreyDark);
        }
        // The translucent status bar is enabled only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
}
