/*
 * Binds a single goods row: the goods name is shown as text, colored from the Theme color map and
 * sized by the Theme UI scale, and the row container gets a click listener. The setters for goods,
 * position and listener each store a value, set a dirty bit and request a rebind. executeBindings
 * then updates only the views tied to the changed bits. Theme.t and Theme.UI_SCALE are registered
 * as local fields 0 and 1, and their changes arrive through onFieldChange. A row click reaches
 * onItemClick, which passes the current goods and position to the listener.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class GoodsItemBinding extends GoodsBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * This listener is created once, with this binding as its callback and id 1. onItemClick
     * ignores the id because the row is the only clickable view.
     */
    @Nullable
    private final android.view.View.OnClickListener rowClickListener;
    /**
     * Bits: 0x1 color map, 0x2 UI scale, 0x4 goods, 0x8 position, 0x10 listener, 0x20 full rebind.
     * Each update block tests its own bit together with 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public GoodsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views are collected: the ConstraintLayout root at index 0 and the name text
        // at index 1. The superclass holds both.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private GoodsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields: the color map and the UI scale.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
        );
        this.root.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        rowClickListener = new ClickPositionListener(this, 1);
        // invalidate all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone selects every update block, so setting it means a full rebind.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The position and listener bits also count as pending, even though no update block
            // reads them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is Theme.t and slot 1 is Theme.UI_SCALE, as registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onColorMapChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onScaleChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onColorMapChanged(ObservableField<HashMap<String, Integer>> themeColorMap, int fieldId) {
        // Only a whole-value change, which arrives as field id 0, marks the color map dirty.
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

    private boolean onScaleChanged(ObservableFloat uiScale, int fieldId) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false. Position must not be null, because the Integer is unboxed into
        // an int.
        if (22 == variableId) {
            setGoods((data.Goods) variable);
        } else if (33 == variableId) {
            setPosition((Integer) variable);
        } else if (34 == variableId) {
            setListener((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x4, so the next pass rereads the goods name.
     */
    public void setGoods(@Nullable data.Goods Goods) {
        this.goods = Goods;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Position is read only at click time, so bit 0x8 updates no view.
     */
    public void setPosition(int position) {
        this.index = position;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * The source id is not checked, because only the row listener exists. Goods, position and
     * listener are read when the click happens. A null listener drops the click, and a null goods
     * is passed on as it is.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        // goods
        data.Goods goods = this.goods;
        // position
        int position = this.index;
        // listener
        DataProvider listener = this.viewModelExtra;
        // listener != null
        boolean listenerJavalangObjectNull = (listener) != (null);

        if (listenerJavalangObjectNull) {
            listener.onEvent(view, goods, position);
        }
    }

    /**
     * The listener is stored in viewModelExtra and read only in onItemClick.
     */
    public void setListener(@Nullable DataProvider listener) {
        this.viewModelExtra = listener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter that runs during binding
        // leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        data.Goods goods = this.goods;
        float scale = 0f;
        java.lang.String goodsGoodsName = null;
        int androidDatabindingViewDataBindingSafeUnboxThemeColorT1ThemeColorT1Null = 0;
        ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> themeColorMap = null;
        float androidRippleColorUiScale = 0f;
        float androidHeightUiScale = 0f;
        java.util.HashMap<String, Integer> themeColorMapGet = null;
        ObservableFloat uiScale = null;

        // A null goods leaves the name null, and that null is passed to setText.
        if ((dirtyFlags & 0x24L) != (0)) {
            if (goods != null) {
                // read goods.goodsName
                goodsGoodsName = goods.getGoodsName();
            }
        }
        // Re-registering field 0 keeps Theme.t observed. A missing map or a missing T1 key gives
        // color 0 through safeUnbox.
        if ((dirtyFlags & 0x21L) != (0)) {
            // read theme.t
            themeColorMap = Theme.t;

            updateRegistration(0, themeColorMap);

            if (themeColorMap != null) {
                // read theme.t.get()
                themeColorMapGet = themeColorMap.get();
            }

            // read theme.t.get().get("T1")
            androidDatabindingViewDataBindingSafeUnboxThemeColorT1ThemeColorT1Null = ViewDataBinding.safeUnbox(themeColorMapGet != null ? themeColorMapGet.get("T1") : null);
        }
        // Each size is base pixels times scale; for example, a 40 px dimension at scale 0.5 gives
        // 20 px. A null UI_SCALE leaves scale at 0, so both sizes become 0.
        if ((dirtyFlags & 0x22L) != (0)) {
            // read theme.uiScale
            uiScale = Theme.UI_SCALE;

            updateRegistration(1, uiScale);

            if (uiScale != null) {
                // read theme.uiScale.get()
                scale = uiScale.get();
            }

            // read theme.uiScale.get() * @dimen/S8
            androidRippleColorUiScale = (scale) * ((nameText.getResources().getDimension(R.dimen.S8)));
            // read theme.uiScale.get() * @dimen/px100
            androidHeightUiScale = (scale) * ((root.getResources().getDimension(R.dimen.px100)));
        }

        if ((dirtyFlags & 0x21L) != (0)) {
            // The T1 value is applied directly as the text color.
            this.nameText.setTextColor(androidDatabindingViewDataBindingSafeUnboxThemeColorT1ThemeColorT1Null);
        }
        if ((dirtyFlags & 0x24L) != (0)) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, goodsGoodsName);
        }
        // The listener is attached on each full rebind.
        if ((dirtyFlags & 0x20L) != (0)) {
            this.root.setOnClickListener(this.rowClickListener);
        }
        if ((dirtyFlags & 0x22L) != (0)) {
            // The root height comes from androidHeightUiScale, and the text size comes from
            // androidRippleColorUiScale.
            DataBindingAdapters.setScaleHeight(this.root, androidHeightUiScale);
            DataBindingAdapters.setTextSizePx(this.nameText, androidRippleColorUiScale);
        }
    }

}
