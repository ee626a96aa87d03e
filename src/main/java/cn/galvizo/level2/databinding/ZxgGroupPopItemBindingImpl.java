/*
 * Binds one Group to a row of a root layout holding one auto-shrinking text view: it shows the
 * group's name, marks the row as selected when the group's id equals
 * ZxgGroupManager.selectedGroupId, sizes it by Theme.UI_SCALE and colors it from Theme.colorMap.
 * Clicks go to the DataProvider event listener together with the current group and position. Each
 * setter and each observed theme change ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, updating only the views whose
 * inputs changed. The group, index and viewModel fields it reads belong to GroupBinding.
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
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zxg.constant.ZxgGroupManager;
import cn.galvizo.level2.zxg.pojo.Group;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

public class ZxgGroupPopItemBindingImpl extends GroupBinding implements ClickPositionListener.ItemClickCallback {

    /**
     * Both tables are null because the layout has no included layouts and no extra id-bearing
     * views, so mapBindings yields only slot 0 (the root) and slot 1 (the text view).
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final AutoShrinkTextView mboundView1;
    // callback
    @Nullable
    private final View.OnClickListener mCallback2;

    // 0x1 theme colors, 0x2 UI scale, 0x4 group, 0x8 position, 0x10 listener, 0x20 initial binding;
    // 0x40-0x800 pick the theme color keys
    private long mDirtyFlags = -1L;

    public ZxgGroupPopItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ZxgGroupPopItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);

        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AutoShrinkTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The listener gets this binding as its callback and is attached to the root only during
        // the initial pass (bit 0x20).
        mCallback2 = new ClickPositionListener(this, 1);

        // Replaces the starting value of -1 with 0x20. Every mask tested in executeBindings
        // includes 0x20, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: any pending bits are dropped, which is harmless because
            // 0x20 alone drives every view update.
            mDirtyFlags = 0x20L;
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
        // The local ids match the updateRegistration slots used in executeBindings: 0 for the
        // theme color map, 1 for the UI scale.
        switch (localFieldId) {
            case 0 :
                return onThemeMapChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onUiScaleChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onThemeMapChanged(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a change of the whole observable value, marks the row dirty; any
            // other property id is ignored and reported as unhandled.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onUiScaleChanged(ObservableFloat UiScale, int fieldId) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 22, 33 and 34 are the group, position and event listener variables; any other id
        // returns false.
        if (22 == variableId) {
            setGroup((cn.galvizo.level2.zxg.pojo.Group) variable);
        }
        else if (33 == variableId) {
            setPosition((Integer) variable);
        }
        else if (34 == variableId) {
            setEventListener((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGroup(@Nullable Group Group) {
        this.group = Group;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x8 appears in no mask of executeBindings, so a new position changes no view; the value
     * is only read when a click arrives.
     */
    public void setPosition(int Position) {
        this.index = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int index, View v) {
        // Reads the group, listener and position as they are at click time, not as they were at
        // bind time; the index argument is not used, and the click is dropped while no listener is
        // set.
        cn.galvizo.level2.zxg.pojo.Group group = this.group;
        DataProvider viewModel = this.viewModel;
        int position = this.index;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onEvent(v, group, position);
        }
    }
    /**
     * Like the position bit, 0x10 triggers a rebind that updates no view.
     */
    public void setEventListener(@Nullable DataProvider EventListener) {
        this.viewModel = EventListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the bits inside the lock means any change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.zxg.pojo.Group group = this.group;
        // 0x27 combines the theme color, UI scale, group and initial bits: everything that affects
        // selection, size or background.
        long groupFlags = dirtyFlags & 0x27L;
        Integer selectedColor = null;
        boolean isSelected;
        String groupName;
        boolean groupNameNotEmpty;
        float dimensionMboundView1GetResourcesGetDimensionPxPx10;
        float scaledTextSize;
        float scaledHeight;
        if (groupFlags != 0) {
            // selectedGroupId is a plain static read with no registration, so a row re-checks its
            // selection only when one of the 0x27 bits is set.
            long selectedGroupId = ZxgGroupManager.selectedGroupId;
            ObservableFloat themeUiScale = Theme.UI_SCALE;
            // Registering the scale in slot 1 routes its later changes to onUiScaleChanged.
            updateRegistration(1, themeUiScale);
            if ((dirtyFlags & 0x24L) != 0) {
                if (group != null) {
                    groupName = group.name;
                } else {
                    groupName = null;
                }
                groupNameNotEmpty = !TextUtils.isEmpty(groupName);
            } else {
                groupName = null;
                groupNameNotEmpty = false;
            }
            // A null group counts as id 0, so it is treated as selected when selectedGroupId is
            // also 0.
            long groupId = group != null ? group.id : 0L;
            float uiScale;
            if (themeUiScale != null) {
                uiScale = themeUiScale.get();
            } else {
                // A missing scale yields 0, which sizes the height, text and px10 value to 0.
                uiScale = 0.0F;
            }
            isSelected = groupId == selectedGroupId;
            // Uses the uncapped scale: if px10 resolves to 20px, a scale of 1.5 gives 30px.
            dimensionMboundView1GetResourcesGetDimensionPxPx10 = this.mboundView1.getResources().getDimension(R.dimen.px10) * uiScale;
            if (groupFlags != 0) {
                // A selected row sets 0x200, which makes the C7 color load; an unselected row sets
                // 0x40, which makes the B32 fill load.
                if (isSelected) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                // Text color keys are only chosen when theme colors, the group or the initial bit
                // changed: 0x800 loads C7 and 0x400 loads T1.
                dirtyFlags |= isSelected ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x22L) != 0) {
                // the scale is capped at 1 for the height and text size
                float cappedScale = Math.min(uiScale, 1.0F);
                scaledHeight = this.mboundView0.getResources().getDimension(R.dimen.px60) * cappedScale;
                scaledTextSize = cappedScale * this.mboundView1.getResources().getDimension(R.dimen.S8);
            } else {
                scaledHeight = 0.0F;
                scaledTextSize = 0.0F;
            }
        } else {
            groupName = null;
            scaledHeight = 0.0F;
            isSelected = false;
            scaledTextSize = 0.0F;
            groupNameNotEmpty = false;
            dimensionMboundView1GetResourcesGetDimensionPxPx10 = 0.0F;
        }

        Integer themeColorT1;
        int solidColor;
        // 0xe40 covers bits 0x40, 0x200, 0x400 and 0x800. Because the branch above always sets
        // either 0x40 or 0x200, the color map is read on every pass that handled the 0x27 bits.
        if ((dirtyFlags & 0xe40L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColorMap = Theme.colorMap;
            // Registering the color map in slot 0 routes its later changes to onThemeMapChanged.
            updateRegistration(0, themeColorMap);
            HashMap<String, Integer> viewModelMapValue;
            if (themeColorMap != null) {
                viewModelMapValue = themeColorMap.get();
            } else {
                viewModelMapValue = null;
            }
            themeColorT1 = (dirtyFlags & 0x400L) != 0 && viewModelMapValue != null ? viewModelMapValue.get("T1") : null;
            Integer themeColorC7;
            if ((dirtyFlags & 0xa00L) != 0 && viewModelMapValue != null) {
                themeColorC7 = viewModelMapValue.get("C7");
            } else {
                themeColorC7 = null;
            }
            if ((dirtyFlags & 0x40L) != 0) {
                Integer themeColorB32 = null;
                if (viewModelMapValue != null) {
                    themeColorB32 = viewModelMapValue.get("B32");
                }
                // safeUnbox turns a missing B32 key into 0.
                solidColor = ViewDataBinding.safeUnbox(themeColorB32);
            } else {
                solidColor = 0;
            }
            selectedColor = themeColorC7;
        } else {
            themeColorT1 = null;
            solidColor = 0;
        }

        long backgroundFlags = dirtyFlags & 0x27L;
        int strokeColor;
        if (backgroundFlags != 0) {
            // A selected row gets the trans fill with a C7 stroke; an unselected row keeps the B32
            // fill with a trans stroke.
            if (isSelected) {
                solidColor = ViewDataBinding.getColorFromResource(this.mboundView1, R.color.trans);
            }
            strokeColor = ViewDataBinding.safeUnbox(isSelected ? selectedColor : (Integer) ViewDataBinding.getColorFromResource(this.mboundView1, R.color.trans));
        } else {
            solidColor = 0;
            strokeColor = 0;
        }
        long textColorFlags = dirtyFlags & 0x25L;
        // An unselected row uses T1 and a selected row uses C7; a key missing from the map unboxes
        // to 0.
        int textColor = textColorFlags != 0 ? ViewDataBinding.safeUnbox(!isSelected ? themeColorT1 : selectedColor) : 0;
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The height and text size change only with the UI scale or on the initial pass.
            DataBindingAdapters.setScaleHeight(this.mboundView0, scaledHeight);
            this.mboundView1.setTextSizePx(scaledTextSize);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The text view is hidden whenever the name is null or empty.
            DataBindingAdapters.setGoneUnless(this.mboundView1, groupNameNotEmpty);
            TextViewBindingAdapter.setText(this.mboundView1, groupName);
        }
        if (textColorFlags != 0) {
            this.mboundView1.setTextColor(textColor);
        }
        if (backgroundFlags != 0) {
            // Only the fill color, stroke color and scaled px10 value vary between rows; every
            // other argument is a fixed 1.0F, zero or null.
            Drawables.setViewBackground(this.mboundView1, 0, solidColor, strokeColor, 1.0F, 0, 0.0F, 0.0F, 0.0F, dimensionMboundView1GetResourcesGetDimensionPxPx10, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, 0);
        }
    }
}
