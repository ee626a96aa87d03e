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
import android.widget.FrameLayout;
import android.widget.GridView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.MainViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds the main grid: the column count and adapter come from MainViewModel, and the background
 * colours from theme entries "B7" (grid) and "B16" (root).
 */
public class ActivityMainBindingImpl extends MainGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // fContainer has an id but no binding. Its slot 2 must stay below the 3 passed to
        // mapBindings.
        viewsWithIds.put(R.id.fContainer, 2);
    }

    // bit 0: theme map, bit 1: tab count, bit 2: view model, bit 3: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: slot 0 is the theme map and slot 1 the model's tabCount.
        super(bindingComponent, root, 2
                , (FrameLayout) bindings[2]
                , (GridView) bindings[1]
        );
        this.gridView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 is the full rebind; every mask in executeBindings includes it.
            mDirtyFlags = 0x8L;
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 52 is the model's variable id; other ids return false.
        if (52 == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeColumnCount((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeColumnCount(ObservableInt ColumnCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
        MainViewModel mainViewModel = mMainViewModel;
        HashMap<String, Integer> ThemeMapGet = null;
        ObservableField<HashMap<String, Integer>> ThemeMap = null;
        int ThemeMapGetB16UnboxAndroidColor = 0;
        int mainViewModelTabCount = 0;
        int ThemeMapGetB7UnboxAndroidColor = 0;
        DataProvider mainViewModelNavAdapter = null;
        Integer ThemeMapGetB16 = null;
        Integer ThemeMapGetB7 = null;
        ObservableInt mainViewModelTabCount1 = null;


        // 0xe means tabCount changed (bit 1), a new model (bit 2) or a full rebind (bit 3). The
        // tabCount field is looked up again each time, so slot 1 follows the current model.
        if ((dirtyFlags & 0xeL) != 0) {




            if (mainViewModel != null) {
                // read MainViewModel.tabCount
                mainViewModelTabCount1 = mainViewModel.tabCount;
            }
            // When the model or its tabCount is null, registering null stops observing the
            // previous tabCount, so an old model no longer changes the grid.
            updateRegistration(1, mainViewModelTabCount1);


            // A null tabCount leaves the column count at 0.
            if (mainViewModelTabCount1 != null) {
                // read MainViewModel.tabCount.get()
                mainViewModelTabCount = mainViewModelTabCount1.get();
            }

            // navAdapter is not observable. It is refreshed only for a new model or a full rebind,
            // not when tabCount alone fires.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (mainViewModel != null) {
                        // read MainViewModel.navAdapter
                        mainViewModelNavAdapter = mainViewModel.navAdapter;
                    }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {


                // read Theme.THEME_MAP
                ThemeMap = Theme.THEME_MAP;

                updateRegistration(0, ThemeMap);


                if (ThemeMap != null) {
                    // read Theme.THEME_MAP.get()
                    ThemeMapGet = ThemeMap.get();
                }


                if (ThemeMapGet != null) {
                    // read ThemeMap.get()["B16"]
                    ThemeMapGetB16 = ThemeMapGet.get("B16");
                    // read ThemeMap.get()["B7"]
                    ThemeMapGetB7 = ThemeMapGet.get("B7");
                }


                ThemeMapGetB16UnboxAndroidColor = ViewDataBinding.safeUnbox(ThemeMapGetB16);
                ThemeMapGetB7UnboxAndroidColor = ViewDataBinding.safeUnbox(ThemeMapGetB7);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // With a null model the adapter passed here is null.
                BindingAdapters.bindAdapterProvider(this.gridView, mainViewModelNavAdapter);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                this.gridView.setNumColumns(mainViewModelTabCount);
        }
        if ((dirtyFlags & 0x9L) != 0) {

                this.gridView.setBackgroundColor(ThemeMapGetB7UnboxAndroidColor);
                this.rootLayout.setBackgroundColor(ThemeMapGetB16UnboxAndroidColor);
        }
    }
}
