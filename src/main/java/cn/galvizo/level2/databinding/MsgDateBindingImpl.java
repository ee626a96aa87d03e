package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Dirty bits: 0x1 Theme.themeColors changed, 0x2 Theme.UI_SCALE changed, 0x4 setMessage, 0x40 full
 * invalidation.
 */
public class MsgDateBindingImpl extends ThemeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flag
    private long mDirtyFlags = -1L;

    public MsgDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MsgDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for theme colours, 1 for UI_SCALE.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[0]
            );
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask below, so a full invalidation redraws size, colour and
                // text together.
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
        if (22 == variableId) {
            setMessage((cn.galvizo.msg.item.DateItem) variable);
        }
        else if (33 == variableId) {
            // A null value for id 33 throws NullPointerException when it is unboxed for
            // setPosition.
            setPosition((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setItemListener((app.binding.DataProvider) variable);
        }
        else if (1 == variableId) {
            setTheme((Theme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable cn.galvizo.msg.item.DateItem Message) {
        this.mMsgStatus = Message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int position) {
        this.mThemeIndex = position;
    }
    public void setItemListener(@Nullable app.binding.DataProvider itemListener) {
        this.mState = itemListener;
    }
    public void setTheme(@Nullable Theme theme){
        this.mTheme=theme;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat Themethemeindex, int fieldId) {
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
            // Snapshot and clear under the lock so changes arriving during the pass set new bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageCitle = null;
        float themeUi_scaleGetfloat10x0 = 0.0F;
        int themeColorsReadT2valInt0 = 0;
        java.util.HashMap<java.lang.String, java.lang.Integer> themeColors = null;
        cn.galvizo.msg.item.DateItem message = this.mMsgStatus;
        // 0x41 is a theme colour change or full invalidation; a null map or a missing T2 key
        // yields colour 0.
        if ((dirtyFlags & 0x41L) != 0) {
                // read Theme.themeColors
                ObservableField<HashMap<String, Integer>> themeThemeColors = Theme.themeColors;
                updateRegistration(0, themeThemeColors);
                if (themeThemeColors != null) {
                    themeColors = themeThemeColors.get();
                }

                // read Theme.themeColors.get()[T2]
                themeColorsReadT2valInt0 = safeUnbox(themeColors != null ? themeColors.get("T2") : null);
        }
        // 0x44 is setMessage or full invalidation; with no message the text is set to null.
        if ((dirtyFlags & 0x44L) != 0) {
                if (message != null) {
                    messageCitle = message.getDate();
                }
        }
        // 0x42 is a UI scale change or full invalidation. Example: UI_SCALE 1.5 with S6 at 20 px
        // gives a 30 px text size; a null Theme.UI_SCALE leaves the size at 0.
        if ((dirtyFlags & 0x42L) != 0) {
                // read Theme.UI_SCALE
                ObservableFloat themeUi_scale = Theme.UI_SCALE;
                updateRegistration(1, themeUi_scale);
                if (themeUi_scale != null) {
                    themeUi_scaleGetfloat10x0 = themeUi_scale.get();
                }
                // read Theme.UI_SCALE.get() * titleView.getResources().getDimension(R.dimen.S6)
                themeUi_scaleGetfloat10x0 *= this.titleView.getResources().getDimension(R.dimen.S6);
        }
        // batch finished
        if ((dirtyFlags & 0x42L) != 0) {
            DataBindingAdapters.setTextSizePx(this.titleView, themeUi_scaleGetfloat10x0);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.titleView.setTextColor(themeColorsReadT2valInt0);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, messageCitle);
        }
    }
}
