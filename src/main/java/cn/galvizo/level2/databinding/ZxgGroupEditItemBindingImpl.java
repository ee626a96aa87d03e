/*
 * Binds one editable group row from the group wrap, the stock count in ZxgGroupStore, the Theme
 * scale and the Theme colors, and it passes taps on the row to the handler. Setters and the two
 * observable callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits and runs only the blocks whose masks (36, 34, 33, 32) they hit. Theme.t
 * and Theme.UI_SCALE are registered inside executeBindings, so their change callbacks can arrive
 * only after the first pass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.level2.zxg.pojo.Group;
import cn.galvizo.level2.zxg.pojo.GroupWrap;
import cn.galvizo.pf.R;

import app.binding.DataProvider;

import java.util.HashMap;
import java.util.List;

/**
 * Binds one group row: its name, stock count and check state. Dirty bits: 1 color map, 2 UI scale,
 * 4 group wrap, 8 check index, 16 listener. k() has no block for bits 8 or 16, because position
 * and handler are read only when the row is tapped.
 */
public class ZxgGroupEditItemBindingImpl extends ZxgGroupEditItemBinding implements ClickPositionListener.ItemClickCallback {

    // one bit per observable or variable; 0x20 requests a full rebind
    private long mDirtyFlags;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final CheckBox checkBox;
    @Nullable
    private final View.OnClickListener clickListener;

    public ZxgGroupEditItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views into the array that the private constructor reads: index
        // 0 is the root layout, 1 and 2 are the text views and 3 is the checkbox.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ZxgGroupEditItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 must match the observable slots in E (0 color map, 1 UI scale).
        super(bindingComponent, root, 2, (TextView)bindings[2], (TextView)bindings[1]);
        // All bits are set first, but invalidateAll below then replaces them with 32.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.checkBox = (CheckBox)bindings[3];
        this.checkBox.setTag(null);
        this.nameText.setTag(null);
        this.codeText.setTag(null);
        // Links the root view to this binding, so the binding can be looked up from the view.
        this.setRootTag(root);
        // This binding is the callback, so taps on the root arrive in onItemClick.
        this.clickListener = new ClickPositionListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 32 falls in every mask used in executeBindings, so one full pass covers any bits
            // that were pending and are overwritten here.
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    private boolean onChangeColorMap(android.databinding.ObservableField<HashMap<String, Integer>> colorMap, int fieldId) {
        // ObservableField and ObservableFloat report set() as field id 0. Any other id returns
        // false, and no rebind happens.
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 and slot 1 match updateRegistration(0, Theme.t) and updateRegistration(1,
        // Theme.UI_SCALE) in executeBindings.
        switch(localFieldId) {
            case 0:
                return this.onChangeColorMap((android.databinding.ObservableField)object, fieldId);
            case 1:
                return this.onChangeUiScale((ObservableFloat)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 22, 33 and 34 are the same ids each setter passes to notifyPropertyChanged. An
        // unknown id returns false, which tells the caller the variable was not handled here.
        if(22 == variableId) {
            this.setGroupWrap((GroupWrap)variable);
        } else if(33 == variableId) {
            // A null Integer for id 33 throws NullPointerException when it is unboxed to int.
            this.setCheckIndex((Integer)variable);
        } else if(34 == variableId) {
            this.setListener((DataProvider)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setGroupWrap(@Nullable GroupWrap GroupWrap) {
        this.group = GroupWrap;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(22);
        // The rebind is requested, not run here, so several setters called together can share one
        // executeBindings pass.
        super.requestRebind();
    }

    /**
     * The value is stored in position and passed to the listener on tap.
     */
    public void setCheckIndex(int checkIndex) {
        this.position = checkIndex;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View v) {
        // The position argument is not used. The event carries the stored group wrap and check
        // index instead, and with no handler set the tap is dropped.
        GroupWrap wrap = this.group;
        int checkIndex = this.position;
        DataProvider listener = this.handler;
        boolean bBoolean = listener != null;
        if(bBoolean) {
            listener.onEvent(v, wrap, checkIndex);
        }

    }

    public void setListener(@Nullable DataProvider listener) {
        this.handler = listener;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int nameColor = 0;
        long dirtyFlagsLocal;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A setter or observable change during
            // this pass sets its bit again and gets its own pass.
            dirtyFlagsLocal = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        GroupWrap bindingGroupWrap = this.group;
        String groupName = null;
        String groupSize = null;
        long groupId = 0L;
        boolean bindingSelect = false;
        float scale = 0.0f;
        float nameTextSizeDimen = 0.0f;
        float rootHeightDimen = 0.0f;
        float groupTextSizeDimen = 0.0f;
        List stock = null;

        // The count is recomputed only on a group change or full rebind. A change to the store's
        // stocks alone does not refresh it. With no group the id stays 0 and the store is asked
        // for group 0; a null list counts as 0.
        if((dirtyFlagsLocal & 36) != 0L) {
            ZxgGroupStore zxgGroupStore = ZxgGroupStore.instance;
            Group group = null;
            if(bindingGroupWrap != null) {
                group = bindingGroupWrap.group;
                // With no wrap the checkbox is bound as unchecked.
                bindingSelect = bindingGroupWrap.isCheck;
            }
            
            if(group != null) {
                groupName = group.name;
                groupId = group.id;
            }

            if(zxgGroupStore != null) {
                // ZxgGroupStore.instance is read at bind time and not observed. If it is null,
                // stock stays null and the count shows "(0)".
                stock = zxgGroupStore.getStocksInGroup(groupId);
            }

            int size = 0;
            if(stock != null) {
                size = stock.size();
            }

            // For example, 5 stocks gives "(5)".
            groupSize = "(" + size;
            groupSize += ")";
        }

        ObservableFloat uIScaleValue;
        // A null UI_SCALE leaves scale at 0. The text sizes and height then become 0, and the
        // checkbox is scaled to 0.
        if((dirtyFlagsLocal & 34) != 0L) {
            uIScaleValue = Theme.UI_SCALE;
            // Registers slot 1 on the current Theme.UI_SCALE object, so a later set() calls
            // onChangeUiScale and marks bit 2.
            this.updateRegistration(1, uIScaleValue);
            if(uIScaleValue != null) {
                scale = uIScaleValue.get();
            }

            // The S8 size goes to codeText and the S7 size goes to nameText. For example, a 24px
            // dimension at scale 1.5 becomes 36px.
            nameTextSizeDimen = this.codeText.getResources().getDimension(R.dimen.S8) * scale;
            rootHeightDimen = this.rootLayout.getResources().getDimension(R.dimen.px88) * scale;
            groupTextSizeDimen = this.nameText.getResources().getDimension(R.dimen.S7) * scale;
        }

        // These zero defaults are used only inside blocks guarded by the same mask 33, so they
        // never reach a view unless that block ran.
        int RadioColor = 0, Box1Color = 0;
        if((dirtyFlagsLocal & 33) != 0L) {
            android.databinding.ObservableField<HashMap<String, Integer>> colorField = Theme.t;
            // Registers slot 0 on Theme.t, so setting a new map later marks bit 1 and recolors the
            // row.
            this.updateRegistration(0, colorField);

            Integer nameColorValue = null, BoxColor = null, SelectColor = null;
            HashMap<String, Integer> color = null;
            if(colorField != null) {
                color = colorField.get();
            }


            if(color != null) {
                // The value for any missing key stays null.
                nameColorValue = color.get("T1");
                BoxColor = color.get("T3");
                SelectColor = color.get("fivestarfilter_select");
            }

            // safeUnbox turns a missing key into 0.
            nameColor = ViewDataBinding.safeUnbox(nameColorValue);
            Box1Color = ViewDataBinding.safeUnbox(BoxColor);
            RadioColor = ViewDataBinding.safeUnbox(SelectColor);
        }

        if((dirtyFlagsLocal & 32) != 0L) {
            // The listener never changes, so it is attached only on a full rebind.
            this.rootLayout.setOnClickListener(this.clickListener);
        }

        // The checkbox has no dimension resource, so it is scaled by the same factor as the text.
        if((dirtyFlagsLocal & 34) != 0L) {
            DataBindingAdapters.setScaleHeight(this.rootLayout, rootHeightDimen);
            DataBindingAdapters.setPivotAndScale(this.checkBox, 1.0f, scale, scale);
            DataBindingAdapters.setTextSizePx(this.nameText, groupTextSizeDimen);
            DataBindingAdapters.setTextSizePx(this.codeText, nameTextSizeDimen);
        }

        if((dirtyFlagsLocal & 36) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, bindingSelect);
            // nameText shows the count, such as "(5)", and codeText shows the group name. A null
            // name clears codeText.
            TextViewBindingAdapter.setText(this.nameText, groupSize);
            TextViewBindingAdapter.setText(this.codeText, groupName);
        }

        if((dirtyFlagsLocal & 33) != 0L) {
            // The value read for "fivestarfilter_select" is passed to setButtonDrawable.
            this.checkBox.setButtonDrawable(RadioColor);
            this.nameText.setTextColor(Box1Color);
            this.codeText.setTextColor(nameColor);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
