/*
 * Binds one alert list row: a checkbox, the name and code of the row's goods, an icon and a
 * divider. The row is themed from the shared Theme color map and sized by the shared UI scale.
 * Setters store the item, position or listener, set a dirty bit and request a rebind.
 * executeBindings later takes a snapshot of those bits and refreshes only the views whose inputs
 * changed. The two Theme observables are registered as local fields 0 and 1, so their changes also
 * return through onFieldChange as dirty bits, and clicks on the row, checkbox or icon all come
 * back through onItemClick.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.alert.pojo.ListItem;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.Goods;

import java.util.HashMap;

public class AlertListItemBinding extends AlertItemBinding implements ClickPositionListener.ItemClickCallback {

    /**
     * Both are passed to mapBindings as null, so only the seven tagged views are collected.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout frameView;
    @NonNull
    private final LinearLayout nameLayout;
    @NonNull
    private final AutoShrinkTextView goodsNameView;
    @NonNull
    private final TextView goodsCodeView;
    @NonNull
    private final View dividerView;
    /**
     * There is one listener per clickable view. All three are created once in the constructor and
     * attached during the first full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener rowClickListener;
    @Nullable
    private final android.view.View.OnClickListener checkClickListener;
    @Nullable
    private final android.view.View.OnClickListener detailClickListener;
    /**
     * Bits: 0x1 color map, 0x2 UI scale, 0x4 item, 0x8 position, 0x10 listener, 0x20 full rebind.
     * Each update block in executeBindings tests 0x20 together with its own bit. The field starts
     * with all bits set, but the constructor's invalidateAll replaces that with 0x20 before any
     * binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AlertListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 7 tagged views into an array with indices 0 to 6, and the
        // private constructor unpacks it by index. A change to the layout's tagged views means
        // changing those indices.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AlertListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: 0 for the theme color map and 1 for the UI
        // scale. The icon at index 5 and the checkbox at index 2 are held by the superclass, and
        // the rest are fields here.
        super(bindingComponent, root, 2
                , (ImageView) bindings[5]
                , (CheckBox) bindings[2]
        );
        // Each view's tag is cleared after lookup, and setRootTag then ties the root view to this
        // binding.
        this.icon.setTag(null);
        this.checkBox.setTag(null);
        this.frameView = (FrameLayout) bindings[0];
        this.frameView.setTag(null);
        this.nameLayout = (LinearLayout) bindings[1];
        this.nameLayout.setTag(null);
        this.goodsNameView = (AutoShrinkTextView) bindings[3];
        this.goodsNameView.setTag(null);
        this.goodsCodeView = (TextView) bindings[4];
        this.goodsCodeView.setTag(null);
        this.dividerView = (View) bindings[6];
        this.dividerView.setTag(null);
        setRootTag(root);
        // listeners
        rowClickListener = new ClickPositionListener(this, 1);
        // Each listener gets this binding as its callback and a distinct id: 1 for the row, 2 for
        // the checkbox and 3 for the icon. These are the ids that onItemClick switches on.
        checkClickListener = new ClickPositionListener(this, 2);
        detailClickListener = new ClickPositionListener(this, 3);
        // invalidate all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the bits instead of OR-ing is enough, because 0x20 alone selects every
            // update block.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending until executeBindings clears it. That includes the
            // position and listener bits, which no update block reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for Theme.t
        // and 1 for Theme.UI_SCALE. Returning true tells the framework that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onColorMapChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onScaleChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onColorMapChanged(ObservableField<HashMap<String, Integer>> themeColorMap, int fieldId) {
        // A change to the whole observable value arrives as field id 0. Any other id is ignored
        // and returns false.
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
        // An unknown id returns false, so the caller learns that this layout has no such variable.
        // Position must not be null, because the Integer is unboxed into setPosition's int
        // parameter.
        if (22 == variableId) {
            setItem((ListItem) variable);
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
     * Marks bit 0x4, so the next executeBindings rereads the checked state, name and code from
     * this item.
     */
    public void setItem(@Nullable ListItem Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Position is used only by onItemClick, so bit 0x8 triggers no view update and the value is
     * read fresh at click time.
     */
    public void setPosition(int position) {
        this.index = position;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // All three cases do the same thing, so which view was clicked reaches the listener only
        // through the view argument. Item, position and listener are read at click time, which
        // means a click after a rebind sees the latest values. A null listener drops the click.
        switch (sourceId) {
            case 1: {
                // item
                ListItem item = this.item;
                // position
                int position = this.index;
                // listener
                DataProvider listener = this.viewModelExtra;
                // listener != null
                boolean listenerJavalangObjectNull = (listener) != (null);

                if (listenerJavalangObjectNull) {
                    listener.onEvent(view, item, position);
                }
                break;
            }
            case 2: {
                // item
                ListItem item = this.item;
                // position
                int position = this.index;
                // listener
                DataProvider listener = this.viewModelExtra;
                // listener != null
                boolean listenerJavalangObjectNull = (listener) != (null);

                if (listenerJavalangObjectNull) {
                    listener.onEvent(view, item, position);
                }
                break;
            }
            case 3: {
                // item
                ListItem item = this.item;
                // position
                int position = this.index;
                // listener
                DataProvider listener = this.viewModelExtra;
                // listener != null
                boolean listenerJavalangObjectNull = (listener) != (null);

                if (listenerJavalangObjectNull) {
                    listener.onEvent(view, item, position);
                }
                break;
            }
        }
    }

    /**
     * The listener is stored in viewModelExtra and, like position, is read only in onItemClick, so
     * bit 0x10 refreshes no views.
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
        // The bits are copied and cleared under the lock, and the views are updated outside it. A
        // setter that runs meanwhile sets fresh bits and schedules another pass, so its change is
        // not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListItem item = this.item;
        float scale = 0f;
        Goods itemGoods = null;
        java.util.HashMap<String, Integer> themeColorMapGet = null;
        java.lang.String itemGoodsGoodsCode = null;
        int androidDatabindingViewDataBindingSafeUnboxThemeColorL2ThemeColorL2Null = 0;
        java.lang.String itemGoodsGoodsName = null;
        ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> themeColorMap = null;
        Typeface themeDigtalTypeFace = null;
        int androidDatabindingViewDataBindingSafeUnboxThemeColorT1ThemeColorT1Null = 0;
        int androidDatabindingViewDataBindingSafeUnboxThemeColorFivestarfilterSelectThemeColorFivestarfilterSelectNull = 0;
        ObservableFloat uiScale = null;
        float androidRippleColorUiScale = 0f;
        float androidIconWidthUiScale = 0f;
        float androidTextSizeUiScale = 0f;
        boolean itemIsChecked = false;
        float androidTextSizeUiScale8 = 0f;
        float androidHeightUiScale = 0f;

        // Mask 0x24 means the item changed or a full rebind is due. A null item leaves goods null
        // and checked false, so both texts get null and the checkbox is unchecked.
        if ((dirtyFlags & 0x24L) != (0)) {
            if (item != null) {
                // read item.goods
                itemGoods = item.goods;
                // read item.isChecked
                itemIsChecked = item.isChecked;
            }
        }
        // This uses the same mask. When the item or its goods is null, the code and name stay
        // null.
        if ((dirtyFlags & 0x24L) != (0)) {
            if (itemGoods != null) {
                // read item.goods.goodsCode
                itemGoodsGoodsCode = itemGoods.getGoodsCode();
                // read item.goods.goodsName
                itemGoodsGoodsName = itemGoods.getGoodsName();
            }
        }

        // Theme.t is reread and re-registered as field 0 on each pass, so replacing its map value
        // triggers onColorMapChanged. safeUnbox turns a missing map or a missing key into 0.
        if ((dirtyFlags & 0x21L) != (0)) {
            // read theme.t
            themeColorMap = Theme.t;

            updateRegistration(0, themeColorMap);

            if (themeColorMap != null) {
                // read theme.t.get()
                themeColorMapGet = themeColorMap.get();
            }

            // read theme.t.get().get("fivestarfilter_select")
            androidDatabindingViewDataBindingSafeUnboxThemeColorFivestarfilterSelectThemeColorFivestarfilterSelectNull = ViewDataBinding.safeUnbox(themeColorMapGet != null ? themeColorMapGet.get("fivestarfilter_select") : null);
            // read theme.t.get().get("T1")
            androidDatabindingViewDataBindingSafeUnboxThemeColorT1ThemeColorT1Null = ViewDataBinding.safeUnbox(themeColorMapGet != null ? themeColorMapGet.get("T1") : null);
            // read theme.t.get().get("L2")
            androidDatabindingViewDataBindingSafeUnboxThemeColorL2ThemeColorL2Null = ViewDataBinding.safeUnbox(themeColorMapGet != null ? themeColorMapGet.get("L2") : null);
        }
        // The typeface is read only on a full rebind and is not observed, so a later change to it
        // shows only after invalidateAll.
        if ((dirtyFlags & 0x20L) != (0)) {
            // read theme.digtalTypeFace
            themeDigtalTypeFace = Theme.digtalTypeFace;
        }
        // Each size is a base dimension in pixels times the current scale; for example, 20 px at
        // scale 1.5 gives 30 px. If UI_SCALE is null, scale stays 0 and every computed size is 0.
        if ((dirtyFlags & 0x22L) != (0)) {
            // read theme.uiScale
            uiScale = Theme.UI_SCALE;

            updateRegistration(1, uiScale);

            if (uiScale != null) {
                // read theme.uiScale.get()
                scale = uiScale.get();
            }

            // read theme.uiScale.get() * @dimen/S8
            androidTextSizeUiScale8 = (scale) * ((goodsCodeView.getResources().getDimension(R.dimen.S8)));
            // read theme.uiScale.get() * @dimen/px41
            androidIconWidthUiScale = (scale) * ((icon.getResources().getDimension(R.dimen.px41)));
            // read theme.uiScale.get() * @dimen/px38
            androidHeightUiScale = (scale) * ((icon.getResources().getDimension(R.dimen.px38)));
            // read theme.uiScale.get() * @dimen/px100
            androidTextSizeUiScale = (scale) * ((nameLayout.getResources().getDimension(R.dimen.px100)));
            // read theme.uiScale.get() * @dimen/S8
            androidRippleColorUiScale = (scale) * ((goodsNameView.getResources().getDimension(R.dimen.S8)));
        }

        // The checkbox gets the integer stored under fivestarfilter_select. The name and code
        // texts share T1, and the divider gets L2 as a background color.
        if ((dirtyFlags & 0x21L) != (0)) {
            this.checkBox.setButtonDrawable(androidDatabindingViewDataBindingSafeUnboxThemeColorFivestarfilterSelectThemeColorFivestarfilterSelectNull);
            BindingAdapters.setTextColorRes(this.goodsNameView, androidDatabindingViewDataBindingSafeUnboxThemeColorT1ThemeColorT1Null);
            BindingAdapters.setTextColorRes(this.goodsCodeView, androidDatabindingViewDataBindingSafeUnboxThemeColorT1ThemeColorT1Null);
            this.dividerView.setBackgroundColor(androidDatabindingViewDataBindingSafeUnboxThemeColorL2ThemeColorL2Null);
        }
        // Null texts from a missing item or goods are passed straight to the adapter.
        if ((dirtyFlags & 0x24L) != (0)) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, itemIsChecked);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNameView, itemGoodsGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsCodeView, itemGoodsGoodsCode);
        }
        // Listeners and the code typeface are set only on a full rebind, because none of them
        // depends on an observed value.
        if ((dirtyFlags & 0x20L) != (0)) {
            this.icon.setOnClickListener(this.detailClickListener);
            this.checkBox.setOnClickListener(this.checkClickListener);
            this.frameView.setOnClickListener(this.rowClickListener);
            this.goodsCodeView.setTypeface(themeDigtalTypeFace);
        }
        // The checkbox is scaled by the raw factor about pivot 0, while the other views get the
        // scaled pixel sizes computed above. The name view's text size comes from
        // androidRippleColorUiScale.
        if ((dirtyFlags & 0x22L) != (0)) {
            DataBindingAdapters.setScaleSize(this.icon, androidHeightUiScale, androidIconWidthUiScale);
            DataBindingAdapters.setPivotAndScale(this.checkBox, 0f, scale, scale);
            DataBindingAdapters.setScaleHeight(this.nameLayout, androidTextSizeUiScale);
            this.goodsNameView.setTextSizePx(androidRippleColorUiScale);
            DataBindingAdapters.setTextSizePx(this.goodsCodeView, androidTextSizeUiScale8);
        }
    }

}
