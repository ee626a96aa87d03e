/*
 * Binds one scrolling content row to a ContentItem. The row holds a title, a subtitle, a footer,
 * an auto-scrolling image pager and a divider inside a clickable constraint area. Item values set
 * the background, the texts and their colors, and the visibility of each part. Theme.colors
 * supplies the divider and footer colors, and Theme.UI_SCALE scales the three text sizes. Bits in
 * mDirtyFlags (0x1 colors, 0x2 scale, 0x4 item, 0x8 position, 0x20 handler, 0x40 full rebind) let
 * executeBindings redo only the affected groups. The extra bits it adds from 0x80 up record which
 * branch each visibility choice took. Clicks pass the current item and position to the handler
 * through onItemClick.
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
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.vp.AutoScrollVP;
import cn.galvizo.msg.item.ContentItem;
import cn.galvizo.pf.R;

import java.util.HashMap;
import java.util.List;

public class ScrollNewsItemBinding extends ScrollBannerBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The linContent layout lands in slot 7 by its id; its tag is not cleared below.
        sViewsWithIds.put(R.id.linContent, 7);
    }

    @NonNull
    private final LinearLayout mBoundLinear;
    @NonNull
    private final ConstraintLayout mBoundConstraint;
    @NonNull
    private final View mBoundDivider;
    /**
     * Built once in the constructor and attached to the constraint area, not the outer row, only
     * on a full rebind.
     */
    @Nullable
    private final View.OnClickListener mClickListener;
    private long mDirtyFlags = -1L;

    public ScrollNewsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 outer linear root, 1 constraint area, 2 divider, 3 to 6 the text views
        // and pager handed to the superclass, 7 linContent.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ScrollNewsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: colors in slot 0 and UI scale in slot 1,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[7]
                , (AutoScrollVP) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        this.mBoundLinear = (LinearLayout) bindings[0];
        this.mBoundLinear.setTag(null);
        this.mBoundConstraint = (ConstraintLayout) bindings[1];
        this.mBoundConstraint.setTag(null);
        this.mBoundDivider = (View) bindings[2];
        this.mBoundDivider.setTag(null);
        this.autoScrollPager.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ClickPositionListener(this, 1);
        // binding
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone covers every group, since each mask in executeBindings (0x41, 0x44, 0x42,
            // 0x40) includes it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 22, 33, 1 and 34 are the item, position, theme and click handler; any other id
        // returns false.
        if (22 == variableId) {
            setItem((ContentItem) variable);
        }
        else if (33 == variableId) {
            setPosition((Integer) variable);
        }
        else if (1 == variableId) {
            setTheme((Theme) variable);
        }
        else if (34 == variableId) {
            setClickHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the colors bit and asks for a rebind; any other id returns false.
     */
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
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
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public void setItem(@Nullable ContentItem Item) {
        // The item is kept in mMessage, which both executeBindings and onItemClick read.
        this.mMessage = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        // The position sets a dirty bit, but executeBindings does not read it; it only reaches the
        // click handler.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int position,View view) {
        ContentItem messageHandler = this.mMessage;
        int scrollIndex = this.mPosition;
        DataProvider handler = this.mHandler;
        boolean handlerJavaLangObjectNull = false;
        if ((handler) != (null)) {
            handlerJavaLangObjectNull = true;
        }
        if (handlerJavaLangObjectNull) {
            handler.onEvent(view,messageHandler, scrollIndex);
        }
    }
    public void setClickHandler(@Nullable DataProvider ClickHandler) {
        this.mHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setTheme(@Nullable Theme Theme) {
        // Only stored without a rebind; executeBindings reads the static Theme fields instead.
        this.mTheme = Theme;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContentItem messageHandler = this.mMessage;

        int dividerColor = 0;
        int footerTextColor = 0;
        // Mask 0x41 is colors or full rebind; L2 colors the divider and T3 the footer text.
        if ((dirtyFlags & 0x41L) != 0L) {
            ObservableField<HashMap<String, Integer>> ThemeColors = Theme.colors;
            updateRegistration(0, ThemeColors);
            HashMap<String, Integer> bindingResult = null;
            if (ThemeColors != null) {
                bindingResult = ThemeColors.get();
            }
            Integer bindingResultL2 = null;
            Integer bindingResultT3 = null;
            if (bindingResult != null) {
                bindingResultL2 = bindingResult.get("L2");
                bindingResultT3 = bindingResult.get("T3");
            }
            // A missing key or a null map unboxes to 0, a fully transparent color.
            dividerColor = ViewDataBinding.safeUnbox(bindingResultL2);
            footerTextColor = ViewDataBinding.safeUnbox(bindingResultT3);
        }

        DataProvider messageHandlerProvider = null;
        String messageHandlerFooter = null;
        String messageHandlerSubtitle = null;
        String messageHandlerTitle = null;
        Drawable messageHandlerBackground = null;
        int messageHandlerTextColor = 0;
        int dividerVisibility = 0;
        int pagerVisibility = 0;
        int titleVisibility = 0;
        int subtitleVisibility = 0;
        // Mask 0x44 is item or full rebind; every item-driven value below is computed only in this
        // block.
        if ((dirtyFlags & 0x44L) != 0L) {
            boolean messageHandlerDividerHidden = false;
            // With a null item every value keeps its default. The divider stays visible, title and
            // subtitle are hidden as empty, and the pager gets a null provider.
            if (messageHandler != null) {
                messageHandlerProvider = messageHandler.getImageAdapter();
                messageHandlerFooter = messageHandler.getTime();
                messageHandlerSubtitle = messageHandler.getContent();
                messageHandlerBackground = messageHandler.getBackground();
                // getLast marks the row whose divider is hidden.
                messageHandlerDividerHidden = messageHandler.getLast();
                messageHandlerTitle = messageHandler.getTitle();
                messageHandlerTextColor = messageHandler.getTextColor();
            }
            if ((dirtyFlags & 0x44L) != 0L) {
                // 0x100 records a hidden divider and 0x80 a shown one.
                dirtyFlags |= messageHandlerDividerHidden ? 0x100L : 0x80L;
            }

            List messageHandlerProviderDatas = null;
            if (messageHandlerProvider != null) {
                messageHandlerProviderDatas = messageHandlerProvider.datas;
            }

            // TextUtils.isEmpty treats both null and "" as empty. Example: a title of "" gives
            // GONE, while "Market" gives VISIBLE.
            boolean subtitleEmpty = TextUtils.isEmpty(messageHandlerSubtitle);
            dividerVisibility = messageHandlerDividerHidden ? View.GONE : View.VISIBLE;
            boolean titleEmpty = TextUtils.isEmpty(messageHandlerTitle);
            if ((dirtyFlags & 0x44L) != 0L) {
                dirtyFlags |= subtitleEmpty ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x44L) != 0L) {
                dirtyFlags |= titleEmpty ? 0x1000L : 0x800L;
            }

            // A null provider gives null datas, and the pager is shown only when
            // ArrayUtils.isEmptyList returns false for them.
            boolean datasEmpty = ArrayUtils.isEmptyList(messageHandlerProviderDatas);
            subtitleVisibility = subtitleEmpty ? View.GONE : View.VISIBLE;
            titleVisibility = titleEmpty ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0x44L) != 0L) {
                dirtyFlags |= datasEmpty ? 0x400L : 0x200L;
            }
            pagerVisibility = datasEmpty ? View.GONE : View.VISIBLE;
        }

        float uiScaleValue = 0f;
        float subtitleTextSize = 0f;
        float titleTextSize = 0f;
        float footerTextSize = 0f;
        // Mask 0x42 is scale or full rebind; reading UI_SCALE re-registers it in slot 1 so later
        // changes set 0x2.
        if ((dirtyFlags & 0x42L) != 0L) {
            ObservableFloat UiScale = Theme.UI_SCALE;
            updateRegistration(1, UiScale);
            if (UiScale != null) {
                uiScaleValue = UiScale.get();
            }
            // Title and subtitle both use S8 and the footer S6, each multiplied by the scale. For
            // example, 30 px at scale 1.2 gives 36 px; a null UI_SCALE gives 0.
            subtitleTextSize = subtitleText.getResources().getDimension(R.dimen.S8) * uiScaleValue;
            titleTextSize = titleText.getResources().getDimension(R.dimen.S8) * uiScaleValue;
            footerTextSize = uiScaleValue * footerText.getResources().getDimension(R.dimen.S6);
        }

        if ((dirtyFlags & 0x44L) != 0L) {
            // All item-driven view updates are applied together, so a new item replaces
            // background, texts, colors, visibilities and pager adapter in one pass.
            ViewBindingAdapter.setBackground(this.mBoundLinear, messageHandlerBackground);
            this.mBoundDivider.setVisibility(dividerVisibility);
            this.autoScrollPager.setVisibility(pagerVisibility);
            DataBindingAdapters.setProviderAdapter(this.autoScrollPager, messageHandlerProvider);
            // Title and subtitle share the item's text color, while the footer's color comes from
            // T3 in the theme block below.
            this.titleText.setTextColor(messageHandlerTextColor);
            TextViewBindingAdapter.setText(this.titleText, messageHandlerTitle);
            this.titleText.setVisibility(titleVisibility);
            this.subtitleText.setTextColor(messageHandlerTextColor);
            TextViewBindingAdapter.setText(this.subtitleText, messageHandlerSubtitle);
            this.subtitleText.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.footerText, messageHandlerFooter);
        }

        if ((dirtyFlags & 0x40L) != 0L) {
            // Attached only on a full rebind; item, position and handler changes keep the same
            // listener.
            this.mBoundConstraint.setOnClickListener(mClickListener);
        }

        if ((dirtyFlags & 0x41L) != 0L) {
            // The divider's color comes from the theme and its visibility from the item, under
            // separate masks, so either can change without the other.
            this.mBoundDivider.setBackgroundColor(dividerColor);
            this.footerText.setTextColor(footerTextColor);
        }

        if ((dirtyFlags & 0x42L) != 0L) {
            DataBindingAdapters.setTextSizePx(this.titleText, titleTextSize);
            DataBindingAdapters.setTextSizePx(this.subtitleText, subtitleTextSize);
            DataBindingAdapters.setTextSizePx(this.footerText, footerTextSize);
        }

    }
}
