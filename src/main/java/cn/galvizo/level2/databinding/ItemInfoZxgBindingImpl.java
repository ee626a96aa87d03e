/*
 * Binds one news row: the news item's first tag, publish time, first security code and name, and
 * title go to the row's text views, while three theme observables supply the UI scale, the colour
 * map and a typeface. Setters and observable callbacks only set bits in mDirtyFlags.
 * executeBindings takes and clears them under the lock, derives extra bits for this pass (tags
 * present or not, read or unread, tag shown or hidden) and writes each view group whose bits are
 * set. Clicks reach onItemClick through two ClickPositionListener instances: the whole row records
 * and opens the news, the divider view opens a page route for the first security.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.campusapp.router.route.BaseRoute;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.news.logic.NewsReadStore;
import cn.galvizo.level2.main.news.logic.NewsUtil;
import cn.galvizo.level2.main.news.pojo.News;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;
import java.util.List;

public class ItemInfoZxgBindingImpl extends ItemInfoZxgBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds =  null;

    @NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;
    @NonNull
    private final android.widget.TextView mTitleView;
    @NonNull
    private final android.widget.TextView mSourceView;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Bits: 0x1 UI scale, 0x2 colour map, 0x4 typeface, 0x8 news, 0x40 full invalidate; 0x80 to
     * 0x10000 are added only to the local copy inside executeBindings to record derived choices.
     */
    private long mDirtyFlags = -1L;

    public ItemInfoZxgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are filled from the bound views' layout tags; no view is added by id, as the
        // id table is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemInfoZxgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots: UI scale, colour map and typeface.
        super(bindingComponent, root, 3
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[4]
        );
        this.divider.setTag(null);
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleView = (android.widget.TextView) bindings[6];
        this.mTitleView.setTag(null);
        this.mSourceView = (android.widget.TextView) bindings[7];
        this.mSourceView.setTag(null);
        this.titleText.setTag(null);
        this.contentText.setTag(null);
        this.timeText.setTag(null);
        this.bottomLine.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickPositionListener(this, 1);
        mCallback2 = new ClickPositionListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 is in every group mask (0x48, 0x41, 0x42, 0x44) and alone attaches the
            // click listeners, so a full invalidate rewrites everything.
            mDirtyFlags = 0x40L;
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
        // Slots follow the updateRegistration calls in executeBindings: 0 is Theme.UI_SCALE, 1 is
        // Theme.t and 2 is Theme.digtalTypefaceO; each handler marks its own bit only for field id
        // 0.
        switch (localFieldId) {
            case 0:
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
            case 1:
                return onChangeColors((android.databinding.ObservableField<java.util.HashMap<String, Integer>>) object, fieldId);
            case 2:
                return onChangeTypeface((android.databinding.ObservableField<android.graphics.Typeface>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(ObservableField<java.util.HashMap<String, Integer>> Colors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTypeface(ObservableField<android.graphics.Typeface> Typeface, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 22, 34 and 33 select news, event handler and title colour; any other id returns
        // false.
        if (22 == variableId) {
            setNews((News) variable);
        } else if (34 == variableId) {
            setEventHandler((DataProvider) variable);
        } else if (33 == variableId) {
            setTitleColor((Integer) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNews(@Nullable News News) {
        // Stored in the superclass field item, which both executeBindings and onItemClick read;
        // with null, the texts bind empty and both click branches skip their action.
        this.item = News;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int viewId,android.view.View callbackArg_0) {
        switch(viewId){
            case 1:{
                News news = this.item;
                boolean newsJavaLangObjectNull = false;
                // The row click records and opens the news by its URL and id only when an item is
                // bound.
                newsJavaLangObjectNull = (news) != (null);
                if (newsJavaLangObjectNull) {

                    NewsReadStore.trackClickAndOpen(news.getUrl(), news.getId());
                }
            }
            break;
            case 2:{
                News news = this.item;
                // The route is opened only when the lookup for 140000 returns non-null, an item is
                // bound and that item has a securities list.
                AppRouter.pageRoute(140000);
                if (AppRouter.pageRoute(140000) != null && news != null) {
                    List securities = news.getSecurities();
                    if (securities != null) {
                        // The first securities entry is cast to Integer and concatenated into the
                        // text passed as goodIds.
                        String goodIds = "" + (Integer) getFromList(securities, 0);
                        BaseRoute route = AppRouter.pageRoute(140000).withParams("goodIds", goodIds);
                        if (route != null) {
                            route.open();
                        }
                    }
                }
            }
            break;
        }
    }

    /**
     * Stores the value without a dirty bit or a rebind request, so this call alone redraws
     * nothing.
     */
    public void setTitleColor(int Color) {
        this.state = Color;
    }

    /**
     * Like setTitleColor, this only stores the handler; no rebind is requested.
     */
    public void setEventHandler(@Nullable DataProvider Handler) {
        this.handler = Handler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        News news = item;
        // News fields are read when the item changed (0x8) or after a full invalidate (0x40).
        long newsDirty = dirtyFlags & 0x48L;
        boolean hasTags;
        boolean isRead;
        List<News.Tag> tags;
        String title;
        String publishTimeText;
        String securityName;
        String securityCode;
        if (newsDirty != 0) {
            long publishTime;
            String id;
            List<String> securityNames;
            List<String> securityCodes;
            if (news != null) {
                tags = news.getTags();
                securityNames = news.getSecurityNames();
                securityCodes = news.getSecurityCodes();
                title = news.getTitle();
                publishTime = news.getPublishTime();
                id = news.getId();
            } else {
                publishTime = 0L;
                id = null;
                securityNames = null;
                tags = null;
                title = null;
                securityCodes = null;
            }
            // Only checks that a list exists; an empty list still counts here, and its size is
            // tested later for showTag.
            hasTags = tags != null;
            publishTimeText = NewsUtil.formatNewsTime(publishTime);
            // Read state is looked up in NewsReadStore by id on each news pass, so it changes only
            // after setNews or invalidateAll.
            isRead = NewsReadStore.isReadFlag(id);
            if (newsDirty != 0) {
                if (hasTags) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x48L) != 0) {
                if (isRead) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if (securityNames != null) {
                // getFromList returns null for an empty list or index out of range, so an item
                // without securities shows no code or name.
                securityName = getFromList(securityNames, 0);
            } else {
                securityName = null;
            }
            if (securityCodes != null) {
                securityCode = getFromList(securityCodes, 0);
            } else {
                securityCode = null;
            }
        } else {
            isRead = false;
            securityName = null;
            securityCode = null;
            tags = null;
            hasTags = false;
            title = null;
            publishTimeText = null;
        }
        float scale = 0.0F;
        float dividerWidth;
        float sourceTextSize;
        float tagTextSize;
        float rootHeight;
        float bottomLineHeight;
        float contentTextSize;
        float titleTextSize;
        float timeTextSize;
        if ((dirtyFlags & 0x41L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(0, uiScale);
            if (uiScale != null) {
                // scale stays 0 when UI_SCALE is null, which makes every scaled size below 0.
                scale = uiScale.get();
            }
            dividerWidth = this.divider.getResources().getDimension(R.dimen.px190) * scale;
            sourceTextSize = this.mSourceView.getResources().getDimension(R.dimen.S4) * scale;
            tagTextSize = this.mTitleView.getResources().getDimension(R.dimen.S3) * scale;
            rootHeight = this.mRootLayout.getResources().getDimension(R.dimen.px170) * scale;
            bottomLineHeight = this.bottomLine.getResources().getDimension(R.dimen.px90) * scale;
            contentTextSize = this.contentText.getResources().getDimension(R.dimen.S10) * scale;
            titleTextSize = this.titleText.getResources().getDimension(R.dimen.S7) * scale;
            // Each size is a pixel dimension times the scale: a 100 px dimension with scale 1.2
            // becomes 120 px.
            timeTextSize = scale * this.timeText.getResources().getDimension(R.dimen.S10);
        } else {
            titleTextSize = 0.0F;
            timeTextSize = 0.0F;
            dividerWidth = 0.0F;
            sourceTextSize = 0.0F;
            tagTextSize = 0.0F;
            rootHeight = 0.0F;
            bottomLineHeight = 0.0F;
            contentTextSize = 0.0F;
        }
        int dividerColor;
        int t1Color;
        int t3Color;
        if ((dirtyFlags & 0x42L) != 0) {
            ObservableField<HashMap<String, Integer>> colors = Theme.t;
            updateRegistration(1, colors);
            HashMap<String, Integer> colorMap;
            if (colors != null) {
                colorMap = colors.get();
            } else {
                colorMap = null;
            }
            Integer t1Value;
            Integer t3Value;
            Integer dividerValue;
            if (colorMap != null) {
                dividerValue = colorMap.get("L2");
                t1Value = colorMap.get("T1");
                t3Value = colorMap.get("T3");
            } else {
                dividerValue = null;
                t3Value = null;
                t1Value = null;
            }
            dividerColor = safeUnbox(dividerValue);
            t1Color = safeUnbox(t1Value);
            t3Color = safeUnbox(t3Value);
        } else {
            t1Color = 0;
            t3Color = 0;
            dividerColor = 0;
        }
        Typeface typeface;
        if ((dirtyFlags & 0x44L) != 0) {
            ObservableField<Typeface> digtalTypefaceO = Theme.digtalTypefaceO;
            updateRegistration(2, digtalTypefaceO);
            if (digtalTypefaceO != null) {
                typeface = digtalTypefaceO.get();
            } else {
                typeface = null;
            }
        } else {
            typeface = null;
        }
        int titleColor;
        // T1 for unread and T2 for read are plain Theme values, not map entries, so a colour-map
        // change does not recolour the title.
        if ((dirtyFlags & 0x200L) != 0) {
            titleColor = Theme.T1;
        } else {
            titleColor = 0;
        }
        int readTitleColor = (dirtyFlags & 0x400L) != 0 ? Theme.T2 : 0;
        // Example: two tags set 0x1000 and give true; an empty list sets 0x1000 but its size 0
        // gives false; a null list sets 0x800 and gives false.
        boolean showTag = (dirtyFlags & 0x1000L) != 0 && (tags != null ? tags.size() : 0) > 0;
        long titleDirty = dirtyFlags & 0x48L;
        if (titleDirty != 0) {
            if (isRead) {
                titleColor = readTitleColor;
            }
            if (!hasTags) {
                showTag = false;
            }
            if (titleDirty != 0) {
                // tag bits: 0x100 text colour, 0x4000 drawable, 0x10000 text
                if (showTag) {
                    // The three shown-tag bits are the ones that make the next block read the
                    // first tag's background, text and colour.
                    dirtyFlags = dirtyFlags | 0x100L | 0x4000L | 0x10000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80L | 0x2000L | 0x8000L;
                }
            }
        } else {
            titleColor = 0;
            showTag = false;
        }
        Drawable tagDrawable;
        String tagText;
        int tagTextColor;
        // 0x14100 is the union of 0x100, 0x4000 and 0x10000, so the first tag is fetched only when
        // a tag will be displayed.
        if ((dirtyFlags & 0x14100L) != 0) {
            News.Tag tag;
            if (tags != null) {
                tag = getFromList(tags, 0);
            } else {
                tag = null;
            }
            tagDrawable = (dirtyFlags & 0x4000L) != 0 ? NewsUtil.getTagBackground(tag) : null;
            tagText = (dirtyFlags & 0x10000L) != 0 && tag != null ? tag.getText() : null;
            tagTextColor = (dirtyFlags & 0x100L) != 0 ? NewsUtil.getTagTextColor(tag) : 0;
        } else {
            tagTextColor = 0;
            tagDrawable = null;
            tagText = null;
        }
        long tagDirty = dirtyFlags & 0x48L;
        String shownTagText;
        int shownTagColor;
        Drawable shownTagDrawable;
        if (tagDirty != 0) {
            // A hidden tag gets empty text, colour 0 and no background, clearing values left by a
            // previous item.
            shownTagText = !showTag ? "" : tagText;
            shownTagColor = showTag ? tagTextColor : 0;
            shownTagDrawable = !showTag ? null : tagDrawable;
        } else {
            shownTagDrawable = null;
            shownTagColor = 0;
            shownTagText = null;
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Listeners are set only on a full invalidate; later news changes keep them, since
            // onItemClick reads item at click time.
            this.divider.setOnClickListener(mCallback2);
            this.mRootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            DataBindingAdapters.setScaleWidth(this.divider, dividerWidth);
            DataBindingAdapters.setScaleHeight(this.mRootLayout, rootHeight);
            DataBindingAdapters.setTextSizePx(this.mTitleView, tagTextSize);
            DataBindingAdapters.setTextSizePx(this.mSourceView, sourceTextSize);
            DataBindingAdapters.setTextSizePx(this.titleText, titleTextSize);
            // contentText is an AutoShrinkTextView and takes the size through its own
            // setTextSizePx.
            this.contentText.setTextSizePx(contentTextSize);
            DataBindingAdapters.setTextSizePx(this.timeText, timeTextSize);
            DataBindingAdapters.setScaleHeight(this.bottomLine, bottomLineHeight);
        }
        if (tagDirty != 0) {
            ViewBindingAdapter.setBackground(this.mTitleView, shownTagDrawable);
            TextViewBindingAdapter.setText(this.mTitleView, shownTagText);
            BindingAdapters.setTextColorRes(this.mTitleView, shownTagColor);
            // mSourceView shows the publish time, titleText the security code, contentText the
            // security name, and timeText the news title in its read-state colour.
            TextViewBindingAdapter.setText(this.mSourceView, publishTimeText);
            TextViewBindingAdapter.setText(this.titleText, securityCode);
            TextViewBindingAdapter.setText(this.contentText, securityName);
            TextViewBindingAdapter.setText(this.timeText, title);
            BindingAdapters.setTextColorRes(this.timeText, titleColor);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // T3 colours the time and the code, T1 the security name, and L2 fills bottomLine's
            // background; a missing key unboxes to 0.
            this.mSourceView.setTextColor(t3Color);
            this.titleText.setTextColor(t3Color);
            this.contentText.setTextColor(t1Color);
            this.bottomLine.setBackgroundColor(dividerColor);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Only titleText, which shows the security code, receives the typeface; a null
            // observable or value passes null.
            this.titleText.setTypeface(typeface);
        }
    }
}
