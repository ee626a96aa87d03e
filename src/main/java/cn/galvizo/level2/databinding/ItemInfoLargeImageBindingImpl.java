/*
 * Binds a news row with a large image: the title, image, formatted publish time and text colors
 * come from the bound News and from the theme's observable color map. Setters and observer
 * callbacks OR bits into mDirtyFlags under the object lock and request a rebind. executeBindings
 * takes and clears those bits, then updates only the views whose bits are set. Tapping the root
 * goes through a ClickPositionListener to onItemClick, which opens the news link and records the
 * click; the listener is attached during the first, full rebind.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.news.logic.NewsReadStore;
import cn.galvizo.level2.main.news.logic.NewsUtil;
import cn.galvizo.level2.main.news.pojo.News;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class ItemInfoLargeImageBindingImpl extends ItemInfoLargeImageBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mRoot;
    @NonNull
    private final android.widget.TextView mTime;
    @NonNull
    private final android.widget.TextView mTitle;
    @NonNull
    private final android.widget.ImageView mImage;
    @Nullable
    private final android.view.View.OnClickListener mClickListener;
    /**
     * Bit 0x1 is a color map change, 0x2 a new News and 0x10 a full invalidation; 0x20 and 0x40
     * are set only on the local copy in executeBindings, to pick the unread or read title color.
     */
    private long mDirtyFlags = -1L;

    public ItemInfoLargeImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemInfoLargeImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the color map. Slots 3 and 4 go to the parent's titleView and
        // sourceView, slots 1, 2 and 5 to the local title, image and time views, and slot 0 to the
        // root.
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTime = (android.widget.TextView) bindings[5];
        this.mTime.setTag(null);
        this.mTitle = (android.widget.TextView) bindings[1];
        this.mTitle.setTag(null);
        this.mImage = (android.widget.ImageView) bindings[2];
        this.mImage.setTag(null);
        this.titleView.setTag(null);
        this.sourceView.setTag(null);
        setRootTag(root);
        // Callback id 1; onItemClick ignores it because the root is the only clickable view.
        mClickListener = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> colorMap, int fieldId) {
        // An ObservableField reports field id 0 when its whole value is set, and only that change
        // is handled here.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x10 is set, yet it passes both the 0x11 and 0x12 tests, so the next pass
            // redoes colors, news content and the click listener.
            mDirtyFlags = 16L;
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
        if (localFieldId != 0) {
            return false;
        }
        return onChangeColorMap((ObservableField) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setNews((News) variable);
        } else if (33 == variableId) {
            setTextColor((Integer) variable);
        } else if (34 == variableId) {
            setListener((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNews(@Nullable News news) {
        this.news = news;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setTextColor(int color) {
        // Stores the value only: no dirty bit is set and no view reads it during a rebind.
        this.position = color;
    }

    public void setListener(@Nullable DataProvider listener) {
        this.holder = listener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during the pass sets fresh
        // bits for another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int readColor = 0;
        int unreadColor = 0;
        News news = this.news;
        java.lang.String newsGetTitle = null;
        int newsColor = 0;
        int newsColor1 = 0;
        java.lang.String newsGetImageUrl = null;
        long newsGetTime = 0;
        java.lang.String newsUtilFormatNewsTimeNewsGetTime = null;
        java.lang.String newsId = null;
        boolean isReadFlag = false;

        if ((dirtyFlags & 0x11L) != 0) {
            ObservableField<HashMap<String, Integer>> colorMap = Theme.colorMap;

            // Registering slot 0 makes later color map changes call onFieldChange, which sets bit
            // 0x1 for the next pass.
            updateRegistration(0, colorMap);
            HashMap<String, Integer> colors = null;
            if (colorMap != null) {
                colors = colorMap.get();
            }
            Integer colorT3 = null;
            if (colors != null) {
                colorT3 = colors.get("T3");
            }
            // A missing map or a missing T3 entry unboxes to 0.
            newsColor1 = ViewDataBinding.safeUnbox(colorT3);
        }
        // Runs on a new News (0x2) or a full invalidation (0x10). For example, after setNews alone
        // the flags are 0x2, so this block runs but the color block above does not.
        if ((dirtyFlags & 0x12L) != 0) {
                if (news != null) {
                    newsGetTitle = news.getTitle();
                    newsGetImageUrl = news.getLargeImage();
                    newsGetTime = news.getPublishTime();
                    newsId = news.getId();
                }
                // With no News, time 0 is formatted and the read lookup receives a null id.
                newsUtilFormatNewsTimeNewsGetTime = NewsUtil.formatNewsTime(newsGetTime);
                isReadFlag = NewsReadStore.isReadFlag(newsId);
            if((dirtyFlags & 0x12L) != 0) {
                if(isReadFlag) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
            // Already read news uses Theme.T2 for the title, unread news Theme.T1
            readColor = ((dirtyFlags & 0x40L) != 0) ? Theme.T2 : 0;
            unreadColor = ((dirtyFlags & 0x20L) != 0) ? Theme.T1 : 0;
            newsColor = ((dirtyFlags & 0x12L) != 0) ? (isReadFlag ? (readColor) : (unreadColor)) : 0;

        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full invalidation, so the listener is set once and not on every News
            // change.
            this.mRoot.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.mTitle, newsGetTitle);
            BindingAdapters.setTextColor(this.mTitle, newsColor);
            DataBindingAdapters.loadImage(this.mImage, newsGetImageUrl);
            // The parent's titleView shows the formatted publish time, not the headline.
            TextViewBindingAdapter.setText(this.titleView, newsUtilFormatNewsTimeNewsGetTime);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // All three secondary text views share the T3 color.
            this.mTime.setTextColor(newsColor1);
            this.titleView.setTextColor(newsColor1);
            this.sourceView.setTextColor(newsColor1);
        }
    }

    @Override
    public final void onItemClick(int num, android.view.View callbackArg_0) {
        News news = this.news;
        if (news != null) {
            // The News is read at click time, so the row opens whatever item was bound last;
            // nothing happens if none is bound.
            NewsReadStore.trackClickAndOpen(news.getUrl(), news.getId());
        }
    }
}
