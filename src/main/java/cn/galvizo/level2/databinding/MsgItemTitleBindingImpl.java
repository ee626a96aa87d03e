package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.msg.item.MessageModel;
import cn.galvizo.pf.R;
import app.binding.BindingAdapters;
import app.binding.DataProvider;

import java.util.HashMap;

/**
 * Message list item binding. Dirty bits: 0x1 color map, 0x2 UI scale, 0x4 message, 0x8 position,
 * 0x20 event handler, 0x40 full invalidation. Bits 0x80 and 0x100 record which showContent branch
 * was taken.
 */
public class MsgItemTitleBindingImpl extends ThemedImageTextBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id. Slots 1 to 4 are tagged views, and slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ConstraintLayout contentLayout;

    // bit set of bindings waiting to be executed
    private long dirtyFlags = -1L;

    @Nullable
    private final View.OnClickListener clickListener;


    public MsgItemTitleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent,
                           @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private boolean onThemeChanged(android.databinding.ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onUiScaleChanged(ObservableFloat uiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 22, 33, 1 and 34 route to the setters, and any other id returns false. setPosition
        // takes an int, so a null position unboxes with a NullPointerException.
        if (22 == variableId) {
            setMsgItem((MessageModel) variable);
        } else if (33 == variableId) {
            setPosition((Integer) variable);
        } else if (1 == variableId) {
            setTheme((Theme) variable);
        } else if (34 == variableId) {
            setEventHandler((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMsgItem(@Nullable MessageModel MsgItem) {
        this.message = MsgItem;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        this.position = Position;
        synchronized (this) {
            // No mask in executeBindings contains 0x8 or 0x20, so a new position or handler only
            // schedules a pass. Both values are read at click time in onItemClick.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        MessageModel message = this.message;
        int position_ = this.position;
        DataProvider eventHandler = this.eventHandler;
        if (eventHandler != null) {
            eventHandler.onEvent(view, message, position_);
        }
    }

    public void setEventHandler(@Nullable DataProvider EventHandler) {
        this.eventHandler = EventHandler;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setTheme(@Nullable Theme Theme) {
        // executeBindings does not read the stored theme; it reads the static Theme.colorMap and
        // Theme.UI_SCALE directly. That is why no dirty bit is set here.
        this.theme = Theme;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onThemeChanged((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onUiScaleChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MessageModel message = this.message;
        int subtitleVisibility = 0;
        Boolean messageShowContent = null;
        String messageContent = null;
        String messageTitle = null;
        String messageImageUrl = null;
        int colorMsgItemTopBg = 0;
        int colorT1 = 0;
        int colorC5 = 0;
        float uiScaleGet = 0;
        float contentLayoutHeight = 0;
        float titleTextSize = 0;
        float iconSize = 0;
        float subtitleTextSize = 0;

        if ((dirtyFlags & 0x41L) != 0) {
            android.databinding.ObservableField<HashMap<String, Integer>> themeColorMap = Theme.colorMap;
            updateRegistration(0, themeColorMap);

            HashMap<String, Integer> colors = null;
            if (themeColorMap != null) {
                colors = themeColorMap.get();
            }

            Integer valueMsgItemTopBg = null;
            Integer valueT1 = null;
            Integer valueC5 = null;
            if (colors != null) {
                valueMsgItemTopBg = colors.get("msg_item_top_bg");
                valueT1 = colors.get("T1");
                valueC5 = colors.get("C5");
            }

            colorMsgItemTopBg = ViewDataBinding.safeUnbox(valueMsgItemTopBg);
            colorT1 = ViewDataBinding.safeUnbox(valueT1);
            colorC5 = ViewDataBinding.safeUnbox(valueC5);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            if (message != null) {
                messageTitle = message.getName();
                messageShowContent = message.getEnableAllButton();
                messageContent = message.getCategory();
                messageImageUrl = message.getIcon();
            }

            // A null showContent unboxes to false, which hides the subtitle.
            boolean showContent = ViewDataBinding.safeUnbox(messageShowContent);
            if ((dirtyFlags & 0x44L) != 0) {
                if (showContent) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // When content is shown, subtitleVisibility stays 0, which equals View.VISIBLE.
            if (!showContent) {
                subtitleVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);

            if (uiScale != null) {
                uiScaleGet = uiScale.get();
            }

            // Each size is a dimension times the UI scale, so a 52.0 px icon at scale 1.5 becomes
            // 78.0 px. A null UI_SCALE gives 0 and collapses every size.
            contentLayoutHeight = this.contentLayout.getResources().getDimension(R.dimen.px90) * uiScaleGet;
            titleTextSize = this.title.getResources().getDimension(R.dimen.S9) * uiScaleGet;
            iconSize = this.icon.getResources().getDimension(R.dimen.px52) * uiScaleGet;
            subtitleTextSize = uiScaleGet * this.subtitle.getResources().getDimension(R.dimen.S9);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            DataBindingAdapters.loadImage(this.icon, messageImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, messageTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, messageContent);
            this.subtitle.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // The icon uses one size for both width and height, so it stays square.
            DataBindingAdapters.setSize(this.icon, iconSize, iconSize);
            DataBindingAdapters.setHeight(this.contentLayout, contentLayoutHeight);
            DataBindingAdapters.setTextSize(this.title, titleTextSize);
            DataBindingAdapters.setTextSize(this.subtitle, subtitleTextSize);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            BindingAdapters.setBackgroundColor(this.rootLayout, colorMsgItemTopBg);
            this.title.setTextColor(colorT1);
            this.subtitle.setTextColor(colorC5);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The listener field is final, so attaching it once on full invalidation is enough.
            this.contentLayout.setOnClickListener(clickListener);
        }
    }

    private MsgItemTitleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observable slots: the color map at 0 and the UI scale at 1.
        super(bindingComponent, root, 2
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        );
        this.icon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the listener already exists when the first pass
        // attaches it.
        clickListener = new ClickPositionListener(this, 1);
        invalidateAll();
    }
}
