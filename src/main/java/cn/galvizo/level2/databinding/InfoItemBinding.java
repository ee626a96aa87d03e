/*
 * Binds one list row. It shows an Info's title and date in the two inherited text views. When the
 * row's target view is clicked, it resolves the Info's url through AppRouter and opens any route
 * found. Setters record dirty bits, and executeBindings consumes them to choose which views to
 * update. The full-invalidation bit also installs the click listener.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.campusapp.router.route.BaseRoute;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.quote.pojo.Info;
import cn.galvizo.level2.util.AppRouter;

@SuppressWarnings("unchecked")
public class InfoItemBinding extends QuoteInfoItemBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View clickTarget;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Bit 0x1 marks a changed Info and 0x8 a full rebind; every read and write of this field
     * happens under synchronized(this).
     */
    private long dirtyFlags;

    public InfoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views: index 0 is the root layout, 1 and 2 are the text views
        // given to the superclass, and 3 is the click target.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private InfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        dirtyFlags = -1;

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.clickTarget = (View) bindings[3];
        this.clickTarget.setTag(null);

        this.priceText.setTag(null);
        this.changeText.setTag(null);

        setRootTag(root);

        // Created before invalidateAll, so the first binding pass installs a non-null listener on
        // the click target.
        clickListener = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }

        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (localFieldCount is 0), so no field change ever marks
        // this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than these three returns false, telling the caller this binding has no such
        // variable.
        if (22 == variableId) {
            setInfo((Info) variable);
        }
        else if (33 == variableId) {
            setIndex((Integer) variable);
        }
        else if (34 == variableId) {
            setHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setInfo(@Nullable Info info) {
        this.mInfo = info;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setIndex(int index) {
        this.mColor = index;
    }

    public void setHandler(@Nullable DataProvider handler) {
        this.mHandler = handler;
    }

    @Override
    public final void onItemClick(int position, View view) {

        Info info = this.mInfo;

        boolean infoNullInfoINVISIBLEInfoGONE = (info != null);
        // A null Info does nothing, and so does a url for which AppRouter returns no route.
        if (infoNullInfoINVISIBLEInfoGONE) {

            BaseRoute baseroute = AppRouter.waitForRoute(info.url);

            boolean baserouteNullInfoINVISIBLEInfoGONE = (baseroute != null);
            if (baserouteNullInfoINVISIBLEInfoGONE) {

                baseroute.open();
            }

        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // marks bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Info info = this.mInfo;
        String infoTitle = null;
        String infoDate = null;

        // Example: after setInfo alone the flags are 0x1, so 0x1 & 0x9 updates the texts while 0x1
        // & 0x8 is zero and the listener is left alone; after invalidateAll, 0x8 passes both
        // tests. A null Info leaves both strings null, which clears the texts.
        if ((dirtyFlags & 0x9L) != 0) {

            boolean infoNull = (info != null);
            if (infoNull) {

                infoTitle = info.title;
                infoDate = info.date;
            }

        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.clickTarget.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, infoTitle);
            TextViewBindingAdapter.setText(this.changeText, infoDate);
        }
    }
}
