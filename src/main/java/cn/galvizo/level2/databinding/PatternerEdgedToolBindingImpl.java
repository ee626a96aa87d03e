/*
 * Binds one screen's views to a PatternerEdgedToolViewModel and to the static Theme state, using a
 * 64-bit dirty mask so each pass applies only what changed. Observable fields on the view model
 * and on Theme are registered in executeBindings under local ids 0 to 12. When one of them fires,
 * onFieldChange sets that id's bit. setPatternerViewModel sets 0x2000, and invalidateAll sets
 * 0x4000, which every group treats as "rebind everything". Each of these leads to executeBindings,
 * which snapshots and clears the mask, reads values only for groups whose bits are set, and then
 * writes them into the views. Sizes come from dimension resources multiplied by Theme.UI_SCALE,
 * colors come from the Theme.colors map, and texts, lists, the adapter and the load states come
 * from the view model.
 */
package cn.galvizo.level2.databinding;

import android.content.res.ColorStateList;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.level2.patterneredgedtool.adapter.PatternerEdgedToolAdapter;
import cn.galvizo.level2.patterneredgedtool.pojo.PatternerHeadInfo;
import cn.galvizo.level2.patterneredgedtool.vm.PatternerEdgedToolViewModel;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps its own references to views the parent class does not expose (the mboundView fields) and
 * implements the rebind cycle. Change callbacks only set bits under the lock; views are written
 * only inside executeBindings, so every view update happens in one place.
 */
public class PatternerEdgedToolBindingImpl extends PatternerEdgedToolBinding  {

    /**
     * No included layouts are merged into this binding, so the include table is null and
     * mapBindings resolves only views that belong to this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id. Slots 44 to 48
     * are filled this way, and the index read for each in the private constructor must match the
     * number stored here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must equal the index cast in the private constructor. For example,
        // linTitle1 goes to slot 47, and bindings[47] is passed to the parent as a LinearLayout.
        // Changing one side without the other hands the parent the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.galvizo.pf.R.id.linAppBarChild0, 44);
        sViewsWithIds.put(cn.galvizo.pf.R.id.linTitles, 45);
        sViewsWithIds.put(cn.galvizo.pf.R.id.linTitle0, 46);
        sViewsWithIds.put(cn.galvizo.pf.R.id.linTitle1, 47);
        sViewsWithIds.put(cn.galvizo.pf.R.id.linLeaguer, 48);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Each mboundViewN field holds slot N of the bindings array. mboundView12 to mboundView17 are
     * AutoShrinkTextViews, so their text size is set through their own setTextSizePx. mboundView10
     * is a plain TextView and goes through DataBindingAdapters instead.
     */
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView mboundView12;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView mboundView13;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView mboundView14;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView mboundView15;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView mboundView16;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView mboundView17;
    /**
     * mboundView18 gets both a scaled height (px63) and a scaled text size (S4) in the size group,
     * plus the T3 text color in the color group.
     */
    @NonNull
    private final android.widget.TextView mboundView18;
    /**
     * A LinearLayout whose height is px104 times the scale and whose fill comes from the
     * patternerzftj_bg entry of Theme.colors.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    /**
     * A plain View that only receives a height (px20 times the scale) and the B2 background color.
     */
    @NonNull
    private final android.view.View mboundView29;
    /**
     * mboundView31 to mboundView37 all get the same treatment: a px60 height, S7 text size,
     * patterner_select_bg fill, a color state list chosen by Theme.style, and the view model's
     * tabClickListener. priceText is handled the same way.
     */
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView mboundView31;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView mboundView32;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView mboundView33;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView mboundView34;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView mboundView35;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView mboundView36;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView mboundView37;
    /**
     * Receives only the L2 background color, the same value applied to divider.
     */
    @NonNull
    private final android.view.View mboundView40;
    /**
     * A RelativeLayout that only receives the B1 background color.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView6;

    /**
     * Resolves 49 view slots, indices 0 to 48, in one pass over the root's hierarchy and passes
     * the array to the private constructor. The count must cover the highest slot index used,
     * which is 48 for the id-mapped views.
     */
    public PatternerEdgedToolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the id-bearing and other parent-held views to the parent constructor, then stores the
     * remaining views in fields, clears their tags, tags the root, and schedules the first full
     * bind.
     */
    private PatternerEdgedToolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 is the number of observable slots this binding can register. It matches local
        // field ids 0 to 12, which onFieldChange dispatches. The casts that follow must be in the
        // order of the parent constructor's parameters.
        super(bindingComponent, root, 13
            , (cn.galvizo.level2.widget.YMRootEmptyView) bindings[43]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[7]
            , (cn.galvizo.level2.patterneredgedtool.views.PatternerAppBarLayout) bindings[5]
            , (cn.galvizo.level2.patterneredgedtool.views.PatternerConstraintLayout) bindings[0]
            , (cn.galvizo.hvscroll.scroll.CoorScrollView) bindings[4]
            , (cn.galvizo.hvscroll.PatternerHScrollHead) bindings[39]
            , (cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView) bindings[41]
            , (cn.galvizo.widget.pullrefresh.PullRefreshLoadView) bindings[3]
            , (cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout) bindings[2]
            , (cn.galvizo.level2.widget.TitleBar) bindings[1]
            , (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[38]
            );
        // Each bound view's tag is set to null once its reference is held, both for views owned by
        // the parent and for those stored here.
        this.emptyView.setTag(null);
        this.backIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.sectionOne.setTag(null);
        // Each assignment casts slot N to the view type the layout declares there. If an index and
        // its type do not match, construction fails with a ClassCastException.
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.view.View) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView31 = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView40 = (android.view.View) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.appBar.setTag(null);
        this.contentLayout.setTag(null);
        this.scrollView.setTag(null);
        this.headerView.setTag(null);
        this.recyclerView.setTag(null);
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        this.titleBar.setTag(null);
        this.priceText.setTag(null);
        this.infoTextThree.setTag(null);
        this.infoTextTwo.setTag(null);
        this.infoTextOne.setTag(null);
        this.divider.setTag(null);
        // Tags the root view with this binding so the binding can later be looked up from the
        // root.
        setRootTag(root);
        // This call comes last. It sets only the full-rebind bit 0x4000 and requests a rebind, so
        // the first executeBindings pass reads and applies every value after all view fields are
        // assigned.
        invalidateAll();
    }

    /**
     * Replaces the mask with the single bit 0x4000 instead of OR-ing into it. Every read and apply
     * test in executeBindings includes 0x4000 in its mask, so this one bit forces all groups to
     * run, and any bits set earlier are covered by it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing the mask under the same lock that executeBindings uses for its snapshot
                // keeps this assignment from interleaving with the snapshot-and-clear.
                mDirtyFlags = 0x4000L;
        }
        // The rebind is requested outside the lock. The base class schedules executeBindings
        // instead of running it inline here.
        requestRebind();
    }

    /**
     * Reports pending work while any bit is set. Only executeBindings clears the mask, so this
     * stays true from the first change until the next pass begins.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 52, the same id this binding passes to notifyPropertyChanged for
     * the view model. Any other id changes nothing and returns false, meaning the variable was not
     * taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (52 == variableId) {
            // The cast throws a ClassCastException if id 52 arrives with an object of another
            // type. A null value is accepted and detaches the view model on the next pass.
            setPatternerViewModel((PatternerEdgedToolViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, sets bit 0x2000, notifies listeners of property 52 and schedules a
     * rebind. Bit 0x2000 is in every view-model group mask, so the next pass re-reads and
     * re-registers each view-model field against the new object. With null, the reads are skipped
     * and each registration is replaced with null.
     */
    @Override
    public void setPatternerViewModel(@Nullable PatternerEdgedToolViewModel PatternerViewModel) {
        this.mPatternerViewModel = PatternerViewModel;
        synchronized(this) {
            // OR keeps any bits already pending, so earlier field changes are still applied in the
            // same pass.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * Dispatches a change on a registered observable by its local field id. The ids match the
     * updateRegistration calls in executeBindings; for example, 2 is emptyState and 11 is
     * Theme.colors. Each handler returns true only when fieldId is 0, the whole-value change id,
     * and the base class then requests a rebind. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: emptyState fires, so id 2 reaches onChangeViewModelEmptyStat and bit 0x4 is
        // set. In the next pass, 0x4 matches the outer mask 0x67f7 and the inner mask 0x6004 but
        // no other group, so only emptyView.setStat runs with the new value.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelListFour((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 1 :
                return onChangeViewModelAdapter((ObservableField<PatternerEdgedToolAdapter>) object, fieldId);
            case 2 :
                return onChangeViewModelEmptyStat((ObservableIntX) object, fieldId);
            case 3 :
                return onChangeThemeUiScale((ObservableFloat) object, fieldId);
            case 4 :
                return onChangeViewModelDayText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelListThree((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 6 :
                return onChangeViewModelListTwo((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 7 :
                return onChangeViewModelHeadInfo((ObservableField<PatternerHeadInfo>) object, fieldId);
            case 8 :
                return onChangeViewModelSelectedText((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelRefreshStat((ObservableIntX) object, fieldId);
            case 10 :
                return onChangeViewModelListOne((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 11 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 12 :
                return onChangeThemeDigtalTypefaceO((ObservableField<Typeface>) object, fieldId);
        }
        return false;
    }
    /**
     * The local name says list four, but this observable is the view model's fieldCells. Bit 0x1
     * is in mask 0x6461, so a change re-reads all four lists and calls bindHeadSpecs with the full
     * set.
     */
    private boolean onChangeViewModelListFour(ObservableField<ArrayList<CellSpec>> ViewModelListFour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 triggers only the 0x6002 group, which re-reads contentAdapter and sets its value on
     * recyclerView.
     */
    private boolean onChangeViewModelAdapter(ObservableField<PatternerEdgedToolAdapter> ViewModelAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 triggers only the 0x6004 group, which unwraps emptyState and passes the int to
     * emptyView.setStat.
     */
    private boolean onChangeViewModelEmptyStat(ObservableIntX ViewModelEmptyStat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 re-runs the whole size group. Every scaled height and text size is recomputed from
     * the current Theme.UI_SCALE, not only those of views whose size actually differs.
     */
    private boolean onChangeThemeUiScale(ObservableFloat ThemeUiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 re-reads dayText and sets it as infoTextOne's text; nothing else depends on it.
     */
    private boolean onChangeViewModelDayText(ObservableField<String> ViewModelDayText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * This observable is nameCells. Bit 0x20 is in mask 0x6461, so all four lists are re-read
     * together.
     */
    private boolean onChangeViewModelListThree(ObservableField<ArrayList<CellSpec>> ViewModelListThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * This observable is fieldHeaders. Bit 0x40 falls in the shared list mask 0x6461 like the
     * other three lists.
     */
    private boolean onChangeViewModelListTwo(ObservableField<ArrayList<CellSpec>> ViewModelListTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 re-reads the whole PatternerHeadInfo and resets all six header texts, even when
     * only one of its fields differs.
     */
    private boolean onChangeViewModelHeadInfo(ObservableField<PatternerHeadInfo> ViewModelHeadInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * This observable is monthText. Bit 0x100 re-reads it and sets it as infoTextThree's text.
     */
    private boolean onChangeViewModelSelectedText(ObservableField<String> ViewModelSelectedText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * This observable is loadState. Bit 0x200 re-reads it and passes the int to
     * refreshLayout.setStat.
     */
    private boolean onChangeViewModelRefreshStat(ObservableIntX ViewModelRefreshStat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * This observable is nameHeaders. Bit 0x400 completes the four bits that, with 0x2000 and
     * 0x4000, make up mask 0x6461.
     */
    private boolean onChangeViewModelListOne(ObservableField<ArrayList<CellSpec>> ViewModelListOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 re-applies every setter in the colors group, because the map is read and applied
     * as a whole whenever Theme.colors fires.
     */
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 re-reads Theme.digtalTypefaceO and applies it to mboundView17, 26, 27 and 28
     * only.
     */
    private boolean onChangeThemeDigtalTypefaceO(ObservableField<Typeface> ThemeDigtalTypefaceO, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one bind pass: it snapshots and clears the mask, reads values group by group, then
     * writes them into views. Each apply block tests the same mask as its read group. Locals of a
     * skipped group keep their defaults but are never written, so views only ever receive values
     * read in this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and zeroing the field under the lock means a change that arrives
        // during this pass sets a fresh bit and causes another pass, instead of being cleared
        // unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so every group in this pass reads from the
        // same object.
        PatternerEdgedToolViewModel viewModel = mPatternerViewModel;
        int formatColor = 0;
        Typeface themeDigtalTypeFace = null;
        ColorStateList mboundView31TextColor = null;
        ColorStateList mboundView32TextColor = null;
        ColorStateList mboundView33TextColor = null;
        ColorStateList mboundView34TextColor = null;
        ColorStateList mboundView35TextColor = null;
        ColorStateList mboundView36TextColor = null;
        ColorStateList mboundView37TextColor = null;
        ColorStateList tvFilterTextColor = null;

        // This group runs only on a full rebind. Theme.digtalTypeFace, Theme.T5 and Theme.style
        // are plain static reads with no registration, so later changes to them reach the views
        // only after invalidateAll is called again.
        if ((dirtyFlags & 0x4000L) != 0) {

                // read Theme.digtalTypeFace
                themeDigtalTypeFace = Theme.digtalTypeFace;
                int themeT5 = Theme.T5;
                int themeStyle = Theme.style;
                // formatColor is computed from the constant 60 and Theme.T5 through
                // ColorUtils.formatColor. The result is used only as infoTextOne's hint color.
                formatColor = ColorUtils.formatColor(60, themeT5);
                // isStyleZero chooses between the two color state list resources below: the
                // patterner_select_font_w list when style is 0, and patterner_select_font
                // otherwise.
                boolean isStyleZero = themeStyle == 0;

            // The branch bits are added only to the local copy dirtyFlags. They never reach
            // mDirtyFlags, so they do not affect hasPendingBindings or the next pass.
            if((dirtyFlags & 0x4000L) != 0) {
                if(isStyleZero) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                }
            }

                // the "_w" color list is used while Theme.style is 0
                mboundView37TextColor = isStyleZero ? AppCompatResources.getColorStateList(mboundView37.getContext(), cn.galvizo.pf.R.color.patterner_select_font_w) : AppCompatResources.getColorStateList(mboundView37.getContext(), cn.galvizo.pf.R.color.patterner_select_font);
                // mboundView31 to mboundView37 and priceText each get a list from the same pair of
                // resources, resolved with that view's own context.
                mboundView33TextColor = isStyleZero ? AppCompatResources.getColorStateList(mboundView33.getContext(), cn.galvizo.pf.R.color.patterner_select_font_w) : AppCompatResources.getColorStateList(mboundView33.getContext(), cn.galvizo.pf.R.color.patterner_select_font);
                mboundView32TextColor = isStyleZero ? AppCompatResources.getColorStateList(mboundView32.getContext(), cn.galvizo.pf.R.color.patterner_select_font_w) : AppCompatResources.getColorStateList(mboundView32.getContext(), cn.galvizo.pf.R.color.patterner_select_font);
                mboundView36TextColor = isStyleZero ? AppCompatResources.getColorStateList(mboundView36.getContext(), cn.galvizo.pf.R.color.patterner_select_font_w) : AppCompatResources.getColorStateList(mboundView36.getContext(), cn.galvizo.pf.R.color.patterner_select_font);
                tvFilterTextColor = isStyleZero ? AppCompatResources.getColorStateList(priceText.getContext(), cn.galvizo.pf.R.color.patterner_select_font_w) : AppCompatResources.getColorStateList(priceText.getContext(), cn.galvizo.pf.R.color.patterner_select_font);
                mboundView31TextColor = isStyleZero ? AppCompatResources.getColorStateList(mboundView31.getContext(), cn.galvizo.pf.R.color.patterner_select_font_w) : AppCompatResources.getColorStateList(mboundView31.getContext(), cn.galvizo.pf.R.color.patterner_select_font);
                mboundView34TextColor = isStyleZero ? AppCompatResources.getColorStateList(mboundView34.getContext(), cn.galvizo.pf.R.color.patterner_select_font_w) : AppCompatResources.getColorStateList(mboundView34.getContext(), cn.galvizo.pf.R.color.patterner_select_font);
                mboundView35TextColor = isStyleZero ? AppCompatResources.getColorStateList(mboundView35.getContext(), cn.galvizo.pf.R.color.patterner_select_font_w) : AppCompatResources.getColorStateList(mboundView35.getContext(), cn.galvizo.pf.R.color.patterner_select_font);
        }

        // The size locals default to 0 and are set only in the 0x4008 group. The apply step uses
        // the same mask, so these zero defaults are never pushed to views.
        float mboundView20Height = 0.0F;
        float mboundView33Height = 0.0F;
        float tvDayTextTextSize = 0.0F;
        float mboundView18Height = 0.0F;
        float mboundView13TextSize = 0.0F;
        float mboundView26TextSize = 0.0F;
        float tvFilterTextSize = 0.0F;
        float mboundView15TextSize = 0.0F;
        float tvNoteTextSize = 0.0F;
        float mboundView36Height = 0.0F;
        float mboundView18TextSize = 0.0F;
        float mboundView31Height = 0.0F;
        float ivIconSize = 0.0F;
        float mboundView33TextSize = 0.0F;
        float mboundView22TextSize = 0.0F;
        float ivTipHeight = 0.0F;
        float mboundView27TextSize = 0.0F;
        float mboundView31TextSize = 0.0F;
        float mboundView24TextSize = 0.0F;
        float linBadgeSize = 0.0F;
        float mboundView14TextSize = 0.0F;
        float mboundView37TextSize = 0.0F;
        float mboundView37Height = 0.0F;
        float tvSelectedTextTextSize = 0.0F;
        float mboundView25TextSize = 0.0F;
        float mboundView36TextSize = 0.0F;
        float mboundView32Height = 0.0F;
        float mboundView16TextSize = 0.0F;
        float mboundView35TextSize = 0.0F;
        float mboundView35Height = 0.0F;
        float mboundView10TextSize = 0.0F;
        float mboundView34TextSize = 0.0F;
        float mboundView29Height = 0.0F;
        float mboundView17TextSize = 0.0F;
        float mboundView34Height = 0.0F;
        float mboundView21TextSize = 0.0F;
        float mboundView32TextSize = 0.0F;
        float tvFilterHeight = 0.0F;
        float mboundView12TextSize = 0.0F;
        float mboundView23TextSize = 0.0F;
        float mboundView28TextSize = 0.0F;

        // Runs on a full rebind or when Theme.UI_SCALE fires (bit 0x8).
        if ((dirtyFlags & 0x4008L) != 0) {

                // read Theme.UI_SCALE
                ObservableFloat themeUiScale = Theme.UI_SCALE;
                // Registering under id 3 on each pass keeps the listener on the current
                // Theme.UI_SCALE object. If the ObservableFloat has been replaced, the old one is
                // unhooked and the new one hooked; null only unregisters.
                updateRegistration(3, themeUiScale);

                // If UI_SCALE is null, the factor stays 0, so every scaled height and text size
                // below becomes 0.
                float uiScale = 0.0F;
                if (themeUiScale != null) {
                    uiScale = themeUiScale.get();
                }

                // Each value is the dimension resource in pixels multiplied by the scale. For
                // example, a dimension that resolves to 60 px with a scale of 1.5 gives 90 px, and
                // the same resource id can resolve to different pixel counts on different screen
                // densities.
                mboundView20Height = mboundView20.getResources().getDimension(cn.galvizo.pf.R.dimen.px104) * uiScale;
                mboundView33Height = mboundView33.getResources().getDimension(cn.galvizo.pf.R.dimen.px60) * uiScale;
                // Several locals carry names unrelated to the views they size: tvDayText goes to
                // infoTextOne, tvNote to infoTextTwo, tvSelectedText to infoTextThree, tvFilter to
                // priceText, and ivTipHeight to backIcon. The apply step shows the target of each.
                tvDayTextTextSize = infoTextOne.getResources().getDimension(cn.galvizo.pf.R.dimen.S2) * uiScale;
                mboundView18Height = mboundView18.getResources().getDimension(cn.galvizo.pf.R.dimen.px63) * uiScale;
                mboundView13TextSize = mboundView13.getResources().getDimension(cn.galvizo.pf.R.dimen.S9) * uiScale;
                mboundView26TextSize = mboundView26.getResources().getDimension(cn.galvizo.pf.R.dimen.S9) * uiScale;
                tvFilterTextSize = priceText.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * uiScale;
                mboundView15TextSize = mboundView15.getResources().getDimension(cn.galvizo.pf.R.dimen.S9) * uiScale;
                tvNoteTextSize = infoTextTwo.getResources().getDimension(cn.galvizo.pf.R.dimen.px31) * uiScale;
                mboundView36Height = mboundView36.getResources().getDimension(cn.galvizo.pf.R.dimen.px60) * uiScale;
                mboundView18TextSize = mboundView18.getResources().getDimension(cn.galvizo.pf.R.dimen.S4) * uiScale;
                mboundView31Height = mboundView31.getResources().getDimension(cn.galvizo.pf.R.dimen.px60) * uiScale;
                // ivIconSize is later used for both the width and the height of shareIcon.
                ivIconSize = shareIcon.getResources().getDimension(cn.galvizo.pf.R.dimen.px34) * uiScale;
                mboundView33TextSize = mboundView33.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * uiScale;
                mboundView22TextSize = mboundView22.getResources().getDimension(cn.galvizo.pf.R.dimen.S4) * uiScale;
                ivTipHeight = this.backIcon.getResources().getDimension(cn.galvizo.pf.R.dimen.px63) * uiScale;
                mboundView27TextSize = mboundView27.getResources().getDimension(cn.galvizo.pf.R.dimen.S9) * uiScale;
                mboundView31TextSize = mboundView31.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * uiScale;
                mboundView24TextSize = mboundView24.getResources().getDimension(cn.galvizo.pf.R.dimen.S4) * uiScale;
                // linBadgeSize is also applied as both width and height, to sectionOne.
                linBadgeSize = sectionOne.getResources().getDimension(cn.galvizo.pf.R.dimen.px67) * uiScale;
                mboundView14TextSize = mboundView14.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * uiScale;
                mboundView37TextSize = mboundView37.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * uiScale;
                mboundView37Height = mboundView37.getResources().getDimension(cn.galvizo.pf.R.dimen.px60) * uiScale;
                tvSelectedTextTextSize = infoTextThree.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * uiScale;
                mboundView25TextSize = mboundView25.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * uiScale;
                mboundView36TextSize = mboundView36.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * uiScale;
                mboundView32Height = mboundView32.getResources().getDimension(cn.galvizo.pf.R.dimen.px60) * uiScale;
                mboundView16TextSize = mboundView16.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * uiScale;
                mboundView35TextSize = mboundView35.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * uiScale;
                mboundView35Height = mboundView35.getResources().getDimension(cn.galvizo.pf.R.dimen.px60) * uiScale;
                mboundView10TextSize = mboundView10.getResources().getDimension(cn.galvizo.pf.R.dimen.S9) * uiScale;
                mboundView34TextSize = mboundView34.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * uiScale;
                mboundView29Height = mboundView29.getResources().getDimension(cn.galvizo.pf.R.dimen.px20) * uiScale;
                mboundView17TextSize = mboundView17.getResources().getDimension(cn.galvizo.pf.R.dimen.S9) * uiScale;
                mboundView34Height = mboundView34.getResources().getDimension(cn.galvizo.pf.R.dimen.px60) * uiScale;
                mboundView21TextSize = mboundView21.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * uiScale;
                mboundView32TextSize = mboundView32.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * uiScale;
                tvFilterHeight = priceText.getResources().getDimension(cn.galvizo.pf.R.dimen.px60) * uiScale;
                mboundView12TextSize = mboundView12.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * uiScale;
                mboundView23TextSize = mboundView23.getResources().getDimension(cn.galvizo.pf.R.dimen.S4) * uiScale;
                // Same product with the operands swapped. Float multiplication is commutative, so
                // the result equals the form used on the other lines.
                mboundView28TextSize = uiScale * mboundView28.getResources().getDimension(cn.galvizo.pf.R.dimen.S9);
        }

        // The view-model locals default to null or 0. If their group did not run, they are left
        // unused, because each apply mask equals its read mask.
        String headInfoZg = null;
        String viewModelSelectedTextGet = null;
        int viewModelEmptyStatGet = 0;
        String viewModelDayTextGet = null;
        ArrayList<CellSpec> viewModelListOneGet = null;
        ArrayList<CellSpec> viewModelListThreeGet = null;
        ArrayList<CellSpec> viewModelListFourGet = null;
        PatternerEdgedToolAdapter viewModelAdapterGet = null;
        int viewModelRefreshStatGet = 0;
        ArrayList<CellSpec> viewModelListTwoGet = null;
        String viewModelTitle = null;
        String headInfoSrzf = null;
        String headInfoCrzf = null;
        String headInfoCbs = null;
        String headInfoFbs = null;
        String headInfoFbl = null;
        View.OnClickListener viewModelOnClickListener = null;

        // The outer guard covers every view-model bit plus 0x2000 and 0x4000, but not 0x8, 0x800
        // or 0x1000. A pass triggered only by scale, colors or typeface therefore skips all
        // view-model reads.
        if ((dirtyFlags & 0x67f7L) != 0) {

            // The four lists share mask 0x6461 and are read and registered together, because
            // bindHeadSpecs takes all four in one call.
            if ((dirtyFlags & 0x6461L) != 0) {
                    ObservableField<ArrayList<CellSpec>> viewModelListFour = null;
                    ObservableField<ArrayList<CellSpec>> viewModelListThree = null;
                    ObservableField<ArrayList<CellSpec>> viewModelListTwo = null;
                    ObservableField<ArrayList<CellSpec>> viewModelListOne = null;

                    // Without a view model, all four observables stay null. The registrations
                    // below then clear ids 0, 5, 6 and 10, and bindHeadSpecs receives four nulls.
                    if (viewModel != null) {
                        // read viewModel.listFour
                        viewModelListFour = viewModel.fieldCells;
                        // read viewModel.listThree
                        viewModelListThree = viewModel.nameCells;
                        // read viewModel.listTwo
                        viewModelListTwo = viewModel.fieldHeaders;
                        // read viewModel.listOne
                        viewModelListOne = viewModel.nameHeaders;
                    }
                    // These ids must match the onFieldChange cases: 0 for fieldCells, 5 for
                    // nameCells, 6 for fieldHeaders and 10 for nameHeaders.
                    updateRegistration(0, viewModelListFour);
                    updateRegistration(5, viewModelListThree);
                    updateRegistration(6, viewModelListTwo);
                    updateRegistration(10, viewModelListOne);


                    // Each get() is guarded, so a null observable yields a null list instead of an
                    // exception.
                    if (viewModelListFour != null) {
                        viewModelListFourGet = viewModelListFour.get();
                    }
                    if (viewModelListThree != null) {
                        viewModelListThreeGet = viewModelListThree.get();
                    }
                    if (viewModelListTwo != null) {
                        viewModelListTwoGet = viewModelListTwo.get();
                    }
                    if (viewModelListOne != null) {
                        viewModelListOneGet = viewModelListOne.get();
                    }
            }
            // toolName and tabClickListener are plain fields, not observables. Nothing is
            // registered for them, so they are re-read only when the view model is replaced or on
            // a full rebind.
            if ((dirtyFlags & 0x6000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.toolName;
                        // read viewModel.onClickListener
                        viewModelOnClickListener = viewModel.tabClickListener;
                    }
            }
            // contentAdapter is registered under id 1, and its current value goes to recyclerView
            // in the apply step.
            if ((dirtyFlags & 0x6002L) != 0) {
                    ObservableField<PatternerEdgedToolAdapter> viewModelAdapter = null;

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.contentAdapter;
                    }
                    updateRegistration(1, viewModelAdapter);


                    if (viewModelAdapter != null) {
                        viewModelAdapterGet = viewModelAdapter.get();
                    }
            }
            // emptyState is registered under id 2 and unwrapped to an int. A null view model or
            // observable leaves 0, which is still passed to emptyView.setStat.
            if ((dirtyFlags & 0x6004L) != 0) {
                    ObservableIntX viewModelEmptyStat = null;

                    if (viewModel != null) {
                        // read viewModel.emptyStat
                        viewModelEmptyStat = viewModel.emptyState;
                    }
                    updateRegistration(2, viewModelEmptyStat);


                    if (viewModelEmptyStat != null) {
                        viewModelEmptyStatGet = viewModelEmptyStat.get();
                    }
            }
            // dayText is registered under id 4. A null observable leaves the text null.
            if ((dirtyFlags & 0x6010L) != 0) {
                    ObservableField<String> viewModelDayText = null;

                    if (viewModel != null) {
                        // read viewModel.dayText
                        viewModelDayText = viewModel.dayText;
                    }
                    updateRegistration(4, viewModelDayText);


                    if (viewModelDayText != null) {
                        viewModelDayTextGet = viewModelDayText.get();
                    }
            }
            // headInfo is registered under id 7. Only the observable is watched, and
            // ObservableField.set notifies only when the reference changes, so editing fields
            // inside the current PatternerHeadInfo object does not trigger this group.
            if ((dirtyFlags & 0x6080L) != 0) {
                    ObservableField<PatternerHeadInfo> viewModelHeadInfo = null;
                    PatternerHeadInfo viewModelHeadInfoGet = null;

                    if (viewModel != null) {
                        // read viewModel.headInfo
                        viewModelHeadInfo = viewModel.headInfo;
                    }
                    updateRegistration(7, viewModelHeadInfo);


                    if (viewModelHeadInfo != null) {
                        viewModelHeadInfoGet = viewModelHeadInfo.get();
                    }


                    // A null head info leaves all six strings null, and the apply step passes null
                    // to each of the six text views.
                    if (viewModelHeadInfoGet != null) {
                        headInfoCbs = viewModelHeadInfoGet.cbs;
                        headInfoFbl = viewModelHeadInfoGet.fbl;
                        headInfoZg = viewModelHeadInfoGet.zg;
                        headInfoFbs = viewModelHeadInfoGet.fbs;
                        headInfoCrzf = viewModelHeadInfoGet.crzf;
                        headInfoSrzf = viewModelHeadInfoGet.srzf;
                    }
            }
            // monthText is registered under id 8, and its value becomes infoTextThree's text.
            if ((dirtyFlags & 0x6100L) != 0) {
                    ObservableField<String> viewModelSelectedText = null;

                    if (viewModel != null) {
                        // read viewModel.selectedText
                        viewModelSelectedText = viewModel.monthText;
                    }
                    updateRegistration(8, viewModelSelectedText);


                    if (viewModelSelectedText != null) {
                        viewModelSelectedTextGet = viewModelSelectedText.get();
                    }
            }
            // loadState is registered under id 9. A null view model or observable leaves 0 for
            // refreshLayout.setStat.
            if ((dirtyFlags & 0x6200L) != 0) {
                    ObservableIntX viewModelRefreshStat = null;

                    if (viewModel != null) {
                        // read viewModel.refreshStat
                        viewModelRefreshStat = viewModel.loadState;
                    }
                    updateRegistration(9, viewModelRefreshStat);


                    if (viewModelRefreshStat != null) {
                        viewModelRefreshStatGet = viewModelRefreshStat.get();
                    }
            }
        }

        // The color locals default to 0 and are written to views only when mask 0x4800 matches,
        // the same mask that fills them.
        int colorPatternerzftjBg = 0;
        int colorL2 = 0;
        int colorB6 = 0;
        int colorT8 = 0;
        int colorT1 = 0;
        int colorPatternermdBg = 0;
        int colorStyle = 0;
        int colorPatternerTipNight = 0;
        int colorC1 = 0;
        int colorT3 = 0;
        int colorB2 = 0;
        int colorPatternerSelectBg = 0;
        int colorB1 = 0;
        int colorT5 = 0;

        // Runs on a full rebind or when Theme.colors fires (bit 0x800). The whole map is read
        // again each time.
        if ((dirtyFlags & 0x4800L) != 0) {

                // read Theme.colors
                ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
                // Registering under id 11 keeps the listener on whichever map holder Theme.colors
                // currently refers to.
                updateRegistration(11, themeColors);

                HashMap<String, Integer> themeColorsGet = null;
                if (themeColors != null) {
                    themeColorsGet = themeColors.get();
                }

                Integer themeColorsPatternerzftjBg = null;
                Integer themeColorsL2 = null;
                Integer themeColorsB6 = null;
                Integer themeColorsT8 = null;
                Integer themeColorsT1 = null;
                Integer themeColorsPatternermdBg = null;
                Integer themeColorsStyle = null;
                Integer themeColorsPatternerTipNight = null;
                Integer themeColorsC1 = null;
                Integer themeColorsT3 = null;
                Integer themeColorsB2 = null;
                Integer themeColorsPatternerSelectBg = null;
                Integer themeColorsB1 = null;
                Integer themeColorsT5 = null;
                // Keys are looked up by exact string. A missing key, or a null map, leaves that
                // Integer null.
                if (themeColorsGet != null) {
                    themeColorsPatternerzftjBg = themeColorsGet.get("patternerzftj_bg");
                    themeColorsL2 = themeColorsGet.get("L2");
                    themeColorsB6 = themeColorsGet.get("B6");
                    themeColorsT8 = themeColorsGet.get("T8");
                    themeColorsT1 = themeColorsGet.get("T1");
                    themeColorsPatternermdBg = themeColorsGet.get("patternermd_bg");
                    themeColorsStyle = themeColorsGet.get("style");
                    themeColorsPatternerTipNight = themeColorsGet.get("patterner_tip_night");
                    themeColorsC1 = themeColorsGet.get("C1");
                    themeColorsT3 = themeColorsGet.get("T3");
                    themeColorsB2 = themeColorsGet.get("B2");
                    themeColorsPatternerSelectBg = themeColorsGet.get("patterner_select_bg");
                    themeColorsB1 = themeColorsGet.get("B1");
                    themeColorsT5 = themeColorsGet.get("T5");
                }

                // safeUnbox turns null into 0. A missing color key therefore yields 0, a fully
                // transparent ARGB color, instead of a NullPointerException.
                colorPatternerzftjBg = ViewDataBinding.safeUnbox(themeColorsPatternerzftjBg);
                colorL2 = ViewDataBinding.safeUnbox(themeColorsL2);
                colorB6 = ViewDataBinding.safeUnbox(themeColorsB6);
                colorT8 = ViewDataBinding.safeUnbox(themeColorsT8);
                colorT1 = ViewDataBinding.safeUnbox(themeColorsT1);
                colorPatternermdBg = ViewDataBinding.safeUnbox(themeColorsPatternermdBg);
                // colorStyle comes from the "style" key of the same map. It is not applied as a
                // color but passed to loadView.setStyle, with 0 when the key is absent.
                colorStyle = ViewDataBinding.safeUnbox(themeColorsStyle);
                colorPatternerTipNight = ViewDataBinding.safeUnbox(themeColorsPatternerTipNight);
                colorC1 = ViewDataBinding.safeUnbox(themeColorsC1);
                colorT3 = ViewDataBinding.safeUnbox(themeColorsT3);
                colorB2 = ViewDataBinding.safeUnbox(themeColorsB2);
                colorPatternerSelectBg = ViewDataBinding.safeUnbox(themeColorsPatternerSelectBg);
                colorB1 = ViewDataBinding.safeUnbox(themeColorsB1);
                colorT5 = ViewDataBinding.safeUnbox(themeColorsT5);
        }

        Typeface themeDigtalTypefaceOGet = null;
        // Runs on a full rebind or when Theme.digtalTypefaceO fires (bit 0x1000), registered under
        // id 12. A null observable leaves the typeface null.
        if ((dirtyFlags & 0x5000L) != 0) {

                // read Theme.digtalTypefaceO
                ObservableField<Typeface> themeDigtalTypefaceO = Theme.digtalTypefaceO;
                updateRegistration(12, themeDigtalTypefaceO);


                if (themeDigtalTypefaceO != null) {
                    themeDigtalTypefaceOGet = themeDigtalTypefaceO.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6004L) != 0) {
            // From here on, values are written into views. Each block tests the same mask its
            // values were read under, and emptyView receives the int state, 0 when no view model
            // or observable is present.
            this.emptyView.setStat(viewModelEmptyStatGet);
        }
        if ((dirtyFlags & 0x4008L) != 0) {
            // backIcon gets only a scaled height, while shareIcon and sectionOne get equal width
            // and height.
            DataBindingAdapters.setScaleHeight(this.backIcon, ivTipHeight);
            DataBindingAdapters.setScaleSize(this.shareIcon, ivIconSize, ivIconSize);
            DataBindingAdapters.setScaleSize(this.sectionOne, linBadgeSize, linBadgeSize);
            // mboundView10 is a plain TextView, so its size goes through DataBindingAdapters. The
            // AutoShrinkTextViews that follow call their own setTextSizePx.
            DataBindingAdapters.setTextSizePx(this.mboundView10, mboundView10TextSize);
            this.mboundView12.setTextSizePx(mboundView12TextSize);
            this.mboundView13.setTextSizePx(mboundView13TextSize);
            this.mboundView14.setTextSizePx(mboundView14TextSize);
            this.mboundView15.setTextSizePx(mboundView15TextSize);
            this.mboundView16.setTextSizePx(mboundView16TextSize);
            this.mboundView17.setTextSizePx(mboundView17TextSize);
            // mboundView18 gets a scaled height and a scaled text size, from px63 and S4.
            DataBindingAdapters.setScaleHeight(this.mboundView18, mboundView18Height);
            DataBindingAdapters.setTextSizePx(this.mboundView18, mboundView18TextSize);
            DataBindingAdapters.setScaleHeight(this.mboundView20, mboundView20Height);
            DataBindingAdapters.setTextSizePx(this.mboundView21, mboundView21TextSize);
            DataBindingAdapters.setTextSizePx(this.mboundView22, mboundView22TextSize);
            DataBindingAdapters.setTextSizePx(this.mboundView23, mboundView23TextSize);
            DataBindingAdapters.setTextSizePx(this.mboundView24, mboundView24TextSize);
            DataBindingAdapters.setTextSizePx(this.mboundView25, mboundView25TextSize);
            DataBindingAdapters.setTextSizePx(this.mboundView26, mboundView26TextSize);
            DataBindingAdapters.setTextSizePx(this.mboundView27, mboundView27TextSize);
            DataBindingAdapters.setTextSizePx(this.mboundView28, mboundView28TextSize);
            DataBindingAdapters.setScaleHeight(this.mboundView29, mboundView29Height);
            // Each of mboundView31 to mboundView37 gets its px60 height first and then its S7 text
            // size.
            DataBindingAdapters.setScaleHeight(this.mboundView31, mboundView31Height);
            this.mboundView31.setTextSizePx(mboundView31TextSize);
            DataBindingAdapters.setScaleHeight(this.mboundView32, mboundView32Height);
            this.mboundView32.setTextSizePx(mboundView32TextSize);
            DataBindingAdapters.setScaleHeight(this.mboundView33, mboundView33Height);
            this.mboundView33.setTextSizePx(mboundView33TextSize);
            DataBindingAdapters.setScaleHeight(this.mboundView34, mboundView34Height);
            this.mboundView34.setTextSizePx(mboundView34TextSize);
            DataBindingAdapters.setScaleHeight(this.mboundView35, mboundView35Height);
            this.mboundView35.setTextSizePx(mboundView35TextSize);
            DataBindingAdapters.setScaleHeight(this.mboundView36, mboundView36Height);
            this.mboundView36.setTextSizePx(mboundView36TextSize);
            DataBindingAdapters.setScaleHeight(this.mboundView37, mboundView37Height);
            this.mboundView37.setTextSizePx(mboundView37TextSize);
            // priceText uses the same px60 height and S7 text size as mboundView31 to 37, through
            // the locals named tvFilter.
            DataBindingAdapters.setScaleHeight(this.priceText, tvFilterHeight);
            this.priceText.setTextSizePx(tvFilterTextSize);
            DataBindingAdapters.setTextSizePx(this.infoTextThree, tvSelectedTextTextSize);
            DataBindingAdapters.setTextSizePx(this.infoTextTwo, tvNoteTextSize);
            DataBindingAdapters.setTextSizePx(this.infoTextOne, tvDayTextTextSize);
        }
        if ((dirtyFlags & 0x4800L) != 0) {
            // backIcon is tinted with patterner_tip_night through a color filter rather than given
            // a background.
            BindingAdapters.setColorFilter(this.backIcon, colorPatternerTipNight);
            // setSolidColor is used for views with a fill (sectionOne, mboundView20, mboundView31
            // to 37 and priceText). Most other views here get setBackgroundColor or setTextColor.
            BindingAdapters.setSolidColor(this.sectionOne, colorPatternermdBg);
            // mboundView13, 15, 17 and 26 to 28 take C1, and these are the six views that receive
            // head-info text. mboundView10, 21 and 25 take T1, and the rest of the header text
            // views take T3.
            this.mboundView10.setTextColor(colorT1);
            this.mboundView12.setTextColor(colorT3);
            this.mboundView13.setTextColor(colorC1);
            this.mboundView14.setTextColor(colorT3);
            this.mboundView15.setTextColor(colorC1);
            this.mboundView16.setTextColor(colorT3);
            this.mboundView17.setTextColor(colorC1);
            this.mboundView18.setTextColor(colorT3);
            BindingAdapters.setSolidColor(this.mboundView20, colorPatternerzftjBg);
            this.mboundView21.setTextColor(colorT1);
            this.mboundView22.setTextColor(colorT3);
            this.mboundView23.setTextColor(colorT3);
            this.mboundView24.setTextColor(colorT3);
            this.mboundView25.setTextColor(colorT1);
            this.mboundView26.setTextColor(colorC1);
            this.mboundView27.setTextColor(colorC1);
            this.mboundView28.setTextColor(colorC1);
            this.mboundView29.setBackgroundColor(colorB2);
            BindingAdapters.setSolidColor(this.mboundView31, colorPatternerSelectBg);
            BindingAdapters.setSolidColor(this.mboundView32, colorPatternerSelectBg);
            BindingAdapters.setSolidColor(this.mboundView33, colorPatternerSelectBg);
            BindingAdapters.setSolidColor(this.mboundView34, colorPatternerSelectBg);
            BindingAdapters.setSolidColor(this.mboundView35, colorPatternerSelectBg);
            BindingAdapters.setSolidColor(this.mboundView36, colorPatternerSelectBg);
            BindingAdapters.setSolidColor(this.mboundView37, colorPatternerSelectBg);
            this.mboundView40.setBackgroundColor(colorL2);
            this.mboundView6.setBackgroundColor(colorB1);
            this.appBar.setBackgroundColor(colorB1);
            this.contentLayout.setBackgroundColor(colorB2);
            this.headerView.setBackgroundColor(colorB1);
            this.recyclerView.setBackgroundColor(colorB1);
            this.loadView.setBackgroundColor(colorB2);
            // loadView.setStyle receives the int from the "style" key, which is 0 when the key is
            // missing.
            this.loadView.setStyle(colorStyle);
            this.refreshLayout.setBackgroundColor(colorB2);
            // titleBar gets the B6 background and the T8 text color.
            this.titleBar.setBackgroundColor(colorB6);
            this.titleBar.setTextColor(colorT8);
            // Only priceText's fill is set here. Its text color comes from the color state list
            // applied on a full rebind.
            BindingAdapters.setSolidColor(this.priceText, colorPatternerSelectBg);
            this.infoTextThree.setTextColor(colorT5);
            this.infoTextTwo.setTextColor(colorT3);
            this.divider.setBackgroundColor(colorL2);
        }
        // The six head-info strings go to the six C1-colored views. A null head info passes null
        // to all six.
        if ((dirtyFlags & 0x6080L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, headInfoCbs);
            TextViewBindingAdapter.setText(this.mboundView15, headInfoFbs);
            TextViewBindingAdapter.setText(this.mboundView17, headInfoFbl);
            TextViewBindingAdapter.setText(this.mboundView26, headInfoCrzf);
            TextViewBindingAdapter.setText(this.mboundView27, headInfoSrzf);
            TextViewBindingAdapter.setText(this.mboundView28, headInfoZg);
        }
        // Settings applied only on a full rebind: the digital typeface for mboundView13 and 15,
        // the color state lists, translucent status on titleBar, and infoTextOne's hint color.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.mboundView13.setTypeface(themeDigtalTypeFace);
            this.mboundView15.setTypeface(themeDigtalTypeFace);
            // mboundView31 to 37 get no single text color in the colors group, so the state list
            // set here is their only text color source and is not overwritten by a colors change.
            this.mboundView31.setTextColor(mboundView31TextColor);
            this.mboundView32.setTextColor(mboundView32TextColor);
            this.mboundView33.setTextColor(mboundView33TextColor);
            this.mboundView34.setTextColor(mboundView34TextColor);
            this.mboundView35.setTextColor(mboundView35TextColor);
            this.mboundView36.setTextColor(mboundView36TextColor);
            this.mboundView37.setTextColor(mboundView37TextColor);
            // Translucent status is enabled on each full rebind; no other pass touches it.
            this.titleBar.setTranslucentStatusEnable(true);
            this.priceText.setTextColor(tvFilterTextColor);
            this.infoTextOne.setHintTextColor(formatColor);
        }
        // Only these four views follow Theme.digtalTypefaceO. mboundView13 and 15 use
        // Theme.digtalTypeFace, which is read only on a full rebind.
        if ((dirtyFlags & 0x5000L) != 0) {
            this.mboundView17.setTypeface(themeDigtalTypefaceOGet);
            this.mboundView26.setTypeface(themeDigtalTypefaceOGet);
            this.mboundView27.setTypeface(themeDigtalTypefaceOGet);
            this.mboundView28.setTypeface(themeDigtalTypefaceOGet);
        }
        // One tabClickListener is attached to mboundView31 to 37 and priceText, eight views in
        // total. A null view model or listener passes null to all eight.
        if ((dirtyFlags & 0x6000L) != 0) {
            this.mboundView31.setOnClickListener(viewModelOnClickListener);
            this.mboundView32.setOnClickListener(viewModelOnClickListener);
            this.mboundView33.setOnClickListener(viewModelOnClickListener);
            this.mboundView34.setOnClickListener(viewModelOnClickListener);
            this.mboundView35.setOnClickListener(viewModelOnClickListener);
            this.mboundView36.setOnClickListener(viewModelOnClickListener);
            this.mboundView37.setOnClickListener(viewModelOnClickListener);
            // The title is toolName, a plain field read only when the view model changes or on a
            // full rebind.
            this.titleBar.setTitle(viewModelTitle);
            this.priceText.setOnClickListener(viewModelOnClickListener);
        }
        if ((dirtyFlags & 0x6461L) != 0) {
            // All four lists are passed together, even when only one of them changed.
            BindingAdapters.bindHeadSpecs(this.scrollView, viewModelListOneGet, viewModelListTwoGet, viewModelListThreeGet, viewModelListFourGet);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            // With no view model or an empty adapter field, null is set as the adapter.
            this.recyclerView.setAdapter(viewModelAdapterGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            // refreshLayout receives the loadState int, or 0 when no view model or observable is
            // present.
            this.refreshLayout.setStat(viewModelRefreshStatGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            // infoTextThree shows monthText, read from the observable registered under id 8.
            TextViewBindingAdapter.setText(this.infoTextThree, viewModelSelectedTextGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            // infoTextOne shows dayText. Its hint color was set separately in the full-rebind
            // block.
            TextViewBindingAdapter.setText(this.infoTextOne, viewModelDayTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.listFour
        flag 1 (0x2L): viewModel.adapter
        flag 2 (0x4L): viewModel.emptyStat
        flag 3 (0x8L): Theme.UI_SCALE
        flag 4 (0x10L): viewModel.dayText
        flag 5 (0x20L): viewModel.listThree
        flag 6 (0x40L): viewModel.listTwo
        flag 7 (0x80L): viewModel.headInfo
        flag 8 (0x100L): viewModel.selectedText
        flag 9 (0x200L): viewModel.refreshStat
        flag 10 (0x400L): viewModel.listOne
        flag 11 (0x800L): Theme.colors
        flag 12 (0x1000L): Theme.digtalTypefaceO
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): null
        flags 15-30: Theme.style == 0 branches
     */
}
