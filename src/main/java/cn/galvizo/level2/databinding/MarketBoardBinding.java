/*
 * Keeps a pull-to-refresh board view in sync with a BoardViewModel and the shared Theme.colors
 * map. Setters and field-change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes those bits and pushes values to the three views, skipping any group
 * whose mask bits are clear. Theme.colors and the model's loadState are watched through observer
 * slots 0 and 1, so their changes arrive in onFieldChange without the model being set again.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.GroupProvider;
import cn.galvizo.level2.main.marketnew.vm.BoardViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import java.util.HashMap;

public class MarketBoardBinding extends BoardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    public MarketBoardBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots from the view tree; the private constructor reads slot 0
        // as the refresh layout, slot 1 as the load view and slot 2 as the recycler.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }
    private MarketBoardBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observer slots this binding uses, matching cases 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            , (PullRefreshLoadView) bindings[1]
            , (PullRefreshConstraintLayout) bindings[0]
            );
        this.recycler.setTag(null);
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        
        setRootTag(root);
        // Leaves only flag 3 (0x8) set, and 0x8 falls inside the 0x9, 0xc and 0xe masks, so the
        // first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones start value with a bit that
                // no setter or callback sets.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (52 == variableId) {
            setBoardViewModel((BoardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 2 (0x4), which matches 0xc and 0xe but not 0x9, so the adapter provider and load
     * state are re-read while theme colors are left as they were.
     */
    public void setBoardViewModel(@Nullable BoardViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for Theme.colors and 1 for
        // loadState. Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeStat((ObservableIntX) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        // Only fieldId 0 marks the colors dirty; a change reported under any other property id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStat(ObservableIntX Stat, int fieldId) {
        // Flag 1 (0x2) matches 0xe but not 0xc, so only setStat runs and bindProvider is skipped
        // rather than handed the still-null adapterHolder.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives during
            // this pass sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BoardViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<HashMap<String, Integer>> themeColors = null;
        HashMap<String, Integer> themeColorsThemeColorsValue = null;
        GroupProvider adapterHolder = null;
        ObservableIntX stat = null;
        int statValue = 0;
        int themeColorsB16ThemeColorsStyle = 0;
        int themeColorsB16 = 0;

        if ((dirtyFlags & 0x9L) != 0) {



                    // read Theme.colors
                    themeColors = Theme.colors;
            // Registering on every colors pass moves the observer onto whatever object
            // Theme.colors holds now.
            updateRegistration(0, themeColors);


            // safeUnbox turns a missing map or key into 0, so with no "B16" entry both views get
            // background color 0, and with no "style" entry the load view gets style 0.
            if ((dirtyFlags & 0x9L) != 0) {
                // read Theme.colors.get()
                themeColorsThemeColorsValue = themeColors != null ? themeColors.get() : null;


                    // read Theme.colors.get()["B16"]
                    themeColorsB16 = ViewDataBinding
                        .safeUnbox((themeColorsThemeColorsValue != null) ? themeColorsThemeColorsValue.get("B16") : null);
                    // read Theme.colors.get()["style"]
                    themeColorsB16ThemeColorsStyle = ViewDataBinding
                        .safeUnbox((themeColorsThemeColorsValue != null) ? themeColorsThemeColorsValue.get("style") : null);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The adapter is read only when flag 2 or 3 is set, the only cases that can bring in a
            // new model.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    adapterHolder = viewModel.boardAdapterHolder;
                }
            }
            if (viewModel != null) {
                stat = viewModel.loadState;
            }
            updateRegistration(1, stat);


            // With no model, stat stays null and statValue stays 0, which is what setStat then
            // receives.
            if (stat != null) {
                statValue = stat.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            BindingAdapters.bindProvider(this.recycler, adapterHolder);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.loadView.setStyle(themeColorsB16ThemeColorsStyle);
            this.loadView.setBackgroundColor(themeColorsB16);
            this.refreshLayout.setBackgroundColor(themeColorsB16);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.refreshLayout.setStat(statValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Theme.colors
        flag 1 (0x2L): viewModel.loadState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
