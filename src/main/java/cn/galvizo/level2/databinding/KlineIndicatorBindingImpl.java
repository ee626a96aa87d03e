/*
 * Colors twelve quote text views from one integer state, PeriodState.klinePeriod. Views whose
 * matching state value equals the current one get Theme.C7, and the others get Theme.T3. A new
 * item (bit 0x2) or a change to the observed klinePeriod (bit 0x1, through onFieldChange)
 * schedules a rebind. executeBindings then compares the state with 0 to 9, records one branch bit
 * per comparison, reads the two colors only when some branch needs them, and applies all twelve
 * colors. For example, state 6 highlights openView and volumeView; state 12 highlights nothing.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.level2.multistock.kline.PeriodState;
import cn.galvizo.level2.util.Theme;

public class KlineIndicatorBindingImpl extends KlineInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public KlineIndicatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root LinearLayout at 0 and the twelve text views at 1 through 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private KlineIndicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts decides which layout view ends up in each superclass field, so
        // reordering them swaps the views.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceView.setTag(null);
        this.changeView.setTag(null);
        this.openView.setTag(null);
        this.highView.setTag(null);
        this.lowView.setTag(null);
        this.closeView.setTag(null);
        this.volumeView.setTag(null);
        this.amountView.setTag(null);
        this.turnoverView.setTag(null);
        this.ratioView.setTag(null);
        this.preCloseView.setTag(null);
        this.amplitudeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask that every branch of executeBindings tests, so it
                // forces a full recolor.
                mDirtyFlags = 0x4L;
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
            case 0 :
                return onChangeState((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Fires for changes of the klinePeriod observable that executeBindings registered as local
     * field 0.
     */
    private boolean onChangeState(android.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (55 == variableId) {
            setKlineItem((cn.galvizo.level2.multistock.kline.PeriodState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setKlineItem(@Nullable cn.galvizo.level2.multistock.kline.PeriodState KlineItem) {
        this.klineItem = KlineItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy-and-clear happens under the lock, so a state change arriving mid-bind sets a
        // new bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PeriodState klineItem = this.klineItem;
        ObservableInt KlinePeriod = null;
        boolean StateEqual0 = false;
        boolean StateEqual1 = false;
        boolean StateEqual2 = false;
        boolean StateEqual3 = false;
        boolean StateEqual4 = false;
        boolean StateEqual5 = false;
        boolean StateEqual6 = false;
        boolean StateEqual7 = false;
        boolean StateEqual8 = false;
        boolean StateEqual9 = false;

        // 0x7 covers a state change, an item change and full invalidation; every recolor goes
        // through this block.
        if ((dirtyFlags & 0x7L) != 0) {
                if(klineItem != null) {
                    KlinePeriod = klineItem.klinePeriod;
                }
                // Ties local field 0 to the current klinePeriod, so later set() calls on it reach
                // onChangeState.
                updateRegistration(0, KlinePeriod);
                // If the item or its klinePeriod is null, the state is taken as 0, so only
                // turnoverView gets C7.
                int StateGet = 0;
                if(KlinePeriod != null) {
                    StateGet = KlinePeriod.get();
                }

                StateEqual0 = ((StateGet) == (0));
                StateEqual4 = ((StateGet) == (4));
                StateEqual7 = ((StateGet) == (7));
                StateEqual3 = ((StateGet) == (3));
                StateEqual2 = ((StateGet) == (2));
                StateEqual9 = ((StateGet) == (9));
                StateEqual6 = ((StateGet) == (6));
                StateEqual1 = ((StateGet) == (1));
                StateEqual5 = ((StateGet) == (5));
                StateEqual8 = ((StateGet) == (8));
                // Each comparison sets one bit of its pair from the flag mapping, the higher bit
                // when true and the lower when false; for example, state 4 sets 0x400, plus the
                // false bit of each of the other nine checks.
                if((dirtyFlags & 0x7L) != 0) {
                    if(StateEqual0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(StateEqual4) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(StateEqual7) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(StateEqual3) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(StateEqual2) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(StateEqual9) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(StateEqual6) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(StateEqual1) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(StateEqual5) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(StateEqual8) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
        }
        // T3 is needed when any state check is false, C7 when any is true
        int ColorT3 = 0;
        // 0x2aaaa8 is the OR of the ten false bits and 0x555550 the OR of the ten true bits. Since
        // at most one check can be true, T3 is always loaded when the block above ran, and C7 only
        // when the state is between 0 and 9.
        if ((dirtyFlags & 0x2aaaa8L) != 0) {
            ColorT3 = Theme.T3;
        }
        int ColorC7 = 0;
        if ((dirtyFlags & 0x555550L) != 0) {
            ColorC7 = Theme.C7;
        }
        int StateColor0 = 0;
        int StateColor1 = 0;
        int StateColor2 = 0;
        int StateColor3 = 0;
        int StateColor4 = 0;
        int StateColor5 = 0;
        int StateColor6 = 0;
        int StateColor7 = 0;
        int StateColor8 = 0;
        int StateColor9 = 0;
        // Each StateColorN is C7 only when the state equals N. For a state outside 0 to 9 every
        // one falls to T3, and the unloaded C7 value of 0 is never used.
        if ((dirtyFlags & 0x7L) != 0) {
                StateColor7 = ((StateEqual7) ? (ColorC7) : (ColorT3));
                StateColor3 = ((StateEqual3) ? (ColorC7) : (ColorT3));
                StateColor0 = ((StateEqual0) ? (ColorC7) : (ColorT3));
                StateColor4 = ((StateEqual4) ? (ColorC7) : (ColorT3));
                StateColor8 = ((StateEqual8) ? (ColorC7) : (ColorT3));
                StateColor9 = ((StateEqual9) ? (ColorC7) : (ColorT3));
                StateColor5 = ((StateEqual5) ? (ColorC7) : (ColorT3));
                StateColor1 = ((StateEqual1) ? (ColorC7) : (ColorT3));
                StateColor2 = ((StateEqual2) ? (ColorC7) : (ColorT3));
                StateColor6 = ((StateEqual6) ? (ColorC7) : (ColorT3));
        }
        // Each state value maps to its own view, except 6, shared by openView and volumeView, and
        // 7, shared by highView and amountView. The colors go through
        // BindingAdapters.setTextColorRes rather than setTextColor.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setTextColorRes(this.priceView, StateColor4);
            BindingAdapters.setTextColorRes(this.changeView, StateColor8);
            BindingAdapters.setTextColorRes(this.openView, StateColor6);
            BindingAdapters.setTextColorRes(this.highView, StateColor7);
            BindingAdapters.setTextColorRes(this.lowView, StateColor5);
            BindingAdapters.setTextColorRes(this.closeView, StateColor3);
            BindingAdapters.setTextColorRes(this.volumeView, StateColor6);
            BindingAdapters.setTextColorRes(this.amountView, StateColor7);
            BindingAdapters.setTextColorRes(this.turnoverView, StateColor0);
            BindingAdapters.setTextColorRes(this.ratioView, StateColor2);
            BindingAdapters.setTextColorRes(this.preCloseView, StateColor9);
            // State 1 drives amplitudeView; it is the last of the twelve assignments, all made in
            // the same pass.
            BindingAdapters.setTextColorRes(this.amplitudeView, StateColor1);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): State
        flag 1 (0x2L): klineItem
        flag 2 (0x4L): null
        flag 3 (0x8L): KlineItem_State == 7 ? C7 : T3
        flag 4 (0x10L): KlineItem_State == 7 ? C7 : T3
        flag 5 (0x20L): KlineItem_State == 3 ? C7 : T3
        flag 6 (0x40L): KlineItem_State == 3 ? C7 : T3
        flag 7 (0x80L): KlineItem_State == 0 ? C7 : T3
        flag 8 (0x100L): KlineItem_State == 0 ? C7 : T3
        flag 9 (0x200L): KlineItem_State == 4 ? C7 : T3
        flag 10 (0x400L): KlineItem_State == 4 ? C7 : T3
        flag 11 (0x800L): KlineItem_State == 8 ? C7 : T3
        flag 12 (0x1000L): KlineItem_State == 8 ? C7 : T3
        flag 13 (0x2000L): KlineItem_State == 9 ? C7 : T3
        flag 14 (0x4000L): KlineItem_State == 9 ? C7 : T3
        flag 15 (0x8000L): KlineItem_State == 5 ? C7 : T3
        flag 16 (0x10000L): KlineItem_State == 5 ? C7 : T3
        flag 17 (0x20000L): KlineItem_State == 1 ? C7 : T3
        flag 18 (0x40000L): KlineItem_State == 1 ? C7 : T3
        flag 19 (0x80000L): KlineItem_State == 2 ? C7 : T3
        flag 20 (0x100000L): KlineItem_State == 2 ? C7 : T3
        flag 21 (0x200000L): KlineItem_State == 6 ? C7 : T3
        flag 22 (0x400000L): KlineItem_State == 6 ? C7 : T3
    flag mapping end*/
}
