/*
 * Shows the text of a PrivacyTextBase in a text view inside a scroll view, coloured with the "T1"
 * entry of Theme.themeMap. It observes two local fields: field 0 is the theme map and field 1 is
 * the model's text ObservableField. Setting the model, or a change in either observable, sets a
 * bit in mDirtyFlags. executeBindings then reads and clears the bits and refreshes the colour, the
 * text or both, depending on which mask the bits hit.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import cn.galvizo.level2.privacy.text.PrivacyTextBase;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class ThemeTitleTextBinding extends PrivacywithdrawandagreeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ScrollView containerView;
    /**
     * Bits: 0x1 theme map, 0x2 text field, 0x4 model, 0x8 full refresh; -1 keeps every bit pending
     * until the constructor's invalidateAll sets just 0x8.
     */
    private long mDirtyFlags = -1L;
    public ThemeTitleTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> themeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Set when the observed text field itself reports a change, so new text is shown without
     * calling setTitleViewModel again.
     */
    private boolean onChangeTitleText(ObservableField<String> titleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeTitleText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (55 == variableId) {
            setTitleViewModel((PrivacyTextBase) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks 0x4 and rebinds; in the next pass the text observable registered as field 1 is
     * replaced by the new model's field.
     */
    public void setTitleViewModel(@Nullable PrivacyTextBase titleViewModel) {
        this.rowModel = titleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PrivacyTextBase rowModel = this.rowModel;
        ObservableField<String> titleViewModelText = null;
        String viewModelText = null;
        int backgroundColor = 0;

        // 0xe covers the text field, the model and a full refresh (0x2|0x4|0x8); a theme change
        // alone, 0x1, skips this block.
        if ((dirtyFlags & 0xeL) != 0) {

            if (rowModel != null) {
                // read titleViewModel.text
                titleViewModelText = rowModel.text;
            }
            updateRegistration(1, titleViewModelText);

            // With no model or no field, viewModelText stays null and the view is given null text
            // below.
            if (titleViewModelText != null) {
                // read titleViewModel.text.get()
                viewModelText = titleViewModelText.get();
            }
        }
        // 0x9 is a theme change or a full refresh. For example, setTitleViewModel alone gives 0x4,
        // which hits 0xe but not 0x9, so the colour is not re-read.
        if ((dirtyFlags & 0x9L) != 0) {

                ObservableField<HashMap<String, Integer>> themeMap = Theme.themeMap;
                updateRegistration(0, themeMap);
                HashMap<String, Integer> themeMapValue = null;
                if (themeMap != null) {
                    // read theme.themeMap
                    themeMapValue = themeMap.get();
                }

        backgroundColor = safeUnbox(themeMapValue != null ? themeMapValue.get("T1") : null);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.textView.setTextColor(backgroundColor);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.textView, viewModelText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    private ThemeTitleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 local fields to match the registrations in slots 0 and 1, and hands the text
        // view from slot 1 to the superclass as textView.
        super(bindingComponent, root, 2
            , (AppCompatTextView) bindings[1]
            );
        this.containerView = (ScrollView) bindings[0];
        this.containerView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
