/*
 * Pushes a ZjViewModel and the shared Theme.themeMap into a layout holding an empty view, a pie
 * view, a divider and two handicap charts. Seven observables each own one bit of mDirtyFlags, from
 * 0x1 to 0x40, with 0x80 for setModel and 0x100 for a full invalidate. The onChange handlers and
 * setModel set bits and request a rebind, and executeBindings consumes them to touch only the
 * affected views. handicapChart is fed summaryAdapter, secondaryStick and the net-flow click,
 * while handicapChart2 gets sizeAdapter, primaryStick and the main-force click. Chart sizing and
 * fixed style values are applied only in a full pass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.quote.pojo.DataLongHu;
import cn.galvizo.level2.quote.pojo.ZjStickData;
import cn.galvizo.level2.quote.vm.ZjViewModel;
import cn.galvizo.level2.quote.zj.ZjBarData;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ZjViewBinding extends HandicapPieBinding {

    /**
     * Both are null: there are no included layouts and no views looked up by id, so all six views
     * are found through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;
    @NonNull
    private final android.view.View mDividerView;

    /**
     * Bits: 0x1 theme map, 0x2 sizeAdapter, 0x4 primaryStick, 0x8 secondaryStick, 0x10 loadState,
     * 0x20 longHuData, 0x40 summaryAdapter, 0x80 model replaced, 0x100 full invalidate. Starts as
     * all ones so hasPendingBindings is true until the constructor's invalidateAll sets 0x100.
     */
    private long mDirtyFlags = -1L;

    public ZjViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array length, slots 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ZjViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, localFieldId 0 to 6, one per dirty bit 0x1 to 0x40;
        // the casts follow the superclass constructor's parameter order.
        super(bindingComponent, root, 7
            , (cn.galvizo.level2.widget.YMRootEmptyView) bindings[5]
            , (cn.galvizo.level2.quote.view.PieView) bindings[1]
            , (cn.galvizo.level2.widget.CHandicapChart) bindings[3]
            , (cn.galvizo.level2.widget.CHandicapChart) bindings[4]
            );
        // Clears each bound view's tag after lookup so setTag is free for other code.
        this.emptyView.setTag(null);
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mDividerView = (android.view.View) bindings[2];
        this.mDividerView.setTag(null);
        this.pieView.setTag(null);
        this.handicapChart.setTag(null);
        this.handicapChart2.setTag(null);
        setRootTag(root);
        // Schedules the first pass, in which every branch of executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so pending bits are dropped; this is harmless because
                // 0x100 is in every mask in executeBindings and the full pass covers them.
                mDirtyFlags = 0x100L;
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
        // Accepts only id 52, the same id setModel reports through notifyPropertyChanged; other
        // ids return false. A value that is not a ZjViewModel fails the cast.
        if (52 == variableId) {
            setModel((cn.galvizo.level2.quote.vm.ZjViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases are keyed by registration slot, not by handler order: slot 4 is loadState with bit
        // 0x10 and slot 6 is summaryAdapter with bit 0x40. A true result makes the library
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeAdapterA((ObservableField<ZjBarData>) object, fieldId);
            case 2 :
                return onChangeStickData((ObservableField<ZjStickData>) object, fieldId);
            case 3 :
                return onChangeStickDataB((ObservableField<ZjStickData>) object, fieldId);
            case 4 :
                return onChangeStat((ObservableIntX) object, fieldId);
            case 5 :
                return onChangeLongHu((ObservableField<DataLongHu>) object, fieldId);
            case 6 :
                return onChangeAdapterB((ObservableField<ZjBarData>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id sent when an observable's whole value is set, marks the bit; other
     * ids return false. The six handlers below differ only in the bit they set.
     */
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLongHu(ObservableField<DataLongHu> LongHu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStat(ObservableIntX Stat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStickData(ObservableField<ZjStickData> StickData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStickDataB(ObservableField<ZjStickData> StickDataB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdapterA(ObservableField<ZjBarData> AdapterA, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdapterB(ObservableField<ZjBarData> AdapterB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * ORs 0x80 so bits set by observables survive, and every model-dependent branch then re-reads
     * its field. A null model leaves each registration null, which removes the listeners from the
     * old model's observables, and the views receive null or 0.
     */
    public void setModel(@Nullable cn.galvizo.level2.quote.vm.ZjViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock; a notification that lands mid-pass sets a
        // new bit and leads to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZjViewModel viewModel = this.viewModel;
        Integer viewModelThemeMapB2BkI = null;
        Integer viewModelThemeMapL2BkI = null;
        int CastAttribute2BkIntColor = 0;
        int ThemeTDimmest = 0;
        ObservableField<ZjStickData> viewModelStickData = null;
        int CastAttribute2BkIntColor1 = 0;
        ObservableField<ZjStickData> viewModelStickDataB = null;
        HashMap<String, Integer> viewModelThemeMapGet2 = null;
        ObservableField<ZjBarData> viewModelAdapterA = null;
        ObservableField<HashMap<String, Integer>> viewModelThemeMap1 = null;
        ZjStickData viewModelStickDataB1 = null;
        ObservableInt statJavaLangObjectObservableInt = null;
        ObservableField<DataLongHu> viewModelLongHu = null;
        DataLongHu viewModelLongHu1 = null;
        ZjStickData viewModelStickData1 = null;
        ObservableField<ZjBarData> viewModelAdapterB = null;
        int statJavaLangObjectObservableInt1 = 0;
        ZjBarData viewModelAdapterA1 = null;
        ZjBarData viewModelAdapterB1 = null;
        View.OnClickListener viewModelMainForceClick = null;
        View.OnClickListener viewModelNetflowClick = null;

        // Theme colors run only on a theme change (0x1) or a full pass (0x100); the registration
        // at slot 0 routes later changes of the static map to onChangeThemeMap.
        if ((dirtyFlags & 0x101L) != 0) {
                viewModelThemeMap1 = Theme.themeMap;

                updateRegistration(0, viewModelThemeMap1);

                if (viewModelThemeMap1 != null) {
                    viewModelThemeMapGet2 = viewModelThemeMap1.get();
                }
                if (viewModelThemeMapGet2 != null) {
                    viewModelThemeMapB2BkI = viewModelThemeMapGet2.get("B2");
                    viewModelThemeMapL2BkI = viewModelThemeMapGet2.get("L2");
                }

                // A missing map or key becomes 0 through safeUnbox, and that 0 is what the
                // background receives.
                CastAttribute2BkIntColor = ViewDataBinding.safeUnbox(viewModelThemeMapB2BkI);
                CastAttribute2BkIntColor1 = ViewDataBinding.safeUnbox(viewModelThemeMapL2BkI);
        }
        if ((dirtyFlags & 0x100L) != 0) {
                // Theme.T1 is a plain read with no observer, so a later change reaches the charts
                // only after invalidateAll.
                ThemeTDimmest = Theme.T1;
        }
        // 0x1fe is every bit but the theme one, and each inner branch adds its own bit to 0x180
        // (model or full). Example: setting summaryAdapter gives 0x40, so only the 0x1c0 branch
        // re-reads and re-registers, and only handicapChart's adapter is replaced.
        if ((dirtyFlags & 0x1feL) != 0) {
                // The click listeners are plain fields, not observed, so replacing them on the
                // model shows only after setModel or invalidateAll.
                if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                    viewModelMainForceClick = viewModel.onMainForceClick;
                    viewModelNetflowClick = viewModel.onNetFlowClick;
                }
                if ((dirtyFlags & 0x182L) != 0) {
                        if (viewModel != null) {
                            viewModelAdapterA = viewModel.sizeAdapter;
                        }
                        updateRegistration(1, viewModelAdapterA);
                        if (viewModelAdapterA != null) {
                            viewModelAdapterA1 = viewModelAdapterA.get();
                        }
                }
                if ((dirtyFlags & 0x184L) != 0) {
                        if (viewModel != null) {
                            viewModelStickData = viewModel.primaryStick;
                        }
                        updateRegistration(2, viewModelStickData);
                        if (viewModelStickData != null) {
                            viewModelStickData1 = viewModelStickData.get();
                        }
                }
                if ((dirtyFlags & 0x188L) != 0) {
                        if (viewModel != null) {
                            viewModelStickDataB = viewModel.secondaryStick;
                        }
                        updateRegistration(3, viewModelStickDataB);
                        if (viewModelStickDataB != null) {
                            viewModelStickDataB1 = viewModelStickDataB.get();
                        }
                }
                if ((dirtyFlags & 0x190L) != 0) {
                        if (viewModel != null) {
                            // loadState is read as an int; a null observable or null model leaves
                            // 0 for setStat.
                            statJavaLangObjectObservableInt = viewModel.loadState;
                        }
                        updateRegistration(4, statJavaLangObjectObservableInt);
                        if (statJavaLangObjectObservableInt != null) {
                            statJavaLangObjectObservableInt1 = statJavaLangObjectObservableInt.get();
                        }
                }
                if ((dirtyFlags & 0x1a0L) != 0) {
                        if (viewModel != null) {
                            viewModelLongHu = viewModel.longHuData;
                        }
                        updateRegistration(5, viewModelLongHu);
                        if (viewModelLongHu != null) {
                            viewModelLongHu1 = viewModelLongHu.get();
                        }
                }
                if ((dirtyFlags & 0x1c0L) != 0) {
                        if (viewModel != null) {
                            viewModelAdapterB = viewModel.summaryAdapter;
                        }
                        updateRegistration(6, viewModelAdapterB);
                        if (viewModelAdapterB != null) {
                            viewModelAdapterB1 = viewModelAdapterB.get();
                        }
                }
        }

        // B2 colors the empty view's background and L2 the divider.
        if ((dirtyFlags & 0x101L) != 0) {
                this.emptyView.setBackgroundColor(CastAttribute2BkIntColor);
                this.mDividerView.setBackgroundColor(CastAttribute2BkIntColor1);
        }
        if ((dirtyFlags & 0x190L) != 0) {
                this.emptyView.setStat(statJavaLangObjectObservableInt1);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
                // the pie view takes the observable itself, not its current value
                this.pieView.setLongHu(viewModelLongHu);
        }
        // handicapChart gets the net-flow listener and handicapChart2 the main-force one; with a
        // null model both become null.
        if ((dirtyFlags & 0x180L) != 0) {
                this.handicapChart.setOnClickListener(viewModelNetflowClick);
                this.handicapChart2.setOnClickListener(viewModelMainForceClick);
        }
        // summaryAdapter's current value goes to handicapChart; sizeAdapter's goes to
        // handicapChart2 further down.
        if ((dirtyFlags & 0x1c0L) != 0) {
                this.handicapChart.setAdapter(viewModelAdapterB1);
        }
        if ((dirtyFlags & 0x100L) != 0) {
                // static chart styling, applied only on a full rebind
                this.handicapChart.setBarWidth(this.handicapChart.getResources().getDimension(R.dimen.dp25));
                // Sizes come from dimension resources that getDimension returns in pixels. Bar and
                // text colors are fixed integer values rather than theme entries, and only the two
                // value-text colors follow Theme.T1.
                this.handicapChart.setBottomColorEnable(true);
                this.handicapChart.setChartPaddingBottom(this.handicapChart.getResources().getDimension(R.dimen.dp5));
                this.handicapChart.setChartPaddingLeft(this.handicapChart.getResources().getDimension(R.dimen.dp5));
                this.handicapChart.setChartPaddingRight(this.handicapChart.getResources().getDimension(R.dimen.dp5));
                this.handicapChart.setChartPaddingTop(this.handicapChart.getResources().getDimension(R.dimen.dp5));
                this.handicapChart.setEndBarPrimaryColor(-16734425);
                this.handicapChart.setEndBarSecondaryColor(-16734425);
                this.handicapChart.setEndBarValueTextColor(ThemeTDimmest);
                this.handicapChart.setGap(this.handicapChart.getResources().getDimension(R.dimen.dp8));
                this.handicapChart.setHeight(this.handicapChart.getResources().getDimension(R.dimen.dp145));
                this.handicapChart.setRadius(this.handicapChart.getResources().getDimension(R.dimen.dp2));
                this.handicapChart.setTextColor(-7434610);
                this.handicapChart.setTopBarPrimaryColor(-1237980);
                this.handicapChart.setTopBarSecondaryColor(-1237980);
                this.handicapChart.setTopBarValueTextColor(ThemeTDimmest);
                // handicapChart2 receives exactly the same styling values as handicapChart.
                this.handicapChart2.setBarWidth(this.handicapChart2.getResources().getDimension(R.dimen.dp25));
                this.handicapChart2.setBottomColorEnable(true);
                this.handicapChart2.setChartPaddingBottom(this.handicapChart2.getResources().getDimension(R.dimen.dp5));
                this.handicapChart2.setChartPaddingLeft(this.handicapChart2.getResources().getDimension(R.dimen.dp5));
                this.handicapChart2.setChartPaddingRight(this.handicapChart2.getResources().getDimension(R.dimen.dp5));
                this.handicapChart2.setChartPaddingTop(this.handicapChart2.getResources().getDimension(R.dimen.dp5));
                this.handicapChart2.setEndBarPrimaryColor(-16734425);
                this.handicapChart2.setEndBarSecondaryColor(-16734425);
                this.handicapChart2.setEndBarValueTextColor(ThemeTDimmest);
                this.handicapChart2.setGap(this.handicapChart2.getResources().getDimension(R.dimen.dp8));
                this.handicapChart2.setHeight(this.handicapChart2.getResources().getDimension(R.dimen.dp145));
                this.handicapChart2.setRadius(this.handicapChart2.getResources().getDimension(R.dimen.dp2));
                this.handicapChart2.setTextColor(-7434610);
                this.handicapChart2.setTopBarPrimaryColor(-1237980);
                this.handicapChart2.setTopBarSecondaryColor(-1237980);
                this.handicapChart2.setTopBarValueTextColor(ThemeTDimmest);
        }
        // secondaryStick pairs with handicapChart and primaryStick with handicapChart2 below; each
        // has its own bit, so an update to one leaves the other chart untouched.
        if ((dirtyFlags & 0x188L) != 0) {
                this.handicapChart.setUnitW(viewModelStickDataB1);
        }
        // Only a sizeAdapter change, model set or full pass replaces handicapChart2's adapter.
        if ((dirtyFlags & 0x182L) != 0) {
                this.handicapChart2.setAdapter(viewModelAdapterA1);
        }
        if ((dirtyFlags & 0x184L) != 0) {
                this.handicapChart2.setUnitW(viewModelStickData1);
        }
    }
}
