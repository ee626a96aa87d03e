/*
 * Binds a single ImageView to an article image item: the item's image URL is loaded into the view,
 * and a click opens the item's URL through AppRouter. Setters and invalidateAll record pending
 * work as bits in dirtyFlags under the object lock and then request a rebind. executeBindings
 * later takes and clears those bits and applies only the matching view updates.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.msg.item.MessageModel;

public class MsgAdItemBinding extends IconItemBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // listeners
    @Nullable
    private final View.OnClickListener mCallback69;
    // bit flags of the bindings that have to be run again
    private long dirtyFlags = -1;

    public MsgAdItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects this layout's single view into bindings[0], which the private
        // constructor passes up as icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private MsgAdItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[0]
        );
        this.icon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new ClickPositionListener(this, 1);
        // Sets dirtyFlags to 0x2, so the first executeBindings both attaches the click listener
        // and loads the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, because 0x2 is in both masks of executeBindings and
            // so already covers a pending 0x1.
            dirtyFlags = 0x2L;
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
        // Only variable id 22 is accepted; any other id leaves the state unchanged and returns
        // false.
        if (22 == variableId) {
            setMsgAdItem((MessageModel.ArticleItem.ArticleImageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMsgAdItem(@Nullable MessageModel.ArticleItem.ArticleImageItem MsgAdItem) {
        this.viewModel = MsgAdItem;
        synchronized (this) {
            // Bit 0x1 makes the next pass reload the image but leave the click listener alone:
            // flags 0x1 match mask 0x3 but not 0x2.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so field changes never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelIcon = null;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a setter running during this pass
            // sets fresh bits and queues another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MessageModel.ArticleItem.ArticleImageItem viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {

            // With no item set, viewModelIcon stays null and is still passed to loadImage.
            if (viewModel != null) {
                // read viewModel.icon
                viewModelIcon = viewModel.getImageUrl();
            }
        }

        if ((dirtyFlags & 0x2L) != 0) {
            this.icon.setOnClickListener(mCallback69);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindingAdapters.loadImage(this.icon, viewModelIcon);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int pos, View view) {
        // localize variables for thread safety
        MessageModel.ArticleItem.ArticleImageItem viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getLinkUrl()
        java.lang.String viewModelLinkUrl = null;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelLinkUrl = viewModel.getUrl();

            // A click does nothing when no item is set; otherwise the item's URL is opened with
            // the tag "msgAdItem_" followed by its image URL.
            AppRouter.openUriWithTag(viewModelLinkUrl, "msgAdItem_" + viewModel.getImageUrl());
        }
    }
}
