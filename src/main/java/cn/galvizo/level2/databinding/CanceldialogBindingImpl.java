package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.settings.vm.CustomerServiceVm;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds one text view's colour and size to the theme and scale, and its text to the view model's
 * message field.
 */
public class CanceldialogBindingImpl extends CanceldialogBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    public CanceldialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one view slot: the text view at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> theme, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    private boolean onChangeTitle(ObservableField<String> message, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in all three masks (0x11, 0x14, 0x1A), so a full invalidation refreshes
            // colour, size and text.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases must match the updateRegistration ids used below: 0 for the theme map, 1 for the
        // message, 2 for the scale.
        switch (localFieldId) {
            case 0:
                return this.onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return this.onChangeTitle((ObservableField<String>) object, fieldId);
            case 2:
                return this.onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CustomerServiceVm viewModel = this.viewModel;
        // dirty bits: 0x1 theme, 0x2 message, 0x4 ui scale, 0x8 view model, 0x10 invalidate all
        long themeDirty = 0x11L & dirtyFlags;
        int textColor = 0;
        String value = null;
        if (themeDirty != 0L) {
            final ObservableField<HashMap<String, Integer>> t = Theme.themeMap;
            this.updateRegistration(0, t);
            HashMap<String, Integer> hashMap;
            if (t != null) {
                hashMap = t.get();
            }
            else {
                hashMap = null;
            }
            // A missing map or a missing "T1" key gives 0, which is a transparent text colour.
            textColor = ViewDataBinding.safeUnbox(hashMap != null ? hashMap.get("T1") : null);
        }
        long scaleDirty = 0x14L & dirtyFlags;
        float textSize = 0.0f;
        if (scaleDirty != 0L) {
            final ObservableFloat uiScale = Theme.UI_SCALE;
            this.updateRegistration(2, uiScale);
            if (uiScale != null) {
                textSize = uiScale.get();
            }
            // The size is the scale times the S10 dimension in pixels. A null scale object yields
            // size 0.
            textSize *= this.label.getResources().getDimension(R.dimen.S10);
        }
        // The mask includes the view model bit 0x8, so replacing the model re-reads the message.
        long messageDirty = dirtyFlags & 0x1AL;
        if (messageDirty != 0L) {
            ObservableField<String> message;
            if (viewModel != null) {
                message = viewModel.message;
            }
            else {
                message = null;
            }
            // Registering the current model's field, or null, moves the listener off any previous
            // model's field.
            this.updateRegistration(1, message);
            if (message != null) {
                // A null model or a null field leaves the text value null.
                value = message.get();
            }
        }
        if (themeDirty != 0L) {
            this.label.setTextColor(textColor);
        }
        if (scaleDirty != 0L) {
            DataBindingAdapters.setTextSizePx(this.label, textSize);
        }
        if (messageDirty != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, value);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    private CanceldialogBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // 3 is the observed field count, covering registration ids 0 to 2.
        super(dataBindingComponent, view, 3, (AppCompatTextView) array[0]);
        this.label.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        // 55 is the only variable id accepted. Any other id returns false and changes nothing.
        if (55 != n) {
            b = false;
        }
        else {
            this.setViewModel((CustomerServiceVm) o);
        }
        return b;
    }

    @Override
    public void setViewModel(@Nullable final CustomerServiceVm viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        // This must use the same id that setVariable checks.
        this.notifyPropertyChanged(55);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }


}
