/*
 * Binds one navigation menu row (an icon, a name label and a clickable container) from a NavItem,
 * a position, an event listener and the global Theme observables. Setters and observable callbacks
 * only OR bits into mDirtyFlags under the lock and request a rebind. executeBindings later takes
 * and clears those bits and updates just the views whose bits are set. Bit 0x1 is the theme color
 * map, 0x2 the UI scale, 0x4 the item, 0x8 the index, 0x10 the listener and 0x20 a full
 * invalidation. Position and listener update no view; they are read only when the container is
 * clicked.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * The binding is also the click callback for its own container, so a click reaches whatever
 * listener is current without any rebind.
 */
public class MasterMenuBindingImpl extends MasterMenuBinding
    implements ClickPositionListener.ItemClickCallback {
    /**
     * No included layouts and no id-only views, so mapBindings finds every view through its
     * binding tag.
     */
    @Nullable
    private static final IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEW_IDS;

    public MasterMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the three tagged views into an array whose order the private constructor relies
        // on: 0 container, 1 icon, 2 name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    /**
     * Handles local slot 0, the Theme.colors registration. fieldId 0 marks the whole value as
     * changed, and bit 0x1 lies in mask 0x25, so the name color is recomputed. Any other fieldId
     * returns false.
     */
    private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> observable, int fieldId) {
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

    /**
     * Handles slot 1, Theme.UI_SCALE. Bit 0x2 lies only in mask 0x22, so only the icon and text
     * sizes are recomputed.
     */
    private boolean onScaleChanged(ObservableFloat observable, int fieldId) {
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. 0x20 alone falls in every mask executeBindings
            // tests (0x25, 0x24, 0x22, 0x20), so the next pass redoes all work, including
            // installing the click listener.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot passed to updateRegistration in executeBindings: 0 for colors,
        // 1 for scale.
        switch (localFieldId) {
            case 0:
                return onThemeChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onScaleChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id not handled here returns false, so the caller can tell the variable is not part
        // of this layout.
        if (22 == variableId) {
            setItem((NavItem) variable);
        } else if (33 == variableId) {
            setIndex((Integer) variable);
        } else if (34 == variableId) {
            setEventListener((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 refreshes the icon and name. Through mask 0x25 it also refreshes the color, because
     * the selection state is read from the item.
     */
    public void setItem(@Nullable NavItem item) {
        this.navItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Bit 0x8 appears in no mask of executeBindings, so the rebind changes no view; the new
     * position is only used by the next click.
     */
    public void setIndex(int index) {
        this.position = index;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View v) {
        // localize variables for thread safety
        NavItem dataProvider = navItem;
        int data1 = position;
        DataProvider state1 = state;
        boolean stateJavaLangObjectNull = false;

        // Clicks that arrive before a listener is set are dropped. sourceId is not consulted; this
        // layout registers one clickable view.
        stateJavaLangObjectNull = (state1) != (null);
        if (stateJavaLangObjectNull) {
            state1.onEvent(v, dataProvider, data1);
        }
    }

    /**
     * Like the index, bit 0x10 drives no view update; the listener is fetched from the field at
     * click time.
     */
    public void setEventListener(@Nullable DataProvider EventListener) {
        this.state = EventListener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter running during this pass
        // marks work for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String navItemName = null;
        NavItem dataProvider = navItem;
        ObservableField<HashMap<String, Integer>> theme = null;
        HashMap<String, Integer> themeColors = null;
        boolean dataIsSelect = false;
        int navItemIcon = 0;
        Integer colorValueFont1Color = null;
        Integer colorValueFont2Color = null;
        int nameTextColor = 0;
        ObservableFloat theme5 = null;
        float scale = 0;
        float textSize = 0;
        float textIcon = 0;
        float textSmallSize = 0;
        float textLargeSize = 0;
        // Mask 0x25 (color, item, full) decides which color key is needed.
        if ((dirtyFlags & 0x25L) != 0) {
            if ((dirtyFlags & 0x24L) != 0) {
                if (dataProvider != null) {
                    navItemName = dataProvider.name;
                    navItemIcon = dataProvider.getIcon();
                }
            }
            if (dataProvider != null) {
                dataIsSelect = dataProvider.isSelect == 1;
            }

            // read !data.isSelect
            dataIsSelect = !dataIsSelect;
            // 0x80 and 0x40 are set only in the local copy, to tell the color block which key to
            // read. For example, isSelect 1 leaves dataIsSelect false, sets 0x40 and reads "C7".
            if ((dirtyFlags & 0x25L) != 0) {
                if (dataIsSelect) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            theme5 = Theme.UI_SCALE;
            updateRegistration(1, theme5);

            if (theme5 != null) {
                scale = theme5.get();
            }

            // Every size is a resource dimension times the current UI scale. If UI_SCALE is null,
            // scale stays 0 and all sizes become 0. Example: scale 1.5 on a 20 px dimension gives
            // 30 px.
            textSize = nameText.getResources().getDimension(R.dimen.S9) * scale;
            textIcon = icon.getResources().getDimension(R.dimen.px20);
            textIcon = scale * textIcon;
            textSmallSize = icon.getResources().getDimension(R.dimen.px23);
            textLargeSize = scale * textSmallSize;
        }
        // Only one of 0x40 and 0x80 is set per pass, so one key is looked up. A missing map or key
        // leaves the Integer null.
        if ((dirtyFlags & 0xc0L) != 0) {
            theme = Theme.colors;
            updateRegistration(0, theme);

            if (theme != null) {
                themeColors = theme.get();
            }

            if ((dirtyFlags & 0x80L) != 0) {
                if (themeColors != null) {
                    colorValueFont1Color = themeColors.get("T1");
                }
            }
            if ((dirtyFlags & 0x40L) != 0) {
                if (themeColors != null) {
                    colorValueFont2Color = themeColors.get("C7");
                }
            }
        }
        // safeUnbox turns a null color into 0.
        if ((dirtyFlags & 0x25L) != 0) {
            // unselected items use "T1", selected ones "C7"
            nameTextColor = ViewDataBinding.safeUnbox(dataIsSelect ? colorValueFont1Color : colorValueFont2Color);
        }
        ///////////////// APPLYING BINDING FIELDS /////////////////
        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdapters.setImageRes(icon, navItemIcon);
            TextViewBindingAdapter.setText(nameText, navItemName);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The scaled px23 value is passed first and the scaled px20 value second.
            DataBindingAdapters.setSize(icon, textLargeSize, textIcon);
            nameText.setTextSizePx(textSize);
        }
        // The listener is attached only on full invalidation, normally once from the constructor.
        // It needs no refresh because it reads the fields at click time.
        if ((dirtyFlags & 0x20L) != 0) {
            container.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            BindingAdapters.setTextColor(nameText, nameTextColor);
        }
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

    private MasterMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots this binding may register: 0 for colors and 1 for
        // scale.
        super(bindingComponent, root, 2
            , ((ImageView) bindings[1])
            , ((LinearLayout) bindings[0])
            , ((AutoShrinkTextView) bindings[2])
        );
        this.icon.setTag(null);
        this.container.setTag(null);
        this.nameText.setTag(null);
        // setRootTag links the root view to this binding after the views' binding tags are
        // cleared.
        setRootTag(root);
        // The click listener must exist before invalidateAll, because the first executeBindings
        // attaches it to the container.
        mClickListener = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    /**
     * -1 marks everything dirty until invalidateAll in the constructor replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mClickListener;

    static {
        INCLUDES = null;
        VIEW_IDS = null;
    }
}
