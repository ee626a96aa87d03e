/*
 * Binds a popup of three optional rows (icon plus label) under a title and divider to a
 * KcbRzrqGdrVm view model and to the shared Theme.themeMap. Setters and observable callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes those bits under a
 * lock and updates only the views whose masks match. Theme changes recolour the popup. A new view
 * model reloads the icons and labels. The three ObservableBoolean flags show or remove their rows.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.quote.vm.KcbRzrqGdrVm;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

/**
 * Views that reach the parent through the super call (container at slot 1, textView at slot 12)
 * are reached here through inherited fields; the rest are held in the private fields below.
 */
public class KcbRzrqGdrPopBinding extends KcbRzrqGdrBinding  {

    /**
     * Neither included layouts nor id-only views exist here, so mapBindings finds all 13 views
     * through the tags the layout placed on them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout layoutRoot;
    @NonNull
    private final TextView tvTitle;
    @NonNull
    private final View viewDivider;
    @NonNull
    private final LinearLayout layoutPanel1;
    @NonNull
    private final ImageView ivIcon1;
    @NonNull
    private final TextView tvLabel1;
    @NonNull
    private final LinearLayout layoutPanel2;
    @NonNull
    private final ImageView ivIcon2;
    @NonNull
    private final TextView tvLabel2;
    @NonNull
    private final LinearLayout layoutPanel3;
    @NonNull
    private final ImageView ivIcon3;

    public KcbRzrqGdrPopBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 13 slots, indices 0 to 12, which the private constructor
        // casts to the view types it expects at each index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private KcbRzrqGdrPopBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observables this binding can listen to, matching local field ids
        // 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4, (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            );
        // Each bound view's tag is cleared once it has been found, so the tag is free for other
        // use after construction.
        this.container.setTag(null);
        this.layoutRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[10];
        this.tvTitle.setTag(null);
        this.viewDivider = (android.view.View) bindings[11];
        this.viewDivider.setTag(null);
        this.layoutPanel1 = (android.widget.LinearLayout) bindings[2];
        this.layoutPanel1.setTag(null);
        this.ivIcon1 = (android.widget.ImageView) bindings[3];
        this.ivIcon1.setTag(null);
        this.tvLabel1 = (android.widget.TextView) bindings[4];
        this.tvLabel1.setTag(null);
        this.layoutPanel2 = (android.widget.LinearLayout) bindings[5];
        this.layoutPanel2.setTag(null);
        this.ivIcon2 = (android.widget.ImageView) bindings[6];
        this.ivIcon2.setTag(null);
        this.tvLabel2 = (android.widget.TextView) bindings[7];
        this.tvLabel2.setTag(null);
        this.layoutPanel3 = (android.widget.LinearLayout) bindings[8];
        this.layoutPanel3.setTag(null);
        this.ivIcon3 = (android.widget.ImageView) bindings[9];
        this.ivIcon3.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Scheduling the first bind last means every view field is assigned before executeBindings
        // can run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing 0x20 drops any partial bits; 0x20 is included in
                // every mask executeBindings tests, so this one bit forces a full pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as a pending pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 55 is taken; any other id returns false and changes nothing.
        if (55 == variableId) {
                setViewModel((cn.galvizo.level2.quote.vm.KcbRzrqGdrVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.galvizo.level2.quote.vm.KcbRzrqGdrVm ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of masks 0x30, 0x32, 0x34 and 0x38, so a new view model reloads
            // icons and labels and re-reads and re-registers all three flags.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids here match the updateRegistration calls in executeBindings: 0 for
        // the theme map and 1 to 3 for the three flags.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeVmFlag1((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmFlag2((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVmFlag3((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMap, int fieldId) {
        // Only field id 0, a change of the whole value, marks the binding dirty; returning true
        // lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFlag1(android.databinding.ObservableBoolean VmFlag1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFlag2(android.databinding.ObservableBoolean VmFlag2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFlag3(android.databinding.ObservableBoolean VmFlag3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that lands during this
            // pass sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        KcbRzrqGdrVm vm = viewModel;
        ObservableField<HashMap<String, Integer>> ThemeMap = null;
        HashMap<String, Integer> ThemeMapValue = null;
        int themeT1Color = 0;
        int themeC7Color = 0;
        int popBackgroundRes = 0;
        int themeL2Color = 0;
        String gdrLabel = null;
        String marginLabel = null;
        String starLabel = null;
        Drawable vmStarIcon = null;
        Drawable vmMarginIcon = null;
        Drawable vmGdrIcon = null;
        ObservableBoolean vmFlag1 = null;
        ObservableBoolean vmFlag2 = null;
        ObservableBoolean vmFlag3 = null;
        boolean vmFlag1Get = false;
        boolean vmFlag2Get = false;
        boolean vmFlag3Get = false;

        // Mask 0x21 is the theme bit 0x1 plus the full-pass bit 0x20.
        if ((dirtyFlags & 0x21L) != 0) {
            Integer themeT1 = null;
            Integer themeC7 = null;
            Integer popBackground = null;
            Integer themeL2 = null;
            ThemeMap = Theme.themeMap;
            // Registering under id 0 keeps this binding listening to the shared theme map, so
            // replacing its value reaches onChangeThemeMap.
            updateRegistration(0, ThemeMap);
            if (ThemeMap != null) {
                ThemeMapValue = ThemeMap.get();
            }
            if (ThemeMapValue != null) {
                themeT1 = ThemeMapValue.get("T1");
                themeC7 = ThemeMapValue.get("C7");
                popBackground = ThemeMapValue.get("kcbrzrqgdrpop_bg");
                themeL2 = ThemeMapValue.get("L2");
            }
            // safeUnbox turns a missing key into 0; a map without "C7", for example, leaves
            // textView with colour 0.
            themeT1Color = ViewDataBinding.safeUnbox(themeT1);
            themeC7Color = ViewDataBinding.safeUnbox(themeC7);
            popBackgroundRes = ViewDataBinding.safeUnbox(popBackground);
            themeL2Color = ViewDataBinding.safeUnbox(themeL2);
        }
        // Mask 0x3e covers bits 0x2 through 0x20, so any flag, view-model or full-pass change
        // enters; a theme-only change (0x1) skips the whole block.
        if ((dirtyFlags & 0x3eL) != 0) {
            // With no view model, the icons and labels stay null and the views are cleared when
            // they are applied below.
            if ((dirtyFlags & 0x30L) != 0 && vm != null) {
                vmStarIcon = vm.starIcon;
                vmMarginIcon = vm.marginIcon;
                gdrLabel = "\u6caa\u4f26\u901aGDR\u6807\u7684\u80a1\u7968";
                marginLabel = "\u878d\u8d44\u878d\u5238\u6807\u7684\u80a1\u7968";
                starLabel = "\u79d1\u521b\u677f\u6807\u7684\u80a1\u7968";
                vmGdrIcon = vm.gdrIcon;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (vm != null) {
                    vmFlag1 = vm.starSelected;
                }
                // When vmFlag1 is null, as with no view model, the registration under id 1 is
                // given null, and the base class drops any earlier listener for that id.
                updateRegistration(1, vmFlag1);
                if (vmFlag1 != null) {
                    vmFlag1Get = vmFlag1.get();
                }
                // The chosen branch is recorded in the local copy of the flags only: 0x80 when the
                // flag is true, 0x40 when it is false.
                dirtyFlags |= vmFlag1Get ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (vm != null) {
                    vmFlag2 = vm.marginSelected;
                }
                updateRegistration(2, vmFlag2);
                if (vmFlag2 != null) {
                    vmFlag2Get = vmFlag2.get();
                }
                dirtyFlags |= vmFlag2Get ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (vm != null) {
                    vmFlag3 = vm.gdrSelected;
                }
                updateRegistration(3, vmFlag3);
                if (vmFlag3 != null) {
                    vmFlag3Get = vmFlag3.get();
                }
                dirtyFlags |= vmFlag3Get ? 0x800L : 0x400L;
            }
        }

        // A true flag shows the row and a false one removes it from layout; for example,
        // starSelected true and marginSelected false shows layoutPanel1 and collapses
        // layoutPanel2, and a null view model collapses all three.
        if ((dirtyFlags & 0x32L) != 0) {
            this.layoutPanel1.setVisibility(((vmFlag1Get) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.layoutPanel2.setVisibility(((vmFlag2Get) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.layoutPanel3.setVisibility(((vmFlag3Get) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Theme colours are applied only on theme or full passes; T1 is shared by the title
            // and the first two labels, while textView takes C7.
            BindingAdapters.setBackgroundRes(this.container, popBackgroundRes);
            this.tvTitle.setTextColor(themeT1Color);
            this.viewDivider.setBackgroundColor(themeL2Color);
            this.tvLabel1.setTextColor(themeT1Color);
            this.tvLabel2.setTextColor(themeT1Color);
            this.textView.setTextColor(themeC7Color);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Texts and icons change only when the view model changes or on a full pass, so a
            // theme switch leaves them as they are.
            TextViewBindingAdapter.setText(this.tvTitle, gdrLabel);
            ImageViewBindingAdapter.setImageDrawable(this.ivIcon1, vmStarIcon);
            TextViewBindingAdapter.setText(this.tvLabel1, starLabel);
            ImageViewBindingAdapter.setImageDrawable(this.ivIcon2, vmMarginIcon);
            TextViewBindingAdapter.setText(this.tvLabel2, marginLabel);
            ImageViewBindingAdapter.setImageDrawable(this.ivIcon3, vmGdrIcon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
