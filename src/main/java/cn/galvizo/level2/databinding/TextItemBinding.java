/*
 * Binds a section header row made of a title TextView, a divider and a RelativeLayout root. The
 * title comes from setTitle, and the colors come from Theme.colorMap, watched under local id 0.
 * Each source sets its own dirty bit, and executeBindings updates only the views fed by the bits
 * that are set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class TextItemBinding extends SectionNormalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull private final RelativeLayout rootLayout;

    // 0x1: theme colors, 0x2: title, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public TextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views are mapped: index 0 is the root, 1 the title and 2 the divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds) );
    }
    private TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, used for the theme color map.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (View) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks executeBindings tests (0x5 and 0x6), so one value refreshes
                // both colors and title.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so every other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 35 is the only accepted variable id; anything else returns false.
        if (35 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a title or theme change during the update sets
            // new bits for a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        long themeDirty = dirtyFlags & 0x5L;
        int themeMapB18 = 0;
        int themeMapB1;
        int themeMapT3;
        if (themeDirty != 0) {
            ObservableField<HashMap<String, Integer>> themeMapObservable = Theme.colorMap;
            updateRegistration(0, themeMapObservable);
            // Starting at null lets the null-map branch skip this variable; safeUnbox then turns
            // every missing color into 0.
            Integer themeMapB18Int = null;
            HashMap<String, Integer> themeMap;
            if (themeMapObservable != null) {
                themeMap = themeMapObservable.get();
            } else {
                themeMap = null;
            }
            Integer themeMapB1Int;
            Integer themeMapT3Int;
            if (themeMap != null) {
                themeMapB18Int = themeMap.get("B18");
                themeMapB1Int = themeMap.get("B1");
                themeMapT3Int = themeMap.get("T3");
            } else {
                themeMapT3Int = null;
                themeMapB1Int = null;
            }
            themeMapB18 = ViewDataBinding.safeUnbox(themeMapB18Int);
            themeMapB1 = ViewDataBinding.safeUnbox(themeMapB1Int);
            themeMapT3 = ViewDataBinding.safeUnbox(themeMapT3Int);
        } else {
            themeMapT3 = 0;
            themeMapB1 = 0;
        }
        // 0x6 is title (0x2) or full rebind (0x4), so a theme change alone leaves the title text
        // untouched.
        long titleDirty = dirtyFlags & 0x6L;
        if (themeDirty != 0) {
            // Keys B18, T3 and B1 color the root background, the title text and the divider.
            this.rootLayout.setBackgroundColor(themeMapB18);
            this.titleText.setTextColor(themeMapT3);
            this.divider.setBackgroundColor(themeMapB1);
        }
        if (titleDirty != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
}
