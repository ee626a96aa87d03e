/*
 * Binds a news item to a banner image. Setting the news item marks it dirty and requests a rebind;
 * the later bind pass loads the item's large image into the single ImageView and attaches a click
 * listener. Dirty bits in mDirtyFlags, guarded by the instance lock, decide which parts a bind
 * pass refreshes. A click reads the current news item and opens its URL through NewsReadStore.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class NewsBannerBinding extends NewsBannerItemBinding implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.ImageView mImageView;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public NewsBannerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The root view is scanned for one bound view, which becomes the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private NewsBannerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mImageView = (android.widget.ImageView) bindings[0];
        this.mImageView.setTag(null);
        setRootTag(root);
        // The listener is built with this binding as its callback and the id 1.
        mCallback = new cn.galvizo.level2.listener.ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, so the next bind pass both attaches the click
                // listener and reloads the image.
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
        // Routes a variable id to its setter; any id other than 22, 33 or 34 is left unset and
        // reported by returning false.
        if (22 == variableId) {
            setNews((cn.galvizo.level2.main.news.pojo.News) variable);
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

    public void setNews(@Nullable cn.galvizo.level2.main.news.pojo.News News) {
        this.news = News;
        synchronized(this) {
            // Marks only the news bit, so the rebind reloads the image without reattaching the
            // listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.index = Position;
    }
    public void setListener(@Nullable app.binding.DataProvider Listener) {
        this.quoteModel = Listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits and triggers another pass.
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.main.news.pojo.News news = this.news;
        java.lang.String imageUrl = null;

        // Mask 0x9 covers the news bit and the full-refresh bit: after setNews the flags are 0x1,
        // and 0x1 & 0x9 is nonzero, so the URL is read; a null news item leaves it null.
        if ((dirtyFlags & 0x9L) != 0) {


                if (news != null) {
                    // read news.largeImage
                    imageUrl = news.getLargeImage();
                }
        }
        // Only a full refresh, with flags containing 0x8, reattaches the listener.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mImageView.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            cn.galvizo.level2.util.DataBindingAdapters.loadImage(this.mImageView, imageUrl);
        }
    }
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // news
        cn.galvizo.level2.main.news.pojo.News news = this.news;
        // news != null
        boolean newsJavaLangObjectNull = false;
        // news.getUrl()
        java.lang.String newsGetUrl = null;

        // The null check and the URL read use the local copy taken above, so both see the same
        // object; with no news item the click does nothing.
        newsJavaLangObjectNull = (news) != (null);
        if (newsJavaLangObjectNull) {




                newsGetUrl = news.getUrl();
                cn.galvizo.level2.main.news.logic.NewsReadStore.openAndTrack(newsGetUrl, "news_yw_banner");
        }
    }
    /**
     * The constructor's invalidateAll call replaces this all-bits value with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
