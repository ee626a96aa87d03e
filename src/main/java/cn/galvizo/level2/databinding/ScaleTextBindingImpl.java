/*
 * Binds a constraint layout holding one text view whose background, text colour and text size
 * follow the theme; the three variables it accepts are only stored. Colour changes arrive as local
 * field 0 (bit 0x1) and scale changes as local field 1 (bit 0x2). invalidateAll sets 0x20, which
 * both masks include. executeBindings takes and clears the bits under the lock, recomputes only
 * the groups whose bits are set, and then writes the views.
 */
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
import android.widget.TextView;

import cn.galvizo.level2.quote.vm.JPViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import app.binding.DataProvider;

import java.util.HashMap;

public class ScaleTextBindingImpl extends JpDiagnoseContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views are found through binding tags, so mapBindings needs only two slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootView;

    public ScaleTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ScaleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observables registered below (Theme.colorMap and Theme.UI_SCALE);
        // bindings[1] becomes the base textView.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            );
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        // textView is assigned inside the super call, so its tag is cleared only after that call
        // returns.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 22, 33 and 34 are the variable ids this layout accepts; any other id returns false.
        if (22 == variableId) {
            setItem((JPViewModel.DiagnoseContent) variable);
        }
        else if (33 == variableId) {
            setParam((Integer) variable);
        }
        else if (34 == variableId) {
            setListener((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * These setters only store into base-class fields; none sets a dirty bit or requests a rebind,
     * and executeBindings reads none of them.
     */
    public void setItem(@Nullable JPViewModel.DiagnoseContent Item) {
        this.item = Item;
    }
    public void setParam(int Param) {
        this.position = Param;
    }
    public void setListener(@Nullable DataProvider Listener) {
        this.state = Listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(ObservableField<HashMap<String, Integer>> Colors, int fieldId) {
        // fieldId 0 means the whole map was replaced; any other property id leaves the flags
        // untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScale(ObservableFloat Scale, int fieldId) {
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
        int colorsB1 = 0;
        int colorT1 = 0;
        float textViewTextSize = 0;

        // 0x21 means colorMap changed or invalidate all. Missing "T1" or "B1" keys unbox to 0.
        if ((dirtyFlags & 0x21L) != 0) {

                    // read Theme.colorMap
                    ObservableField<HashMap<String, Integer>> Colors = Theme.colorMap;
                    // Registering on every pass re-targets the listener if Theme.colorMap now
                    // points to a different object.
                    updateRegistration(0, Colors);
                    // read Theme.colorMap.get()
                    HashMap<String, Integer> colors = Colors != null ? Colors.get() : null;

                    Integer androidColorsXt1 = null;
                    Integer androidColorsXb1 = null;
                    if (colors != null) {
                        androidColorsXt1 = colors.get("T1");
                        androidColorsXb1 = colors.get("B1");
                    }
                    colorT1 = safeUnbox(androidColorsXt1);
                    colorsB1 = safeUnbox(androidColorsXb1);
        }
        // 0x22 means scale changed or invalidate all. Example: a px29 dimension of 29px at scale
        // 2.0 gives 58px. A null Theme.UI_SCALE leaves the scale at 0 and the text size at 0.
        if ((dirtyFlags & 0x22L) != 0) {

                    // read Theme.UI_SCALE
                    ObservableFloat Scale = Theme.UI_SCALE;
                    updateRegistration(1, Scale);
                    float scale = 0;
                    if (Scale != null) {
                        scale = Scale.get();
                    }

                    // read textView.getResources().getDimension(R.dimen.px29) * scale
                    textViewTextSize = scale * textView.getResources().getDimension(R.dimen.px29);
        }
        // Views are written after all values are computed, each group under the mask that computed
        // it, so a colour-only change leaves the text size alone.
        if ((dirtyFlags & 0x21L) != 0) {
            this.rootView.setBackgroundColor(colorsB1);
            this.textView.setTextColor(colorT1);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            DataBindingAdapters.setTextSizePx(this.textView, textViewTextSize);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Theme.colorMap
        flag 1 (0x2L): Theme.UI_SCALE
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
