/*
 * Binds a member-purchase mask card: an icon, a title, a value, a subtext, a footer, a divider and
 * a container, all styled from the shared theme map and UI scale. Setters for the view model,
 * position and listener store their value, set a dirty bit and request a rebind. The theme and
 * scale observers set bits through onFieldChange. executeBindings reads theme keys when theme bits
 * are dirty, scales dimensions when scale bits are dirty, and sets the click listener and
 * container background only on a full refresh. The view model, position and listener are not shown
 * in any view; they go to the listener when the card root is clicked.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.ztfx.vm.ZtfxViewModel;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class BszjMaskBindingImpl extends BszjMaskBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private final View.OnClickListener mCallback2;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final View divider;
    @NonNull
    private final LinearLayout container;
    /**
     * Dirty bits: 1 theme map, 2 UI scale, 4 view model, 8 position, 16 listener, 32 full refresh.
     */
    private long mDirtyFlags = -1L;

    public BszjMaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight views are mapped, all by layout tag, since no id lookup table is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BszjMaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 5, 4, 7 and 2 fill the base class's view fields; slots 0, 3 and 6 are kept here
        // as root, divider and container.
        super(bindingComponent, root, 2, (ImageView) bindings[1]
                , (TextView) bindings[5], (TextView) bindings[4]
                , (TextView) bindings[7], (TextView) bindings[2]);
        this.icon.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.container = (LinearLayout) bindings[6];
        this.container.setTag(null);
        this.title.setTag(null);
        this.value.setTag(null);
        this.subtext.setTag(null);
        this.footerText.setTag(null);
        // root here is the constructor parameter, which shadows the field of the same name.
        setRootTag(root);
        // The click handler is built once with id 1 and is attached to the root on each full
        // refresh.
        this.mCallback2 = new ClickPositionListener(this, 1);
        // Starts with bit 32, so the first pass registers both observers and applies every
        // property.
        invalidateAll();
    }

    /**
     * Marks bit 1 only when fieldId is 0. Returning true asks the base class to rebind.
     */
    private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> THEME, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 2 for UI-scale changes when fieldId is 0.
     */
    private boolean onUiScaleChanged(ObservableFloat UI_SCALE, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone passes every mask below (33, 34, 32).
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the theme map and slot 1 the UI scale, as registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onThemeChanged((ObservableField) object, fieldId);
            case 1 :
                return onUiScaleChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 22, 33 and 34 set view model, position and listener; other ids return false.
        if (22 == variableId) {

            setViewModel((ZtfxViewModel.MemberBuyMask) variable);
        } else if (33 == variableId) {

            // The value must be a non-null Integer, or unboxing throws.
            setPosition((int) variable);
        } else if (34 == variableId) {

            setListener((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ZtfxViewModel.MemberBuyMask viewModel) {
        // Bit 4 is tested by no mask in executeBindings, so a new view model changes nothing on
        // screen; it is only passed on click.
        this.mZtfxState = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int position) {
        this.mZtfxIndex = position;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int id, View view) {
        // Values are read when the click happens. Without a listener the click is dropped.
        ZtfxViewModel.MemberBuyMask viewModel = this.mZtfxState;
        int position = this.mZtfxIndex;
        DataProvider listener = this.mZtfxHolder;

        boolean androidDatabindingViewDataBindingSafeUnboxHolderNotNull = listener != null;

        if (androidDatabindingViewDataBindingSafeUnboxHolderNotNull) {
            listener.onEvent(view, viewModel, position);
        }
    }

    public void setListener(@Nullable DataProvider holder) {
        this.mZtfxHolder = holder;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared in one locked step, so concurrent setters queue work for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int containerBackground = 0;
        Integer key = null;
        Integer key1 = null;
        Integer key2 = null;
        Integer key3 = null;
        Integer key4 = null;
        HashMap<String, Integer> theme = null;
        Integer key5 = null;

        float scale = 0.0F;
        float iconSize = 0.0F;
        float titleTextSize = 0.0F;
        float valueTextSize = 0.0F;
        float subTextSize = 0.0F;
        float subTextWidth = 0.0F;
        float subTextHeight = 0.0F;
        float footerTextSize = 0.0F;

        // Mask 33 is theme change or full refresh. Each colour or resource key stays null when the
        // observable or its map is null.
        if ((dirtyFlags & 33L) != 0L) {
            ObservableField<HashMap<String, Integer>> THEME = Theme.themeMap;
            updateRegistration(0, THEME);

            if (THEME != null) {
                theme = THEME.get();
            }

            if (theme != null) {
                key = theme.get("ic_cmfx_lock");
                key1 = theme.get("leaguerpri_bg");
                key2 = theme.get("C7");
                key3 = theme.get("L2");
                key4 = theme.get("T5");
                key5 = theme.get("T3");
            }
        }

        if ((dirtyFlags & 32L) != 0L) {
            // The container background is read only on a full refresh, so a theme change alone
            // does not update it.
            containerBackground = Theme.leagueropt_bg;
        }

        // Mask 34 is scale change or full refresh. A null UI_SCALE leaves scale at 0, so every
        // size below becomes 0.
        if ((dirtyFlags & 34L) != 0L) {
            ObservableFloat ui_scale = Theme.UI_SCALE;
            updateRegistration(1, ui_scale);
            if (ui_scale != null) {
                scale = ui_scale.get();
            }
            // Each size is a resource dimension in pixels times the scale. For example, a 40px
            // dimension at scale 1.5 gives 60px.
            valueTextSize = this.value.getResources().getDimension(R.dimen.S7) * scale;
            subTextWidth = this.subtext.getResources().getDimension(R.dimen.px384) * scale;
            iconSize = this.icon.getResources().getDimension(R.dimen.px68) * scale;
            subTextSize = this.subtext.getResources().getDimension(R.dimen.S7) * scale;
            subTextHeight = this.subtext.getResources().getDimension(R.dimen.px70) * scale;
            titleTextSize = this.title.getResources().getDimension(R.dimen.S6) * scale;
            footerTextSize = scale * this.footerText.getResources().getDimension(R.dimen.S12);
        }

        if ((dirtyFlags & 33L) != 0L) {
            // safeUnbox maps a missing key to 0, so a missing theme entry applies resource or
            // colour 0.
            BindingAdapters.setImageRes(this.icon, ViewDataBinding.safeUnbox(key));
            this.divider.setBackgroundColor(ViewDataBinding.safeUnbox(key3));
            BindingAdapters.setBackgroundRes(this.title, ViewDataBinding.safeUnbox(key1));
            this.title.setTextColor(ViewDataBinding.safeUnbox(key4));
            this.value.setTextColor(ViewDataBinding.safeUnbox(key5));
            // Subtext and footer share the "C7" colour.
            this.subtext.setTextColor(ViewDataBinding.safeUnbox(key2));
            this.footerText.setTextColor(ViewDataBinding.safeUnbox(key2));
        }
        if ((dirtyFlags & 34L) != 0L) {
            DataBindingAdapters.setScaleSize(this.icon, iconSize, iconSize);
            DataBindingAdapters.setTextSizePx(this.title, titleTextSize);
            DataBindingAdapters.setTextSizePx(this.value, valueTextSize);

            DataBindingAdapters.setTextSizePx(this.subtext, subTextSize);

            // The subtext gets both a text size and a scaled box of width px384 by height px70.
            DataBindingAdapters.setScaleSize(this.subtext, subTextWidth, subTextHeight);
            DataBindingAdapters.setTextSizePx(this.footerText, footerTextSize);

        }
        // Click listener and container background are applied together, only when bit 32 is set.
        if ((dirtyFlags & 32L) != 0) {
            this.root.setOnClickListener(this.mCallback2);
            BindingAdapters.setBackgroundRes(this.container, containerBackground);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit set by a setter, observer or invalidateAll is still unprocessed.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
}
