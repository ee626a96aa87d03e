/*
 * Applies theme colors to a sub-pager screen: divider, top layout, tab strip and title bar. The
 * constructor passes seven mapped views to the parent class, three found by id and four taken from
 * fixed slots, then queues a first pass. executeBindings reads seven keys from Theme.colors,
 * unboxes them with 0 for any missing key, and sets them on the views. The title bar's translucent
 * status is enabled only on the initial pass. Registering Theme.colors makes later changes mark
 * flag 0x1 through onFieldChange and request another pass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.galvizo.level2.main.brunt.views.PagerSlidingTabStrip;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.sub.SubViewPager;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class LiveTelecastBinding extends SubPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
    // Ids map to slots 4 to 6 of the seven-slot array; slots 0 to 3 hold the views whose tags are
    // cleared below.
    sViewsWithIds.put(R.id.livetelecast_search_parent, 4);
    sViewsWithIds.put(R.id.livetelecast_search_btn, 5);
    sViewsWithIds.put(R.id.vpgszblive, 6);
    }
    // flag 0 (0x1L): theme colors, flag 1 (0x2L): initial binding
    private long mDirtyFlags = -1L;

    public LiveTelecastBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LiveTelecastBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the slots in the order its constructor takes them, not by slot
        // number. Each cast must match the view in that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (View) bindings[3]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[5]
            , (FrameLayout) bindings[4]
            , (PagerSlidingTabStrip) bindings[2]
            , (TitleBar) bindings[1]
            , (SubViewPager) bindings[6]
            );
        this.divider.setTag(null);
        this.topLayout.setTag(null);
        this.tabStrip.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x2 makes the next pass reapply all colors and also run the
                // one-time title bar step.
                mDirtyFlags = 0x2L;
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
        // Accepts every id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the Theme.colors registration made in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
        // Only field id 0 counts as a change and marks bit 0x1; other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits set later start a fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int Theme_B6 = 0;
        int Theme_B2 = 0;
        int Theme_T1 = 0;
        int Theme_B16 = 0;
        int Theme_T8 = 0;
        int Theme_SP15 = 0;
        int Theme_L2 = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
                updateRegistration(0, themeColors);
                HashMap<String, Integer> colorMap = null;
                if (themeColors != null) {
                    colorMap = themeColors.get();
                }
                Integer colorB6 = null;
                Integer colorB2 = null;
                Integer colorT1 = null;
                Integer colorB16 = null;
                Integer colorT8 = null;
                Integer colorSP15 = null;
                Integer colorL2 = null;
                // Each absent key leaves its Integer null, which safeUnbox turns into 0.
                if (colorMap != null) {
                    colorB6 = colorMap.get("B6");
                    colorB2 = colorMap.get("B2");
                    colorT1 = colorMap.get("T1");
                    colorB16 = colorMap.get("B16");
                    colorT8 = colorMap.get("T8");
                    colorSP15 = colorMap.get("SP15");
                    colorL2 = colorMap.get("L2");
                }
                Theme_B6 = safeUnbox(colorB6);
                Theme_B2 = safeUnbox(colorB2);
                Theme_T1 = safeUnbox(colorT1);
                Theme_B16 = safeUnbox(colorB16);
                Theme_T8 = safeUnbox(colorT8);
                Theme_SP15 = safeUnbox(colorSP15);
                Theme_L2 = safeUnbox(colorL2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.divider.setBackgroundColor(Theme_L2);
            this.topLayout.setBackgroundColor(Theme_B2);
            this.tabStrip.setBackgroundColor(Theme_B16);
            // SP15 drives both the indicator and the selected tab text, so they share one color,
            // while T1 is the plain text color.
            this.tabStrip.setPstsIndicatorColor(Theme_SP15);
            this. tabStrip.setPstsItemTextSelectColor(Theme_SP15);
            this.tabStrip.setTextColor(Theme_T1);
            this.titleBar.setBackgroundColor(Theme_B6);
            this.titleBar.setTextColor(Theme_T8);
        }
        // Only the initial bit reaches this step. A theme change sets 0x1 alone, so the title bar
        // setting is not repeated.
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
}
