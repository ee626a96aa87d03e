/*
 * Binds one diagnosis detail row. Setters and observer callbacks each set a bit in mDirtyFlags
 * under the object lock and request a rebind. executeBindings later takes and clears those bits,
 * then pushes only the matching groups to the rating bar, text view, icon and container. Colors
 * come from the B16 and SP18 entries of the shared Theme.colorMap, and sizes come from
 * Theme.UI_SCALE. The item supplies the rating and the text, while count and listener are only
 * stored and are read when the container is clicked, which forwards the view, item and index to
 * the listener.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

/**
 * Implements the item-click callback itself, so the single ClickPositionListener built in the
 * constructor routes container clicks back to onItemClick.
 */
public class DiagnosedetailItemBindingImpl extends DiagnoseDetailBinding implements ClickPositionListener.ItemClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.ImageView imageIcon;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public DiagnosedetailItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 4 views from the inflated tree; indices 0 to 3 are the container, text, rating
        // bar and icon cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DiagnosedetailItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots, matching ids 0 and 1 passed to updateRegistration
        // and switched on in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.RatingBar) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.imageIcon = (android.widget.ImageView) bindings[3];
        // Clearing tags drops the markers mapBindings used to locate each view.
        this.imageIcon.setTag(null);
        this.ratingBar.setTag(null);
        this.container.setTag(null);
        this.scoreText.setTag(null);
        setRootTag(root);
        // Built once with callback id 1 and reused, so rebinding never creates a new click
        // listener.
        clickCallback = new ClickPositionListener(this, 1);
        // Leaves only flag 0x20 set, so the first executeBindings runs every block, including the
        // one-time click hookup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x20 alone already matches every mask tested
                // in executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits that no block in executeBindings
            // tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Routes by variable id; an unknown id changes nothing and returns false.
            if (22 == variableId) {
                setItem((cn.galvizo.level2.zhengu.vm.DiagnoseDetailViewModel.DetailItem) variable);
            }
            else if (33 == variableId) {
                // Unboxes the Integer, so a null count throws NullPointerException here.
                setCount((Integer) variable);
            }
            else if (34 == variableId) {
                setListener((DataProvider) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the color map and 1 for the
        // scale; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onThemeChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onUiScaleChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> ColorMap, int fieldId) {
        // Only fieldId 0, meaning the whole value changed, marks bit 0x1; returning true makes the
        // base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onUiScaleChanged(ObservableFloat UiScale, int fieldId) {
        // Same as the theme handler but marks 0x2, so only scale-dependent views are redone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setItem(@Nullable cn.galvizo.level2.zhengu.vm.DiagnoseDetailViewModel.DetailItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setCount(int Count) {
        // The count is stored in index; no block in executeBindings tests bit 0x8, so the value
        // matters only when a click reaches onItemClick.
        this.index = Count;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int position, android.view.View v) {
        // Copies fields to locals so the null check and the call see the same presenter; the
        // position argument is not used, and the stored index is passed instead.
        cn.galvizo.level2.zhengu.vm.DiagnoseDetailViewModel.DetailItem item = this.item;
        int index = this.index;
        DataProvider presenter = this.presenter;
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = ((presenter) != (null));
        // With no listener set, the click is dropped.
        if((presenterJavaLangObjectNull)) {
            presenter.onEvent(v, item, index);
        }
    }
    public void setListener(@Nullable DataProvider Presenter) {
        // No block tests bit 0x10 either, so a new listener takes effect at the next click without
        // any view update.
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving while views are being updated
        // sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int theme2B16 = 0;
        float theme2UI_SCALEX33 = 0;
        int theme2SP18 = 0;
        cn.galvizo.level2.zhengu.vm.DiagnoseDetailViewModel.DetailItem item = this.item;

        // Runs on 0x1 or 0x20. For example, a theme change gives dirtyFlags 0x1, which matches
        // 0x21 but not 0x22 or 0x24, so only the colors are redone.
        if ((dirtyFlags & 0x21L) != 0) {
            ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> themeL2 = Theme.colorMap;
            java.util.HashMap<java.lang.String, java.lang.Integer> themeGet = null;
            java.lang.Integer theme2B16Get = null;
            java.lang.Integer theme2SP18Get = null;
                // Re-registering slot 0 on each pass keeps the binding listening to whatever
                // object Theme.colorMap currently holds.
                updateRegistration(0, themeL2);


            if (themeL2 != null) {
                themeGet = themeL2.get();
            }


            // A null map or a missing key leaves the color at 0, which Android draws as fully
            // transparent.
            if (themeGet != null) {
                // read theme.get(B16)
                theme2B16Get = themeGet.get("B16");
                // read theme.get(SP18)
                theme2SP18Get = themeGet.get("SP18");
            }

                if (theme2B16Get != null) {
                    // read theme.get(B16).intValue()
                    theme2B16 = theme2B16Get.intValue();
                }
                if (theme2SP18Get != null) {
                    // read theme.get(SP18).intValue()
                    theme2SP18 = theme2SP18Get.intValue();
                }
        }
        float itemScore = 0;
        java.lang.String itemNameX1 = null;

        if ((dirtyFlags & 0x24L) != 0) {

                // A null item leaves the score at 0 and the text null, which clears both views.
                if (item != null) {
                    // read item.name
                    itemNameX1 = item.name;
                    // read item.score
                    itemScore = item.score;
                }
        }
        float theme2UI_SCALE = 0;
        float theme2UI_SCALEX1 = 0;

        if ((dirtyFlags & 0x22L) != 0) {

                    // read theme.UI_SCALE
                    android.databinding.ObservableFloat theme2UI_SCALE2 = null;
                    theme2UI_SCALE2 = cn.galvizo.level2.util.Theme.UI_SCALE;
                updateRegistration(1, theme2UI_SCALE2);


                    if (theme2UI_SCALE2 != null) {
                        // read theme.UI_SCALE.get()
                        theme2UI_SCALE = theme2UI_SCALE2.get();
                        // read theme.UI_SCALE.get()
                        theme2UI_SCALEX1 = theme2UI_SCALE2.get();
                    }
                            if (theme2UI_SCALE2 != null) {
                                // The text size in pixels is the scale times the px33 dimension;
                                // for example, scale 1.5 with a 20 px dimension gives 30 px. If
                                // UI_SCALE is null, the size stays 0.
                                theme2UI_SCALEX33 = theme2UI_SCALEX1 * this.scoreText.getResources().getDimension(cn.galvizo.pf.R.dimen.px33);
                            }
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The icon is scaled by UI_SCALE on both axes; 1.0F is passed through to
            // setPivotAndScale as is.
            cn.galvizo.level2.util.DataBindingAdapters.setPivotAndScale(this.imageIcon, 1.0F, theme2UI_SCALE, theme2UI_SCALE);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.scoreText, theme2UI_SCALEX33);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            android.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, itemScore);
            // scoreText shows item.name; item.score goes only to the rating bar.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, itemNameX1);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only on full invalidation, because the listener object never changes and
            // attaching it once is enough.
            this.container.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.container.setBackgroundColor(theme2B16);
            this.scoreText.setTextColor(theme2SP18);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x20
     * before any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): theme.UI_SCALE
        flag 2 (0x4L): item
        flag 3 (0x8L): index
        flag 4 (0x10L): presenter
        flag 5 (0x20L): null
    flag mapping end*/
}
