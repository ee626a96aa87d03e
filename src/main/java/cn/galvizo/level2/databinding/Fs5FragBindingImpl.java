/*
 * Binds one chart view to two view models: trend-line data and a goods id, both read from
 * observable fields, plus a page configuration object passed to the chart as its cross data
 * provider. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits, re-reads only the sources whose masks they hit, and
 * re-registers listeners on the current observables. It then pushes the values into the chart. The
 * flag map at the end of the class names each bit.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import nano.TrendLineResponse;

public class Fs5FragBindingImpl extends FS5Binding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with the
     * single full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public Fs5FragBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a one-slot array from the root view, and slot 0 is the chart view
        // handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private Fs5FragBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots this binding registers: local field id 0 (goods id)
        // and 1 (trend line), as used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (cn.galvizo.level2.quote.view.FS5View) bindings[0]
            );
        this.chartView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is inside all three masks in executeBindings (0x16, 0x19 and 0x18), so the
                // next pass re-reads and re-applies every value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the same lock that setters and change callbacks use when they
            // OR bits in.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An id not listed here returns false, telling the caller this binding does not hold that
        // variable.
        if (55 == variableId) {
            setFs5Vm((cn.galvizo.level2.quote.vm.Fs5Vm) variable);
        }
        else if (56 == variableId) {
            setQuoteViewModel((cn.galvizo.level2.quote.vm.QuoteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFs5Vm(@Nullable cn.galvizo.level2.quote.vm.Fs5Vm Fs5Vm) {
        this.fs5ViewModel = Fs5Vm;
        synchronized(this) {
            // Bit 0x4 is only inside mask 0x16, so a new Fs5Vm re-reads the trend line and calls
            // chartView.setData, nothing else.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    public void setQuoteViewModel(@Nullable cn.galvizo.level2.quote.vm.QuoteViewModel QuoteViewModel) {
        this.quoteViewModel = QuoteViewModel;
        synchronized(this) {
            // Bit 0x8 falls in masks 0x19 and 0x18, so a new QuoteViewModel refreshes both the
            // goods id and the page configuration.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGoodsId((ObservableInt) object, fieldId);
            case 1 :
                return onChangeTrendLine((ObservableField<TrendLineResponse.TrendLine_Response>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoodsId(ObservableInt GoodsId, int fieldId) {
        // Only field id 0, which an observable sends when its whole value is set, marks the
        // binding dirty; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrendLine(ObservableField<TrendLineResponse.TrendLine_Response> TrendLine, int fieldId) {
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
            // Copying and clearing under one lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.quote.vm.Fs5Vm fs5ViewModel = this.fs5ViewModel;
        nano.TrendLineResponse.TrendLine_Response fs5ViewModelTrendLineGet = null;
        cn.galvizo.level2.quote.field.TrendDataStore quoteViewModelPageConfig = null;
        int fs5ViewModelGoodsIdGet = 0;
        android.databinding.ObservableInt fs5ViewModelGoodsId = null;
        android.databinding.ObservableField<nano.TrendLineResponse.TrendLine_Response> fs5ViewModelTrendLine = null;
        cn.galvizo.level2.quote.vm.QuoteViewModel quoteViewModel = this.quoteViewModel;

        // 0x16 = 0x10 | 0x4 | 0x2: a full refresh, a new Fs5Vm, or a new trend-line value.
        if ((dirtyFlags & 0x16L) != 0) {

                if (fs5ViewModel != null) {
                    // read fs5ViewModel.trendLine
                    fs5ViewModelTrendLine = fs5ViewModel.trendLine;
                }

                // Re-registering moves the listener to the current observable, or drops it when
                // the view model or its field is null.
                updateRegistration(1, fs5ViewModelTrendLine);

                if (fs5ViewModelTrendLine != null) {
                    // read fs5ViewModel.trendLine.get()
                    fs5ViewModelTrendLineGet = fs5ViewModelTrendLine.get();
                }
        }
        // 0x19 = 0x10 | 0x8 | 0x1. For example, a goods id set() leaves dirtyFlags at 0x1, which
        // hits this mask but not 0x16 or 0x18, so only setGoodsId runs.
        if ((dirtyFlags & 0x19L) != 0) {

                if (quoteViewModel != null) {
                    // read quoteViewModel.goodsId
                    fs5ViewModelGoodsId = quoteViewModel.goodsId;
                }

                updateRegistration(0, fs5ViewModelGoodsId);

                if (fs5ViewModelGoodsId != null) {
                    // read quoteViewModel.goodsId.get()
                    fs5ViewModelGoodsIdGet = fs5ViewModelGoodsId.get();
                }
            // 0x18 is a subset of 0x19. The page configuration is a plain field, so it is re-read
            // only on a full refresh or a new QuoteViewModel.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (quoteViewModel != null) {
                        // read quoteViewModel.crossDataProvider
                        quoteViewModelPageConfig = quoteViewModel.pageConfig;
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null QuoteViewModel passes null here; in the same way a missing trend line reaches
            // setData as null and a missing goods id falls back to 0.
            this.chartView.setCrossDataProvider(quoteViewModelPageConfig);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.chartView.setData(fs5ViewModelTrendLineGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.chartView.setGoodsId(fs5ViewModelGoodsIdGet);
        }
    }


     //flag mapping
        //flag 0 (0x1L): quoteViewModel.goodsId
        //flag 1 (0x2L): fs5ViewModel.trendLine
        //flag 2 (0x4L): fs5ViewModel
        //flag 3 (0x8L): quoteViewModel
        //flag 4 (0x10L): null
    // end
}
