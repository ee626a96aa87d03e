package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds one northbound top-list row: two texts from NorthlyTopItemData plus theme colours. Bits:
 * 0x1 theme, 0x2 data, 0x10 full rebind.
 */
public class NorthlySellTopBindingImpl extends NorthlySellTopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mRootLayout;

    public NorthlySellTopBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 view slots. Slot 0 is the outer LinearLayout kept as mRootLayout, and slots 1 to 7 go
        // to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NorthlySellTopBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // this.root is the superclass's ConstraintLayout from slot 1, not the view passed as the
        // root parameter.
        this.root.setTag(null);
        this.container.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside both the 0x11 and 0x12 masks, so a full rebind refreshes theme
                // colours and data texts.
                mDirtyFlags = 0x10L;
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
        // 22 is the data, 33 the position and 34 the listener. Any other id returns false.
        if (22 == variableId) {
            setData((cn.galvizo.level2.main.shtohkcurrency.pojo.NorthlyTopItemData) variable);
        }
        else if (33 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setListener((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable cn.galvizo.level2.main.shtohkcurrency.pojo.NorthlyTopItemData Data) {
        // Only data marks a dirty bit and requests a rebind. Position goes to mRank and listener
        // to mModel without one.
        this.itemData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.rank = Position;
    }
    public void setListener(@Nullable app.binding.DataProvider Listener) {
        this.model = Listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((android.databinding.ObservableField<java.util.HashMap<String, Integer>>) object, fieldId);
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.main.shtohkcurrency.pojo.NorthlyTopItemData data = this.itemData;
        int themeColorB4 = 0;
        java.lang.String dataStrDescripation = null;
        int themeColorB1 = 0;
        int themeColorT1 = 0;
        int themeColorB16 = 0;
        int ThemeT3ColorInt = 0;
        java.util.HashMap<String, Integer> themeT = null;
        java.lang.Integer themeColorB4Int = null;
        java.lang.Integer themeColorB1Int = null;
        java.lang.Integer themeColorT1Int = null;
        android.databinding.ObservableField<java.util.HashMap<String, Integer>> ThemeT = cn.galvizo.level2.util.Theme.t;
        java.lang.String dataStrTitleLeft = null;
        java.lang.Integer themeColorT3Int = null;
        java.lang.Integer themeColorB16Int = null;

        // Theme keys used: B1, B4 and B16 for backgrounds, T1 and T3 for text. A missing key or
        // null map gives colour 0.
        if ((dirtyFlags & 0x11L) != 0) {



                if (ThemeT != null) {
                    // read Theme.t
                    themeT = ThemeT.get();
                }
                updateRegistration(0, ThemeT);


                if (themeT != null) {
                    // read Theme.t.get("B4")
                    themeColorB4Int = themeT.get("B4");
                    // read Theme.t.get("B1")
                    themeColorB1Int = themeT.get("B1");
                    // read Theme.t.get("T1")
                    themeColorT1Int = themeT.get("T1");
                    // read Theme.t.get("B16")
                    themeColorB16Int = themeT.get("B16");
                    // read Theme.t.get("T3")
                    themeColorT3Int = themeT.get("T3");
                }


                // read safeUnbox(Theme.t.get("B4"))
                themeColorB4 = android.databinding.ViewDataBinding.safeUnbox(themeColorB4Int);
                // read safeUnbox(Theme.t.get("B1"))
                themeColorB1 = android.databinding.ViewDataBinding.safeUnbox(themeColorB1Int);
                // read safeUnbox(Theme.t.get("T1"))
                themeColorT1 = android.databinding.ViewDataBinding.safeUnbox(themeColorT1Int);
                // read safeUnbox(Theme.t.get("B16"))
                themeColorB16 = android.databinding.ViewDataBinding.safeUnbox(themeColorB16Int);
                // read safeUnbox(Theme.t.get("T3"))
                ThemeT3ColorInt = android.databinding.ViewDataBinding.safeUnbox(themeColorT3Int);
        }
        if ((dirtyFlags & 0x12L) != 0) {


                if (data != null) {
                    // read data.strTitleLeft
                    dataStrTitleLeft = data.strTitleLeft;
                    // read data.strDescripation
                    dataStrDescripation = data.strDescripation;
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Only textOne (description) and textFive (left title) get text here. textTwo to
            // textFour receive colours only.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textOne, dataStrDescripation);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textFive, dataStrTitleLeft);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Three nested backgrounds: the inner ConstraintLayout uses B1, the container B4 and
            // the outer layout B16.
            this.root.setBackgroundColor(themeColorB1);
            this.container.setBackgroundColor(themeColorB4);
            this.mRootLayout.setBackgroundColor(themeColorB16);
            this.textOne.setTextColor(ThemeT3ColorInt);
            this.textTwo.setTextColor(ThemeT3ColorInt);
            this.textThree.setTextColor(ThemeT3ColorInt);
            this.textFour.setTextColor(ThemeT3ColorInt);
            this.textFive.setTextColor(themeColorT1);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
