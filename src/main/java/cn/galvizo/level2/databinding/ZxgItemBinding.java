/*
 * Binds a watchlist group-edit row: a RecyclerView fed by the GroupEditItemConfig's adapterConfig,
 * plus background colors, text colors, text sizes and a divider height taken from Theme.colorMap
 * and Theme.UI_SCALE. Setters and observable callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits under the lock and touches only the matching
 * views. Bit 1 marks a color-map change, 2 a scale change, 4 a new config and 8 a full refresh.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zxg.vm.GroupEditItemConfig;
import cn.galvizo.pf.R;

import app.binding.BindingAdapters;
import app.binding.DataProvider;

import java.util.HashMap;

/**
 * Watches two observables, matching the 2 passed to super: slot 0 is Theme.colorMap and slot 1 is
 * Theme.UI_SCALE.
 */
public class ZxgItemBinding extends WatchlistBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the value with 8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ZxgItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns eight views, with the root ConstraintLayout at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ZxgItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (RecyclerView)bindings[3], (View)bindings[2], (View)bindings[5], (TextView)bindings[6], (TextView)bindings[7], (TextView)bindings[1], (View)bindings[4]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.recycler.setTag((Object)null);
        this.emptyView.setTag((Object)null);
        this.divider.setTag((Object)null);
        this.label1.setTag((Object)null);
        this.label2.setTag((Object)null);
        this.label3.setTag((Object)null);
        this.divider2.setTag((Object)null);
        this.setRootTag(root);
        // Forces the first pass to fill every view, since no config has been set yet.
        this.invalidateAll();
    }

    /**
     * Bit 1 reruns the color group; any fieldId other than 0 is ignored and returns false.
     */
    private boolean onChangeColorMapField(ObservableField<HashMap<String, Integer>> ColorMapo, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Bit 2 reruns the size group, which rescales the three labels and the divider.
     */
    private boolean onChangeUiScaleField(ObservableFloat UiScaleO, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns the value rather than ORing it. Masks 9, 10 and 12 all include 8, so
            // this bit alone refreshes every group.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeColorMapField((ObservableField)object, fieldId);
            case 1:
                return this.onChangeUiScaleField((ObservableFloat)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 52 is the only accepted id; other ids return false and leave state alone.
        if(52 == variableId) {
            this.setViewModel((GroupEditItemConfig)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GroupEditItemConfig WatchlistGroupEditItem) {
        // Bit 4 reruns only the adapter binding (mask 12), since the colors and sizes do not
        // depend on the config.
        this.viewModel = WatchlistGroupEditItem;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change that lands during the
            // pass sets fresh bits and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        GroupEditItemConfig itemConfig = this.viewModel;
        // Mask 9 means colors are reread on a color-map change or a full refresh.
        long l1 = dirtyFlags & 9L;
        // colorT3 gets its 0 default here, while the other colors get theirs in the else branch.
        // These defaults never reach a view, because the apply step tests the same mask.
        int colorT3 = 0;
        int colorB1;
        int colorT1;
        int colorC7;
        int colorL2;
        if(l1 != 0L) {
            ObservableField<HashMap<String, Integer>> colorMapField = Theme.colorMap;
            this.updateRegistration(0, colorMapField);
            HashMap<String, Integer> map;
            if(colorMapField != null) {
                map = colorMapField.get();
            } else {
                map = null;
            }

            Integer b1Value;
            Integer t1Value;
            Integer c7Value;
            Integer l2Value;
            Integer t3Value;
            if(map != null) {
                b1Value = map.get("B1");
                t1Value = map.get("T1");
                c7Value = map.get("C7");
                l2Value = map.get("L2");
                t3Value = map.get("T3");
            } else {
                t3Value = null;
                b1Value = null;
                t1Value = null;
                c7Value = null;
                l2Value = null;
            }

            colorB1 = ViewDataBinding.safeUnbox(b1Value);
            colorT1 = ViewDataBinding.safeUnbox(t1Value);
            colorC7 = ViewDataBinding.safeUnbox(c7Value);
            colorL2 = ViewDataBinding.safeUnbox(l2Value);
            // safeUnbox maps a missing key or a null map to 0. For example, a map without "C7"
            // gives label2 the color 0.
            colorT3 = ViewDataBinding.safeUnbox(t3Value);
        } else {
            colorB1 = 0;
            colorT1 = 0;
            colorC7 = 0;
            colorL2 = 0;
        }

        long l2 = dirtyFlags & 10L;
        float uiScale = 0.0F;
        float dividerHeight;
        float label3TextSize;
        float label1TextSize;
        float label2TextSize;
        // Mask 10 means sizes follow a scale change or a full refresh. label1 and label2 use S9,
        // label3 uses S10 and the divider height uses px90, each multiplied by the scale; a null
        // UI_SCALE leaves the scale at 0, so all four become 0.
        if(l2 != 0L) {
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            this.updateRegistration(1, uiScaleField);
            if(uiScaleField != null) {
                uiScale = uiScaleField.get();
            }

            label2TextSize = this.label2.getResources().getDimension(R.dimen.S9) * uiScale;
            dividerHeight = this.divider.getResources().getDimension(R.dimen.px90) * uiScale;
            label1TextSize = this.label1.getResources().getDimension(R.dimen.S9) * uiScale;
            label3TextSize = uiScale * this.label3.getResources().getDimension(R.dimen.S10);
        } else {
            label1TextSize = 0.0F;
            dividerHeight = 0.0F;
            label2TextSize = 0.0F;
            label3TextSize = 0.0F;
        }

        long l3 = dirtyFlags & 12L;
        // The adapter is null without a config or in a pass lacking bits 4 and 8. In the second
        // case it is never applied, because the bind step tests the same mask.
        DataProvider adapter = l3 != 0L && itemConfig != null ? itemConfig.adapterConfig : null;
        if(l1 != 0L) {
            // emptyView, divider and divider2 share L2. The label colors are set directly on the
            // TextViews rather than through BindingAdapters.
            this.rootLayout.setBackgroundColor(colorB1);
            this.emptyView.setBackgroundColor(colorL2);
            this.divider.setBackgroundColor(colorL2);
            this.label1.setTextColor(colorT3);
            this.label2.setTextColor(colorC7);
            this.label3.setTextColor(colorT1);
            this.divider2.setBackgroundColor(colorL2);
        }

        if(l3 != 0L) {
            BindingAdapters.bindRecyclerProvider(this.recycler, adapter);
        }

        if(l2 != 0L) {
            // The divider is the only view whose height is scaled here; the label values are pixel
            // text sizes.
            DataBindingAdapters.setScaleHeight(this.divider, dividerHeight);
            DataBindingAdapters.setTextSizePx(this.label1, label1TextSize);
            DataBindingAdapters.setTextSizePx(this.label2, label2TextSize);
            DataBindingAdapters.setTextSizePx(this.label3, label3TextSize);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a change that executeBindings has not yet consumed.
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

}
