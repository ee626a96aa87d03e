/*
 * Binds a quote list header, a LinearLayout root with two labels and a divider, colouring it from
 * the shared Theme.colorMap and sizing the labels by Theme.UI_SCALE. label2 shows the line of a
 * DatetimeInner item. Both globals are observed through updateRegistration slots 0 and 1, so their
 * changes reach onFieldChange, which sets bits 0x1 or 0x2. Item changes set 0x4, and invalidateAll
 * sets 0x20, which every mask in executeBindings contains. Position and listener are stored
 * without any dirty bit or rebind.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.quote.vm.JPViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class QuoteHeaderBinding extends JpListBinding {
    
    /**
     * Bits: 0x1 theme colours, 0x2 UI scale, 0x4 item, 0x20 full invalidate.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout root;
    

    public QuoteHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 covers root (0), label1 (1), label2 (2) and divider (3); the constructor
        // hands indexes 1 to 3 to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    
    private QuoteHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding registers: colour map in slot 0 and
        // UI scale in slot 1.
        super(bindingComponent, root, 2,
                (View) bindings[3], (TextView) bindings[1]
                        , (TextView) bindings[2]
        );
        this.divider.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // The first pass must run with 0x20 so that both observables get registered; before that
        // no change to them is seen.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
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
        if (22 == variableId) {
            setItem((JPViewModel.DatetimeInner) variable);
        } else if (33 == variableId) {
            setPosition((Integer) variable);
        } else if (34 == variableId) {
            setListener((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setItem(@Nullable JPViewModel.DatetimeInner item) {
        this.viewModel = item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    
    /**
     * No dirty bit or rebind, since position drives nothing in executeBindings.
     */
    public void setPosition(int position) {
        this.position = position;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result tells the base binding that a rebind is needed; slot ids here must match
        // those passed to updateRegistration.
        switch (localFieldId) {
            case 0:
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        // Only property id 0, a change of the whole value, marks the colours dirty; any other id
        // is ignored and returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Stored only; nothing in this binding reads the listener or schedules a rebind for it.
     */
    public void setListener(@Nullable DataProvider listener) {
        this.presenter = listener;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int textColor = 0;
        int backgroundColor = 0;
        int dividerColor = 0;
        float label1Size = 0.0f;
        float label2Size = 0.0f;
        HashMap<String, Integer> colors = null;
        String line = null;
        ObservableField<HashMap<String, Integer>> themeMap = null;
        JPViewModel.DatetimeInner viewModel = this.viewModel;
        
        if ((dirtyFlags & 0x21L) != 0) {
            themeMap = Theme.colorMap;
            // Registration is redone on every colour pass, so the observer follows whichever
            // object Theme.colorMap holds at that moment.
            updateRegistration(0, themeMap);
            if (themeMap != null) {
                colors = themeMap.get();
            }
            Integer textColorValue = null;
            Integer backgroundColorValue = null;
            Integer dividerColorValue = null;
            // A null map or a missing key leaves the Integer null, and safeUnbox turns it into 0,
            // so that view gets colour 0.
            if (colors != null) {
                textColorValue = colors.get("T1");
                backgroundColorValue = colors.get("B16");
                dividerColorValue = colors.get("L2");
            }
            textColor = ViewDataBinding.safeUnbox(textColorValue);
            backgroundColor = ViewDataBinding.safeUnbox(backgroundColorValue);
            dividerColor = ViewDataBinding.safeUnbox(dividerColorValue);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            if (viewModel != null) {
                line = viewModel.line;
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            // A null scale gives 0, which sets both label sizes to 0. With a scale of 1.5, each
            // label becomes 1.5 times the px27 dimension in pixels.
            float scale = uiScale != null ? uiScale.get() : 0.0f;
            label1Size = label1.getResources().getDimension(R.dimen.px27) * scale;
            label2Size = scale * label2.getResources().getDimension(R.dimen.px27);
        }
        // Both labels share the "T1" colour, while only label2 gets text, from the item line
        // further down.
        if ((dirtyFlags & 0x21L) != 0) {
            this.divider.setBackgroundColor(dividerColor);
            this.label1.setTextColor(textColor);
            this.label2.setTextColor(textColor);
            this.root.setBackgroundColor(backgroundColor);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            DataBindingAdapters.setTextSizePx(this.label1, label1Size);
            DataBindingAdapters.setTextSizePx(this.label2, label2Size);
        }
        // A null item passes null text to label2.
        if ((dirtyFlags & 0x24L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label2, line);
        }
    }
}
