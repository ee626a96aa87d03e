/*
 * Binds one index tile to an IndexTopItem. The tile has four AutoShrinkTextViews, two dividers and
 * a ConstraintLayout root that takes clicks. Setters and observable callbacks set bits in
 * mDirtyFlags and request a rebind; executeBindings snapshots the bits and refreshes only the
 * affected view groups. Theme.colorMap, Theme.UI_SCALE and Theme.digtalTypefaceO are watched under
 * local ids 0, 1 and 2. Clicks on the root reach onItemClick, which reads the current item,
 * position and handler at click time, so position and handler changes need no view update.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;
import app.binding.BindingAdapters;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.marketnew.pojo.IndexTopItem;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Serves as its own ItemClickCallback, so the ClickPositionListener built in the constructor is
 * given this binding.
 */
public class IndexTopItemBinding extends IndexTopBinding implements ClickPositionListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener;

    // 0x1: theme colors, 0x2: UI scale, 0x4: typeface, 0x8: item, 0x10: position, 0x20: click handler, 0x40: full rebind
    private long mDirtyFlags = -1L;

    public IndexTopItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 7 tagged views (the root plus six children) into the array the
        // private constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds) );
    }
    private IndexTopItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observable slots 0 to 2; indices 2 to 5 are the four AutoShrinkTextViews,
        // and 6 and 1 are the two dividers.
        super(bindingComponent, root, 3
            , (AutoShrinkTextView) bindings[2]
            , (AutoShrinkTextView) bindings[3]
            , (AutoShrinkTextView) bindings[4]
            , (AutoShrinkTextView) bindings[5]
            , (View) bindings[6]
            , (View) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.firstDivider.setTag(null);
        this.secondDivider.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 appears in every mask executeBindings tests, so this one value rebinds
                // every view group, including the root's click listener.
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
        // Slots match the updateRegistration calls: 0 colors, 1 scale, 2 typeface; returning true
        // schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 2 :
                return onChangeTypeface((ObservableField<Typeface>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a whole-value change of the observable, marks its group dirty.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTypeface(ObservableField<Typeface> Typeface, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepted ids are 22 (item), 33 (position) and 34 (click handler); any other id returns
        // false.
        if (22 == variableId) {
            setItem((IndexTopItem) variable);
        }
        else if (33 == variableId) {
            // A null value for id 33 throws when the Integer is unboxed into the int parameter.
            setPosition((Integer) variable);
        }
        else if (34 == variableId) {
            setClickHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable IndexTopItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is tested by no block in executeBindings; the index is only used by onItemClick.
     */
    public void setPosition(int position) {
        this.index = position;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Bit 0x20 likewise drives no view update, because the handler is looked up when a click
     * arrives.
     */
    public void setClickHandler(@Nullable DataProvider ClickHandler) {
        this.viewModelExtra = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View v) {
        IndexTopItem item = this.item;
        int position1 = this.index;
        DataProvider clickHandler = this.viewModelExtra;
        boolean clickHandlerJavaLangObjectNull = false;
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onEvent(v, item, position1);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IndexTopItem item = this.item;
        int themeMapT1;
        int themeMapL2;
        if ((dirtyFlags & 0x41L) != 0) {
            ObservableField<HashMap<String, Integer>> themeMapObservable = Theme.colorMap;
            // Re-registering on each theme pass keeps slot 0 listening to the object
            // Theme.colorMap holds now.
            updateRegistration(0, themeMapObservable);
            HashMap<String, Integer> themeMap;
            if (themeMapObservable != null) {
                themeMap = themeMapObservable.get();
            } else {
                themeMap = null;
            }
            Integer themeMapT1Int;
            Integer themeMapL2Int;
            if (themeMap != null) {
                themeMapT1Int = themeMap.get("T1");
                themeMapL2Int = themeMap.get("L2");
            } else {
                themeMapL2Int = null;
                themeMapT1Int = null;
            }
            // A missing key or a null map becomes 0, a transparent color.
            themeMapT1 = ViewDataBinding.safeUnbox(themeMapT1Int);
            themeMapL2 = ViewDataBinding.safeUnbox(themeMapL2Int);
        } else {
            themeMapL2 = 0;
            themeMapT1 = 0;
        }
        // Item fields are read only when the item changed or on a full rebind; a null item yields
        // null texts, color 0 and pos 0.
        long itemDirty = dirtyFlags & 0x48L;
        String itemStockName;
        int itemColorZf;
        String itemStrZd;
        String itemStrPrice;
        int secondDividerVisibility;
        String itemStrZf;
        if (itemDirty != 0) {
            int pos;
            if (item != null) {
                itemStrPrice = item.strPrice;
                itemStrZf = item.strZf;
                itemStockName = item.stockName;
                pos = item.pos;
                itemColorZf = item.colorZf;
                itemStrZd = item.strZd;
            } else {
                itemStrZd = null;
                itemStrZf = null;
                itemStockName = null;
                itemStrPrice = null;
                pos = 0;
                itemColorZf = 0;
            }
            // Example: pos 0, 3 and 6 hide the second divider, while pos 4 gives 4 % 3 = 1 and
            // shows it; a null item counts as pos 0. Java's remainder keeps the sign, so -3 hides
            // it and -1 shows it.
            boolean firstInRow = pos % 3 == 0;
            if (itemDirty != 0) {
                dirtyFlags |= firstInRow ? 0x100L : 0x80L;
            }
            // the first item of each row of three hides its divider (View.INVISIBLE)
            secondDividerVisibility = firstInRow ? 4 : 0;
        } else {
            itemStrZd = null;
            itemStrZf = null;
            itemStockName = null;
            secondDividerVisibility = 0;
            itemStrPrice = null;
            itemColorZf = 0;
        }
        long scaleDirty = dirtyFlags & 0x42L;
        float rootHeight;
        float firstTextSize;
        float thirdTextSize;
        float fourthTextSize;
        float secondTextSize;
        if (scaleDirty != 0) {
            ObservableFloat uiScaleObservable = Theme.UI_SCALE;
            // If UI_SCALE is null the scale stays 0, so every size below becomes 0.
            updateRegistration(1, uiScaleObservable);
            float uiScale = 0.0F;
            if (uiScaleObservable != null) {
                uiScale = uiScaleObservable.get();
            }
            // getDimension returns pixels, so each value is a resource size times the scale; at
            // 1.5 the height and all four text sizes are 1.5 times their resources.
            rootHeight = this.rootLayout.getResources().getDimension(R.dimen.px166) * uiScale;
            firstTextSize = this.firstText.getResources().getDimension(R.dimen.px31) * uiScale;
            thirdTextSize = this.thirdText.getResources().getDimension(R.dimen.px25) * uiScale;
            fourthTextSize = this.fourthText.getResources().getDimension(R.dimen.px25) * uiScale;
            secondTextSize = uiScale * this.secondText.getResources().getDimension(R.dimen.px33);
        } else {
            rootHeight = 0.0F;
            firstTextSize = 0.0F;
            thirdTextSize = 0.0F;
            fourthTextSize = 0.0F;
            secondTextSize = 0.0F;
        }
        long typefaceDirty = dirtyFlags & 0x44L;
        Typeface digtalTypefaceOTypeface;
        if (typefaceDirty != 0) {
            // Registered in slot 2 so a typeface switch re-runs only the typeface group.
            ObservableField<Typeface> digtalTypefaceO = Theme.digtalTypefaceO;
            updateRegistration(2, digtalTypefaceO);
            if (digtalTypefaceO != null) {
                digtalTypefaceOTypeface = digtalTypefaceO.get();
            } else {
                digtalTypefaceOTypeface = null;
            }
        } else {
            digtalTypefaceOTypeface = null;
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only on a full pass: the listener is created once per binding and never
            // changes, so partial passes have nothing to update.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if (scaleDirty != 0) {
            DataBindingAdapters.setScaleHeight(this.rootLayout, rootHeight);
            this.firstText.setTextSizePx(firstTextSize);
            this.secondText.setTextSizePx(secondTextSize);
            this.thirdText.setTextSizePx(thirdTextSize);
            this.fourthText.setTextSizePx(fourthTextSize);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, itemStockName);
            TextViewBindingAdapter.setText(this.secondText, itemStrPrice);
            // The one colorZf value colors strPrice, strZd and strZf alike, while the stock name
            // keeps the theme color T1 set below.
            BindingAdapters.setTextColorRes(this.secondText, itemColorZf);
            TextViewBindingAdapter.setText(this.thirdText, itemStrZd);
            BindingAdapters.setTextColorRes(this.thirdText, itemColorZf);
            TextViewBindingAdapter.setText(this.fourthText, itemStrZf);
            BindingAdapters.setTextColorRes(this.fourthText, itemColorZf);
            // Reapplied whenever the item changes, because a new item's pos can move the tile into
            // or out of the first column.
            this.secondDivider.setVisibility(secondDividerVisibility);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.firstText.setTextColor(themeMapT1);
            // Both dividers take the same L2 color; firstText takes T1.
            this.firstDivider.setBackgroundColor(themeMapL2);
            this.secondDivider.setBackgroundColor(themeMapL2);
        }
        if (typefaceDirty != 0) {
            // Only the second to fourth texts get this typeface; firstText's typeface is not set
            // here.
            this.secondText.setTypeface(digtalTypefaceOTypeface);
            this.thirdText.setTypeface(digtalTypefaceOTypeface);
            this.fourthText.setTypeface(digtalTypefaceOTypeface);
        }
    }
}
