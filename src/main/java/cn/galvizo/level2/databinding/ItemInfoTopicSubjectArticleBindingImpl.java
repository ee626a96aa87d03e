package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.news.logic.NewsReadStore;
import cn.galvizo.level2.main.news.logic.NewsUtil;
import cn.galvizo.level2.main.news.pojo.Article;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.DashView;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds one Article row: title and time text, title colour by read state, dash visibility by
 * relativePos, and theme colour and UI scale for sizes and colours.
 */
public class ItemInfoTopicSubjectArticleBindingImpl extends ArticleItemBinding implements ClickPositionListener.ItemClickCallback {
    
    /**
     * Bits: 0x1 theme map, 0x2 UI scale, 0x4 article, 0x20 full rebind. Bits from 0x40 up are set
     * only inside executeBindings to record which branch was taken.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout root;
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView timeView;
    @NonNull
    private final DashView leftDash;
    @NonNull
    private final DashView rightDash;
    
    static {
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.v_circle, 6);
    }
    
    public ItemInfoTopicSubjectArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0-4 are the tagged views below, 5-6 the id-only views listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    
    private ItemInfoTopicSubjectArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (LinearLayout) bindings[5]
                , (View) bindings[6]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.timeView = (TextView) bindings[2];
        this.timeView.setTag(null);
        this.leftDash = (DashView) bindings[3];
        this.leftDash.setTag(null);
        this.rightDash = (DashView) bindings[4];
        this.rightDash.setTag(null);
        setRootTag(root);
        // Clicks on the root reach onItemClick through this listener.
        this.clickListener = new ClickPositionListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Every mask tested in executeBindings contains 0x20, so this
            // forces every block to run.
            dirtyFlags = 0x20L;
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
            setArticle((Article) variable);
        } else if (33 == variableId) {
            setPosition((Integer) variable);
        } else if (34 == variableId) {
            setListener((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setArticle(@Nullable Article Article) {
        this.article = Article;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    
    /**
     * Only stored. No binding reads position, so no rebind is requested.
     */
    public void setPosition(int position) {
        this.position = position;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is Theme.colorMap and slot 1 is Theme.UI_SCALE, matching the updateRegistration
        // calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        // Only fieldId 0 marks the theme dirty. Any other id returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void onItemClick(int position, View view) {
        // Reads the article bound at click time. With no article, the click does nothing.
        Article author = this.article;
        if ((author != null) ? true : false) {
            NewsReadStore.openNewsItem(author.directUrl, author.id);
        }
    }
    /**
     * Only stored. Nothing bound to a view reads the presenter.
     */
    public void setListener(@Nullable DataProvider listener) {
        this.presenter = listener;
    }
    
    @Override
    protected void executeBindings() {
        // Copy and clear under the lock, so changes arriving during this pass set bits for the
        // next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int timeColor = 0;
        boolean isFirst = false;
        boolean isLast = false;
        boolean isMiddle = false;
        boolean isRead = false;
        int relativePos = 0;
        String title = null;
        String time = null;
        float titleSize = 0.0f;
        float timeSize = 0.0f;
        Integer unreadColor = null;
        Integer readColor = null;
        int titleColor = 0;
        int leftDashVisibility = 0;
        int rightDashVisibility = 0;
        ObservableField<HashMap<String, Integer>> themeMap = null;
        HashMap<String, Integer> colors = null;
        Article article = this.article;
        if ((dirtyFlags & 0x21L) != 0) {
            themeMap = Theme.colorMap;
            updateRegistration(0, themeMap);
            if (themeMap != null) {
                colors = themeMap.get();
            }
            timeColor = ViewDataBinding.safeUnbox(colors != null ? colors.get("T3") : null);
        }
        // Runs on a theme change too, because the title colour depends on both read state and
        // theme.
        if ((dirtyFlags & 0x25L) != 0) {
            if ((dirtyFlags & 0x24L) != 0) {
                long publishTime = 0;
                if (article != null) {
                    relativePos = article.relativePos;
                    title = article.articleTitle;
                    publishTime = article.publishTime;
                }
                // relativePos 1 is first, 2 is middle and 3 is last. Any other value, including 0
                // when the article is null, hides both dashes.
                isLast = relativePos == 3;
                isFirst = relativePos == 1;
                time = NewsUtil.formatNewsTime(publishTime);
                if ((dirtyFlags & 0x24L) != 0) {
                    dirtyFlags |= isLast ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0x24L) != 0) {
                    dirtyFlags |= isFirst ? 0x2000L : 0x1000L;
                }
            }
            // A null article is looked up as id 0.
            isRead = NewsReadStore.isRead(article != null ? article.id : 0L);
            if ((dirtyFlags & 0x25L) != 0) {
                dirtyFlags |= isRead ? 0x800L : 0x400L;
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            // A null UI_SCALE gives scale 0 and so text size 0. Otherwise, for example, S4 at 24px
            // with scale 1.25 gives 30px.
            float scale = uiScale != null ? uiScale.get() : 0.0f;
            timeSize = timeView.getResources().getDimension(R.dimen.S4) * scale;
            titleSize = scale * titleView.getResources().getDimension(R.dimen.S9);
        }
        // 0x400 and 0x800 are set only when the read-state block ran in this pass. Only the colour
        // for the current state is fetched: T1 when unread, T2 when read.
        if ((dirtyFlags & 0xc00L) != 0) {
            themeMap = Theme.colorMap;
            updateRegistration(0, themeMap);
            if (themeMap != null) {
                colors = themeMap.get();
            }
            unreadColor = ((dirtyFlags & 0x400L) != 0 && colors != null) ? colors.get("T1") : null;
            readColor = ((dirtyFlags & 0x800L) != 0 && colors != null) ? colors.get("T2") : null;
        }
        // 0x5000 is set only when the row is not first or not last, so a row that is first or last
        // is never treated as middle.
        isMiddle = (dirtyFlags & 0x5000L) != 0 && relativePos == 2;
        if ((dirtyFlags & 0x25L) != 0) {
            // A missing colour key unboxes to 0.
            titleColor = ViewDataBinding.safeUnbox(isRead ? readColor : unreadColor);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Position 1 shows the left dash, 3 the right one, 2 both.
            boolean showLeft = isFirst || isMiddle;
            boolean showRight = isLast || isMiddle;
            if ((dirtyFlags & 0x24L) != 0) {
                dirtyFlags |= showLeft ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x24L) != 0) {
                dirtyFlags |= showRight ? 0x80L : 0x40L;
            }
            leftDashVisibility = showLeft ? View.VISIBLE : View.GONE;
            rightDashVisibility = showRight ? View.VISIBLE : View.GONE;
        }
        // The listener instance never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.root.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, time);
            this.leftDash.setVisibility(leftDashVisibility);
            this.rightDash.setVisibility(rightDashVisibility);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            BindingAdapters.setTextColorRes(this.titleView, titleColor);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            DataBindingAdapters.setTextSizePx(this.titleView, titleSize);
            DataBindingAdapters.setTextSizePx(this.timeView, timeSize);
        }
        // Both dashes use the same T3 colour as the time text.
        if ((dirtyFlags & 0x21L) != 0) {
            BindingAdapters.setTextColorRes(this.timeView, timeColor);
            this.leftDash.setLineColor(timeColor);
            this.rightDash.setLineColor(timeColor);
        }
    }
}
