/*
 * Binds one navigation item to a text view inside a constraint layout: the item's icon becomes the
 * layout background, and the text shows the item's name and text color at a scaled size. setItem,
 * setPosition and setListener each store their value, set a dirty bit and request a rebind.
 * executeBindings then reapplies only the views that depend on the item (0x2) or on Theme.UI_SCALE
 * (0x1), with 0x10 marking a full refresh. Position and listener feed no view; onItemClick reads
 * them when the text is clicked and forwards the view, item and position to the listener.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.pf.R;

public class RankTopBindingImpl extends NavItemShrinkBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListenerCom;
    // runtime
    private long dirtyFlags = -1L;

    public RankTopBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 2 bindings slots: slot 0 holds the root layout and slot 1 the shrinking text
        // view.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private RankTopBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field may be registered: local field 0, which is Theme.UI_SCALE.
        super(bindingComponent, root, 1
                , (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[1]
        );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shrinkText.setTag(null);
        setRootTag(root);
        // listeners
        clickListenerCom = new cn.galvizo.level2.listener.ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 alone passes every mask in executeBindings (0x12, 0x11 and 0x10), so a full
                // refresh repaints everything and reattaches the click listener.
                dirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setItem((cn.galvizo.level2.pojo.NavItem) variable);
        }
        else if (33 == variableId) {
            // Variable 33 must be a non-null Integer, because setPosition takes an int and the
            // value is unboxed.
            setPosition((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setListener((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable cn.galvizo.level2.pojo.NavItem item) {
        this.mNavItem = item;
        synchronized (this) {
            // Bit 0x2 is in mask 0x12, so the next pass redraws the icon, name and text color.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int position) {
        this.mIndex = position;
        synchronized (this) {
            // Bit 0x4 matches no mask in executeBindings. The position only matters when
            // onItemClick reads it.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setListener(@Nullable app.binding.DataProvider listener) {
        this.mStateData = listener;
        synchronized (this) {
            // Bit 0x8 likewise redraws nothing, because the listener is looked up at click time.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat UiScale, int fieldId) {
        // Only field id 0 counts as a change. Other ids leave the flags alone and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View view) {
        // localize variables for thread safety
        // item
        cn.galvizo.level2.pojo.NavItem item = mNavItem;
        // position
        int position = mIndex;
        // listener
        app.binding.DataProvider listener = mStateData;

        // The fields are read at click time, so the latest setter values apply even if no rebind
        // has run. callbackId is not consulted, and a null listener makes the click a no-op.
        if (listener != null) {
            listener.onEvent(view, item, position);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // ui.scale
        float uiScale = 0f;
        // ui.scale * @dimen/px29
        float uiScaleDimenPx29 = 0f;
        // item
        cn.galvizo.level2.pojo.NavItem item = mNavItem;
        // item != null ? item.icon : 0
        int itemIcon = 0;
        // Theme.UI_SCALE
        android.databinding.ObservableFloat uiScale1 = null;
        // item != null ? item.getTextColor() : 0
        int itemTextColor = 0;
        // item.name
        java.lang.String itemName = null;

        // A null item leaves the icon at 0, the name null and the color 0, and these values are
        // still passed to the adapters below.
        if ((dirtyFlags & 0x12L) != 0) {
            if (item != null) {
                // read item.icon
                itemIcon = item.getIcon();
                // read item.name
                itemName = item.name;
                // read item.getTextColor()
                itemTextColor = item.getTextColor();
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
                // read Theme.UI_SCALE
                uiScale1 = cn.galvizo.level2.util.Theme.UI_SCALE;
                // This re-registers field 0 on whatever object Theme.UI_SCALE holds now. If that
                // is null, uiScale stays 0 and the text size below becomes 0.
                updateRegistration(0, uiScale1);
                if (uiScale1 != null) {
                    // read ui.scale
                    uiScale = uiScale1.get();
                }
                // read ui.scale * @dimen/px29
                uiScaleDimenPx29 = uiScale * shrinkText.getResources().getDimension(R.dimen.px29);
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {
            app.binding.BindingAdapters.setBackgroundRes(this.rootLayout, itemIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shrinkText, itemName);
            app.binding.BindingAdapters.setTextColorRes(this.shrinkText, itemTextColor);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.shrinkText.setOnClickListener(clickListenerCom);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The size is the scale multiplied by the px29 dimension in pixels. For example, a
            // 20px dimension at scale 2 gives 40px.
            this.shrinkText.setTextSizePx(uiScaleDimenPx29);
        }
    }
}
