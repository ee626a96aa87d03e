/*
 * Binds one label: its text comes from HGTFundFlowGoodsViewModel.formatListTitle applied to the
 * count observable, and its color comes from the T3 entry of Theme.colorMap. Observable slot 0
 * watches the color map, which sets bit 0x1. Slot 1 watches the count, which sets 0x2. A full
 * refresh sets 0x4. setCount swaps the watched count, marks 0x2 and requests a rebind.
 * executeBindings then recomputes the text and color only for the bits that are set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.north_south_fund.HGTFundFlowGoodsViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class HgtCalendarBinding extends CountBadgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Both ids map to slots without bound expressions; bindings slot 1 is the label, which is
        // bound through its tag.
        sViewsWithIds.put(R.id.layout_calendar, 2);
        sViewsWithIds.put(R.id.iv_calendar, 3);
    }

    @NonNull
    private final FrameLayout rootLayout;
    /**
     * All bits start set, but the constructor's invalidateAll narrows this to the full-refresh bit
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    public HgtCalendarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the bindings array size, slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HgtCalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the observable slots used by onFieldChange: 0 for colorMap and 1 for the
        // count.
        super(bindingComponent, root, 2
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        super.requestRebind();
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
        // The slot numbers match the updateRegistration calls in executeBindings and setCount; any
        // other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeIndex((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> colorMap, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIndex(ObservableInt index, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 37 is routed to setCount. Any other id returns false so the caller knows it
        // was not handled.
        if (37 == variableId) {
            setCount((ObservableInt) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCount(@Nullable ObservableInt Count) {
        // Re-registering slot 1 moves the listener from the previously held observable to this
        // one; a null argument just drops the old one.
        updateRegistration(1, Count);
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Announces the change under the same id 37 that setVariable accepts.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorMapRefT3AndroidDatabindingViewDataBindingSafeUnboxColorMapT3 = 0;
        String cnEmoneyLevel2NorthSouthFundHGTFundFlowGoodsViewModelFormatListTitleIndexGet = null;
        // Read once into a local so the text computation below uses one consistent reference.
        ObservableInt index = this.mCount;

        // 0x5 is the color-map bit 0x1 combined with the full-refresh bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
                // read Theme.colorMap.get()
                ObservableField<HashMap<String, Integer>> colorMapField = Theme.colorMap;
                updateRegistration(0, colorMapField);
                HashMap<String, Integer> colorMap = null;
                if (colorMapField != null) {
                    colorMap = colorMapField.get();
                }

                // read colorMap.get("T3")
                colorMapRefT3AndroidDatabindingViewDataBindingSafeUnboxColorMapT3 = ViewDataBinding.safeUnbox(colorMap != null ? colorMap.get("T3") : null);
            }
            // 0x6 is the count bit 0x2 combined with 0x4. A null count is formatted as if its
            // value were 0.
            if ((dirtyFlags & 0x6L) != 0) {
                    // read HGTFundFlowGoodsViewModel.formatListTitle(index.get())
                    cnEmoneyLevel2NorthSouthFundHGTFundFlowGoodsViewModelFormatListTitleIndexGet = HGTFundFlowGoodsViewModel.formatListTitle((index != null) ? index.get() : 0);
            }
        if ((dirtyFlags & 0x6L) != 0) {
                TextViewBindingAdapter.setText(this.label, cnEmoneyLevel2NorthSouthFundHGTFundFlowGoodsViewModelFormatListTitleIndexGet);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // The T3 value goes to setTextColorRes, the resource-based setter, not to
                // setTextColor.
                BindingAdapters.setTextColorRes(this.label, colorMapRefT3AndroidDatabindingViewDataBindingSafeUnboxColorMapT3);
        }
    }
}
