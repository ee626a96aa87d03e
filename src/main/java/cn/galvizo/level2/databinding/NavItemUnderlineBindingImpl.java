/*
 * Binds one navigation item row: the item's name and text color, a divider shown only for a
 * selected item, and title sizes scaled by the theme's UI scale. Setters and observable callbacks
 * set bits in mDirtyFlags and request a rebind, and executeBindings applies only the groups whose
 * bits are set. Slot 0 observes Theme.colorMap and slot 1 observes Theme.UI_SCALE. Clicks on the
 * root go through a ClickPositionListener to onItemClick, which forwards the current item and
 * position to the handler.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import app.binding.BindingAdapters;
import app.binding.DataProvider;

import java.util.HashMap;

public class NavItemUnderlineBindingImpl extends NavItemDetailBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 color map, 0x2 scale, 0x4 item, 0x8 position, 0x10 handler, 0x20 everything.
     * Position and handler are read only at click time, so no view update tests their bits.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View divider;

    /**
     * Built once in the constructor with source id 1 and this binding as its callback. It is
     * attached to the root only on a full bind.
     */
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Collects the root, title and divider (3 views) into the bindings array.
     */
    public NavItemUnderlineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NavItemUnderlineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickPositionListener(this, 1);
        // The first full bind attaches the click listener and applies text, colors and sizes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Fires on a whole-value change (field id 0) of the theme color map, setting bit 0x1.
     */
    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> ColorMap, int fieldId) {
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

    /**
     * Fires on a change of the UI scale float, setting bit 0x2 so the title height and text size
     * are recomputed.
     */
    private boolean onChangeScale(ObservableFloat Scale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setItem((NavItem) variable);
        }
        else if (33 == variableId) {
            setPosition((Integer) variable);
        }
        else if (34 == variableId) {
            setHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // item
        NavItem item = navItem;
        // position
        int position = index;
        // handler
        DataProvider handler = holder;
        // handler != null
        boolean handlerJavaLangObjectNull = (handler) != (null);

        if (handlerJavaLangObjectNull) {
            handler.onEvent(view, item, position);
        }
    }

    /**
     * Marks bit 0x4, which drives the divider visibility, the title text and the text color.
     */
    public void setItem(@Nullable NavItem Item) {
        this.navItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Marks bit 0x8 only. No view depends on it, but the next click uses the new value.
     */
    public void setPosition(int Position) {
        this.index = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setHandler(@Nullable DataProvider Handler) {
        this.holder = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock, so changes made while binding queue another pass.
            mDirtyFlags = 0;
        }
        NavItem item = navItem;
        int ItemTextColor = 0;
        String ItemName = null;
        boolean BooleanNotItemIsSelect = false;
        float DimensionTitleHeightScale = 0;
        float DimensionTitleTextSizeScale = 0;
        float ObservableFloatGet = 0;
        int BooleanNotItemIsSelectViewGONEViewVISIBLE = 0;
        ObservableField<HashMap<String, Integer>> ColorMap = null;
        HashMap<String, Integer> ColorMapGet = null;
        int ColorMapC7L = 0;
        ObservableFloat Scale = null;

        // A missing map or a missing C7 key unboxes to 0, painting the divider transparent.
        if ((dirtyFlags & 0x21L) != 0) {

                // read Theme.colorMap
                ColorMap = Theme.colorMap;
                updateRegistration(0, ColorMap);

                if (ColorMap != null) {
                    // read Theme.colorMap.get()
                    ColorMapGet = ColorMap.get();
                }

                // read (Theme.colorMap.get()) != (null) ? Theme.colorMap.get().get(C7) : null
                ColorMapC7L = safeUnbox((ColorMapGet != null) ? ColorMapGet.get("C7") : null);
        }
        // A null item leaves the name null, the text color 0 and isSelect 0, so its divider is
        // hidden.
        if ((dirtyFlags & 0x24L) != 0) {

                int ItemIsSelect = 0;
                if (item != null) {
                    // read item.name
                    ItemName = item.name;
                    // read item.getTextColor()
                    ItemTextColor = item.getTextColor();
                    // read item.isSelect
                    ItemIsSelect = item.isSelect;
                }

                // read item.isSelect == 0
                BooleanNotItemIsSelect = ItemIsSelect == 0;
                if((dirtyFlags & 0x24L) != 0) {
                    if(BooleanNotItemIsSelect) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // hide the divider of an item that is not selected
                BooleanNotItemIsSelectViewGONEViewVISIBLE = (BooleanNotItemIsSelect) ? View.GONE : View.VISIBLE;
        }
        // Both sizes are the scale times a dimension in pixels. For example, scale 1.5 with a 40
        // px dimension gives 60. A null UI_SCALE leaves the factor 0, so both sizes become 0.
        if ((dirtyFlags & 0x22L) != 0) {

                // read Theme.UI_SCALE
                Scale = Theme.UI_SCALE;
                updateRegistration(1, Scale);

                if (Scale != null) {
                    // read Theme.UI_SCALE.get()
                    ObservableFloatGet = Scale.get();
                }

                // read Theme.UI_SCALE.get() * titleView.getResources().getDimension(R.dimen.px70)
                DimensionTitleHeightScale = (float) (ObservableFloatGet * titleView.getResources().getDimension(R.dimen.px70));
                // read Theme.UI_SCALE.get() * titleView.getResources().getDimension(R.dimen.px31)
                DimensionTitleTextSizeScale = (float) (ObservableFloatGet * titleView.getResources().getDimension(R.dimen.px31));
        }
        // Only a full invalidate sets 0x20, so the listener is attached on the first bind and not
        // re-set on later partial updates.
        if ((dirtyFlags & 0x20L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.divider.setVisibility(BooleanNotItemIsSelectViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.titleView, ItemName);
            // The color goes through BindingAdapters.setTextColorRes rather than
            // TextView.setTextColor.
            BindingAdapters.setTextColorRes(this.titleView, ItemTextColor);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.divider.setBackgroundColor(ColorMapC7L);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            DataBindingAdapters.setScaleHeight(this.titleView, DimensionTitleHeightScale);
            DataBindingAdapters.setTextSizePx(this.titleView, DimensionTitleTextSizeScale);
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
}
