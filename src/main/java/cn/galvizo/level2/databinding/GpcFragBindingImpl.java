package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.HScrollHeadGpc;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.main.master.gpctable.GpcTableAdapter;
import cn.galvizo.level2.main.master.pojo.GpcResp;
import cn.galvizo.level2.main.master.views.GpcRecyclerView;
import cn.galvizo.level2.main.master.vm.CLDetailViewModel;
import cn.galvizo.level2.main.master.vm.GpcVm;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.nodrawables.Drawables;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds the GPC detail layout to a GpcVm and a CLDetailViewModel. Each observable has its own bit
 * in dirtyFlags, so executeBindings only touches the views whose inputs changed. Bits 0-13 are the
 * observed fields. Bit 14 is the gpcVm variable, bit 15 is detailViewModel, and bit 16 means
 * rebind everything. Bits 17-24 are set only inside executeBindings, to record which side of a
 * detailId comparison was taken.
 */
public class GpcFragBindingImpl extends GpcDetailBinding {

    @Nullable
    private static final SparseIntArray viewIdMap;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @NonNull
    private final ConstraintLayout topLayout;
    @NonNull
    private final ConstraintLayout bottomLayout;
    @NonNull
    private final View dividerView;
    // Bits of the bindings that still have to be executed
    private long dirtyFlags;

    public GpcFragBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 24, includedLayouts, viewIdMap));
    }

    /**
     * Property id 0 means the whole observable changed. Changes reported under any other id are
     * ignored and return false, so no rebind is queued. The same pattern is repeated in every
     * onChange handler below, each with its own bit.
     */
    private boolean onChangeModelName(ObservableField<String> observableField, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 512L;
            return true;
        }
    }

    private boolean onChangeThemeColorMap(ObservableField<HashMap<String, Integer>> observableField, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2048L;
            return true;
        }
    }

    private boolean onChangeUiScale(ObservableFloat observableFloat, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16L;
            return true;
        }
    }

    private boolean onChangeVmMarketHeader(ObservableField<GpcTableAdapter> observableField, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
            return true;
        }
    }

    private boolean onChangeVmCount(ObservableIntX observableIntX, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8192L;
            return true;
        }
    }

    private boolean onChangeVmNorthBoundResp(ObservableField<GpcResp> observableField, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128L;
            return true;
        }
    }

    private boolean onChangeVmListTwo(ObservableField<ArrayList<CellSpec>> observableField, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64L;
            return true;
        }
    }

    private boolean onChangeVmListThree(ObservableField<ArrayList<CellSpec>> observableField, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256L;
            return true;
        }
    }

    private boolean onChangeVmShowDivider(ObservableBoolean observableBoolean, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32L;
            return true;
        }
    }

    private boolean onChangeVmListFour(ObservableField<ArrayList<CellSpec>> observableField, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4096L;
            return true;
        }
    }

    private boolean onChangeVmListOne(ObservableField<ArrayList<CellSpec>> observableField, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
        }
    }

    private boolean onChangeVmLoading(ObservableField<Boolean> observableField, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1024L;
            return true;
        }
    }

    private boolean onChangeVmVisible(ObservableBoolean observableBoolean, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8L;
            return true;
        }
    }

    private boolean onChangeVmIndex(ObservableIntX observableIntX, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
            return true;
        }
    }

    /**
     * Setting only bit 16 is enough, because every mask tested in executeBindings includes
     * 0x10000.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 65536L;
        }
        this.requestRebind();
    }

    /**
     * n is the local field id given to updateRegistration in executeBindings. The cases must stay
     * in step with those ids (for example 7 for northBoundResp) and with the 14 passed to the
     * super constructor.
     */
    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        switch (n) {
            case 0: {
                return this.onChangeVmListOne((ObservableField<ArrayList<CellSpec>>) object, n2);
            }
            case 1: {
                return this.onChangeVmMarketHeader((ObservableField<GpcTableAdapter>) object, n2);
            }
            case 2: {
                return this.onChangeVmIndex((ObservableIntX) object, n2);
            }
            case 3: {
                return this.onChangeVmVisible((ObservableBoolean) object, n2);
            }
            case 4: {
                return this.onChangeUiScale((ObservableFloat) object, n2);
            }
            case 5: {
                return this.onChangeVmShowDivider((ObservableBoolean) object, n2);
            }
            case 6: {
                return this.onChangeVmListTwo((ObservableField<ArrayList<CellSpec>>) object, n2);
            }
            case 7: {
                return this.onChangeVmNorthBoundResp((ObservableField<GpcResp>) object, n2);
            }
            case 8: {
                return this.onChangeVmListThree((ObservableField<ArrayList<CellSpec>>) object, n2);
            }
            case 9: {
                return this.onChangeModelName((ObservableField<String>) object, n2);
            }
            case 10: {
                return this.onChangeVmLoading((ObservableField<Boolean>) object, n2);
            }
            case 11: {
                return this.onChangeThemeColorMap((ObservableField<HashMap<String, Integer>>) object, n2);
            }
            case 12: {
                return this.onChangeVmListFour((ObservableField<ArrayList<CellSpec>>) object, n2);
            }
            case 13: {
                return this.onChangeVmCount((ObservableIntX) object, n2);
            }
        }
        return false;
    }

    /**
     * 55 and 5 are the variable ids that the two setters pass to notifyPropertyChanged. Any other
     * id is rejected with false.
     */
    @Override
    public boolean setVariable(int n, @Nullable Object object) {
        if (55 == n) {
            this.setGpcVm((GpcVm) object);
        } else {
            if (5 != n) return false;
            this.setDetailViewModel((CLDetailViewModel) object);
        }
        return true;
    }

    /**
     * Bit 15 re-evaluates everything derived from detailId: bottom layout, divider, container and
     * the "70022" views.
     */
    @Override
    public void setDetailViewModel(@Nullable CLDetailViewModel cLDetailViewModel) {
        this.mDetailViewModel = cLDetailViewModel;
        synchronized (this) {
            this.dirtyFlags |= 32768L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Bit 14 appears in every gpcVm-related mask, so replacing the view model re-registers and
     * re-reads all of its fields.
     */
    @Override
    public void setGpcVm(@Nullable GpcVm gpcVm) {
        this.mGpcVm = gpcVm;
        synchronized (this) {
            this.dirtyFlags |= 16384L;
        }
        this.notifyPropertyChanged(55);
        super.requestRebind();
    }

    /**
     * Applies the pending changes to the views. Each block runs only when its mask overlaps the
     * captured dirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A change that arrives while bindings
        // run sets fresh bits and is picked up on the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GpcVm gpcVm = this.mGpcVm;
        CLDetailViewModel detailViewModel = this.mDetailViewModel;
        boolean warningVisible;
        String warning;
        String emptyPoolTitle;
        String emptyPoolFooter;
        String emptyPoolContent;
        GpcTableAdapter marketHeader;
        DataProvider dataProvider;
        int index;
        boolean visible;
        ArrayList<CellSpec> listFour;
        int count;
        ArrayList<CellSpec> listOne;
        ArrayList<CellSpec> listTwo;
        ArrayList<CellSpec> listThree;
        ObservableField<GpcResp> northBoundRespField;
        GpcResp northBoundResp;
        GpcResp.HgtExtendInfo extendInfo;
        String tips;
        boolean tipsVisible;
        boolean loading;
        // 0x175CF covers every gpcVm field bit plus bits 14 and 16. When gpcVm is null, each field
        // resolves to null and updateRegistration with null drops the old listener.
        if ((0x175CFL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x15141L) != 0L) {
                ObservableField<ArrayList<CellSpec>> listOneField = gpcVm != null ? gpcVm.bodyCells : null;
                ObservableField<ArrayList<CellSpec>> listTwoField = gpcVm != null ? gpcVm.titleCells : null;
                ObservableField<ArrayList<CellSpec>> listThreeField = gpcVm != null ? gpcVm.headerCells : null;
                ObservableField<ArrayList<CellSpec>> listFourField = gpcVm != null ? gpcVm.fixedCells : null;
                this.updateRegistration(0, listOneField);
                this.updateRegistration(6, listTwoField);
                this.updateRegistration(8, listThreeField);
                this.updateRegistration(12, listFourField);
                listOne = listOneField != null ? listOneField.get() : null;
                listTwo = listTwoField != null ? listTwoField.get() : null;
                listThree = listThreeField != null ? listThreeField.get() : null;
                listFour = listFourField != null ? listFourField.get() : null;
            } else {
                listOne = null;
                listTwo = null;
                listThree = null;
                listFour = null;
            }
            if ((dirtyFlags & 0x14002L) != 0L) {
                ObservableField<GpcTableAdapter> marketHeaderField = gpcVm != null ? gpcVm.goodsAdapterLive : null;
                this.updateRegistration(1, marketHeaderField);
                marketHeader = marketHeaderField != null ? marketHeaderField.get() : null;
            } else {
                marketHeader = null;
            }
            if ((dirtyFlags & 0x14004L) != 0L) {
                ObservableInt indexField = gpcVm != null ? gpcVm.loadState : null;
                this.updateRegistration(2, indexField);
                index = indexField != null ? indexField.get() : 0;
            } else {
                index = 0;
            }
            if ((dirtyFlags & 0x14008L) != 0L) {
                ObservableBoolean visibleField = gpcVm != null ? gpcVm.emptyFlag : null;
                this.updateRegistration(3, visibleField);
                visible = visibleField != null ? visibleField.get() : false;
            } else {
                visible = false;
            }
            if ((dirtyFlags & 0x14080L) != 0L) {
                northBoundRespField = gpcVm != null ? gpcVm.stockPoolLive : null;
                this.updateRegistration(7, northBoundRespField);
                northBoundResp = northBoundRespField != null ? northBoundRespField.get() : null;
                extendInfo = northBoundResp != null ? northBoundResp.northBoundPickExtendInfo : null;
                if (extendInfo != null) {
                    emptyPoolContent = extendInfo.emptyPoolContent;
                    emptyPoolTitle = extendInfo.emptyPoolTitle;
                    emptyPoolFooter = extendInfo.emptyPoolFooter;
                    warning = extendInfo.warning;
                    tips = extendInfo.tips;
                } else {
                    warning = null;
                    tips = null;
                    emptyPoolTitle = null;
                    emptyPoolFooter = null;
                    emptyPoolContent = null;
                }
                // Both the warning and the tips labels are shown only for non-empty text. A null
                // extendInfo makes both hidden.
                warningVisible = !TextUtils.isEmpty(warning);
                tipsVisible = !TextUtils.isEmpty(tips);
            } else {
                northBoundResp = null;
                warning = null;
                extendInfo = null;
                tips = null;
                northBoundRespField = null;
                emptyPoolTitle = null;
                emptyPoolFooter = null;
                emptyPoolContent = null;
                warningVisible = false;
                tipsVisible = false;
            }
            if ((dirtyFlags & 0x14400L) != 0L) {
                ObservableField<Boolean> loadingField = gpcVm != null ? gpcVm.visibleFlag : null;
                this.updateRegistration(10, loadingField);
                // safeUnbox turns a null Boolean into false, so a missing loading value hides the
                // loading views.
                loading = ViewDataBinding.safeUnbox(loadingField != null ? loadingField.get() : null);
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x16000L) != 0L) {
                ObservableInt countField = gpcVm != null ? gpcVm.emptyState : null;
                this.updateRegistration(13, countField);
                count = countField != null ? countField.get() : 0;
            } else {
                count = 0;
            }
            // dataProvider is a plain field, not an observable. It is refreshed only when gpcVm
            // itself is replaced or on a full rebind.
            if ((dirtyFlags & 0x14000L) != 0L && gpcVm != null) {
                dataProvider = gpcVm.tabAdapter;
            } else {
                dataProvider = null;
            }
        } else {
            listFour = null;
            count = 0;
            loading = false;
            dataProvider = null;
            emptyPoolContent = null;
            listOne = null;
            listTwo = null;
            index = 0;
            marketHeader = null;
            visible = false;
            listThree = null;
            northBoundResp = null;
            extendInfo = null;
            tips = null;
            northBoundRespField = null;
            warning = null;
            emptyPoolTitle = null;
            emptyPoolFooter = null;
            tipsVisible = false;
            warningVisible = false;
        }
        boolean isId70033;
        boolean isId70022;
        boolean bottomVisible;
        int id70022Visibility;
        // 0x1C2A0 covers the bits that depend on detailId: showDivider (5), northBoundResp (7),
        // detailId (9), both variables and the full rebind. When detailViewModel is null, detailId
        // is null and both id checks are false.
        if ((dirtyFlags & 0x1C2A0L) != 0L) {
            ObservableField<String> detailIdField = detailViewModel != null ? detailViewModel.detailId : null;
            this.updateRegistration(9, detailIdField);
            String detailId = detailIdField != null ? detailIdField.get() : null;
            // Bit 7 (northBoundResp), bit 9 (detailId), bits 14-15 (the two variables) and bit 16
            // all reach the container visibility, which depends on isId70033.
            long idFlags = dirtyFlags & 0x1C280L;
            if (idFlags != 0L) {
                isId70033 = detailId != null ? detailId.equals(String.valueOf(70033)) : false;
                if (idFlags != 0L) {
                    if (isId70033) {
                        // Bit 24 marks the isId70033 branch as taken, so the block further down
                        // re-reads tips. When bit 23 is set instead, tips is never consulted and
                        // the container stays hidden.
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // The bottom layout shows for every detailId except "70033", including a null
                // detailId.
                bottomVisible = (dirtyFlags & 0x18200L) != 0L ? !isId70033 : false;
            } else {
                isId70033 = false;
                bottomVisible = false;
            }
            if ((dirtyFlags & 0x1C220L) != 0L) {
                isId70022 = detailId != null ? detailId.equals(String.valueOf(70022)) : false;
                if ((dirtyFlags & 0x18200L) != 0L) {
                    // Bits 17 and 18 record the isId70022 outcome for the views under mask
                    // 0x18200; nothing below reads them.
                    dirtyFlags |= isId70022 ? 262144L : 131072L;
                }
                if ((dirtyFlags & 0x1C220L) != 0L) {
                    if (isId70022) {
                        // Bit 22 tells the showDivider block below to register and read
                        // gpcVm.showDivider. When the id is not "70022", the divider never needs
                        // that value.
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE. So imageSecond, textSecond and
                // separatorSecond show only when detailId equals "70022".
                id70022Visibility = (dirtyFlags & 0x18200L) != 0L ? (isId70022 ? 0 : 8) : 0;
            } else {
                isId70022 = false;
                id70022Visibility = 0;
            }
        } else {
            isId70022 = false;
            id70022Visibility = 0;
            isId70033 = false;
            bottomVisible = false;
        }
        int colorC1;
        int iconMore;
        int colorC7;
        // These Theme values are not observable, so they are applied only on a full rebind (bit
        // 16). A theme switch reaches them only through invalidateAll.
        if ((0x10000L & dirtyFlags) != 0L) {
            colorC7 = Theme.C7;
            iconMore = Theme.ic_more_c7;
            colorC1 = Theme.C1;
        } else {
            colorC7 = 0;
            iconMore = 0;
            colorC1 = 0;
        }
        float scale = 0.0f;
        float textSecondSize;
        float separatorFirstWidth;
        float textThirdSize;
        float textFifthSize;
        float textSixthSize;
        float textFirstSize;
        float textSeventhSize;
        float separatorFirstHeight;
        float textFourthSize;
        float imageSecondWidth;
        float imageSecondHeight;
        // Each size is the base dimension multiplied by Theme.UI_SCALE. For example, a 30px S5 at
        // scale 1.2 gives 36px. If UI_SCALE is null, scale stays 0 and every size computes to 0.
        if ((0x10010L & dirtyFlags) != 0L) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            this.updateRegistration(4, uiScale);
            if (uiScale != null) {
                scale = uiScale.get();
            }
            textSecondSize = this.textSecond.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * scale;
            separatorFirstWidth = this.separatorFirst.getResources().getDimension(cn.galvizo.pf.R.dimen.px480) * scale;
            textThirdSize = this.textThird.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * scale;
            textSixthSize = this.textSixth.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * scale;
            textFirstSize = this.textFirst.getResources().getDimension(cn.galvizo.pf.R.dimen.S5) * scale;
            textSeventhSize = this.textSeventh.getResources().getDimension(cn.galvizo.pf.R.dimen.S5) * scale;
            separatorFirstHeight = this.separatorFirst.getResources().getDimension(cn.galvizo.pf.R.dimen.px90) * scale;
            textFourthSize = this.textFourth.getResources().getDimension(cn.galvizo.pf.R.dimen.S4) * scale;
            textFifthSize = this.textFifth.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * scale;
            imageSecondHeight = this.imageSecond.getResources().getDimension(cn.galvizo.pf.R.dimen.px20) * scale;
            imageSecondWidth = scale * this.imageSecond.getResources().getDimension(cn.galvizo.pf.R.dimen.px12);
        } else {
            imageSecondWidth = imageSecondHeight = textFirstSize = textSecondSize = textThirdSize = textFourthSize = 0.0f;
            textFifthSize = textSixthSize = textSeventhSize = separatorFirstWidth = separatorFirstHeight = 0.0f;
        }
        int colorL2;
        int colorT5;
        int colorB2;
        int colorT3;
        int loadStyle;
        int colorC8;
        int colorB1;
        int colorB21;
        int colorT1;
        if ((0x10800L & dirtyFlags) != 0L) {
            ObservableField<HashMap<String, Integer>> colorMapField = Theme.colorMap;
            this.updateRegistration(11, colorMapField);
            HashMap<String, Integer> colorMap = colorMapField != null ? colorMapField.get() : null;
            Integer l2 = colorMap != null ? colorMap.get("L2") : null;
            Integer style = colorMap != null ? colorMap.get("style") : null;
            Integer t3 = colorMap != null ? colorMap.get("T3") : null;
            Integer b2 = colorMap != null ? colorMap.get("B2") : null;
            Integer c8 = colorMap != null ? colorMap.get("C8") : null;
            Integer b1 = colorMap != null ? colorMap.get("B1") : null;
            Integer b21 = colorMap != null ? colorMap.get("B21") : null;
            Integer t1 = colorMap != null ? colorMap.get("T1") : null;
            Integer t5 = colorMap != null ? colorMap.get("T5") : null;
            // safeUnbox maps a missing key or a null map to 0, so an absent color key sets color 0
            // on the view.
            colorL2 = ViewDataBinding.safeUnbox(l2);
            loadStyle = ViewDataBinding.safeUnbox(style);
            colorT3 = ViewDataBinding.safeUnbox(t3);
            colorB2 = ViewDataBinding.safeUnbox(b2);
            colorC8 = ViewDataBinding.safeUnbox(c8);
            colorB1 = ViewDataBinding.safeUnbox(b1);
            colorB21 = ViewDataBinding.safeUnbox(b21);
            colorT1 = ViewDataBinding.safeUnbox(t1);
            colorT5 = ViewDataBinding.safeUnbox(t5);
        } else {
            colorB2 = colorT3 = loadStyle = colorT5 = colorC8 = 0;
            colorB1 = colorT1 = colorL2 = colorB21 = 0;
        }
        boolean showDivider;
        // Bits 22 and 24 were set just above from the detailId results. This block fetches only
        // what the taken branches need.
        if ((0x1400000L & dirtyFlags) != 0L) {
            if ((0x400000L & dirtyFlags) != 0L) {
                ObservableBoolean showDividerField = gpcVm != null ? gpcVm.hasNewCount : null;
                this.updateRegistration(5, showDividerField);
                showDivider = showDividerField != null ? showDividerField.get() : false;
            } else {
                showDivider = false;
            }
            // This may run even when the northBoundResp block above was skipped, in which case
            // those locals are still null. The chain is walked again here so tips and tipsVisible
            // reflect the current response.
            if ((0x1000000L & dirtyFlags) != 0L) {
                if (gpcVm != null) {
                    northBoundRespField = gpcVm.stockPoolLive;
                }
                this.updateRegistration(7, northBoundRespField);
                if (northBoundRespField != null) {
                    northBoundResp = northBoundRespField.get();
                }
                if (northBoundResp != null) {
                    extendInfo = northBoundResp.northBoundPickExtendInfo;
                }
                if (extendInfo != null) {
                    tips = extendInfo.tips;
                }
                tipsVisible = !TextUtils.isEmpty(tips);
            }
        } else {
            showDivider = false;
        }
        long dividerFlags = dirtyFlags & 0x1C220L;
        int dividerVisibility;
        if (dividerFlags != 0L) {
            // Forcing false here makes the divider visible only when detailId is "70022" and
            // gpcVm.showDivider is true. In every other case it is GONE (8).
            if (!isId70022) {
                showDivider = false;
            }
            if (dividerFlags != 0L) {
                dirtyFlags |= showDivider ? 1048576L : 524288L;
            }
            dividerVisibility = showDivider ? 0 : 8;
        } else {
            dividerVisibility = 0;
        }
        long containerFlags = dirtyFlags & 0x1C280L;
        // The container is visible only for detailId "70033" with non-empty tips. For example,
        // tips "" or null gives GONE even when the id matches.
        boolean containerVisible = containerFlags != 0L ? (isId70033 ? tipsVisible : false) : false;
        // Driven by colorMap (bit 11) or a full rebind. All background and text colors are
        // re-applied together.
        if ((0x10800L & dirtyFlags) != 0L) {
            this.appBar.setBackgroundColor(colorB2);
            this.headScroll.setBackgroundColor(colorB21);
            this.topLayout.setBackgroundColor(colorB2);
            this.loadView.setBackgroundColor(colorB2);
            this.loadView.setStyle(loadStyle);
            this.refreshLayout.setBackgroundColor(colorB2);
            this.headList.setBackgroundColor(colorB1);
            this.recyclerView.setBackgroundColor(colorB2);
            this.divider.setBackgroundColor(colorL2);
            this.textFirst.setTextColor(colorC8);
            this.textThird.setTextColor(colorT3);
            this.textFourth.setTextColor(colorT3);
            this.textFifth.setTextColor(colorT5);
            this.textSixth.setTextColor(colorT1);
            this.textSeventh.setTextColor(colorC8);
        }
        if (containerFlags != 0L) {
            DataBindingAdapters.setVisible(this.container, containerVisible);
        }
        // Only colorC1, colorC7 and the px14 dimension vary in these drawable calls, and they come
        // from static Theme fields. So this is done once per full rebind, not on observable
        // changes.
        if ((0x10000L & dirtyFlags) != 0L) {
            this.coorScroll.setLeftInterrupt(true);
            this.headScroll.setRightArrowEnable(true);
            BindingAdapters.setImageRes(this.imageSecond, iconMore);
            Drawables.setDrawable(this.dividerView, 0, colorC1, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f,
                    this.dividerView.getResources().getDimension(cn.galvizo.pf.R.dimen.px14), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0);
            BindingAdapters.setTextColor(this.textSecond, colorC7);
            Drawables.setDrawable(this.separatorFirst, 0, colorC7, 0, 0.0f, 0, 0.0f, 0.0f, 5.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, 0);
        }
        // The four lists are always pushed together. A change to any one of them resends all four
        // to the coordinated scroll view.
        if ((0x15141L & dirtyFlags) != 0L) {
            BindingAdapters.setCells(this.coorScroll, listTwo, listThree, listFour, listOne);
        }
        if ((0x16000L & dirtyFlags) != 0L) {
            this.emptyView.setStat(count);
        }
        // imageFirst, textFifth and separatorFirst show only while loading is true.
        if ((0x14400L & dirtyFlags) != 0L) {
            DataBindingAdapters.setVisible(this.imageFirst, loading);
            DataBindingAdapters.setVisible(this.textFifth, loading);
            DataBindingAdapters.setVisible(this.separatorFirst, loading);
        }
        if ((0x18200L & dirtyFlags) != 0L) {
            this.imageSecond.setVisibility(id70022Visibility);
            DataBindingAdapters.setVisible(this.bottomLayout, bottomVisible);
            this.textSecond.setVisibility(id70022Visibility);
            this.separatorSecond.setVisibility(id70022Visibility);
        }
        if ((0x10010L & dirtyFlags) != 0L) {
            DataBindingAdapters.setSize(this.imageSecond, imageSecondWidth, imageSecondHeight);
            DataBindingAdapters.setTextSize(this.textFirst, textFirstSize);
            DataBindingAdapters.setTextSize(this.textSecond, textSecondSize);
            DataBindingAdapters.setTextSize(this.textThird, textThirdSize);
            DataBindingAdapters.setTextSize(this.textFourth, textFourthSize);
            DataBindingAdapters.setTextSize(this.textFifth, textFifthSize);
            DataBindingAdapters.setTextSize(this.textSixth, textSixthSize);
            DataBindingAdapters.setTextSize(this.textSeventh, textSeventhSize);
            DataBindingAdapters.setSize(this.separatorFirst, separatorFirstWidth, separatorFirstHeight);
        }
        if ((0x14008L & dirtyFlags) != 0L) {
            DataBindingAdapters.setVisible(this.topLayout, visible);
        }
        if ((0x1C220L & dirtyFlags) != 0L) {
            this.dividerView.setVisibility(dividerVisibility);
        }
        if ((0x14004L & dirtyFlags) != 0L) {
            this.refreshLayout.setStat(index);
        }
        if ((0x14002L & dirtyFlags) != 0L) {
            this.headList.setAdapter(marketHeader);
        }
        if ((0x14000L & dirtyFlags) != 0L) {
            BindingAdapters.setDataProvider(this.recyclerView, dataProvider);
        }
        // Tips, empty-pool texts and warning all come from the same northBoundResp extendInfo. A
        // null response clears all of them.
        if ((0x14080L & dirtyFlags) != 0L) {
            DataBindingAdapters.setVisible(this.textFirst, tipsVisible);
            TextViewBindingAdapter.setText(this.textFirst, tips);
            TextViewBindingAdapter.setText(this.textThird, emptyPoolContent);
            TextViewBindingAdapter.setText(this.textFourth, emptyPoolFooter);
            TextViewBindingAdapter.setText(this.textSixth, emptyPoolTitle);
            DataBindingAdapters.setVisible(this.textSeventh, warningVisible);
            TextViewBindingAdapter.setText(this.textSeventh, warning);
        }
    }

    /**
     * Any set bit, including the -1 left by the constructor before invalidateAll, counts as
     * pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * The array indexes follow the order mapBindings assigns to the 24 tagged views. The 14 passed
     * up is the number of observable slots used with updateRegistration.
     */
    private GpcFragBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        super(dataBindingComponent, view, 14, (AppBarLayout)objectArray[3], (ConstraintLayout)objectArray[10], (CoorScrollView)objectArray[2], (YMRootEmptyView)objectArray[16], (HScrollHeadGpc)objectArray[13], (ImageView)objectArray[22], (ImageView)objectArray[9], (PullRefreshLoadView)objectArray[1], (PullRefreshConstraintLayout)objectArray[0], (HScrollRecyclerView)objectArray[15], (GpcRecyclerView)objectArray[5], (View)objectArray[14], (TextView)objectArray[11], (TextView)objectArray[6], (TextView)objectArray[19], (TextView)objectArray[20], (TextView)objectArray[23], (TextView)objectArray[18], (TextView)objectArray[12], (View)objectArray[21], (View)objectArray[7]);
        // This is overwritten by invalidateAll at the end of the constructor, which leaves only
        // bit 16 set.
        this.dirtyFlags = -1L;
        // Clearing the tags removes the markers mapBindings used to locate these views, so they
        // hold no stale value afterwards.
        this.appBar.setTag(null);
        this.container.setTag(null);
        this.coorScroll.setTag(null);
        this.emptyView.setTag(null);
        this.headScroll.setTag(null);
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.topLayout = (ConstraintLayout)objectArray[17];
        this.topLayout.setTag(null);
        this.bottomLayout = (ConstraintLayout)objectArray[4];
        this.bottomLayout.setTag(null);
        this.dividerView = (View)objectArray[8];
        this.dividerView.setTag(null);
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        this.headList.setTag(null);
        this.recyclerView.setTag(null);
        this.divider.setTag(null);
        this.textFirst.setTag(null);
        this.textSecond.setTag(null);
        this.textThird.setTag(null);
        this.textFourth.setTag(null);
        this.textFifth.setTag(null);
        this.textSixth.setTag(null);
        this.textSeventh.setTag(null);
        this.separatorFirst.setTag(null);
        this.separatorSecond.setTag(null);
        this.setRootTag(view);
        // Schedules the first full binding pass, so every view is populated once the variables are
        // set.
        this.invalidateAll();
    }

    static {
        includedLayouts = null;
        viewIdMap = null;
    }
}
