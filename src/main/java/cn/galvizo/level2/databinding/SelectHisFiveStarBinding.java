/*
 * Binds a screen's root ConstraintLayout and title bar to the global Theme.colors map and to the
 * view model's goodsName. A long of dirty bits decides what to redraw: bit 1 marks a theme color
 * change, bit 2 a goodsName change, bit 4 a new view model and bit 8 a full invalidation. Setters
 * and field-change callbacks set bits under the object lock and ask for a rebind. executeBindings
 * takes and clears the bits, re-reads and re-registers the observed fields, and applies only the
 * view updates whose masks match.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import cn.galvizo.level2.analysisresearchfivestars.vm.SelectHisFiveStarAtyViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class SelectHisFiveStarBinding extends SelectHisFiveStarAtyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the frame view needs an id lookup. It maps to slot 2 of the bindings array;
        // mapBindings fills slots 0 and 1 without an id entry.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameContraint, 2);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set. The constructor then narrows it to the full-invalidation bit 8
     * through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SelectHisFiveStarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: root layout in 0, title bar in 1 and frame in 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SelectHisFiveStarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves registration slot 0 for Theme.colors and slot 1 for
        // goodsName. updateRegistration and onFieldChange rely on these slots.
        super(bindingComponent, root, 2
                , (FrameLayout) bindings[2]
                , (TitleBar) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags once the views are found frees the tag of the root layout and the
        // inherited titleBar for other use.
        this.rootLayout.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies the colors, the translucent
        // status setting and the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough, because every mask tested in executeBindings (9, 14 and 8)
            // includes it.
            mDirtyFlags = 8;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 52 is the only variable id this binding accepts. Any other id returns false and leaves
        // state unchanged.
        if (52 == variableId) {
            setViewModel((SelectHisFiveStarAtyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectHisFiveStarAtyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 only matches mask 14, so a new view model refreshes the title without
            // re-reading theme colors.
            mDirtyFlags |= 4;
        }
        // Observers of property 52 are told of the change before the rebind is scheduled.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls. Unknown slots report no change, so no
        // rebind follows.
        switch (localFieldId) {
            case 0:
                return onThemeColorsChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onTitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onThemeColorsChanged(ObservableField<HashMap<String, Integer>> themeColors, int fieldId) {
        // Only fieldId 0, a change to the whole observable value, marks bit 1. Any other id
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> viewModelGoodsName, int fieldId) {
        // Same rule for the title slot: only fieldId 0 sets bit 2 and reports a change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and clear happen under the lock. A change arriving during the update then
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidColorGray = 0;
        int androidColorBg = 0;
        String viewModelGoodsNameGet = null;
        int androidColorWhite = 0;
        SelectHisFiveStarAtyViewModel viewModel = this.viewModel;
        Integer aInteger = null;
        HashMap<String, Integer> themeColorsGet = null;
        Integer bgInteger = null;
        Integer textInteger = null;
        ObservableField<HashMap<String, Integer>> themeColors = null;
        ObservableField<String> viewModelGoodsName = null;

        // Mask 9 is a theme change (1) or a full invalidation (8).
        if ((dirtyFlags & 9) != 0) {

            if (Theme.colors != null) {
                // read Theme.colors
                themeColors = Theme.colors;
            }
            // Registration runs on every matching pass, so slot 0 follows whichever Theme.colors
            // object is current.
            updateRegistration(0, themeColors);


            if (themeColors != null) {
                // read Theme.colors.get()
                themeColorsGet = themeColors.get();
            }


            // If the map is null, all three colors stay 0. safeUnbox also turns a missing "B6",
            // "B2" or "T8" key into 0, which paints that color fully transparent.
            if (themeColorsGet != null) {
                // read Theme.colors.get().get("B6")
                aInteger = themeColorsGet.get("B6");
                // read Theme.colors.get().get("B2")
                bgInteger = themeColorsGet.get("B2");
                // read Theme.colors.get().get("T8")
                textInteger = themeColorsGet.get("T8");


                // read safeUnbox(Theme.colors.get().get("B6"))
                androidColorGray = safeUnbox(aInteger);
                // read safeUnbox(Theme.colors.get().get("B2"))
                androidColorBg = safeUnbox(bgInteger);
                // read safeUnbox(Theme.colors.get().get("T8"))
                androidColorWhite = safeUnbox(textInteger);
            }
        }
        // Mask 14 is a goodsName change (2), a new view model (4) or a full invalidation (8).
        // After setViewModel the flags are 4, and 4 & 14 = 4, so only this block and the title
        // update run.
        if ((dirtyFlags & 14) != 0) {


            if (viewModel != null) {
                // read viewModel.goodsName
                viewModelGoodsName = viewModel.goodsName;
            }
            // Slot 1 is re-pointed at the current view model's goodsName. It is null when there is
            // no view model.
            updateRegistration(1, viewModelGoodsName);


            if (viewModelGoodsName != null) {
                // read viewModel.goodsName.get()
                viewModelGoodsNameGet = viewModelGoodsName.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 9) != 0) {

            // These three setters run only when theme bits matched, so a title change alone leaves
            // the colors untouched.
            this.rootLayout.setBackgroundColor(androidColorBg);
            this.titleBar.setBackgroundColor(androidColorGray);
            this.titleBar.setTextColor(androidColorWhite);
        }
        // Bit 8 comes only from invalidateAll. The translucent setting is therefore applied on the
        // first pass and after full invalidations, not on theme or title changes.
        if ((dirtyFlags & 8) != 0) {

            this.titleBar.setTranslucentStatusEnable(true);
        }
        if ((dirtyFlags & 14) != 0) {

            // A null view model or goodsName leaves viewModelGoodsNameGet null, so the title is
            // set to null.
            this.titleBar.setTitle(viewModelGoodsNameGet);
        }
    }

}
