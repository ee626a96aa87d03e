package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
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
 * Colors the title, value and divider of a text row from Theme.colors. Dirty bits: 0x1 theme, 0x2
 * full rebind.
 */
public class MncgTradeGoodsDropListItemBindingImpl extends LinearTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEW_IDS;

    public MncgTradeGoodsDropListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull
            View root) {
        // 4 slots: the container at 0, the title at 1, the value at 2 and the divider at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> observable, int fieldId) {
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onThemeChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<HashMap<String, Integer>> theme = null;
        HashMap<String, Integer> themeColors = null;
        int themeT1 = 0;
        int themeL2 = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            theme = Theme.colors;
            updateRegistration(0, theme);

            if (theme != null) {
                themeColors = theme.get();
            }
            Integer colorT1 = null;
            Integer colorL2 = null;
            if (themeColors != null) {
                colorT1 = themeColors.get("T1");
                colorL2 = themeColors.get("L2");
            }
            // A missing "T1" or "L2" key gives color 0.
            themeT1 = ViewDataBinding.safeUnbox(colorT1);
            themeL2 = ViewDataBinding.safeUnbox(colorL2);
        }
        // The title and the value share "T1", while the divider uses "L2".
        if ((dirtyFlags & 0x3L) != 0) {
            ///////////////// APPLYING BINDING FIELDS /////////////////
            titleText.setTextColor(themeT1);
            divider.setBackgroundColor(themeL2);
            valueText.setTextColor(themeT1);
        }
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

    private MncgTradeGoodsDropListItemBindingImpl(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // The super arguments are in field order, not index order: the divider is slot 3 and the
        // value text is slot 2.
        super(bindingComponent, root, 1
                , ((LinearLayout) bindings[0])
                , ((TextView) bindings[1])
                , ((View) bindings[3])
                , ((TextView) bindings[2])
        );
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1L flags with 0x2 so that the first pass colors every view.
        invalidateAll();
    }

    private long mDirtyFlags = -1L;

    static {
        INCLUDES = null;
        VIEW_IDS = null;
    }

}
