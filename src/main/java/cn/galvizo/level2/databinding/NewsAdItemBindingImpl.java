package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.news.adapter.NewsAdProvider;
import cn.galvizo.level2.pojo.CombineAdData;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.widget.RoundRectImageView;
import cn.galvizo.pf.R;

/**
 * Ad item binding. Dirty bits: 0x1 ad item, 0x4 news item, 0x8 full invalidation. The 0x9 mask
 * reloads the image when a new ad item arrives or on full invalidation.
 */
public class NewsAdItemBindingImpl extends NewsAdItemBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ids are looked up. Slot 0 is the root and slot 1 is the image view, both tagged.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final RoundRectImageView imageView;

    // bit set of bindings waiting to be executed
    private long dirtyFlags = -1L;

    @Nullable
    private final View.OnClickListener clickListener;


    public NewsAdItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent,
                             @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds));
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setAdItem((CombineAdData.AdItem) variable);
        } else if (33 == variableId) {
            setPosition((Integer) variable);
        } else if (34 == variableId) {
            setNewsItem((NewsAdProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdItem(@Nullable CombineAdData.AdItem AdItem) {
        this.adItem = AdItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        // Stores the position without a dirty bit, since executeBindings never reads it.
        this.adPosition = Position;
    }

    public void setNewsItem(@Nullable NewsAdProvider NewsItem) {
        this.newsItem = NewsItem;
        synchronized (this) {
            // No mask in executeBindings contains 0x4. The news item is read only at click time.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        CombineAdData.AdItem adItem = this.adItem;
        boolean adItemJavaLangObjectNull = false;
        NewsAdProvider newsItem = this.newsItem;
        boolean newsItemJavaLangObjectNull = false;
        String adItemLinkUrl = null;

        adItemJavaLangObjectNull = (adItem) != (null);
        if (adItemJavaLangObjectNull) {
            adItemLinkUrl = adItem.linkUrl;
            newsItemJavaLangObjectNull = (newsItem) != (null);
            if (newsItemJavaLangObjectNull) {
                AppRouter.openUriWithTag(adItemLinkUrl, newsItem.getEvent());
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String adItemImageUrl = null;
        CombineAdData.AdItem adItem = this.adItem;

        if ((dirtyFlags & 0x9L) != 0) {
            if (adItem != null) {
                adItemImageUrl = adItem.imageUrl;
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.imageView.setOnClickListener(clickListener);
            // The click listener and corner radius never change, so they are applied only on full
            // invalidation.
            this.imageView.setRadius(imageView.getResources().getDimension(R.dimen.px8));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // A null ad item passes a null URL to loadImage.
            DataBindingAdapters.loadImage(this.imageView, adItemImageUrl);
        }
    }

    private NewsAdItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable slots because nothing is registered.
        super(bindingComponent, root, 0
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (RoundRectImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first pass can attach the listener.
        clickListener = new ClickPositionListener(this, 1);
        invalidateAll();
    }
}
