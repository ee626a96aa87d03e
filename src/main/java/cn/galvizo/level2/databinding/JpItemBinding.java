/*
 * Binds one date row. It shows the text of a JPViewModel.Datetime item in dateView, colors the
 * text and the row background from the shared Theme.themeColors map, and sizes the text by
 * Theme.UI_SCALE. Changes are recorded as bits in dirtyFlags: 0x1 for colors, 0x2 for scale, 0x4
 * for the item and 0x20 for a full rebind. executeBindings then takes and clears the bits under
 * the lock and updates only the views those bits affect.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.quote.vm.JPViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class JpItemBinding extends JpItemBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout backgroundLayout;
    private long dirtyFlags = -1L;

    public JpItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are filled from binding tags: 0 is the root background layout and 1 is the
        // date text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private JpItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The date view in slot 1 goes to the superclass as dateView. The 2 is the number of
        // observables registered: the color map and UI_SCALE.
        super(bindingComponent, root, 2, (android.widget.TextView) bindings[1]
        );
        this.dateView.setTag(null);
        this.backgroundLayout = (android.widget.LinearLayout) bindings[0];
        this.backgroundLayout.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the first pass registers both observables and fills every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 alone is enough because each block in executeBindings also tests
                // 0x20.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setItem((JPViewModel.Datetime) variable);
        }
        else if (33 == variableId) {
            setPosition((int) variable);
        }
        else if (34 == variableId) {
            setEventHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only this setter marks a bit (0x4) and rebinds. Position and event handler are stored
     * without a rebind, since executeBindings reads neither.
     */
    public void setItem(@Nullable JPViewModel.Datetime Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.position = Position;
    }
    public void setEventHandler(@Nullable DataProvider EventHandler) {
        this.eventHandler = EventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> ColorMap, int fieldId) {
        // Only a whole-value change (fieldId 0) counts. Returning true makes the framework
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen together, so a change during the view updates sets new
        // bits and causes another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ZObjectText = null;
        JPViewModel.Datetime zObject = this.item;
        int b29 = 0;
        float dimenPx33 = 0.0f;
        java.lang.Integer ColorMapJavaLangObjectNullSP19 = null;
        float f = 0.0f;
        java.lang.Integer ColorMapJavaLangObjectNullB29 = null;
        int sP19 = 0;
        ObservableField<HashMap<String, Integer>> colorMap = Theme.themeColors;
        ObservableFloat uiScale = Theme.UI_SCALE;
        HashMap<String, Integer> colorMapJavaLangObjectNull = null;

        if ((dirtyFlags & 0x21L) != 0) {
                updateRegistration(0, colorMap);

                if (colorMap != null) {
                    // read ColorMap.get()
                    colorMapJavaLangObjectNull = colorMap.get();
                }


                // With a null map or a missing key, safeUnbox gives 0, and both the text and the
                // background become fully transparent.
                if (colorMapJavaLangObjectNull != null) {
                    // read ColorMap["B29"]
                    ColorMapJavaLangObjectNullB29 = ((java.lang.Integer) (colorMapJavaLangObjectNull.get("B29")));
                    // read ColorMap["SP19"]
                    ColorMapJavaLangObjectNullSP19 = ((java.lang.Integer) (colorMapJavaLangObjectNull.get("SP19")));
                }
                // read ViewDataBinding.safeUnbox(ColorMap["B29"])
                b29 = ViewDataBinding.safeUnbox(ColorMapJavaLangObjectNullB29);
                // read ViewDataBinding.safeUnbox(ColorMap["SP19"])
                sP19 = ViewDataBinding.safeUnbox(ColorMapJavaLangObjectNullSP19);
        }if ((dirtyFlags & 0x24L) != 0) {



                // With no item, ZObjectText stays null and the date view is given null text.
                if (zObject != null) {
                    // read item.text
                    ZObjectText = zObject.text;
                }
        }if ((dirtyFlags & 0x22L) != 0) {
                updateRegistration(1, uiScale);

                if (uiScale != null) {
                    // read Theme.UI_SCALE.get()
                    f = uiScale.get();
                }


                // read Theme.UI_SCALE.get() * dateView.resources.getDimension(R.dimen.px33)
                dimenPx33 = f * dateView.getResources().getDimension(R.dimen.px33);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.dateView, ZObjectText);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            DataBindingAdapters.setTextSizePx(this.dateView, dimenPx33);
        }
        // B29 paints the row background and SP19 the date text. Both follow every theme change.
        if ((dirtyFlags & 0x21L) != 0) {
            this.dateView.setTextColor(sP19);
            this.backgroundLayout.setBackgroundColor(b29);
        }
    }
}
