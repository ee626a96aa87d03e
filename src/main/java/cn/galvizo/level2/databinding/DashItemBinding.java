/*
 * Binds one study list entry from a StudyItem. It sets the title, description, note and label
 * texts and their colors, an icon image with its own click handler, and whether the dash, icon,
 * label and spacer are visible. It also sets the root's background, bottom margin and click
 * handler, plus theme colors and UI-scaled sizes. Dirty bits are 0x1 for Theme.UI_SCALE, 0x2 for
 * Theme.colors, 0x4 for the item and 0x20 for a full refresh. executeBindings applies the item
 * group under 0x24, the colors under 0x22 and the sizes under 0x21. The position and listener
 * setters only store their values in the parent's fields and request no rebind.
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

import cn.galvizo.level2.main.master.study.StudyItem;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.DashView;
import cn.galvizo.pf.R;
import app.binding.BindingAdapters;
import app.binding.DataProvider;

import java.util.HashMap;

public class DashItemBinding extends DashBoardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only linDes is found by view id, in slot 9 of the ten; the other slots come from the
        // views that carry binding tags.
        sViewsWithIds.put(R.id.linDes, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;

    // The layout's views under the names this binding uses; the parent binding holds them under its own names.
    private final android.widget.ImageView iconBackground = arrowIcon;
    /**
     * These initializers run after super(...) returns and in textual order. The parent fields they
     * copy are therefore already assigned when the constructor body reads them.
     */
    private final android.widget.ImageView iconImage = iconView;
    /**
     * The cast reaches the parent's labelText, which this class's own labelText field hides. Field
     * access follows the static type, so without the cast this line would read this class's field,
     * which is still null here.
     */
    private final android.widget.TextView noteText = ((DashBoardBinding) this).labelText;
    /**
     * In this class, labelText is the parent's valueText view. labelText and noteText below are
     * therefore two different parent views.
     */
    private final android.widget.TextView labelText = valueText;
    private final android.widget.TextView titleText = changeText;
    private final android.widget.TextView descText = subText;
    private final android.view.View spaceView = divider;
    public DashItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills ten slots. The private constructor passes slots 1 to 9 to the parent
        // in the order its constructor expects and keeps slot 0 as the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DashItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots registered through updateRegistration: 0 for UI
        // scale and 1 for theme colors, matching onFieldChange.
        super(bindingComponent, root, 2
            , (DashView) bindings[7]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[8]
            );
        this.dashView.setTag(null);
        this.iconBackground.setTag(null);
        this.iconImage.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.noteText.setTag(null);
        this.labelText.setTag(null);
        this.titleText.setTag(null);
        this.descText.setTag(null);
        this.spaceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone passes the 0x24, 0x21 and 0x22 tests in executeBindings, so the first
                // pass and any later full refresh rebuild every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22 routes to setItemData, 34 to setListener and 33 to setPosition; any other id returns
        // false. The value for id 33 must be a non-null Integer because it is unboxed.
        if (22 == variableId) {
            setItemData((StudyItem) variable);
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

    public void setItemData(@Nullable StudyItem ItemData) {
        // The item is the only variable that sets a dirty bit, 0x4. Only item changes, theme
        // changes and full refreshes reach executeBindings.
        this.item = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int position) {
        // Stored in the parent's position field without marking any bit, so setting it alone
        // schedules no binding pass.
        this.position = position;
    }
    public void setListener(@Nullable DataProvider state) {
        // Stored in the parent's state field, also without marking a bit or requesting a rebind.
        this.state = state;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the updateRegistration slot: 0 holds UI scale and 1 holds theme colors.
        // Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        // fieldId 0 marks a whole-value change of the observable. Other field ids are ignored and
        // report no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock lets a change made during this pass set new bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        StudyItem item = this.item;
        // 0x24 means item or full refresh. A null item gives null texts, listeners and drawables,
        // zero colors and margin, and false flags, so the dash, icon, label and spacer all end up
        // GONE.
        long itemFlags = dirtyFlags & 0x24L;
        Drawable itemLabelBackground;
        int itemNoteColor;
        View.OnClickListener itemClickListener;
        Drawable itemBackground;
        String itemIconUrl;
        int itemMarginBottom;
        int dashVisibility;
        int iconVisibility;
        int spaceVisibility;
        String itemTitle;
        View.OnClickListener itemIconClickListener;
        int itemDescColor;
        int itemIconPlaceholder;
        int labelVisibility;
        String itemDesc;
        String itemNote;
        int itemLabelColor;
        String itemLabel;
        if (itemFlags != 0L) {
            boolean showDash;
            boolean showSpace;
            boolean showIcon;
            boolean showLabel;
            if (item != null) {
                itemTitle = item.title;
                itemBackground = item.background;
                itemClickListener = item.onItemClick;
                showIcon = item.isLive;
                itemIconUrl = item.videoId;
                itemDesc = item.summary;
                showLabel = item.showTop;
                itemMarginBottom = item.footerHeight;
                showSpace = item.hasFooter;
                itemLabelColor = item.textColor;
                itemIconClickListener = item.onVideoClick;
                showDash = item.showDivider;
                itemDescColor = item.defaultColor;
                itemNote = item.timeText;
                itemIconPlaceholder = item.iconRes;
                itemLabel = item.dayText;
                itemNoteColor = item.statusTextColor;
                itemLabelBackground = item.statusBackground;
            } else {
                itemLabelBackground = null;
                showSpace = false;
                itemNoteColor = 0;
                itemLabelColor = 0;
                showLabel = false;
                itemMarginBottom = 0;
                itemIconUrl = null;
                itemDesc = null;
                itemTitle = null;
                itemBackground = null;
                itemClickListener = null;
                showIcon = false;
                itemIconClickListener = null;
                showDash = false;
                itemDescColor = 0;
                itemNote = null;
                itemIconPlaceholder = 0;
                itemLabel = null;
            }
            if (itemFlags != 0L) {
                dirtyFlags |= showIcon ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= showLabel ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= showSpace ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= showDash ? 0x800L : 0x400L;
            }
            // False flags map to GONE rather than INVISIBLE, so a hidden view also gives up its
            // space in the layout.
            dashVisibility = showDash ? View.VISIBLE : View.GONE;
            iconVisibility = showIcon ? View.VISIBLE : View.GONE;
            labelVisibility = showLabel ? View.VISIBLE : View.GONE;
            spaceVisibility = showSpace ? View.VISIBLE : View.GONE;
        } else {
            itemLabelBackground = null;
            itemIconClickListener = null;
            itemNoteColor = 0;
            itemLabelColor = 0;
            itemLabel = null;
            dashVisibility = 0;
            iconVisibility = 0;
            itemMarginBottom = 0;
            itemIconUrl = null;
            itemNote = null;
            itemIconPlaceholder = 0;
            itemBackground = null;
            itemClickListener = null;
            spaceVisibility = 0;
            itemDesc = null;
            itemTitle = null;
            labelVisibility = 0;
            itemDescColor = 0;
        }

        // 0x21 means UI scale or a full refresh. Each size is a dimension resource times the
        // scale, so a scale of 1.5 makes each size one and a half times its dimension. A null
        // UI_SCALE leaves the scale at 0, and every size becomes 0.
        long scaleFlags = dirtyFlags & 0x21L;
        float uiScale = 0.0F;
        float labelTextSize;
        float spaceHeight;
        float descTextSize;
        float titleTextSize;
        float noteTextSize;
        float iconSize;
        if (scaleFlags != 0L) {
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            updateRegistration(0, uiScaleField);
            if (uiScaleField != null) {
                uiScale = uiScaleField.get();
            }
            noteTextSize = this.noteText.getResources().getDimension(R.dimen.S8) * uiScale;
            labelTextSize = this.labelText.getResources().getDimension(R.dimen.S4) * uiScale;
            spaceHeight = this.spaceView.getResources().getDimension(R.dimen.px50) * uiScale;
            descTextSize = this.descText.getResources().getDimension(R.dimen.S7) * uiScale;
            titleTextSize = this.titleText.getResources().getDimension(R.dimen.S6) * uiScale;
            // This single iconSize later sets both the width and the height of iconBackground,
            // which keeps it square. iconImage gets no size here.
            iconSize = uiScale * this.iconBackground.getResources().getDimension(R.dimen.px93);
        } else {
            iconSize = 0.0F;
            noteTextSize = 0.0F;
            labelTextSize = 0.0F;
            titleTextSize = 0.0F;
            descTextSize = 0.0F;
            spaceHeight = 0.0F;
        }

        // 0x22 means theme colors or a full refresh. The dash line takes L2 and the title takes
        // T3; a missing map or key unboxes to 0.
        long colorFlags = dirtyFlags & 0x22L;
        int dashLineColor;
        int titleColor;
        if (colorFlags != 0L) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            updateRegistration(1, themeColors);
            HashMap<String, Integer> colorMap;
            if (themeColors != null) {
                colorMap = themeColors.get();
            } else {
                colorMap = null;
            }
            Integer l2Color;
            Integer t3Color;
            if (colorMap != null) {
                l2Color = colorMap.get("L2");
                t3Color = colorMap.get("T3");
            } else {
                t3Color = null;
                l2Color = null;
            }
            dashLineColor = safeUnbox(l2Color);
            titleColor = safeUnbox(t3Color);
        } else {
            titleColor = 0;
            dashLineColor = 0;
        }

        // Both icon views get the same click listener and the same iconVisibility, so they show,
        // hide and respond together.
        if ((dirtyFlags & 0x24L) != 0L) {
            this.dashView.setVisibility(dashVisibility);
            this.iconBackground.setOnClickListener(itemIconClickListener);
            this.iconBackground.setVisibility(iconVisibility);
            this.iconImage.setOnClickListener(itemIconClickListener);
            this.iconImage.setVisibility(iconVisibility);
            // The icon image gets item.videoId as its image source and item.iconRes as the
            // placeholder. With a null item these are null and 0.
            DataBindingAdapters.loadImageWithPlaceholder(this.iconImage, itemIconUrl, itemIconPlaceholder);
            // The root's bottom margin comes from item.footerHeight. The spacer view's visibility
            // follows item.hasFooter separately.
            DataBindingAdapters.setLayoutMarginBottom(this.mRoot, itemMarginBottom);
            ViewBindingAdapter.setBackground(this.mRoot, itemBackground);
            // A null onItemClick removes the listener an earlier item installed, because this
            // whole group is rewritten on every item change.
            this.mRoot.setOnClickListener(itemClickListener);
            TextViewBindingAdapter.setText(this.noteText, itemNote);
            BindingAdapters.setTextColorRes(this.noteText, itemNoteColor);
            ViewBindingAdapter.setBackground(this.labelText, itemLabelBackground);
            TextViewBindingAdapter.setText(this.labelText, itemLabel);
            BindingAdapters.setTextColorRes(this.labelText, itemLabelColor);
            this.labelText.setVisibility(labelVisibility);
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
            TextViewBindingAdapter.setText(this.descText, itemDesc);
            BindingAdapters.setTextColorRes(this.descText, itemDescColor);
            this.spaceView.setVisibility(spaceVisibility);
        }
        // Only the title color and the dash line color come from the theme; the note, label and
        // description colors come from the item above.
        if (colorFlags != 0L) {
            this.dashView.setLineColor(dashLineColor);
            this.titleText.setTextColor(titleColor);
        }
        if (scaleFlags != 0L) {
            DataBindingAdapters.setScaleSize(this.iconBackground, iconSize, iconSize);
            DataBindingAdapters.setTextSizePx(this.noteText, noteTextSize);
            DataBindingAdapters.setTextSizePx(this.labelText, labelTextSize);
            DataBindingAdapters.setTextSizePx(this.titleText, titleTextSize);
            DataBindingAdapters.setTextSizePx(this.descText, descTextSize);
            DataBindingAdapters.setScaleHeight(this.spaceView, spaceHeight);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x20. After
     * construction, every access happens inside synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
