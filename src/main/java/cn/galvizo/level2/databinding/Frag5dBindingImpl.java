/*
 * Binds a screen of two RecyclerViews, a label and an empty-state view to a WDViewModel and to the
 * app-wide Theme.UI_SCALE. Setters and observable callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose bits are set. Bit 1 marks a scale change, 2 the model's landscape flag, 4
 * its emptyState, 8 a new view model and 16 a full refresh, so setViewModel or invalidateAll must
 * run before any model value reaches the views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.quote.vm.WDViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.pf.R;

import app.binding.BindingAdapters;
import app.binding.DataProvider;

/**
 * Watches three observables, one per slot counted in the 3 passed to super: slot 0 is
 * Theme.UI_SCALE, slot 1 the model's landscape flag and slot 2 its emptyState. The slot number is
 * the localFieldId that onFieldChange receives.
 */
public class Frag5dBindingImpl extends EmptyListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll replaces the value with 16.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public Frag5dBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of five views, with the root ConstraintLayout at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private Frag5dBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (YMRootEmptyView)bindings[4], (RecyclerView)bindings[2], (RecyclerView)bindings[1], (TextView)bindings[3]);
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.emptyView.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.firstList.setTag((Object)null);
        this.secondList.setTag((Object)null);
        this.label.setTag((Object)null);
        this.setRootTag(root);
        // Forces the first executeBindings to fill every view, since no setter has run yet.
        this.invalidateAll();
    }

    /**
     * Reached through onFieldChange when Theme.UI_SCALE notifies. fieldId 0 means the whole value
     * changed; any other id is ignored and marks nothing dirty. Returning true lets the base class
     * schedule the rebind.
     */
    private boolean onChangeUiScaleField(ObservableFloat UiScaleO, int fieldId) {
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
     * Bit 4 makes the next pass reread emptyState and pass it to emptyView.setStat.
     */
    private boolean onChangeStatField(ObservableIntX StatO, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Bit 2 makes the next pass reread the landscape flag and reset the label's visibility.
     */
    private boolean onChangeVisibleField(ObservableBoolean VisibleO, int fieldId) {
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
            // This assigns the value rather than ORing it. Every mask tested in executeBindings
            // includes 16, so this bit alone reruns every group.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type registered under that slot in executeBindings, so slot
        // numbers and casts must change together.
        switch(localFieldId) {
            case 0:
                return this.onChangeUiScaleField((ObservableFloat)object, fieldId);
            case 1:
                return this.onChangeVisibleField((ObservableBoolean)object, fieldId);
            case 2:
                return this.onChangeStatField((ObservableIntX)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 52 is the only variable id this binding accepts; any other id returns false and changes
        // nothing.
        if(52 == variableId) {
            this.setViewModel((WDViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable WDViewModel WDViewModel) {
        // The model's observables are not registered here. Bit 8 makes executeBindings run the
        // branches that call updateRegistration on them.
        this.viewModel = WDViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are taken and zeroed under the lock, so a change that lands while views
            // are being updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        WDViewModel model = this.viewModel;
        float labelTextSize = 0.0F;
        float labelHeight;
        // Mask 17 is bits 1 and 16, so the scale is reread on a scale change or a full refresh.
        // For example, a 20 px dimension at scale 1.5 gives 30 px; a null UI_SCALE leaves the
        // scale at 0, and both sizes become 0.
        if((dirtyFlags & 17L) != 0L) {
            float uiScale = 0.0F;
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            // Re-registering on each pass keeps slot 0 attached to the current UI_SCALE object.
            this.updateRegistration(0, uiScaleField);
            if(uiScaleField != null) {
                uiScale = uiScaleField.get();
            }

            labelTextSize = this.label.getResources().getDimension(R.dimen.px27) * uiScale;
            labelHeight = uiScale * this.label.getResources().getDimension(R.dimen.px45);
        } else {
            labelHeight = 0.0F;
        }

        DataProvider secondAdapter;
        int stat;
        int labelVisibility;
        DataProvider firstAdapter;
        // Mask 30 covers bits 2, 4, 8 and 16, the union of the three model-driven groups below.
        // The defaults in the else branch never reach a view, because each apply step further down
        // tests a mask inside this one.
        if((30L & dirtyFlags) != 0L) {
            long l1 = dirtyFlags & 26L;
            if(l1 != 0L) {
                ObservableBoolean hideLabel;
                // With no model, slot 1 is registered with null, which drops any listener left
                // from an earlier model, and the label stays visible.
                if(model != null) {
                    hideLabel = model.landscape;
                } else {
                    hideLabel = null;
                }

                this.updateRegistration(1, hideLabel);
                boolean hidden;
                if(hideLabel != null) {
                    hidden = hideLabel.get();
                } else {
                    hidden = false;
                }

                if(l1 != 0L) {
                    dirtyFlags |= hidden ? 64L : 32L;
                }

                // the label is GONE while the flag is set
                if(hidden) {
                    labelVisibility = 8;
                } else {
                    labelVisibility = 0;
                }
            } else {
                labelVisibility = 0;
            }

            // Adapters are reread only for a new model or a full refresh. The model's listAdapter
            // goes to secondList and detailAdapter to firstList.
            if((dirtyFlags & 24L) != 0L && model != null) {
                secondAdapter = model.listAdapter;
                firstAdapter = model.detailAdapter;
            } else {
                secondAdapter = null;
                firstAdapter = null;
            }

            if((dirtyFlags & 28L) != 0L) {
                ObservableInt statField;
                if(model != null) {
                    statField = model.emptyState;
                } else {
                    statField = null;
                }

                // Slot 2 follows the current model's emptyState; without a model, the empty view
                // gets state 0.
                this.updateRegistration(2, statField);
                if(statField != null) {
                    stat = statField.get();
                } else {
                    stat = 0;
                }
            } else {
                stat = 0;
            }
        } else {
            stat = 0;
            firstAdapter = null;
            secondAdapter = null;
            labelVisibility = 0;
        }

        // Each apply step uses the same mask as the read that produced its value. A lone scale
        // change (bit 1) therefore touches only the label's height and text size.
        if((dirtyFlags & 28L) != 0L) {
            this.emptyView.setStat(stat);
        }

        if((24L & dirtyFlags) != 0L) {
            BindingAdapters.bindRecyclerProvider(this.firstList, firstAdapter);
            BindingAdapters.bindRecyclerProvider(this.secondList, secondAdapter);
        }

        if((17L & dirtyFlags) != 0L) {
            DataBindingAdapters.setScaleHeight(this.label, labelHeight);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.label, labelTextSize);
        }

        if((dirtyFlags & 26L) != 0L) {
            this.label.setVisibility(labelVisibility);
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
