/*
 * Binds the news-more screen: a refresh list view gets its adapter and load state from a
 * NewsMoreViewModel, and the root and title bar take their colors from the shared
 * Theme.themeColors map. Each source has its own dirtyFlags bit: 0x1 for the theme, 0x2 for the
 * load state, 0x4 for the model and 0x8 for a full invalidate. setModel, the observable callbacks
 * and invalidateAll set these bits, and executeBindings reads, clears and applies them.
 * executeBindings also registers the observables it reads, so that later changes come back through
 * onFieldChange.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.news.vm.NewsMoreViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRefreshListView;

import java.util.HashMap;

public class NewMoreActivityBindingImpl extends NewMoreActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout constraintRoot;
    // bit flags of the bindings that have to be run again
    private long dirtyFlags = -1;

    public NewMoreActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: bindings[0] is the root layout, [1] the title bar and [2] the
        // list view. The 2 passed to super is the number of observable slots, 0 for the theme and
        // 1 for the load state.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NewMoreActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (YMRefreshListView) bindings[2]
                , (TitleBar) bindings[1]
        );
        this.listView.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set, yet every mask in executeBindings includes it, so a full invalidate
            // reruns all the bindings.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 52 is handled; any other id returns false and changes nothing.
        if (52 == variableId) {
            setModel((NewsMoreViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable NewsMoreViewModel Model) {
        this.viewModel = Model;
        synchronized (this) {
            // Bit 0x4 falls in masks 0xe and 0xc, so a new model re-reads the load state and the
            // adapter but leaves the theme colors untouched.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 for the theme
        // field and 1 for the load state field.
        switch (localFieldId) {
            case 0:
                return onThemeChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onCountChanged((ObservableIntX) object, fieldId);
        }
        return false;
    }

    private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change notification; other ids are ignored and report
            // no change.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onCountChanged(ObservableIntX Count, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x2 alone falls in mask 0xe but not 0xc, so only setStat runs and the
                    // adapter binding is skipped.
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int THEME_B6 = 0;
        int THEME_B16 = 0;
        int THEME_T8 = 0;
        int viewModelLoadState = 0;
        DataProvider viewModelAdapter = null;
        NewsMoreViewModel viewModel = null;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so changes arriving during this pass
            // queue another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xeL) != 0) {
                    // A null model gives a null field and a load state of 0. Registering slot 1 on
                    // whichever field is current keeps the change listener on the present model's
                    // field.
                    ObservableInt viewModelLoadStateField = viewModel != null ? viewModel.loadState : null;
                    updateRegistration(1, viewModelLoadStateField);
                    // read viewModel.loadState
                    viewModelLoadState = viewModelLoadStateField != null ? viewModelLoadStateField.get() : 0;

                    // The adapter is read only when a model change or full invalidate is pending.
                    // On a pure load-state change it stays null, but the 0xc step below is then
                    // skipped as well.
                    if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.adapter;
                    }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // This runs on a theme change or a full invalidate, and registering slot 0 makes later
            // theme changes set bit 0x1.
            ObservableField<HashMap<String, Integer>> themeData = Theme.themeColors;
            updateRegistration(0, themeData);
            // safeUnbox turns a missing map or key into 0; for example, a map without "T8" gives
            // the title bar text color 0.
            HashMap<String, Integer> themeDataValue = themeData != null ? themeData.get() : null;

            // read ThemeData.get(B16)
            THEME_B16 = safeUnbox(themeDataValue != null ? themeDataValue.get("B16") : null);
            // read ThemeData.get(B6)
            THEME_B6 = safeUnbox(themeDataValue != null ? themeDataValue.get("B6") : null);
            // read ThemeData.get(T8)
            THEME_T8 = safeUnbox(themeDataValue != null ? themeDataValue.get("T8") : null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.bindAdapterProvider(this.listView, viewModelAdapter);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.listView.setStat(viewModelLoadState);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.constraintRoot.setBackgroundColor(THEME_B16);
            this.titleBar.setBackgroundColor(THEME_B6);
            this.titleBar.setTextColor(THEME_T8);
        }
        // Translucent status is applied only on a full invalidate, such as the one the constructor
        // triggers.
        if ((dirtyFlags & 0x8L) != 0) {
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
}
