/*
 * Binds one list row to an item data object, a position and an event handler, and to three global
 * theme observables: a color map, a UI scale and a digit typeface. Each setter or observable
 * callback sets a bit in mDirtyFlags and requests a rebind. executeBindings then applies only the
 * view updates whose bit group is set. Clicks on the row's content layout come back through
 * onItemClick and are passed to the event handler together with the current data and position. Bit
 * 0x40 means a full rebind and is part of every mask, so the first pass after construction updates
 * every view.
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

import cn.galvizo.pf.R;

import java.util.HashMap;

public class BoardRmDescentItemBinding extends BoardDescentBinding implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // linContent is the only view found by its id instead of a binding tag, and it lands in
        // slot 5 of the mapped array.
        sViewsWithIds.put(R.id.linContent, 5);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout contentLayout;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView bkNameView;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView bkZfView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    // status bit map
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BoardRmDescentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped, at indexes 0 to 5, so the cast indexes in the private constructor
        // must stay below 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BoardRmDescentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observables this binding watches, matching registration ids 0 to
        // 2 used in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.contentLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Tags are cleared once mapping is done, so the binding markers do not stay on the views.
        this.contentLayout.setTag(null);
        this.bkNameView = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[3];
        this.bkNameView.setTag(null);
        this.bkZfView = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[4];
        this.bkZfView.setTag(null);
        this.descentTopLine.setTag(null);
        this.descentBottomLine.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new cn.galvizo.level2.listener.ClickPositionListener(this, 1);
        // Schedules the first executeBindings with every view group marked dirty.
        invalidateAll();
    }

    /**
     * Dirty bits are 0x1 theme colors, 0x2 UI scale, 0x4 typeface, 0x8 data, 0x10 position, 0x20
     * event handler and 0x40 full rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, because 0x40 is included in every mask tested in
                // executeBindings and so triggers all updates on its own.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the position and handler bits that update
            // no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 22, 33 and 34 must match the property ids passed to notifyPropertyChanged in the
        // setters. Any other id returns false and stores nothing.
        if (22 == variableId) {
            setData((cn.galvizo.level2.main.marketnew.pojo.BoardRmDescentItemData) variable);
        }
        else if (33 == variableId) {
            // The Integer is unboxed into setPosition(int), so a null value throws
            // NullPointerException.
            setPosition((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setEventHandler((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable cn.galvizo.level2.main.marketnew.pojo.BoardRmDescentItemData data) {
        this.mDescentItem = data;
        synchronized(this) {
            // Marks only the row's texts, text color and top-line visibility for update, and
            // leaves the theme, scale and typeface bits alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int position) {
        // The 0x10 bit matches no view update, because the position is only read later by
        // onItemClick.
        this.mDescentIndex = position;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setEventHandler(@Nullable app.binding.DataProvider eventHandler) {
        // Like the position, the handler is only consulted when a click happens.
        this.mDescentState = eventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 for the theme color map, 1 for the
        // UI scale and 2 for the digit typeface.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 2 :
                return onChangeDigitalTypeface((ObservableField<Typeface>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the observable's whole value changed. Any other property id returns
            // false, so no rebind is requested.
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDigitalTypeface(ObservableField<Typeface> DigitalTypeface, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being updated sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.main.marketnew.pojo.BoardRmDescentItemData data = mDescentItem;
        int l2 = 0;
        int t3 = 0;
        java.lang.String bkZf = null;
        boolean isShow = false;
        int pos = 0;
        int descentTopVisible = 0;
        float quoteInfoDescentHeigthUiScale = 0f;
        // These three observables are shared theme state, read again on every pass.
        ObservableField<HashMap<String, Integer>> ThemeColors = cn.galvizo.level2.util.Theme.t;
        float quoteInfoHeightUiScale = 0f;
        float bkZfTextSizeUiScale = 0f;
        float bkNameTextSizeUiScale = 0f;
        java.lang.String bkName = null;
        ObservableField<Typeface> DigitalTypeface = cn.galvizo.level2.util.Theme.digtalTypefaceO;
        Typeface digitFontTypeface = null;
        java.util.HashMap<String, Integer> cMapItem = null;
        java.lang.Integer cMapItemT1 = null;
        java.lang.Integer cMapItemL2 = null;
        int t1 = 0;
        ObservableFloat UiScale = cn.galvizo.level2.util.Theme.UI_SCALE;
        float q = 0f;

        if ((dirtyFlags & 0x48L) != 0) {
                // With null data the texts stay null, t3 stays 0 and pos stays 0, so the top line
                // is hidden.
                if (data != null) {
                    bkZf = data.bkZf;
                    pos = data.pos;
                    t3 = data.colorZf;
                    bkName = data.bkName;
                }
                // every third row hides its top line
                isShow = (pos % 3) == 0;
            if((dirtyFlags & 0x48L) != 0) {
                if(isShow) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // For example, pos 4 gives 4 % 3 = 1, so the top line stays VISIBLE. Pos 6 gives 0
                // and INVISIBLE, which still keeps the line's space in the layout.
                descentTopVisible = isShow ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x41L) != 0) {
                // Registering under id 0 routes later changes of the color map to
                // onChangeThemeColors.
                updateRegistration(0, ThemeColors);

                if (ThemeColors != null) {
                    cMapItem = ThemeColors.get();
                }
            if(cMapItem != null) {
                cMapItemT1 = cMapItem.get("T1");
                cMapItemL2 = cMapItem.get("L2");
            }

                // safeUnbox turns a missing "T1" or "L2" key into 0, which as a color int is fully
                // transparent.
                t1 = ViewDataBinding.safeUnbox(cMapItemT1);
                l2 = ViewDataBinding.safeUnbox(cMapItemL2);
        }
        if ((dirtyFlags & 0x42l) != 0) {
                updateRegistration(1, UiScale);

                if (UiScale != null) {
                    q = UiScale.get();
                }
                // Each size is a resource dimension in pixels multiplied by the scale. A dimension
                // of 100px at a scale of 1.5 gives 150px, and with a null UiScale q stays 0, so
                // every size becomes 0.
                quoteInfoHeightUiScale = this.descentTopLine.getResources().getDimension(R.dimen.px83) * q;
                bkZfTextSizeUiScale = this.bkZfView.getResources().getDimension(R.dimen.px33) * q;
                bkNameTextSizeUiScale = this.bkNameView.getResources().getDimension(R.dimen.px31) * q;
                quoteInfoDescentHeigthUiScale = q * this.contentLayout.getResources().getDimension(R.dimen.px125);
        }
        if ((dirtyFlags & 0x44l) != 0) {
                updateRegistration(2, DigitalTypeface);

                if (DigitalTypeface != null) {
                    digitFontTypeface = DigitalTypeface.get();
                }
        }
        if ((dirtyFlags & 0x40) != 0) {
            // Only a full rebind attaches the listener, since the listener itself never changes.
            this.contentLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x42) != 0) {
            // The row height and the top-line height scale by the same factor as the text sizes.
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.contentLayout, quoteInfoDescentHeigthUiScale);
            this.bkNameView.setTextSizePx(bkNameTextSizeUiScale);
            this.bkZfView.setTextSizePx(bkZfTextSizeUiScale);
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.descentTopLine, quoteInfoHeightUiScale);
        }
        if ((dirtyFlags & 0x48) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bkNameView, bkName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bkZfView, bkZf);
            app.binding.BindingAdapters.setTextColorRes(this.bkZfView, t3);
            // Visibility changes only on a data or full rebind, never on a theme change alone.
            this.descentTopLine.setVisibility(descentTopVisible);
        }
        if ((dirtyFlags & 0x41) != 0) {
            this.bkNameView.setTextColor(t1);
            this.descentTopLine.setBackgroundColor(l2);
            // Both separator lines share the "L2" theme color.
            this.descentBottomLine.setBackgroundColor(l2);
        }
        if ((dirtyFlags & 0x44) != 0) {
            // Only bkZfView takes the digit typeface; bkNameView's typeface is not set here.
            this.bkZfView.setTypeface(digitFontTypeface);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View callbackView) {
        // The fields are read at click time, so the handler gets the latest data and position that
        // were set, not the values from the last rebind.
        cn.galvizo.level2.main.marketnew.pojo.BoardRmDescentItemData data = mDescentItem;
        int descentPosition = mDescentIndex;
        app.binding.DataProvider allProvider = mDescentState;

        // The flag is true when a handler is set; without a handler the click is dropped. The
        // listener's position argument is not used, and mDescentIndex is passed instead.
        boolean allProviderStateNull = (allProvider) != (null);
        if (allProviderStateNull) {

            allProvider.onEvent(callbackView, data, descentPosition);
        }
    }

}
