package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.pf.R;

/**
 * Shows a StockGroupItemViewModel's description, subtitle and key title in three text views. The
 * container height and the text sizes follow Theme.UI_SCALE.
 */
public class YdxgiteminnerBindingImpl extends StatTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Bits: 0x1 UI_SCALE, 0x2 item, 0x10 full rebind. The index and the listener have no bit.
     */
    private long mDirtyFlags = -1L;

    public YdxgiteminnerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private YdxgiteminnerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, for Theme.UI_SCALE.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.container.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
            setItem((cn.galvizo.level2.intelligent.item.StockGroupItemViewModel) variable);
        }
        else if (33 == variableId) {
            // A null Integer fails when unboxed for setSelectedIndex.
            setSelectedIndex((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setListener((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable cn.galvizo.level2.intelligent.item.StockGroupItemViewModel Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * These are only stored: no bit is set, and executeBindings never reads position or state.
     */
    public void setSelectedIndex(int SelectedIndex) {
        this.position = SelectedIndex;
    }
    public void setListener(@Nullable app.binding.DataProvider Listener) {
        this.state = Listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUiScaleChanged((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onUiScaleChanged(android.databinding.ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        // Item values are plain fields and are not observed. A change inside the same item shows
        // only after setItem or a full rebind.
        cn.galvizo.level2.intelligent.item.StockGroupItemViewModel item = this.item;
        android.view.View.OnClickListener itemClickListener = null;
        java.lang.String itemSubtitle = null;
        float uiScaleGet = 0;
        float uiScale12To7 = 0;
        java.lang.String itemKeyTitle = null;
        float uiScale30To3 = 0;
        android.databinding.ObservableFloat uiScale = null;
        java.lang.String itemDescription = null;
        float uiScale16To4 = 0;
        float uiScale131To11 = 0;

        // 0x12 means the item was replaced or a full rebind is due. A null item sets null texts
        // and removes the container's click listener.
        if ((dirtyFlags & 0x12L) != 0) {



                if (item != null) {
                    // read item.description
                    itemDescription = item.description;
                    // read item.clickListener
                    itemClickListener = item.clickListener;
                    // read item.keyTitle
                    itemKeyTitle = item.keyTitle;
                    // read item.subtitle
                    itemSubtitle = item.subtitle;
                }
        }
        // Each size in px is UI_SCALE times its dimen. For example, a scale of 2 on the 25px dimen
        // gives 50px. A null UI_SCALE leaves the container height and every text size at 0.
        if ((dirtyFlags & 0x11L) != 0) {

            // read Theme.UI_SCALE
            uiScale = cn.galvizo.level2.util.Theme.UI_SCALE;
            // Registers slot 0 on the Theme.UI_SCALE object current at bind time, so a replaced
            // field is observed from then on.
            updateRegistration(0, uiScale);


            if (uiScale != null) {
                // read Theme.UI_SCALE.get()
                uiScaleGet = uiScale.get();
            }


                // read Theme.UI_SCALE.get() * @dimen/px25
                uiScale12To7 = ((uiScaleGet) * (firstText.getResources().getDimension(R.dimen.px25)));
                // read Theme.UI_SCALE.get() * @dimen/px25
                uiScale131To11 = ((uiScaleGet) * (secondText.getResources().getDimension(R.dimen.px25)));
                // read Theme.UI_SCALE.get() * @dimen/px33
                uiScale30To3 = ((uiScaleGet) * (thirdText.getResources().getDimension(R.dimen.px33)));
                // read Theme.UI_SCALE.get() * @dimen/px143
                uiScale16To4 = ((uiScaleGet) * (container.getResources().getDimension(R.dimen.px143)));
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.container.setOnClickListener(itemClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, itemDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, itemSubtitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, itemKeyTitle);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.container, uiScale16To4);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.firstText, uiScale12To7);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.secondText, uiScale131To11);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.thirdText, uiScale30To3);
        }
    }
}
