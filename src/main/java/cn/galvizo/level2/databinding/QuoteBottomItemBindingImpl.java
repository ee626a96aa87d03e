package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

/**
 * Binds one bottom-bar item. Dirty bits are 0x1 theme, 0x2 item, 0x4 position, 0x8 listener and
 * 0x10 full rebind. Position and listener never redraw anything; they are only read when the item
 * is clicked.
 */
public class QuoteBottomItemBindingImpl extends QuoteBottomItemBinding implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    
    /**
     * Starts with every bit set, so the first pass sets the icon, label, color and click listener.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
        private final android.view.View.OnClickListener mCallback1;

    public QuoteBottomItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private boolean onChangeTheme(android.databinding.ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes every mask tested in executeBindings, so the assignment drops
                // no pending work.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeTheme((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        switch(variableId) {
            case 22 :
                setItem((cn.galvizo.level2.quote.pojo.BottomBarItem) variable);
                return true;
            // The value is unboxed into setPosition's int parameter, so passing null for this id
            // throws NullPointerException.
            case 33 :
                setPosition((java.lang.Integer) variable);
                return true;
            case 34 :
                setListener((app.binding.DataProvider) variable);
                return true;
        }
        // Unknown variable ids return false, so the caller knows this binding did not take them.
        return false;
    }

    public void setItem(@Nullable cn.galvizo.level2.quote.pojo.BottomBarItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.selectedColor = Position;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setListener(@Nullable app.binding.DataProvider Listener) {
        this.itemListener = Listener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }


    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Fields are read at click time, so the latest item, position and listener apply even
        // before a pending rebind has run. The callback's position argument is not used.
        cn.galvizo.level2.quote.pojo.BottomBarItem item = this.item;
        int position0 = selectedColor;
        app.binding.DataProvider listener = itemListener;

        // With no listener the click is ignored. The item may still be null and is passed on as
        // is.
        if((listener)!=null) {
            listener.onEvent(view,item,position0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ItemName = null;
        android.databinding.ObservableField<HashMap<String, Integer>> theme = Theme.colors;
        cn.galvizo.level2.quote.pojo.BottomBarItem item = this.item;
        int ItemIcon = 0;
        java.lang.Integer Theme_T1 = null;
        int Theme_T11 = 0;
        java.util.HashMap<java.lang.String,java.lang.Integer> themeGetValue = null;

        if ((dirtyFlags & 0x11L) != 0L) {
        
            updateRegistration(0, theme);
        
        if (theme != null) {
            // read Theme
            themeGetValue = theme.get();
        }

        if (themeGetValue != null) {
            // read Theme.get("T1")
            Theme_T1 = themeGetValue.get("T1");
        }


        // read safeUnbox(Theme.get("T1"))
        Theme_T11 = safeUnbox(Theme_T1);
    }
        // With no item, the icon resource stays 0 and the label text stays null.
        if ((dirtyFlags & 0x12L) != 0) {

                if (item != null) {
                    // read item.name
                    ItemName = item.name;
                    // read item.icon
                    ItemIcon = item.icon;
                }

            app.binding.BindingAdapters.setImageRes(this.icon, ItemIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, ItemName);
        }
        // Set only on a full rebind, because the listener object never changes for this binding.
        if ((dirtyFlags & 0x10L) != 0) {

            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.label.setTextColor(Theme_T11);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    private QuoteBottomItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for Theme.colors.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Callback id 1. onCallbackClick ignores it because this binding has a single clickable
        // view.
        mCallback1 = new cn.galvizo.level2.listener.ClickPositionListener(this, 1);
        invalidateAll();
    }

}
