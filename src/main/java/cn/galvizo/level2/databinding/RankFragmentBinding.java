/*
 * Binds a ranking screen to a RankViewModel, to the static Theme colors and UI scale, and to seven
 * included child bindings: four IndexZpsItemBinding and three IndexBarBottomBinding. Each observed
 * value gets a local slot from 0 to 13, and its change listener ORs bit 1<<slot into mDirtyFlags.
 * setModel adds 0x4000, and invalidateAll replaces the flags with 0x8000. executeBindings takes
 * and clears those bits, re-reads and re-registers only the sources whose masks match, pushes the
 * values into views and child bindings, and then flushes the children. After construction, every
 * read and write of the flags happens inside synchronized(this), so a change that lands during a
 * bind sets fresh bits for the next pass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.level2.main.marketnew.pojo.IndexBarBottomData;
import cn.galvizo.level2.main.marketnew.pojo.IndexZpsItemData;
import cn.galvizo.level2.main.marketnew.vm.RankViewModel;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.ArrayList;
import java.util.HashMap;

public class RankFragmentBinding extends RankBinding {
    /**
     * Describes the included layouts for mapBindings, across the 25 binding slots of this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(25);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The view at slot 4 holds four includes of the same item layout, whose bindings land in
        // slots 17 to 20 and become mboundView17 to mboundView20.
        sIncludes.setIncludes(4, new String[] {"index_top_szs_item", "index_top_szs_item", "index_top_szs_item", "index_top_szs_item"},
                new int[] {17, 18, 19, 20},
                new int[] {cn.galvizo.pf.R.layout.index_top_szs_item, cn.galvizo.pf.R.layout.index_top_szs_item,
                cn.galvizo.pf.R.layout.index_top_szs_item, cn.galvizo.pf.R.layout.index_top_szs_item});
        // The view at slot 12 holds three includes of the bottom bar layout, whose bindings land
        // in slots 21 to 23 and become mboundView21 to mboundView23.
        sIncludes.setIncludes(12, new String[] {"index_bar_bottom_vs", "index_bar_bottom_vs", "index_bar_bottom_vs"},
                new int[] {21, 22, 23},
                new int[] {cn.galvizo.pf.R.layout.index_bar_bottom_vs, cn.galvizo.pf.R.layout.index_bar_bottom_vs,
                cn.galvizo.pf.R.layout.index_bar_bottom_vs});
        // The coordinator layout has no binding tag and is found by its id, so mapBindings puts it
        // at slot 24, the last of the 25.
        sViewsWithIds.put(cn.galvizo.pf.R.id.rankCoorscrv, 24);
    }

    /**
     * Child bindings for the three included bottom bars; setIndexBarBottom feeds them in
     * executeBindings and executeBindingsOn flushes them.
     */
    @Nullable
    private final IndexBarBottomBinding mboundView21;
    @Nullable
    private final IndexBarBottomBinding mboundView22;
    @Nullable
    private final IndexBarBottomBinding mboundView23;
    /**
     * Plain view kept only so executeBindings can set its background color; mboundView5 and
     * mboundView7 are used the same way.
     */
    @NonNull
    private final android.view.View mboundView15;
    /**
     * Child bindings for the four included item rows, fed through setItem from the model's first
     * to fourth item observables.
     */
    @Nullable
    private final IndexZpsItemBinding mboundView17;
    @Nullable
    private final IndexZpsItemBinding mboundView18;
    @Nullable
    private final IndexZpsItemBinding mboundView19;
    @Nullable
    private final IndexZpsItemBinding mboundView20;
    @NonNull
    private final View mboundView5;
    @NonNull
    private final ConstraintLayout mboundView7;
    /**
     * Bit set of pending work: bits 0x1 to 0x2000 are the slots 0 to 13, 0x4000 means a new model
     * and 0x8000 means a full refresh. It starts with all bits set, but the constructor's
     * invalidateAll overwrites it with 0x8000.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the root view and fills a 25-slot array from the binding tags, the
     * includes and the id table above, then hands the array to the private constructor.
     */
    public RankFragmentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private RankFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 14 as the count of local observable slots, matching the cases 0 to 13 in
        // onFieldChange. The superclass fields take the views at the slot indexes listed, so an
        // index here must match the layout's tag for that view.
        super(bindingComponent, root, 14
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (cn.galvizo.widget.pullrefresh.PullRefreshLoadView) bindings[1]
            , (cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout) bindings[0]
            , (android.support.design.widget.AppBarLayout) bindings[2]
            , (android.support.design.widget.CoordinatorLayout) bindings[24]
            , (cn.galvizo.hvscroll.HScrollHead) bindings[14]
            , (cn.galvizo.hvscroll.recyclerview.TableRecyclerView) bindings[16]
            , (android.support.v7.widget.RecyclerView) bindings[13]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (cn.galvizo.level2.main.marketnew.views.StickView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        // Binding tags are cleared once the views are mapped, so they no longer carry the layout's
        // markers.
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.mboundView21 = (IndexBarBottomBinding) bindings[21];
        // setContainedBinding links each child binding to this one, so the children follow this
        // binding's lifecycle and rebind scheduling.
        this.setContainedBinding(this.mboundView21);
        this.mboundView22 = (IndexBarBottomBinding) bindings[22];
        this.setContainedBinding(this.mboundView22);
        this.mboundView23 = (IndexBarBottomBinding) bindings[23];
        this.setContainedBinding(this.mboundView23);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (IndexZpsItemBinding) bindings[17];
        this.setContainedBinding(this.mboundView17);
        this.mboundView18 = (IndexZpsItemBinding) bindings[18];
        this.setContainedBinding(this.mboundView18);
        this.mboundView19 = (IndexZpsItemBinding) bindings[19];
        this.setContainedBinding(this.mboundView19);
        this.mboundView20 = (IndexZpsItemBinding) bindings[20];
        this.setContainedBinding(this.mboundView20);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.pullRefreshView.setTag(null);
        this.pullRefreshLayout.setTag(null);
        this.appBar.setTag(null);
        this.headScroll.setTag(null);
        this.tableView.setTag(null);
        this.leftList.setTag(null);
        this.rightList.setTag(null);
        this.stickView.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        // Ties this binding to the root view so it can be found from the view later. invalidateAll
        // then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x8000 is part of every mask in executeBindings, so this one
        // bit refreshes every view, including the settings at the end that run only on a full
        // bind.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        // The seven children are invalidated as well, since their own state is separate from this
        // binding's flags.
        mboundView17.invalidateAll();
        mboundView18.invalidateAll();
        mboundView19.invalidateAll();
        mboundView20.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        // Schedules executeBindings instead of running it at once, so several invalidations before
        // the next frame merge into one pass.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first, then each child in turn, and stops at the
            // first one that has work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView17.hasPendingBindings()) {
            return true;
        }
        if (mboundView18.hasPendingBindings()) {
            return true;
        }
        if (mboundView19.hasPendingBindings()) {
            return true;
        }
        if (mboundView20.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 52 is handled here. A value that is not a RankViewModel fails the cast,
        // and any other id returns false so the caller knows this layout lacks that variable.
        if (52 == variableId) {
            setModel((RankViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable RankViewModel Model) {
        // Stores the model in the inherited field before raising the 0x4000 bit, so the next
        // executeBindings reads the new instance. A null model is allowed, and it makes every
        // model-derived value below null or 0.
        this.rankViewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Notifies listeners of the change under the same id 52 that setVariable accepts, then
        // asks for a rebind.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks which observable changed, and its handler ORs in bit 1<<slot; for
        // example slot 9, the name column rows, sets 0x200. Returning true tells the base class
        // that a rebind is needed, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRankListD((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId);
            case 1 :
                return onChangeZpsItemC((android.databinding.ObservableField<cn.galvizo.level2.main.marketnew.pojo.IndexZpsItemData>) object, fieldId);
            case 2 :
                return onChangeZpsItemD((android.databinding.ObservableField<cn.galvizo.level2.main.marketnew.pojo.IndexZpsItemData>) object, fieldId);
            case 3 :
                return onChangeStat((ObservableIntX) object, fieldId);
            case 4 :
                return onChangeBarBottomA((android.databinding.ObservableField<cn.galvizo.level2.main.marketnew.pojo.IndexBarBottomData>) object, fieldId);
            case 5 :
                return onChangeRankListA((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId);
            case 6 :
                return onChangeZpsItemA((android.databinding.ObservableField<cn.galvizo.level2.main.marketnew.pojo.IndexZpsItemData>) object, fieldId);
            case 7 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
            case 8 :
                return onChangeBarBottomB((android.databinding.ObservableField<cn.galvizo.level2.main.marketnew.pojo.IndexBarBottomData>) object, fieldId);
            case 9 :
                return onChangeRankListC((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId);
            case 10 :
                return onChangeBarBottomC((android.databinding.ObservableField<cn.galvizo.level2.main.marketnew.pojo.IndexBarBottomData>) object, fieldId);
            case 11 :
                return onChangeRankListB((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId);
            case 12 :
                return onChangeThemeColors((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 13 :
                return onChangeZpsItemB((android.databinding.ObservableField<cn.galvizo.level2.main.marketnew.pojo.IndexZpsItemData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRankListD(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> ModelRankListD, int fieldId) {
        // A notification only counts when its field id is 0; any other id returns false and leaves
        // the flags alone. The same rule holds in each of the fourteen handlers.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeZpsItemC(android.databinding.ObservableField<cn.galvizo.level2.main.marketnew.pojo.IndexZpsItemData> ModelZpsItemC, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeZpsItemD(android.databinding.ObservableField<cn.galvizo.level2.main.marketnew.pojo.IndexZpsItemData> ModelZpsItemD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets bit 0x8, which executeBindings uses to re-read the loading state and pass it to
     * the pull-refresh layout.
     */
    private boolean onChangeStat(ObservableIntX Stat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBarBottomA(android.databinding.ObservableField<cn.galvizo.level2.main.marketnew.pojo.IndexBarBottomData> ModelBarBottomA, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRankListA(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> ModelRankListA, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeZpsItemA(android.databinding.ObservableField<cn.galvizo.level2.main.marketnew.pojo.IndexZpsItemData> ModelZpsItemA, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 watches the shared Theme.UI_SCALE rather than the model, so a scale change resizes
     * the views even when the model stays the same.
     */
    private boolean onChangeUiScale(android.databinding.ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBarBottomB(android.databinding.ObservableField<cn.galvizo.level2.main.marketnew.pojo.IndexBarBottomData> ModelBarBottomB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRankListC(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> ModelRankListC, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBarBottomC(android.databinding.ObservableField<cn.galvizo.level2.main.marketnew.pojo.IndexBarBottomData> ModelBarBottomC, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRankListB(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> ModelRankListB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 watches the shared Theme.themeColors map, and its bit 0x1000 drives only the color
     * pass in executeBindings.
     */
    private boolean onChangeThemeColors(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeZpsItemB(android.databinding.ObservableField<cn.galvizo.level2.main.marketnew.pojo.IndexZpsItemData> ModelZpsItemB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change arriving while the bind
        // runs sets new bits and leads to another pass, instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every branch below works on the same instance
        // even if setModel runs at the same time.
        RankViewModel model = rankViewModel;
        // The mask is slot 7's bit 0x80 plus the full-refresh bit 0x8000. The model bit is left
        // out because the scale comes from Theme and not from the model.
        long uiScaleFlags = 0x8080L & dirtyFlags;
        float uiScaleFloat = 0.0F;
        float tableViewHeight = 0.0F;
        float tvLastTimeHeight;
        float tvVolWidth;
        float tvVolHeight;
        float toolNavigatorListHeight;
        float tvVolTextSize;
        float tvLastTimeTextSize;
        float tvYesterdayHeight;
        float tvYesterdayTextSize;
        float tvLastTimeWidth;
        // dimensions multiplied by the current UI scale
        if (uiScaleFlags != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            // Registration at slot 7 is renewed on every pass that reads the scale, so the
            // listener stays attached to the current Theme.UI_SCALE object.
            updateRegistration(7, uiScale);
            if (uiScale != null) {
                uiScaleFloat = uiScale.get();
            }
            // Each size is a dimension resource times the scale. For example, 66 px at scale 1.5
            // gives 99 px. If Theme.UI_SCALE is null the scale stays 0.0, so every size here
            // becomes 0.
            tableViewHeight = this.leftList.getResources().getDimension(cn.galvizo.pf.R.dimen.px66) * uiScaleFloat;
            toolNavigatorListHeight = this.stickView.getResources().getDimension(cn.galvizo.pf.R.dimen.px187) * uiScaleFloat;
            tvVolTextSize = this.secondText.getResources().getDimension(cn.galvizo.pf.R.dimen.S4) * uiScaleFloat;
            tvYesterdayHeight = this.thirdText.getResources().getDimension(cn.galvizo.pf.R.dimen.px62) * uiScaleFloat;
            tvLastTimeTextSize = this.firstText.getResources().getDimension(cn.galvizo.pf.R.dimen.S4) * uiScaleFloat;
            tvYesterdayTextSize = this.thirdText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScaleFloat;
            tvLastTimeHeight = this.firstText.getResources().getDimension(cn.galvizo.pf.R.dimen.px38) * uiScaleFloat;
            tvLastTimeWidth = this.firstText.getResources().getDimension(cn.galvizo.pf.R.dimen.px138) * uiScaleFloat;
            tvVolHeight = this.secondText.getResources().getDimension(cn.galvizo.pf.R.dimen.px38) * uiScaleFloat;
            tvVolWidth = uiScaleFloat * this.secondText.getResources().getDimension(cn.galvizo.pf.R.dimen.px138);
        } else {
            // These zeros are never applied, because the resize step near the end checks the same
            // uiScaleFlags.
            tvLastTimeHeight = 0.0F;
            tvVolWidth = 0.0F;
            tvVolHeight = 0.0F;
            toolNavigatorListHeight = 0.0F;
            tvVolTextSize = 0.0F;
            tvLastTimeTextSize = 0.0F;
            tvYesterdayHeight = 0.0F;
            tvYesterdayTextSize = 0.0F;
            tvLastTimeWidth = 0.0F;
        }
        // The color pass runs on bit 0x1000 from slot 12 or on the full-refresh bit, and is
        // independent of the model bit.
        long themeFlags = dirtyFlags & 0x9000L;
        IndexZpsItemData modelZpsItemB = null;
        int themeColorsFormatColor;
        int colorB16;
        int colorB2;
        int colorL2;
        Drawable themeColorsSimilarvip;
        int themeStyle;
        int colorB21;
        int colorB18;
        int colorC7;
        // theme colors looked up by key
        if (themeFlags != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.themeColors;
            updateRegistration(12, themeColors);
            HashMap<String, Integer> themeColorsMap;
            if (themeColors != null) {
                // A null observable or a null map leaves every lookup null, and a missing key
                // gives null too.
                themeColorsMap = themeColors.get();
            } else {
                themeColorsMap = null;
            }
            Integer themeColorsGetL2;
            Integer themeColorsGetSimilarvip;
            Integer themeColorsGetStyle;
            Integer themeColorsGetB2;
            Integer themeColorsGetB18;
            Integer themeColorsGetB21;
            Integer themeColorsGetC7;
            Integer themeColorsGetB16;
            if (themeColorsMap != null) {
                themeColorsGetB16 = themeColorsMap.get("B16");
                themeColorsGetL2 = themeColorsMap.get("L2");
                themeColorsGetSimilarvip = themeColorsMap.get("similarvip");
                themeColorsGetStyle = themeColorsMap.get("style");
                themeColorsGetB2 = themeColorsMap.get("B2");
                themeColorsGetB18 = themeColorsMap.get("B18");
                themeColorsGetB21 = themeColorsMap.get("B21");
                themeColorsGetC7 = themeColorsMap.get("C7");
            } else {
                themeColorsGetC7 = null;
                themeColorsGetB16 = null;
                themeColorsGetL2 = null;
                themeColorsGetSimilarvip = null;
                themeColorsGetStyle = null;
                themeColorsGetB2 = null;
                themeColorsGetB18 = null;
                themeColorsGetB21 = null;
            }
            // safeUnbox turns each null lookup into 0, so a missing color key paints 0 instead of
            // throwing.
            colorB16 = ViewDataBinding.safeUnbox(themeColorsGetB16);
            colorL2 = ViewDataBinding.safeUnbox(themeColorsGetL2);
            int colorSimilarvip = ViewDataBinding.safeUnbox(themeColorsGetSimilarvip);
            themeStyle = ViewDataBinding.safeUnbox(themeColorsGetStyle);
            colorB2 = ViewDataBinding.safeUnbox(themeColorsGetB2);
            colorB18 = ViewDataBinding.safeUnbox(themeColorsGetB18);
            colorB21 = ViewDataBinding.safeUnbox(themeColorsGetB21);
            colorC7 = ViewDataBinding.safeUnbox(themeColorsGetC7);
            // The "similarvip" entry is not used as a color. It is passed to Theme.getDrawable and
            // used as the background for the first two texts.
            themeColorsSimilarvip = Theme.getDrawable(colorSimilarvip);
            // The border color handed to Drawables.setViewBackground comes from C7 through
            // ColorUtils.formatColor with the fixed argument 10.
            themeColorsFormatColor = ColorUtils.formatColor(10, colorC7);
        } else {
            themeColorsSimilarvip = null;
            colorB2 = 0;
            colorL2 = 0;
            themeStyle = 0;
            colorB21 = 0;
            colorC7 = 0;
            colorB16 = 0;
            colorB18 = 0;
            themeColorsFormatColor = 0;
        }
        IndexBarBottomData modelBarBottomC;
        ArrayList<CellSpec> modelRankListA;
        ArrayList<CellSpec> modelRankListD;
        DataProvider modelTopNavigatorProvider;
        IndexBarBottomData modelBarBottomB;
        ArrayList<CellSpec> modelRankListC;
        IndexZpsItemData modelZpsItemD;
        DataProvider modelTableProvider;
        GoodRecyclerAdapter modelRankAdapter;
        ArrayList<CellSpec> modelRankListB;
        int modelStatInt;
        IndexBarBottomData modelBarBottomA;
        IndexZpsItemData modelZpsItemA;
        IndexZpsItemData modelZpsItemC;
        // The mask 0xef7f holds every bit except 0x1000 (theme) and 0x80 (scale), so a change to
        // only the theme or the scale skips every model read.
        if ((dirtyFlags & 0xef7fL) != 0) {
            // The mask 0xca21 joins slots 0, 5, 9 and 11 with the model and full-refresh bits. A
            // change in any one of the four lists re-reads all four, because setTableCells takes
            // them together.
            if ((dirtyFlags & 0xca21L) != 0) {
                ObservableField<ArrayList<CellSpec>> rankListB;
                ObservableField<ArrayList<CellSpec>> rankListD;
                ObservableField<ArrayList<CellSpec>> rankListA;
                ObservableField<ArrayList<CellSpec>> rankListC;
                if (model != null) {
                    rankListD = model.valueRows;
                    rankListA = model.nameHeaderRow;
                    rankListC = model.nameColumnRow;
                    rankListB = model.valueHeaderRow;
                } else {
                    rankListC = null;
                    rankListB = null;
                    rankListA = null;
                    rankListD = null;
                }
                // All four registrations are renewed even when only one list changed, which also
                // moves the listeners to the new model's observables after setModel.
                updateRegistration(0, rankListD);
                updateRegistration(5, rankListA);
                updateRegistration(9, rankListC);
                updateRegistration(11, rankListB);
                modelRankListD = rankListD != null ? rankListD.get() : null;
                modelRankListA = rankListA != null ? rankListA.get() : null;
                if (rankListC != null) {
                    modelRankListC = rankListC.get();
                } else {
                    modelRankListC = null;
                }
                if (rankListB != null) {
                    modelRankListB = rankListB.get();
                } else {
                    modelRankListB = null;
                }
            } else {
                modelRankListC = null;
                modelRankListB = null;
                modelRankListA = null;
                modelRankListD = null;
            }
            // Each block below follows the same pattern: the slot's own bit plus 0xc000 (model or
            // full refresh) triggers a read. A null model registers null and yields null or 0.
            if ((dirtyFlags & 0xc002L) != 0) {
                ObservableField<IndexZpsItemData> zpsItemC;
                if (model != null) {
                    zpsItemC = model.indexZpsThird;
                } else {
                    zpsItemC = null;
                }
                updateRegistration(1, zpsItemC);
                if (zpsItemC != null) {
                    modelZpsItemC = zpsItemC.get();
                } else {
                    modelZpsItemC = null;
                }
            } else {
                modelZpsItemC = null;
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                ObservableField<IndexZpsItemData> zpsItemD;
                if (model != null) {
                    zpsItemD = model.indexZpsFourth;
                } else {
                    zpsItemD = null;
                }
                updateRegistration(2, zpsItemD);
                if (zpsItemD != null) {
                    modelZpsItemD = zpsItemD.get();
                } else {
                    modelZpsItemD = null;
                }
            } else {
                modelZpsItemD = null;
            }
            // The adapter and the two data providers are plain fields, not observables, so they
            // are only re-read on a new model or a full refresh. Replacing them on the same model
            // does not reach the views until one of those happens.
            if ((dirtyFlags & 0xc000L) != 0 && model != null) {
                modelTableProvider = model.toolNavAdapter;
                modelRankAdapter = model.rankAdapter;
                modelTopNavigatorProvider = model.topNavAdapter;
            } else {
                modelRankAdapter = null;
                modelTopNavigatorProvider = null;
                modelTableProvider = null;
            }
            // A null model or a null loading state gives 0, which is then passed to setStat.
            if ((dirtyFlags & 0xc008L) != 0) {
                ObservableInt stat;
                if (model != null) {
                    stat = model.loadingState;
                } else {
                    stat = null;
                }
                // Slot 3's change handler casts the watched object to ObservableIntX when it
                // fires.
                updateRegistration(3, stat);
                if (stat != null) {
                    modelStatInt = stat.get();
                } else {
                    modelStatInt = 0;
                }
            } else {
                modelStatInt = 0;
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                ObservableField<IndexBarBottomData> barBottomA;
                if (model != null) {
                    barBottomA = model.firstBottomBar;
                } else {
                    barBottomA = null;
                }
                updateRegistration(4, barBottomA);
                if (barBottomA != null) {
                    modelBarBottomA = barBottomA.get();
                } else {
                    modelBarBottomA = null;
                }
            } else {
                modelBarBottomA = null;
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                ObservableField<IndexZpsItemData> zpsItemA;
                if (model != null) {
                    zpsItemA = model.indexZpsFirst;
                } else {
                    zpsItemA = null;
                }
                updateRegistration(6, zpsItemA);
                if (zpsItemA != null) {
                    modelZpsItemA = zpsItemA.get();
                } else {
                    modelZpsItemA = null;
                }
            } else {
                modelZpsItemA = null;
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                ObservableField<IndexBarBottomData> barBottomB;
                if (model != null) {
                    barBottomB = model.secondBottomBar;
                } else {
                    barBottomB = null;
                }
                updateRegistration(8, barBottomB);
                if (barBottomB != null) {
                    modelBarBottomB = barBottomB.get();
                } else {
                    modelBarBottomB = null;
                }
            } else {
                modelBarBottomB = null;
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                ObservableField<IndexBarBottomData> barBottomC;
                if (model != null) {
                    barBottomC = model.thirdBottomBar;
                } else {
                    barBottomC = null;
                }
                updateRegistration(10, barBottomC);
                if (barBottomC != null) {
                    modelBarBottomC = barBottomC.get();
                } else {
                    modelBarBottomC = null;
                }
            } else {
                modelBarBottomC = null;
            }
            // The mask is 0xe000, slot 13's bit 0x2000 plus 0xc000. With no model or no
            // observable, modelZpsItemB keeps the null it was declared with.
            if ((dirtyFlags & 0xe000L) != 0) {
                ObservableField<IndexZpsItemData> zpsItemB;
                if (model != null) {
                    zpsItemB = model.indexZpsSecond;
                } else {
                    zpsItemB = null;
                }
                updateRegistration(13, zpsItemB);
                if (zpsItemB != null) {
                    modelZpsItemB = zpsItemB.get();
                }
            }
        } else {
            // None of these nulls reach a view, because each apply step below checks the same mask
            // that would have loaded its value.
            modelBarBottomA = null;
            modelBarBottomB = null;
            modelBarBottomC = null;
            modelZpsItemA = null;
            modelZpsItemB = null;
            modelZpsItemC = null;
            modelZpsItemD = null;
            modelRankAdapter = null;
            modelTableProvider = null;
            modelTopNavigatorProvider = null;
            modelRankListA = null;
            modelRankListB = null;
            modelRankListC = null;
            modelRankListD = null;
            modelStatInt = 0;
        }
        if (themeFlags != 0) {
            // The theme keys map to fixed views: B16 to most backgrounds, L2 and B2 to the two
            // plain views, B18 to mboundView7 and the left list, B21 to the head scroll, and C7 to
            // the text colors.
            this.footerLayout.setBackgroundColor(colorB16);
            this.mboundView15.setBackgroundColor(colorL2);
            this.mboundView5.setBackgroundColor(colorB2);
            this.mboundView7.setBackgroundColor(colorB18);
            this.pullRefreshView.setBackgroundColor(colorB16);
            // The theme's "style" entry is passed to the pull-refresh view as an int style,
            // alongside its background color.
            this.pullRefreshView.setStyle(themeStyle);
            this.pullRefreshLayout.setBackgroundColor(colorB16);
            this.appBar.setBackgroundColor(colorB16);
            this.headScroll.setBackgroundColor(colorB21);
            this.leftList.setBackgroundColor(colorB18);
            this.rightList.setBackgroundColor(colorB16);
            this.stickView.setBackgroundColor(colorB16);
            // The first text gets the similarvip drawable as its background and then a second
            // background call from Drawables with the formatted C7 color. Changing the order of
            // these two calls changes which call acts last on the view.
            ViewBindingAdapter.setBackground(this.firstText, themeColorsSimilarvip);
            this.firstText.setTextColor(colorC7);
            Drawables.setViewBackground(this.firstText, 0, themeColorsFormatColor, colorC7, 0.0F, 1, 0.0F, 0.0F, 2.4F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, 0);
            // The second text repeats the first text's background and color steps. The third text
            // only gets the text color.
            ViewBindingAdapter.setBackground(this.secondText, themeColorsSimilarvip);
            this.secondText.setTextColor(colorC7);
            Drawables.setViewBackground(this.secondText, 0, themeColorsFormatColor, colorC7, 0.0F, 1, 0.0F, 0.0F, 2.4F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, 0);
            this.thirdText.setTextColor(colorC7);
        }
        if ((0xc010L & dirtyFlags) != 0) {
            // Each child binding is fed only when its slot bit or 0xc000 is set, so an unchanged
            // bar keeps its current data.
            this.mboundView21.setIndexBarBottom(modelBarBottomA);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            this.mboundView22.setIndexBarBottom(modelBarBottomB);
        }
        if ((0xc400L & dirtyFlags) != 0) {
            this.mboundView23.setIndexBarBottom(modelBarBottomC);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            this.mboundView17.setItem(modelZpsItemA);
        }
        if ((dirtyFlags & 0xe000L) != 0) {
            // This uses the same 0xe000 mask as the read of modelZpsItemB, so the value passed
            // here was always loaded in this pass.
            this.mboundView18.setItem(modelZpsItemB);
        }
        if ((0xc002L & dirtyFlags) != 0) {
            this.mboundView19.setItem(modelZpsItemC);
        }
        if ((0xc004L & dirtyFlags) != 0) {
            this.mboundView20.setItem(modelZpsItemD);
        }
        if ((0xc008L & dirtyFlags) != 0) {
            // Passes the loading state, or 0 with no model, to the pull-refresh container on each
            // model, full-refresh or state change.
            this.pullRefreshLayout.setStat(modelStatInt);
        }
        // first full bind only
        if ((0x8000L & dirtyFlags) != 0) {
            // These settings hold no data and run only when invalidateAll has set 0x8000, which
            // includes the first bind from the constructor.
            this.headScroll.setRightArrowEnable(true);
            this.tableView.setHeadId(cn.galvizo.pf.R.id.rankHead);
            this.tableView.setLeftTriggered(false);
        }
        if ((0xc000L & dirtyFlags) != 0) {
            // With a null model the table receives a null adapter and both lists receive null
            // providers.
            this.tableView.setAdapter(modelRankAdapter);
            BindingAdapters.setDataProvider(this.leftList, modelTableProvider);
            BindingAdapters.setDataProvider(this.rightList, modelTopNavigatorProvider);
        }
        if ((dirtyFlags & 0xca21L) != 0) {
            // The four row lists go in one call and any of them may be null.
            BindingAdapters.setTableCells(this.tableView, modelRankListA, modelRankListB, modelRankListC, modelRankListD);
        }
        if (uiScaleFlags != 0) {
            // The sizes computed at the top are applied here under the same uiScaleFlags, so a
            // scale change resizes the views without touching their data.
            DataBindingAdapters.setLayoutHeight(this.leftList, tableViewHeight);
            DataBindingAdapters.setLayoutHeight(this.stickView, toolNavigatorListHeight);
            DataBindingAdapters.setTextSize(this.firstText, tvLastTimeTextSize);
            DataBindingAdapters.setLayoutSize(this.firstText, tvLastTimeWidth, tvLastTimeHeight);
            DataBindingAdapters.setTextSize(this.secondText, tvVolTextSize);
            DataBindingAdapters.setLayoutSize(this.secondText, tvVolWidth, tvVolHeight);
            DataBindingAdapters.setLayoutHeight(this.thirdText, tvYesterdayHeight);
            DataBindingAdapters.setTextSize(this.thirdText, tvYesterdayTextSize);
        }
        // The children are flushed at once after receiving their new values, so the included rows
        // update in the same pass as this layout.
        executeBindingsOn(mboundView17);
        executeBindingsOn(mboundView18);
        executeBindingsOn(mboundView19);
        executeBindingsOn(mboundView20);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
    }
}
