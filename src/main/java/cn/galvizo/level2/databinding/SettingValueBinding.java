/*
 * Binds one option row made of a text view showing the subtitle and a divider. The row counts as
 * selected when the subtitle equals the current value of the observable title, and the colour
 * follows later changes of that observable because it is registered in slot 0. Bits in mDirtyFlags
 * mark the observable title (0x1), enabled (0x2), subtitle (0x4) and a full refresh (0x8). Setters
 * and the observable callback set bits and ask for a rebind; executeBindings reads and clears
 * them, then updates the text, colour and divider for the groups whose bits are set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class SettingValueBinding extends ToggleRowBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.TextView mTextView;
    @NonNull
    private final android.view.View mDivider;
    // dirty flag
    private long mDirtyFlags = -1L;

    public SettingValueBinding(@Nullable
                               android.databinding.DataBindingComponent bindingComponent, @NonNull
                               View root) {
        // Three entries: the root layout, the text view and the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SettingValueBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by the observable title.
        super(bindingComponent, root, 1
                , ((android.widget.RelativeLayout) (bindings[0])));
        this.root.setTag(null);
        this.mTextView = ((android.widget.TextView) (bindings[1]));
        this.mTextView.setTag(null);
        this.mDivider = ((android.view.View) (bindings[2]));
        this.mDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in every mask executeBindings tests, directly or through the 0x20 bit it
            // leads to when the subtitle is non-null, so it alone refreshes everything.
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
    public boolean setVariable(int variableId, @Nullable
                               Object variable) {
        boolean variableSet = true;
        // Only ids 19, 36 and 17 are accepted; a null passed for the boolean id 19 fails on
        // unboxing.
        if (19 == variableId) {
            setEnabled(((boolean) (variable)));
        } else if (36 == variableId) {
            setObservableTitle(((android.databinding.ObservableField<String>) (variable)));
        } else if (17 == variableId) {
            setSubtitle(((String) (variable)));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubtitle(@Nullable
                            String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setObservableTitle(@Nullable
                                   android.databinding.ObservableField<String> ObservableTitle) {
        // Registering in the setter starts watching the new observable at once and stops watching
        // the old one; a null argument only unregisters.
        updateRegistration(0, ObservableTitle);
        this.mObservableTitle = ObservableTitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeObservableTitle((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeObservableTitle(android.databinding.ObservableField<String> ObservableTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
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
        java.lang.String observableTitleGetValue = null;
        // enabled
        boolean enabled = this.mEnabled;
        android.databinding.ObservableField<String> observableTitle = this.mObservableTitle;
        java.lang.String subTitle = this.mSubtitle;
        // Subtitle != null
        boolean subTitleJavaLangObjectNull = false;
        // Subtitle.equals(ObservableTitle_.get())
        boolean subTitleEqualsObservableTitle_GetValue = false;
        boolean selected = false;
        int textColor = 0;
        // read !enabled
        boolean dividerHidden = ((dirtyFlags & 0xaL) != 0) ? !enabled : false;

        // Mask 0xd: a title, subtitle or full-refresh change decides again whether the row counts
        // as selected.
        if ((dirtyFlags & 0xdL) != 0) {
            // read Subtitle != null
            subTitleJavaLangObjectNull = (subTitle) != (null);
            if ((dirtyFlags & 0xdL) != 0) {
                if (subTitleJavaLangObjectNull) {
                    // 0x20 is a derived bit meaning the subtitle is non-null, so the title is read
                    // only when a comparison can be made.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // read ObservableTitle_.get()
            if (observableTitle != null) {
                observableTitleGetValue = observableTitle.get();
            }
            if (subTitle != null) {
                // equals against a null title gives false, so a missing title never selects the
                // row.
                subTitleEqualsObservableTitle_GetValue = subTitle.equals(observableTitleGetValue);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            if (subTitleJavaLangObjectNull) {
                // Example: subtitle "A" with title "A" gives selected true and colour C7; subtitle
                // "A" with title "B", or a null subtitle, gives T5.
                selected = subTitleEqualsObservableTitle_GetValue;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (selected) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // the selected value is shown in C7, any other in T5
            textColor = getColorFromResource(this.mTextView, selected ? cn.galvizo.pf.R.color.C7 : cn.galvizo.pf.R.color.T5);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // Mask 0xc: the text changes only on a subtitle change or full refresh; a title change
            // alters just the colour.
            TextViewBindingAdapter.setText(this.mTextView, subTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            app.binding.BindingAdapters.setTextColor(this.mTextView, textColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The divider state depends only on enabled: dividerHidden is true exactly when
            // enabled is false.
            cn.galvizo.level2.util.DataBindingAdapters.setInvisibleUnless(this.mDivider, dividerHidden);
        }
    }

}
