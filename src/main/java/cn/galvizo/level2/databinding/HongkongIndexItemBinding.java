/*
 * Binds a Hong Kong index row layout to a data item, a position, a click listener and three shared
 * theme observables: a color map, a UI scale and a typeface. Each setter or observable change ORs
 * a bit into mDirtyFlags and requests a rebind. executeBindings then reads and clears those bits
 * under the object lock and rewrites only the view groups whose bits are set. Bit 0x40 is the
 * full-refresh bit set by invalidateAll, and every mask tested in executeBindings includes it, so
 * the first pass after construction writes every view. Clicks on the container reach onItemClick,
 * which passes the clicked view, the current item and the position to the listener.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class HongkongIndexItemBinding extends HongkongIndexBinding implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Registers linContent at slot 7 so mapBindings stores it in bindings[7], which the
        // constructor hands to the superclass as its LinearLayout.
        sViewsWithIds.put(R.id.linContent, 7);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout containerView;
    @NonNull
    private final AutoShrinkTextView stockNameView;
    @NonNull
    private final TextView stockPriceView;
    @Nullable
    private final android.view.View.OnClickListener itemClickListener;

    // runtime
    private long mDirtyFlags = -1L;

    public HongkongIndexItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the size of the bindings array; the slots 0 to 7 are read back in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HongkongIndexItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding tracks, matching localFieldId
        // values 0 to 2 in onFieldChange and the ids passed to updateRegistration.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[7]
            , (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[4]
            , (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[1]
            );
        this.containerView = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clearing each view's tag removes the layout markers used while mapping, so only the root
        // keeps a binding tag from setRootTag.
        this.containerView.setTag(null);
        this.stockNameView = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[2];
        this.stockNameView.setTag(null);
        this.stockPriceView = (android.widget.TextView) bindings[3];
        this.stockPriceView.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.divider1.setTag(null);
        this.divider2.setTag(null);
        setRootTag(root);
        // listeners
        itemClickListener = new cn.galvizo.level2.listener.ClickPositionListener(this, 1);
        // Marks everything dirty so the first executeBindings pass fills every view and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x40 alone is enough because every group's mask
                // includes it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including bits from a setter not yet bound, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 for the theme map, 1 for the UI
        // scale, 2 for the typeface; other ids are reported as unhandled.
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
        // Only fieldId 0, the whole observable changing, marks the theme group dirty; any other
        // property id returns false and triggers nothing.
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
        // These ids match the ones each setter passes to notifyPropertyChanged; an unknown id
        // returns false so the caller knows the variable was not taken.
        if (22 == variableId) {
            setData((cn.galvizo.level2.main.marketnew.pojo.HongkongIndexItemData) variable);
        }
        else if (33 == variableId) {
            // The cast unboxes an Integer, so a null variable for id 33 throws
            // NullPointerException.
            setPos((int) variable);
        }
        else if (34 == variableId) {
            setListener((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable cn.galvizo.level2.main.marketnew.pojo.HongkongIndexItemData Data) {
        // Bit 0x8 drives every text, color and divider2 visibility update in executeBindings.
        this.item = Data;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        cn.galvizo.level2.main.marketnew.pojo.HongkongIndexItemData item = this.item;
        // pos
        int pos = this.position;
        // listener
        app.binding.DataProvider listener = this.state;

        boolean listenerItemNotNull = false;

        // Only the listener is checked; a null item or a position of 0 is passed through as is.
        listenerItemNotNull = listener != null;
        if (listenerItemNotNull) {
            listener.onEvent((callbackArg_0), (item), (pos));
        }
    }
    public void setPos(int Pos) {
        this.position = Pos;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setListener(@Nullable app.binding.DataProvider Listener) {
        // Stored in the superclass field named state, which onItemClick reads at click time.
        this.state = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change arriving during binding sets a
            // fresh bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        cn.galvizo.level2.main.marketnew.pojo.HongkongIndexItemData item = this.item;
        // ThemeMap
        ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMap = null;
        // ThemeMap.get()
        java.util.HashMap<java.lang.String, java.lang.Integer> ThemeMapGet = null;
        java.lang.Integer themeT1Value = null;
        int themeT1ValueR = 0;
        java.lang.Integer themeL2Value = null;
        int themeL2ValueR = 0;
        // UiScale
        ObservableFloat UiScale = null;
        // UiScale.get()
        float UiScaleF = 0f;
        int itemPos = 0;
        int itemPosMod3 = 0;
        boolean itemPosMod3Int0 = false;
        // (item.pos % 3) == 0 ? View.INVISIBLE : View.VISIBLE
        int itemPosMod3Int0ViewINVISIBLEViewVISIBLE = 0;
        int itemColorZf = 0;
        java.lang.String itemStockName = null;
        java.lang.String itemStrZf = null;
        java.lang.String itemStrPrice = null;
        java.lang.String itemStrZd = null;
        float UiScaleFX166f = 0f;
        float UiScale2FX31f = 0f;
        float UiScale3FX33f = 0f;
        float UiScale4FX25f = 0f;
        float UiScaleFX25f = 0f;
        // Typeface
        ObservableField<android.graphics.Typeface> Typeface = null;
        // Typeface.get()
        android.graphics.Typeface TypefaceF = null;

        // 0x41 is the theme-map bit 0x1 or the full-refresh bit 0x40.
        if ((dirtyFlags & 0x41L) != 0) {
            ThemeMap = Theme.themeMap;
            // Registering slot 0 subscribes to the map so later changes come back through
            // onFieldChange with localFieldId 0.
            updateRegistration(0, ThemeMap);
            if (ThemeMap != null) {
                ThemeMapGet = ThemeMap.get();
            }
            if (ThemeMapGet != null) {
                themeT1Value = ThemeMapGet.get("T1");
                themeL2Value = ThemeMapGet.get("L2");
            }
            // safeUnbox yields 0 for a missing key or a null map, so an absent T1 or L2 color
            // becomes 0.
            themeT1ValueR = ViewDataBinding.safeUnbox(themeT1Value);
            themeL2ValueR = ViewDataBinding.safeUnbox(themeL2Value);
        }
        if ((dirtyFlags & 0x48L) != 0) {


            // With a null item the locals keep their defaults: null strings, position 0 and color
            // 0.
            if (item != null) {
                itemStrPrice = item.strPrice;
                itemStrZf = item.strZf;
                itemStockName = item.stockName;
                itemPos = item.pos;
                itemColorZf = item.colorZf;
                itemStrZd = item.strZd;
            }


            // Every third row hides divider2: pos 3 gives 0, so INVISIBLE; pos 4 gives 1, so
            // VISIBLE. A null item leaves pos 0, which also hides it, and Java's remainder keeps
            // the sign, so -3 hides it too.
            itemPosMod3 = (itemPos) % (3);
            itemPosMod3Int0 = (itemPosMod3) == (0);
        if((dirtyFlags & 0x48L) != 0) {
            if(itemPosMod3Int0) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
                itemPosMod3Int0ViewINVISIBLEViewVISIBLE = ((itemPosMod3Int0) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x42L) != 0) {

                // 0x42 is the UI-scale bit 0x2 or full refresh; registration slot 1 ties this
                // observable to onChangeUiScale.
                UiScale = Theme.UI_SCALE;
                updateRegistration(1, UiScale);
                if (UiScale != null) {
                    // read UiScale.get()
                    UiScaleF = UiScale.get();
                }

                // dimensions scaled by the UI scale
                UiScaleFX166f = this.containerView.getResources().getDimension(R.dimen.px166) * UiScaleF;
                // Each size is a resource dimension in pixels times the scale, so a 20px dimension
                // at scale 1.5 becomes 30px; a null observable leaves the scale at 0 and every
                // size becomes 0.
                UiScale3FX33f = this.stockPriceView.getResources().getDimension(R.dimen.px33) * UiScaleF;
                UiScale2FX31f = this.stockNameView.getResources().getDimension(R.dimen.px31) * UiScaleF;
                UiScaleFX25f = this.nameText.getResources().getDimension(R.dimen.px25) * UiScaleF;
                UiScale4FX25f = UiScaleF * this.priceText.getResources().getDimension(R.dimen.px25);
        }
        if ((dirtyFlags & 0x44L) != 0) {

                // Registration slot 2 ties the typeface observable to onChangeTypeface; a null
                // observable leaves TypefaceF null.
                Typeface = Theme.digtalTypefaceO;
                updateRegistration(2, Typeface);
                if (Typeface != null) {
                    // read Typeface.get()
                    TypefaceF = Typeface.get();
                }
        }
        // The listener never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x40L) != 0) {
            this.containerView.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Row height and the four text sizes are applied together because they all depend on
            // the same scale value.
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.containerView, UiScaleFX166f);
            this.stockNameView.setTextSizePx(UiScale2FX31f);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.stockPriceView, UiScale3FX33f);
            this.nameText.setTextSizePx(UiScaleFX25f);
            this.priceText.setTextSizePx(UiScale4FX25f);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stockNameView, itemStockName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stockPriceView, itemStrPrice);
            // The single colorZf value colors the price and both change texts alike.
            app.binding.BindingAdapters.setTextColorRes(this.stockPriceView, itemColorZf);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemStrZd);
            app.binding.BindingAdapters.setTextColorRes(this.nameText, itemColorZf);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, itemStrZf);
            app.binding.BindingAdapters.setTextColorRes(this.priceText, itemColorZf);
            // Uses the INVISIBLE or VISIBLE value worked out from pos modulo 3 above.
            this.divider2.setVisibility(itemPosMod3Int0ViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // T1 colors the name text, and L2 colors both dividers.
            this.stockNameView.setTextColor(themeT1ValueR);
            this.divider1.setBackgroundColor(themeL2ValueR);
            this.divider2.setBackgroundColor(themeL2ValueR);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // The same typeface is applied to the price and both change texts.
            this.stockPriceView.setTypeface(TypefaceF);
            this.nameText.setTypeface(TypefaceF);
            this.priceText.setTypeface(TypefaceF);
        }
    }
}
