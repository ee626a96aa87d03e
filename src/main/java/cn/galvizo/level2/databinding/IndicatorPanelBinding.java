/*
 * Binds a K-line indicator panel layout to a QuoteViewModel and a KViewModel and keeps its views
 * in step with their observable fields. The constructor takes 27 views found under the root,
 * installs two position-tagged click listeners and schedules a full first pass. Setters and
 * observable callbacks OR bits into mDirtyFlags under synchronized(this) and request a rebind.
 * executeBindings then snapshots and clears those bits, reads only the observables whose bits are
 * set, registers each one under a local field id so later changes return through onFieldChange,
 * derives visibility, colors, sizes and texts, and writes only to the view groups whose masks
 * match. Clicks come back through onItemClick as position 1 or 2.
 */
package cn.galvizo.level2.databinding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.CombineAdData;
import cn.galvizo.level2.quote.field.TrendDataStore;
import cn.galvizo.level2.quote.pojo.KIndData;
import cn.galvizo.level2.quote.vm.KViewModel;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;
import app.binding.BindingAdapters;
import app.binding.DataProvider;

import java.util.HashMap;

/**
 * The view fields, kViewModel and quoteViewModel live in QuoteKLineBinding. Implementing
 * ItemClickCallback lets the two ClickPositionListener instances route clicks back into
 * onItemClick along with their position.
 */
public class IndicatorPanelBinding extends QuoteKLineBinding implements ClickPositionListener.ItemClickCallback {
    /**
     * The layout includes no other layouts, so mapBindings is given no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array, 22 to
     * 26. The constructor then casts those slots, for example slot 25 to CtrlView and slot 23 to a
     * Barrier.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vInd2PopGuide, 22);
        sViewsWithIds.put(R.id.bAdDjjg, 23);
        sViewsWithIds.put(R.id.vKIndSep, 24);
        sViewsWithIds.put(R.id.ctrlView, 25);
        sViewsWithIds.put(R.id.vMaskLayer, 26);
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x20000.
     * Bits 0x1 to 0x4000 stand for observable local field ids 0 to 14, 0x8000 for a new
     * quoteViewModel, 0x10000 for a new kViewModel and 0x20000 for a full refresh. The higher bits
     * are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;
    @NonNull
    private final android.view.View mHeaderDivider;
    @NonNull
    private final android.widget.ProgressBar mProgress;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    /**
     * mapBindings walks the view tree under root and fills a 27-slot array. Tagged views land at
     * their own indexes, and the views in sViewsWithIds land at the indexes set in the static
     * block.
     */
    public IndicatorPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * The 15 passed to super is the number of observable local field ids, which matches cases 0 to
     * 14 in onFieldChange. Every view the base class needs is cast from its fixed slot, so the
     * slot order must match the layout.
     */
    private IndicatorPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 15
            , (android.view.View) bindings[17]
            , (android.support.constraint.Barrier) bindings[23]
            , (android.view.View) bindings[19]
            , (cn.galvizo.level2.quote.view.CtrlView) bindings[25]
            , (android.widget.GridView) bindings[1]
            , (android.widget.GridView) bindings[15]
            , (android.widget.GridView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (cn.galvizo.level2.quote.view.KLineView) bindings[2]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[16]
            , (android.support.constraint.ConstraintLayout) bindings[26]
            , (android.view.View) bindings[10]
            );
        // Each bound view has its tag reset to null once it has been taken from the array.
        this.topDivider.setTag(null);
        this.midDivider.setTag(null);
        this.gridA.setTag(null);
        this.gridB.setTag(null);
        this.gridC.setTag(null);
        this.imageA.setTag(null);
        this.imageB.setTag(null);
        this.imageC.setTag(null);
        this.klineView.setTag(null);
        this.layoutA.setTag(null);
        this.viewA.setTag(null);
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[12];
        this.mRootLayout.setTag(null);
        this.mHeaderDivider = (android.view.View) bindings[14];
        this.mHeaderDivider.setTag(null);
        this.mProgress = (android.widget.ProgressBar) bindings[21];
        this.mProgress.setTag(null);
        this.textA.setTag(null);
        this.textB.setTag(null);
        this.textC.setTag(null);
        this.textD.setTag(null);
        this.textE.setTag(null);
        this.viewB.setTag(null);
        this.viewE.setTag(null);
        this.viewF.setTag(null);
        // Links this binding to the root view, so the data binding library can look up the binding
        // from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickPositionListener(this, 1);
        mCallback2 = new ClickPositionListener(this, 2);
        // Sets only the full-refresh bit and schedules executeBindings, which performs the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The initial -1, or any bits still pending, collapse
                // into the single full-refresh bit, which most group masks in executeBindings
                // include.
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is waiting for executeBindings. No included bindings
        // exist whose pending state would need checking.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 54 selects the QuoteViewModel and 52 the KViewModel. Any other id returns
        // false, so the caller learns the layout has no such variable. A value of the wrong type
        // fails with a ClassCastException at the cast.
        boolean variableSet = true;
        if (54 == variableId) {
            setQuoteViewModel((QuoteViewModel) variable);
        }
        else if (52 == variableId) {
            setKViewModel((KViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model in the base field, sets 0x10000 and schedules a rebind. Null is accepted.
     * In that case each KViewModel-derived observable resolves to null, and the pass falls back to
     * false, 0 or null, which for example hides mRootLayout and the progress bar.
     */
    public void setKViewModel(@Nullable KViewModel KViewModel) {
        this.kViewModel = KViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    /**
     * Sets 0x8000, which invalidates kline crossProvider (mask 0x28000) and textB's text (mask
     * 0x38042). QuoteViewModel.pageConfig is a plain field, so only a new model or a full refresh
     * picks up a changed value.
     */
    public void setQuoteViewModel(@Nullable QuoteViewModel QuoteViewModel) {
        this.quoteViewModel = QuoteViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings. Each handler ORs
        // in bit 1 << localFieldId, and returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelLayoutMode((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelFlagThree((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelFlagOne((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelDetailColumns((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeModelFlagTwo((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelAdEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeModelGoodsId((android.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
            case 9 :
                return onChangeModelAdItem((android.databinding.ObservableField<cn.galvizo.level2.pojo.CombineAdData.AdItem>) object, fieldId);
            case 10 :
                return onChangeModelKIndData((android.databinding.ObservableField<cn.galvizo.level2.quote.pojo.KIndData>) object, fieldId);
            case 11 :
                return onChangeModelAdVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeModelFlagFive((android.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeModelThemeColors((android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>>) object, fieldId);
            case 14 :
                return onChangeModelFlagFour((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change the Observable types send from set(). This handler and
     * each one below ignore any other fieldId and report no change for it. Here id 0,
     * kViewModel.selectedGroup, sets 0x1.
     */
    private boolean onChangeModelLayoutMode(android.databinding.ObservableInt ModelLayoutMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1 is quoteViewModel.tipVisible, the only watched observable taken from the
     * QuoteViewModel. Its bit 0x2 sits in mask 0x38042, which drives textB's text.
     */
    private boolean onChangeModelFlagThree(android.databinding.ObservableBoolean ModelFlagThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFlagOne(android.databinding.ObservableBoolean ModelFlagOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDetailColumns(android.databinding.ObservableInt ModelDetailColumns, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFlagTwo(android.databinding.ObservableBoolean ModelFlagTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(android.databinding.ObservableField<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAdEnabled(android.databinding.ObservableBoolean ModelAdEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGoodsId(android.databinding.ObservableInt ModelGoodsId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8 is the shared static Theme.UI_SCALE rather than a view-model field. Its bit 0x100 lies
     * outside the big view-model mask and only resizes textA, textB and textC.
     */
    private boolean onChangeUiScale(android.databinding.ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAdItem(android.databinding.ObservableField<cn.galvizo.level2.pojo.CombineAdData.AdItem> ModelAdItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelKIndData(android.databinding.ObservableField<cn.galvizo.level2.quote.pojo.KIndData> ModelKIndData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAdVisible(android.databinding.ObservableField<java.lang.Boolean> ModelAdVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFlagFive(android.databinding.ObservableBoolean ModelFlagFive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13 is the shared static Theme.themeColors. Its bit 0x2000 (mask 0x22000) repaints every
     * theme-colored view at once.
     */
    private boolean onChangeModelThemeColors(android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> ModelThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFlagFour(android.databinding.ObservableBoolean ModelFlagFour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives while the pass
        // runs sets a fresh bit and triggers another pass, so it is not lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        QuoteViewModel quoteViewModel = this.quoteViewModel;
        KViewModel kViewModel = this.kViewModel;
        TrendDataStore crossProvider;
        // The quoteViewModel is read only when a new model was set or a full refresh is running.
        // Otherwise crossProvider stays null and klineView is left untouched.
        if ((0x28000L & dirtyFlags) != 0L && quoteViewModel != null) {
            crossProvider = quoteViewModel.pageConfig;
        } else {
            crossProvider = null;
        }
        float textASize = 0.0F;
        float textBSize;
        float textCSize;
        // Registering id 8 subscribes to later scale changes. A missing observable leaves scale at
        // 0, which makes the text sizes 0. As an example, an S8 dimension of 16px at scale 1.25
        // gives 20px for textB and textC.
        if ((0x20100L & dirtyFlags) != 0L) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(8, uiScale);
            float scale = 0.0F;
            if (uiScale != null) {
                scale = uiScale.get();
            }
            textBSize = textB.getResources().getDimension(R.dimen.S8) * scale;
            textASize = textA.getResources().getDimension(R.dimen.px24) * scale;
            textCSize = scale * textC.getResources().getDimension(R.dimen.S8);
        } else {
            textBSize = 0.0F;
            textCSize = 0.0F;
        }
        int colorB8;
        int colorB16;
        int colorL2;
        int colorC16;
        int colorC7;
        int colorC7Faded;
        // Colors are looked up by key in the map held by Theme.themeColors. A missing map or key
        // unboxes to 0 through safeUnbox. colorC7Faded is derived from C7 by
        // ColorUtils.formatColor with the value 20.
        if ((0x22000L & dirtyFlags) != 0L) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.themeColors;
            updateRegistration(13, themeColors);
            HashMap<String, Integer> colors;
            if (themeColors != null) {
                colors = themeColors.get();
            } else {
                colors = null;
            }
            Integer b8;
            Integer b16;
            Integer l2;
            Integer c16;
            Integer c7;
            if (colors != null) {
                b8 = colors.get("B8");
                b16 = colors.get("B16");
                l2 = colors.get("L2");
                c16 = colors.get("C16");
                c7 = colors.get("C7");
            } else {
                c7 = null;
                b16 = null;
                l2 = null;
                b8 = null;
                c16 = null;
            }
            colorB8 = safeUnbox(b8);
            colorB16 = safeUnbox(b16);
            colorL2 = safeUnbox(l2);
            colorC16 = safeUnbox(c16);
            colorC7 = safeUnbox(c7);
            colorC7Faded = ColorUtils.formatColor(20, colorC7);
        } else {
            colorC7 = 0;
            colorB8 = 0;
            colorB16 = 0;
            colorL2 = 0;
            colorC16 = 0;
            colorC7Faded = 0;
        }
        boolean flagOne;
        boolean titleEmpty;
        boolean adDisabled;
        boolean adEnabled;
        boolean hasAdItem;
        boolean flagFive;
        int textBVisibility;
        int gridCColumns;
        DataProvider navAdapter;
        int detailColumns;
        int progressVisibility;
        String adTitle;
        int goodsId;
        int rootLayoutVisibility;
        KIndData kIndData;
        boolean flagFour;
        int gridAVisibility;
        DataProvider indPopAdapter;
        ObservableField<String> titleField;
        DataProvider indNavAdapter;
        ObservableBoolean flagFiveField;
        ObservableBoolean adEnabledField;
        String title;
        int flagOneVisibility;
        int titleVisibility;
        // Bits above 0x20000 record which branch each condition took, so later passes can re-read the values they need.
        if ((dirtyFlags & 0x3deffL) != 0L) {
            // selectedGroup equal to 1 gives gridC 4 columns, and any other value, null included,
            // gives 3. For example, selectedGroup 2 gives 3 columns.
            long layoutModeDirty = dirtyFlags & 0x30001L;
            if (layoutModeDirty != 0L) {
                ObservableInt layoutMode;
                if (kViewModel != null) {
                    layoutMode = kViewModel.selectedGroup;
                } else {
                    layoutMode = null;
                }
                updateRegistration(0, layoutMode);
                boolean singleMode = (layoutMode != null ? layoutMode.get() : 0) == 1;
                if (layoutModeDirty != 0L) {
                    // Records which branch was taken in bit 2^51 (true) or 2^50 (false) of the
                    // local copy only.
                    dirtyFlags |= singleMode ? 2251799813685248L : 1125899906842624L;
                }
                if (singleMode) {
                    gridCColumns = 4;
                } else {
                    gridCColumns = 3;
                }
            } else {
                gridCColumns = 0;
            }
            // The three grid adapters are plain fields. They are refreshed only when a new
            // KViewModel is set or a full refresh runs.
            if ((dirtyFlags & 0x30000L) != 0L && kViewModel != null) {
                indPopAdapter = kViewModel.indPopAdapter;
                navAdapter = kViewModel.navAdapter;
                indNavAdapter = kViewModel.indNavAdapter;
            } else {
                navAdapter = null;
                indNavAdapter = null;
                indPopAdapter = null;
            }
            // The mask also holds 0x40, isLandscape, because textA's visibility depends on
            // emptyState together with isLandscape. imageB and viewF use flagOneVisibility:
            // VISIBLE when emptyState is true and GONE when it is false or missing.
            long flagOneDirty = dirtyFlags & 0x30044L;
            if (flagOneDirty != 0L) {
                ObservableBoolean flagOneField;
                if (kViewModel != null) {
                    flagOneField = kViewModel.emptyState;
                } else {
                    flagOneField = null;
                }
                updateRegistration(2, flagOneField);
                if (flagOneField != null) {
                    flagOne = flagOneField.get();
                } else {
                    flagOne = false;
                }
                if (flagOneDirty != 0L) {
                    dirtyFlags |= flagOne ? 524288L : 262144L;
                }
                if ((dirtyFlags & 0x30004L) != 0L) {
                    dirtyFlags |= flagOne ? 140737488355328L : 70368744177664L;
                }
                if ((dirtyFlags & 0x30004L) != 0L && !flagOne) {
                    flagOneVisibility = View.GONE;
                } else {
                    flagOneVisibility = View.VISIBLE;
                }
            } else {
                flagOne = false;
                flagOneVisibility = 0;
            }
            // navCount sets gridB's column count. A missing observable or model yields 0.
            if ((dirtyFlags & 0x30008L) != 0L) {
                ObservableInt detailColumnsField;
                if (kViewModel != null) {
                    detailColumnsField = kViewModel.navCount;
                } else {
                    detailColumnsField = null;
                }
                updateRegistration(3, detailColumnsField);
                if (detailColumnsField != null) {
                    detailColumns = detailColumnsField.get();
                } else {
                    detailColumns = 0;
                }
            } else {
                detailColumns = 0;
            }
            // The progress bar is VISIBLE only while loading is true. A false or missing value
            // gives GONE.
            long flagTwoDirty = dirtyFlags & 0x30010L;
            if (flagTwoDirty != 0L) {
                ObservableBoolean flagTwoField;
                if (kViewModel != null) {
                    flagTwoField = kViewModel.loading;
                } else {
                    flagTwoField = null;
                }
                updateRegistration(4, flagTwoField);
                boolean flagTwo;
                if (flagTwoField != null) {
                    flagTwo = flagTwoField.get();
                } else {
                    flagTwo = false;
                }
                if (flagTwoDirty != 0L) {
                    dirtyFlags |= flagTwo ? 35184372088832L : 17592186044416L;
                }
                if (!flagTwo) {
                    progressVisibility = View.GONE;
                } else {
                    progressVisibility = View.VISIBLE;
                }
            } else {
                progressVisibility = 0;
            }
            // A null or empty title hides imageC, viewA and textE. titleField and title are kept
            // because the ad-view logic below may need them again.
            long titleDirty = dirtyFlags & 0x30020L;
            if (titleDirty != 0L) {
                if (kViewModel != null) {
                    titleField = kViewModel.title;
                } else {
                    titleField = null;
                }
                updateRegistration(5, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
                titleEmpty = TextUtils.isEmpty(title);
                if (titleDirty != 0L) {
                    dirtyFlags |= titleEmpty ? 9007199254740992L : 4503599627370496L;
                }
                if (titleEmpty) {
                    titleVisibility = View.GONE;
                } else {
                    titleVisibility = View.VISIBLE;
                }
            } else {
                title = null;
                titleField = null;
                titleVisibility = 0;
                titleEmpty = false;
            }
            // The observable read here is kViewModel.isLandscape. The mask also holds 0x8000 and
            // 0x2 because textB's text depends on it. gridA is GONE when isLandscape is true and
            // VISIBLE otherwise.
            long adEnabledDirty = dirtyFlags & 0x38042L;
            if (adEnabledDirty != 0L) {
                if (kViewModel != null) {
                    adEnabledField = kViewModel.isLandscape;
                } else {
                    adEnabledField = null;
                }
                updateRegistration(6, adEnabledField);
                if (adEnabledField != null) {
                    adEnabled = adEnabledField.get();
                } else {
                    adEnabled = false;
                }
                adDisabled = !adEnabled;
                if (adEnabledDirty != 0L) {
                    if (adDisabled) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x30040L) != 0L) {
                    if (adDisabled) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                if ((dirtyFlags & 0x30040L) != 0L && !adDisabled) {
                    gridAVisibility = View.GONE;
                } else {
                    gridAVisibility = View.VISIBLE;
                }
            } else {
                adEnabledField = null;
                adEnabled = false;
                gridAVisibility = 0;
                adDisabled = false;
            }
            // Passed straight to klineView.setGoodsId. A missing field gives 0.
            if ((dirtyFlags & 0x30080L) != 0L) {
                ObservableInt goodsIdField;
                if (kViewModel != null) {
                    goodsIdField = kViewModel.goodsId;
                } else {
                    goodsIdField = null;
                }
                updateRegistration(7, goodsIdField);
                if (goodsIdField != null) {
                    goodsId = goodsIdField.get();
                } else {
                    goodsId = 0;
                }
            } else {
                goodsId = 0;
            }
            // The mask includes the title bit 0x20 because the ad views need the ad item and the
            // title together. adTitle, the text shown in textD, is read only when the ad item
            // itself, the model or a full refresh is dirty.
            long adItemDirty = dirtyFlags & 0x30220L;
            if (adItemDirty != 0L) {
                ObservableField<CombineAdData.AdItem> adItemField;
                if (kViewModel != null) {
                    adItemField = kViewModel.adItem;
                } else {
                    adItemField = null;
                }
                updateRegistration(9, adItemField);
                CombineAdData.AdItem item;
                if (adItemField != null) {
                    item = adItemField.get();
                } else {
                    item = null;
                }
                hasAdItem = item != null;
                if (adItemDirty != 0L) {
                    dirtyFlags |= hasAdItem ? 8796093022208L : 4398046511104L;
                }
                adTitle = (dirtyFlags & 0x30200L) != 0L && item != null ? item.title : null;
            } else {
                adTitle = null;
                hasAdItem = false;
            }
            if ((dirtyFlags & 0x30400L) != 0L) {
                ObservableField<KIndData> kIndDataField;
                if (kViewModel != null) {
                    kIndDataField = kViewModel.klineData;
                } else {
                    kIndDataField = null;
                }
                updateRegistration(10, kIndDataField);
                if (kIndDataField != null) {
                    kIndData = kIndDataField.get();
                } else {
                    kIndData = null;
                }
            } else {
                kIndData = null;
            }
            // popVisible holds a Boolean. Null unboxes to false, which makes mRootLayout GONE.
            long adVisibleDirty = dirtyFlags & 0x30800L;
            if (adVisibleDirty != 0L) {
                ObservableField<Boolean> adVisibleField;
                if (kViewModel != null) {
                    adVisibleField = kViewModel.popVisible;
                } else {
                    adVisibleField = null;
                }
                updateRegistration(11, adVisibleField);
                boolean adVisible = safeUnbox(adVisibleField != null ? adVisibleField.get() : null);
                if (adVisibleDirty != 0L) {
                    dirtyFlags |= adVisible ? 8388608L : 4194304L;
                }
                if (!adVisible) {
                    rootLayoutVisibility = View.GONE;
                } else {
                    rootLayoutVisibility = View.VISIBLE;
                }
            } else {
                rootLayoutVisibility = 0;
            }
            // The inner mask 0x1000000231040 also matches the branch bit 2^48, which is recorded
            // when mainIndShown is false. That bit is set later in this pass, so it matters here
            // only for the re-read further on.
            if ((dirtyFlags & 0x31040L) != 0L) {
                if (kViewModel != null) {
                    flagFiveField = kViewModel.subIndShown;
                } else {
                    flagFiveField = null;
                }
                updateRegistration(12, flagFiveField);
                if (flagFiveField != null) {
                    flagFive = flagFiveField.get();
                } else {
                    flagFive = false;
                }
                if ((dirtyFlags & 0x1000000231040L) != 0L) {
                    if (flagFive) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
            } else {
                flagFiveField = null;
                flagFive = false;
            }
            // The mask includes subIndShown (0x1000) and isLandscape (0x40) because the dividers
            // combine all three. textB is VISIBLE only while mainIndShown is true.
            long flagFourDirty = dirtyFlags & 0x35040L;
            if (flagFourDirty != 0L) {
                ObservableBoolean flagFourField;
                if (kViewModel != null) {
                    flagFourField = kViewModel.mainIndShown;
                } else {
                    flagFourField = null;
                }
                updateRegistration(14, flagFourField);
                if (flagFourField != null) {
                    flagFour = flagFourField.get();
                } else {
                    flagFour = false;
                }
                if (flagFourDirty != 0L) {
                    if (flagFour) {
                        dirtyFlags |= 0x200000L | 562949953421312L;
                    } else {
                        dirtyFlags |= 0x100000L | 281474976710656L;
                    }
                }
                if ((dirtyFlags & 0x34000L) != 0L) {
                    dirtyFlags |= flagFour ? 549755813888L : 274877906944L;
                }
                if ((dirtyFlags & 0x34000L) != 0L) {
                    textBVisibility = flagFour ? View.VISIBLE : View.GONE;
                } else {
                    textBVisibility = 0;
                }
            } else {
                textBVisibility = 0;
                flagFour = false;
            }
        } else {
            indNavAdapter = null;
            navAdapter = null;
            indPopAdapter = null;
            title = null;
            adEnabledField = null;
            titleField = null;
            flagFiveField = null;
            kIndData = null;
            adTitle = null;
            goodsId = 0;
            rootLayoutVisibility = 0;
            progressVisibility = 0;
            flagOneVisibility = 0;
            textBVisibility = 0;
            gridCColumns = 0;
            titleVisibility = 0;
            detailColumns = 0;
            gridAVisibility = 0;
            flagFour = false;
            flagOne = false;
            titleEmpty = false;
            adDisabled = false;
            adEnabled = false;
            hasAdItem = false;
            flagFive = false;
        }
        // A second pass over values that the first block skipped because their own bits were
        // clean, even though a dependent result now needs them. The recorded branch bits decide
        // which values are re-read: the title when an ad item is present, isLandscape when
        // emptyState is true, and subIndShown once mainIndShown has been read.
        if ((dirtyFlags & 0x1080000280000L) != 0L) {
            // For example, if only the ad item changed and is non-null, the title was not read
            // above. Bit 0x80000000000 fetches it here so adViewsVisibility can test whether it is
            // empty.
            if ((dirtyFlags & 0x80000000000L) != 0L) {
                if (kViewModel != null) {
                    titleField = kViewModel.title;
                }
                updateRegistration(5, titleField);
                if (titleField != null) {
                    title = titleField.get();
                }
                titleEmpty = TextUtils.isEmpty(title);
                if ((dirtyFlags & 0x30020L) != 0L) {
                    dirtyFlags |= titleEmpty ? 9007199254740992L : 4503599627370496L;
                }
            }
            // Set when emptyState was true, because textA's visibility then also needs
            // isLandscape.
            if ((dirtyFlags & 0x80000L) != 0L) {
                if (kViewModel != null) {
                    adEnabledField = kViewModel.isLandscape;
                }
                updateRegistration(6, adEnabledField);
                if (adEnabledField != null) {
                    adEnabled = adEnabledField.get();
                }
                adDisabled = !adEnabled;
                if ((dirtyFlags & 0x38042L) != 0L) {
                    if (adDisabled) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x30040L) != 0L) {
                    if (adDisabled) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
            }
            // Matches either branch bit of mainIndShown, so the divider logic can read
            // subIndShown.
            if ((dirtyFlags & 0x1000000200000L) != 0L) {
                if (kViewModel != null) {
                    flagFiveField = kViewModel.subIndShown;
                }
                updateRegistration(12, flagFiveField);
                if (flagFiveField != null) {
                    flagFive = flagFiveField.get();
                }
                if ((dirtyFlags & 0x1000000231040L) != 0L) {
                    if (flagFive) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
            }
        }
        // textA is VISIBLE only when emptyState is true and isLandscape is false. For example,
        // emptyState true with isLandscape true gives GONE.
        long textADirty = dirtyFlags & 0x30044L;
        int textAVisibility;
        if (textADirty != 0L) {
            boolean showTextA;
            if (flagOne) {
                showTextA = adDisabled;
            } else {
                showTextA = false;
            }
            if (textADirty != 0L) {
                dirtyFlags |= showTextA ? 134217728L : 67108864L;
            }
            if (!showTextA) {
                textAVisibility = View.GONE;
            } else {
                textAVisibility = View.VISIBLE;
            }
        } else {
            textAVisibility = 0;
        }
        // imageA, textD and viewB are VISIBLE only when an ad item exists and the title is empty.
        // For example, a non-null item with title "" shows them, a non-empty title hides them, and
        // with no item titleEmpty is forced to false, which hides them.
        long adViewsDirty = dirtyFlags & 0x30220L;
        int adViewsVisibility;
        if (adViewsDirty != 0L) {
            if (!hasAdItem) {
                titleEmpty = false;
            }
            if (adViewsDirty != 0L) {
                dirtyFlags |= titleEmpty ? 36028797018963968L : 18014398509481984L;
            }
            adViewsVisibility = titleEmpty ? View.VISIBLE : View.GONE;
        } else {
            adViewsVisibility = 0;
        }
        // Bit 0x20000000000 records that subIndShown was true. isLandscape is re-read because
        // textC's visibility depends on it. A missing field keeps the adEnabled value already
        // computed.
        if ((dirtyFlags & 0x20000000000L) != 0L) {
            if (kViewModel != null) {
                adEnabledField = kViewModel.isLandscape;
            }
            updateRegistration(6, adEnabledField);
            adDisabled = !(adEnabledField != null ? adEnabledField.get() : adEnabled);
            if ((dirtyFlags & 0x38042L) != 0L) {
                if (adDisabled) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x30040L) != 0L) {
                if (adDisabled) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
        }
        boolean showTextC;
        int textCVisibility;
        // textC is VISIBLE when subIndShown is true and isLandscape is false. Otherwise it is GONE
        // while its own mask 0x31040 is dirty.
        if ((dirtyFlags & 0x1000000231040L) != 0L) {
            if (flagFive) {
                showTextC = adDisabled;
            } else {
                showTextC = false;
            }
            if ((dirtyFlags & 0x31040L) != 0L) {
                dirtyFlags |= showTextC ? 8589934592L : 4294967296L;
            }
            if ((dirtyFlags & 0x31040L) != 0L && !showTextC) {
                textCVisibility = View.GONE;
            } else {
                textCVisibility = View.VISIBLE;
            }
        } else {
            showTextC = false;
            textCVisibility = 0;
        }
        // The middle divider needs mainIndShown and textC both shown. The top divider and viewE
        // need either one. For example, mainIndShown false with textC shown makes topDivider and
        // viewE VISIBLE and midDivider GONE.
        long dividerDirty = dirtyFlags & 0x35040L;
        int midDividerVisibility;
        int dividerVisibility;
        if (dividerDirty != 0L) {
            boolean showMidDivider;
            if (flagFour) {
                showMidDivider = showTextC;
            } else {
                showMidDivider = false;
            }
            boolean showDividers = flagFour || showTextC;
            if (dividerDirty != 0L) {
                dirtyFlags |= showMidDivider ? 536870912L : 268435456L;
            }
            if ((dirtyFlags & 0x35040L) != 0L) {
                dirtyFlags |= showDividers ? 2147483648L : 1073741824L;
            }
            midDividerVisibility = showMidDivider ? View.VISIBLE : View.GONE;
            dividerVisibility = showDividers ? View.VISIBLE : View.GONE;
        } else {
            dividerVisibility = 0;
            midDividerVisibility = 0;
        }
        // Bit 0x1000000 is recorded only when isLandscape was true. So the open or close label,
        // chosen from tipVisible (true gives cm_close, false or missing gives cm_open), is
        // computed only in landscape.
        long toggleTextDirty = dirtyFlags & 0x1000000L;
        String textBText;
        if (toggleTextDirty != 0L) {
            ObservableBoolean flagThreeField;
            if (quoteViewModel != null) {
                flagThreeField = quoteViewModel.tipVisible;
            } else {
                flagThreeField = null;
            }
            updateRegistration(1, flagThreeField);
            boolean flagThree;
            if (flagThreeField != null) {
                flagThree = flagThreeField.get();
            } else {
                flagThree = false;
            }
            if (toggleTextDirty != 0L) {
                dirtyFlags |= flagThree ? 34359738368L : 17179869184L;
            }
            Resources resources;
            int resId;
            if (flagThree) {
                resources = textB.getResources();
                resId = R.string.cm_close;
            } else {
                resources = textB.getResources();
                resId = R.string.cm_open;
            }
            textBText = resources.getString(resId);
        } else {
            textBText = null;
        }
        // When isLandscape is false, the label is replaced with R.string.cm. When the mask is
        // clean, textBText becomes null and the setText below is skipped.
        long textBTextDirty = dirtyFlags & 0x38042L;
        if (textBTextDirty != 0L) {
            if (adDisabled) {
                textBText = textB.getResources().getString(R.string.cm);
            }
        } else {
            textBText = null;
        }
        // Each group below writes only its own views, and only when its mask matched this pass's
        // bits.
        if ((dirtyFlags & 0x35040L) != 0L) {
            this.topDivider.setVisibility(dividerVisibility);
            this.midDivider.setVisibility(midDividerVisibility);
            this.viewE.setVisibility(dividerVisibility);
        }
        if ((0x22000L & dirtyFlags) != 0L) {
            this.midDivider.setBackgroundColor(colorL2);
            this.gridA.setBackgroundColor(colorB8);
            this.layoutA.setBackgroundColor(colorB16);
            this.mHeaderDivider.setBackgroundColor(colorB8);
            this.textA.setTextColor(colorC7);
            // Passes colorC7Faded, colorC7 and the px5 dimension to Drawables.setViewBackground.
            // Every other argument is zero, null or a fixed flag.
            Drawables.setViewBackground(this.textA, 0, colorC7Faded, colorC7, 0.0F, 1, 0.0F, 0.0F, 0.0F,
                    this.textA.getResources().getDimension(R.dimen.px5), 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0);
            this.textB.setTextColor(colorC7);
            this.textC.setTextColor(colorC7);
            BindingAdapters.setTextColor(this.textD, colorC16);
            BindingAdapters.setTextColor(this.textE, colorC16);
        }
        if ((dirtyFlags & 0x30040L) != 0L) {
            this.gridA.setVisibility(gridAVisibility);
        }
        // The grids get their DataProvider adapters only when a new KViewModel was set or a full
        // refresh ran. A null model passes null adapters.
        if ((0x30000L & dirtyFlags) != 0L) {
            BindingAdapters.setProvider(this.gridA, navAdapter);
            BindingAdapters.setProvider(this.gridB, indNavAdapter);
            BindingAdapters.setProvider(this.gridC, indPopAdapter);
        }
        if ((0x30008L & dirtyFlags) != 0L) {
            this.gridB.setNumColumns(detailColumns);
        }
        if ((0x30001L & dirtyFlags) != 0L) {
            this.gridC.setNumColumns(gridCColumns);
        }
        if ((dirtyFlags & 0x30220L) != 0L) {
            this.imageA.setVisibility(adViewsVisibility);
            this.textD.setVisibility(adViewsVisibility);
            this.viewB.setVisibility(adViewsVisibility);
        }
        if ((0x30004L & dirtyFlags) != 0L) {
            this.imageB.setVisibility(flagOneVisibility);
            this.viewF.setVisibility(flagOneVisibility);
        }
        if ((0x30020L & dirtyFlags) != 0L) {
            this.imageC.setVisibility(titleVisibility);
            this.viewA.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.textE, title);
            this.textE.setVisibility(titleVisibility);
        }
        if ((0x28000L & dirtyFlags) != 0L) {
            this.klineView.setCrossProvider(crossProvider);
        }
        if ((0x30400L & dirtyFlags) != 0L) {
            this.klineView.setData(kIndData);
        }
        if ((0x30080L & dirtyFlags) != 0L) {
            this.klineView.setGoodsId(goodsId);
        }
        // Runs only on a full refresh. The click listeners and setShowMinMax(true) are applied
        // once rather than on every change.
        if ((0x20000L & dirtyFlags) != 0L) {
            this.klineView.setShowMinMax(true);
            this.mRootLayout.setOnClickListener(mCallback2);
            this.viewB.setOnClickListener(mCallback1);
        }
        if ((0x30800L & dirtyFlags) != 0L) {
            this.mRootLayout.setVisibility(rootLayoutVisibility);
        }
        if ((0x30010L & dirtyFlags) != 0L) {
            this.mProgress.setVisibility(progressVisibility);
        }
        if ((0x20100L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setTextSize(this.textA, textASize);
            TextViewBindingAdapter.setTextSize(this.textB, textBSize);
            TextViewBindingAdapter.setTextSize(this.textC, textCSize);
        }
        if ((0x30044L & dirtyFlags) != 0L) {
            this.textA.setVisibility(textAVisibility);
        }
        // textBTextDirty was computed after every branch bit had been recorded. Its mask 0x38042
        // does not depend on those bits, though, so textB's text is written exactly when
        // isLandscape, tipVisible, a model or a full refresh is dirty.
        if (textBTextDirty != 0L) {
            TextViewBindingAdapter.setText(this.textB, textBText);
        }
        if ((0x34000L & dirtyFlags) != 0L) {
            this.textB.setVisibility(textBVisibility);
        }
        if ((0x31040L & dirtyFlags) != 0L) {
            this.textC.setVisibility(textCVisibility);
        }
        if ((dirtyFlags & 0x30200L) != 0L) {
            TextViewBindingAdapter.setText(this.textD, adTitle);
        }
    }

    /**
     * Position 1 (viewB) opens the current ad item's linkUrl through AppRouter. A null model,
     * field or item at any step skips the call. Position 2 (mRootLayout) asks the KViewModel to
     * close the indicator popup. Any other position is ignored.
     */
    @Override
    public final void onItemClick(int index, android.view.View view){
        if (index == 1) {
            KViewModel kViewModel = this.kViewModel;
            if (kViewModel != null) {
                ObservableField<CombineAdData.AdItem> adItem = kViewModel.adItem;
                if (adItem != null) {
                    CombineAdData.AdItem item = adItem.get();
                    if (item != null) {
                        AppRouter.openUri(item.linkUrl);
                    }
                }
            }
        } else if (index == 2) {
            KViewModel kViewModel = this.kViewModel;
            if (kViewModel != null) {
                kViewModel.closeIndPop();
            }
        }
    }
}
