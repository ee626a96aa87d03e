package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;
import app.binding.BindingAdapters;
import app.binding.DataProvider;

import java.util.HashMap;

/**
 * Binds one NavItem into a navigation row and forwards row clicks to the listener through
 * onItemClick.
 */
public class NavIndItemBindingImpl extends NavBarBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: UI scale, bit 1: theme map, bit 2: item, bit 3: listener, bit 4: position, bit 5: initial bind
    private long mDirtyFlags = -1L;
    @NonNull
    private final View redDotView;
    @NonNull
    private final View mboundView5;
    @Nullable
    private final View.OnClickListener mCallback1;

    static {
        // vPad has no binding expressions, so it is mapped only by id into slot 6 and handed to
        // the superclass as its last view.
        sViewsWithIds.put(R.id.vPad, 6);
    }

    public NavIndItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, slots 0 to 6; it must cover the highest index used
        // in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NavIndItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observables this binding can register. Local id 0 is the UI scale
        // and 1 is the theme map, matching the cases in onFieldChange.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[1],
                (ImageView) bindings[3], (View) bindings[6]);
        this.root.setTag(null);
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.arrowIcon.setTag(null);
        this.redDotView = (View) bindings[4];
        this.redDotView.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Id 1 is passed back to onItemClick, but that method ignores it and uses the stored
        // position.
        this.mCallback1 = new ClickPositionListener(this, 1);
        // Sets only the initial-bind bit, which every mask in executeBindings includes, so the
        // first pass writes every view.
        invalidateAll();
    }

    /**
     * Only fieldId 0, a change of the whole observable, marks the theme dirty. Change events for
     * other property ids are ignored.
     */
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> theme, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 5 alone is enough for a full rebind, because each dirty mask tested in
            // executeBindings contains 0x20.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiScale((ObservableFloat) observable, fieldId);
            case 1:
                return onChangeThemeMap((ObservableField) observable, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 22, 34 and 33 are item, listener and position. Other ids return false so a caller
        // can offer them to another binding. A null position throws when it is unboxed.
        if (22 == variableId) {
            setItem((NavItem) variable);
        } else if (34 == variableId) {
            setListener((DataProvider) variable);
        } else if (33 != variableId) {
            return false;
        } else {
            setPosition(((Integer) variable).intValue());
        }
        return true;
    }

    public void setItem(@Nullable NavItem Item) {
        this.navItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Bit 4 is in no mask read by executeBindings, so a new position repaints nothing. It is only
     * read when the row is clicked.
     */
    public void setPosition(int Position) {
        this.position = Position;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding leaves its bits set and schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NavItem item = this.navItem;
        // 0x24 is the item bit (4) or the initial bit (32).
        long itemDirty = dirtyFlags & 0x24L;
        int iconRes;
        String name;
        int titleVisibility;
        int redDotVisibility;
        boolean dividerVisible;
        int arrowVisibility;
        int textColor;
        if (itemDirty != 0L) {
            Object itemObject;
            boolean showRedDot;
            Object itemObject2;
            if (item != null) {
                itemObject = item.object;
                iconRes = item.getIcon();
                showRedDot = item.showRedDot;
                textColor = item.getTextColor();
                itemObject2 = item.object2;
                name = item.name;
            } else {
                name = null;
                itemObject2 = null;
                itemObject = null;
                iconRes = 0;
                showRedDot = false;
                textColor = 0;
            }
            if (itemDirty != 0L) {
                if (showRedDot) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            // item.object must be an Integer and object2 a Boolean, or the cast throws. Null
            // values fall back to type 0 and flag false through safeUnbox.
            Integer itemType = itemObject != null ? (Integer) itemObject : null;
            // The icon and title share this visibility. They are gone only for type 3, where the
            // arrow is shown instead.
            titleVisibility = 8;
            redDotVisibility = showRedDot ? 0 : 8;
            Boolean itemFlag = itemObject2 != null ? (Boolean) itemObject2 : null;
            int type = safeUnbox(itemType);
            boolean flag = safeUnbox(itemFlag);
            // type 3 shows the arrow in place of the icon and title
            boolean isType3 = type == 3;
            // A true object2 hides the divider. A missing object2 counts as false, so the divider
            // shows.
            dividerVisible = !flag;
            if ((dirtyFlags & 36) != 0) {
                if (isType3) {
                    dirtyFlags |= 128;
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 64;
                    dirtyFlags |= 1024;
                }
            }
            arrowVisibility = isType3 ? 0 : 8;
            if (!isType3) {
                titleVisibility = 0;
            }
        } else {
            // These values are never applied. The item views are written only under the same 0x24
            // mask.
            name = null;
            titleVisibility = 0;
            redDotVisibility = 0;
            dividerVisible = false;
            textColor = 0;
            iconRes = 0;
            arrowVisibility = 0;
        }
        long scaleDirty = dirtyFlags & 0x21L;
        float scale = 0.0f;
        float arrowSize;
        float titleTextSize;
        float rootHeight;
        if (scaleDirty != 0L) {
            ObservableFloat uIScale = Theme.UI_SCALE;
            // Registers UI_SCALE under local id 0 so its changes reach onChangeUiScale. The id
            // must match the switch in onFieldChange.
            updateRegistration(0, uIScale);
            if (uIScale != null) {
                // With no UI_SCALE, scale stays 0 and the row height, text size and arrow size all
                // become 0.
                scale = uIScale.get();
            }
            // Every size is a base dimension times the scale. For example, a 29.0 dimension at
            // scale 1.5 gives 43.5.
            titleTextSize = this.titleText.getResources().getDimension(R.dimen.px29) * scale;
            arrowSize = this.arrowIcon.getResources().getDimension(R.dimen.px31) * scale;
            rootHeight = scale * this.root.getResources().getDimension(R.dimen.px70);
        } else {
            rootHeight = 0.0f;
            titleTextSize = 0.0f;
            arrowSize = 0.0f;
        }
        long themeDirty = dirtyFlags & 0x22L;
        int arrowIconRes;
        int dividerColor;
        if (themeDirty != 0L) {
            ObservableField<HashMap<String, Integer>> themeMap = Theme.themeMap;
            updateRegistration(1, themeMap);
            HashMap<String, Integer> theme = themeMap != null ? themeMap.get() : null;
            Integer settingIcon;
            Integer l2Color;
            if (theme != null) {
                // A missing key unboxes to 0, so the arrow gets resource 0 and the divider gets
                // color 0.
                settingIcon = theme.get("img_ind_setting");
                l2Color = theme.get("L2");
            } else {
                l2Color = null;
                settingIcon = null;
            }
            arrowIconRes = safeUnbox(settingIcon);
            dividerColor = safeUnbox(l2Color);
        } else {
            dividerColor = 0;
            arrowIconRes = 0;
        }
        // Set only by the constructor or invalidateAll. The click listener and red-dot background
        // are built once, so later theme changes do not recolor the dot.
        long initialDirty = dirtyFlags & 0x20L;
        int redDotColor;
        if (initialDirty != 0L) {
            redDotColor = Theme.C1;
        } else {
            redDotColor = 0;
        }
        if (initialDirty != 0L) {
            this.root.setOnClickListener(this.mCallback1);
            Drawables.setViewBackground(this.redDotView, 0, redDotColor, redDotColor, 1.0F, 0, 0.0F, 0.0F, 0.0F, this.redDotView.getResources().getDimension(R.dimen.px10), 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null,
                    null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null,
                    null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null,
                    null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null,
                    null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null,
                    null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null,
                    null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0);
        }
        if (scaleDirty != 0L) {
            DataBindingAdapters.setLayoutHeight(this.root, rootHeight);
            TextViewBindingAdapter.setTextSize(this.titleText, titleTextSize);
            DataBindingAdapters.setLayoutSize(this.arrowIcon, arrowSize, arrowSize);
        }
        // The item views are rewritten only when the item or the initial bit is dirty. Listener
        // and position changes leave them untouched.
        if ((dirtyFlags & 36) != 0) {
            BindingAdapters.setImageRes(this.icon, iconRes);
            this.icon.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.titleText, name);
            BindingAdapters.setTextColor(this.titleText, textColor);
            this.titleText.setVisibility(titleVisibility);
            this.arrowIcon.setVisibility(arrowVisibility);
            this.redDotView.setVisibility(redDotVisibility);
            DataBindingAdapters.setVisible(this.mboundView5, dividerVisible);
        }
        if (themeDirty != 0L) {
            // The arrow image comes only from the theme, not from the item. Item changes alone
            // never swap it.
            BindingAdapters.setImageRes(this.arrowIcon, arrowIconRes);
            this.mboundView5.setBackgroundColor(dividerColor);
        }
    }

    /**
     * Item, position and listener are read at click time, so changing them needs no rebind. With
     * no listener the click is dropped.
     */
    @Override
    public final void onItemClick(int position, View v) {
        NavItem item = this.navItem;
        int position2 = this.position;
        DataProvider listener = this.handler;
        if (listener != null) {
            listener.onEvent(v, item, position2);
        }
    }

    public void setListener(@Nullable DataProvider Listener) {
        this.handler = Listener;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
}
