/*
 * Binds a tab-style navigation entry (root, text, divider) to a NavItem, a position and a
 * DataProvider, styling it from Theme.t, Theme.UI_SCALE and the Theme.T1/Theme.C7 values. Setters
 * and the two observable callbacks OR bits into mDirtyFlags under the lock and request a rebind.
 * executeBindings then reads and clears those bits, decides the selected styling from the item's
 * isSelect value, and writes only the groups whose bits were set. Slot 0 tracks Theme.t and slot 1
 * tracks Theme.UI_SCALE. Clicks on the root reach onItemClick through mCallback, which forwards
 * the current item, position and listener to the DataProvider.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Bits of mDirtyFlags: 0x01 is the theme map, 0x02 the scale, 0x04 the item, 0x08 the position,
 * 0x10 the listener and 0x20 a full pass. Inside executeBindings, 0x40/0x80 and 0x100/0x200 record
 * the selection branch for the text colour after an item change, and 0x400/0x800 record it for the
 * background.
 */
public class NavTabBinding extends NavItemViewBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final TextView mTextView;
    // 瞬时状态, 记录当前变量是否有更新
    private long mDirtyFlags = -1L;

    public NavTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Every view here carries a binding tag, so there is no id table. The 3 slots are 0 for
        // the root, 1 for the divider and 2 for the text.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    // 变量的回调函数
    @Nullable
    private final View.OnClickListener mCallback;

    /**
     * Only field id 0, a change of the whole observable, sets 0x01 and returns true. Other ids
     * return false and trigger nothing.
     */
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> theThemeColors, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x01L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Marks 0x02, which recomputes only the height and text size.
     */
    private boolean onChangeUiScale(ObservableFloat theUiScale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x02L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    // 局部变量的回调, 有变化时回调更新
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers are the same ones given to updateRegistration in executeBindings: 0 for
        // Theme.t and 1 for Theme.UI_SCALE.
        switch (localFieldId) {
            case 0: {
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            }
            case 1: {
                return onChangeUiScale((ObservableFloat) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is included in every mask tested below (0x21, 0x22, 0x24, 0x25), so a full pass
            // rewrites all properties and installs the click listener.
            mDirtyFlags = 0x20L;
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
        // Ids not listed return false. The id 33 value is unboxed, so it must be a non-null
        // Integer.
        if (22 == variableId) {
            setItem((NavItem)variable);
        }  else if (33 == variableId) {
            setPosition((Integer) variable);
        } else if (34 == variableId) {
            setListener((DataProvider)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable NavItem item) {
        this.navItem = item;
        synchronized(this) {
            // Bit 0x04 drives the text, the text colour, the divider visibility and the
            // background.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int position) {
        this.position = position;
        synchronized(this) {
            // No mask in executeBindings includes 0x08. The position matters only when onItemClick
            // reads it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    // 事件回调
    @Override
    public final void onItemClick(int id, View view) {
        // item
        NavItem item = this.navItem;
        // pos
        int pos = this.position;
        // handler
        DataProvider handler = this.state;
        // Values are read when the click happens. A null listener drops the click.
        if (handler != null) {
            handler.onEvent(view, item, pos);
        }
    }

    public void setListener(@Nullable DataProvider listener) {
        this.state = listener;
        synchronized(this) {
            // Bit 0x10 is not tested in executeBindings, and the listener is read directly at
            // click time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    // 更新转换层
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is taken and cleared under the lock, so changes made while binding
            // schedule a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavItem item = this.navItem;
        int backgroundColor = 0;
        HashMap<String, Integer> themeColors;
        int colorLine;
        // On a theme change or full pass, the "C7" entry becomes the divider colour. A null map or
        // a missing key gives 0.
        if ((dirtyFlags & 0x21L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColorsField = Theme.t;
            updateRegistration(0, themeColorsField);
            if (themeColorsField != null) {
                themeColors = themeColorsField.get();
            } else {
                themeColors = null;
            }
            colorLine = safeUnbox(themeColors != null ? themeColors.get("C7") : null);
        } else {
            themeColors = null;
            colorLine = 0;
        }
        String name;
        boolean isSelected;
        int dividerVisibility;
        if ((dirtyFlags & 0x25L) != 0) {
            long itemChanged = dirtyFlags & 0x24L;
            // The name is taken only when the item or a full pass is dirty. A null item or an
            // isSelect other than 1 means unselected.
            name = itemChanged != 0 && item != null ? item.name : null;
            isSelected = (item != null ? item.isSelect : 0) == 1;
            // The text-colour branch bits are set only when the item or a full pass is dirty, so a
            // theme-only change never sets 0x100/0x200 and the text colour is not rewritten.
            if (itemChanged != 0) {
                if (isSelected) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                }
            }
            // The background branch bits are set for any of the item, theme or full-pass bits. For
            // example, a theme-only change on a selected item sets 0x800, so the "B16" colour is
            // fetched again.
            if ((dirtyFlags & 0x25L) != 0) {
                if (isSelected) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // The divider is shown only for a selected item. The visibility is written only under
            // 0x24, so the VISIBLE value produced by a theme-only change is never applied.
            if ((dirtyFlags & 0x24L) != 0 && !isSelected) {
                dividerVisibility = View.GONE;
            } else {
                dividerVisibility = View.VISIBLE;
            }
        } else {
            isSelected = false;
            name = null;
            dividerVisibility = 0;
        }
        long scaleChanged = 0x22L & dirtyFlags;
        float uiScale = 0.0F;
        float styleSize;
        float styleHeight;
        if (scaleChanged != 0) {
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            updateRegistration(1, uiScaleField);
            if (uiScaleField != null) {
                uiScale = uiScaleField.get();
            }
            // Each dimension resource is multiplied by the scale. For example, a 24 px dimension
            // at scale 0.5 gives 12 px. A null Theme.UI_SCALE leaves the scale at 0.
            styleSize = mTextView.getResources().getDimension(R.dimen.S8) * uiScale;
            styleHeight = uiScale * mRootLayout.getResources().getDimension(R.dimen.table_view_height);
        } else {
            styleHeight = 0;
            styleSize = 0;
        }
        Integer colorItemSelected;
        // Theme.t is read again here because themeColors is null when the 0x21 block was skipped,
        // for example on an item-only change.
        if ((dirtyFlags & 0x800L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColorsField = Theme.t;
            updateRegistration(0, themeColorsField);
            if (themeColorsField != null) {
                themeColors = themeColorsField.get();
            }
            if (themeColors != null) {
                colorItemSelected = themeColors.get("B16");
            } else {
                colorItemSelected = null;
            }
        } else {
            colorItemSelected = null;
        }
        // An unselected item gets Theme.T1 (bit 0x100) and a selected item gets Theme.C7 (bit
        // 0x200).
        int textColorItem = (dirtyFlags & 0x100L) != 0 ? Theme.T1 : 0;
        int styleTextColor = (dirtyFlags & 0x200L) != 0 ? Theme.C7 : 0;
        long itemFlags = dirtyFlags & 0x24L;
        if (itemFlags != 0) {
            if (isSelected) {
                textColorItem = styleTextColor;
            }
        } else {
            textColorItem = 0;
        }
        long backgroundFlags = dirtyFlags & 0x25L;
        if (backgroundFlags != 0) {
            // A selected item takes the "B16" entry, or 0 if it is missing. An unselected item
            // takes the R.color.trans resource.
            backgroundColor = safeUnbox(isSelected ? colorItemSelected : (Integer) getColorFromResource(mRootLayout, R.color.trans));
        }

        if (scaleChanged != 0) {
            DataBindingAdapters.setScaleHeight(mRootLayout, styleHeight);
            DataBindingAdapters.setTextSizePx(mTextView, styleSize);
        }
        // The listener is set only on a full pass, such as the one the constructor requests.
        if ((dirtyFlags & 0x20L) != 0) {
            mRootLayout.setOnClickListener(mCallback);
        }
        if (backgroundFlags != 0) {
            mRootLayout.setBackgroundColor(backgroundColor);
        }
        // Text, text colour and divider visibility are written together, only when the item or a
        // full pass is dirty.
        if (itemFlags != 0) {
            TextViewBindingAdapter.setText(mTextView, name);
            mTextView.setTextColor(textColorItem);
            divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            divider.setBackgroundColor(colorLine);
        }
    }

    private NavTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots (0 and 1) that onFieldChange understands.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[1]
            );
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTextView = (android.widget.TextView) bindings[2];
        this.mTextView.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickPositionListener(this, 1);
        // Starts with a full pass so the first bind writes every property.
        invalidateAll();
    }


}
