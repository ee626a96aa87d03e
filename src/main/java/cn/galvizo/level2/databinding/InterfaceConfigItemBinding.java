/*
 * Binds one server row: a text field that shows the item's display URL in a color from
 * Theme.colorMap and writes edits back into the item, and a container whose clicks go to the event
 * listener. Setters and theme changes each OR a bit into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. The click and text listeners are attached only on the invalidate-all bit,
 * which the constructor sets.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import app.binding.DataProvider;
import cn.galvizo.level2.generated.callback.OnClickCallback;
import cn.galvizo.level2.testconfig.vm.InterfaceConfigViewModel;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class InterfaceConfigItemBinding extends ItemInterfaceConfigItemBinding implements OnClickCallback.ItemClickCallback {

    /**
     * There are no included layouts and no views looked up by id, so mapBindings finds both views
     * by their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // writes the edited text back into the bound item
    private InverseBindingListener etListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text; while no item is bound nothing is written back, so
            // those edits live only in the view.
            String viewModelItemCustomUrl = TextViewBindingAdapter.getTextString(input);
            InterfaceConfigViewModel.ServerItem item = InterfaceConfigItemBinding.this.item;
            if (item != null) {
                item.setCustomUrl(viewModelItemCustomUrl);
            }
        }
    };
    /**
     * Bit set of pending work, guarded by synchronized(this); the bit meanings are listed at the
     * end of the class.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final EditText input;
    @Nullable
    private final View.OnClickListener clickListener;

    public InterfaceConfigItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Expects exactly two bound views in the layout: the root container in slot 0 and the text
        // field in slot 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private InterfaceConfigItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 reserves one observed-field slot, used as local field 0 for Theme.colorMap.
        super(bindingComponent, view, 1);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.input = (EditText) bindings[1];
        this.input.setTag(null);
        setRootTag(view);
        // Created once with this binding as its callback and id 1, and attached to the container
        // in executeBindings.
        clickListener = new OnClickCallback(this, 1);
        // Marks everything dirty so the first executeBindings attaches the listeners and fills in
        // the text and color.
        invalidateAll();
    }

    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> FieldTheme, int fieldId) {
        // Only fieldId 0 sets the theme bit; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
        }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x10, not every bit: the masks 0x11 and 0x12 in executeBindings
                // both include it, so this one bit redoes the theme, the text and the one-time
                // listener setup.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false. An object of the wrong type throws ClassCastException, and a
        // null position throws on unboxing to int.
        if (22 == variableId) {
            setViewModel((InterfaceConfigViewModel.ServerItem) variable);
        }
        else if (33 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            if (34 != variableId) {
                return false;
            }
            setEventListener((DataProvider) variable);
        }
        return true;
    }

    /**
     * Each setter stores its value, ORs in its own bit, notifies observers of its id and asks for
     * a rebind; several calls before the rebind merge into one pass.
     */
    public void setViewModel(@Nullable InterfaceConfigViewModel.ServerItem ViewModel) {
        this.item = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setEventListener(@Nullable DataProvider EventListener) {
        this.handler = EventListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a setter that runs during binding
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InterfaceConfigViewModel.ServerItem item = this.item;
        // Theme work runs for bit 0x1 or for invalidate-all. For example, a setViewModel call
        // alone leaves 0x2, so 0x11 & 0x2 = 0 and the color is left untouched.
        long themeFlags = 0x11L & dirtyFlags;
        int textColor = 0;
        if (themeFlags != 0) {
            ObservableField<HashMap<String, Integer>> fieldTheme = Theme.colorMap;
            // Registering on each pass keeps Theme.colorMap observed, so its later changes arrive
            // in onFieldChange as local field 0.
            updateRegistration(0, fieldTheme);
            HashMap<String, Integer> themeColors;
            if (fieldTheme != null) {
                themeColors = fieldTheme.get();
            } else {
                themeColors = null;
            }
            // A null map or a missing "T1" entry unboxes to 0.
            textColor = ViewDataBinding.safeUnbox(themeColors != null ? themeColors.get("T1") : null);
        }
        long itemFlags = 0x12L & dirtyFlags;
        String viewModelItemDisplayUrl = itemFlags != 0 && item != null ? item.getDisplayUrl() : null;
        // The listeners are attached only on invalidate-all, so ordinary value changes don't add
        // them again.
        if ((dirtyFlags & 0x10L) != 0) {
            this.container.setOnClickListener(clickListener);
            TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, etListener);
        }
        if (itemFlags != 0) {
            // When the shown text changes, the watcher attached above fires etListener, so this
            // value can flow back through setCustomUrl.
            TextViewBindingAdapter.setText(this.input, viewModelItemDisplayUrl);
        }
        if (themeFlags != 0) {
            this.input.setTextColor(textColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit, the invalidate-all bit included, is still waiting for
            // executeBindings.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void onItemClick(int sourceId, View _view) {
        // Reads the fields at click time, so the event carries the latest item and position; with
        // no listener set, the click is dropped.
        InterfaceConfigViewModel.ServerItem viewModel = this.item;
        int position = this.position;
        DataProvider handler = this.handler;
        if (handler != null) {
            handler.onEvent(_view, viewModel, position);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Theme.colorMap
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): position
        flag 3 (0x8L): handler
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
