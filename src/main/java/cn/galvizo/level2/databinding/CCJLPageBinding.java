/*
 * Binds a page holding a status padding view, title bar, title text, grid and view pager to a
 * CCJLVM and to the shared Theme.colors map. Setting the view model, or a change in Theme.colors,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views whose inputs changed. The constructor calls
 * invalidateAll, so the first pass applies every color, the grid's data provider and the title
 * bar's translucent status setting.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.master.vm.CCJLVM;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.widget.StatPaddingView;

import java.util.HashMap;

public class CCJLPageBinding extends CcjlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the status padding view and the view pager are found by id, at binding slots 4 and
        // 5; the other bound views come from slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusPadding, 4);
        sViewsWithIds.put(R.id.vp, 5);
    }
    // 0x1: theme colors, 0x2: view model, 0x4: rebind everything
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final GridView mboundView3;

    public CCJLPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: 0 is the root layout, 1 to 3 are the title bar, title text
        // and grid, and 4 and 5 are the id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CCJLPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding registers; slot 0 is Theme.colors,
        // which onFieldChange handles.
        super(bindingComponent, root, 1
                , (StatPaddingView) bindings[4]
                , (TitleBar) bindings[1]
                , (TextView) bindings[2]
                , (ViewPager) bindings[5]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags that were used to find the bound views during mapping leaves each
        // view's tag free for other use.
        this.mboundView0.setTag(null);
        this.mboundView3 = (GridView) bindings[3];
        this.mboundView3.setTag(null);
        this.titleBar.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with only the full-rebind bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough here, because every mask tested in executeBindings (0x5,
            // 0x6, 0x4) includes 0x4.
            mDirtyFlags = 0x4L;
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
        // Id 52 is the only variable this layout accepts; any other id returns false, so the
        // caller knows it was not set.
        if (52 == variableId) {
            setCcjlVm((CCJLVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCcjlVm(@Nullable CCJLVM CcjlVm) {
        // The field is written outside the lock; only the dirty bit is guarded, and
        // executeBindings reads the field after it has taken the flags.
        this.ccjlVm = CcjlVm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // This also notifies any listener observing property 52 on this binding that the model has
        // been replaced.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the Theme.colors registration made in executeBindings; the switch
                // handles no other slot.
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        switch (fieldId) {
            // Only field id 0, meaning the whole value changed, marks colors dirty; returning true
            // makes the caller schedule a rebind.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        CCJLVM ccjlVm = this.ccjlVm;
        int tabBackground = 0;
        DataProvider ccjlVmTabAdapter = null;
        int titleBarBackgroundColor = 0;
        int pageBackgroundColor = 0;
        int titleBarTextColor = 0;
        int titleTextColor = 0;

        // Mask 0x5 runs on a color change or a full rebind. For example, after only setCcjlVm the
        // flags are 0x2, and 0x2 & 0x5 is 0, so colors are neither read nor reapplied.
        if ((dirtyFlags & 0x5L) != 0) {
            ObservableField<HashMap<String, Integer>> ThemeColors = Theme.colors;
            // Registering on every color pass keeps the listener on whatever ObservableField
            // Theme.colors holds now, so later changes reach onChangeThemeColors.
            updateRegistration(0, ThemeColors);
            HashMap<String, Integer> colorMap = null;
            if (ThemeColors != null) {
                colorMap = ThemeColors.get();
            }
            Integer titleBarBackgroundValue = null;
            Integer pageBackgroundValue = null;
            Integer titleBarTextValue = null;
            Integer titleTextValue = null;
            Integer tabBackgroundValue = null;
            if (colorMap != null) {
                titleBarBackgroundValue = colorMap.get("B6");
                pageBackgroundValue = colorMap.get("B1");
                titleBarTextValue = colorMap.get("T8");
                titleTextValue = colorMap.get("T12");
                tabBackgroundValue = colorMap.get("sp_mutistock_tab_bg");
            }
            // safeUnbox turns a missing key or an absent map into 0, so such a color is applied as
            // 0 instead of throwing.
            titleBarBackgroundColor = ViewDataBinding.safeUnbox(titleBarBackgroundValue);
            pageBackgroundColor = ViewDataBinding.safeUnbox(pageBackgroundValue);
            titleBarTextColor = ViewDataBinding.safeUnbox(titleBarTextValue);
            titleTextColor = ViewDataBinding.safeUnbox(titleTextValue);
            tabBackground = ViewDataBinding.safeUnbox(tabBackgroundValue);
        }
        // Mask 0x6 covers a new view model or a full rebind; a null model leaves the provider
        // null, and that null is passed to the grid as is.
        if ((dirtyFlags & 0x6L) != 0) {
            if (ccjlVm != null) {
                ccjlVmTabAdapter = ccjlVm.getTabAdapter();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setBackgroundColor(pageBackgroundColor);
            BindingAdapters.setBackgroundRes(this.mboundView3, tabBackground);
            this.titleBar.setBackgroundColor(titleBarBackgroundColor);
            this.titleBar.setTextColor(titleBarTextColor);
            this.titleText.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.bindAdapterProvider(this.mboundView3, ccjlVmTabAdapter);
        }
        // Translucent status is enabled only on a full rebind, which is normally the constructor's
        // first pass; later color or model changes skip it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
}
