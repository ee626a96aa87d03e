package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

/**
 * Four text views fed by IndexBarBottomData. Dirty bits: 0x1 theme map, 0x2 UI scale, 0x4
 * typeface, 0x20 data, 0x40 full refresh. 0x8 and 0x10 are never set.
 */
public class IndexBarBottomVsBindingImpl extends IndexBarBottomBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout containerView;

    // runtime
    private long mDirtyFlags = -1L;

    public IndexBarBottomVsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 is the root, and 1 through 4 are the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IndexBarBottomVsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 matches the three local field ids handled in E().
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.containerView = (android.widget.LinearLayout) bindings[0];
        this.containerView.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        this.text4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in k(), so the first pass updates all views.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 2 :
                return onChangeTypeface((ObservableField<android.graphics.Typeface>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTypeface(ObservableField<android.graphics.Typeface> Typeface, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 33, 34 and 23 are accepted, but only 23 marks anything dirty. The (int) cast throws
        // on a null or non-Integer value.
        if (33 == variableId) {
            setPos((int) variable);
        }
        else if (34 == variableId) {
            setListener((app.binding.DataProvider) variable);
        }
        else if (23 == variableId) {
            setIndexBarBottom((cn.galvizo.level2.main.marketnew.pojo.IndexBarBottomData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIndexBarBottom(@Nullable cn.galvizo.level2.main.marketnew.pojo.IndexBarBottomData IndexBarBottom) {
        this.indexBarBottom = IndexBarBottom;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * setPos and setListener only store the value. They set no dirty bit and send no notification,
     * and k() reads neither field.
     */
    public void setPos(int Pos) {
        this.position = Pos;
    }
    public void setListener(@Nullable app.binding.DataProvider Listener) {
        this.state = Listener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // indexBarBottom
        cn.galvizo.level2.main.marketnew.pojo.IndexBarBottomData indexBarBottom = this.indexBarBottom;
        // ThemeMap
        ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMap = null;
        // ThemeMap.get()
        java.util.HashMap<java.lang.String, java.lang.Integer> ThemeMapGet = null;
        int themeT3ValueR = 0;
        // UiScale
        ObservableFloat UiScale = null;
        // UiScale.get()
        float UiScaleF = 0f;
        float UiScaleFX25f = 0f;
        float UiScale2FX25f = 0f;
        float UiScale3FX25f = 0f;
        float UiScale4FX25f = 0f;
        // Typeface
        ObservableField<android.graphics.Typeface> Typeface = null;
        // Typeface.get()
        android.graphics.Typeface TypefaceF = null;
        // indexBarBottom != null ? indexBarBottom.colorV1 : 0
        int indexBarBottomColorV1ViewBinding0 = 0;
        // indexBarBottom != null ? indexBarBottom.value2 : null
        java.lang.String indexBarBottomValue2ViewBinding0 = null;
        // indexBarBottom != null ? indexBarBottom.colorV2 : 0
        int indexBarBottomColorV2ViewBinding0 = 0;
        // indexBarBottom != null ? indexBarBottom.strPreName2 : null
        java.lang.String indexBarBottomStrPreName2ViewBinding0 = null;
        // indexBarBottom != null ? indexBarBottom.strPreName1 : null
        java.lang.String indexBarBottomStrPreName1ViewBinding0 = null;
        // indexBarBottom != null ? indexBarBottom.value1 : null
        java.lang.String indexBarBottomValue1ViewBinding0 = null;

        if ((dirtyFlags & 0x41L) != 0) {

                ThemeMap = Theme.themeMap;
                updateRegistration(0, ThemeMap);
                if (ThemeMap != null) {
                    ThemeMapGet = ThemeMap.get();
                }


                // A null map passes null to L for the T3 lookup.
                themeT3ValueR = ViewDataBinding.safeUnbox(ThemeMapGet != null ? ThemeMapGet.get("T3") : null);
        }
        if ((dirtyFlags & 0x42L) != 0) {

                UiScale = Theme.UI_SCALE;
                updateRegistration(1, UiScale);
                if (UiScale != null) {
                    // read UiScale.get()
                    UiScaleF = UiScale.get();
                }


                // dimensions scaled by the UI scale
                UiScale2FX25f = this.text2.getResources().getDimension(R.dimen.px25) * UiScaleF;
                UiScale3FX25f = this.text3.getResources().getDimension(R.dimen.px25) * UiScaleF;
                UiScale4FX25f = this.text4.getResources().getDimension(R.dimen.px25) * UiScaleF;
                UiScaleFX25f = UiScaleF * this.text1.getResources().getDimension(R.dimen.px25);
        }
        if ((dirtyFlags & 0x44L) != 0) {

                Typeface = Theme.digtalTypefaceO;
                updateRegistration(2, Typeface);
                if (Typeface != null) {
                    // read Typeface.get()
                    TypefaceF = Typeface.get();
                }
        }
        // 0x60 means the data changed (0x20) or a full refresh is pending (0x40). Null data leaves
        // the texts null and both colours 0.
        if ((dirtyFlags & 0x60L) != 0) {


            if (indexBarBottom != null) {
                indexBarBottomStrPreName1ViewBinding0 = indexBarBottom.strPreName1;
                indexBarBottomStrPreName2ViewBinding0 = indexBarBottom.strPreName2;
                indexBarBottomColorV1ViewBinding0 = indexBarBottom.colorV1;
                indexBarBottomValue2ViewBinding0 = indexBarBottom.value2;
                indexBarBottomValue1ViewBinding0 = indexBarBottom.value1;
                indexBarBottomColorV2ViewBinding0 = indexBarBottom.colorV2;
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text1, indexBarBottomStrPreName1ViewBinding0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text2, indexBarBottomStrPreName2ViewBinding0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text3, indexBarBottomValue1ViewBinding0);
            // text3 and text4 take colours from the data (colorV1, colorV2). text1 and text2 take
            // the theme colour T3 further down.
            app.binding.BindingAdapters.setTextColorRes(this.text3, indexBarBottomColorV1ViewBinding0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text4, indexBarBottomValue2ViewBinding0);
            app.binding.BindingAdapters.setTextColorRes(this.text4, indexBarBottomColorV2ViewBinding0);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.text1.setTextColor(themeT3ValueR);
            this.text2.setTextColor(themeT3ValueR);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // The four sizes share the px25 dimension times UiScaleF. They are all 0 when UI_SCALE
            // is null.
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.text1, UiScaleFX25f);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.text2, UiScale2FX25f);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.text3, UiScale3FX25f);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.text4, UiScale4FX25f);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.text3.setTypeface(TypefaceF);
            this.text4.setTypeface(TypefaceF);
        }
    }
}
