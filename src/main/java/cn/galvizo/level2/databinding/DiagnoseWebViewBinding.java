/*
 * Binds theme colours and a title onto a root ConstraintLayout, a TitleBar and a YMWebView,
 * watching Theme.colorMap as local field 0 and the view model's title as local field 1. Change
 * callbacks, setModel and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates just the
 * views whose bits are set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.web.YMWebView;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.zhengu.vm.DiagnoseWebViewModel;

import java.util.HashMap;

public class DiagnoseWebViewBinding extends DiagnoseWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // bit 1: theme colours, bit 2: title, bit 4: view model, bit 8: initial binding
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public DiagnoseWebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 1 must be a TitleBar and slot 2 a YMWebView or the casts throw; invalidateAll comes
     * last so the first pass binds every view.
     */
    private DiagnoseWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (TitleBar) bindings[1], (YMWebView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only field id 0 counts: it sets bit 1 under the lock and returns true; any other id returns
     * false and requests nothing.
     */
    private boolean onChangeMap(ObservableField<HashMap<String, Integer>> fields, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Same rule for the title observable, setting bit 2.
     */
    private boolean onChangeKeyword(ObservableField<String> fields, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMap((ObservableField) object, fieldId);
            case 1:
                return onChangeKeyword((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (52 == variableId) {
            setModel((DiagnoseWebViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 4 is in mask 14 but not in 9, so the next pass re-reads the title from the new model and
     * leaves colours alone.
     */
    public void setModel(@Nullable DiagnoseWebViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        ObservableField<HashMap<String, Integer>> map;
        HashMap<String, Integer> colorValue;
        ObservableField<String> title;
        // Snapshot and clear under the setters' lock, so a change arriving mid-pass sets fresh
        // bits for another pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int colorBG = 0;
        int colorBar = 0;
        int colorTextTitle = 0;
        int colorWeb = 0;
        String titleValue = null;
        DiagnoseWebViewModel vm = this.viewModel;
        if ((j & 9) != 0) {
            map = Theme.colorMap;
            updateRegistration(0, map);
            if (map != null) {
                colorValue = map.get();
            } else {
                colorValue = null;
            }
            Integer colorWeb2;
            Integer colorBar2;
            Integer colorBG2;
            Integer colorTextTitle2;
            if (colorValue != null) {
                colorWeb2 = colorValue.get("B16");
                colorBar2 = colorValue.get("B6");
                colorBG2 = colorValue.get("B2");
                colorTextTitle2 = colorValue.get("T8");
            } else {
                colorWeb2 = null;
                colorBar2 = null;
                colorBG2 = null;
                colorTextTitle2 = null;
            }
            // safeUnbox turns a missing key or missing map into 0, so that view gets colour 0.
            colorWeb = safeUnbox(colorWeb2);
            colorBar = safeUnbox(colorBar2);
            colorBG = safeUnbox(colorBG2);
            colorTextTitle = safeUnbox(colorTextTitle2);
        }
        if ((j & 14) != 0) {
            if (vm != null) {
                title = vm.title;
            } else {
                title = null;
            }
            // With a null model this registers null, dropping any observer on an earlier model's
            // title, and titleValue stays null.
            updateRegistration(1, title);
            if (title != null) {
                titleValue = title.get();
            }
        }
        if ((j & 9) != 0) {
            this.rootLayout.setBackgroundColor(colorBG);
            this.titleBar.setBackgroundColor(colorBar);
            this.titleBar.setTextColor(colorTextTitle);
            this.webView.setBackgroundColor(colorWeb);
        }
        if ((j & 14) != 0) {
            this.titleBar.setTitle(titleValue);
        }
        // Bit 8 is set by invalidateAll, not by the change handlers or setModel, so ordinary
        // changes do not reapply the translucent status setting.
        if ((j & 8) != 0) {
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
