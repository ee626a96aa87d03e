/*
 * Binds a layout of text views to the app-wide theme colour map and UI scale factor, repainting
 * colours and resizing views whenever either observable changes. A long bit mask records what is
 * stale: 0x1 for colours, 0x2 for scale and 0x4 for a full refresh. The change callbacks and
 * invalidateAll set bits under the instance lock. executeBindings takes and clears the mask, then
 * reruns only the colour part (mask 0x5) or the scale part (mask 0x6). Theme.colors and
 * Theme.UI_SCALE are static, so every instance watches the same two sources.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class AmountHistoryTendencyBinding extends NorthlystickviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    /**
     * All bits set means everything is pending; the constructor's invalidateAll then replaces this
     * with 0x4, which still selects both branches.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView valueView;
    @NonNull
    private final TextView dividerView;
    @NonNull
    private final TextView changeView;

    static {
        // Views that have an id but no binding expression land in slots 7 and 8 of the array that
        // mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lintop, 7);
        sViewsWithIds.put(R.id.amtHistoryTendencyV, 8);
    }
    
    public AmountHistoryTendencyBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into 9 slots: 0 to 6 hold bound views, and 7 and 8
        // hold the id-only views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Local field 0 is the theme map. A change to its value (fieldId 0) marks colours stale and
     * returns true so a rebind follows; other property ids are ignored.
     */
    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1 is the scale float; it works like the theme callback but sets bit 0x2.
     */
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing loses nothing, because 0x4 falls inside both masks
                // 0x5 and 0x6.
                dirtyFlags = 0x4L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Taking the snapshot and resetting under the lock means changes that arrive during the
        // rebind set fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableFloat uiScale = null;
        ObservableField<HashMap<String, Integer>> theme = Theme.colors;
        java.lang.Integer Theme_C3 = null;
        float UiScaleGetValue = 0.0f;
        float lintitlePadding = 0.0f;
        int Theme_C71 = 0;
        int Theme_C31 = 0;
        java.lang.Integer Theme_T3 = null;
        int Theme_C11 = 0;
        float lintitlePadding0 = 0.0f;
        java.lang.Integer Theme_C1 = null;
        float leftlabelPadding = 0.0f;
        float Theme_C34 = 0.0f;
        int Theme_C32 = 0;
        float rightLabelPadding = 0.0f;
        java.lang.Integer Theme_C7 = null;
        HashMap<String,Integer> themeGetValue = null;
        float leftLabelPadding = 0.0f;

        if ((dirtyFlags & 0x5L) != 0L) {
        
            // Registering on every colour pass keeps this binding listening to Theme.colors; a
            // later set on it comes back as onFieldChange(0, ...).
            updateRegistration(0, theme);
        
        if (theme != null) {
            // read Theme
            themeGetValue = theme.get();
        }

        // A missing map or key leaves the Integer null; safeUnbox turns that into 0, so the view
        // gets colour 0 (transparent).
        if (themeGetValue != null) {
            // read Theme.get("C7")
            Theme_C7 = themeGetValue.get("C7");
            // read Theme.get("C3")
            Theme_C3 = themeGetValue.get("C3");
            // read Theme.get("C1")
            Theme_C1 = themeGetValue.get("C1");
            // read Theme.get("T3")
            Theme_T3 = themeGetValue.get("T3");
        }


        // read safeUnbox(Theme.get("C7"))
        Theme_C71 = safeUnbox(Theme_C7);
        // read safeUnbox(Theme.get("C3"))
        Theme_C32 = safeUnbox(Theme_C3);
        // read safeUnbox(Theme.get("C1"))
        Theme_C11 = safeUnbox(Theme_C1);
        // read safeUnbox(Theme.get("T3"))
        Theme_C31 = safeUnbox(Theme_T3);
    }


        // Each size is the scale times a dimension resource in pixels. For example, scale 1.5 with
        // a 20px dimension gives 30px; a null UI_SCALE leaves the scale 0, so every size becomes
        // 0.
        if ((dirtyFlags & 0x6L) != 0L) {
        
            // read Theme.UI_SCALE
            uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);

        if (uiScale != null) {
            // read Theme.UI_SCALE.get()
            UiScaleGetValue = uiScale.get();
        }


        // read Theme.UI_SCALE.get() * @dimen/px37
        rightLabelPadding = UiScaleGetValue * rightLabel.getResources().getDimension(R.dimen.px37);
        // read Theme.UI_SCALE.get() * @dimen/S4
        leftLabelPadding = UiScaleGetValue * changeView.getResources().getDimension(R.dimen.S4);
        // read Theme.UI_SCALE.get() * @dimen/S4
        leftlabelPadding = UiScaleGetValue * leftLabel.getResources().getDimension(R.dimen.S4);
        // read Theme.UI_SCALE.get() * @dimen/S4
        lintitlePadding0 = UiScaleGetValue * valueView.getResources().getDimension(R.dimen.S4);
        // read Theme.UI_SCALE.get() * @dimen/px10
        lintitlePadding = UiScaleGetValue * titleView.getResources().getDimension(R.dimen.px10);
        // read Theme.UI_SCALE.get() * @dimen/px10
        Theme_C34 = UiScaleGetValue * dividerView.getResources().getDimension(R.dimen.px10);
    }

        // The T3 colour drives the text of both valueView and changeView.
        if ((dirtyFlags & 0x5L) != 0) {

            this.titleView.setBackgroundColor(Theme_C11);
            this.valueView.setTextColor(Theme_C31);
            this.dividerView.setBackgroundColor(Theme_C32);
            this.changeView.setTextColor(Theme_C31);
            this.leftLabel.setTextColor(Theme_C71);
        }
        // titleView and dividerView get equal width and height; the other views only get text
        // sizes.
        if ((dirtyFlags & 0x6L) != 0) {

            DataBindingAdapters.setSize(this.titleView, lintitlePadding, lintitlePadding);
            DataBindingAdapters.setTextSize(this.valueView, lintitlePadding0);
            DataBindingAdapters.setSize(this.dividerView, Theme_C34, Theme_C34);
            DataBindingAdapters.setTextSize(this.changeView, leftLabelPadding);
            DataBindingAdapters.setTextSize(this.leftLabel, leftlabelPadding);
            DataBindingAdapters.setTextSize(this.rightLabel, rightLabelPadding);
        }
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
    /**
     * The superclass receives the count of observed fields (2) and the views in slots 8, 7, 1 and
     * 2.
     */
    private AmountHistoryTendencyBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (cn.galvizo.level2.main.shtohkcurrency.views.AmountHistoryTendencyView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Each view's tag, which mapBindings used to find the view, is cleared; setRootTag then
        // ties the root view to this binding.
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.valueView = (android.widget.TextView) bindings[4];
        this.valueView.setTag(null);
        this.dividerView = (android.widget.TextView) bindings[5];
        this.dividerView.setTag(null);
        this.changeView = (android.widget.TextView) bindings[6];
        this.changeView.setTag(null);
        this.leftLabel.setTag(null);
        this.rightLabel.setTag(null);
        setRootTag(root);
        // Marks everything stale and requests the first rebind.
        invalidateAll();
    }


}
