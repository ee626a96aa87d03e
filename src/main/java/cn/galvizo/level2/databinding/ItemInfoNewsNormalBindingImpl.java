/*
 * Binds one news list row, a card with a title, up to three tag labels and a time label, from a
 * News item and two shared observables: the UI scale and the theme map. Setters and observable
 * callbacks only OR bits into mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits, derives the view values and writes only the
 * groups whose bits were set. While reading a News it works out the read state, the tag count and
 * whether the type is 4, and records each outcome as extra bits that later steps test. A click on
 * the card goes through ClickPositionListener to onItemClick, which opens the bound item.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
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
import cn.galvizo.level2.main.news.pojo.News;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;
import java.util.List;

public class ItemInfoNewsNormalBindingImpl extends NewsBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only tvTag is looked up by id; it lands in slot 6 of the seven-slot bindings array that
        // the private constructor casts, and the other slots are filled from the layout itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTag, 6);
    }

    @NonNull
    private final TextView tagView1;
    @NonNull
    private final TextView tagView2;
    @NonNull
    private final TextView tagView3;
    @NonNull
    private final TextView timeView;
    @NonNull
    private final ConstraintLayout cardLayout;
    @Nullable
    private final View.OnClickListener tagClickListener;
    /**
     * Starts with every bit set until invalidateAll in the constructor narrows it to 0x20; every
     * read and write happens under synchronized(this), so a bit set while executeBindings runs is
     * not lost between its read and its clear.
     */
    private long mDirtyFlags = -1;

    // === Constructors ===
    public ItemInfoNewsNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of view slots, indexes 0 to 6, that the private constructor reads back.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemInfoNewsNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observables this binding can register, matching local ids 0 and 1 in
        // onFieldChange; slot 1 becomes the inherited titleText and slot 6 is the tvTag layout.
        super(bindingComponent, root, 2,
                (android.widget.TextView) bindings[1]  // title
                , (android.widget.LinearLayout) bindings[6]
        );

        this.cardLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.cardLayout.setTag(null);

        this.tagView1 = (TextView) bindings[2];
        this.tagView1.setTag(null);

        this.tagView2 = (TextView) bindings[3];
        this.tagView2.setTag(null);

        this.tagView3 = (TextView) bindings[4];
        this.tagView3.setTag(null);

        this.timeView = (TextView) bindings[5];
        this.timeView.setTag(null);

        this.titleText.setTag(null);

        setRootTag(root);

        // The listener is built once with this object as callback and id 1, but is attached to
        // cardLayout only when executeBindings sees the full-rebind bit.
        this.tagClickListener = new ClickPositionListener(this, 1);

        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    // === Overrides ===
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; dropping other pending bits loses nothing, because 0x20 is
            // part of every group mask in executeBindings (0x24, 0x21, 0x22).
            mDirtyFlags = 0x20L;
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
        // Ids match the updateRegistration calls in executeBindings: 0 is the UI scale, 1 the
        // theme map; any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1:
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only setNews marks the binding dirty; the other two setters just store into the
        // inherited position and listener fields. An unknown id returns false.
        if (22 == variableId) {
            setNews((News) variable);
        } else if (33 == variableId) {
            // Unboxing the Integer throws NullPointerException if variable is null.
            setColorIndex(((Integer) variable));
        } else if (34 == variableId) {
            setHandler((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Copied to a local so the null check and both getters see the same item; position and
        // view are not used.
        News news = this.news;
        if (news != null) {
            NewsReadStore.trackClickAndOpen(news.getUrl(), news.getId());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bits 0x1: UI scale, 0x2: theme colors, 0x4: news, 0x20: full rebind; higher bits pick branch results.
        News news = this.news;
        // Nonzero when setNews ran (0x4) or after invalidateAll (0x20); every news-derived value
        // and view write below depends on it.
        long newsFlags = dirtyFlags & 0x24L;
        boolean hasTags;
        boolean beRead;
        List<News.Tag> tags;
        String newsTitle;
        String newsTime;
        int visibility;

        if (newsFlags != 0) {
            long publishTime;
            String newsId;
            int newsType;
            if (news != null) {
                tags = news.getTags();
                newsTitle = news.getTitle();
                publishTime = news.getPublishTime();
                newsId = news.getId();
                newsType = news.getType();
            } else {
                // With no news, formatNewsTime gets 0 and isReadFlag gets a null id; tags stay
                // null, so hasTags is false and all tag labels end up hidden.
                publishTime = 0L;
                newsType = 0;
                tags = null;
                newsTitle = null;
                newsId = null;
            }
            hasTags = tags != null;
            newsTime = NewsUtil.formatNewsTime(publishTime);
            beRead = NewsReadStore.isReadFlag(newsId);
            // Only type 4 counts as not brief, and only that type hides the time label (GONE).
            boolean isBrief = (newsType != 4);

            if (newsFlags != 0) {
                // Tags present sets the three bits that let the tag-count checks run; otherwise
                // the complementary bits are set and those checks are skipped.
                if (hasTags) {
                    dirtyFlags |= 0x2000L | 0x20000L | 0x8000000L;
                } else {
                    dirtyFlags |= 0x1000L | 0x10000L | 0x4000000L;
                }
            }

            if ((dirtyFlags & 0x24L) != 0) {
                // The read state picks which of the two Theme title colors is loaded below:
                // 0x2000000 when read, 0x1000000 when not.
                if (beRead) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }

            if ((dirtyFlags & 0x24L) != 0) {
                if (isBrief) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }

            visibility = isBrief ? View.VISIBLE : View.GONE;
        } else {
            // These defaults are never written out, because the view writes are gated on the same
            // 0x24 mask.
            visibility = View.VISIBLE;
            tags = null;
            newsTitle = null;
            newsTime = null;
            beRead = false;
            hasTags = false;
        }

        // Stays 0 when UI_SCALE is null, which makes every size below 0.
        float uiScale = 0.0f;
        float sizeTag1;
        float sizeTag2;
        float sizeTag3;
        float sizeCard;
        float sizeTitle;
        float sizeTime;
        if ((dirtyFlags & 0x21L) != 0) {
            ObservableFloat observable = Theme.UI_SCALE;
            // Subscribes to the scale so later changes come back through onFieldChange with local
            // id 0 and set bit 0x1.
            updateRegistration(0, observable);
            if (observable != null) {
                uiScale = observable.get();
            }
            // Each size is the dimension in pixels times the scale, for example a 12px dimension
            // at scale 1.5 gives 18px.
            sizeTag3 = tagView3.getResources().getDimension(R.dimen.S3) * uiScale;
            sizeTag2 = tagView2.getResources().getDimension(R.dimen.S3) * uiScale;
            sizeTag1 = tagView1.getResources().getDimension(R.dimen.S3) * uiScale;
            sizeCard = cardLayout.getResources().getDimension(R.dimen.px189) * uiScale;
            sizeTitle = titleText.getResources().getDimension(R.dimen.S10) * uiScale;
            sizeTime = uiScale * timeView.getResources().getDimension(R.dimen.S4);
        } else {
            sizeTag2 = 0.0f;
            sizeTag3 = 0.0f;
            sizeTag1 = 0.0f;
            sizeCard = 0.0f;
            sizeTitle = 0.0f;
            sizeTime = 0.0f;
        }

        int colorTime;
        if ((dirtyFlags & 0x22L) != 0) {
            ObservableField<HashMap<String, Integer>> themeMap = Theme.t;
            updateRegistration(1, themeMap);
            HashMap<String, Integer> colorMap;
            if (themeMap != null) {
                colorMap = themeMap.get();
            } else {
                colorMap = null;
            }
            // A missing map or a missing key unboxes to color 0.
            colorTime = safeUnbox(colorMap != null ? colorMap.get("T3") : null);
        } else {
            colorTime = 0;
        }

        int colorUnReadTitle = 0;
        int colorReadTitle = 0;
        // Only the branch chosen by beRead loads its color; the other stays 0, and colorTitle
        // below picks the loaded one.
        if ((dirtyFlags & 0x1000000L) != 0) {
            colorUnReadTitle = Theme.T1;
        }
        if ((dirtyFlags & 0x2000000L) != 0) {
            colorReadTitle = Theme.T2;
        }

        boolean bTag1;
        boolean bTag2;
        boolean bTag3;
        // Each label needs both its hasTags bit and enough tags: label n shows only when the list
        // has at least n entries. With 2 tags, bTag1 and bTag2 are true and bTag3 is false.
        if ((dirtyFlags & (0x20000L | 0x8000000L | 0x2000)) != 0) {
            int tagCount = 0;
            if (tags != null) {
                tagCount = tags.size();
            }
            bTag2 = ((dirtyFlags & 0x20000L) != 0) && (tagCount > 1);
            bTag1 = ((dirtyFlags & 0x8000000L) != 0) && (tagCount > 0);
            bTag3 = ((dirtyFlags & 0x2000L) != 0) && (tagCount > 2);
        } else {
            bTag3 = false;
            bTag2 = false;
            bTag1 = false;
        }

        int colorTitle;
        int tagVisibility1;
        int tagVisibility2;
        int tagVisibility3;
        if ((dirtyFlags & 0x24L) != 0) {
            // Forces the flags off again when tags is null, because the count checks above ran
            // only when the tags-present bits were set.
            if (!hasTags) {
                bTag3 = false;
            }
            if (!hasTags) {
                bTag2 = false;
            }
            colorTitle = beRead ? colorReadTitle : colorUnReadTitle;
            if (!hasTags) {
                bTag1 = false;
            }

            if ((dirtyFlags & 0x24L) != 0) {
                // Only the true branch sets the bits the tag-3 lookup tests (0x200 background,
                // 0x8000 text, 0x200000000 color), so a hidden label never reaches getFromList or
                // NewsUtil.
                if (bTag3) {
                    dirtyFlags |= 0x80L | 0x200L | 0x8000L | 0x200000000L;
                } else {
                    dirtyFlags |= 0x40L | 0x100L | 0x4000L | 0x100000000L;
                }
            }
            if ((dirtyFlags & 0x24L) != 0) {
                // Same for tag 2: its lookup tests 0x200000 color, 0x800000 text and 0x8000000000
                // background.
                if (bTag2) {
                    dirtyFlags |= 0x200000L | 0x800000L | 0x800000000L | 0x8000000000L;
                } else {
                    dirtyFlags |= 0x100000L | 0x400000L | 0x400000000L | 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0x24L) != 0) {
                // Same for tag 1: its lookup tests 0x800 color, 0x2000000000 text and 0x80000000
                // background.
                if (bTag1) {
                    dirtyFlags |= 0x800L | 0x20000000L | 0x80000000L | 0x2000000000L;
                } else {
                    dirtyFlags |= 0x400L | 0x10000000L | 0x40000000L | 0x1000000000L;
                }
            }

            if (!bTag3) {
                tagVisibility3 = View.GONE;
            } else {
                tagVisibility3 = View.VISIBLE;
            }
            if (!bTag1) {
                tagVisibility1 = View.GONE;
            } else {
                tagVisibility1 = View.VISIBLE;
            }
            if (!bTag2) {
                tagVisibility2 = View.GONE;
            } else {
                tagVisibility2 = View.VISIBLE;
            }
        } else {
            tagVisibility3 = View.VISIBLE;
            bTag3 = false;
            tagVisibility1 = View.VISIBLE;
            tagVisibility2 = View.VISIBLE;
            bTag2 = false;
            colorTitle = 0;
            bTag1 = false;
        }

        Drawable tag2Background;
        int tag2Color;
        String tag2Text;
        // The mask is the union of the three tag-2 bits; index 1 is the second tag. Text also
        // needs a non-null tag.
        if ((dirtyFlags & 0x8000a00000L) != 0) {
            News.Tag tag;
            if (tags != null) {
                tag = getFromList(tags, 1);
            } else {
                tag = null;
            }
            tag2Background = (dirtyFlags & 0x8000000000L) != 0 ? NewsUtil.getTagBackground(tag) : null;
            tag2Color = (dirtyFlags & 0x200000L) != 0 ? NewsUtil.getTagTextColor(tag) : 0;
            tag2Text = (dirtyFlags & 0x800000L) != 0 && tag != null ? tag.getText() : null;
        } else {
            tag2Text = null;
            tag2Background = null;
            tag2Color = 0;
        }

        Drawable tag1Background;
        String tag1Text;
        int tag1Color;
        // The union of the tag-1 bits; index 0 is the first tag.
        if ((dirtyFlags & 0x2080000800L) != 0) {
            News.Tag tag;
            if (tags != null) {
                tag = getFromList(tags, 0);
            } else {
                tag = null;
            }
            tag1Background = (dirtyFlags & 0x80000000L) != 0 ? NewsUtil.getTagBackground(tag) : null;
            tag1Text = (dirtyFlags & 0x2000000000L) != 0 && tag != null ? tag.getText() : null;
            tag1Color = (dirtyFlags & 0x800L) != 0 ? NewsUtil.getTagTextColor(tag) : 0;
        } else {
            tag1Color = 0;
            tag1Background = null;
            tag1Text = null;
        }

        int tag3Color;
        Drawable tag3Background;
        String tag3Text;
        // The union of the tag-3 bits; index 2 is the third tag.
        if ((dirtyFlags & 0x200008200L) != 0) {
            News.Tag tag;
            if (tags != null) {
                tag = getFromList(tags, 2);
            } else {
                tag = null;
            }
            tag3Color = (dirtyFlags & 0x200000000L) != 0 ? NewsUtil.getTagTextColor(tag) : 0;
            tag3Background = (dirtyFlags & 0x200L) != 0 ? NewsUtil.getTagBackground(tag) : null;
            tag3Text = (dirtyFlags & 0x8000L) != 0 && tag != null ? tag.getText() : null;
        } else {
            tag3Text = null;
            tag3Color = 0;
            tag3Background = null;
        }

        long bindFlags = dirtyFlags & 0x24L;
        String tagValue1;
        String tagValue2;
        String tagValue3;
        int colorTag1;
        int colorTag2;
        int colorTag3;
        Drawable bgTag1;
        Drawable bgTag2;
        Drawable bgTag3;
        // A hidden label gets empty text, a null background and color 0, so values from a
        // previously bound News are overwritten and not left on screen.
        if (bindFlags != 0) {
            tagValue3 = !bTag3 ? "" : tag3Text;
            bgTag3 = !bTag3 ? null : tag3Background;
            bgTag2 = bTag2 ? tag2Background : null;
            colorTag2 = !bTag2 ? 0 : tag2Color;
            colorTag1 = !bTag1 ? 0 : tag1Color;
            bgTag1 = !bTag1 ? null : tag1Background;
            tagValue1 = !bTag1 ? "" : tag1Text;
            colorTag3 = bTag3 ? tag3Color : 0;
            tagValue2 = !bTag2 ? "" : tag2Text;
        } else {
            bgTag1 = null;
            tagValue2 = null;
            tagValue1 = null;
            colorTag1 = 0;
            colorTag2 = 0;
            bgTag2 = null;
            bgTag3 = null;
            tagValue3 = null;
            colorTag3 = 0;
        }

        // Sizes are written on a scale change or a full rebind, independent of the news.
        if ((dirtyFlags & 0x21L) != 0) {
            DataBindingAdapters.setScaleHeight(cardLayout, sizeCard);
            DataBindingAdapters.setTextSizePx(tagView1, sizeTag1);
            DataBindingAdapters.setTextSizePx(tagView2, sizeTag2);
            DataBindingAdapters.setTextSizePx(tagView3, sizeTag3);
            DataBindingAdapters.setTextSizePx(timeView, sizeTime);
            DataBindingAdapters.setTextSizePx(titleText, sizeTitle);
        }

        if ((dirtyFlags & 0x20L) != 0) {
            // The listener never changes, so attaching it on a full rebind is enough.
            this.cardLayout.setOnClickListener(this.tagClickListener);
        }

        if (bindFlags != 0) {
            ViewBindingAdapter.setBackground(tagView1, bgTag1);
            TextViewBindingAdapter.setText(tagView1, tagValue1);
            BindingAdapters.setTextColor(tagView1, colorTag1);
            this.tagView1.setVisibility(tagVisibility1);
            ViewBindingAdapter.setBackground(tagView2, bgTag2);
            TextViewBindingAdapter.setText(tagView2, tagValue2);
            BindingAdapters.setTextColor(tagView2, colorTag2);
            this.tagView2.setVisibility(tagVisibility2);
            ViewBindingAdapter.setBackground(tagView3, bgTag3);
            TextViewBindingAdapter.setText(tagView3, tagValue3);
            BindingAdapters.setTextColor(tagView3, colorTag3);
            this.tagView3.setVisibility(tagVisibility3);
            this.timeView.setVisibility(visibility);
            TextViewBindingAdapter.setText(timeView, newsTime);
            TextViewBindingAdapter.setText(titleText, newsTitle);
            BindingAdapters.setTextColor(titleText, colorTitle);
        }

        // The time color follows theme changes alone, so a theme switch recolors the time without
        // rebinding the news fields.
        if ((dirtyFlags & 0x22L) != 0) {
            this.timeView.setTextColor(colorTime);
        }
    }

    // === Binding methods ===
    public void setNews(@Nullable News news) {
        // Stored before the dirty bit is set, so the executeBindings that follows reads the new
        // item; 22 is the same id setVariable routes here.
        this.news = news;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setColorIndex(int colorIndex) {
        this.position = colorIndex;
    }

    public void setHandler(@Nullable DataProvider handler) {
        this.listener = handler;
    }

    // === Listeners ===
    // Field 1
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> observable, int fieldId) {
        // fieldId 0 is a change of the whole observable; other property ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;

    }

    // Field 0
    private boolean onChangeUiScale(ObservableFloat observable, int fieldId) {
        // Same rule for the scale: only a whole-value change sets bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
