/*
 * Binds one grid menu cell: the menu's icon URL and name fill an image and an auto-shrinking text,
 * the theme map colors the text, and a global UI scale sizes the icon, the text and the row
 * height. Setters and observable callbacks OR bits into mDirtyFlags (0x1 theme, 0x2 scale, 0x4
 * menu, 0x20 full rebind) and request a rebind. executeBindings takes and clears the bits and
 * rewrites only the matching views. A click on the root runs onItemClick, which opens the current
 * menu's route.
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
import android.widget.ImageView;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.news.pojo.GridMenu;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class FxGridItemBinding extends GridMenuBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener mCallback;

    // click callback
    @Override
    public final void onItemClick(int position, View view) {
        // Reads menu at click time, so a later setMenu changes where the click goes; with no menu
        // the click does nothing. The tag joins a fixed prefix with the menu name, so a name of
        // "Rates" gives "fxGridItem_Rates".
        if (menu != null) {
            AppRouter.openUriWithTag(menu.route, "fxGridItem_" + menu.name);
        }
    }

    public FxGridItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FxGridItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (ImageView) bindings[1]
                , (AutoShrinkTextView) bindings[2]
        );
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shrinkText.setTag(null);
        setRootTag(root);
        // Created once here, but attached to the root only on a full rebind (bit 0x20), so
        // invalidateAll also re-attaches it.
        this.mCallback = new ClickPositionListener(FxGridItemBinding.this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x20 alone enables every branch below, since each mask includes it.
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

    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> themeMap, int fieldId) {
        // Only the theme map's whole-value notification (fieldId 0) marks bit 0x1 and returns true
        // to request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ids 22, 33 and 34 are accepted; any other id returns false and changes
        // nothing.
        if (22 == variableId) {
            setMenu((GridMenu) variable);
        }
        else if (33 == variableId) {
            setPosition((Integer) variable);
        }
        else if (34 == variableId) {
            setListener((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMenu(@Nullable GridMenu menu) {
        this.menu = menu;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Only the menu setter marks a dirty bit; position and listener are stored without
        // scheduling a rebind.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int position) {
        this.index = position;
    }

    public void setListener(@Nullable DataProvider listener) {
        this.state = listener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock lets changes that arrive during this pass set new
            // bits for the next pass.
            mDirtyFlags = 0L;
        }
        GridMenu state = menu;

        // theme colors or full rebind
        long themeDirty = dirtyFlags & 0x21L;
        int textColor = 0;
        String iconUrl = null;
        if (themeDirty != 0L) {
            ObservableField<HashMap<String, Integer>> themeMap = Theme.t;
            updateRegistration(0, themeMap);
            HashMap<String, Integer> colors;
            if (themeMap != null) {
                colors = themeMap.get();
            } else {
                colors = null;
            }
            // A missing theme map or a missing "T12" key gives 0 as the text color.
            textColor = safeUnbox(colors != null ? colors.get("T12") : null);
        }

        // menu changed or full rebind
        long menuDirty = dirtyFlags & 0x24L;
        String name;
        // When the menu bit is set but menu is null, name and iconUrl stay null, so the cell's
        // image and text are cleared.
        if (menuDirty != 0L && state != null) {
            iconUrl = state.iconUrl;
            name = state.name;
        } else {
            name = null;
        }

        // ui scale or full rebind
        long scaleDirty = dirtyFlags & 0x22L;
        float textSize;
        float height;
        float iconSize;
        if (scaleDirty != 0L) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            float scale;
            if (uiScale != null) {
                scale = uiScale.get();
            } else {
                // A null scale field gives scale 0, which collapses the icon, the text and the
                // height to zero.
                scale = 0.0F;
            }
            // Each size is a resource dimension times the scale; for example, a 40px dimension at
            // scale 1.5 yields a 60px square icon.
            iconSize = this.iconView.getResources().getDimension(R.dimen.px40) * scale;
            textSize = this.shrinkText.getResources().getDimension(R.dimen.S5) * scale;
            height = scale * this.rootLayout.getResources().getDimension(R.dimen.fx_grid_height);
        } else {
            height = 0.0F;
            textSize = 0.0F;
            iconSize = 0.0F;
        }

        if (menuDirty != 0L) {
            DataBindingAdapters.setImageUrl(this.iconView, iconUrl);
            TextViewBindingAdapter.setText(this.shrinkText, name);
        }
        if (scaleDirty != 0L) {
            DataBindingAdapters.setScaleSize(this.iconView, iconSize, iconSize);
            DataBindingAdapters.setHeight(this.rootLayout, height);
            // Text size is applied in pixels because getDimension already returns pixel values.
            this.shrinkText.setTextSizePx(textSize);
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            this.rootLayout.setOnClickListener(mCallback);
        }
        if (themeDirty != 0L) {
            this.shrinkText.setTextColor(textColor);
        }
    }
}
