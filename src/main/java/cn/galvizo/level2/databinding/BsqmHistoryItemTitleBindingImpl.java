package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

/**
 * Dirty bits: 0x1 theme colors, 0x2 UI scale, 0x4 item, 0x20 full rebind. Position and event
 * handler set no bit.
 */
public class BsqmHistoryItemTitleBindingImpl extends MasterItemBinding implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    // status bit map
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BsqmHistoryItemTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 covers the root 0, divider 1, title 2 and icon 3; no views are added by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BsqmHistoryItemTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observable slots: colors 0 and scale 1.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.masterDivider.setTag(null);
        this.masterIcon.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.masterTitle.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new cn.galvizo.level2.listener.ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone selects every branch in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setItem((cn.galvizo.level2.main.master.bsqmhistory.TitleItem) variable);
        }
        else if (33 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setEventHandler((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable cn.galvizo.level2.main.master.bsqmhistory.TitleItem item) {
        this.mMasterItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Only stores the value. It sets no dirty bit, sends no notifyPropertyChanged and requests no
     * rebind, so it never changes the views.
     */
    public void setPosition(int position) {
        this.mMasterIndex = position;
    }

    /**
     * Like setPosition, this only stores the value; the views do not depend on it.
     */
    public void setEventHandler(@Nullable app.binding.DataProvider eventHandler) {
        this.mMasterState = eventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.main.master.bsqmhistory.TitleItem item = mMasterItem;
        java.lang.String itemDescUrl = null;
        int t1 = 0;
        boolean itemDescUrlStateIsNotEmpty = false;
        java.lang.String itemName = null;
        int c7 = 0;
        ObservableField<HashMap<String, Integer>> ThemeColors = cn.galvizo.level2.util.Theme.t;
        float quoteInfoStockImageSizeUiScale = 0f;
        java.util.HashMap<String, Integer> cMapItem = null;
        java.lang.Integer cMapItemT1 = null;
        ObservableFloat UiScale = cn.galvizo.level2.util.Theme.UI_SCALE;
        float q = 0f;

        if ((dirtyFlags & 0x24L) != 0) {
                // With a null item the name stays null and the URL null, so the icon condition
                // below is false.
                if(item != null) {
                    itemName = item.getName();
                    itemDescUrl = item.getDescUrl();
                }

                // the icon is shown only when there is a description link
                itemDescUrlStateIsNotEmpty = !TextUtils.isEmpty(itemDescUrl);
        }
        if ((dirtyFlags & 0x21L) != 0) {
                updateRegistration(0, ThemeColors);

                if (ThemeColors != null) {
                    cMapItem = ThemeColors.get();
                }
            if(cMapItem != null) {
                cMapItemT1 = cMapItem.get("T1");
            }

                // A null map or a missing "T1" key unboxes to 0, which is a transparent text
                // color.
                t1 = ViewDataBinding.safeUnbox(cMapItemT1);
        }
        if ((dirtyFlags & 0x22l) != 0) {
                updateRegistration(1, UiScale);

                if (UiScale != null) {
                    q = UiScale.get();
                }
                // The title size is the S7 dimension times q. For example, 14 px at q 1.5 gives 21
                // px. A null UiScale leaves q at 0, so the size becomes 0.
                quoteInfoStockImageSizeUiScale = q * this.masterTitle.getResources().getDimension(R.dimen.S7);
        }
        if ((dirtyFlags & 0x20) != 0) {
                // C7 is read only on a full rebind, so a later change to the theme map does not
                // recolor the divider.
                c7 = cn.galvizo.level2.util.Theme.C7;
        }
        if ((dirtyFlags & 0x20) != 0) {
            Drawables.setViewBackground(this.masterDivider, 0, c7, 0, 0.0F, 0, 0.0F, 0.0F, this.masterDivider.getResources().getDimension(R.dimen.px3), 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null,
                    null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null,
                    null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null,
                    null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null,
                    null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null,
                    null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null,
                    null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0);
            // The click listener is attached only on a full rebind; the instance itself is created
            // once, in the constructor.
            this.masterIcon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x24l) != 0) {
            cn.galvizo.level2.util.DataBindingAdapters.setGoneUnless(this.masterIcon, itemDescUrlStateIsNotEmpty);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.masterTitle, itemName);
        }
        if ((dirtyFlags & 0x21) != 0) {
            // Runs on theme map changes as well as on a full rebind, unlike the divider color.
            this.masterTitle.setTextColor(t1);
        }
        if ((dirtyFlags & 0x22) != 0) {
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.masterTitle, quoteInfoStockImageSizeUiScale);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View callbackView) {
        cn.galvizo.level2.main.master.bsqmhistory.TitleItem item = mMasterItem;

        // This is true when item is non-null, so a click before setItem does nothing.
        boolean itemStateNull = (item) != (null);
        if (itemStateNull) {

            // The URL is read at click time from the current item, so a later setItem changes what
            // a click opens.
            cn.galvizo.level2.util.AppRouter.openSilently(item.getDescUrl());
        }
    }

}
