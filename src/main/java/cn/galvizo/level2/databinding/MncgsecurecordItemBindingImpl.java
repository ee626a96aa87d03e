package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.mncg.vm.MncgSecuRecordViewModel;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Row of a security-record table. Only theme colors and the digit typeface are bound; the row data
 * setters just store their values.
 */
public class MncgsecurecordItemBindingImpl extends SecuRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The scroll view has an id but no binding, so it is found by id and takes slot 10, after
        // the root and the nine tagged views.
        sViewsWithIds.put(R.id.mncg_entrust_list_item_scoller, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    // 0x1 theme map, 0x10 full rebind
    private long mDirtyFlags = -1L;

    public MncgsecurecordItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: 0 is the root layout, 1 to 9 are the tagged views, 10 is the scroll view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private boolean onChangeTheme(android.databinding.ObservableField<HashMap<String, Integer>> ThemeTheme, int fieldId) {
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
            // 0x10 alone runs both the theme branches and the typeface branches.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((MncgSecuRecordViewModel.RecordItem) variable);
        }
        else if (33 == variableId) {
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

    /**
     * These three setters set no dirty bit and call no requestRebind, so the views are not
     * refreshed by them.
     */
    public void setViewModel(@Nullable MncgSecuRecordViewModel.RecordItem ViewModel) {
        this.viewModel = ViewModel;
    }

    public void setPosition(int Position) {
        this.rowIndex = Position;
    }

    public void setEventHandler(@Nullable DataProvider EventHandler) {
        this.styleHolder = EventHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.Typeface DigitalDigtalTypeFace = null;
        int ThemeThemeMapColorJavaLangStringTIntegerT3 = 0;
        int ThemeThemeMapIntC7ColorJavaLangStringTInteger = 0;
        int ThemeThemeMapIntT1ColorJavaLangStringTInteger = 0;
        int ThemeThemeMapTextColorJavaLangStringTInteger = 0;
        int ThemeThemeMapIntL2ColorJavaLangStringTInteger = 0;
        int ThemeThemeMapIntB1ColorJavaLangStringTInteger = 0;

        if ((dirtyFlags & 0x11L) != 0) {



                // read Theme.themeMap
                android.databinding.ObservableField<HashMap<String, Integer>> ThemeThemeMap = cn.galvizo.level2.util.Theme.themeMap;
                // Id 0 routes themeMap changes to onChangeTheme. Registering on every pass follows
                // a replaced themeMap instance.
                updateRegistration(0, ThemeThemeMap);
                // read Theme.themeMap.get()
                HashMap<String, Integer> ThemeThemeMapJavaLangObjectJavaLangStringMapJavaLangThemeTHashMap = null;
                if (ThemeThemeMap != null) {
                    ThemeThemeMapJavaLangObjectJavaLangStringMapJavaLangThemeTHashMap = ThemeThemeMap.get();
                }
                // read Theme.themeMap.get().get("B1")
                java.lang.Integer ThemeThemeMapJavaLangObjectJavaLangStringTIntegerGetB1 = null;
                // read Theme.themeMap.get().get("T1")
                java.lang.Integer ThemeThemeMapJavaLangObjectJavaLangStringTIntegerGetT1 = null;
                // read Theme.themeMap.get().get("C7")
                java.lang.Integer ThemeThemeMapJavaLangObjectJavaLangStringTIntegerGetC7 = null;
                // read Theme.themeMap.get().get("L2")
                java.lang.Integer ThemeThemeMapJavaLangObjectJavaLangStringTIntegerGetL2 = null;
                // read Theme.themeMap.get().get("T3")
                java.lang.Integer ThemeThemeMapJavaLangObjectJavaLangStringTIntegerGetT3 = null;
                if (ThemeThemeMapJavaLangObjectJavaLangStringMapJavaLangThemeTHashMap != null) {
                    ThemeThemeMapJavaLangObjectJavaLangStringTIntegerGetB1 = ThemeThemeMapJavaLangObjectJavaLangStringMapJavaLangThemeTHashMap.get("B1");
                    ThemeThemeMapJavaLangObjectJavaLangStringTIntegerGetT1 = ThemeThemeMapJavaLangObjectJavaLangStringMapJavaLangThemeTHashMap.get("T1");
                    ThemeThemeMapJavaLangObjectJavaLangStringTIntegerGetC7 = ThemeThemeMapJavaLangObjectJavaLangStringMapJavaLangThemeTHashMap.get("C7");
                    ThemeThemeMapJavaLangObjectJavaLangStringTIntegerGetL2 = ThemeThemeMapJavaLangObjectJavaLangStringMapJavaLangThemeTHashMap.get("L2");
                    ThemeThemeMapJavaLangObjectJavaLangStringTIntegerGetT3 = ThemeThemeMapJavaLangObjectJavaLangStringMapJavaLangThemeTHashMap.get("T3");
                }

                // A missing key or null map gives color 0 through safeUnbox. Two of these locals
                // both hold the T1 value.
                ThemeThemeMapIntL2ColorJavaLangStringTInteger = android.databinding.ViewDataBinding.safeUnbox(ThemeThemeMapJavaLangObjectJavaLangStringTIntegerGetL2);
                ThemeThemeMapTextColorJavaLangStringTInteger = android.databinding.ViewDataBinding.safeUnbox(ThemeThemeMapJavaLangObjectJavaLangStringTIntegerGetT1);
                ThemeThemeMapIntC7ColorJavaLangStringTInteger = android.databinding.ViewDataBinding.safeUnbox(ThemeThemeMapJavaLangObjectJavaLangStringTIntegerGetC7);
                ThemeThemeMapColorJavaLangStringTIntegerT3 = android.databinding.ViewDataBinding.safeUnbox(ThemeThemeMapJavaLangObjectJavaLangStringTIntegerGetT3);
                ThemeThemeMapIntT1ColorJavaLangStringTInteger = android.databinding.ViewDataBinding.safeUnbox(ThemeThemeMapJavaLangObjectJavaLangStringTIntegerGetT1);
                ThemeThemeMapIntB1ColorJavaLangStringTInteger = android.databinding.ViewDataBinding.safeUnbox(ThemeThemeMapJavaLangObjectJavaLangStringTIntegerGetB1);
        }
        // The typeface is read only on a full rebind, so a theme-only change keeps the typeface
        // already set.
        if ((dirtyFlags & 0x10L) != 0) {



                // read Theme.digtalTypeFace
                DigitalDigtalTypeFace = cn.galvizo.level2.util.Theme.digtalTypeFace;
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.divider.setBackgroundColor(ThemeThemeMapIntL2ColorJavaLangStringTInteger);
            // valueText and cellText4 take C7, and cellText1 takes T3. The color layout differs
            // from the completed-trade row.
            this.titleText.setTextColor(ThemeThemeMapIntC7ColorJavaLangStringTInteger);
            this.subtitleText.setTextColor(ThemeThemeMapIntT1ColorJavaLangStringTInteger);
            this.amountText.setTextColor(ThemeThemeMapIntT1ColorJavaLangStringTInteger);
            this.cellText1.setTextColor(ThemeThemeMapColorJavaLangStringTIntegerT3);
            this.cellText2.setTextColor(ThemeThemeMapTextColorJavaLangStringTInteger);
            this.cellText3.setTextColor(ThemeThemeMapTextColorJavaLangStringTInteger);
            this.cellText4.setTextColor(ThemeThemeMapIntC7ColorJavaLangStringTInteger);
            this.footerLayout.setBackgroundColor(ThemeThemeMapIntB1ColorJavaLangStringTInteger);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only these four texts get the digit typeface; valueText, cellText2 and cellText4
            // keep their layout typeface.
            this.subtitleText.setTypeface(DigitalDigtalTypeFace);
            this.amountText.setTypeface(DigitalDigtalTypeFace);
            this.cellText1.setTypeface(DigitalDigtalTypeFace);
            this.cellText3.setTypeface(DigitalDigtalTypeFace);
        }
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

    private MncgsecurecordItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields (the theme map). Slots are passed in the parent's
        // field order, not in slot order.
        super(bindingComponent, root, 1
            , (View) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (cn.galvizo.level2.mncg.view.TableHorizontalScrollView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Slot 0 is the root layout, kept here because the parent has no field for it.
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.cellText1.setTag(null);
        this.cellText2.setTag(null);
        this.cellText3.setTag(null);
        this.cellText4.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass applies colors and the typeface.
        invalidateAll();
    }
}
