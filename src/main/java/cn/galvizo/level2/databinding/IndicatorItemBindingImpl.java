package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;

/**
 * Shows a nav item's icon. Only navItem drives the view. Bits: 0x1 navItem, 0x8 full pass.
 */
public class IndicatorItemBindingImpl extends NavItemPanelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            null;
    @NonNull
    private final android.widget.ImageView iconView;

    // bit 0x1 marks the nav item as changed; 0x8 rebinds everything
    private long mDirtyFlags = -1L;

    public IndicatorItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private IndicatorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed fields, so onFieldChange has no cases and always returns false.
        super(bindingComponent, root, 0
        );
        this.iconView = (android.widget.ImageView) bindings[0];
        this.iconView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (22 == variableId) {
                setNavItem((NavItem) variable);
            }
            else if (33 == variableId) {
                // A null for id 33 throws NullPointerException when it is unboxed into the int
                // parameter.
                setPosition((Integer) variable);
            }
            else if (34 == variableId) {
                setListener((DataProvider) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setNavItem(@Nullable NavItem NavItem) {
        this.mNavItem = NavItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * These two setters only store values. No view here reads position or listener, so they
     * request no rebind.
     */
    public void setPosition(int position) {
        this.mPosition = position;
    }
    public void setListener(@Nullable DataProvider listener) {
        this.mState = listener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.pojo.NavItem NavItem = this.mNavItem;
        int iconViewImageRes = 0;


        if ((dirtyFlags & 0x9L) != 0) {

                // With a null item the resource stays 0 and is still passed to setImageRes.
                if (NavItem != null) {
                    // read NavItem.getIcon()
                    iconViewImageRes = NavItem.getIcon();
                }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setImageRes(this.iconView, iconViewImageRes);
        }
    }
}
