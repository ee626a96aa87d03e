/*
 * Binds one navigation list row: the row background, a header view and a text label follow a
 * NavItem's selection state, the shared Theme color map and the Theme UI scale. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and updates just the views whose inputs changed.
 * Clicks on the root go through a ClickPositionListener to onItemClick, which forwards the current
 * item and position to the click handler.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class BkranklandleftitemBindingImpl extends NavItemHeaderBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with only the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRoot;
    @Nullable
    private final View.OnClickListener mCallback;
    @NonNull
    private final TextView mboundView1;

    public BkranklandleftitemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the layout's three views into an array: slot 0 is the root, 1 the header view and 2
        // the label, which the private constructor casts in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BkranklandleftitemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching local field ids 0 (theme colors) and 1
        // (UI scale) used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (View) bindings[1]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mboundView1 = (TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.headerView.setTag(null);
        setRootTag(root);
        // One listener instance is built here and attached to the root only during a full rebind.
        this.mCallback = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 0x20 is in every mask executeBindings tests, so the next
            // pass recomputes and sets every view.
            mDirtyFlags = 0x20L;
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
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell this layout has no such variable.
        if (22 == variableId) {
            setItem((NavItem) variable);
        }
        else if (33 == variableId) {
            setPosition((Integer) variable);
        }
        else if (34 == variableId) {
            setClickHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable NavItem item) {
        this.navItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int position) {
        // The position is kept in the inherited textColor field, and onItemClick reads it from
        // there; the label's text color is computed separately in executeBindings.
        this.textColor = position;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Reads item, position and handler at click time, so changes to them take effect without a
     * rebind; with no handler the click is dropped.
     */
    @Override
    public final void onItemClick(int position, View v) {
        NavItem item = navItem;
        int positionInt = this.textColor;
        DataProvider clickHandler = this.clickHandler;

        if (clickHandler != null) {
            clickHandler.onEvent(v, item, positionInt);
        }
    }
    public void setClickHandler(@Nullable DataProvider clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // Bits 0x8 and 0x10 trigger no view update in executeBindings, because the handler and
            // position are only read when a click happens.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the data binding id for a change of the whole observable value; other ids
     * return false, so no rebind is requested.
     */
    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> themeColors, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat uiScaleField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
        synchronized (this) {
            // Taking the flags and zeroing them under the lock means changes that arrive during
            // this pass set new bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1: theme colors, 0x2: UI scale, 0x4: item, 0x8: position, 0x10: click handler, 0x20: full rebind;
        // higher bits record which branch of the selection state is needed
        boolean isSelected = false;
        NavItem item = navItem;
        String name = null;
        float uiScale = 0f;
        float textSize = 0f;
        float dimension = 0f;
        int textColor = 0;
        Integer B16 = null;
        int headerVisibility = 0;
        HashMap<String, Integer> themeMap = null;
        int headerViewBgColor = 0;
        int viewBgColor = 0;

        if ((dirtyFlags & 0x21L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            // Registering slot 0 subscribes this binding to the theme map, so later theme changes
            // reach onChangeTheme.
            updateRegistration(0, themeColors);

            if (themeColors != null) {
                themeMap = themeColors.get();
            }

            // A missing map or key unboxes to 0, a fully transparent color.
            headerViewBgColor = ViewDataBinding.safeUnbox(themeMap != null ? themeMap.get("C7") : null);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            if ((dirtyFlags & 0x24L) != 0 && item != null) {
                name = item.name;
            }

            // isSelected is computed whenever the item or the theme changed, because the selected
            // background depends on both.
            isSelected = (item != null ? item.isSelect : 0) == 1;

            // The higher bits record which selection branch later steps need: 0x80/0x200 selected
            // and 0x40/0x100 unselected for the label color, 0x800/0x400 for the background.
            if ((dirtyFlags & 0x24L) != 0) {
                if (isSelected) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (isSelected) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }

            // headerVisibility stays 0, which is View.VISIBLE, for a selected item, so only the
            // selected row shows its header.
            if ((dirtyFlags & 0x24L) != 0 && !isSelected) {
                headerVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            updateRegistration(1, uiScaleField);

            if (uiScaleField != null) {
                uiScale = uiScaleField.get();
            }


            // Both sizes scale pixel dimensions from resources; for example, a scale of 1.5 with a
            // 12px dimension gives an 18px text size.
            textSize = uiScale * mboundView1.getResources().getDimension(R.dimen.S8);
            dimension = uiScale * mRoot.getResources().getDimension(R.dimen.table_view_height);
        }
        // B16 is only looked up for a selected row, where it becomes the background color.
        if ((dirtyFlags & 0x800L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            updateRegistration(0, themeColors);

            if (themeColors != null) {
                themeMap = themeColors.get();
            }


            if (themeMap != null) {
                B16 = themeMap.get("B16");
            }
        }
        // Each color is read only when its branch bit was set above; otherwise it stays 0.
        int unselectedTextColor = (dirtyFlags & 0x100L) != 0 ? Theme.T1 : 0;
        int selectedTextColor = (dirtyFlags & 0x200L) != 0 ? Theme.C7 : 0;
        if ((dirtyFlags & 0x24L) != 0) {
            if (isSelected) {
                textColor = selectedTextColor;
            }
            else {
                textColor = unselectedTextColor;
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // A selected row uses the theme's B16 color, or 0 if it is absent; an unselected row
            // uses the trans color resource.
            viewBgColor = ViewDataBinding.safeUnbox(isSelected ? ViewDataBinding.safeUnbox(B16) : ViewDataBinding.getColorFromResource(mRoot, R.color.trans));
        }

        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on a full rebind because mCallback never changes after construction.
            this.mRoot.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.mRoot.setBackgroundColor(viewBgColor);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            DataBindingAdapters.setScaleHeight(this.mRoot, dimension);
            DataBindingAdapters.setTextSizePx(this.mboundView1, textSize);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, name);
            this.mboundView1.setTextColor(textColor);
            // The label and header visibility update only when the item changed, while the header
            // background follows the theme.
            this.headerView.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.headerView.setBackgroundColor(headerViewBgColor);
        }
    }
}
