/*
 * Binds a NavItem onto a clickable menu row. The row shows the item's name, coloured by whether it
 * is selected, and sizes the title from Theme.UI_SCALE. Setters and observable changes OR bits
 * into mDirtyFlags and request a rebind. executeBindings then copies and clears those bits and
 * updates only the views whose masks they hit. A click on the root reads the stored item, position
 * and handler at that moment.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class ClDetailMenuBindingImpl extends ClDetailMenuBinding implements ClickPositionListener.ItemClickCallback{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    /**
     * The -1 start value is replaced by 0x10 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ClDetailMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The two mapped views arrive with the root at index 0 and the title at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ClDetailMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, slot 0, which executeBindings registers for Theme.UI_SCALE.
        super(bindingComponent, root, 1, (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[1]);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The listener is built once here and attached to the root only when bit 0x10 is set.
        mCallback = new ClickPositionListener(this, 1);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 0x10 lies in masks 0x11, 0x12 and 0x10, so it
            // alone refreshes every view.
            mDirtyFlags = 0x10L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat Theme_UI_SCALE, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the scale bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean _z = true;
        // Ids 22, 33 and 34 select the navItem, position and handler setters. Any other id returns
        // false.
        if (22 == variableId) {
            setNavItem((cn.galvizo.level2.pojo.NavItem) variable);
        }
        else if (33 == variableId) {
            // The value is cast to Integer and unboxed, so a null value throws
            // NullPointerException.
            setPosition((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setClickHandler((DataProvider) variable);
        }
        else {
            _z = false;
        }
        return _z;
    }

    public void setNavItem(@Nullable cn.galvizo.level2.pojo.NavItem navItem) {
        this.navItem = navItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Bit 0x4 matches no mask in executeBindings, because position is read only in onItemClick.
     */
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Bit 0x8 matches no mask either, so replacing the handler changes no view.
     */
    public void setClickHandler(@Nullable DataProvider themeColor) {
        this.themeColor = themeColor;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int index, View v) {
        // The fields are read at click time, so the handler gets the latest item and position. A
        // null handler makes the click do nothing.
        cn.galvizo.level2.pojo.NavItem navItem = this.navItem;
		int position = this.position;
		DataProvider themeColor = this.themeColor;


		boolean themeColorJavaLangObjectNull = false;



		themeColorJavaLangObjectNull = (themeColor) != (null);
		if (themeColorJavaLangObjectNull) {


			themeColor.onEvent(v, navItem, position);
		}
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock means a change during the pass sets fresh bits and gets its own
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String navItemName = null;
        ObservableFloat Theme_UI_SCALE = null;
        float scale = 0;
        int navItemIsSelect = 0;
        int colorTextHighLight = 0;
        int colorTextHintColor = 0;
        int colorMColorT1Color = 0;
        float textSizePx = 0;
        float heightPx = 0;
        boolean colorTextHintColorBoolean = false;

        NavItem navItem = this.navItem;
        // Mask 0x12 means a new navItem or a full rebind. A null item leaves the name null and
        // isSelect 0, so it is drawn as unselected.
        if ((dirtyFlags & 0x12L) != 0) {
            if (navItem != null) {
                // read navItem.name
                navItemName = navItem.name;
                // read navItem.isSelect
                navItemIsSelect = navItem.isSelect;
            }


            // Bits 0x40 and 0x20 are set only in this local copy. For example, isSelect 0 sets
            // 0x40, which loads Theme.T1, and isSelect 1 sets 0x20, which loads Theme.C7.
            colorTextHintColorBoolean = (navItemIsSelect) == (0);
            if ((dirtyFlags & 0x12L) != 0) {
                if (colorTextHintColorBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Mask 0x11 means a scale change or a full rebind. A null Theme.UI_SCALE leaves scale 0,
        // which makes the text size and height 0. For example, a 30px S9 at scale 1.5 gives 45px.
        if ((dirtyFlags & 0x11L) != 0) {

            Theme_UI_SCALE = Theme.UI_SCALE;
            updateRegistration(0, Theme_UI_SCALE);

            if (Theme_UI_SCALE != null) {
                // read Theme.UI_SCALE.get()
                scale = Theme_UI_SCALE.get();
            }


            // read resources.getDimension(R.dimen.S9)*Theme.UI_SCALE.get()
            textSizePx = this.titleText.getResources().getDimension(R.dimen.S9) * scale;
            // read Theme.UI_SCALE.get()*resources.getDimension(R.dimen.px72)
            heightPx = scale * this.titleText.getResources().getDimension(R.dimen.px72);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            colorTextHighLight = Theme.C7;
        }
        if ((dirtyFlags & 0x40L) != 0) {
            colorMColorT1Color = Theme.T1;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // unselected items use T1, selected ones C7
            colorTextHintColor = ((colorTextHintColorBoolean) ? (colorMColorT1Color) : (colorTextHighLight));
        }

        // Only a full rebind sets the listener, because the same listener stays valid for the
        // whole life of the binding.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, navItemName);
            BindingAdapters.setTextColorRes(this.titleText, colorTextHintColor);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            DataBindingAdapters.setScaleHeight(this.titleText, heightPx);
            this.titleText.setTextSizePx(textSizePx);
        }
    }
}
