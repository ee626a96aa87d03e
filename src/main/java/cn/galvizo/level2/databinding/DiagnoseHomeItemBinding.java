/*
 * Binds one diagnosis list row: a code and a name text, a check box whose checked state and label
 * come from the item's observable fields, and row colors taken from the shared theme map. Setters
 * and observable-change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits and rewrites just the views that depend on
 * them. The row click goes through ClickPositionListener back to onItemClick and on to the
 * DataProvider, while the check box uses the item's own listener. Three observables are
 * registered: the theme map, the add text and the added flag.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zhengu.vm.DiagnoseHomeViewModel;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class DiagnoseHomeItemBinding extends DiagnosestockItemBinding implements ClickPositionListener.ItemClickCallback {

@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
/**
 * Index 4 is the only view found by id rather than by a binding tag; the private constructor
 * passes bindings[4] to the superclass as its LinearLayout.
 */
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
    sViewsWithIds.put(R.id.linadd, 4);
}
/**
 * Root view, bindings[0]; it receives the theme background and the row click listener.
 */
@NonNull
private final LinearLayout linearLayout;
    /**
     * Created once with callback id 1; it calls onItemClick on this binding, which ignores the id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    /* flag mapping
        flag 0 (0x1L): Theme.themeMap
        flag 1 (0x2L): viewModel.addText
        flag 2 (0x4L): viewModel.added
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): index
        flag 5 (0x20L): listener
        flag 6 (0x40L): full rebind
        flag 7 (0x80L): !viewModel.added (checked state)
        flag 8 (0x100L): viewModel.added (checked state)
        flag 9 (0x200L): !viewModel.added (text color)
        flag 10 (0x400L): viewModel.added (text color)
    flag mapping end*/
    private long mDirtyFlags = -1L;
    /**
     * Maps the 5 views of the inflated layout into an array and hands it to the private
     * constructor.
     */
    public DiagnoseHomeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View viewRoot) {
        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Local field 2, the added flag. ObservableBoolean reports set() with field id 0, which marks
     * bit 0x4 so the checked state and text colors are recomputed; any other id is ignored.
     */
    private boolean onChangeSelected(ObservableBoolean Selected_, int idx) {
        if (idx == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1, the add text; bit 0x2 only drives the check-box label.
     */
    private boolean onChangeTitle(ObservableField<String> Title_, int idx) {
        if (idx == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 0, Theme.themeMap; bit 0x1 covers the check-box text color and the row
     * background, and through the 0x4d mask also the title and subtitle colors.
     */
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors_, int idx) {
        if (idx == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs; 0x40 alone is enough because every view-writing mask in
        // executeBindings includes 0x40.
        synchronized(this) {
                mDirtyFlags = 0x40l;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateRegistration in executeBindings, so these
        // cases must stay in step with those calls.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable)  {
        // The id selects the setter; unknown ids return false so the caller can tell the variable
        // is not part of this layout.
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((DiagnoseHomeViewModel.GoodsItem) variable);
        }
        else if (33 == variableId) {
            setIndex((Integer) variable);
        }
        else if (34 == variableId) {
            setListener((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item in the superclass field diagnoseItem and marks bit 0x8; the views change
     * later in executeBindings, not here.
     */
    public void setViewModel(@Nullable DiagnoseHomeViewModel.GoodsItem ViewModel) {
        this.diagnoseItem = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
        @Override
        public final void onItemClick(int position0, android.view.View callbackArg_0) {
            DiagnoseHomeViewModel.GoodsItem diagnoseItem = this.diagnoseItem;
            int index = position;
            DataProvider state = this.state;

            boolean hasListener = false;

            hasListener = (state != null);
            if (hasListener) {


                state.onEvent(callbackArg_0, diagnoseItem, index);
            }
        }
    /**
     * Bit 0x10 is in no mask of executeBindings, so the index changes no view and is only reported
     * by onItemClick.
     */
    public void setIndex(int Index) {
        this.position = Index;
        synchronized(this) {
            mDirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is likewise in no mask; the listener is read only when a click arrives.
     */
    public void setListener(@Nullable DataProvider Listener) {
        this.state = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x20l;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the bits under the lock, so a change arriving while views are written
        // sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

            DiagnoseHomeViewModel.GoodsItem diagnoseItem = this.diagnoseItem;
            int bindingVal_c_brC = 0;
            int bindingVal_brC = 0;
            int bindingVal_bg = 0;
            boolean bindingVal_isSelected = false;
            boolean bindingVal_checked = false;
            String bindingVal_code = null;
            String bindingVal_name = null;
            String bindingVal_addText = null;
            java.util.HashMap<String, Integer> mapThemeColors = null;
            android.view.View.OnClickListener bindingVal_clickListener = null;
            ObservableField<HashMap<String, Integer>> bindingVal_ThemeColors = null;
            Integer bindingVal_c = null;
            Integer bindingVal_bgColor = null;
            Integer bindingVal_selectedColor = null;
            ObservableBoolean bindingVal_Selected = null;
            ObservableField<String> bindingVal_AddText = null;
        // Theme change (0x1) or full rebind (0x40). A missing map or key leaves the Integer null,
        // and safeUnbox turns it into 0.
        if ((dirtyFlags & 0x41l) != 0) {

            bindingVal_ThemeColors = Theme.themeMap;
            updateRegistration(0, bindingVal_ThemeColors);

            if (bindingVal_ThemeColors != null) {
                mapThemeColors = bindingVal_ThemeColors.get();
            }

            if (mapThemeColors != null) {
                bindingVal_c = mapThemeColors
                .get("T1");

                bindingVal_bgColor = mapThemeColors
                .get("B16");
            }

            bindingVal_brC = ViewDataBinding.safeUnbox(bindingVal_c);
            bindingVal_bg = ViewDataBinding.safeUnbox(bindingVal_bgColor);
        }
        if ((dirtyFlags & 0x4fl) != 0) {

            // 0x4a is add text, new item or full rebind; re-registering slot 1 moves the observer
            // to the current item's addText field.
            if ((dirtyFlags & 0x4al) != 0) {

                if (diagnoseItem != null) {
                    bindingVal_AddText = diagnoseItem.addText;
                }
                updateRegistration(1, bindingVal_AddText);

                if (bindingVal_AddText != null) {
                    bindingVal_addText = bindingVal_AddText.get();
                }
            }
            // Plain item fields are read only when the item itself changes (0x48); they are not
            // observed.
            if ((dirtyFlags & 0x48l) != 0) {

                if (diagnoseItem != null) {
                    bindingVal_code = diagnoseItem.code;
                    bindingVal_clickListener = diagnoseItem.clickListener;
                    bindingVal_name = diagnoseItem.name;
                }

            }
            // 0x4d includes the theme bit, so a theme change re-reads the added flag. Example:
            // theme change only, added false: 0x4c fails, so no checked bit is set, but 0x4d adds
            // 0x200, which later selects the "T1" color.
            if ((dirtyFlags & 0x4dl) != 0) {

                if (diagnoseItem != null) {
                    bindingVal_Selected = diagnoseItem.added;
                }
                updateRegistration(2, bindingVal_Selected);

                if (bindingVal_Selected != null) {
                    bindingVal_isSelected = bindingVal_Selected.get();
                }
                if ((dirtyFlags & 0x4cl) != 0) {

                    // These derived bits record which branch of the added value was taken;
                    // 0x200/0x400 feed the color lookup below.
                    dirtyFlags |= bindingVal_isSelected ? 0x100l : 0x80l;
                }
                if ((dirtyFlags & 0x4dl) != 0) {

                    dirtyFlags |= bindingVal_isSelected ? 0x400l : 0x200l;
                }
                if ((dirtyFlags & 0x4cl) != 0) {
                bindingVal_checked = bindingVal_isSelected;
                }
            }
        }
        // colors for the selected / unselected state of the text views
        if ((dirtyFlags & 0x600l) != 0) {

            // Entered whenever the 0x4d block ran, since it always adds 0x200 or 0x400; only the
            // color for the current branch is fetched.
            bindingVal_ThemeColors = Theme.themeMap;
            updateRegistration(0, bindingVal_ThemeColors);

            if (bindingVal_ThemeColors != null) {
                mapThemeColors = bindingVal_ThemeColors.get();
            }
            if ((dirtyFlags & 0x200l) != 0 && mapThemeColors != null) {
                bindingVal_c = mapThemeColors
                .get("T1");
            }
            if ((dirtyFlags & 0x400l) != 0 && mapThemeColors != null) {
                bindingVal_selectedColor = mapThemeColors
                .get("C7");
            }
        }
        if ((dirtyFlags & 0x4dl) != 0) {
            // With added true and no "C7" entry, the selected color is null and safeUnbox yields
            // 0.
            bindingVal_c_brC = ViewDataBinding.safeUnbox(bindingVal_isSelected ? bindingVal_selectedColor : bindingVal_c);
        }
        if ((dirtyFlags & 0x4cl) != 0) {

            // The library adapter skips setChecked when the state already matches.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, bindingVal_checked);
        }
        if ((dirtyFlags & 0x48l) != 0) {

            // The item's own listener goes on the check box; the row click is set separately
            // through mCallback.
            this.checkBox.setOnClickListener(bindingVal_clickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, bindingVal_code);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, bindingVal_name);
        }
        if ((dirtyFlags & 0x4al) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, bindingVal_addText);
        }
        if ((dirtyFlags & 0x41l) != 0) {

            this.checkBox.setTextColor(bindingVal_brC);
            this.linearLayout.setBackgroundColor(bindingVal_bg);
        }
        if ((dirtyFlags & 0x40l) != 0) {

            // The row listener never changes, so it is set only on a full rebind.
            this.linearLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x4dl) != 0) {

            // Both text views share the single color computed from the added branch.
            BindingAdapters.setTextColorRes(this.titleView, bindingVal_c_brC);
            BindingAdapters.setTextColorRes(this.subtitleView, bindingVal_c_brC);
        }
    }
@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit left in mDirtyFlags means executeBindings still has work to do.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
}

    private DiagnoseHomeItemBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observable slots, 0 to 2, used by updateRegistration; the superclass
        // takes the check box, the id-mapped linear layout and the two text views.
        super(bindingComponent, root, 3
            , (CheckBox) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // The binding tags were only needed by mapBindings to find these views, so they are
        // cleared afterwards.
        this.checkBox.setTag(null);
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        mCallback = new ClickPositionListener(this, 1);
        // Replaces the initial -1 flags with the full-rebind bit, so the first executeBindings
        // writes every view.
        invalidateAll();
    }
}
