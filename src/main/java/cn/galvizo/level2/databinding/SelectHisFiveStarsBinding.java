/*
 * Binds the history screen's views to a SelectHisFiveStarsViewModel and to the global theme map
 * and UI scale. Each of nine observables, seven model fields plus the two globals, owns a dirty
 * bit; setModel sets 0x200 and invalidateAll sets 0x400, and listener callbacks only set bits and
 * ask for a rebind. executeBindings snapshots and clears the bits, reads and registers only the
 * sources whose masks are dirty, derives visibility, clickability, colours and sizes, and then
 * writes each view only when its mask matches. Every write mask includes 0x400 and every
 * model-derived mask includes 0x200, so a full refresh or a new model reapplies them.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.analysisresearchfivestars.vm.SelectHisFiveStarsViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.widget.nodrawables.Drawables;
import app.binding.BindingAdapters;

import java.util.HashMap;

public class SelectHisFiveStarsBinding extends FiveStarHisBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only the coordinator layout is found by id, in slot 15 of the 16-slot array; the
        // constructor passes that slot to the base class.
        sViewsWithIds.put(cn.galvizo.pf.R.id.fiveHisCoorscrv, 15);
    }
    /**
     * Low bits follow local field ids: 0x1 tagFilterEnabled, 0x2 UI scale, 0x4 filterDateText, 0x8
     * periodText, 0x10 showFilterPanel, 0x20 theme map, 0x40 listState, 0x80 emptyVisible, 0x100
     * footerState; 0x200 marks a new model and 0x400 a full refresh. It starts at -1 so pending
     * bindings are reported until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Held here rather than in the base class; executeBindings uses it only to scale its size.
     */
    @NonNull
    private final android.widget.ImageView mIconLeft;
    @NonNull
    private final android.widget.ImageView mIconRight;

    public SelectHisFiveStarsBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Each slot is cast to a fixed view type in the private constructor, so slot order must
        // match the layout or the cast throws.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SelectHisFiveStarsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the count of local observable ids, 0 to 8, that onFieldChange dispatches and
        // executeBindings registers.
        super(bindingComponent, root, 9
            , (cn.galvizo.level2.widget.YMRootEmptyView) bindings[14]
            , (cn.galvizo.level2.analysisresearchfivestars.views.FiveStarHisCoordinatorLayout) bindings[15]
            , (android.support.design.widget.AppBarLayout) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (cn.galvizo.widget.pullrefresh.PullRefreshLoadView) bindings[1]
            , (cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout) bindings[0]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            );
        this.emptyView.setTag(null);
        this.appBar.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.mIconLeft = (android.widget.ImageView) bindings[6];
        this.mIconLeft.setTag(null);
        this.mIconRight = (android.widget.ImageView) bindings[8];
        this.mIconRight.setTag(null);
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        this.list.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        this.text4.setTag(null);
        setRootTag(root);
        // The first pass registers every observable, so all listeners depend on this full refresh
        // being requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any partial bits already pending; 0x400 alone reaches every
                // write mask in executeBindings.
                mDirtyFlags = 0x400L;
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
        // Only id 52 is accepted, and the value is cast to the view model type, so a non-null
        // value of another type throws ClassCastException; any other id returns false.
        boolean variableSet = true;
        if (52 == variableId) {
            setModel((cn.galvizo.level2.analysisresearchfivestars.vm.SelectHisFiveStarsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed: every model-derived value then falls back to false, null or 0, and
     * registering the null field drops the listener left on the previous model's observable. The
     * 0x200 bit rereads all model fields, but the scale and theme groups stay as they are because
     * their masks lack 0x200.
     */
    public void setModel(@Nullable cn.galvizo.level2.analysisresearchfivestars.vm.SelectHisFiveStarsViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Same id that setVariable accepts, so observers of this binding see the variable change.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onChangeModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeThemeMap((android.databinding.ObservableField<HashMap<String,Integer>>) object, fieldId);
            case 6 :
                return onChangeModelCount((cn.galvizo.level2.util.ObservableIntX) object, fieldId);
            case 7 :
                return onChangeModelText3Visible((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeModelStat((cn.galvizo.level2.util.ObservableIntX) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelVisible(android.databinding.ObservableBoolean ModelVisible, int fieldId) {
        // As in every handler here, only fieldId 0, a whole-value change, sets the bit and returns
        // true so a rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(android.databinding.ObservableField<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitle(android.databinding.ObservableField<java.lang.String> ModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnabled(android.databinding.ObservableBoolean ModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThemeMap(android.databinding.ObservableField<HashMap<String,Integer>> ThemeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCount(cn.galvizo.level2.util.ObservableIntX ModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelText3Visible(android.databinding.ObservableBoolean ModelText3Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStat(cn.galvizo.level2.util.ObservableIntX ModelStat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; changes arriving during the pass set new bits and are
        // applied on the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectHisFiveStarsViewModel model = viewModel;
        float uiScaleValue = 0.0F;
        float leftIconSize = 0.0F;
        float rightIconSize;
        float iconLeftSize;
        float text3Size;
        float text2Size;
        float text1Size;
        float iconRightWidth;
        float iconRightHeight;
        // 0x402 means a scale change or a full refresh; a new model alone resizes nothing.
        if ((dirtyFlags & 0x402L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            if (uiScale != null) {
                uiScaleValue = uiScale.get();
            }
            // Each size is a pixel dimension times the scale; e.g. 40 px at scale 1.25 gives 50
            // px. mIconRight gets separate width and height dimensions, and the other icons get
            // one square value.
            leftIconSize = leftIcon.getResources().getDimension(cn.galvizo.pf.R.dimen.px38) * uiScaleValue;
            iconRightWidth = mIconRight.getResources().getDimension(cn.galvizo.pf.R.dimen.px22) * uiScaleValue;
            iconRightHeight = mIconRight.getResources().getDimension(cn.galvizo.pf.R.dimen.px14) * uiScaleValue;
            rightIconSize = rightIcon.getResources().getDimension(cn.galvizo.pf.R.dimen.px38) * uiScaleValue;
            text1Size = text1.getResources().getDimension(cn.galvizo.pf.R.dimen.S5) * uiScaleValue;
            text3Size = text3.getResources().getDimension(cn.galvizo.pf.R.dimen.px31) * uiScaleValue;
            iconLeftSize = mIconLeft.getResources().getDimension(cn.galvizo.pf.R.dimen.px32) * uiScaleValue;
            text2Size = uiScaleValue * text2.getResources().getDimension(cn.galvizo.pf.R.dimen.S5);
        } else {
            text3Size = 0.0F;
            iconLeftSize = 0.0F;
            text2Size = 0.0F;
            rightIconSize = 0.0F;
            iconRightWidth = 0.0F;
            iconRightHeight = 0.0F;
            text1Size = 0.0F;
        }
        Integer themeB8;
        int colorB8;
        int colorB2;
        int colorB16;
        int colorT3;
        int loadViewStyle;
        int colorT1;
        int colorC1;
        // 0x420 means a theme change or a full refresh.
        if ((dirtyFlags & 0x420L) != 0) {
            ObservableField<HashMap<String, Integer>> themeMap = Theme.themeMap;
            updateRegistration(5, themeMap);
            HashMap<String, Integer> themeMapGet;
            if (themeMap != null) {
                themeMapGet = themeMap.get();
            } else {
                themeMapGet = null;
            }
            Integer themeMapGetStyle;
            Integer themeMapGetT1;
            Integer themeMapGetC1;
            Integer themeMapGetB16;
            Integer themeMapGetT3;
            Integer themeMapGetB2;
            if (themeMapGet != null) {
                // B8 is kept as the raw Integer, null when the map or key is missing, because
                // applyBackground receives it next to its unboxed form.
                themeB8 = themeMapGet.get("B8");
                themeMapGetB2 = themeMapGet.get("B2");
                themeMapGetB16 = themeMapGet.get("B16");
                themeMapGetStyle = themeMapGet.get("style");
                themeMapGetT1 = themeMapGet.get("T1");
                themeMapGetC1 = themeMapGet.get("C1");
                themeMapGetT3 = themeMapGet.get("T3");
            } else {
                themeMapGetB2 = null;
                themeMapGetT3 = null;
                themeMapGetB16 = null;
                themeB8 = null;
                themeMapGetStyle = null;
                themeMapGetT1 = null;
                themeMapGetC1 = null;
            }
            // safeUnbox maps a null Integer to 0, so a missing key gives colour or style 0.
            colorB8 = ViewDataBinding.safeUnbox(themeB8);
            colorB2 = ViewDataBinding.safeUnbox(themeMapGetB2);
            colorB16 = ViewDataBinding.safeUnbox(themeMapGetB16);
            loadViewStyle = ViewDataBinding.safeUnbox(themeMapGetStyle);
            colorT1 = ViewDataBinding.safeUnbox(themeMapGetT1);
            colorC1 = ViewDataBinding.safeUnbox(themeMapGetC1);
            colorT3 = ViewDataBinding.safeUnbox(themeMapGetT3);
        } else {
            colorB2 = 0;
            colorT3 = 0;
            loadViewStyle = 0;
            colorT1 = 0;
            colorB16 = 0;
            colorC1 = 0;
            themeB8 = null;
            colorB8 = 0;
        }
        boolean tagFilterEnabled;
        boolean showFilterPanel;
        int stat;
        int text3Visibility;
        int bottomLayoutVisibility;
        String filterDateText;
        boolean topLayoutClickable;
        String periodText;
        SelectHisFiveStarsViewModel.HistoryAdapter adapter;
        ObservableBoolean modelShowFilterPanel;
        int count;
        // 0x7dd is the union of every model-derived bit with 0x200 and 0x400; a scale-only or
        // theme-only pass skips all model reads.
        if ((dirtyFlags & 0x7ddL) != 0) {
            // tagFilterEnabled is needed when it changes (0x1) and also when showFilterPanel
            // changes (0x10), since text4 depends on both, plus on a new model or full refresh.
            long visibleFlags = dirtyFlags & 0x611L;
            if (visibleFlags != 0) {
                ObservableBoolean modelTagFilterEnabled;
                if (model != null) {
                    modelTagFilterEnabled = model.tagFilterEnabled;
                } else {
                    modelTagFilterEnabled = null;
                }
                updateRegistration(0, modelTagFilterEnabled);
                if (modelTagFilterEnabled != null) {
                    tagFilterEnabled = modelTagFilterEnabled.get();
                } else {
                    tagFilterEnabled = false;
                }
                if (visibleFlags != 0) {
                    if (tagFilterEnabled) {
                        // 0x1000 is set only in this local copy, recording that filtering is on;
                        // the block after this section tests it to decide whether showFilterPanel
                        // feeds text4.
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x601L) != 0) {
                    dirtyFlags |= tagFilterEnabled ? 0x100000L : 0x80000L;
                }
                // GONE only when the bottom layout's own mask 0x601 is dirty and filtering is off;
                // e.g. flags 0x1 with tagFilterEnabled false give GONE. With only 0x10 dirty it
                // computes VISIBLE, but the final write also needs 0x601, so the layout keeps its
                // state.
                if ((dirtyFlags & 0x601L) != 0 && !tagFilterEnabled) {
                    bottomLayoutVisibility = View.GONE;
                } else {
                    bottomLayoutVisibility = View.VISIBLE;
                }
            } else {
                tagFilterEnabled = false;
                bottomLayoutVisibility = 0;
            }
            // filterDateText is read on its own change (0x4), a new model or a full refresh; with
            // no model the text is null.
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableField<String> modelFilterDateText;
                if (model != null) {
                    modelFilterDateText = model.filterDateText;
                } else {
                    modelFilterDateText = null;
                }
                updateRegistration(2, modelFilterDateText);
                if (modelFilterDateText != null) {
                    filterDateText = modelFilterDateText.get();
                } else {
                    filterDateText = null;
                }
            } else {
                filterDateText = null;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableField<String> modelPeriodText;
                if (model != null) {
                    modelPeriodText = model.periodText;
                } else {
                    modelPeriodText = null;
                }
                updateRegistration(3, modelPeriodText);
                if (modelPeriodText != null) {
                    periodText = modelPeriodText.get();
                } else {
                    periodText = null;
                }
            } else {
                periodText = null;
            }
            long filterPanelFlags = dirtyFlags & 0x610L;
            // One read of showFilterPanel serves both top-layout clickability and the text4 rule;
            // the observable is kept in modelShowFilterPanel so the later block can reuse it.
            if (filterPanelFlags != 0) {
                if (model != null) {
                    modelShowFilterPanel = model.showFilterPanel;
                } else {
                    modelShowFilterPanel = null;
                }
                updateRegistration(4, modelShowFilterPanel);
                if (modelShowFilterPanel != null) {
                    topLayoutClickable = modelShowFilterPanel.get();
                } else {
                    topLayoutClickable = false;
                }
                if (filterPanelFlags != 0) {
                    if (topLayoutClickable) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                showFilterPanel = topLayoutClickable;
            } else {
                topLayoutClickable = false;
                showFilterPanel = false;
                modelShowFilterPanel = null;
            }
            // The adapter is a plain field, not an observable, so it is read only on a new model
            // or full refresh and is never registered.
            if ((dirtyFlags & 0x600L) != 0 && model != null) {
                adapter = model.adapter;
            } else {
                adapter = null;
            }
            // listState becomes count, which goes to refreshLayout.setStat; 0 without a model.
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableInt modelCount;
                if (model != null) {
                    modelCount = model.listState;
                } else {
                    modelCount = null;
                }
                updateRegistration(6, modelCount);
                if (modelCount != null) {
                    count = modelCount.get();
                } else {
                    count = 0;
                }
            } else {
                count = 0;
            }
            long text3Flags = dirtyFlags & 0x680L;
            // emptyVisible drives text3: VISIBLE when true, GONE when false or when there is no
            // model.
            if (text3Flags != 0) {
                ObservableBoolean modelText3Visible;
                if (model != null) {
                    modelText3Visible = model.emptyVisible;
                } else {
                    modelText3Visible = null;
                }
                updateRegistration(7, modelText3Visible);
                boolean text3Visible;
                if (modelText3Visible != null) {
                    text3Visible = modelText3Visible.get();
                } else {
                    text3Visible = false;
                }
                if (text3Flags != 0) {
                    dirtyFlags |= text3Visible ? 0x4000L : 0x2000L;
                }
                if (!text3Visible) {
                    text3Visibility = View.GONE;
                } else {
                    text3Visibility = View.VISIBLE;
                }
            } else {
                text3Visibility = 0;
            }
            // footerState becomes stat, which goes to emptyView.setStat; 0 without a model.
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableInt modelStat;
                if (model != null) {
                    modelStat = model.footerState;
                } else {
                    modelStat = null;
                }
                updateRegistration(8, modelStat);
                if (modelStat != null) {
                    stat = modelStat.get();
                } else {
                    stat = 0;
                }
            } else {
                stat = 0;
            }
        } else {
            // A pass that changes only scale or theme lands here; none of these defaults is
            // written, because every model write mask fails too.
            topLayoutClickable = false;
            stat = 0;
            bottomLayoutVisibility = 0;
            count = 0;
            filterDateText = null;
            periodText = null;
            tagFilterEnabled = false;
            adapter = null;
            modelShowFilterPanel = null;
            showFilterPanel = false;
            text3Visibility = 0;
        }
        boolean showText4;
        // Runs only when this pass found tagFilterEnabled true; it rereads showFilterPanel and
        // sets showText4 to its negation.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (model != null) {
                modelShowFilterPanel = model.showFilterPanel;
            }
            updateRegistration(4, modelShowFilterPanel);
            if (modelShowFilterPanel != null) {
                showFilterPanel = modelShowFilterPanel.get();
            }
            if ((dirtyFlags & 0x610L) != 0) {
                if (showFilterPanel) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            showText4 = !showFilterPanel;
        } else {
            showText4 = false;
        }
        // text4 is shown only while tag filtering is enabled and the filter panel is hidden
        long text4Flags = dirtyFlags & 0x611L;
        int text4Visibility;
        // E.g. tagFilterEnabled true and showFilterPanel false: 0x1000 was set, showText4 is true,
        // so VISIBLE. With tagFilterEnabled false the 0x1000 block is skipped and the check below
        // forces false, so GONE.
        if (text4Flags != 0) {
            if (!tagFilterEnabled) {
                showText4 = false;
            }
            if (text4Flags != 0) {
                dirtyFlags |= showText4 ? 0x40000L : 0x20000L;
            }
            text4Visibility = showText4 ? View.VISIBLE : View.GONE;
        } else {
            text4Visibility = 0;
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // Receives footerState; refreshLayout.setStat further down receives listState instead.
            this.emptyView.setStat(stat);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            // The top layout and text4 get the same B8 background call, with the colour passed
            // both unboxed and as the possibly null Integer; the two calls differ only in one
            // float, 30 here and 5 for text4, and every other argument is a fixed literal.
            this.appBar.setBackgroundColor(colorB16);
            Drawables.applyBackground(this.topLayout, 0, colorB8, themeB8, 1.0F, 0, 0.0F, 0.0F, 30.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
            this.loadView.setBackgroundColor(colorB2);
            // The loading view takes its style from the map's "style" entry, 0 when absent.
            this.loadView.setStyle(loadViewStyle);
            this.text1.setTextColor(colorT1);
            this.text2.setTextColor(colorC1);
            // text3 and text4 share the T3 colour.
            this.text3.setTextColor(colorT3);
            this.text4.setTextColor(colorT3);
            Drawables.applyBackground(this.text4, 0, colorB8, themeB8, 1.0F, 0, 0.0F, 0.0F, 5.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
        }
        if ((dirtyFlags & 0x402L) != 0) {
            // Three icons get square sizes; mIconRight gets the two separate values computed
            // earlier, and text4 is not resized.
            DataBindingAdapters.setScaleSize(this.leftIcon, leftIconSize, leftIconSize);
            DataBindingAdapters.setScaleSize(this.rightIcon, rightIconSize, rightIconSize);
            DataBindingAdapters.setScaleSize(this.mIconLeft, iconLeftSize, iconLeftSize);
            DataBindingAdapters.setScaleSize(this.mIconRight, iconRightWidth, iconRightHeight);
            DataBindingAdapters.setTextSizePx(this.text1, text1Size);
            DataBindingAdapters.setTextSizePx(this.text2, text2Size);
            DataBindingAdapters.setTextSizePx(this.text3, text3Size);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // Clickable exactly while showFilterPanel is true; with no model it becomes false.
            this.topLayout.setClickable(topLayoutClickable);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.bottomLayout.setVisibility(bottomLayoutVisibility);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.refreshLayout.setStat(count);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // With no model a null adapter is passed to bindRecyclerProvider.
            BindingAdapters.bindRecyclerProvider(this.list, adapter);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // text1 shows periodText and text2 shows filterDateText; each gets null when there is
            // no model.
            TextViewBindingAdapter.setText(this.text1, periodText);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.text2, filterDateText);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.text3.setVisibility(text3Visibility);
        }
        if ((dirtyFlags & 0x611L) != 0) {
            // Uses 0x611 so text4 is rewritten when either tagFilterEnabled or showFilterPanel
            // changes.
            this.text4.setVisibility(text4Visibility);
        }
    }
}
