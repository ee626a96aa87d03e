package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.north_south_fund.HgtFundItem;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

/**
 * Shows one HgtFundItem's title, name and code, and applies theme colours to every view in the
 * row.
 */
public class IncludeHgtFundHeaderTopShareBindingImpl extends IncludeHgtFundHeaderTopShareBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final View mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;

    public IncludeHgtFundHeaderTopShareBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: 0 to 7 are the row's own views, and 8 is dividerView, which the superclass
        // holds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IncludeHgtFundHeaderTopShareBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Theme.colors under id 0 is the only registered observable.
        super(bindingComponent, root, 1
            , (View) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.dividerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 13 is the id of the status variable, 31 that of the fund item
        if (13 == variableId) {
            setStatus((Integer) variable);
        }
        else if (31 == variableId) {
            setNorthSouthFund((HgtFundItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores position. No dirty bit is set and no rebind is requested, and executeBindings
     * never reads it.
     */
    public void setStatus(@Nullable Integer Status) {
        this.position = Status;

    }
    public void setNorthSouthFund(@Nullable HgtFundItem NorthSouthFund) {
        this.northSouthVM = NorthSouthFund;
        synchronized(this) {
            // Bit 0x2 feeds the 0xa mask that refreshes the three text views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clear under the lock so a new item or theme change during binding schedules another
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String northSouthFundCode = null;
        HgtFundItem northSouthFund = this.northSouthVM;
        java.lang.String northSouthFundGetTitle = null;
        android.databinding.ObservableField<HashMap<String, Integer>> ThemeColors = null;
        HashMap<String, Integer> ThemeColorsGet = null;
        Integer ThemeColorsGetT1 = null;
        Integer ThemeColorsGetL2 = null;
        Integer ThemeColorsGetT3 = null;
        int ThemeColorT1 = 0;
        java.lang.String northSouthFundName = null;
        int ThemeColorL2 = 0;
        int ThemeColorT3 = 0;

        // 0xa is the item plus full rebind. With a null item all three texts stay null and are
        // passed on as null.
        if ((dirtyFlags & 0xaL) != 0) {

                if (northSouthFund != null) {
                    // read northSouthFund.stockCode
                    northSouthFundCode = northSouthFund.stockCode;
                    // read northSouthFund.getTitle()
                    northSouthFundGetTitle = northSouthFund.getTitle();
                    // read northSouthFund.stockName
                    northSouthFundName = northSouthFund.stockName;
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

                    // read Theme.colors
                    ThemeColors = Theme.colors;
                updateRegistration(0, ThemeColors);

                    if (ThemeColors != null) {
                        // read Theme.colors.get()
                        ThemeColorsGet = ThemeColors.get();
                    }

                    // T1 colours the title and name, T3 the code and views 5 to 7, and L2 the two
                    // separator views. A missing key gives 0.
                    if (ThemeColorsGet != null) {
                        ThemeColorsGetT1 = ThemeColorsGet.get("T1");
                        ThemeColorsGetL2 = ThemeColorsGet.get("L2");
                        ThemeColorsGetT3 = ThemeColorsGet.get("T3");
                    }

                    ThemeColorT1 = ViewDataBinding.safeUnbox(ThemeColorsGetT1);
                    ThemeColorL2 = ViewDataBinding.safeUnbox(ThemeColorsGetL2);
                    ThemeColorT3 = ViewDataBinding.safeUnbox(ThemeColorsGetT3);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, northSouthFundGetTitle);
            TextViewBindingAdapter.setText(this.mboundView2, northSouthFundName);
            TextViewBindingAdapter.setText(this.mboundView3, northSouthFundCode);
        }
        // Views 5 to 7 receive only a colour from this binding, never text.
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setTextColorRes(this.mboundView1, ThemeColorT1);
            BindingAdapters.setTextColorRes(this.mboundView2, ThemeColorT1);
            BindingAdapters.setTextColorRes(this.mboundView3, ThemeColorT3);
            this.mboundView4.setBackgroundColor(ThemeColorL2);
            BindingAdapters.setTextColorRes(this.mboundView5, ThemeColorT3);
            BindingAdapters.setTextColorRes(this.mboundView6, ThemeColorT3);
            BindingAdapters.setTextColorRes(this.mboundView7, ThemeColorT3);
            this.dividerView.setBackgroundColor(ThemeColorL2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Theme.colors
        flag 1 (0x2L): northSouthFund
        flag 3 (0x8L): null
    flag mapping end*/
}
