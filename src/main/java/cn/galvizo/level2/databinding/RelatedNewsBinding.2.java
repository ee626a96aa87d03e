/*
 * Binds one related-news row: a frame holding a divider, a date label and a title, styled from the
 * shared theme colour map and UI scale and filled from a RelatedNews item. The setters and the two
 * observable change hooks each set a bit in dirtyFlags and ask for a rebind. executeBindings then
 * takes and clears those bits and updates only the views whose inputs changed. A click on the
 * frame reaches onItemClick, which passes the current item and position to the click handler.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.news.logic.NewsReadStore;
import cn.galvizo.level2.main.news.pojo.ZtjxDetail;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class RelatedNewsBinding extends RelatedNewsBindingBase implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback
{

    /**
     * No included layouts and no extra id-mapped views, so mapBindings finds the four views by
     * their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final View divider;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final TextView titleText;
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Bit mask of pending work: 0x1 theme colours, 0x2 UI scale, 0x4 item, 0x8 position, 0x10
     * click handler, 0x20 full rebind. 0x40 and 0x80 are set only on executeBindings' local copy
     * to pick the unread or read title colour.
     */
    private long dirtyFlags = -1L;

    public RelatedNewsBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // Four bound views; the array indices 0 to 3 match the casts in the private constructor.
        this(bindings, root, mapBindings(bindings, root, 4, sIncludes, sViewsWithIds));
    }

    private RelatedNewsBinding(DataBindingComponent bindings, View root, Object[] boundElements) {
        // Two observable slots: index 0 for Theme.colorMap and index 1 for Theme.UI_SCALE,
        // matching the cases in onFieldChange.
        super(bindings, root, 2

        );
        this.frameLayout = (FrameLayout) boundElements[0];
        // Clears the binding tag mapBindings used to find this view, so it doesn't stay on the
        // view.
        this.frameLayout.setTag(null);
        this.divider = (View) boundElements[1];
        this.divider.setTag(null);
        this.timeText = (TextView) boundElements[2];
        this.timeText.setTag(null);
        this.titleText = (TextView) boundElements[3];
        this.titleText.setTag(null);
        setRootTag(root);
        // Built once with this binding as its callback and id 1; onItemClick ignores the id.
        clickListener = new ClickPositionListener(this, 1);
        // Starts with the full-rebind bit so the first pass sets every view, including the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x20 alone forces every block in executeBindings to
            // run.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than these three returns false so the caller knows this layout has no such
        // variable.
        if (22 == variableId) {
            setRelatedNews((ZtjxDetail.RelatedNews) variable);
        } else if (33 == variableId) {
            setPosition((Integer) variable);
        } else if (34 == variableId) {
            setClickHandler((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRelatedNews(@Nullable ZtjxDetail.RelatedNews RelatedNews) {
        this.relatedNews = RelatedNews;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Position affects no view, so its flag causes no view update; it only matters when
     * onItemClick reads it.
     */
    public void setPosition(int Position) {
        this.position = Position;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void onItemClick(int id, View view) {
        // Reads the fields at click time, so a click always reports the latest item, position and
        // handler without waiting for a rebind. With no handler the click is dropped.
        ZtjxDetail.RelatedNews relatedNews = this.relatedNews;
        int position = this.position;
        DataProvider clickHandler = state;

        boolean hasClickHandler = (clickHandler != null);
        if (hasClickHandler) {

            clickHandler.onEvent(view, relatedNews, position);
        }
    }

    public void setClickHandler(@Nullable DataProvider ClickHandler) {
        this.state = ClickHandler;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(ObservableField<HashMap<String, Integer>> Colors, int fieldId) {
        // Field id 0 means the whole observable changed; only that case sets the colour bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeScale(ObservableFloat Scale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ZtjxDetail.RelatedNews relatedNews = this.relatedNews;
        java.util.HashMap<String, Integer> Colors = null;
        int colorsL2 = 0;
        int colorsT3 = 0;

        // Divider and date colours depend only on the colour map, so this runs on a colour change
        // or a full rebind.
        if ((dirtyFlags & 0x21L) != 0) {
            // read Theme.colorMap
            ObservableField<HashMap<String, Integer>> Colors1 = Theme.colorMap;
            updateRegistration(0, Colors1);

            if (Colors1 != null) {
                // read Theme.colorMap.get()
                Colors = Colors1.get();
            }
            java.lang.Integer colorsL2JavaLangObjectNull = null;
            java.lang.Integer colorsT3JavaLangObjectNull = null;
            if (Colors != null) {
                // read Theme.colorMap.get()["L2"]
                colorsL2JavaLangObjectNull = Colors.get("L2");
                // read Theme.colorMap.get()["T3"]
                colorsT3JavaLangObjectNull = Colors.get("T3");
            }
            // read safeUnbox(Theme.colorMap.get()["L2"])
            colorsL2 = safeUnbox(colorsL2JavaLangObjectNull);
            // read safeUnbox(Theme.colorMap.get()["T3"])
            colorsT3 = safeUnbox(colorsT3JavaLangObjectNull);
        }
        java.lang.String relatedNewsTitle = null;
        java.lang.String timeTextTranslateDateMMDD = null;
        boolean relatedNewsIdReadFlagBoolean = false;
        // The title colour needs both the read state and the colour map, so this runs on a colour,
        // item or full change; the date and title text inside need only the item.
        if ((dirtyFlags & 0x25L) != 0) {
            if ((dirtyFlags & 0x24L) != 0) {
                long relatedNewsTimeL = 0L;
                if (relatedNews != null) {
                    // read relatedNews.time
                    relatedNewsTimeL = relatedNews.time;
                    // read relatedNews.title
                    relatedNewsTitle = relatedNews.title;
                }
                // read DateUtils.format(relatedNews.time, "MM-dd")
                timeTextTranslateDateMMDD = DateUtils.format(relatedNewsTimeL, "MM-dd");
            }

            // read NewsReadStore.isReadFlag(relatedNews.id)
            relatedNewsIdReadFlagBoolean = NewsReadStore.isReadFlag(relatedNews != null ? relatedNews.id : null);
            // Example: a read item sets 0x80, so only T2 is loaded below; an unread or missing
            // item sets 0x40, so T1 is loaded.
            if ((dirtyFlags & 0x25L) != 0) {
                // the read state picks which title colour gets loaded below
                if (relatedNewsIdReadFlagBoolean) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        float scaleS7 = 0f;
        float scalePx100 = 0f;
        float scaleS9 = 0f;
        float timeTextPx130 = 0f;
        if ((dirtyFlags & 0x22L) != 0) {
            // read Theme.UI_SCALE
            ObservableFloat Scale = Theme.UI_SCALE;
            updateRegistration(1, Scale);

            float scaleB = 0f;
            if (Scale != null) {
                // read Theme.UI_SCALE.get()
                scaleB = Scale.get();
            }
            // Each size is a dimension resource times the scale, e.g. a 30px S9 at scale 1.2 gives
            // 36px title text. A null UI_SCALE leaves the scale at 0, which makes every size 0.
            scaleS7 = this.timeText.getResources().getDimension(R.dimen.S7) * scaleB;
            scalePx100 = this.frameLayout.getResources().getDimension(R.dimen.px100) * scaleB;
            scaleS9 = this.titleText.getResources().getDimension(R.dimen.S9) * scaleB;
            timeTextPx130 = scaleB * this.timeText.getResources().getDimension(R.dimen.px130);
        }
        java.lang.Integer colorsT1JavaLangObjectNull = null;
        java.lang.Integer colorsT2JavaLangObjectNull = null;
        if ((dirtyFlags & 0xC0L) != 0) {
            // read Theme.colorMap
            ObservableField<HashMap<String, Integer>> Colors1 = Theme.colorMap;
            // Registers slot 0 again with the same map, so the title colour also updates when
            // colours change.
            updateRegistration(0, Colors1);

            if (Colors1 != null) {
                // read Theme.colorMap.get()
                Colors = Colors1.get();
            }
            if ((dirtyFlags & 0x40L) != 0 && Colors != null) {
                // read Theme.colorMap.get()["T1"]
                colorsT1JavaLangObjectNull = Colors.get("T1");
            }
            if ((dirtyFlags & 0x80L) != 0 && Colors != null) {
                // read Theme.colorMap.get()["T2"]
                colorsT2JavaLangObjectNull = Colors.get("T2");
            }
        }
        int relatedNewsIdReadFlagColorsT2ColorsT1 = 0;
        if ((dirtyFlags & 0x25L) != 0) {
            // The item's read state picks T2 or T1, and a missing entry unboxes to 0.
            relatedNewsIdReadFlagColorsT2ColorsT1 = safeUnbox(relatedNewsIdReadFlagBoolean ? colorsT2JavaLangObjectNull : colorsT1JavaLangObjectNull);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            DataBindingAdapters.setScaleHeight(this.frameLayout, scalePx100);
            DataBindingAdapters.setScaleWidth(this.timeText, timeTextPx130);
            DataBindingAdapters.setTextSizePx(this.timeText, scaleS7);
            DataBindingAdapters.setTextSizePx(this.titleText, scaleS9);
        }
        // Only a full rebind sets the listener, since the listener object never changes after
        // construction.
        if ((dirtyFlags & 0x20L) != 0) {
            this.frameLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.divider.setBackgroundColor(colorsL2);
            BindingAdapters.setTextColorRes(this.timeText, colorsT3);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeTextTranslateDateMMDD);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, relatedNewsTitle);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Runs on a colour, item or full change, so a newly read item or a theme switch
            // recolours the title.
            BindingAdapters.setTextColorRes(this.titleText, relatedNewsIdReadFlagColorsT2ColorsT1);
        }
    }
}
