/*
 * Styles a member tip dialog from Theme.current. On a full refresh or a theme change,
 * executeBindings reads six keys. It uses T1, C7 and T5 as text colors, and passes system_btn,
 * sp_member_tip and ic_yellow_close as resource values to the background and image adapters. The
 * theme listener registered in slot 0 sends changes through onFieldChange to onChangeTheme, which
 * sets bit 0x1 and requests another pass. setViewModel only stores the object it is given; no
 * bound value reads it.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class MemberTipBinding extends DialogMemeberTipBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // vPad, at index 6, is found by id rather than by tag, so its tag is kept and it receives
        // no bound values.
        sViewsWithIds.put(R.id.vPad, 6);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;

    /**
     * Bit 0x1 marks a theme change and 0x4 a full refresh; the 0x5 mask in executeBindings tests
     * for either.
     */
    private long mDirtyFlags = -1L;

    public MemberTipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MemberTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                    // Because 0x4 & 0x5 is nonzero, the pass requested here repaints every themed
                    // view.
                    mDirtyFlags = 0x4L;
            }
            requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((ObservableField<java.util.HashMap<String, java.lang.Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTheme(ObservableField<java.util.HashMap<String, java.lang.Integer>> Theme, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any object is accepted for id 52 because the parameter type is Object; every other id
        // reports false.
        if (52 == variableId) {
            setViewModel((Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable Object ViewModel) {
        // No dirty bit is set and no rebind is requested here; executeBindings reads nothing from
        // mPayload.
        this.mPayload = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock means a theme change during this pass
            // schedules a new one instead of being lost.
            mDirtyFlags = 0;
        }
            java.util.HashMap<String, java.lang.Integer> themeGetCurrent = null;
            int colorSystem_btn = 0;
            int colorC7 = 0;
            java.lang.Integer themeGetCurrentColorT1 = null;
            java.lang.Integer themeGetCurrentColorC7 = null;
            int colorT5 = 0;
            java.lang.Integer themeGetCurrentColorSystem_btn = null;
            int drawableSpMemberTip = 0;
            int drawableIcYellowClose = 0;
            java.lang.Integer themeGetCurrentColorSpMemberTip = null;
            int colorT1 = 0;
            java.lang.Integer themeGetCurrentColorT5 = null;
            java.lang.Integer themeGetCurrentDrawableIcYellowClose = null;

        if ((dirtyFlags & 0x5L) != 0x0L) {

                ObservableField<HashMap<String, Integer>> themeCurrent = Theme.current;
                // Slot 0 is registered on each pass that reads the theme, which is what lets later
                // theme changes reach onChangeTheme.
                updateRegistration(0, themeCurrent);

                if (themeCurrent != null) {
                    // read Theme.current
                    themeGetCurrent = themeCurrent.get();
                }


                // Values in the map are all Integers, so drawable entries such as ic_yellow_close
                // and sp_member_tip are read with the same get as the colors.
                if (themeGetCurrent != null) {
                    // read Theme.current.get(T1)
                    themeGetCurrentColorT1 = themeGetCurrent.get("T1");
                    // read Theme.current.get(C7)
                    themeGetCurrentColorC7 = themeGetCurrent.get("C7");
                    // read Theme.current.get(T5)
                    themeGetCurrentColorT5 = themeGetCurrent.get("T5");
                    // read Theme.current.get(ic_yellow_close)
                    themeGetCurrentDrawableIcYellowClose = themeGetCurrent.get("ic_yellow_close");
                    // read Theme.current.get(sp_member_tip)
                    themeGetCurrentColorSpMemberTip = themeGetCurrent.get("sp_member_tip");
                    // read Theme.current.get(system_btn)
                    themeGetCurrentColorSystem_btn = themeGetCurrent.get("system_btn");
                }


                // read Theme.current.get(T1)
                colorT1 = safeUnbox(themeGetCurrentColorT1);
                // read Theme.current.get(C7)
                colorC7 = safeUnbox(themeGetCurrentColorC7);
                // read Theme.current.get(T5)
                colorT5 = safeUnbox(themeGetCurrentColorT5);
                // read Theme.current.get(ic_yellow_close)
                drawableIcYellowClose = safeUnbox(themeGetCurrentDrawableIcYellowClose);
                // read Theme.current.get(sp_member_tip)
                drawableSpMemberTip = safeUnbox(themeGetCurrentColorSpMemberTip);
                // read Theme.current.get(system_btn)
                colorSystem_btn = safeUnbox(themeGetCurrentColorSystem_btn);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0x0L) {

            // These adapters receive the map values as resource values; a key missing from the map
            // reaches them as 0 after safeUnbox.
            app.binding.BindingAdapters.setBackgroundRes(this.titleText, colorSystem_btn);
            this.titleText.setTextColor(colorT5);
            app.binding.BindingAdapters.setBackgroundRes(this.rootLayout, drawableSpMemberTip);
            app.binding.BindingAdapters.setImageRes(this.iconView, drawableIcYellowClose);
            this.text1.setTextColor(colorC7);
            this.text2.setTextColor(colorT1);
        }
    }
}
