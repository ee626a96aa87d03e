/*
 * Binds a popup's title and list to two shared, observable theme sources: a colour map and a UI
 * scale factor. A change notification from either source goes through onFieldChange to a handler
 * that sets one bit in mDirtyFlags. On the next pass, executeBindings takes the bits and reapplies
 * only the group they name: colours for the title and list, or the title's scaled height and text
 * size. invalidateAll, which the constructor calls, forces both groups.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class AskAutoPopBinding extends AskAutoPopLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the theme map changed, bit 2 the UI scale, and bit 4 a full invalidate; starting
     * at -1 sets every bit.
     */
    private long mDirtyFlags = -1L;

    public AskAutoPopBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views by their tags, plus the view whose id is listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Field id 0 means the whole observed value was replaced; any other id is ignored and returns
     * false.
     */
    private boolean onThemeChanged(android.databinding.ObservableField<HashMap<String, Integer>> t, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    private boolean onUiScaleChanged(ObservableFloat ui_scale, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onThemeChanged((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onUiScaleChanged((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int t1Color;
        float contentHeight;
        int c5Color;
        int b2Color;
        float textSize;
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets fresh bits and is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // For example, a theme-only change leaves flags at 1: 1 & 5 is nonzero and 1 & 6 is zero,
        // so only colours are reapplied.
        if ((5L & dirtyFlags) != 0L) {

            android.databinding.ObservableField<HashMap<String, Integer>> theme = cn.galvizo.level2.util.Theme.t;
            this.updateRegistration(0, theme);

            // A missing map or key unboxes to 0, which is a fully transparent colour.
            HashMap<String, Integer> themeT = theme != null ? theme.get() : null;
            t1Color = ViewDataBinding.safeUnbox(themeT != null ? themeT.get("T1") : null);
            c5Color = ViewDataBinding.safeUnbox(themeT != null ? themeT.get("C5") : null);
            b2Color = ViewDataBinding.safeUnbox(themeT != null ? themeT.get("B2") : null);
        } else {
            t1Color = 0;
            c5Color = 0;
            b2Color = 0;
        }
        if ((dirtyFlags & 6L) != 0L) {

            android.databinding.ObservableFloat theme = cn.galvizo.level2.util.Theme.UI_SCALE;
            this.updateRegistration(1, theme);


            // If UI_SCALE is null, scale is 0, so the height and text size are 0; at scale 1.5 the
            // height is 1.5 times the px62 dimension.
            float scale = theme != null ? theme.get() : 0f;
            contentHeight = this.titleText.getResources().getDimension(R.dimen.px62) * scale;
            textSize = this.titleText.getResources().getDimension(R.dimen.px25) * scale;
        } else {
            contentHeight = 0;
            textSize = 0;
        }
        if ((dirtyFlags & 6L) != 0L) {
            DataBindingAdapters.setScaleHeight(this.titleText, contentHeight);
            DataBindingAdapters.setTextSizePx(this.titleText, textSize);
        }
        if ((dirtyFlags & 5L) != 0L) {
            this.titleText.setBackgroundColor(c5Color);
            this.titleText.setTextColor(t1Color);
            this.listView.setBackgroundColor(b2Color);
        }
    }

    private AskAutoPopBinding(android.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 2 is the number of observed slots, matching registration indexes 0 and 1.
        super(bindingComponent, root, 2
                , (TextView) bindings[2]
                , (ListView) bindings[1]
                , (LinearLayout) bindings[3]
        );
        this.titleText.setTag(null);
        this.listView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // This first invalidate makes the initial pass bind everything.
        this.invalidateAll();
    }

    @NonNull
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // The popup root is found by id and stored at index 3.
        sViewsWithIds.put(R.id.ask_auto_pop_root, 3);
    }
}
