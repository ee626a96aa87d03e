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
import android.widget.LinearLayout;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;
import java.util.List;

/**
 * Binds a message list item: title, subtitle and footer text, a banner pager and a divider. Text
 * sizes follow Theme.UI_SCALE and colours follow Theme.colorMap. mDirtyFlags starts at -1, so
 * every bit is dirty until invalidateAll narrows it to 0x40. Bits from 0x80 up are set only inside
 * executeBindings.
 */
public class MsgItemContentBindingImpl extends ThemeBannerBinding implements ClickPositionListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linContent, 7);
    }

    @NonNull
    private final LinearLayout linContent;
    @NonNull
    private final ConstraintLayout constraintRoot;
    @NonNull
    private final View divider;
    @Nullable
    private final View.OnClickListener mCallback;

    // dirty bits: 0x1 ui scale, 0x2 theme colors, 0x4 msg, 0x10 callback, 0x20 position, 0x40 all
    private long mDirtyFlags = -1L;

    public MsgItemContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of views mapped from the layout, so indices 0 to 7 are valid below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MsgItemContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observables tracked. Local field 0 is UI_SCALE and 1 is the theme
        // colour map, matching the updateRegistration calls and onFieldChange.
        super(bindingComponent, root, 2, (android.widget.LinearLayout) bindings[7],
                (cn.galvizo.level2.widget.vp.AutoScrollVP) bindings[6],
                (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[3]);
        this.linContent = (android.widget.LinearLayout) bindings[0];
        this.linContent.setTag(null);
        this.constraintRoot = (android.support.constraint.ConstraintLayout) bindings[1];
        this.constraintRoot.setTag(null);
        this.divider = (android.view.View) bindings[2];
        this.divider.setTag(null);
        this.bannerPager.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks colours dirty. Other ids return false, meaning the change is not
     * handled here.
     */
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> themeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Every mask tested in executeBindings includes 0x40, so this
            // alone rebinds everything.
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

    /**
     * Local ids match the slots passed to updateRegistration: 0 is the scale and 1 is the colours.
     * Any other id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeThemeColors((ObservableField) object, fieldId);
        }
        return onChangeUiScale((ObservableFloat) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setMsg((cn.galvizo.msg.item.MessageModel.ArticleItem) variable);
        }
        else if (1 == variableId) {
            {
                setTheme((Theme) variable);
            }
        }
        else if (34 == variableId) {
            setCallback((DataProvider) variable);
        }
        else if (33 == variableId) {
            // A null variable throws on unboxing to int.
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMsg(@Nullable cn.galvizo.msg.item.MessageModel.ArticleItem Msg) {
        this.viewModel = Msg;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int pageIndex) {
        this.pageIndex = pageIndex;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Reads the fields at click time, so the event carries the current msg and pageIndex even
     * before a pending rebind runs. The position argument is unused. Without a callback the click
     * is dropped.
     */
    @Override
    public final void onItemClick(int position, android.view.View view) {
        final cn.galvizo.msg.item.MessageModel.ArticleItem msg = viewModel;
        final int pageIndex = this.pageIndex;
        final DataProvider styleHolder = this.styleHolder;

        boolean styleHolderNotNull = (styleHolder != null);
        if (styleHolderNotNull) {
            styleHolder.onEvent(view, msg, pageIndex);
        }
    }
    public void setCallback(@Nullable DataProvider styleHolder) {
        this.styleHolder = styleHolder;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * Stores the value only. It sets no dirty bit and requests no rebind.
     */
    public void setTheme(@Nullable Theme theme) {
        this.theme = theme;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock. A change arriving during binding then
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.msg.item.MessageModel.ArticleItem viewModel = this.viewModel;
        java.lang.String subtitle;
        DataProvider bannerProvider;
        int bannerVisibility;
        boolean isBottom;
        java.lang.String title;
        java.lang.String footer;
        int subtitleVisibility;
        int titleVisibility;
        int textColor;

        // Message values are also needed when only the colours change (0x2), because the
        // background colour depends on isBottom.
        if ((dirtyFlags & 0x46L) != 0) {
            long msgFlags = dirtyFlags & 0x44L;
            if (msgFlags != 0) {
                if (viewModel != null) {
                    subtitle = viewModel.getContent();
                    title = viewModel.getTitle();
                    bannerProvider = viewModel.getImageAdapter();
                    footer = viewModel.getTime();
                    textColor = viewModel.getTextColor();
                } else {
                    bannerProvider = null;
                    subtitle = null;
                    title = null;
                    footer = null;
                    textColor = 0;
                }
                boolean subtitleEmpty = TextUtils.isEmpty(subtitle);
                boolean titleEmpty = TextUtils.isEmpty(title);
                if (msgFlags != 0) {
                    // Bits 0x80 to 0x4000 record which branch was taken. Of these, only 0x200 and
                    // 0x400 are read, in the background block.
                    dirtyFlags |= subtitleEmpty ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x44L) != 0) {
                    dirtyFlags |= titleEmpty ? 0x1000L : 0x800L;
                }
                List bannerDatas = bannerProvider != null ? bannerProvider.datas : null;
                // The banner stays GONE when the provider is null or its datas list is empty.
                bannerVisibility = View.GONE;
                subtitleVisibility = subtitleEmpty ? View.GONE : View.VISIBLE;
                titleVisibility = titleEmpty ? View.GONE : View.VISIBLE;
                boolean bannerEmpty = ArrayUtils.isEmpty(bannerDatas);
                if ((dirtyFlags & 0x44L) != 0) {
                    dirtyFlags |= bannerEmpty ? 0x100L : 0x80L;
                }
                if (!bannerEmpty) {
                    bannerVisibility = View.VISIBLE;
                }
            } else {
                bannerProvider = null;
                subtitle = null;
                title = null;
                footer = null;
                // Placeholders that are never applied. This branch means 0x44 is clear, so the
                // setters guarded by 0x44 below are skipped.
                bannerVisibility = 0;
                textColor = 0;
                subtitleVisibility = 0;
                titleVisibility = 0;
            }
            // A null msg or a null isBottomItem() counts as not bottom.
            isBottom = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getLast() : null);
            if ((dirtyFlags & 0x46L) != 0) {
                if (isBottom) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            title = null;
            bannerProvider = null;
            subtitle = null;
            footer = null;
            isBottom = false;
            bannerVisibility = 0;
            textColor = 0;
            subtitleVisibility = 0;
            titleVisibility = 0;
        }

        // Each size is the dimension in pixels times the scale. For example, a 24px dimension at
        // scale 1.5 becomes 36px. If UI_SCALE is null the factor stays 0 and every size is 0.
        long scaleFlags = dirtyFlags & 0x41L;
        float uiScaleValue = 0.0F;
        float subtitleSize;
        float titleSize;
        float bannerMargin;
        float footerSize;
        if (scaleFlags != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            // Registering as local field 0 keeps this binding subscribed, so a later scale change
            // comes back through onChangeUiScale.
            updateRegistration(0, uiScale);
            if (uiScale != null) {
                uiScaleValue = uiScale.get();
            }
            subtitleSize = this.subtitleText.getResources().getDimension(R.dimen.S8) * uiScaleValue;
            titleSize = this.titleText.getResources().getDimension(R.dimen.S8) * uiScaleValue;
            bannerMargin = this.bannerPager.getResources().getDimension(R.dimen.px150) * uiScaleValue;
            footerSize = uiScaleValue * this.footerText.getResources().getDimension(R.dimen.S6);
        } else {
            titleSize = 0.0F;
            bannerMargin = 0.0F;
            footerSize = 0.0F;
            subtitleSize = 0.0F;
        }

        long colorFlags = dirtyFlags & 0x42L;
        int dividerColor;
        int footerColor;
        java.util.HashMap<String, Integer> colorMap;
        if (colorFlags != 0) {
            ObservableField<java.util.HashMap<String, Integer>> themeColors = Theme.colorMap;
            updateRegistration(1, themeColors);
            if (themeColors != null) {
                colorMap = themeColors.get();
            } else {
                colorMap = null;
            }
            java.lang.Integer l2Color;
            java.lang.Integer t3Color;
            if (colorMap != null) {
                l2Color = colorMap.get("L2");
                t3Color = colorMap.get("T3");
            } else {
                t3Color = null;
                l2Color = null;
            }
            // A missing key unboxes to 0.
            dividerColor = ViewDataBinding.safeUnbox(l2Color);
            footerColor = ViewDataBinding.safeUnbox(t3Color);
        } else {
            colorMap = null;
            footerColor = 0;
            dividerColor = 0;
        }

        java.lang.Integer contentBgColor = null;
        java.lang.Integer bottomBgColor = null;
        // Fetches the map again because colorMap is null here when only the message changed. The
        // isBottom bits select which single key is read.
        if ((dirtyFlags & 0x600L) != 0) {
            ObservableField<java.util.HashMap<String, Integer>> themeColors = Theme.colorMap;
            updateRegistration(1, themeColors);
            if (themeColors != null) {
                colorMap = themeColors.get();
            }
            if ((dirtyFlags & 0x200L) != 0 && colorMap != null) {
                contentBgColor = colorMap.get("msg_item_content_bg");
            }
            if ((dirtyFlags & 0x400L) != 0 && colorMap != null) {
                bottomBgColor = colorMap.get("msg_item_bottom_bg");
            }
        }
        long backgroundFlags = dirtyFlags & 0x46L;
        // Bottom items use the bottom key and others use the content key. A missing key gives 0.
        int backgroundColor = backgroundFlags != 0 ? ViewDataBinding.safeUnbox(isBottom ? bottomBgColor : contentBgColor) : 0;

        if (backgroundFlags != 0) {
            BindingAdapters.setBackgroundColor(this.linContent, backgroundColor);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            this.constraintRoot.setOnClickListener(mCallback);
        }
        if (colorFlags != 0) {
            this.divider.setBackgroundColor(dividerColor);
            this.footerText.setTextColor(footerColor);
        }
        if (scaleFlags != 0) {
            DataBindingAdapters.setMarginPX(this.bannerPager, bannerMargin);
            DataBindingAdapters.setTextSizePX(this.titleText, titleSize);
            DataBindingAdapters.setTextSizePX(this.subtitleText, subtitleSize);
            DataBindingAdapters.setTextSizePX(this.footerText, footerSize);
        }
        // Title and subtitle share the message's textColor. A null msg sets it to 0.
        if ((dirtyFlags & 0x44L) != 0) {
            this.bannerPager.setVisibility(bannerVisibility);
            DataBindingAdapters.setProviderAdapter(this.bannerPager, bannerProvider);
            TextViewBindingAdapter.setText(this.titleText, title);
            this.titleText.setVisibility(titleVisibility);
            this.titleText.setTextColor(textColor);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            this.subtitleText.setVisibility(subtitleVisibility);
            this.subtitleText.setTextColor(textColor);
            TextViewBindingAdapter.setText(this.footerText, footer);
        }
    }
}
