/*
 * Binds an InvateViewModel and the shared Theme.colorMap to an invite-code layout with a title
 * bar, tip text, code input, divider and submit button. Bits in mDirtyFlags record what changed:
 * 0x1 color map, 0x2 model, 0x4 full rebind. setModel, the color-map callback and invalidateAll
 * set these bits and request a rebind; executeBindings consumes and clears them and updates only
 * the affected views. Colors come from named map keys and the title from the model's title field.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.invatecode.vm.InvateViewModel;
import cn.galvizo.level2.util.Theme;
import app.binding.BindingAdapters;

import java.util.HashMap;

public class InviteBindingImpl extends InviteCodeBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, the six slots hold only the views located through binding tags.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;
    @NonNull
    private final android.view.View mDivider;

    public InviteBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a six-slot array, indices 0 to 5. The root and divider stay private here and the
        // rest go to InviteCodeBinding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private InviteBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for Theme.colorMap.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (cn.galvizo.level2.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.submitButton.setTag(null);
        this.codeInput.setTag(null);
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mDivider = (android.view.View) bindings[2];
        this.mDivider.setTag(null);
        this.titleBar.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        // Starts with only 0x4, which every mask in executeBindings contains, so the first pass
        // sets colors, the title and the translucent status flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only id 52 binds the model; any other id returns false.
        if (52 == variableId) {
            setModel((cn.galvizo.level2.invatecode.vm.InvateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable cn.galvizo.level2.invatecode.vm.InvateViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            // Sets 0x2 so the title is re-read. Colors are recomputed only if 0x1 or 0x4 is also
            // set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((android.databinding.ObservableField<java.util.HashMap<String, java.lang.Integer>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value notification (fieldId 0) marks the colors stale.
     */
    private boolean onChangeThemeMap(android.databinding.ObservableField<java.util.HashMap<String, java.lang.Integer>> ThemeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits under the lock, so a change during the pass schedules a new
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InvateViewModel Model = this.mViewModel;
        int hintColor = 0;
        int titleBarColor = 0;
        int dividerColor = 0;
        int rootColor = 0;
        int buttonBackground = 0;
        int textColor = 0;
        int titleBarTextColor = 0;
        java.lang.String ModelTitle = null;

        if ((dirtyFlags & 0x5L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColorMap = Theme.colorMap;
            // Registers slot 0 on the current Theme.colorMap each time colors are recomputed,
            // keeping the listener on whatever object that field now holds.
            updateRegistration(0, themeColorMap);
            HashMap<String, Integer> colors = null;
            if (themeColorMap != null) {
                colors = themeColorMap.get();
            }
            Integer colorB6 = null;
            Integer colorB1 = null;
            Integer colorB2 = null;
            Integer colorSystemBtn = null;
            Integer colorT1 = null;
            Integer colorT8 = null;
            Integer colorT3 = null;
            // A null map or a missing key yields null, which safeUnbox turns into 0.
            if (colors != null) {
                colorB6 = colors.get("B6");
                colorB1 = colors.get("B1");
                colorB2 = colors.get("B2");
                colorSystemBtn = colors.get("system_btn");
                colorT1 = colors.get("T1");
                colorT8 = colors.get("T8");
                colorT3 = colors.get("T3");
            }
            titleBarColor = ViewDataBinding.safeUnbox(colorB6);
            dividerColor = ViewDataBinding.safeUnbox(colorB1);
            rootColor = ViewDataBinding.safeUnbox(colorB2);
            // The system_btn entry is passed to BindingAdapters.setBackgroundRes, not set as a
            // color.
            buttonBackground = ViewDataBinding.safeUnbox(colorSystemBtn);
            textColor = ViewDataBinding.safeUnbox(colorT1);
            titleBarTextColor = ViewDataBinding.safeUnbox(colorT8);
            hintColor = ViewDataBinding.safeUnbox(colorT3);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // title is a plain field, so a change to it appears only after setModel or
                // invalidateAll.
                if (Model != null) {
                    // read Model.title
                    ModelTitle = Model.title;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setBackgroundRes(this.submitButton, buttonBackground);
            this.codeInput.setHintTextColor(hintColor);
            this.codeInput.setTextColor(textColor);
            this.mRootLayout.setBackgroundColor(rootColor);
            this.mDivider.setBackgroundColor(dividerColor);
            this.titleBar.setBackgroundColor(titleBarColor);
            this.titleBar.setTextColor(titleBarTextColor);
            this.tipText.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleBar.setTitle(ModelTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full rebind.
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
}
