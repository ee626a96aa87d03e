/*
 * Binds one ZXYanjiuResult.Info to a news row: date and title text, plus title color, date color
 * and background picked by whether NewsReadStore reports the item's id as read. Only setInfo (bit
 * 1) and invalidateAll (bit 8) dirty the binding, so executeBindings runs its mask-9 step on
 * either and attaches the click listener only on a full refresh. A click reaches onItemClick
 * through mCallback and opens the item's url via NewsReadStore.trackClickAndOpen. The read state
 * is sampled during binding, so a row changes color only after the next setInfo or invalidateAll.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.news.logic.NewsReadStore;
import cn.galvizo.level2.main.news.pojo.ZXYanjiuResult;
import cn.galvizo.pf.R;

public class ZxNewsItemBinding extends ZxYanjiuBinding implements ClickPositionListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags;
    @Nullable
    private final View.OnClickListener mCallback;

    public ZxNewsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: container at 0, title at 1, time at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ZxNewsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, matching onFieldChange, which never reports a change.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1], (LinearLayout) bindings[0]);
        this.mDirtyFlags = -1;
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-refresh bit; it is the only bit that attaches the click listener.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes each variable id to its setter; an unknown id returns false.
        if (22 == variableId) {
            setInfo((ZXYanjiuResult.Info) variable);
        } else if (33 == variableId) {
            setPosition((Integer) variable);
        } else if (34 != variableId) {
            return false;
        } else {
            setEventHandler((DataProvider) variable);
        }
        return true;
    }

    public void setInfo(@Nullable ZXYanjiuResult.Info info) {
        this.info = info;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Stores only: no dirty bit is set and no rebind is requested.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Stores into the inherited listener field without setting a dirty bit or requesting a rebind.
     */
    public void setEventHandler(@Nullable DataProvider handler) {
        this.listener = handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable is ever registered, so there is nothing to mark dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean isReaded = false;
        String date = null;
        ZXYanjiuResult.Info infoObj = this.info;
        Drawable background = null;
        String Title = null;
        String Id = null;
        int titleColor = 0;
        int dateColor = 0;
        // 9 = bit 1 (new info) + bit 8 (full refresh). With null info, date, title and id stay
        // null and isReadFlag is asked about a null id.
        if ((dirtyFlags & 9) != 0) {
            if (infoObj != null) {
                date = infoObj.getDate();
            }
            if (infoObj != null) {
                Title = infoObj.title;
            }
            if (infoObj != null) {
                Id = infoObj.id;
            }
            isReaded = NewsReadStore.isReadFlag(Id);
            if ((dirtyFlags & 9) != 0) {
                if (isReaded) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((dirtyFlags & 9) != 0) {
                if (isReaded) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((dirtyFlags & 9) != 0) {
                if (isReaded) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            // A read item gets one shared value for title and date color; an unread item gets a
            // different value for each.
            if (isReaded) {
                titleColor = -8421505;
            } else {
                titleColor = -66567;
            }
            if (isReaded) {
                dateColor = -8421505;
            } else {
                dateColor = -4144960;
            }
            // The drawable is resolved from the container's context, choosing the visited or
            // normal list background by the read flag.
            background = AppCompatResources.getDrawable(this.container.getContext(), isReaded ? R.drawable.cinfo_list_item_background_visited : R.drawable.cinfo_list_item_background_normal);
        }
        if ((dirtyFlags & 9) != 0) {
            BindingAdapters.setTextColorRes(this.timeText, dateColor);
            TextViewBindingAdapter.setText(this.timeText, date);
            TextViewBindingAdapter.setText(this.titleText, Title);
            BindingAdapters.setTextColorRes(this.titleText, titleColor);
            ViewBindingAdapter.setBackground(this.container, background);
        }
        // The listener object never changes, so attaching it on the full refresh is enough.
        if ((dirtyFlags & 8) != 0) {
            this.container.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        // With no info bound the click does nothing; otherwise the item's url and id are passed to
        // NewsReadStore.
        boolean didHandle = true;
        ZXYanjiuResult.Info infoObj = this.info;
        if (infoObj == null) {
            didHandle = false;
        }
        if (didHandle) {
            NewsReadStore.trackClickAndOpen(infoObj.url, infoObj.id);
        }
    }
}
