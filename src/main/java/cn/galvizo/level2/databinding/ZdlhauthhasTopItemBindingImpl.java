/*
 * Binds a header row that shows a selection count and a summary text. Colors come from the C7, B18
 * and C1 keys of Theme.colorMap, and sizes come from Theme.UI_SCALE multiplied by fixed
 * dimensions. One long holds a bit each for the color map, the scale, the item and full refresh.
 * setItem and the two observable callbacks set these bits under the lock and request a rebind.
 * executeBindings snapshots and clears the bits, then recomputes and applies only the groups whose
 * bits are set. The title, subtitle and action views get only sizes or colors from this binding,
 * never text.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

/**
 * Has no click handling; the item is the only variable it accepts.
 */
public class ZdlhauthhasTopItemBindingImpl extends ZdlhauthhasTopItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final LinearLayout layoutContent;
    @NonNull
    private final TextView textTitle;
    @NonNull
    private final TextView textSubtitle;
    @NonNull
    private final View viewDivider;
    @NonNull
    private final TextView textAction;

    public ZdlhauthhasTopItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 9 views; indices 2, 4 and 6 go to the base-class fields and the other six to
        // the fields declared below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ZdlhauthhasTopItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the color map and 1 for the scale.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Clearing tags drops the markers mapBindings used to find each view.
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.container.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutContent = (android.widget.LinearLayout) bindings[1];
        this.layoutContent.setTag(null);
        this.textTitle = (android.widget.TextView) bindings[3];
        this.textTitle.setTag(null);
        this.textSubtitle = (android.widget.TextView) bindings[5];
        this.textSubtitle.setTag(null);
        this.viewDivider = (android.view.View) bindings[7];
        this.viewDivider.setTag(null);
        this.textAction = (android.widget.TextView) bindings[8];
        this.textAction.setTag(null);
        setRootTag(root);
        // Sets only 0x8, which matches masks 0x9, 0xa and 0xc, so the first pass applies colors,
        // sizes and item text together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, since 0x8 alone already triggers every group.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, checked under the lock, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 22 is accepted; any other id returns false and leaves the binding untouched.
            if (22 == variableId) {
                setItem((cn.galvizo.level2.zdlh.vm.ZdlhAuthHasViewModel.ZdlhAuthHasHeaderItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateRegistration below; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onThemeChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onUiScaleChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> ColorMap, int fieldId) {
        // Only fieldId 0, meaning the whole value changed, marks 0x1; returning true makes the
        // base class schedule a rebind, and other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onUiScaleChanged(ObservableFloat UiScale, int fieldId) {
        // Marks 0x2, so only the size group is recomputed on a scale change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setItem(@Nullable cn.galvizo.level2.zdlh.vm.ZdlhAuthHasViewModel.ZdlhAuthHasHeaderItem Item) {
        // The item is stored in authState; bit 0x4 makes the next pass redo both texts.
        this.authState = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving during the view updates set
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once, so every group in this pass uses the same object even if setItem
        // runs meanwhile.
        cn.galvizo.level2.zdlh.vm.ZdlhAuthHasViewModel.ZdlhAuthHasHeaderItem Item = this.authState;
        int theme2C7 = 0;
        int theme1B18 = 0;
        int theme2C1 = 0;

        // Runs on 0x1 or 0x8. For example, after a theme change dirtyFlags is 0x1: 0x1 & 0x9 is
        // nonzero, while 0x1 & 0xa and 0x1 & 0xc are zero, so only the colors are reapplied.
        if ((dirtyFlags & 0x9L) != 0) {
            ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> themeL2 = Theme.colorMap;
            java.util.HashMap<java.lang.String, java.lang.Integer> themeGet = null;
            java.lang.Integer theme2C7Get = null;
            java.lang.Integer theme1B18Get = null;
            java.lang.Integer theme2C1Get = null;
                // Re-registering slot 0 on each pass keeps the binding observing the current
                // Theme.colorMap object.
                updateRegistration(0, themeL2);


            if (themeL2 != null) {
                themeGet = themeL2.get();
            }


            // A null map or a missing key leaves that color at 0, which Android draws as fully
            // transparent.
            if (themeGet != null) {
                // read theme.get(C7)
                theme2C7Get = themeGet.get("C7");
                // read theme.get(B18)
                theme1B18Get = themeGet.get("B18");
                // read theme.get(C1)
                theme2C1Get = themeGet.get("C1");
            }

                if (theme2C7Get != null) {
                    // read theme.get(C7).intValue()
                    theme2C7 = theme2C7Get.intValue();
                }
                if (theme1B18Get != null) {
                    // read theme.get(B18).intValue()
                    theme1B18 = theme1B18Get.intValue();
                }
                if (theme2C1Get != null) {
                    // read theme.get(C1).intValue()
                    theme2C1 = theme2C1Get.intValue();
                }
        }
        java.lang.CharSequence spanToStr = null;
        java.lang.String itemSelectCount = null;

        // Runs on the item bit 0x4 or the full-refresh bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

                // A null item passes null for both texts, which clears them.
                if (Item != null) {
                    // read spanToStr = item.spanToStr
                    spanToStr = Item.summary;
                    // read item.selectCount
                    itemSelectCount = Item.selectCount;
                }
        }
        float theme2UI_SCALEX1 = 0;
        float theme2UI_SCALEX7 = 0;
        float theme2UI_SCALEX14 = 0;
        float theme2UI_SCALEX11 = 0;
        float theme2UI_SCALEX254 = 0;
        float theme2UI_SCALEX28 = 0;
        float theme2UI_SCALEX11ForTextTitle = 0;
        float theme2UI_SCALEX60 = 0;
        float theme2UI_SCALEX4 = 0;

        // Runs on 0x2 or 0x8; nine copies of the same scale are read, and each is then multiplied
        // by a different dimension.
        if ((dirtyFlags & 0xaL) != 0) {

                    // read theme.UI_SCALE
                    android.databinding.ObservableFloat theme2UI_SCALE = null;
                    theme2UI_SCALE = cn.galvizo.level2.util.Theme.UI_SCALE;
                // Re-registering slot 1 keeps the binding notified when the scale changes.
                updateRegistration(1, theme2UI_SCALE);


                    if (theme2UI_SCALE != null) {
                        // read theme.UI_SCALE.get()
                        theme2UI_SCALEX1 = theme2UI_SCALE.get();
                        // read theme.UI_SCALE.get()
                        theme2UI_SCALEX7 = theme2UI_SCALE.get();
                        // read theme.UI_SCALE.get()
                        theme2UI_SCALEX14 = theme2UI_SCALE.get();
                        // read theme.UI_SCALE.get()
                        theme2UI_SCALEX11 = theme2UI_SCALE.get();
                        // read theme.UI_SCALE.get()
                        theme2UI_SCALEX254 = theme2UI_SCALE.get();
                        // read theme.UI_SCALE.get()
                        theme2UI_SCALEX28 = theme2UI_SCALE.get();
                        // read theme.UI_SCALE.get()
                        theme2UI_SCALEX11ForTextTitle = theme2UI_SCALE.get();
                        // read theme.UI_SCALE.get()
                        theme2UI_SCALEX60 = theme2UI_SCALE.get();
                        // read theme.UI_SCALE.get()
                        theme2UI_SCALEX4 = theme2UI_SCALE.get();
                    }

                        if (theme2UI_SCALE != null) {
                            // Each size is the scale times a dimension in pixels; for example,
                            // scale 2 with S14 resolving to 14 px gives 28 px for firstText. If
                            // UI_SCALE is null, every value stays 0 and the views below receive
                            // zero sizes.
                            theme2UI_SCALEX7 = theme2UI_SCALEX7 * this.textAction.getResources().getDimension(cn.galvizo.pf.R.dimen.S7);
                            theme2UI_SCALEX1 = theme2UI_SCALEX1 * this.viewDivider.getResources().getDimension(cn.galvizo.pf.R.dimen.px4);
                            theme2UI_SCALEX14 = theme2UI_SCALEX14 * this.firstText.getResources().getDimension(cn.galvizo.pf.R.dimen.S14);
                            theme2UI_SCALEX11 = theme2UI_SCALEX11 * this.textSubtitle.getResources().getDimension(cn.galvizo.pf.R.dimen.S11);
                            theme2UI_SCALEX254 = theme2UI_SCALEX254 * this.layoutContent.getResources().getDimension(cn.galvizo.pf.R.dimen.px254);
                            theme2UI_SCALEX28 = theme2UI_SCALEX28 * this.viewDivider.getResources().getDimension(cn.galvizo.pf.R.dimen.px28);
                            theme2UI_SCALEX11ForTextTitle = theme2UI_SCALEX11ForTextTitle * this.textTitle.getResources().getDimension(cn.galvizo.pf.R.dimen.S11);
                            theme2UI_SCALEX60 = theme2UI_SCALEX60 * this.container.getResources().getDimension(cn.galvizo.pf.R.dimen.px60);
                            theme2UI_SCALEX4 = theme2UI_SCALEX4 * this.secondText.getResources().getDimension(cn.galvizo.pf.R.dimen.S4);
                        }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // firstText shows the selection count; secondText gets the summary as a CharSequence,
            // so any styling spans it carries reach the view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, itemSelectCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, spanToStr);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // C1 colors the count text, B18 fills the container, and C7 is shared by the divider
            // background and the action text.
            this.firstText.setTextColor(theme2C1);
            this.container.setBackgroundColor(theme1B18);
            this.viewDivider.setBackgroundColor(theme2C7);
            this.textAction.setTextColor(theme2C7);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Text sizes are in pixels, already scaled, so they are passed through without further
            // conversion.
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.firstText, theme2UI_SCALEX14);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.secondText, theme2UI_SCALEX4);
            // The container and the content layout get scaled heights from px60 and px254 rather
            // than text sizes.
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.container, theme2UI_SCALEX60);
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.layoutContent, theme2UI_SCALEX254);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.textTitle, theme2UI_SCALEX11ForTextTitle);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.textSubtitle, theme2UI_SCALEX11);
            // The divider receives the px4-scaled value first and the px28-scaled value second.
            cn.galvizo.level2.util.DataBindingAdapters.setScaleSize(this.viewDivider, theme2UI_SCALEX1, theme2UI_SCALEX28);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.textAction, theme2UI_SCALEX7);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): theme.UI_SCALE
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
}
