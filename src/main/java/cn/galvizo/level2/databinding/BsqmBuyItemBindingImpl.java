package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.master.bsqmhistory.BuyPrompt;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

/**
 * Binds a BuyPrompt row. The divider view carries both the click listener and a drawn background.
 */
public class BsqmBuyItemBindingImpl extends HeaderIconBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // ivLock has no expressions but gets slot 3, which the super receives as its ImageView.
        sViewsWithIds.put(R.id.ivLock, 3);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRoot;
    @Nullable
    private final View.OnClickListener mCallback;

    public BsqmBuyItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, divider at 1, title at 2 and ivLock at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BsqmBuyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (View) bindings[1]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.title.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // The callback must exist before invalidateAll, because the first pass (0x20) attaches it
        // to the divider.
        this.mCallback = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (22 == variableId) {
            setItem((BuyPrompt) variable);
        }
        else if (33 == variableId) {
            setPosition((Integer) variable);
        }
        else if (34 == variableId) {
            setClickHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x4, but no bind group reads the item. onItemClick reads viewModel when a click
     * happens.
     */
    public void setItem(@Nullable BuyPrompt item) {
        this.viewModel = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Item, position and handler are read at click time. The position argument is not used. With
     * no handler, the click does nothing.
     */
    @Override
    public final void onItemClick(int position, View v) {
        BuyPrompt item = viewModel;
        int positionInt = this.position;
        DataProvider clickHandler = presenter;

        if (clickHandler != null) {
            clickHandler.onEvent(v, item, positionInt);
        }
    }
    public void setClickHandler(@Nullable DataProvider clickHandler) {
        this.presenter = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> themeColors, int fieldId) {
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
    private boolean onChangeUiScale(ObservableFloat uiScaleField, int fieldId) {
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1: theme colors, 0x2: UI scale, 0x20: full rebind
        float uiScale = 0f;
        float height = 0f;
        float width = 0f;
        float textSize = 0f;
        int dividerViewBgColor = 0;
        Integer T5 = null;
        HashMap<String, Integer> themeMap = null;
        int titleTextColor = 0;

        if ((dirtyFlags & 0x21L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            updateRegistration(0, themeColors);

            if (themeColors != null) {
                themeMap = themeColors.get();
            }


            if (themeMap != null) {
                T5 = themeMap.get("T5");
            }

            // A null map or a missing T5 key gives color 0.
            titleTextColor = ViewDataBinding.safeUnbox(T5);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            updateRegistration(1, uiScaleField);

            if (uiScaleField != null) {
                uiScale = uiScaleField.get();
            }

            // The divider is sized from two scaled dimensions. For example, 480 x 90 px at uiScale
            // 1.5 becomes 720 x 135 px. setScaleSize below takes width before height.
            height = uiScale * divider.getResources().getDimension(R.dimen.px90);
            width = uiScale * divider.getResources().getDimension(R.dimen.px480);
            textSize = uiScale * title.getResources().getDimension(R.dimen.S8);
        }
        // C7 is read only on a full rebind, so a later theme change does not recolor the divider.
        if ((dirtyFlags & 0x20L) != 0) {
            dividerViewBgColor = Theme.C7;
        }

        if ((dirtyFlags & 0x21L) != 0) {
            this.title.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            DataBindingAdapters.setTextSizePx(this.title, textSize);
            DataBindingAdapters.setScaleSize(this.divider, width, height);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listener sits on the divider, not the root, so only taps on the divider reach
            // onItemClick.
            this.divider.setOnClickListener(mCallback);
            // This builds the divider background from the C7 color. It runs only on a full rebind
            // and is not redone on theme or scale changes.
            Drawables.setViewDrawables(this.divider, 0, dividerViewBgColor, 0, 0.0F, 0, 0.0F, 0.0F, 5.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, 0);
        }
    }
}
