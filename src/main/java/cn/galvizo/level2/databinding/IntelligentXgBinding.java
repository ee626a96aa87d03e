/*
 * Binds a home layout of four views (load view, pull-refresh container, title bar and recycler) to
 * the shared Theme.t color map and to a view model. Changes come in through setModel or through
 * two observed fields, Theme.t and the model's state observable, and each one sets a bit in
 * mDirtyFlags. The bits are 0x1 for theme, 0x2 for state, 0x8 for model and 0x10 for a full
 * refresh. executeBindings copies and clears those bits, then pushes only the affected values onto
 * the views. A mask such as 0x11 therefore means "theme changed, or everything is stale".
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.intelligentxuangu.views.RecyclerViewIntelligent;
import cn.galvizo.level2.intelligentxuangu.vm.IntelligentXgHomeViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import java.util.HashMap;

public class IntelligentXgBinding extends IntelligentXgHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so a binding is pending from construction. It is read and written
     * only inside synchronized(this), so bits set by callbacks are not lost while executeBindings
     * swaps them out.
     */
    private long mDirtyFlags = -1L;

    public IntelligentXgBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root's view tree into a four-slot array, whose indices 0 to 3 are cast in the
        // private constructor; no included layouts or id-only views are declared.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Handles registration slot 0. Field id 0 means the whole observable changed: it marks the
     * theme bit and returns true so a rebind follows. Any other field id is ignored.
     */
    private boolean onChangeTheme(android.databinding.ObservableField<HashMap<String, Integer>> Theme_t, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for slot 1, the model's state observable, using bit 0x2.
     */
    private boolean onChangeStat(ObservableIntX stat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 16 (0x10) on its own passes every mask checked in
            // executeBindings: 0x11, 0x1a, 0x18 and 0x10.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings: 0 for
        // Theme.t, 1 for the state observable.
        switch (localFieldId) {
            case 0 :
                return onChangeTheme(((android.databinding.ObservableField) object), fieldId);
            case 1 :
                return onChangeStat(((ObservableIntX) object), fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, so the caller learns that this layout does not use that
        // variable.
        if (34 == variableId) {
            setPresenter(((DataProvider) variable));
        }
        else if (52 == variableId) {
            setModel(((IntelligentXgHomeViewModel) variable));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable DataProvider Presenter) {
        // Stores the value on the base-class field without setting a dirty bit or requesting a
        // rebind.
        this.listener = Presenter;
    }

    public void setModel(@Nullable IntelligentXgHomeViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            // Bit 0x8 drives both the 0x18 section (title and recycler provider) and the 0x1a
            // section (refresh state).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock: anything flagged after this point sets fresh bits
            // and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        IntelligentXgHomeViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> ThemeT = null;
        DataProvider viewModelRecyclerListener = null;
        java.lang.Integer ThemeGetValT8 = null;
        java.util.HashMap<java.lang.String,java.lang.Integer> ThemeTB = null;
        java.lang.Integer ThemeGetValB6 = null;
        java.lang.Integer ThemeGetValB2 = null;
        int refreshLayoutStat = 0;
        java.lang.Integer ThemeGetValStyle = null;
        int ThemeGetValStyleInt = 0;
        int ThemeGetValB6Int = 0;
        int ThemeGetValB2Int = 0;
        int ThemeGetValT8Int = 0;
        ObservableInt viewModelStat = null;

        if ((dirtyFlags & 0x11L) != 0) {

                // read Theme.t
                ThemeT = Theme.t;

                // Registering again on every pass keeps slot 0 pointing at the current Theme.t, so
                // onChangeTheme fires when that map changes.
                updateRegistration(0, ThemeT);

                ThemeTB = ThemeT != null ? ThemeT.get() : null;

                // A missing map or key leaves the Integer null, and safeUnbox turns null into 0,
                // so the views get color 0 instead of failing.
                if (ThemeTB != null) {
                    // read Theme.t.get(B6)
                    ThemeGetValB6 = ThemeTB.get("B6");
                    // read Theme.t.get(style)
                    ThemeGetValStyle = ThemeTB.get("style");
                    // read Theme.t.get(B2)
                    ThemeGetValB2 = ThemeTB.get("B2");
                    // read Theme.t.get(T8)
                    ThemeGetValT8 = ThemeTB.get("T8");
                }


                // read Theme.t.get(B6).intValue()
                ThemeGetValB6Int = safeUnbox(ThemeGetValB6);
                // read Theme.t.get(style).intValue()
                ThemeGetValStyleInt = safeUnbox(ThemeGetValStyle);
                // read Theme.t.get(B2).intValue()
                ThemeGetValB2Int = safeUnbox(ThemeGetValB2);
                // read Theme.t.get(T8).intValue()
                ThemeGetValT8Int = safeUnbox(ThemeGetValT8);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // Title and adapter depend only on the model or a full refresh. For example, flags
                // 0x2 pass the 0x1a test but fail 0x18, so a state-only change skips them.
                if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.recyclerListener
                    viewModelRecyclerListener = viewModel.adapter;
                }

                if (viewModel != null) {
                    // read viewModel.stat
                    viewModelStat = viewModel.state;
                }
                // With no model, null is registered, which drops whatever slot 1 observed before.
                updateRegistration(1, viewModelStat);


                // read viewModel.stat.get()
                refreshLayoutStat = viewModelStat != null ? viewModelStat.get() : 0;
        }
        if ((dirtyFlags & 0x11L) != 0) {

                this.loadView.setBackgroundColor(ThemeGetValB2Int);
                this.loadView.setStyle(ThemeGetValStyleInt);
                this.refreshLayout.setBackgroundColor(ThemeGetValB2Int);
                this.titleBar.setBackgroundColor(ThemeGetValB6Int);
                this.titleBar.setTextColor(ThemeGetValT8Int);
                this.recyclerView.setBackgroundColor(ThemeGetValB2Int);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // A null model or null state yields 0 here.
                this.refreshLayout.setStat(refreshLayoutStat);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                this.titleBar.setTitle(viewModelTitle);
                BindingAdapters.bindRecyclerProvider(this.recyclerView, viewModelRecyclerListener);
        }
        if ((dirtyFlags & 0x10L) != 0) {

                // Runs only on a full refresh, since no observed value feeds it.
                this.titleBar.setTranslucentStatusEnable(true);
        }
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

    private IntelligentXgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots this binding registers: Theme.t and state.
        super(bindingComponent, root, 2
            , (PullRefreshLoadView) bindings[2]
            , (PullRefreshConstraintLayout) bindings[0]
            , (TitleBar) bindings[1]
            , (RecyclerViewIntelligent) bindings[3]
            );
        // Clears the tags used during mapping; setRootTag then links the root view back to this
        // binding.
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        this.titleBar.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Must come last so the first pass, run with bit 0x10, applies every value.
        invalidateAll();
    }

}
