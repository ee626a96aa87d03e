/*
 * Binds the chat screen's views to two global observables, Theme.UI_SCALE and Theme.themeColors.
 * The constructor finds the views and calls invalidateAll, so the first executeBindings pass
 * applies everything: scaled sizes, theme colors and fixed backgrounds. executeBindings registers
 * each observable in a numbered slot. When one of them changes, onFieldChange sets its bit in
 * mDirtyFlags, and the next pass reapplies only the group of views that depends on it. mDirtyFlags
 * is the only state shared between threads, and every read or write of it happens under
 * synchronized(this).
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.emim.view.EmojiPagerLayout;
import cn.galvizo.emim.vm.OnlineServiceViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

public class ChatFragmentBinding extends OnlineServiceBinding {

    /**
     * No included layouts, so mapBindings resolves only views that belong to this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Gives views that have ids but no tags the slots 12–21 of the bindings array; tagged
        // views take 0–11, and the private constructor reads each slot by these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 12);
        sViewsWithIds.put(R.id.recyclerView_chat, 13);
        sViewsWithIds.put(R.id.layout_input, 14);
        sViewsWithIds.put(R.id.barrier, 15);
        sViewsWithIds.put(R.id.layout_bottom_ext, 16);
        sViewsWithIds.put(R.id.layout_emojis, 17);
        sViewsWithIds.put(R.id.layout_bottom_add, 18);
        sViewsWithIds.put(R.id.layout_chat_add_image, 19);
        sViewsWithIds.put(R.id.layout_chat_add_camera, 20);
        sViewsWithIds.put(R.id.layout_progress, 21);
    }

    /**
     * The layout root (slot 0) and three views whose sizes are bound (slots 8–10) are held here
     * rather than in the base class.
     */
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final ImageView mSendImage;
    @NonNull
    private final ImageView mSendIcon;
    @NonNull
    private final TextView mSendText;

    // bit 0x1: UI scale, bit 0x2: theme colors, bit 0x8: invalidate all
    private long mDirtyFlags = -1L;

    /**
     * 22 is the length of the bindings array, one entry for each slot index 0–21 read in the
     * private constructor.
     */
    public ChatFragmentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    /**
     * The 2 is the number of observable slots, matching updateRegistration ids 0 and 1 in
     * executeBindings; each cast must match the view type in the layout or a ClassCastException is
     * thrown here.
     */
    private ChatFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (Barrier) bindings[15]
                , (EditText) bindings[3]
                , (ImageView) bindings[6]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[18]
                , (FrameLayout) bindings[16]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[12]
                , (EmojiPagerLayout) bindings[17]
                , (LinearLayout) bindings[14]
                , (ConstraintLayout) bindings[2]
                , (LinearLayout) bindings[21]
                , (RecyclerView) bindings[13]
                , (TitleBar) bindings[1]
                , (TextView) bindings[11]
        );
        // Clears the tags that mapBindings used to locate the views in slots 0–11.
        this.inputEdit.setTag(null);
        this.emojiIcon.setTag(null);
        this.sendIcon.setTag(null);
        this.attachIcon.setTag(null);
        this.sendText.setTag(null);
        this.rootLayout.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mSendImage = (ImageView) bindings[10];
        this.mSendImage.setTag(null);
        this.mSendIcon = (ImageView) bindings[8];
        this.mSendIcon.setTag(null);
        this.mSendText = (TextView) bindings[9];
        this.mSendText.setTag(null);
        this.titleBar.setTag(null);
        this.countText.setTag(null);
        // invalidateAll replaces the initial -1 with the 0x8 bit, so the first pass runs every
        // group, including the backgrounds that are set only on that bit.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment, not OR: any pending 0x1 or 0x2 bit is dropped, because 0x8 alone already
        // selects every group in executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, that is, after a change notification or invalidateAll and
        // before executeBindings clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 52 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (52 == variableId) {
            setViewModel((OnlineServiceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OnlineServiceViewModel ViewModel) {
        // Only stores the reference in the inherited field; no dirty bit is set and no rebind is
        // requested.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for UI_SCALE, 1 for themeColors;
        // any other slot returns false and schedules no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1:
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        // fieldId 0 means the whole observable changed; returning true lets the base class
        // schedule a rebind, while any other field id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> observable, int fieldId) {
        // Same rule for the colors map: only a whole-value change (field id 0) marks bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are only used inside blocks guarded by the same mask that computes them,
        // so an unset 0 is never applied.
        float uiScale = 0.0f;
        float sendIconSize = 0.0f;
        float sendIconButtonSize = 0.0f;
        float inputTextSize = 0.0f;
        float sendTextHeight = 0.0f;
        float rootLayoutHeight = 0.0f;
        float attachIconSize = 0.0f;
        float sendHintTextSize = 0.0f;
        float sendTextWidth = 0.0f;
        float sendImageSize = 0.0f;
        float inputHeight = 0.0f;
        float emojiIconSize = 0.0f;

        // 0x9 is the UI-scale bit or the full-invalidate bit; a colors-only change (0x2) skips all
        // size work.
        if ((dirtyFlags & 0x9L) != 0) {
            // read Theme.UI_SCALE
            ObservableFloat uiScaleObservable = Theme.UI_SCALE;
            // Re-registering on every pass keeps slot 0 subscribed to whatever object
            // Theme.UI_SCALE holds at the moment.
            updateRegistration(0, uiScaleObservable);

            // If the observable is null, the scale stays 0 and every size computed below becomes
            // 0.
            if (uiScaleObservable != null) {
                uiScale = uiScaleObservable.get();
            }
            // read @dimen/... * uiScale
            sendIconSize = this.mSendIcon.getResources().getDimension(R.dimen.px128) * uiScale;
            // Each size is a dimension resource in pixels times the scale; for example, a 40 px
            // dimension at scale 1.5 gives 60 px.
            sendIconButtonSize = this.sendIcon.getResources().getDimension(R.dimen.px54) * uiScale;
            inputTextSize = this.inputEdit.getResources().getDimension(R.dimen.S8) * uiScale;
            sendTextHeight = this.sendText.getResources().getDimension(R.dimen.px64) * uiScale;
            rootLayoutHeight = this.rootLayout.getResources().getDimension(R.dimen.px112) * uiScale;
            attachIconSize = this.attachIcon.getResources().getDimension(R.dimen.px54) * uiScale;
            sendHintTextSize = this.mSendText.getResources().getDimension(R.dimen.S6) * uiScale;
            sendTextWidth = this.sendText.getResources().getDimension(R.dimen.px110) * uiScale;
            sendImageSize = this.mSendImage.getResources().getDimension(R.dimen.px128) * uiScale;
            inputHeight = this.inputEdit.getResources().getDimension(R.dimen.px80) * uiScale;
            emojiIconSize = uiScale * this.emojiIcon.getResources().getDimension(R.dimen.px54);
        }

        // Stay 0 unless the 0xa block below runs, and are applied only under that same mask.
        int titleBarBackgroundColor = 0;
        int countTextColor = 0;
        int titleBarTextColor = 0;
        int sendTextColor = 0;
        // 0xa is the theme-colors bit or the full-invalidate bit.
        if ((dirtyFlags & 0xaL) != 0) {
            // read Theme.themeColors
            ObservableField<HashMap<String, Integer>> themeColors = Theme.themeColors;
            updateRegistration(1, themeColors);

            HashMap<String, Integer> colors = themeColors != null ? themeColors.get() : null;
            // read B6, T2, T8, T5
            titleBarBackgroundColor = ViewDataBinding.safeUnbox(colors != null ? colors.get("B6") : null);
            countTextColor = ViewDataBinding.safeUnbox(colors != null ? colors.get("T2") : null);
            titleBarTextColor = ViewDataBinding.safeUnbox(colors != null ? colors.get("T8") : null);
            sendTextColor = ViewDataBinding.safeUnbox(colors != null ? colors.get("T5") : null);
        }

        // read Theme.C5
        int sendTextBackgroundColor = (dirtyFlags & 0x8L) != 0 ? Theme.C5 : 0;

        // Sizes are applied in the same mask that computed them; sendText takes separate width and
        // height, while the icons get square sizes.
        if ((dirtyFlags & 0x9L) != 0) {
            DataBindingAdapters.setScaleHeight(this.inputEdit, inputHeight);
            DataBindingAdapters.setTextSizePx(this.inputEdit, inputTextSize);
            DataBindingAdapters.setScaleSize(this.emojiIcon, emojiIconSize, emojiIconSize);
            DataBindingAdapters.setScaleSize(this.sendIcon, sendIconButtonSize, sendIconButtonSize);
            DataBindingAdapters.setScaleSize(this.attachIcon, attachIconSize, attachIconSize);
            DataBindingAdapters.setScaleSize(this.sendText, sendTextWidth, sendTextHeight);
            DataBindingAdapters.setScaleHeight(this.rootLayout, rootLayoutHeight);
            DataBindingAdapters.setScaleSize(this.mSendImage, sendImageSize, sendImageSize);
            DataBindingAdapters.setScaleSize(this.mSendIcon, sendIconSize, sendIconSize);
            DataBindingAdapters.setTextSizePx(this.mSendText, sendHintTextSize);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The input background color comes from a resource, not from themeColors, so it is set
            // only on a full invalidation and does not follow theme changes.
            Integer inputBackgroundColor = ViewDataBinding.getColorFromResource(this.inputEdit, R.color.B1_w);
            Drawables.setViewBackground(this.inputEdit, 0, inputBackgroundColor, 0, 0.0F, 0, 0.0F, 0.0F, 5.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0);
            // Same call for sendText, but with the color read from Theme.C5 above and 3.0F where
            // the input background passes 5.0F.
            Drawables.setViewBackground(this.sendText, 0, sendTextBackgroundColor, 0, 0.0F, 0, 0.0F, 0.0F, 3.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, 0);
        }
        // Colors from the themeColors map: keys B6 and T8 go to the title bar, T5 to sendText and
        // T2 to countText.
        if ((dirtyFlags & 0xaL) != 0) {
            this.sendText.setTextColor(sendTextColor);
            this.titleBar.setBackgroundColor(titleBarBackgroundColor);
            this.titleBar.setTextColor(titleBarTextColor);
            BindingAdapters.setTextColorRes(this.countText, countTextColor);
        }
    }
}
