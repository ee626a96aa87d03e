/*
 * Binds one topic card: it loads the topic image and title, hides the card when no topic is set,
 * scales sizes by Theme.UI_SCALE, takes a mask, a lock image and text colors from the theme map,
 * and shows rootLayout only when the permission check fails. Setters and the two observed globals
 * only set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits
 * and updates only the views that depend on them. Clicks on cardLayout and rootLayout go through
 * two ClickPositionListener instances, ids 1 and 2, back to onItemClick, which forwards both to
 * the DataProvider.
 */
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
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.news.pojo.Ztjx;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.RoundRectImageView;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ZtjxItemBinding extends ZtjxVpItemBinding implements ClickPositionListener.ItemClickCallback {

@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
/**
 * Index 7 is found by id only; it is passed to the superclass as its third view.
 */
@Nullable
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
    sViewsWithIds.put(R.id.vCenter, 7);
}
/**
 * Root view, bindings[0]; its visibility follows whether a topic is set, and it gets the card
 * listener and a scaled size.
 */
@NonNull
private final ConstraintLayout cardLayout;
/**
 * Holds the topic picture; its corner radius is set once on a full rebind.
 */
@NonNull
private final RoundRectImageView topicImage;
@NonNull
private final TextView titleView;
/**
 * Sized by the UI scale; its image resource comes from the theme map.
 */
@NonNull
private final ImageView lockIcon;
@NonNull
private final TextView subtitleView;
    /**
     * Callback id 1, attached to cardLayout on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener cardClickListener;
    /**
     * Callback id 2, attached to rootLayout on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener lockClickListener;

    /* flag mapping
        flag 0 (0x1L): Theme.UI_SCALE
        flag 1 (0x2L): Theme.themeMap
        flag 2 (0x4L): topic
        flag 3 (0x8L): listener
        flag 4 (0x10L): position
        flag 5 (0x20L): full rebind
        flag 6 (0x40L): permission granted
        flag 7 (0x80L): permission missing
        flag 8 (0x100L): topic == null
        flag 9 (0x200L): topic != null
        flag 10 (0x400L): lock hidden
        flag 11 (0x800L): lock shown
    flag mapping end*/
    private long mDirtyFlags = -1L;
    /**
     * Maps the 8 views of the inflated layout into an array for the private constructor.
     */
    public ZtjxItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Local field 1, Theme.themeMap; bit 0x2 covers the mask background, lock image and both text
     * colors.
     */
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors_, int idx) {
        if (idx == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 0, Theme.UI_SCALE; bit 0x1 recomputes every scaled size.
     */
    private boolean onChangeUiScale(ObservableFloat UiScale_, int idx) {
        if (idx == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is needed because each view-writing mask in executeBindings includes
                // it.
                mDirtyFlags = 0x20l;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Here local id 0 is the scale and id 1 is the theme, each with its own bit. This
                // is the reverse of ZdlhauthnoTitleItemBindingImpl.
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable)  {
        // The id selects the setter; any other id returns false.
        boolean variableSet = true;
        if (22 == variableId) {
            setTopic((Ztjx) variable);
        }
        else if (34 == variableId) {
            setListener((DataProvider) variable);
        }
        else if (33 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 reloads image and title and decides whether the card is shown.
     */
    public void setTopic(@Nullable Ztjx Topic) {
        this.ztjx = Topic;
        synchronized(this) {
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x10 takes part in the 0x30 mask, so a new position re-runs the permission and
     * lock-visibility check.
     */
    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
        @Override
        public final void onItemClick(int position0, android.view.View callbackArg_0) {
            Ztjx topic = this.ztjx;


            int index = position;


            DataProvider state = this.state;
            boolean hasListener = false;

            switch(position0) {
                case 1: {

                    hasListener = (state) != (null);
                    if (hasListener) {




                        state.onEvent(callbackArg_0, topic, index);
                    }
                    break;
                }
                case 2: {

                    hasListener = (state) != (null);
                    if (hasListener) {




                        state.onEvent(callbackArg_0, topic, index);
                    }
                    break;
                }
            }
        }
    /**
     * Bit 0x8 is in no mask of executeBindings, so this changes no view; the listener is read only
     * at click time.
     */
    public void setListener(@Nullable DataProvider Listener) {
        this.state = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change during binding is kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

            Ztjx topic = this.ztjx;
            int position = this.position;
            java.lang.String bindingVal_title = null;
            java.lang.String bindingVal_topicImg = null;
            int bindingVal_showCard = 0;
            float bindingVal_heightDimen7 = 0;
            float bindingVal_topMarginDimen2 = 0;
            float bindingVal_heightDimen4 = 0;
            float bindingVal_widthDimen6 = 0;
            float bindingVal_heightDimen3 = 0;
            float bindingVal_widthDimen5 = 0;
            float bindingVal_textSizeDimen1 = 0;
            float bindingVal_uiScale = 0;
            ObservableFloat bindingVal_UiScale = null;
            ObservableField<HashMap<String, Integer>> bindingVal_ThemeColors = null;
            java.util.HashMap<String, Integer> mapThemeColors = null;
            int bindingVal_mask = 0;
            int bindingVal_lock = 0;
            int bindingVal_c = 0;
            int bindingVal_brC = 0;
            boolean bindingVal_lockVisible = false;
            int bindingVal_showLock = 0;

        // Topic changed or full rebind. A null topic leaves title and image URL null and sets the
        // card GONE; bits 0x100/0x200 only record the branch.
        long topicDirty = dirtyFlags & 0x24l;
        if (topicDirty != 0) {

            if (topic != null) {
                bindingVal_topicImg = topic.topicImg;
                bindingVal_title = topic.title;
            }

            boolean bindingVal_isOpen = (topic) != (null);
            if (topicDirty != 0) {

                dirtyFlags |= bindingVal_isOpen ? 0x200l : 0x100l;
            }
            bindingVal_showCard = bindingVal_isOpen ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Scale changed or full rebind. Each size is a resource dimension times the scale: a 100px
        // dimension at scale 1.5 gives 150px; if UI_SCALE is null the scale stays 0 and every size
        // becomes 0.
        if ((dirtyFlags & 0x21l) != 0) {

            bindingVal_UiScale = Theme.UI_SCALE;
            updateRegistration(0, bindingVal_UiScale);

            if (bindingVal_UiScale != null) {
                bindingVal_uiScale = bindingVal_UiScale.get();
            }
            // all sizes follow the UI scale
            bindingVal_heightDimen7 = (((float)(topDivider.getResources().getDimension(R.dimen.px40)))) * (bindingVal_uiScale);
            bindingVal_widthDimen6 = (((float)(cardLayout.getResources().getDimension(R.dimen.px178)))) * (bindingVal_uiScale);
            bindingVal_widthDimen5 = (((float)(lockIcon.getResources().getDimension(R.dimen.px30)))) * (bindingVal_uiScale);
            bindingVal_heightDimen4 = (((float)(subtitleView.getResources().getDimension(R.dimen.S4)))) * (bindingVal_uiScale);
            bindingVal_textSizeDimen1 = (((float)(titleView.getResources().getDimension(R.dimen.S10)))) * (bindingVal_uiScale);
            bindingVal_heightDimen3 = (((float)(lockIcon.getResources().getDimension(R.dimen.px28)))) * (bindingVal_uiScale);
            bindingVal_topMarginDimen2 = (bindingVal_uiScale) * (((float)(cardLayout.getResources().getDimension(R.dimen.px292))));
        }
        // Theme changed or full rebind; absent keys unbox to 0, and that 0 is passed on to the
        // resource and color setters.
        if ((dirtyFlags & 0x22l) != 0) {

            bindingVal_ThemeColors = Theme.themeMap;
            updateRegistration(1, bindingVal_ThemeColors);

            if (bindingVal_ThemeColors != null) {
                mapThemeColors = bindingVal_ThemeColors.get();
            }

            Integer bindingVal_maskRes = null;
            Integer bindingVal_lockRes = null;
            Integer bindingVal_subtitleColor = null;
            Integer bindingVal_titleColor = null;
            if (mapThemeColors != null) {
                bindingVal_maskRes = mapThemeColors
                .get("ic_ztjs_mask");

                bindingVal_lockRes = mapThemeColors
                .get("ic_yellow_lock");

                bindingVal_subtitleColor = mapThemeColors
                .get("C7");

                bindingVal_titleColor = mapThemeColors
                .get("T5");
            }
            bindingVal_mask = ViewDataBinding.safeUnbox(bindingVal_maskRes);

            bindingVal_lock = ViewDataBinding.safeUnbox(bindingVal_lockRes);

            bindingVal_c = ViewDataBinding.safeUnbox(bindingVal_subtitleColor);

            bindingVal_brC = ViewDataBinding.safeUnbox(bindingVal_titleColor);
        }
        // Position changed or full rebind; the permission result is recorded as 0x80 when missing
        // and 0x40 when granted.
        if ((dirtyFlags & 0x30l) != 0) {

            if (!Auth.checkPermission("zhutijingxuan")) {
                dirtyFlags |= 0x80l;
            } else {
                dirtyFlags |= 0x40l;
            }
        }
        // the lock shows only without permission and outside position 2
        bindingVal_lockVisible = ((dirtyFlags & 0x80l) != 0) && (position != (2));
        // Example: permission missing at position 0 gives 0x80 set and 0 != 2, so VISIBLE; at
        // position 2 it is GONE, and with permission granted it is GONE at any position. Outside
        // this mask the visibility is neither computed nor applied.
        if ((dirtyFlags & 0x30l) != 0) {

            if (Auth.checkPermission("zhutijingxuan")) {
                bindingVal_lockVisible = false;
            }

            dirtyFlags |= bindingVal_lockVisible ? 0x800l : 0x400l;

            bindingVal_showLock = bindingVal_lockVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x22l) != 0) {

            // rootLayout gets the mask drawable and lockIcon the lock image, both resource ids
            // taken from the theme map.
            BindingAdapters.setBackgroundRes(this.rootLayout, bindingVal_mask);
            this.titleView.setTextColor(bindingVal_brC);

            BindingAdapters.setImageRes(this.lockIcon, bindingVal_lock);

            this.subtitleView.setTextColor(bindingVal_c);

        }
        if ((dirtyFlags & 0x20l) != 0) {

            // Listeners, corner radius and divider color never change, so they are set only on a
            // full rebind.
            this.rootLayout.setOnClickListener(lockClickListener);
            this.cardLayout.setOnClickListener(cardClickListener);
            this.topicImage.setRadius(topicImage.getResources().getDimension(R.dimen.px8));
            this.topDivider.setBackgroundColor(ColorUtils.formatColor(50, 0xff000000));
        }
        if ((dirtyFlags & 0x30l) != 0) {

            // rootLayout, which also carries the id-2 click listener, is shown or hidden as a
            // whole.
            this.rootLayout.setVisibility(bindingVal_showLock);
        }
        if ((dirtyFlags & 0x24l) != 0) {

            this.cardLayout.setVisibility(bindingVal_showCard);
            // Image loading runs on every topic change, with a null URL when no topic is set.
            DataBindingAdapters.loadImage(this.topicImage, bindingVal_topicImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, bindingVal_title);
        }
        if ((dirtyFlags & 0x21l) != 0) {

            // These sizes come from the 0x21 block above, which the same mask guarantees has run
            // in this pass.
            DataBindingAdapters.setScaleSize(this.cardLayout, bindingVal_topMarginDimen2, bindingVal_widthDimen6);
            DataBindingAdapters.setTextSizePx(this.titleView, bindingVal_textSizeDimen1);
            DataBindingAdapters.setScaleSize(this.lockIcon, bindingVal_heightDimen3, bindingVal_widthDimen5);
            DataBindingAdapters.setTextSizePx(this.subtitleView, bindingVal_heightDimen4);
            DataBindingAdapters.setScaleHeight(this.topDivider, bindingVal_heightDimen7);
        }
    }
@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit left in mDirtyFlags means executeBindings still has work to do.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
}

    private ZtjxItemBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable slots (0 scale, 1 theme); the superclass fields, including
        // rootLayout and topDivider used below, come from bindings 4, 2 and 7.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[4]
            , (View) bindings[2]
            , (View) bindings[7]
            );
        this.rootLayout.setTag(null);
        this.cardLayout = (ConstraintLayout) bindings[0];
        this.cardLayout.setTag(null);
        this.topicImage = (RoundRectImageView) bindings[1];
        this.topicImage.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.lockIcon = (ImageView) bindings[5];
        this.lockIcon.setTag(null);
        this.subtitleView = (TextView) bindings[6];
        this.subtitleView.setTag(null);
        this.topDivider.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the cases handled in onItemClick.
        cardClickListener = new ClickPositionListener(this, 1);
        lockClickListener = new ClickPositionListener(this, 2);
        // Replaces the initial -1 flags with the full-rebind bit, so the first pass writes every
        // view.
        invalidateAll();
    }
}
