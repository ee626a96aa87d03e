package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.galvizo.pf.R;

/**
 * Binds an index row. Name, count, icon, progress and click listener come from the item; colours,
 * UI scale and a digit typeface come from shared theme observables.
 */
public class IndexTopSzsItemBindingImpl extends IndexZpsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final ImageView mIcon;
    @NonNull
    private final cn.galvizo.level2.main.marketnew.views.ViewProgressBar mProgress;

    public IndexTopSzsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, all found by tag: 0 root, 1 value text, 2 icon, 3 name text, 4 progress bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IndexTopSzsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, matching onFieldChange: 0 colour map, 1 UI scale, 2
        // typeface.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.nameText.setTag(null);
        this.valueText.setTag(null);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mIcon = (android.widget.ImageView) bindings[2];
        this.mIcon.setTag(null);
        this.mProgress = (cn.galvizo.level2.main.marketnew.views.ViewProgressBar) bindings[4];
        this.mProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the 'no variable' flag. Every block below also tests it, so a full
            // invalidate reruns them all.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A null value for id 33 fails when it is unboxed to the int parameter.
        if (22 == variableId) {
            setItem((cn.galvizo.level2.main.marketnew.pojo.IndexZpsItemData) variable);
        }
        else if (33 == variableId) {
            setColorIndex((Integer) variable);
        }
        else if (34 == variableId) {
            setListener((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable cn.galvizo.level2.main.marketnew.pojo.IndexZpsItemData item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Colour index and listener are only stored. They set no flag and request no rebind, and
     * executeBindings never reads them.
     */
    public void setColorIndex(int ColorIndex) {
        this.index = ColorIndex;
    }
    public void setListener(@Nullable app.binding.DataProvider listener) {
        this.state = listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeScale((android.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onChangeTypeface((android.databinding.ObservableField<android.graphics.Typeface>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a replaced whole map, dirties the colours; other ids are ignored.
     */
    private boolean onChangeColors(android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> Colors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScale(android.databinding.ObservableFloat Scale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTypeface(android.databinding.ObservableField<android.graphics.Typeface> Typeface, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.main.marketnew.pojo.IndexZpsItemData item = this.item;
        java.util.HashMap<java.lang.String, java.lang.Integer> Colors = null;
        android.graphics.Typeface typefaceValue = null;
        android.databinding.ObservableFloat Scale = null;
        android.view.View.OnClickListener itemClickListener = null;
        java.lang.String itemStrCounts = null;
        java.lang.String itemStrName = null;
        android.databinding.ObservableField<android.graphics.Typeface> TypefaceObservable = null;
        int itemDrawId = 0;
        int itemColorCounts = 0;
        float floatScaleGet = 0f;
        java.lang.Integer ColorsGetBgValue2 = null;
        int MRootBgColorColorsGetBgValue2UnboxColorsGetBgValue2 = 0;
        float NameTextResourcesGetDimensionPx25MNameTextTextSize = 0f;
        float ValueTextResourcesGetDimensionPx35MValueTextTextSize = 0f;
        java.lang.Integer ColorsGetTxValue3 = null;
        int ColorsGetTxValue3UnboxColorsGetTxValue3 = 0;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> Colors1 = null;
        java.lang.Integer ColorsGetDwValue4 = null;
        int MProgressColorGrayColorsGetDwValue4UnboxColorsGetDwValue4 = 0;
        java.lang.Integer ColorsGetDrValue5 = null;
        int MProgressColorGreenColorsGetDrValue5UnboxColorsGetDrValue5 = 0;

        // 0x48 means item or full invalidate. A null item leaves the strings null and the ids and
        // colour 0, and passes a null click listener.
        if ((dirtyFlags & 0x48L) != 0) {

                if (item != null) {
                    // read item.clickListener
                    itemClickListener = item.clickListener;
                    // read item.strCounts
                    itemStrCounts = item.strCounts;
                    // read item.strName
                    itemStrName = item.strName;
                    // read item.drawId
                    itemDrawId = item.drawId;
                    // read item.colorCounts
                    itemColorCounts = item.colorCounts;
                }
        }
        // 0x41 means colour map or full invalidate. A missing map or key unboxes to 0 through
        // safeUnbox instead of throwing.
        if ((dirtyFlags & 0x41L) != 0) {

                    // read Colors
                    Colors1 = cn.galvizo.level2.util.Theme.t;
                    // Registered on every pass, so a change to the current Theme.t object arrives
                    // as flag 0x1.
                    updateRegistration(0, Colors1);
                if (Colors1 != null) {
                    // read Colors.get()
                    Colors = Colors1.get();
                }
                if (Colors != null) {
                    // read Colors.get()["B27"]
                    ColorsGetBgValue2 = Colors.get("B27");
                    // read Colors.get()["C301"]
                    ColorsGetDrValue5 = Colors.get("C301");
                    // read Colors.get()["T3"]
                    ColorsGetDwValue4 = Colors.get("T3");
                    // read Colors.get()["C101"]
                    ColorsGetTxValue3 = Colors.get("C101");
                }
                    MRootBgColorColorsGetBgValue2UnboxColorsGetBgValue2 = ViewDataBinding.safeUnbox(ColorsGetBgValue2);
                    MProgressColorGreenColorsGetDrValue5UnboxColorsGetDrValue5 = ViewDataBinding.safeUnbox(ColorsGetDrValue5);
                    MProgressColorGrayColorsGetDwValue4UnboxColorsGetDwValue4 = ViewDataBinding.safeUnbox(ColorsGetDwValue4);
                    ColorsGetTxValue3UnboxColorsGetTxValue3 = ViewDataBinding.safeUnbox(ColorsGetTxValue3);
        }
        // 0x42 means scale or full invalidate. A null scale makes both sizes 0. For example, a 25
        // px dimension at scale 1.2 gives 30 px.
        if ((dirtyFlags & 0x42L) != 0) {

                // read Scale
                Scale = cn.galvizo.level2.util.Theme.UI_SCALE;
                updateRegistration(1, Scale);
                if (Scale != null) {
                    // read Scale.get()
                    floatScaleGet = Scale.get();
                }
                // read @dimen/px25 * Scale.get()
                NameTextResourcesGetDimensionPx25MNameTextTextSize = (nameText.getResources().getDimension(R.dimen.px25)) * floatScaleGet;
            // read Scale.get() * @dimen/px35
                ValueTextResourcesGetDimensionPx35MValueTextTextSize = floatScaleGet * (valueText.getResources().getDimension(R.dimen.px35));
        }
        // 0x44 means typeface or full invalidate. A null observable or value is passed on as null.
        if ((dirtyFlags & 0x44L) != 0) {

                // read Typeface
                TypefaceObservable = cn.galvizo.level2.util.Theme.digtalTypefaceO;
                updateRegistration(2, TypefaceObservable);
                if (TypefaceObservable != null) {
                    // read Typeface.get()
                    typefaceValue = TypefaceObservable.get();
                }
        }
        if ((dirtyFlags & 0x48L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemStrName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemStrCounts);
            app.binding.BindingAdapters.setTextColorRes(this.valueText, itemColorCounts);
            // A null listener here clears any listener set for an earlier item.
            this.mRoot.setOnClickListener(itemClickListener);
            app.binding.BindingAdapters.setImageRes(this.mIcon, itemDrawId);
            // The whole item, possibly null, is handed to the progress bar.
            this.mProgress.setPercent(item);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // The "T3" value feeds both the name colour and the progress bar's gray colour.
            this.nameText.setTextColor(MProgressColorGrayColorsGetDwValue4UnboxColorsGetDwValue4);
            this.mRoot.setBackgroundColor(MRootBgColorColorsGetBgValue2UnboxColorsGetBgValue2);
            this.mProgress.setColorGray(MProgressColorGrayColorsGetDwValue4UnboxColorsGetDwValue4);
            this.mProgress.setColorGreen(MProgressColorGreenColorsGetDrValue5UnboxColorsGetDrValue5);
            this.mProgress.setColorRed(ColorsGetTxValue3UnboxColorsGetTxValue3);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.nameText, NameTextResourcesGetDimensionPx25MNameTextTextSize);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.valueText, ValueTextResourcesGetDimensionPx35MValueTextTextSize);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.valueText.setTypeface(typefaceValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
