package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.binding.DataProvider;
import cn.galvizo.level2.BR;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.news.pojo.ZtjxDetail;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Binding of layout ztjx_news_item: one related news row of the subject page. The list's adapter
 * sets the news (BR.data), its index (BR.index) and the news provider (BR.item), as for the stock
 * rows; the row shows the news title and its date (MM-dd, as ZtjxViewModel.formatTime), and a tap
 * goes to the provider's listeners with the news and its index. Sizes follow Theme.UI_SCALE,
 * colours Theme.colorMap (T1 title, T3 date), read when the row is bound and again when the skin
 * switches (the map is observed, as the stock rows observe it).
 */
public class ZtjxNewsItemBindingImpl extends RelatedNewsBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView timeText;
    private final View.OnClickListener onClickListener;
    private long mDirtyFlags = -1L;

    public ZtjxNewsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ZtjxNewsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.timeText = (TextView) bindings[2];
        this.timeText.setTag(null);
        setRootTag(root);
        this.onClickListener = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.data == variableId) {
            this.mRelatedNews = (ZtjxDetail.RelatedNews) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.data);
            super.requestRebind();
            return true;
        }
        if (BR.item == variableId) {
            this.mStateHolder = (DataProvider) variable;
            return true;
        }
        if (BR.index == variableId || BR.position == variableId) {
            this.mPosition = variable == null ? 0 : (Integer) variable;
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(int position, View v) {
        // The news, index and provider current at the tap; without a provider the tap is dropped.
        if (mStateHolder != null) {
            mStateHolder.onEvent(v, mRelatedNews, mPosition);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the skin's colour map: a switch rebinds the colours.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZtjxDetail.RelatedNews news = mRelatedNews;
        if ((dirtyFlags & 0x3L) != 0) {
            titleText.setText(news != null ? news.title : null);
            timeText.setText(news != null && news.time > 0 ? new SimpleDateFormat("MM-dd").format(new Date(news.time)) : null);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            float uiScale = Theme.UI_SCALE != null ? Theme.UI_SCALE.get() : 1f;
            titleText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, titleText.getResources().getDimension(R.dimen.S8) * uiScale);
            timeText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, timeText.getResources().getDimension(R.dimen.S6) * uiScale);
            mboundView0.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ObservableField<HashMap<String, Integer>> colorMapField = Theme.colorMap;
            updateRegistration(0, colorMapField);
            HashMap<String, Integer> map = colorMapField != null ? colorMapField.get() : null;
            if (map != null) {
                titleText.setTextColor(ViewDataBinding.safeUnbox(map.get("T1")));
                timeText.setTextColor(ViewDataBinding.safeUnbox(map.get("T3")));
            }
        }
    }
}
