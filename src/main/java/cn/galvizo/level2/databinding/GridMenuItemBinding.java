/*
 * Binds one grid menu cell. The cell shows an icon, or the menu name when there is no icon; it is
 * sized by Theme.UI_SCALE, colored from Theme.colorMap, and sends root clicks to an event handler.
 * Two observable slots (colors at 0, scale at 1) and three variables set bits in mDirtyFlags.
 * executeBindings takes the bits and reapplies only the groups whose masks they touch. Clicks go
 * through a listener built once in the constructor, and onItemClick reads the menu, tab index and
 * handler at click time.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.news.pojo.GridMenu;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class GridMenuItemBinding extends GridMenuItemBindingBase implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R.id.imgnew has no bound expression but is mapped to index 3, so it reaches the base
        // class as its second ImageView.
        sViewsWithIds.put(R.id.imgnew, 3);
    }

    /**
     * Bits: 0x1 colors, 0x2 scale, 0x4 menu, 0x8 tab index, 0x10 event handler, 0x20 full
     * invalidation. 0x8 and 0x10 are in no mask in executeBindings, because onItemClick reads
     * those fields directly.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public GridMenuItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GridMenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.imgItem.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtMenu.setTag(null);

        setRootTag(root);
        // Built once, with this binding as its callback. It is attached to the root only in a pass
        // that carries bit 0x20, which invalidateAll sets.
        mCallback = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> themeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the color map and 1 is the scale, matching the updateRegistration
        // slots. Each handler reacts only to fieldId 0 and returns true to request a rebind; other
        // ids return false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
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
        // A null value for id 33 fails when unboxed, because setTabIndex takes an int. Wrong types
        // fail their casts, and unknown ids return false.
        if (22 == variableId) {
            setMenu((GridMenu) variable);
        }
        else if (33 == variableId) {
            setTabIndex((Integer) variable);
        }
        else if (34 == variableId) {
            setEventHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMenu(@Nullable GridMenu Menu) {
        this.mMenu = Menu;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setTabIndex(int TabIndex) {
        this.mTabIndex = TabIndex;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int pos, android.view.View callbackArg_0) {
        GridMenu menu = mMenu;
        int tabIndex = mTabIndex;
        DataProvider eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;

        // With no handler set, the click is dropped. Otherwise the clicked view and the current
        // menu and tab index are passed on, so values set after the last rebind still take effect.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {
            eventHandler.onEvent(callbackArg_0, menu, tabIndex);
        }
    }
    public void setEventHandler(@Nullable DataProvider EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change during the pass is kept for
        // the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GridMenu menu = mMenu;
        java.lang.String menuName = null;
        java.lang.String menuIconCaseTheme = null;
        int textColor = 0;
        int imgItemVisibility = 0;
        int txtMenuVisibility = 0;
        float imgItemSize = 0f;
        float rootHeight = 0f;
        float txtMenuTextSize = 0f;

        // theme colors
        if ((dirtyFlags & 0x21L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colorMap;
            updateRegistration(0, themeColors);
            HashMap<String, Integer> colors;
            if (themeColors != null) {
                colors = themeColors.get();
            } else {
                colors = null;
            }
            // T12 is the only color used here. A null observable, null map or missing key gives 0.
            textColor = safeUnbox(colors != null ? colors.get("T12") : null);
        }

        // menu content; the title is hidden while an icon is shown
        long menuDirty = dirtyFlags & 0x24L;
        // Mask 0x24 means the menu changed or a full invalidation. A null menu leaves the name and
        // icon null, so the icon counts as empty.
        if (menuDirty != 0) {
            if (menu != null) {
                menuName = menu.name;
                menuIconCaseTheme = menu.getIconCaseTheme();
            }
            boolean menuIconCaseThemeIsEmpty = TextUtils.isEmpty(menuIconCaseTheme);
            if (menuDirty != 0) {
                dirtyFlags |= menuIconCaseThemeIsEmpty ? 0x200L : 0x100L;
            }
            boolean hasIcon = !menuIconCaseThemeIsEmpty;
            // Exactly one of the two views shows. An empty icon hides the image and leaves txtMenu
            // at 0, which is View.VISIBLE; a non-empty icon shows the image and hides the text.
            imgItemVisibility = menuIconCaseThemeIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            if ((dirtyFlags & 0x24L) != 0) {
                dirtyFlags |= hasIcon ? 0x80L : 0x40L;
            }
            if (hasIcon) {
                txtMenuVisibility = android.view.View.GONE;
            }
        }

        // ui scale
        long scaleDirty = dirtyFlags & 0x22L;
        // Mask 0x22 means the scale changed or a full invalidation. A null scale leaves the factor
        // at 0, so all three sizes become 0. Example: if px72 resolves to 72 px and the scale is
        // 1.5, the root height is 108 px.
        if (scaleDirty != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            float uiScaleGet = 0f;
            if (uiScale != null) {
                uiScaleGet = uiScale.get();
            }
            imgItemSize = imgItem.getResources().getDimension(R.dimen.px91) * uiScaleGet;
            rootHeight = mboundView0.getResources().getDimension(R.dimen.px72) * uiScaleGet;
            txtMenuTextSize = uiScaleGet * txtMenu.getResources().getDimension(R.dimen.px32);
        }
        // The icon, visibilities and name are applied together under 0x24, so the image and text
        // never disagree about which one shows.
        if ((dirtyFlags & 0x24L) != 0) {
            DataBindingAdapters.loadImage(this.imgItem, menuIconCaseTheme);
            this.imgItem.setVisibility(imgItemVisibility);
            TextViewBindingAdapter.setText(this.txtMenu, menuName);
            this.txtMenu.setVisibility(txtMenuVisibility);
        }
        if (scaleDirty != 0) {
            DataBindingAdapters.setScaleWidth(this.imgItem, imgItemSize);
            DataBindingAdapters.setScaleHeight(this.mboundView0, rootHeight);
            TextViewBindingAdapter.setTextSize(this.txtMenu, txtMenuTextSize);
        }
        // Only full invalidation sets the listener, since mCallback never changes after
        // construction.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView0.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.txtMenu.setTextColor(textColor);
        }
    }
}
