package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

/**
 * Binds an auto-shrinking text cell: the text, a size that follows the UI scale, and a root click
 * that passes the text and color to the handler. Dirty bits: 0x1 UI scale, 0x2 text, 0x4 text
 * color value, 0x8 event handler, 0x10 full rebind.
 */
public class IndPopItemBindingImpl extends StringIntBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView txtContent;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public IndPopItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IndPopItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observable slot, slot 0 for Theme.UI_SCALE.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtContent = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[1];
        this.txtContent.setTag(null);

        setRootTag(root);
        mCallback = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeUiScale((ObservableFloat) object, fieldId);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setText((String) variable);
        }
        else if (33 == variableId) {
            // A null value throws when it is unboxed for the int parameter.
            setTextColorValue((Integer) variable);
        }
        else if (34 == variableId) {
            setEventHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(@Nullable String Text) {
        this.title = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings includes 0x4. The color is never applied to a view here; it only
     * goes to the event handler on click.
     */
    public void setTextColorValue(int TextColorValue) {
        this.position = TextColorValue;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setEventHandler(@Nullable DataProvider EventHandler) {
        this.listener = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int pos, android.view.View callbackArg_0) {
        // Current field values are read at click time, not values from the last rebind.
        String text = title;
        int textColorValue = position;
        DataProvider eventHandler = listener;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;

        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {
            eventHandler.onEvent(callbackArg_0, text, textColorValue);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = title;
        long textDirty = dirtyFlags & 0x12L;
        long scaleDirty = dirtyFlags & 0x11L;
        float txtContentTextSize = 0f;
        // Starts from the scale (0 if the observable is null) and multiplies by the px33
        // dimension. Scale 0.9 on a 40 px dimension gives 36 px.
        if (scaleDirty != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(0, uiScale);
            if (uiScale != null) {
                txtContentTextSize = uiScale.get();
            }
            txtContentTextSize *= txtContent.getResources().getDimension(R.dimen.px33);
        }
        // The listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback);
        }
        if (textDirty != 0) {
            TextViewBindingAdapter.setText(this.txtContent, text);
        }
        if (scaleDirty != 0) {
            this.txtContent.setTextSizePx(txtContentTextSize);
        }
    }
}
