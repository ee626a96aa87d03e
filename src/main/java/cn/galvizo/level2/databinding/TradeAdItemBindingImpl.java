package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binds an Ads value to a banner layout. The pager receives the ad's provider, and a click on the
 * root reports the current ad and position to the bound listener.
 */
public class TradeAdItemBindingImpl extends AdsBannerBinding implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 ad, 0x2 position, 0x4 listener, 0x8 full rebind. All bits start set, so pending
     * bindings are reported until the constructor's invalidateAll narrows the value to 0x8.
     */
    private long mDirtyFlags = -1L;

    public TradeAdItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private TradeAdItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches. Nothing here is observed.
        super(bindingComponent, root, 0
            , (cn.galvizo.level2.widget.vp.AutoScrollVP) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to find these views.
        this.pager.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Built once and attached to the root only on a full rebind, since it never changes.
        mCallback1 = new cn.galvizo.level2.listener.ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For id 33 the value must be a non-null Integer, because a null fails when unboxed for
        // setPosition.
        if (22 == variableId) {
            setAds((cn.galvizo.level2.main.trade.pojo.Ads) variable);
        }
        else if (33 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setListener((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAds(@Nullable cn.galvizo.level2.main.trade.pojo.Ads Ads) {
        this.ad = Ads;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setListener(@Nullable app.binding.DataProvider Listener) {
        this.state = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Fields are read at click time, so the listener gets the latest ad and position, not the
        // ones from the last bind. The position argument is not used, and with no listener the
        // click does nothing.
        cn.galvizo.level2.main.trade.pojo.Ads ad = this.ad;
        int position1 = this.position;
        app.binding.DataProvider state = this.state;
        boolean stateJavaLangObjectNull = false;


        stateJavaLangObjectNull = (state) != (null);
        if (stateJavaLangObjectNull) {


            state.onEvent(view, ad, position1);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a setter running during this pass leaves
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.main.trade.pojo.Ads ad = this.ad;
        app.binding.DataProvider adProvider = null;

        // 0x9 means the ad changed or a full rebind is due. A null ad gives the pager a null
        // provider.
        if ((dirtyFlags & 0x9L) != 0) {



                if (ad != null) {
                    // read ad.provider
                    adProvider = ad.getProvider();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            cn.galvizo.level2.util.DataBindingAdapters.setProviderAdapter(this.pager, adProvider);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.root.setOnClickListener(mCallback1);
        }
    }
}
