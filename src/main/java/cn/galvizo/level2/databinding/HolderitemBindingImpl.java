package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds only theme values, the color map and the UI scale, to the name, code and price texts. The
 * item variable feeds no view. The bits are 0x1 color map, 0x2 UI scale and 0x8 full invalidation.
 */
public class HolderitemBindingImpl extends AutoShrinkBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No views are looked up by id, so all six binding slots come from tags.
     */
    private static final android.util.SparseIntArray viewsWithIds = null;
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout textContainer;
    @NonNull
    private final android.view.View divider;

    public HolderitemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private HolderitemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of local observable ids: 0 for the color map and 1 for the UI scale.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.textContainer = (android.widget.LinearLayout) bindings[1];
        this.textContainer.setTag(null);
        this.divider = (android.view.View) bindings[5];
        this.divider.setTag(null);
        this.nameText.setTag(null);
        this.codeText.setTag(null);
        this.priceText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in both masks of executeBindings, so a full pass refreshes both colors and
            // sizes.
            mDirtyFlags = 0x8L;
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
        // 52 is the variable id for item, and any other id returns false.
        if (52 == variableId) {
            setItem((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value. No dirty bit is set and no rebind is requested.
     */
    public void setItem(@Nullable java.lang.Object Item) {
        this.payload = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onThemeMapChanged((ObservableField<java.util.HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onUiScaleChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onThemeMapChanged(ObservableField<java.util.HashMap<String, Integer>> ThemeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onUiScaleChanged(ObservableFloat UiScale, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 9 is the color map bit 0x1 plus full invalidation 0x8. A null map or a missing key gives
        // 0 through safeUnbox.
        long colorFlags = 9L & dirtyFlags;
        int dividerColor = 0;
        int codeTextColor;
        int priceTextColor;
        if (colorFlags != 0L) {
            ObservableField<HashMap<String, Integer>> colorMapField = Theme.colorMap;
            updateRegistration(0, colorMapField);
            Integer colorT1 = null;
            HashMap<String, Integer> colorMap;
            if (colorMapField != null) {
                colorMap = colorMapField.get();
            } else {
                colorMap = null;
            }
            Integer colorL2;
            Integer colorT3;
            if (colorMap != null) {
                colorT1 = colorMap.get("T1");
                colorL2 = colorMap.get("L2");
                colorT3 = colorMap.get("T3");
            } else {
                colorT3 = null;
                colorL2 = null;
            }
            priceTextColor = ViewDataBinding.safeUnbox(colorT1);
            dividerColor = ViewDataBinding.safeUnbox(colorL2);
            codeTextColor = ViewDataBinding.safeUnbox(colorT3);
        } else {
            codeTextColor = 0;
            priceTextColor = 0;
        }

        // text sizes and container height follow the UI scale
        long scaleFlags = dirtyFlags & 0xaL;
        float textContainerHeight = 0.0F;
        float nameTextSize;
        float codeTextSize;
        float priceTextSize;
        // 0xa is the UI scale bit 0x2 plus full invalidation 0x8. A null scale field leaves every
        // size and the container height at 0. For example, scale 1.2 on a px100 dimension of 100
        // px gives a height of 120 px.
        if (scaleFlags != 0L) {
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            updateRegistration(1, uiScaleField);
            float uiScale = 0.0F;
            if (uiScaleField != null) {
                uiScale = uiScaleField.get();
            }
            nameTextSize = nameText.getResources().getDimension(R.dimen.S8) * uiScale;
            codeTextSize = codeText.getResources().getDimension(R.dimen.S10) * uiScale;
            priceTextSize = priceText.getResources().getDimension(R.dimen.S11) * uiScale;
            textContainerHeight = uiScale * textContainer.getResources().getDimension(R.dimen.px100);
        } else {
            nameTextSize = 0.0F;
            codeTextSize = 0.0F;
            priceTextSize = 0.0F;
        }
        if (scaleFlags != 0L) {
            DataBindingAdapters.setLayoutHeight(textContainer, textContainerHeight);
            DataBindingAdapters.setTextSizePx(nameText, nameTextSize);
            DataBindingAdapters.setTextSizePx(codeText, codeTextSize);
            // The price view is an AutoShrinkTextView and takes its size through its own setter
            // rather than the shared adapter.
            priceText.setTextSizePx(priceTextSize);
        }
        if (colorFlags != 0L) {
            divider.setBackgroundColor(dividerColor);
            codeText.setTextColor(codeTextColor);
            priceText.setTextColor(priceTextColor);
        }
    }
}
