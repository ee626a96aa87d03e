/*
 * Binds a Video object and two shared observables, Theme.UI_SCALE and Theme.themeMap, onto the
 * views of one video list item. Setters and observable callbacks only set bits in mDirtyFlags
 * under the object lock and request a rebind. executeBindings later takes those bits, computes
 * text, sizes and colors, and writes only the view groups whose bits are set. Bit 1 means the
 * scale changed, 2 the theme, 4 the video and 8 a full refresh, and every mask includes bit 8, so
 * a full refresh reaches every group. Bits 16 and 32 are added during a pass to record whether the
 * video type is 2.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.video.pojo.Video;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

public class VideoItemBindingImpl extends VideoItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the vClick id to binding slot 10, which the constructor passes to the superclass as its
     * last view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView docentText;
    @NonNull
    private final View dividerView;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView tagText;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 8 before any
     * pass runs.
     */
    private long mDirtyFlags = -1L;

    public VideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's 11 views into an array indexed by binding slot, and the
        // private constructor reads slots 0 to 10 from it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private VideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding uses: slot 0 for the UI scale and
        // slot 1 for the theme map, matching onFieldChange and the updateRegistration calls. Six
        // mapped views are held by the superclass; the rest are kept as fields here.
        super(bindingComponent, root, 2, (ImageView) bindings[1], (ImageView) bindings[9], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[7], (View) bindings[10]);
        // Tags are cleared once mapBindings has used them to find each view.
        this.coverImage.setTag(null);
        this.playIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[2];
        this.dividerView.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.tagText = (TextView) bindings[5];
        this.tagText.setTag(null);
        this.docentText = (TextView) bindings[8];
        this.docentText.setTag(null);
        this.titleText.setTag(null);
        this.durationText.setTag(null);
        this.viewCountText.setTag(null);
        setRootTag(root);
        // Queues a first pass with bit 8, so every view is filled even if setVideo is never
        // called.
        invalidateAll();
    }

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vClick, 10);
    }

    private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> observable, int fieldId) {
        // Only fieldId 0, a change of the whole observed value, marks the binding dirty; any other
        // id returns false and causes no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 reruns the theme colors and, through masks 10 and 14, the status color and
            // border.
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onUiScaleChanged(ObservableFloat observed, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 reruns only the scaled sizes, through mask 9.
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 8 alone already selects every group in
            // executeBindings.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for Theme.UI_SCALE, 1 for
        // Theme.themeMap.
        switch (localFieldId) {
            case 0:
                return onUiScaleChanged((ObservableFloat) observable, fieldId);
            case 1:
                return onThemeChanged((ObservableField<HashMap<String, Integer>>) observable, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still waiting for executeBindings to clear it.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 22 is the id that setVideo also passes to notifyPropertyChanged; any other id returns
        // false and changes nothing.
        if (22 == variableId) {
            setVideo((Video) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVideo(@Nullable Video Video) {
        this.video = Video;
        synchronized (this) {
            // Bit 4 selects the text, image and status groups (masks 12 and 14), but not sizes or
            // theme colors.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags together means a change that arrives during this pass
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Video video = this.video;
        Integer highlightColorValue = null;
        String displayName;
        String statusText;
        String videoImg;
        String videoDocent;
        String videoTagText;
        String viewCountTextText;
        int videoTagVisibility;
        boolean videoTypeEqual2;
        String durationTextText;
        // 14 is bits 2, 4 and 8: anything that changes the video or the theme needs the video type
        // for the status color.
        if ((14 & dirtyFlags) != 0) {
            if ((12 & dirtyFlags) != 0) {
                int pageview;
                // A null video gives null strings and a pageview of 0, so the view count shows
                // "0".
                if (video != null) {
                    displayName = video.displayName;
                    statusText = video.getStatus();
                    pageview = video.pageview;
                    durationTextText = video.getTime();
                    videoImg = video.videoImg;
                    videoDocent = video.getVideoDocent();
                    videoTagText = video.videoTag;
                } else {
                    videoTagText = null;
                    videoImg = null;
                    videoDocent = null;
                    displayName = null;
                    statusText = null;
                    durationTextText = null;
                    pageview = 0;
                }
                viewCountTextText = String.valueOf(pageview);
                // A null or empty tag gives GONE, so the tag view takes no space rather than
                // showing an empty box.
                boolean videoTagNotEmpty = !TextUtils.isEmpty(videoTagText);
                if ((12 & dirtyFlags) != 0) {
                    if (videoTagNotEmpty) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                videoTagVisibility = videoTagNotEmpty ? View.VISIBLE : View.GONE;
            } else {
                // Reached on a theme-only change (flags 2): these values stay null, but the
                // mask-12 block that writes them is skipped too, so the views keep their text.
                videoTagText = null;
                viewCountTextText = null;
                videoImg = null;
                videoDocent = null;
                displayName = null;
                statusText = null;
                durationTextText = null;
                videoTagVisibility = 0;
            }
            int videoType = 0;
            if (video != null) {
                videoType = video.videoType;
            }
            // A null video counts as type 0. For example, type 2 adds bit 32 and type 1 adds bit
            // 16, which selects which theme key the mask-48 block reads.
            videoTypeEqual2 = videoType == 2;
            if ((14 & dirtyFlags) != 0) {
                if (videoTypeEqual2) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
        } else {
            videoTagText = null;
            viewCountTextText = null;
            durationTextText = null;
            videoImg = null;
            videoDocent = null;
            displayName = null;
            statusText = null;
            videoTypeEqual2 = false;
            videoTagVisibility = 0;
        }
        float nameTextText_Size_multiplier;
        float videoTagTextSize;
        float docentText_Size_multiplier;
        float viewCountTextSize;
        float titleText_Size_multiplier;
        float titleLevel;
        float durationTextText_Size_multiplier;
        float playIconWidth;
        float videoTagTextWidth;
        float titleText_Size;
        // 9 is bits 1 and 8. updateRegistration subscribes slot 0 so later scale changes call
        // onUiScaleChanged. Each dimension is multiplied by the scale: a 20px dimension at scale
        // 1.5 becomes 30px. A null observable gives scale 0, so every size below becomes 0.
        if ((9 & dirtyFlags) != 0) {
            ObservableFloat uiScaleObservable = Theme.UI_SCALE;
            updateRegistration(0, uiScaleObservable);
            float uiScale;
            if (uiScaleObservable != null) {
                uiScale = uiScaleObservable.get();
            } else {
                uiScale = 0.0F;
            }
            videoTagTextWidth = this.tagText.getResources().getDimension(R.dimen.px40) * uiScale;
            nameTextText_Size_multiplier = this.titleText.getResources().getDimension(R.dimen.S3) * uiScale;
            durationTextText_Size_multiplier = this.durationText.getResources().getDimension(R.dimen.S4) * uiScale;
            docentText_Size_multiplier = this.docentText.getResources().getDimension(R.dimen.S4) * uiScale;
            viewCountTextSize = this.viewCountText.getResources().getDimension(R.dimen.S4) * uiScale;
            playIconWidth = this.playIcon.getResources().getDimension(R.dimen.px93) * uiScale;
            titleText_Size_multiplier = this.titleText.getResources().getDimension(R.dimen.px30) * uiScale;
            titleText_Size = this.nameText.getResources().getDimension(R.dimen.S8) * uiScale;
            titleLevel = this.dividerView.getResources().getDimension(R.dimen.px80) * uiScale;
            videoTagTextSize = uiScale * this.tagText.getResources().getDimension(R.dimen.S4);
        } else {
            titleText_Size = 0.0F;
            titleLevel = 0.0F;
            playIconWidth = 0.0F;
            videoTagTextWidth = 0.0F;
            durationTextText_Size_multiplier = 0.0F;
            nameTextText_Size_multiplier = 0.0F;
            titleText_Size_multiplier = 0.0F;
            docentText_Size_multiplier = 0.0F;
            viewCountTextSize = 0.0F;
            videoTagTextSize = 0.0F;
        }
        Integer titleColorValue;
        int dividerViewColor;
        HashMap<String, Integer> map;
        int tagTextColor;
        int titleTextColor;
        // 10 is bits 2 and 8. B1 gives the background, T5 the name and tag color, T3 the secondary
        // text color. A null map or a missing key unboxes to 0.
        if ((10 & dirtyFlags) != 0) {
            ObservableField<HashMap<String, Integer>> themeMap = Theme.themeMap;
            updateRegistration(1, themeMap);
            if (themeMap != null) {
                map = themeMap.get();
            } else {
                map = null;
            }
            Integer backgroundValue;
            Integer tagColorValue;
            if (map != null) {
                backgroundValue = map.get("B1");
                tagColorValue = map.get("T5");
                titleColorValue = map.get("T3");
            } else {
                backgroundValue = null;
                titleColorValue = null;
                tagColorValue = null;
            }
            dividerViewColor = safeUnbox(backgroundValue);
            tagTextColor = safeUnbox(tagColorValue);
            titleTextColor = safeUnbox(titleColorValue);
        } else {
            titleColorValue = null;
            map = null;
            tagTextColor = 0;
            dividerViewColor = 0;
            titleTextColor = 0;
        }
        // the status color depends on the video type: C1 for type 2, T3 otherwise
        if ((48 & dirtyFlags) != 0) {
            // The map is fetched again because the mask-10 block is skipped on a video-only change
            // (flags 4), which would leave map null here.
            ObservableField<HashMap<String, Integer>> themeMap = Theme.themeMap;
            updateRegistration(1, themeMap);
            if (themeMap != null) {
                map = themeMap.get();
            }
            if (((32 & dirtyFlags) != 0) && (map != null)) {
                highlightColorValue = map.get("C1");
            }
            if (((16 & dirtyFlags) != 0) && (map != null)) {
                titleColorValue = map.get("T3");
            }
        }
        int durationTextColor;
        // With type 2 and C1 set in the theme, C1 is used here; with any other type, T3 is used. A
        // missing key unboxes to 0.
        if ((14 & dirtyFlags) != 0) {
            durationTextColor = safeUnbox(videoTypeEqual2 ? highlightColorValue : titleColorValue);
        } else {
            durationTextColor = 0;
        }
        // 12 is bits 4 and 8: text and the cover image depend only on the video.
        if ((12 & dirtyFlags) != 0) {
            DataBindingAdapters.loadImage(this.coverImage, videoImg);
            TextViewBindingAdapter.setText(this.nameText, displayName);
            TextViewBindingAdapter.setText(this.tagText, videoTagText);
            this.tagText.setVisibility(videoTagVisibility);
            TextViewBindingAdapter.setText(this.docentText, videoDocent);
            TextViewBindingAdapter.setText(this.titleText, statusText);
            TextViewBindingAdapter.setText(this.durationText, durationTextText);
            TextViewBindingAdapter.setText(this.viewCountText, viewCountTextText);
        }
        // The px93 dimension is passed as both width and height of the play icon, so it stays
        // square at every scale.
        if ((9 & dirtyFlags) != 0) {
            DataBindingAdapters.setScaleSize(this.playIcon, playIconWidth, playIconWidth);
            DataBindingAdapters.setScaleHeight(this.dividerView, titleLevel);
            DataBindingAdapters.setTextSizePx(this.nameText, titleText_Size);
            DataBindingAdapters.setScaleHeight(this.tagText, videoTagTextWidth);
            DataBindingAdapters.setTextSizePx(this.tagText, videoTagTextSize);
            DataBindingAdapters.setTextSizePx(this.docentText, docentText_Size_multiplier);
            DataBindingAdapters.setScaleHeight(this.titleText, titleText_Size_multiplier);
            DataBindingAdapters.setTextSizePx(this.titleText, nameTextText_Size_multiplier);
            DataBindingAdapters.setTextSizePx(this.durationText, durationTextText_Size_multiplier);
            DataBindingAdapters.setTextSizePx(this.viewCountText, viewCountTextSize);
        }
        // The name and tag share the T5 color; docent and duration use T3, and the view count gets
        // the same value through BindingAdapters.setTextColorRes.
        if ((10 & dirtyFlags) != 0) {
            this.rootLayout.setBackgroundColor(dividerViewColor);
            this.nameText.setTextColor(tagTextColor);
            this.tagText.setTextColor(tagTextColor);
            this.docentText.setTextColor(titleTextColor);
            this.durationText.setTextColor(titleTextColor);
            BindingAdapters.setTextColorRes(this.viewCountText, titleTextColor);
        }
        // Runs only on a full refresh, because its arguments depend on no variable or observable,
        // only the px20 dimension and a constant.
        if ((8 & dirtyFlags) != 0) {
            Drawables.setViewBackground(this.tagText, 0, 1996488704, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, this.tagText.getResources().getDimension(R.dimen.px20),
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
                    null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
                    null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
                    null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
                    null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
                    null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
                    null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0);
        }
        // Runs for bits 2, 4 or 8 because durationTextColor follows both the video type and the
        // theme. It sets the status text color and passes the same color, 1.0F and the px2
        // dimension to its background, so text and background change together.
        if ((14 & dirtyFlags) != 0) {
            this.titleText.setTextColor(durationTextColor);
            float strokeRadius = this.titleText.getResources().getDimension(R.dimen.px2);
            Drawables.setViewBackground(this.titleText, 0, null, durationTextColor, 1.0F, 0, 0.0F, 0.0F, strokeRadius, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, 0);
        }
    }
}
