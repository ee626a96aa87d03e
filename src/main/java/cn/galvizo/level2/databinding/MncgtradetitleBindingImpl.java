package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.mncg.vm.MncgOthersDetailsViewModel;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

/**
 * Binds one title cell: itemVm.title as text, with T1 and B1 from Theme.colorMap as text and
 * background colors. Dirty bits: 0x1 theme, 0x2 itemVm, 0x10 full invalidation.
 */
public class MncgtradetitleBindingImpl extends MncgtradetitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public MncgtradetitleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root layout at 0 and the title text at 1. There are no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MncgtradetitleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
        );

        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone matches both masks, 0x11 and 0x12.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((cn.galvizo.level2.mncg.vm.MncgOthersDetailsViewModel.TradeTitle) variable);
        } else if (33 == variableId) {
            // The cast unboxes, so variable must be a non-null Integer.
            setTitleColor((int) variable);
        } else if (34 == variableId) {
            setCallback((app.binding.DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.galvizo.level2.mncg.vm.MncgOthersDetailsViewModel.TradeTitle ViewModel) {
        this.itemVm = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Only stores the value. It sets no dirty bit, requests no rebind, and executeBindings never
     * reads state.
     */
    public void setTitleColor(int TitleColor) {
        this.state = TitleColor;
    }

    /**
     * Only stores the value. It sets no dirty bit and requests no rebind.
     */
    public void setCallback(@Nullable app.binding.DataProvider Callback) {
        this.handler = Callback;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTheme((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTheme(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> theme, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MncgOthersDetailsViewModel.TradeTitle itemVm = this.itemVm;
        long themeFlags = 0x11L & dirtyFlags;
        int colorMapT1 = 0;
        String titleStr = null;
        // Both branches below assign this. It is read only when themeFlags is non-zero.
        int colorMapB1;


        if (themeFlags != 0) {
            // read Theme.colorMap
            ObservableField<HashMap<String, Integer>> theme = Theme.colorMap;
            // Registering the shared static Theme.colorMap makes a theme switch rebind through
            // onChangeTheme.
            updateRegistration(0, theme);

            HashMap<String, Integer> colorMap = null;
            if (theme != null) {
                colorMap = theme.get();
            }

            Integer colorMapT1GetMayBeNot = null;
            Integer colorMapB1GetMayBeNot = null;
            if (colorMap != null) {
                colorMapT1GetMayBeNot = colorMap.get("T1");
                colorMapB1GetMayBeNot = colorMap.get("B1");
            }

            colorMapT1 = ViewDataBinding.safeUnbox(colorMapT1GetMayBeNot);
            colorMapB1 = ViewDataBinding.safeUnbox(colorMapB1GetMayBeNot);
        } else {
            colorMapB1 = 0;
        }
        long titleFlags = dirtyFlags & 0x12L;
        // A null itemVm leaves titleStr null, so the cell shows no text.
        if (titleFlags != 0 && itemVm != null) {
            titleStr = itemVm.title;
        }
        if (titleFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleStr);
        }
        if (themeFlags != 0) {
            this.titleText.setTextColor(colorMapT1);
            this.titleText.setBackgroundColor(colorMapB1);
        }
    }

}
