package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.marketnew.pojo.BoardItemData;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds a BoardItemData row and three shared Theme observables into six views. Each observable and
 * setData set their own dirty bit, and executeBindings writes only the view groups whose bit is
 * set.
 */
public class BoardItemBindingImpl extends BoardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // 0x1 theme colors, 0x2 UI scale, 0x4 digit typeface, 0x8 data, 0x40 full rebind
    private long mDirtyFlags = -1L;

    public BoardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of mapped views. Indices 0..5 must match the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BoardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local fields. It must cover registration slots 0, 1 and 2
        // used in executeBindings and onFieldChange.
        super(bindingComponent, root, 3
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (View) bindings[5]
        );

        // The layout tags were only needed to locate views while mapping, so they are cleared
        // afterwards.
        this.rootLayout.setTag(null);
        this.codeText.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.changeText.setTag(null);
        this.divider.setTag(null);

        setRootTag(root);
        // Marks everything dirty so the first pass reads theme, scale, typeface and data together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x40 alone passes every mask in executeBindings, so
            // any partial bits would be redundant.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 22 is the same id that setData passes to notifyPropertyChanged.
        if (22 == variableId) {

            setData((BoardItemData) variable);
        } else if (33 == variableId) {

            // This cast unboxes, so a null position throws here.
            setPosition((int) variable);
        } else if (34 == variableId) {

            setHandler((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Case numbers are the updateRegistration slots in executeBindings. Change both
                // together.
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 2:
                return onChangeDigtalTypeface((ObservableField<Typeface>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
        // fieldId 0 means the whole observable changed. Any other field id is not consumed and
        // causes no rebind.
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

    private boolean onChangeDigtalTypeface(ObservableField<Typeface> DigtTypeface, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }

        return false;
    }

    public void setData(@Nullable BoardItemData data) {
        this.boardItem = data;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        // Only the data setter sets a dirty bit and schedules a rebind.
        super.requestRebind();
    }

    /**
     * Stored without a dirty bit, so a new position or handler alone redraws nothing.
     */
    public void setPosition(int position) {
        this.index = position;
    }

    public void setHandler(@Nullable DataProvider handler) {
        this.state = handler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock. A change arriving mid-pass therefore sets
        // fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataZfColor = 0;
        float UiScaleUiScale = 0f;
        java.lang.Integer t1Color = null;
        java.lang.Integer t3Color = null;
        java.lang.String dataName = null;
        java.lang.String dataZf = null;
        java.lang.Integer tColor = null;
        String dataBkName = null;
        java.lang.String dataStockZf = null;
        float codeTextDimenPx35 = 0f;
        BoardItemData data = this.boardItem;
        float changeTextDimenPx27 = 0f;
        java.lang.Integer l2Color = null;
        float nameTextDimenPx37 = 0f;
        float rootLayoutDimenPx104 = 0f;
        android.graphics.Typeface TTypeface = null;
        float priceTextDimenPx31 = 0f;

        if ((dirtyFlags & 0x41L) != 0) {
            ObservableField<HashMap<String, Integer>> t = Theme.t;
            updateRegistration(0, t);
            HashMap<String, Integer> tJavaUtilMap = t != null ? t.get() : null;
            if (tJavaUtilMap != null) {
                tColor = tJavaUtilMap.get("T1");
            }
            if (tJavaUtilMap != null) {
                l2Color = tJavaUtilMap.get("L2");
            }
            if (tJavaUtilMap != null) {
                t3Color = tJavaUtilMap.get("T3");
            }

            // A missing map or key unboxes to 0, so the views receive color 0 instead of throwing.
            t1Color = ViewDataBinding.safeUnbox(tColor);
            t3Color = ViewDataBinding.safeUnbox(t3Color);
            l2Color = ViewDataBinding.safeUnbox(l2Color);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // With null data the texts stay null and dataZfColor stays 0, and that 0 is still
            // passed to setTextColorRes.
            if (data != null) {
                dataStockZf = data.stockZf;
                dataName = data.stockName;
                dataZf = data.zf;
                dataZfColor = data.zfColor;
                dataBkName = data.bkName;
            }

        }
        if ((dirtyFlags & 0x42L) != 0) {
            ObservableFloat UiScale = Theme.UI_SCALE;
            updateRegistration(1, UiScale);
            // A null scale yields 0f, so every size below becomes 0. For example, a 35px dimension
            // at scale 1.2 gives 42px.
            UiScaleUiScale = UiScale != null ? UiScale.get() : 0f;
            codeTextDimenPx35 = this.codeText.getResources().getDimension(R.dimen.px35) * UiScaleUiScale;
            nameTextDimenPx37 = this.nameText.getResources().getDimension(R.dimen.px37) * UiScaleUiScale;
            changeTextDimenPx27 = this.changeText.getResources().getDimension(R.dimen.px27) * UiScaleUiScale;
            rootLayoutDimenPx104 = this.rootLayout.getResources().getDimension(R.dimen.px104) * UiScaleUiScale;
            priceTextDimenPx31 = this.priceText.getResources().getDimension(R.dimen.px31) * UiScaleUiScale;
        }
        if ((dirtyFlags & 0x44L) != 0) {
            ObservableField<Typeface> DigtTypeface = Theme.digtalTypefaceO;
            updateRegistration(2, DigtTypeface);
            TTypeface = DigtTypeface != null ? DigtTypeface.get() : null;
        }
        // Views are written only after all values are computed, and each group is guarded by the
        // same mask that computed its values.
        if ((dirtyFlags & 0x42L) != 0) {
            DataBindingAdapters.setScaleHeight(this.rootLayout, rootLayoutDimenPx104);
            DataBindingAdapters.setTextSizePx(this.codeText, codeTextDimenPx35);
            DataBindingAdapters.setTextSizePx(this.nameText, nameTextDimenPx37);
            DataBindingAdapters.setTextSizePx(this.priceText, priceTextDimenPx31);
            DataBindingAdapters.setTextSizePx(this.changeText, changeTextDimenPx27);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, dataBkName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, dataZf);
            BindingAdapters.setTextColorRes(this.nameText, dataZfColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, dataName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.changeText, dataStockZf);
        }

        if ((dirtyFlags & 0x41L) != 0) {

            this.codeText.setTextColor(t1Color);
            this.priceText.setTextColor(t1Color);
            this.changeText.setTextColor(t3Color);
            this.divider.setBackgroundColor(l2Color);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.nameText.setTypeface(TTypeface);
            this.changeText.setTypeface(TTypeface);
        }
    }

}
