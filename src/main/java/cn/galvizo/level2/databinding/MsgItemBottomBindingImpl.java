package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.msg.item.MessageModel;
import cn.galvizo.pf.R;
import app.binding.BindingAdapters;
import app.binding.DataProvider;

import java.util.HashMap;

/**
 * Binds a message row: item icon and title, theme colours and UI scale. Flag bits: 0x1 colour map,
 * 0x2 icon, 0x4 scale, 0x8 title, 0x10 item, 0x20 position, 0x80 handler, 0x100 full rebind.
 */
public class MsgItemBottomBindingImpl extends ThemeMsgBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set, so a binding is pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ConstraintLayout contentLayout;
    @NonNull
    private final View divider;

    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * There is no id map, so all five views come from their binding tags in slots 0 to 4.
     */
    public MsgItemBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MsgItemBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 colour map, 1 icon, 2 UI scale, 3 title.
        super(bindingComponent, root, 4
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
        );
        this.iconView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickPositionListener(this, 1);
        // The click listener is created once here. It is attached only on a full rebind (0x100),
        // not on every item change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask in executeBindings, so all bindings, including the click
            // listener, are reapplied.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    private boolean onChangeTextValue(ObservableField<String> TextValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIconValue(ObservableField<Drawable> IconValue, int fieldId) {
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

    private boolean onChangeScale(ObservableFloat Scale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration slots, which differ from the flag bits. For
        // example, slot 1 (icon) sets 0x2 and slot 3 (title) sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeIconValue((ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onChangeScale((ObservableFloat) object, fieldId);
            case 3 :
                return onChangeTextValue((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 22, 33, 1 and 34 are accepted; any other returns false.
        if (22 == variableId) {
            setItem((MessageModel.MoreItem) variable);
        }
        else if (33 == variableId) {
            setPosition((Integer) variable);
        }
        else if (1 == variableId) {
            setTheme((Theme) variable);
        }
        else if (34 == variableId) {
            setHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Reads item, position and handler at click time, so the latest values are used without a
     * rebind. sourceId is ignored, and a click does nothing while the handler is null.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        // item
        MessageModel.MoreItem item = msgHolder;
        // position
        int position = this.position;
        // handler
        DataProvider handler = holder;
        // handler != null
        boolean handlerJavaLangObjectNull = (handler) != (null);

        if (handlerJavaLangObjectNull) {
            handler.onEvent(view, item, position);
        }
    }

    public void setItem(@Nullable MessageModel.MoreItem Item) {
        this.msgHolder = Item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * The position bit 0x20 and the handler bit 0x80 are in no mask in executeBindings. These
     * values are read only by onItemClick.
     */
    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setHandler(@Nullable DataProvider Handler) {
        this.holder = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * Stores the theme without setting a flag or requesting a rebind, and no binding here reads
     * this field.
     */
    public void setTheme(@Nullable Theme Theme) {
        this.theme = Theme;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under one lock, so a change during binding is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ItemBgRes = 0;
        MessageModel.MoreItem item = msgHolder;
        ObservableField<String> ItemTitle = null;
        String ItemTitleGet = null;
        float DimensionIconWidthScale = 0;
        ObservableField<HashMap<String, Integer>> ColorMap = null;
        float DimensionIconHeight = 0;
        float DimensionContentHeightScale = 0;
        float DimensionTextSizeScale = 0;
        float ObservableFloatGet = 0;
        HashMap<String, Integer> ColorMapGet = null;
        Integer ColorMapC7 = null;
        Integer ColorMapMsgItemBottomBg = null;
        ObservableField<Drawable> ItemIcon = null;
        Integer ColorMapL2 = null;
        int ColorMapC7L = 0;
        int ColorMapL2L = 0;
        Drawable ItemIconGet = null;
        ObservableFloat Scale = null;

        // Runs on a colour map change or a full rebind (0x1 | 0x100).
        if ((dirtyFlags & 0x101L) != 0) {

                // read Theme.colorMap
                ColorMap = Theme.colorMap;
                updateRegistration(0, ColorMap);

                if (ColorMap != null) {
                    // read Theme.colorMap.get()
                    ColorMapGet = ColorMap.get();
                }

                // A null map or absent key yields 0 after safeUnbox. That gives transparent
                // divider and text colours, and 0 passed to setBackgroundRes.
                if (ColorMapGet != null) {
                    // read Theme.colorMap.get(C7)
                    ColorMapC7 = ColorMapGet.get("C7");
                    // read Theme.colorMap.get(msg_item_bottom_bg)
                    ColorMapMsgItemBottomBg = ColorMapGet.get("msg_item_bottom_bg");
                    // read Theme.colorMap.get(L2)
                    ColorMapL2 = ColorMapGet.get("L2");
                }

                // read Theme.colorMap.get(C7).intValue()
                ColorMapC7L = safeUnbox(ColorMapC7);
                // read Theme.colorMap.get(msg_item_bottom_bg).intValue()
                ItemBgRes = safeUnbox(ColorMapMsgItemBottomBg);
                // read Theme.colorMap.get(L2).intValue()
                ColorMapL2L = safeUnbox(ColorMapL2);
        }
        // 0x11a covers icon, title, item and full rebind. The inner masks split it so an icon
        // change leaves the title untouched, and the reverse.
        if ((dirtyFlags & 0x11aL) != 0) {
            if ((dirtyFlags & 0x112L) != 0) {

                    if (item != null) {
                        // read item.getIcon()
                        ItemIcon = item.getIcon();
                    }
                    // Called with null when there is no item, so the previous item's icon stops
                    // triggering rebinds.
                    updateRegistration(1, ItemIcon);

                    if (ItemIcon != null) {
                        // read item.getIcon().get()
                        ItemIconGet = ItemIcon.get();
                    }
            }
            if ((dirtyFlags & 0x118L) != 0) {

                    if (item != null) {
                        // read item.getTitle()
                        ItemTitle = item.getText();
                    }
                    updateRegistration(3, ItemTitle);

                    if (ItemTitle != null) {
                        // read item.getTitle().get()
                        ItemTitleGet = ItemTitle.get();
                    }
            }
        }
        // Each size is UI_SCALE times a dimension; for example, scale 1.5 and a 40 px dimension
        // give 60 px. A null UI_SCALE leaves the factor at 0, so every size becomes 0.
        if ((dirtyFlags & 0x104L) != 0) {

                // read Theme.UI_SCALE
                Scale = Theme.UI_SCALE;
                updateRegistration(2, Scale);

                if (Scale != null) {
                    // read Theme.UI_SCALE.get()
                    ObservableFloatGet = Scale.get();
                }

                // read Theme.UI_SCALE.get() * iconView.getResources().getDimension(R.dimen.px22)
                DimensionIconWidthScale = (float) (ObservableFloatGet * iconView.getResources().getDimension(R.dimen.px22));
                // read Theme.UI_SCALE.get() * iconView.getResources().getDimension(R.dimen.px14)
                DimensionIconHeight = (float) (ObservableFloatGet * iconView.getResources().getDimension(R.dimen.px14));
                // read Theme.UI_SCALE.get() * contentLayout.getResources().getDimension(R.dimen.px80)
                DimensionContentHeightScale = (float) (ObservableFloatGet * contentLayout.getResources().getDimension(R.dimen.px80));
                // read Theme.UI_SCALE.get() * textView.getResources().getDimension(R.dimen.S6)
                DimensionTextSizeScale = (float) (ObservableFloatGet * textView.getResources().getDimension(R.dimen.S6));
        }
        if ((dirtyFlags & 0x112L) != 0) {
            // A null item or icon sets a null drawable.
            ImageViewBindingAdapter.setImageDrawable(this.iconView, ItemIconGet);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            DataBindingAdapters.setScaleSize(this.iconView, DimensionIconWidthScale, DimensionIconHeight);
            DataBindingAdapters.setScaleHeight(this.contentLayout, DimensionContentHeightScale);
            DataBindingAdapters.setTextSizePx(this.textView, DimensionTextSizeScale);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // The msg_item_bottom_bg value goes to setBackgroundRes, while L2 and C7 are applied
            // directly as colour ints.
            BindingAdapters.setBackgroundRes(this.rootLayout, ItemBgRes);
            this.divider.setBackgroundColor(ColorMapL2L);
            this.textView.setTextColor(ColorMapC7L);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            this.contentLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x118L) != 0) {
            // A null item or title passes null to setText.
            TextViewBindingAdapter.setText(this.textView, ItemTitleGet);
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
