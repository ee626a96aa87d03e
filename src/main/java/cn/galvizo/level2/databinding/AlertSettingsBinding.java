/*
 * Applies theme colors and a UI scale factor to the views of one inflated layout. The constructor
 * maps the views, clears their binding tags and calls invalidateAll, which schedules
 * executeBindings. In dirtyFlags, bit 0x1 marks a change in Theme.colors, 0x2 a change in
 * Theme.UI_SCALE and 0x8 a full refresh. onFieldChange sets the first two bits when a registered
 * observable reports a change. executeBindings consumes all bits in one pass and updates only the
 * views whose inputs changed, and the flags are only touched inside synchronized (this).
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.pf.R;

public class AlertSettingsBinding extends ActivityQueryPwdBinding {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.alert_layout, 8);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout toolbarLayout;
    @NonNull
    private final android.widget.LinearLayout bottomLayout2;
    // runtime
    private long dirtyFlags = -1L;

    public AlertSettingsBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array (slots 0 to 8), one slot per tagged or id-located
        // view.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private AlertSettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields this binding may register: local field 0 for
        // Theme.colors and 1 for Theme.UI_SCALE, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (cn.galvizo.level2.widget.CEditText) bindings[4]
                , (cn.galvizo.level2.widget.TitleBar) bindings[1]
        );
        // The tags were only markers for mapBindings, so each is reset to null once its view is
        // held in a field.
        this.bottomLayout.setTag(null);
        this.clearIcon.setTag(null);
        this.toolbarLayout = (android.widget.LinearLayout) bindings[2];
        this.toolbarLayout.setTag(null);
        this.bottomLayout2 = (android.widget.LinearLayout) bindings[3];
        this.bottomLayout2.setTag(null);
        this.titleText.setTag(null);
        this.actionText.setTag(null);
        this.inputEdit.setTag(null);
        this.titleBar.setTag(null);
        // This ties the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // This forces the first executeBindings pass to apply every color, every size and the
        // status bar setting.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs. 0x8 alone passes every mask checked in
                // executeBindings (0x9, 0xa and 0x8), so any discarded pending bits would be
                // redundant.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This returns true while any change bit still awaits executeBindings. There are no
            // included bindings to consult.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 52 is accepted. Any other id returns false, so the caller knows this
        // layout has no such variable.
        if (52 == variableId) {
            setViewModel((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable java.lang.Object viewModel) {
        this.mPayload = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration in executeBindings. Unknown
        // indices report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> ThemeColors, int fieldId) {
        // Only a change reported with field id 0 sets the bit. Other ids return false and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat UiScale, int fieldId) {
        // The same rule applies here as for the colors, but this marks bit 0x2 so that only the
        // size branch reruns.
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
        // The flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // Theme.colors
        android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> themeColors = null;
        // Theme.colors.get()
        java.util.HashMap<java.lang.String,java.lang.Integer> themeColorsGet = null;
        // colors[...]
        java.lang.Integer themeColorsGetB6 = null;
        java.lang.Integer themeColorsGetB1 = null;
        java.lang.Integer themeColorsGetB2 = null;
        java.lang.Integer themeColorsGetSystemBtn = null;
        java.lang.Integer themeColorsGetT1 = null;
        java.lang.Integer themeColorsGetT8 = null;
        java.lang.Integer themeColorsGetT5 = null;
        java.lang.Integer themeColorsGetT3 = null;
        // safeUnbox(colors[...])
        int themeColorB6 = 0;
        int themeColorB1 = 0;
        int themeColorB2 = 0;
        int themeColorSystemBtn = 0;
        int themeColorT1 = 0;
        int themeColorT8 = 0;
        int themeColorT5 = 0;
        int themeColorT3 = 0;
        // ui.scale
        float uiScale = 0f;
        // Theme.UI_SCALE
        android.databinding.ObservableFloat uiScale1 = null;
        // ui.scale * @dimen/px33
        float uiScaleDimenPx33 = 0f;
        // ui.scale * @dimen/txt_middle
        float uiScaleDimenTxtMiddle = 0f;
        // ui.scale * @dimen/px81
        float uiScaleDimenPx81 = 0f;
        // ui.scale * @dimen/system_item_height
        float uiScaleDimenSystemItemHeight = 0f;
        // ui.scale * @dimen/px37
        float uiScaleDimenPx37 = 0f;
        // ui.scale * @dimen/px28
        float uiScaleDimenPx28 = 0f;

        // Mask 0x9 matches the colors bit or the full-refresh bit.
        if ((dirtyFlags & 0x9L) != 0) {
                // read Theme.colors
                themeColors = cn.galvizo.level2.util.Theme.colors;
                // This registers local field 0 on whatever object Theme.colors holds now, so a
                // later change to it comes back through onFieldChange.
                updateRegistration(0, themeColors);
                if (themeColors != null) {
                    // read Theme.colors.get()
                    themeColorsGet = themeColors.get();
                }
                // A null map leaves every Integer below null, and a missing key does the same for
                // that one entry.
                if (themeColorsGet != null) {
                    themeColorsGetB6 = themeColorsGet.get("B6");
                    themeColorsGetB1 = themeColorsGet.get("B1");
                    themeColorsGetB2 = themeColorsGet.get("B2");
                    themeColorsGetSystemBtn = themeColorsGet.get("system_btn");
                    themeColorsGetT1 = themeColorsGet.get("T1");
                    themeColorsGetT8 = themeColorsGet.get("T8");
                    themeColorsGetT5 = themeColorsGet.get("T5");
                    themeColorsGetT3 = themeColorsGet.get("T3");
                }
                // safeUnbox turns null into 0. For example, with no "B6" entry the title bar
                // background is set to color 0.
                themeColorB6 = android.databinding.ViewDataBinding.safeUnbox(themeColorsGetB6);
                themeColorB1 = android.databinding.ViewDataBinding.safeUnbox(themeColorsGetB1);
                themeColorB2 = android.databinding.ViewDataBinding.safeUnbox(themeColorsGetB2);
                themeColorSystemBtn = android.databinding.ViewDataBinding.safeUnbox(themeColorsGetSystemBtn);
                themeColorT1 = android.databinding.ViewDataBinding.safeUnbox(themeColorsGetT1);
                themeColorT8 = android.databinding.ViewDataBinding.safeUnbox(themeColorsGetT8);
                themeColorT5 = android.databinding.ViewDataBinding.safeUnbox(themeColorsGetT5);
                themeColorT3 = android.databinding.ViewDataBinding.safeUnbox(themeColorsGetT3);
        }
        // Mask 0xa matches the scale bit or the full-refresh bit.
        if ((dirtyFlags & 0xaL) != 0) {
                // read Theme.UI_SCALE
                uiScale1 = cn.galvizo.level2.util.Theme.UI_SCALE;
                updateRegistration(1, uiScale1);
                // If UI_SCALE is null, uiScale stays 0, so every scaled size computed below
                // becomes 0.
                if (uiScale1 != null) {
                    // read ui.scale
                    uiScale = uiScale1.get();
                }
                // read ui.scale * @dimen/px33
                uiScaleDimenPx33 = inputEdit.getResources().getDimension(R.dimen.px33) * uiScale;
                // read ui.scale * @dimen/txt_middle
                uiScaleDimenTxtMiddle = titleText.getResources().getDimension(R.dimen.txt_middle) * uiScale;
                // read ui.scale * @dimen/px81
                uiScaleDimenPx81 = actionText.getResources().getDimension(R.dimen.px81) * uiScale;
                // read ui.scale * @dimen/system_item_height
                uiScaleDimenSystemItemHeight = bottomLayout2.getResources().getDimension(R.dimen.system_item_height) * uiScale;
                // read ui.scale * @dimen/px37
                uiScaleDimenPx37 = actionText.getResources().getDimension(R.dimen.px37) * uiScale;
                // read ui.scale * @dimen/px28
                uiScaleDimenPx28 = uiScale * clearIcon.getResources().getDimension(R.dimen.px28);
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            this.bottomLayout.setBackgroundColor(themeColorB2);
            this.toolbarLayout.setBackgroundColor(themeColorB1);
            app.binding.BindingAdapters.setBackgroundRes(this.actionText, themeColorSystemBtn);
            this.actionText.setTextColor(themeColorT5);
            this.inputEdit.setHintTextColor(themeColorT3);
            this.inputEdit.setTextColor(themeColorT1);
            this.titleBar.setBackgroundColor(themeColorB6);
            this.titleBar.setTextColor(themeColorT8);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Each size is a resource dimension in pixels multiplied by the scale. For example, a
            // dimension of 20px at scale 1.5 gives a 30px square clear icon.
            cn.galvizo.level2.util.DataBindingAdapters.setScaleSize(this.clearIcon, uiScaleDimenPx28, uiScaleDimenPx28);
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.bottomLayout2, uiScaleDimenSystemItemHeight);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.titleText, uiScaleDimenTxtMiddle);
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.actionText, uiScaleDimenPx81);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.actionText, uiScaleDimenPx37);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.inputEdit, uiScaleDimenPx33);
        }
        // Only the full-refresh bit reaches here, so translucency is enabled after construction
        // and after each invalidateAll, but not on theme or scale changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
}
