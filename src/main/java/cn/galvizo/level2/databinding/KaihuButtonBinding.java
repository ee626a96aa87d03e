/*
 * Binds a two-view button, a ConstraintLayout container and a TextView label, to a Kaihu item, a
 * list position, an event handler and two shared theme observables. Setters and observable
 * callbacks set bits in mDirtyFlags under the object lock and request a rebind. executeBindings
 * later takes and clears those bits and recomputes only the view properties whose inputs changed.
 * Theme.themeMap gives the label's colours, Theme.UI_SCALE scales the container height and text
 * size, and the Kaihu gives the label text. Container clicks reach onItemClick through a
 * ClickPositionListener, which forwards the current item and position to the handler.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.trade.pojo.Kaihu;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class KaihuButtonBinding extends KaihuBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // 0x1 theme map, 0x2 UI scale, 0x4 kaihu, 0x8 position, 0x10 event handler, 0x20 full rebind
    private long mDirtyFlags = -1L;

    public KaihuButtonBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of views collected from root; the private constructor casts slot 0
        // to the container and slot 1 to the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private boolean onChangeThemeMap(android.databinding.ObservableField<HashMap<String, Integer>> ThemeThemeMap, int fieldId) {
        // Only fieldId 0 marks the map dirty; any other id returns false, so no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat Default_UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, but every mask tested in executeBindings includes 0x20, so
            // a full rebind still refreshes every view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 match the ids passed to updateRegistration in executeBindings; any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These ids are the same ones each setter passes to notifyPropertyChanged; an unknown id
        // leaves the binding untouched and returns false.
        if (22 == variableId) {
            setKaihu((Kaihu) variable);
        }
        else if (33 == variableId) {
            // setPosition takes an int, so a null variable for this id throws NullPointerException
            // when it is unboxed.
            setPosition((Integer) variable);
        }
        else if (34 == variableId) {
            setEventHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setKaihu(@Nullable Kaihu Kaihu) {
        this.account = Kaihu;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        // Bits are ORed, so several setter calls made before the next pass coalesce into one
        // executeBindings.
        super.requestRebind();
    }

    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Fields are read at click time, so the handler receives the item and position bound at
        // the moment of the click; with no handler set the click does nothing.
        Kaihu EventHost = this.account;
        int PosHost = this.position;
        DataProvider EventHost_1 = this.listener;
        boolean NotNullEvent_1 = EventHost_1 != null;
        if (NotNullEvent_1) {

            EventHost_1.onEvent(view, EventHost, PosHost);
        }
    }

    public void setEventHandler(@Nullable DataProvider EventHandler) {
        this.listener = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during binding sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String AccountOpenAccountButtonText = null;
        int ThemeThemeMapIntBtnTextColorJavaLangStringTInteger = 0;
        cn.galvizo.level2.main.trade.pojo.Kaihu Account = this.account;
        int AndroidViewViewButtonBgColorJavaLangStringTInteger = 0;
        float DefaultUiScalePxHeight = 0;
        float DefaultUiScalePxTextSize = 0;
        float DefaultUiScale = 0;

        // Runs when the theme map changed or on a full rebind; after only setKaihu, the flags are
        // 0x4, so just the 0x24 blocks run.
        if ((dirtyFlags & 0x21L) != 0) {



                // read Theme.themeMap
                android.databinding.ObservableField<HashMap<String, Integer>> ThemeThemeMap = cn.galvizo.level2.util.Theme.themeMap;
                // Registering under local id 0 routes later changes of this observable to
                // onChangeThemeMap.
                updateRegistration(0, ThemeThemeMap);
                // read Theme.themeMap.get()
                HashMap<String, Integer> ThemeThemeMapJavaLangObjectJavaLangStringMapJavaLangThemeTHashMap = null;
                if (ThemeThemeMap != null) {
                    ThemeThemeMapJavaLangObjectJavaLangStringMapJavaLangThemeTHashMap = ThemeThemeMap.get();
                }
                // read Theme.themeMap.get().get("T5")
                java.lang.Integer ThemeThemeMapJavaLangObjectJavaLangStringTIntegerGetT5 = null;
                // read Theme.themeMap.get().get("system_btn")
                java.lang.Integer ThemeThemeMapJavaLangObjectJavaLangStringTIntegerGetSystemBtn = null;
                if (ThemeThemeMapJavaLangObjectJavaLangStringMapJavaLangThemeTHashMap != null) {
                    ThemeThemeMapJavaLangObjectJavaLangStringTIntegerGetT5 = ThemeThemeMapJavaLangObjectJavaLangStringMapJavaLangThemeTHashMap.get("T5");
                    ThemeThemeMapJavaLangObjectJavaLangStringTIntegerGetSystemBtn = ThemeThemeMapJavaLangObjectJavaLangStringMapJavaLangThemeTHashMap.get("system_btn");
                }

                // safeUnbox turns a missing key or a null map into 0, so an absent "T5" entry
                // gives text colour 0.
                ThemeThemeMapIntBtnTextColorJavaLangStringTInteger = android.databinding.ViewDataBinding.safeUnbox(ThemeThemeMapJavaLangObjectJavaLangStringTIntegerGetT5);
                AndroidViewViewButtonBgColorJavaLangStringTInteger = android.databinding.ViewDataBinding.safeUnbox(ThemeThemeMapJavaLangObjectJavaLangStringTIntegerGetSystemBtn);
        }
        if ((dirtyFlags & 0x24L) != 0) {



                // With a null Kaihu the text stays null and the label is set to that.
                if (Account != null) {
                    // read kaihu.openAccountButtonText
                    AccountOpenAccountButtonText = Account.getOpenAccountButtonText();
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {



                // read Theme.UI_SCALE
                ObservableFloat DefaultUiScale_1 = cn.galvizo.level2.util.Theme.UI_SCALE;
                updateRegistration(1, DefaultUiScale_1);
                // If UI_SCALE is null the scale stays 0, which makes both the height and the text
                // size 0.
                if (DefaultUiScale_1 != null) {
                    DefaultUiScale = DefaultUiScale_1.get();
                }


                // read DefaultUiScale * buttonText.getResources().getDimension(R.dimen.px35)
                DefaultUiScalePxTextSize = DefaultUiScale * this.label.getResources().getDimension(R.dimen.px35);
                // read DefaultUiScale * container.getResources().getDimension(R.dimen.px83)
                DefaultUiScalePxHeight = DefaultUiScale * this.container.getResources().getDimension(R.dimen.px83);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The constructor's invalidateAll sets 0x20, so the listener is attached on the first
            // binding pass.
            this.container.setOnClickListener( mCallback);
        }
        // Applies the height and text size computed in the earlier 0x22 block, so each value is
        // written only when the scale changed or on a full rebind.
        if ((dirtyFlags & 0x22L) != 0) {

            DataBindingAdapters.setScaleHeight(this.container, DefaultUiScalePxHeight);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.label, DefaultUiScalePxTextSize);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Both values come from the same theme map read, so the label's background and text
            // colour always update together.
            app.binding.BindingAdapters.setBackgroundRes(this.label, AndroidViewViewButtonBgColorJavaLangStringTInteger);
            this.label.setTextColor(ThemeThemeMapIntBtnTextColorJavaLangStringTInteger);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, AccountOpenAccountButtonText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x20 left by the constructor before the first pass,
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private KaihuButtonBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable slots this binding watches, ids 0 and 1.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on both views now that they have been collected into the bindings array.
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback = new ClickPositionListener(this, 1);
        invalidateAll();
    }
}
