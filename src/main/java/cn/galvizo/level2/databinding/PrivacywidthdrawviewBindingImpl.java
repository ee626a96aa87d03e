package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.privacy.text.PrivacyTextBase;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

/**
 * Binds the quote item's observable text and the theme color T1 onto its single text view.
 */
public class PrivacywidthdrawviewBindingImpl extends TextStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flag
    private long mDirtyFlags = -1L;

    public PrivacywidthdrawviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one mapped view, the root text view in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PrivacywidthdrawviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: colorMap is 0 and the quote text is 1, matching onFieldChange.
        super(bindingComponent, root, 2
                , (AppCompatTextView) bindings[0]
        );
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Dirty bits are 0x1 color map, 0x2 text, 0x4 quote item and 0x8 all. Both masks, 0x9
            // and 0xe, contain 0x8.
            mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> ColorMap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeText(ObservableField<String> Text, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // 55 is the quoteItem variable id. Any other id returns false.
        if (55 == variableId) {
            setQuoteItem((PrivacyTextBase) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setQuoteItem(@Nullable PrivacyTextBase QuoteItem) {
        this.state = QuoteItem;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer colorMapGetT1 = null;
        PrivacyTextBase quote = this.state;
        String textGet = null;
        HashMap<String, Integer> colorMapGet = null;
        int ThemeT1 = 0;
        ObservableField<HashMap<String, Integer>> colorMap = null;
        ObservableField<String> text = null;

        // 0xe means the text changed, the quote item was replaced, or all changed. A color change
        // alone skips this block.
        if ((dirtyFlags & 0xeL) != 0) {


            if (quote != null) {
                // read quote.text
                text = quote.text;
            }

            // Registering even a null text makes the previous item's text stop being observed.
            updateRegistration(1, text);


            if (text != null) {
                // read quote.text.get()
                textGet = text.get();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {


            colorMap = Theme.t;
            updateRegistration(0, colorMap);


            if (colorMap != null) {
                // read ColorMap.get()
                colorMapGet = colorMap.get();
            }

            if (colorMapGet != null) {
                // read ColorMap.get().get("T1")
                colorMapGetT1 = colorMapGet.get("T1");
            }

            // A missing T1 key or a null map yields color 0.
            ThemeT1 = safeUnbox(colorMapGetT1);
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            this.text.setTextColor(ThemeT1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // textGet stays null when the quote or its text is null, and the view receives null.
            TextViewBindingAdapter.setText(this.text, textGet);
        }
    }
}
