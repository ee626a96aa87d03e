package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds a single title TextView: text from the message, colour from theme key T2, size from
 * Theme.UI_SCALE. Bits: 0x1 theme, 0x2 scale, 0x4 message, 0x40 full rebind.
 */
public class MsgnextDateBindingImpl extends MsgnextDateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public MsgnextDateBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MsgnextDateBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: Theme.t registers at local id 0 and Theme.UI_SCALE at 1. The switch
        // in onFieldChange relies on that pairing.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[0]
            );
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of all three masks (0x41, 0x42, 0x44), so a full rebind recomputes
                // colour, size and text.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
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
        // 22 is the message, 33 the text colour, 34 the callback and 1 the theme. Only the message
        // is read when binding.
        if (22 == variableId) {
            setMessage((cn.galvizo.msg.item.NextDateItem) variable);
        }
        else if (33 == variableId) {
            setTextColorValue((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setCallback((app.binding.DataProvider) variable);
        }
        else if (1 == variableId) {
            setTheme((cn.galvizo.level2.util.Theme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only the message triggers a rebind. The other three setters just store their value.
     */
    public void setMessage(@Nullable cn.galvizo.msg.item.NextDateItem Message) {
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setTextColorValue(int TextColorValue) {
        this.scaleMode = TextColorValue;
    }
    public void setCallback(@Nullable app.binding.DataProvider Callback) {
        this.stockModel = Callback;
    }
    public void setTheme(@Nullable cn.galvizo.level2.util.Theme Theme) {
        this.theme = Theme;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((android.databinding.ObservableField<java.util.HashMap<String, Integer>>) object, fieldId);
            case 1 :
                // A UI_SCALE change sets only 0x2, so just the text size is recomputed.
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTheme(android.databinding.ObservableField<java.util.HashMap<String, Integer>> ThemeT, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat ThemeUIScale, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.msg.item.NextDateItem message = this.message;
        int themeColorT2 = 0;
        java.lang.String messageText = null;
        java.util.HashMap<String, Integer> themeT = null;
        float floatAuto = 0f;
        android.databinding.ObservableField<java.util.HashMap<String, Integer>> ThemeT = cn.galvizo.level2.util.Theme.t;
        java.lang.Integer themeColorT2Int = null;
        android.databinding.ObservableFloat ThemeUIScale = cn.galvizo.level2.util.Theme.UI_SCALE;

        if ((dirtyFlags & 0x41L) != 0) {



                if (ThemeT != null) {
                    // read Theme.t
                    themeT = ThemeT.get();
                }
                updateRegistration(0, ThemeT);


                if (themeT != null) {
                    // read Theme.t.get("T2")
                    themeColorT2Int = themeT.get("T2");
                }


                // read safeUnbox(Theme.t.get("T2"))
                themeColorT2 = android.databinding.ViewDataBinding.safeUnbox(themeColorT2Int);
        }
        if ((dirtyFlags & 0x44L) != 0) {


                if (message != null) {
                    // read message.text
                    messageText = message.getDate();
                }
        }
        // Size in pixels is the scale times dimen S6. For example, a scale of 1.5 with S6 at 20px
        // gives 30px.
        if ((dirtyFlags & 0x42L) != 0) {

            // If UI_SCALE is null, floatAuto stays 0 and the product passed on is 0.
            if (ThemeUIScale != null) {
                // read Theme.UI_SCALE.get()
                floatAuto = ThemeUIScale.get();
            }
            // Registering on each scale pass keeps this binding notified of later scale changes.
            updateRegistration(1, ThemeUIScale);


                // read Theme.UI_SCALE.get() * titleText.getResources().getDimension(R.dimen.S6)
                floatAuto = floatAuto * this.titleText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.titleText, floatAuto);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // A missing T2 key unboxes to 0, a transparent text colour.
            this.titleText.setTextColor(themeColorT2);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, messageText);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
