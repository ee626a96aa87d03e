/*
 * Binds an Info item into a card: its title goes to nameView, its date to codeView, and a click on
 * the card opens the route matched by the info's url. setInfo sets dirty bit 0x1 and requests a
 * rebind. executeBindings reads the texts only when bit 0x1 or the full-refresh bit 0x8 is set,
 * and attaches the click listener only on a full refresh. setIndex and setListener just store
 * their values without marking anything dirty, so neither causes a rebind.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;
import cn.campusapp.router.route.BaseRoute;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.quote.pojo.Info;
import cn.galvizo.level2.util.AppRouter;

public class InfoNewsBinding extends QuoteGgItemBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mRoot;
    @NonNull
    private final android.view.View mCardRoot;
    /**
     * Created once in the constructor with this binding as its ItemClickCallback, and attached to
     * mCardRoot during a full-refresh pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    // requery flags: 0x1 info, 0x8 everything
    private long mDirtyFlags = -1L;

    public InfoNewsBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private InfoNewsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mCardRoot = (android.view.View) bindings[3];
        this.mCardRoot.setTag(null);
        this.nameView.setTag(null);
        this.codeView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x8, which passes both the 0x9 text check and the 0x8
            // listener check in executeBindings.
            mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 22, 33 and 34 route to the three setters. A wrong value type throws
        // ClassCastException, a null for id 33 throws on unboxing, and any other id returns false.
        if (22 == variableId) {
            setInfo((Info) variable);
        } else if (33 == variableId) {
            setIndex((Integer) variable);
        } else if (34 == variableId) {
            setListener((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setInfo(@Nullable Info Info) {
        this.info = Info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setIndex(int index) {
        // Stores the index only. No dirty bit, notification or rebind follows, so no bound view
        // changes until some other change triggers a pass.
        this.position = index;
    }

    public void setListener(@Nullable DataProvider listener) {
        this.holder = listener;
    }

    @Override
    public final void onItemClick(int position, android.view.View v) {
        // Copies the field once, so the null check and the url read see the same object. With no
        // info set, the click does nothing.
        Info infoLocal = info;
        if (infoLocal != null) {
            // open the route behind the info's url, if one matches
            BaseRoute route = AppRouter.waitForRoute(infoLocal.url);
            if (route != null) {
                route.open();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Info infoLocal = this.info;
        java.lang.String infoTitle = null;
        java.lang.String infoDate = null;

        // Mask 0x9 means the info changed or a full refresh is due. When info is null both strings
        // stay null, and the two TextViews are set to null text.
        if ((dirtyFlags & 0x9L) != 0) {
            if (infoLocal != null) {
                // read info.title
                infoTitle = infoLocal.title;
                // read info.getDateForGG()
                infoDate = infoLocal.getDateForGG();
            }
        }
        // Only a full refresh sets the listener; a setInfo change alone (bit 0x1) leaves it
        // untouched.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mCardRoot.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, infoTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeView, infoDate);
        }
    }
}
