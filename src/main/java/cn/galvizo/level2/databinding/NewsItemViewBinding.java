/*
 * Binds one news list row: a title, an icon image, up to three tag chips and a publish-time label,
 * sized by the shared UI scale and coloured by the shared theme map. Setters and observable
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock, derives every value from the current News, and writes only the view
 * groups whose bits are set. Theme.UI_SCALE and Theme.themeMap are registered as local fields 0
 * and 1, so their changes come back in through onFieldChange. A row click goes through a
 * ClickPositionListener to onItemClick, which passes the news URL and id to
 * NewsReadStore.trackClickAndOpen.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.news.logic.NewsReadStore;
import cn.galvizo.level2.main.news.logic.NewsUtil;
import cn.galvizo.level2.main.news.pojo.News;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import app.binding.BindingAdapters;
import app.binding.DataProvider;

import java.util.HashMap;
import java.util.List;

public class NewsItemViewBinding extends NewsItemViewBindingBase implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.tvTag to binding slot 7, the LinearLayout handed to the base constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: UI scale, bit 1: theme map, bit 2: news, bit 5: initial bind; higher bits select branches
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout itemContainer;
    @NonNull
    private final TextView tagView1;
    @NonNull
    private final TextView tagView2;
    @NonNull
    private final TextView tagView3;
    @NonNull
    private final TextView tagView4;
    @Nullable
    private final View.OnClickListener mCallback2;

    static {
        sViewsWithIds.put(R.id.tvTag, 7);
    }

    public NewsItemViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots: 0 container, 1 title, 2 to 5 the tag and time labels, 6 icon,
        // 7 the tag layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private NewsItemViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields, matching cases 0 and 1 in onFieldChange
        // and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2, (ImageView) bindings[6], (TextView) bindings[1], (LinearLayout) bindings[7]);
        // Clears the layout tags that mapBindings used to find each view.
        this.icon.setTag(null);
        this.itemContainer = (ConstraintLayout) bindings[0];
        this.itemContainer.setTag(null);
        this.tagView1 = (TextView) bindings[2];
        this.tagView1.setTag(null);
        this.tagView2 = (TextView) bindings[3];
        this.tagView2.setTag(null);
        this.tagView3 = (TextView) bindings[4];
        this.tagView3.setTag(null);
        this.tagView4 = (TextView) bindings[5];
        this.tagView4.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Id 1 is passed to the listener, but onItemClick does not read the position it receives.
        this.mCallback2 = new ClickPositionListener(this, 1);
        // Replaces the starting value of -1 with the initial-bind bit alone, so the first pass
        // runs every branch that is keyed on bit 5.
        invalidateAll();
    }

    /**
     * Only fieldId 0 (a change to the whole field) marks the theme bit (value 2). Returning true
     * tells the base class to schedule a rebind.
     */
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> theme, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings (0x24, 33, 34, 36, 32) contains 32. Setting
            // exactly 32 therefore rebinds everything and drops any narrower pending bits.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Case numbers must match the indices given to updateRegistration: 0 for the UI scale and
        // 1 for the theme map.
        switch (localFieldId) {
            case 0:
                return onChangeUiScale((ObservableFloat) observable, fieldId);
            case 1:
                return onChangeThemeMap((ObservableField) observable, fieldId);
            default:
                return false;
        }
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
        // Ids 22, 34 and 33 select news, listener and position. Any other id returns false so the
        // caller knows it was not handled here.
        if (22 == variableId) {
            setNews((News) variable);
        } else if (34 == variableId) {
            setListener((DataProvider) variable);
        } else if (33 != variableId) {
            return false;
        } else {
            setPosition(((Integer) variable).intValue());
        }
        return true;
    }

    /**
     * Sets the news bit (value 4), notifies property 22 and schedules a rebind. Together these
     * make the next executeBindings pass recompute all the news-driven views.
     */
    public void setNews(@Nullable News News) {
        this.news = News;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * No dirty bit is set and no rebind is requested, so changing the position alone never redraws
     * the row.
     */
    public void setPosition(int Position) {
        this.position = Position;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the same lock as the setters. A change that arrives while
            // binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        News news = this.news;
        // 0x24 is the news bit (4) or the initial-bind bit (32). Either one means every value
        // taken from News must be rebuilt.
        long newsDirty = dirtyFlags & 0x24L;
        int goneVisibility = 8;
        boolean hasTags;
        boolean isRead;
        List<News.Tag> tags;
        String publishTimeText;
        String smallImage;
        String newsTitle;
        int timeVisibility;
        if (newsDirty != 0L) {
            long publishTime;
            String id;
            int type;
            // A null news gives time 0, type 0 and null strings, so hasTags is false and every
            // chip ends up hidden.
            if (news != null) {
                tags = news.getTags();
                newsTitle = news.getTitle();
                publishTime = news.getPublishTime();
                smallImage = news.getSmallImage();
                id = news.getId();
                type = news.getType();
            } else {
                publishTime = 0L;
                type = 0;
                tags = null;
                newsTitle = null;
                smallImage = null;
                id = null;
            }
            hasTags = tags != null;
            publishTimeText = NewsUtil.formatNewsTime(publishTime);
            isRead = NewsReadStore.isReadFlag(id);
            // type 4 hides the publish time
            boolean showTime = type != 4;
            // Records whether tags exist by setting one bit per chip: 134217728 for tag 0, 131072
            // for tag 1 and 8192 for tag 2. The size checks at 281 read these bits.
            if (newsDirty != 0L) {
                if (hasTags) {
                    dirtyFlags |= 8192;
                    dirtyFlags |= 131072;
                    dirtyFlags |= 134217728;
                } else {
                    dirtyFlags |= 4096;
                    dirtyFlags |= 65536;
                    dirtyFlags |= 67108864;
                }
            }
            // The read bit 33554432 selects Theme.T2 for the title, and the unread bit 16777216
            // selects Theme.T1 (see 276 to 277).
            if ((dirtyFlags & 36) != 0) {
                if (isRead) {
                    dirtyFlags |= 33554432;
                } else {
                    dirtyFlags |= 16777216;
                }
            }
            if ((dirtyFlags & 36) != 0) {
                if (showTime) {
                    dirtyFlags |= 524288;
                } else {
                    dirtyFlags |= 262144;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so news of type 4 drops the time label from
            // the layout.
            timeVisibility = showTime ? 0 : 8;
        } else {
            timeVisibility = 0;
            tags = null;
            newsTitle = null;
            publishTimeText = null;
            isRead = false;
            hasTags = false;
            smallImage = null;
        }
        float scale = 0.0f;
        float titleTextSize;
        float timeTextSize;
        float tag3TextSize;
        float tag2TextSize;
        float tag1TextSize;
        float iconHeight;
        float containerHeight;
        float iconWidth;
        // Mask 33 is the scale bit or the initial bind. updateRegistration subscribes to
        // Theme.UI_SCALE. If it is null, scale stays 0 and every size below becomes 0. For
        // example, a 20px dimension at scale 1.5 yields 30px.
        if ((dirtyFlags & 33) != 0) {
            ObservableFloat obf = Theme.UI_SCALE;
            updateRegistration(0, obf);
            if (obf != null) {
                scale = obf.get();
            }
            tag3TextSize = this.tagView3.getResources().getDimension(R.dimen.S3) * scale;
            containerHeight = this.itemContainer.getResources().getDimension(R.dimen.px173) * scale;
            tag2TextSize = this.tagView2.getResources().getDimension(R.dimen.S3) * scale;
            iconHeight = this.icon.getResources().getDimension(R.dimen.px122) * scale;
            tag1TextSize = this.tagView1.getResources().getDimension(R.dimen.S3) * scale;
            titleTextSize = this.title.getResources().getDimension(R.dimen.S10) * scale;
            timeTextSize = this.tagView4.getResources().getDimension(R.dimen.S4) * scale;
            iconWidth = scale * this.icon.getResources().getDimension(R.dimen.px169);
        } else {
            timeTextSize = 0.0f;
            iconWidth = 0.0f;
            containerHeight = 0.0f;
            tag3TextSize = 0.0f;
            tag1TextSize = 0.0f;
            tag2TextSize = 0.0f;
            iconHeight = 0.0f;
            titleTextSize = 0.0f;
        }
        int timeTextColor;
        // Mask 34 is the theme bit or the initial bind. safeUnbox turns a missing map or a missing
        // "T3" key into colour 0.
        if ((dirtyFlags & 34) != 0) {
            ObservableField<HashMap<String, Integer>> theme = Theme.themeMap;
            updateRegistration(1, theme);
            HashMap<String, Integer> t = theme != null ? theme.get() : null;
            timeTextColor = safeUnbox(t != null ? t.get("T3") : null);
        } else {
            timeTextColor = 0;
        }
        // These colours take effect only inside the news branch at 307, where an unread item
        // replaces the read colour T2 with T1.
        int unreadColor = (dirtyFlags & 16777216) != 0 ? Theme.T1 : 0;
        int titleTextColor = (dirtyFlags & 33554432) != 0 ? Theme.T2 : 0;
        boolean showTag0;
        boolean showTag1;
        boolean showTag2;
        // The mask covers the three has-tags bits. Each chip is shown only when the list reaches
        // its index. For example, with 2 tags, showTag0 and showTag1 are true and showTag2 is
        // false.
        if ((dirtyFlags & 0x8022000L) != 0) {
            int size;
            if (tags != null) {
                size = tags.size();
            } else {
                size = 0;
            }
            showTag1 = (dirtyFlags & 131072) != 0 && size > 1;
            showTag0 = (dirtyFlags & 134217728) != 0 && size > 0;
            showTag2 = (dirtyFlags & 8192) != 0 && size > 2;
        } else {
            showTag2 = false;
            showTag1 = false;
            showTag0 = false;
        }
        long tagsDirty = dirtyFlags & 0x24L;
        int tag3Visibility;
        int tag2Visibility;
        int tag1Visibility;
        if (tagsDirty != 0L) {
            // Without a tag list every chip is forced hidden, whatever the size checks gave.
            if (!hasTags) {
                showTag2 = false;
            }
            if (!hasTags) {
                showTag1 = false;
            }
            if (!isRead) {
                titleTextColor = unreadColor;
            }
            if (!hasTags) {
                showTag0 = false;
            }
            // Each showTagN sets a group of bits. The shown group includes the bits that gate that
            // chip's background, text and colour lookups further down.
            if (tagsDirty != 0L) {
                if (showTag2) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L | 0x8000L | 0x200000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L | 0x4000L | 0x100000000L;
                }
            }
            if ((dirtyFlags & 36) != 0) {
                if (showTag1) {
                    dirtyFlags = dirtyFlags | 0x200000L | 0x800000L | 0x800000000L | 0x8000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100000L | 0x400000L | 0x400000000L | 0x4000000000L;
                }
            }
            if ((dirtyFlags & 36) != 0) {
                if (showTag0) {
                    dirtyFlags = dirtyFlags | 0x800L | 0x20000000L | 0x80000000L | 0x2000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400L | 0x10000000L | 0x40000000L | 0x1000000000L;
                }
            }
            tag3Visibility = showTag2 ? 0 : 8;
            tag2Visibility = showTag1 ? 0 : 8;
            // goneVisibility holds 8 (View.GONE), the same value used for the other two chips.
            tag1Visibility = showTag0 ? 0 : goneVisibility;
        } else {
            tag3Visibility = 0;
            tag2Visibility = 0;
            tag1Visibility = 0;
            showTag2 = false;
            titleTextColor = 0;
            showTag1 = false;
            showTag0 = false;
        }
        Drawable newsTagBackground1;
        int newsTagColor1;
        String newsTagText1;
        // Mask 0x8000a00000 joins the three shown-bits of tag 1. getFromList returns null when the
        // index is outside the list, so tag may be null here.
        if ((dirtyFlags & 0x8000a00000L) != 0) {
            News.Tag tag;
            if (tags != null) {
                tag = getFromList(tags, 1);
            } else {
                tag = null;
            }
            newsTagBackground1 = (dirtyFlags & 0x8000000000L) != 0 ? NewsUtil.getTagBackground(tag) : null;
            newsTagColor1 = (dirtyFlags & 0x200000L) != 0 ? NewsUtil.getTagTextColor(tag) : 0;
            // getText is called only on a non-null tag. Otherwise the text stays null.
            if ((dirtyFlags & 0x800000L) != 0 && tag != null) {
                newsTagText1 = tag.getText();
            } else {
                newsTagText1 = null;
            }
        } else {
            newsTagText1 = null;
            newsTagBackground1 = null;
            newsTagColor1 = 0;
        }
        Drawable newsTagBackground0;
        String newsTagText0;
        int newsTagColor0;
        // Mask 0x2080000800 joins the three shown-bits of tag 0. Its lookups follow the same
        // pattern as tag 1.
        if ((dirtyFlags & 0x2080000800L) != 0) {
            News.Tag tag;
            if (tags != null) {
                tag = getFromList(tags, 0);
            } else {
                tag = null;
            }
            newsTagBackground0 = (dirtyFlags & 0x80000000L) != 0 ? NewsUtil.getTagBackground(tag) : null;
            newsTagText0 = (dirtyFlags & 0x2000000000L) != 0 && tag != null ? tag.getText() : null;
            newsTagColor0 = (dirtyFlags & 0x800L) != 0 ? NewsUtil.getTagTextColor(tag) : 0;
        } else {
            newsTagColor0 = 0;
            newsTagBackground0 = null;
            newsTagText0 = null;
        }
        int newsTagColor2;
        Drawable newsTagBackground2;
        String newsTagText2;
        // Mask 0x200008200 joins the three shown-bits of tag 2.
        if ((dirtyFlags & 0x200008200L) != 0) {
            News.Tag tag;
            if (tags != null) {
                tag = getFromList(tags, 2);
            } else {
                tag = null;
            }
            newsTagColor2 = (dirtyFlags & 0x200000000L) != 0 ? NewsUtil.getTagTextColor(tag) : 0;
            newsTagBackground2 = (dirtyFlags & 0x200L) != 0 ? NewsUtil.getTagBackground(tag) : null;
            newsTagText2 = (dirtyFlags & 0x8000L) != 0 && tag != null ? tag.getText() : null;
        } else {
            newsTagText2 = null;
            newsTagColor2 = 0;
            newsTagBackground2 = null;
        }
        long bindDirty = dirtyFlags & 0x24L;
        int tag1Color;
        String tag1Text;
        int tag3Color;
        int tag2Color;
        String tag3Text;
        Drawable tag3Background;
        Drawable tag1Background;
        Drawable tag2Background;
        String tag2Text;
        // Hidden chips get empty text, colour 0 and no background, so no value from earlier news
        // stays on a chip that is not shown.
        if (bindDirty != 0L) {
            tag2Text = !showTag1 ? "" : newsTagText1;
            tag1Color = !showTag0 ? 0 : newsTagColor0;
            tag1Text = !showTag0 ? "" : newsTagText0;
            tag3Color = showTag2 ? newsTagColor2 : 0;
            tag2Color = !showTag1 ? 0 : newsTagColor1;
            tag3Text = !showTag2 ? "" : newsTagText2;
            tag3Background = !showTag2 ? null : newsTagBackground2;
            tag1Background = !showTag0 ? null : newsTagBackground0;
            tag2Background = showTag1 ? newsTagBackground1 : null;
        } else {
            tag3Background = null;
            tag3Text = null;
            tag2Text = null;
            tag1Background = null;
            tag2Background = null;
            tag1Text = null;
            tag2Color = 0;
            tag1Color = 0;
            tag3Color = 0;
        }
        if (bindDirty != 0L) {
            // smallImage is null when news is null, and that null is passed to loadImage as is.
            DataBindingAdapters.loadImage(this.icon, smallImage);
            ViewBindingAdapter.setBackground(this.tagView1, tag1Background);
            TextViewBindingAdapter.setText(this.tagView1, tag1Text);
            BindingAdapters.setTextColor(this.tagView1, tag1Color);
            this.tagView1.setVisibility(tag1Visibility);
            ViewBindingAdapter.setBackground(this.tagView2, tag2Background);
            TextViewBindingAdapter.setText(this.tagView2, tag2Text);
            BindingAdapters.setTextColor(this.tagView2, tag2Color);
            this.tagView2.setVisibility(tag2Visibility);
            ViewBindingAdapter.setBackground(this.tagView3, tag3Background);
            TextViewBindingAdapter.setText(this.tagView3, tag3Text);
            BindingAdapters.setTextColor(this.tagView3, tag3Color);
            this.tagView3.setVisibility(tag3Visibility);
            TextViewBindingAdapter.setText(this.tagView4, publishTimeText);
            this.tagView4.setVisibility(timeVisibility);
            TextViewBindingAdapter.setText(this.title, newsTitle);
            BindingAdapters.setTextColor(this.title, titleTextColor);
        }
        // Sizes are written only when the scale changed or on the first bind. News updates leave
        // them untouched.
        if ((dirtyFlags & 33) != 0) {
            DataBindingAdapters.setLayoutSize(this.icon, iconWidth, iconHeight);
            DataBindingAdapters.setLayoutHeight(this.itemContainer, containerHeight);
            DataBindingAdapters.setTextSize(this.tagView1, tag1TextSize);
            DataBindingAdapters.setTextSize(this.tagView2, tag2TextSize);
            DataBindingAdapters.setTextSize(this.tagView3, tag3TextSize);
            DataBindingAdapters.setTextSize(this.tagView4, timeTextSize);
            DataBindingAdapters.setTextSize(this.title, titleTextSize);
        }
        // The click callback object never changes, so it is attached once, on the initial bind
        // only.
        if ((dirtyFlags & 32) != 0) {
            this.itemContainer.setOnClickListener(this.mCallback2);
        }
        // The time label takes its colour only from the theme map's "T3" entry, separately from
        // the tag colours.
        if ((dirtyFlags & 34) != 0) {
            this.tagView4.setTextColor(timeTextColor);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        // Reads the news held when the click happens. If no news is set, the click does nothing.
        News news = this.news;
        if (news != null) {
            NewsReadStore.trackClickAndOpen(news.getUrl(), news.getId());
        }
    }

    /**
     * Stores the listener without setting a dirty bit or requesting a rebind.
     */
    public void setListener(@Nullable DataProvider Listener) {
        this.itemListener = Listener;
    }
}
