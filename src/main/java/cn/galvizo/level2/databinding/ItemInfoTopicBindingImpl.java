/*
 * Binds one article row. It shows an Article's title, summary, image and formatted publish time,
 * and it colors and sizes them from the shared Theme.themeColors map and Theme.UI_SCALE. Tapping
 * the row's clickable layout opens the article. Setters and the observable callbacks only record
 * what changed as bits in dirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the lock, computes only the values the set bits need, and pushes them into the
 * views. The title color depends on both the theme and the article's read state, so it is
 * recomputed after either an article change or a theme change.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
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
import cn.galvizo.level2.main.news.pojo.Article;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * The binding is also the click callback, so a tap on the row reaches onItemClick with the
 * currently bound article.
 */
public class ItemInfoTopicBindingImpl extends ArticleBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout clickableLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView summaryView;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final View dividerView;
    /**
     * Built once in the constructor with this binding as the callback and the id 1. It is attached
     * to clickableLayout only during a full rebind, because it never changes afterwards.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    /**
     * Bit meanings: 0x1 themeColors changed, 0x2 UI_SCALE changed, 0x4 article changed, 0x20 full
     * rebind. executeBindings adds 0x40 and 0x80 only to its local copy. The field starts at -1
     * but is overwritten with 0x20 by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    public ItemInfoTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills 7 slots from the views' binding tags. This
        // layout has no included layouts and no views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemInfoTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes the superclass's textView, which receives the formatted publish time. The
        // 2 is the number of observables this binding registers: themeColors and UI_SCALE.
        super(bindingComponent, root, 2, (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Each tag was only needed to locate its view during mapping, so it is cleared here.
        this.rootLayout.setTag(null);
        this.clickableLayout = (LinearLayout) bindings[1];
        this.clickableLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.summaryView = (TextView) bindings[3];
        this.summaryView.setTag(null);
        this.imageView = (ImageView) bindings[5];
        this.imageView.setTag(null);
        this.dividerView = (View) bindings[6];
        this.dividerView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickPositionListener(this, 1);
        // Sets the full-rebind bit so the first pass fills every view, attaches the listener and
        // registers the observables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing because every apply block also tests 0x20. 0x20
                // alone therefore covers every other bit.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setArticle((Article) variable);
        }
        else if (33 == variableId) {
            // The cast unboxes the value, so the variable must be a non-null Integer or a
            // NullPointerException is thrown.
            setPosition((int) variable);
        }
        else if (34 == variableId) {
            setEventHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x4, which refreshes text, image and title color. It notifies id 22 for any observer
     * of this binding, then schedules the rebind.
     */
    public void setArticle(@Nullable Article Article) {
        this.mArticle = Article;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * The position is stored without a dirty bit, because executeBindings never reads it.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
    }

    @Override
    public final void onItemClick(int position, View v) {
        Article article = this.mArticle;
        if (article != null) {
            NewsReadStore.openNewsItem(article.directUrl, article.id);
        }
    }
    /**
     * Stored only; nothing in this binding reads mState.
     */
    public void setEventHandler(@Nullable DataProvider EventHandler) {
        this.mState = EventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        // fieldId 0 means the observable's whole value changed. Returning true tells the framework
        // a rebind is needed; other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step. A change arriving while views are
        // being updated then sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int c3 = 0;
        java.lang.String ZObjectArticleImageUrl = null;
        java.lang.String ZObjectArticleArticleSummary = null;
        float dimenS7 = 0.0f;
        float dimenS10 = 0.0f;
        float dimenS4 = 0.0f;
        float dimenPx169 = 0.0f;
        boolean zObjectIsRead = false;
        java.lang.String ZObjectArticleArticleTitle = null;
        HashMap<String, Integer> ThemeColorsJavaLangObjectNull = null;
        java.lang.String String0 = null;
        long zObjectArticlePublishTime = 0;
        long zObjectArticleId = 0;
        float dimenPx122 = 0.0f;
        java.lang.Integer ThemeColorsJavaLangObjectNullT1 = null;
        float f = 0.0f;
        ObservableField<HashMap<String, Integer>> themeColors = Theme.themeColors;
        java.lang.Integer ThemeColorsJavaLangObjectNullT3 = null;
        Article zObject = this.mArticle;
        java.lang.Integer ThemeColorsJavaLangObjectNullT2 = null;
        java.lang.Integer ThemeColorsJavaLangObjectNullL2 = null;
        ObservableFloat uiScale = Theme.UI_SCALE;
        int zObjectIsReadS = 0;
        int titleColor = 0;

        if ((dirtyFlags & 0x21L) != 0) {
                // Registering in slot 0 keeps this binding subscribed, so a later themeColors
                // change reaches onFieldChange.
                updateRegistration(0, themeColors);

                if (themeColors != null) {
                    // read Theme.themeColors.get()
                    ThemeColorsJavaLangObjectNull = themeColors.get();
                }


                // If the map is null or a key is absent, safeUnbox yields 0. That color is fully
                // transparent when passed to setTextColor or setBackgroundColor.
                if (ThemeColorsJavaLangObjectNull != null) {
                    // read ThemeColors["L2"]
                    ThemeColorsJavaLangObjectNullL2 = ((java.lang.Integer) (ThemeColorsJavaLangObjectNull.get("L2")));
                    // read ThemeColors["T3"]
                    ThemeColorsJavaLangObjectNullT3 = ((java.lang.Integer) (ThemeColorsJavaLangObjectNull.get("T3")));
                }
                // read ViewDataBinding.safeUnbox(ThemeColors["L2"])
                c3 = ViewDataBinding.safeUnbox(ThemeColorsJavaLangObjectNullL2);
                // read ViewDataBinding.safeUnbox(ThemeColors["T3"])
                zObjectIsReadS = ViewDataBinding.safeUnbox(ThemeColorsJavaLangObjectNullT3);
        }if ((dirtyFlags & 0x25L) != 0) {
            // Text fields are read only after an article change or a full rebind. With no article,
            // publishTime stays 0 and is still formatted.
            if ((dirtyFlags & 0x24L) != 0) {

                if (zObject != null) {
                    // read article.imageUrl
                    ZObjectArticleImageUrl = zObject.imageUrl;
                    // read article.articleSummary
                    ZObjectArticleArticleSummary = zObject.articleSummary;
                    // read article.articleTitle
                    ZObjectArticleArticleTitle = zObject.articleTitle;
                    // read article.publishTime
                    zObjectArticlePublishTime = zObject.publishTime;
                }


                // read NewsUtil.formatNewsTime(article.publishTime)
                String0 = NewsUtil.formatNewsTime(zObjectArticlePublishTime);
            }

                // isRead is recomputed even after a theme-only change, because the title color it
                // selects comes from the theme map. With no article, the id 0 is looked up.
                if (zObject != null) {
                    // read article.id
                    zObjectArticleId = zObject.id;
                }


                // read NewsReadStore.isRead(article.id)
                zObjectIsRead = NewsReadStore.isRead(zObjectArticleId);
            // The read state is recorded as a local bit so the 0xc0 block fetches only the key it
            // needs. For example, a theme-only change (0x1) with a read article sets 0x80, "T2" is
            // read, and titleColor becomes T2.
            if((dirtyFlags & 0x25L) != 0) {
                if(zObjectIsRead) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Every size is the resource dimension times the scale. For example, f = 1.2 and an S10 of
        // 20 px give a 24 px title. If UI_SCALE were null, f would stay 0 and every size would be
        // 0.
        if ((dirtyFlags & 0x22L) != 0) {
                updateRegistration(1, uiScale);

                if (uiScale != null) {
                    // read Theme.UI_SCALE.get()
                    f = uiScale.get();
                }


                dimenS10 = f * titleView.getResources().getDimension(R.dimen.S10);
                dimenS4 = f * textView.getResources().getDimension(R.dimen.S4);
                dimenPx169 = f * imageView.getResources().getDimension(R.dimen.px169);
                dimenPx122 = f * imageView.getResources().getDimension(R.dimen.px122);
                dimenS7 = f * summaryView.getResources().getDimension(R.dimen.S7);
        }
        // This reaches the map again because a pass triggered only by an article change skipped
        // the 0x21 block and has no map yet.
        if ((dirtyFlags & 0xc0L) != 0) {
                updateRegistration(0, themeColors);

                if (themeColors != null) {
                    // read Theme.themeColors.get()
                    ThemeColorsJavaLangObjectNull = themeColors.get();
                }


                if ((dirtyFlags & 0x40L) != 0 && ThemeColorsJavaLangObjectNull != null) {
                    // read ThemeColors["T1"]
                    ThemeColorsJavaLangObjectNullT1 = ((java.lang.Integer) (ThemeColorsJavaLangObjectNull.get("T1")));
                }
                if ((dirtyFlags & 0x80L) != 0 && ThemeColorsJavaLangObjectNull != null) {
                    // read ThemeColors["T2"]
                    ThemeColorsJavaLangObjectNullT2 = ((java.lang.Integer) (ThemeColorsJavaLangObjectNull.get("T2")));
                }
        }

        if ((dirtyFlags & 0x25L) != 0) {
                // read articles use T2, unread ones T1
                titleColor = ViewDataBinding.safeUnbox(zObjectIsRead ? ThemeColorsJavaLangObjectNullT2 : ThemeColorsJavaLangObjectNullT1);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listener is attached only on a full rebind, since the same instance serves every
            // article.
            this.clickableLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, ZObjectArticleArticleTitle);
            TextViewBindingAdapter.setText(this.summaryView, ZObjectArticleArticleSummary);
            // When no article is bound, a null URL is passed to loadImage.
            DataBindingAdapters.loadImage(this.imageView, ZObjectArticleImageUrl);
            TextViewBindingAdapter.setText(this.textView, String0);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // titleColor is the int taken from the theme map under T1 or T2, and 0 if that key is
            // missing.
            BindingAdapters.setTextColorRes(this.titleView, titleColor);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            DataBindingAdapters.setTextSizePx(this.titleView, dimenS10);
            DataBindingAdapters.setTextSizePx(this.summaryView, dimenS7);
            DataBindingAdapters.setScaleSize(this.imageView, dimenPx169, dimenPx122);
            DataBindingAdapters.setTextSizePx(this.textView, dimenS4);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The summary and the time share the T3 color, and the divider takes L2.
            this.summaryView.setTextColor(zObjectIsReadS);
            this.dividerView.setBackgroundColor(c3);
            this.textView.setTextColor(zObjectIsReadS);
        }
    }
}
