/*
 * Binds a trade screen's title bar and list to the app-wide colour map and to a TradeViewModel
 * supplied through setModel. Colour-map changes arrive through onFieldChange and model
 * replacements through setModel; both only set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits and recolours the title bar and list. It also hands
 * the model's adapter to the RecyclerView, and on the first pass it enables translucent status and
 * sets the title text. Views are found purely by tag, since no ID table is supplied.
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

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.trade.TradeViewModel;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class TradeFragmentBinding extends TradeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mRoot;

    // 0x1: colour map, 0x2: model, 0x4: initial bind
    private long mDirtyFlags = -1L;

    public TradeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: the root at 0, the title bar at 1 and the list at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TradeFragmentBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // One observable is watched, the colour map at local id 0; the model is a plain field and
        // is not observed.
        super(
                bindingComponent,
                root,
                1,
                (android.support.v7.widget.RecyclerView) bindings[2],
                (cn.galvizo.level2.widget.TitleBar) bindings[1]);
        this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.listView.setTag(null);
        this.titleBar.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside every mask in executeBindings, so a full invalidation repaints
            // colours, rebinds the adapter and reruns the one-time title setup.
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
    public boolean setVariable(
            int variableId,
            @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 52, the model, is accepted; other ids return false.
        if (52 == variableId) {

            setModel((cn.galvizo.level2.main.trade.TradeViewModel) variable
            );
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onThemeChanged(
            ObservableField<HashMap<String, Integer>> Theme,
            int fieldId) {
        // Id 0 is the whole-value change signal. Returning true schedules a rebind.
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
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        switch (localFieldId) {
            case 0:
                return onThemeChanged((ObservableField<HashMap<String, Integer>>) object,
                        fieldId);
        }
        return false;
    }

    public void setModel(@Nullable TradeViewModel Model) {
        // The field is set before the bit, so the next executeBindings, which reads viewModel once
        // at its start, sees the new model. notifyPropertyChanged tells observers of this binding
        // that variable 52 changed.
        this.viewModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the model once keeps every step of this pass on the same instance, even if
        // setModel runs meanwhile.
        TradeViewModel vm = this.viewModel;
        int titleBarColor = 0;
        int listColor = 0;
        int titleTextColor = 0;
        int optionTextColor = 0;
        DataProvider vmGetAdapter = null;

        if ((dirtyFlags & 0x5L) != 0) {
            ObservableField<HashMap<String, Integer>> Theme = cn.galvizo.level2.util.Theme.colorMap;
            updateRegistration(0, Theme);

            HashMap<String, Integer> ThemeMapValue = null;
            Integer ThemeGetB6 = null;
            Integer ThemeGetB2 = null;
            Integer ThemeGetT8 = null;
            Integer ThemeGetSP36 = null;
            if (Theme != null) {
                ThemeMapValue = Theme.get();
            }
            if (ThemeMapValue != null) {
                ThemeGetB6 = ThemeMapValue.get("B6");
                ThemeGetB2 = ThemeMapValue.get("B2");
                ThemeGetT8 = ThemeMapValue.get("T8");
                ThemeGetSP36 = ThemeMapValue.get("SP36");
            }

            titleBarColor = safeUnbox(ThemeGetB6);
            listColor = safeUnbox(ThemeGetB2);
            titleTextColor = safeUnbox(ThemeGetT8);
            // safeUnbox maps a missing code to 0. For example, a map without "SP36" leaves the
            // option text at colour 0.
            optionTextColor = safeUnbox(ThemeGetSP36);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null model yields a null provider, which is still passed on to the list.
            if (vm != null) {
                vmGetAdapter = vm.adapter;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.listView.setBackgroundColor(listColor);
            this.titleBar.setBackgroundColor(titleBarColor);
            this.titleBar.setTextColor(titleTextColor);
            this.titleBar.setOptionTextColor(optionTextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.bindRecyclerProvider(this.listView, vmGetAdapter);
        }
        // Only the initial-bind bit reaches here. The title and translucent status are therefore
        // applied once per invalidateAll, not on each colour or model change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleBar.setTranslucentStatusEnable(true);
            this.titleBar.setTitle(titleBar.getResources().getString(R.string.trade));
        }
    }
}
