/*
 * Binds the five-star tag filter layout to its FiveStarTagFilter view model and to the shared
 * Theme.colorMap, using the Android data binding library. A colour map change or a call to setVm
 * records a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those
 * bits and updates only the view groups whose mask matches. Bit 1 marks a colour change, bit 2 a
 * new view model and bit 4 a full invalidate, so both masks (5 and 6) include bit 4.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.analysisresearchfivestars.vm.FiveStarTagFilter;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class FiveStarsFilterBinding extends AnalysisResearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Holds the pending-change bits that executeBindings reads and clears, and every access is
     * synchronized on this. The starting value is replaced by invalidateAll at the end of the
     * constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final LinearLayout mBgLayout;
    @NonNull
    private final LinearLayout mConfirmLayout;

    public FiveStarsFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes
                , sViewsWithIds));
    }

    /**
     * Reached through local field 0, which is Theme.colorMap. Only fieldId 0, a change of the
     * observable's whole value, sets bit 1 and reports the change as handled.
     */
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> themeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 is in both masks of executeBindings, so the next pass re-applies the colours
            // and the adapter.
            mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeThemeMap((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean flag = false;
        // Only variable id 52 is accepted. Any other id leaves the state untouched and returns
        // false.
        if ( 52 == variableId) {
            this.setVm((FiveStarTagFilter)variable);
            flag = true;
        }

        return flag;
    }

    public void setVm(@Nullable FiveStarTagFilter stars) {
        this.stars = stars;
        synchronized(this) {
            mDirtyFlags |= 2;
        }

        // Bit 2 selects only the adapter block. With dirtyFlags 2, 2 & 5 is 0, so the colours are
        // skipped, while 2 & 6 is 2, so the recycler provider is rebound.
        this.notifyPropertyChanged( 52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        DataProvider tagAdapter = null;
        int t1 = 0;
        int foreground_0 = 0;
        int b1 = 0;
        int t5 = 0;
        Integer t1Value = null;
        Integer foregroundValue_0 = null;
        Integer b1Value = null;
        Integer t5Value = null;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A change that arrives during this
            // pass then sets fresh bits for another pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FiveStarTagFilter stars = this.stars;

        long dirtyFlags_5 = dirtyFlags & 5L;
        if (dirtyFlags_5 != 0) {

            ObservableField<HashMap<String, Integer>> themeMap = Theme.colorMap;
            // Registering under local field id 0 sends later colour map changes to onFieldChange
            // case 0.
            updateRegistration(0, themeMap);
            HashMap<String, Integer> map = null;
            if (null != themeMap) {
                map = themeMap.get();
            }

            if (map != null) {
                t1Value = map.get("T1");
                foregroundValue_0 = map.get("fivestarfilterconfirm_bg");
                b1Value = map.get("B1");
                t5Value = map.get("T5");
            }

            // safeUnbox turns a missing key, or a null map, into 0, and that 0 is applied as is.
            t1 = safeUnbox(t1Value);
            foreground_0 = safeUnbox(foregroundValue_0);
            b1 = safeUnbox(b1Value);
            t5 = safeUnbox(t5Value);
        }

        long dirtyFlags_6 = dirtyFlags & 6L;
        if (dirtyFlags_6 != 0) {
            if (null != stars) {
                tagAdapter = stars.tagAdapter;
            }
        }

        if ((dirtyFlags & 5L) != 0) {
            this.mBgLayout.setBackgroundColor(b1);
            BindingAdapters.setBackgroundRes(this.mConfirmLayout, foreground_0);
            this.firstText.setTextColor(t5);
            this.secondText.setTextColor(t5);
            // thirdText takes T1, while firstText and secondText take T5.
            this.thirdText.setTextColor(t1);
        }
        if ((dirtyFlags & 6L) != 0) {
            BindingAdapters.bindRecyclerProvider(this.recyclerView, tagAdapter);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    private FiveStarsFilterBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // bindings holds the 7 views found by mapBindings. Indices 3, 4, 6 and 2 become the
        // superclass's recyclerView, firstText, secondText and thirdText, and 1 is the number of
        // observed local fields.
        super(bindingComponent, root0, 1, (RecyclerView) bindings[3], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[2]);

        this.mRootLayout = (ConstraintLayout) bindings[0];
        // The tags were needed only by mapBindings to find these views, so they are cleared once
        // the views are held in fields.
        this.mRootLayout.setTag((Object)null);
        this.mBgLayout = (LinearLayout) bindings[1];
        this.mBgLayout.setTag((Object)null);
        this.mConfirmLayout = (LinearLayout) bindings[5];
        this.mConfirmLayout.setTag((Object)null);
        this.recyclerView.setTag((Object)null);
        this.firstText.setTag((Object)null);
        this.secondText.setTag((Object)null);
        this.thirdText.setTag((Object)null);
        setRootTag(root0);
        // Starting with bit 4 set makes the first executeBindings fill every view.
        this.invalidateAll();
    }
}
