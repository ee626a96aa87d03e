package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

/**
 * Binds a StudyLesson item and the UI scale onto a header row. Dirty bits: 0x1 means UI_SCALE
 * changed, 0x2 means the item was replaced, and 0x10 means a full invalidation.
 */
public class SystemItem1InnerBindingImpl extends cn.galvizo.level2.databinding.MasterCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public SystemItem1InnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped, indices 0 to 3. Every view carries a binding, so no id table is
        // needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SystemItem1InnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field is watched. Theme.UI_SCALE is registered under local id 0.
        super(bindingComponent, root, 1
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (View) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.arrowIcon.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // 0x10 falls under both masks 0x12 and 0x11, so the first pass binds the item values and
        // the sizes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat UIScale, int fieldId) {
        // Only a whole-value change, field id 0, marks the scale dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setItem((cn.galvizo.level2.main.master.studysystem.StudySystemCard.StudyLesson) variable);
        }
        else if (33 == variableId) {
            // The value is unboxed into an int, so passing null for id 33 throws a
            // NullPointerException.
            setTextColor((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setHandler((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable cn.galvizo.level2.main.master.studysystem.StudySystemCard.StudyLesson Item) {
        this.mSectionState = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * This only stores the value. It sets no dirty bit, sends no notification and requests no
     * rebind, and executeBindings never reads it.
     */
    public void setTextColor(int TextColor) {
        this.mSectionIndex = TextColor;
    }
    /**
     * Like setTextColor, this only stores the value and triggers no rebind.
     */
    public void setHandler(@Nullable app.binding.DataProvider Handler) {
        this.mSectionData = Handler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float uiScaleF = 0f;
        android.view.View.OnClickListener itemClickListener = null;
        cn.galvizo.level2.main.master.studysystem.StudySystemCard.StudyLesson item = this.mSectionState;
        String titleGet = null;
        int itemTitleColor = 0;
        int itemTextColor1 = 0;
        android.graphics.drawable.Drawable itemIcon = null;
        float uiScaleFDimenPx29TitleTextGetResourcesGetDimensionDimenS7 = 0f;
        float uiScaleFDimenPx29 = 0f;
        android.databinding.ObservableFloat uiScale = null;
        int itemTextColor2 = 0;

        // This runs on an item replacement or a full invalidation. A null item leaves the
        // listener, icon and title null and both colors 0.
        if ((dirtyFlags & 0x12L) != 0) {



                if (item != null) {
                    // read item.clickListener
                    itemClickListener = item.clickListener;
                    // read item.icon
                    itemIcon = item.icon;
                    // read item.textColor
                    itemTextColor1 = item.textColor;
                    // read item.title
                    titleGet = item.videoName;
                    // read item.titleColor
                    itemTitleColor = item.titleColor;
                }


                // read ColorUtils.formatColor(100, item.textColor)
                itemTextColor2 = ColorUtils.formatColor(100, itemTextColor1);
        }
        // Sizes are the UI scale times a resource dimension. For example, a scale of 1.5 and a
        // dimension of 20px give 30px. A null UI_SCALE gives a scale of 0, so every size becomes
        // 0.
        if ((dirtyFlags & 0x11L) != 0) {

                // read Theme.UI_SCALE
                uiScale = Theme.UI_SCALE;
                // Registered under local id 0 to match case 0 of onFieldChange.
                updateRegistration(0, uiScale);
                // read Theme.UI_SCALE.get()
                uiScaleF = uiScale != null ? uiScale.get() : 0f;


                // read Theme.UI_SCALE.get() * TitleText.getResources().getDimension(R.dimen.S7)
                uiScaleFDimenPx29TitleTextGetResourcesGetDimensionDimenS7 = uiScaleF * titleText.getResources().getDimension(R.dimen.S7);
            // read Theme.UI_SCALE.get() * ArrowIcon.getResources().getDimension(R.dimen.px29)
            uiScaleFDimenPx29 = uiScaleF * arrowIcon.getResources().getDimension(R.dimen.px29);
        }

        if ((dirtyFlags & 0x12L) != 0) {

            // A null item passes a null listener here, which removes any earlier click handler.
            this.rootLayout.setOnClickListener(itemClickListener);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.arrowIcon, itemIcon);
            BindingAdapters.setTextColorRes(this.titleText, itemTitleColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleGet);
            // Only the third argument comes from the item, as itemTextColor2. Every other argument
            // is a constant.
            cn.galvizo.widget.nodrawables.Drawables.setViewBackground(this.divider, 0, itemTextColor2, 0, 0.0F, 0, 0.0F, 0.0F, 5.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The same scaled value is passed for both the width and the height.
            cn.galvizo.level2.util.DataBindingAdapters.setScaleSize(this.arrowIcon, uiScaleFDimenPx29, uiScaleFDimenPx29);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.titleText, uiScaleFDimenPx29TitleTextGetResourcesGetDimensionDimenS7);
        }
    }
        // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;}
