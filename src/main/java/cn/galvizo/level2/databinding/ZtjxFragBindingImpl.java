/*
 * Binds a pull-to-refresh screen to a ZtjxViewModel and to three shared Theme observables: UI
 * scale, colour map and a digital typeface. The screen holds a cover flow with a page indicator,
 * two recycler lists, a title strip, a goods row and an empty view. Each observed value has a
 * local field id n from 0 to 10, and its changes set bit 1<<n in mDirtyFlags. Bit 0x800 marks a
 * new model and 0x1000 a full invalidate. executeBindings first reads only the values whose mask
 * matches the pending bits, then pushes those values to views under the same masks. Every mask
 * includes 0x1000, and every model-derived mask also includes 0x800.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.news.vm.ZtjxViewModel;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.level2.widget.coverflow.CoverFlow;
import cn.galvizo.level2.widget.indicator.PureIndicator;
import cn.galvizo.widget.nodrawables.Drawables;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import data.DataUtils;
import data.Goods;

import java.util.HashMap;

public class ZtjxFragBindingImpl extends ZtjxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0 to 10 stand for local fields 0 to 10, 0x800 for setModel and 0x1000 for
     * invalidateAll. All reads and writes happen inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView mTitleText;
    @NonNull
    private final LinearLayout mLayoutTitle;
    @NonNull
    private final AutoShrinkTextView mShrinkText1;
    @NonNull
    private final AutoShrinkTextView mShrinkText2;
    @NonNull
    private final AutoShrinkTextView mShrinkText3;
    @NonNull
    private final AutoShrinkTextView mShrinkText4;
    @NonNull
    private final AutoShrinkTextView mShrinkText5;
    @NonNull
    private final View mDividerView;
    @NonNull
    private final TextView mTextField1;
    @NonNull
    private final TextView mTextField2;
    @NonNull
    private final TextView mTextField3;
    @NonNull
    private final TextView mTextField4;
    @NonNull
    private final TextView mTextField5;
    @NonNull
    private final TextView mTextField6;

    static {
        sIncludes = null;
        // These two views have ids but no expressions. They land at binding indices 22 and 23 and
        // are handed to the superclass as its scroll view and content layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.galvizo.pf.R.id.nestedscrollv, 22);
        sViewsWithIds.put(cn.galvizo.pf.R.id.layout_content, 23);
    }

    public ZtjxFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings returns 24 slots: 0 to 21 for the bound views, 22 and 23 from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 24, sIncludes
                , sViewsWithIds));
    }

    /**
     * All eleven onChange handlers follow one rule. Only fieldId 0, a change of the observable's
     * whole value, sets that observable's bit and returns true. Any other property id is ignored
     * and returns false.
     */
    private boolean onChangeDigtalTypefaceO(ObservableField<Typeface> digtalTypefaceO, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> themeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 2;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeCount(ObservableInt count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeGoods(ObservableField<Goods> goods, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeCurrentItem(ObservableInt currentItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 4;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeStat(ObservableIntX stat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeText(ObservableField<String> text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 8;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeStatB(ObservableIntX statB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeSubtitle(ObservableField<String> subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 4096 is 0x1000, which every mask in executeBindings contains, so the next pass
            // re-reads and re-applies everything.
            mDirtyFlags = 4096;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number must equal the id passed to updateRegistration for the same observable.
        // Otherwise a change would set another value's dirty bit.
        switch(localFieldId) {
            case 0:
                return this.onChangeCount((ObservableInt)object, fieldId);
            case 1:
                return this.onChangeUiScale((ObservableFloat)object, fieldId);
            case 2:
                return this.onChangeCurrentItem((ObservableInt)object, fieldId);
            case 3:
                return this.onChangeText((ObservableField)object, fieldId);
            case 4:
                return this.onChangeThemeMap((ObservableField)object, fieldId);
            case 5:
                return this.onChangeSubtitle((ObservableField)object, fieldId);
            case 6:
                return this.onChangeGoods((ObservableField)object, fieldId);
            case 7:
                return this.onChangeStatB((ObservableIntX)object, fieldId);
            case 8:
                return this.onChangeDigtalTypefaceO((ObservableField)object, fieldId);
            case 9:
                return this.onChangeTitle((ObservableField)object, fieldId);
            case 10:
                return this.onChangeStat((ObservableIntX)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean flag = false;
        // Only variable id 52 is accepted. Other ids return false and change nothing.
        if ( 52 == variableId) {
            this.setModel((ZtjxViewModel)variable);
            flag = true;
        }

        return flag;
    }

    public void setModel(@Nullable ZtjxViewModel model) {
        this.viewModel = model;
        synchronized(this) {
            // 0x800 is in every model-derived mask (6144 and above) but not in the scale, colour
            // or typeface masks. A new model therefore re-reads every model field while the
            // theme-driven styling is left as it is.
            mDirtyFlags |= 0x800;
        }

        this.notifyPropertyChanged( 52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        float uiScaleTitle = 0.0F;
        float uiScaleLeft = 0.0F;
        float uiScaleRight = 0.0F;
        float uiScaleC5 = 0.0F;
        float uiScaleS = 0.0F;
        float uiScaleP = 0.0F;
        float uiScaleR = 0.0F;
        float uiScaleN = 0.0F;
        float uiScaleZDF = 0.0F;
        float uiScaleC7 = 0.0F;
        float uiScaleCJJE = 0.0F;
        float uiScaleCJSL = 0.0F;
        float uiScaleZT = 0.0F;
        Integer b2Value = null;
        Integer b1Value = null;
        Integer styleValue = null;
        Integer t1Value = null;
        Integer c7Value = null;
        Integer c5Value = null;
        Integer t5Value = null;
        Integer t3Value = null;
        int b2 = 0;
        int b1 = 0;
        int style = 0;
        int t1 = 0;
        int c7 = 0;
        int t5 = 0;
        int t3 = 0;
        int countValue0 = 0;
        int currentItemValue2 = 0;
        int statValue11 = 0;
        String titleValue = null;
        String subtitleValue = null;
        Goods good = null;
        String zdfValue = null;
        String nameValue = null;
        int statBvalue = 0;
        Typeface typeface = null;
        String textValue = null;
        ZtjxViewModel.StockAdapter col = null;
        DataProvider indexAdapter = null;
        DataProvider topAdapter = null;
        synchronized(this) {
            // The bits are copied and cleared under the lock. Changes made while views are updated
            // set new bits and cause a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        ZtjxViewModel model = this.viewModel;
        float uiScale = 0.0F;
        // Each mask variable's suffix is its mask in hex: 4098 is 0x1002, the UI_SCALE bit plus
        // invalidate.
        long dirtyFlags_1002 = dirtyFlags & 4098;
        if (dirtyFlags_1002 != 0L) {
            ObservableFloat uiScaleObserve = Theme.UI_SCALE;
            // Id 1 ties Theme.UI_SCALE to onChangeUiScale. Because the observable is shared, a
            // scale change reaches every binding that registered it.
            updateRegistration(1, uiScaleObserve);
            if (null != uiScaleObserve) {
                uiScale = uiScaleObserve.get();
            }

            // Each size is the view's dimension resource multiplied by the scale. For example, a
            // 30px dimension at scale 1.2 gives 36px. If UI_SCALE is null, the scale stays 0 and
            // every size becomes 0.
            float textSizeStandardTitle = this.mTitleText.getResources().getDimension(cn.galvizo.pf.R.dimen.S9) * uiScale;
            float textSizeStandardTag = this.mTextField1.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScale;
            float textSizeStandard = this.mTextField1.getResources().getDimension(cn.galvizo.pf.R.dimen.px114) * uiScale;
            float scaleHeight = this.mLayoutTitle.getResources().getDimension(cn.galvizo.pf.R.dimen.px60) * uiScale;
            float textSizeN = this.mShrinkText1.getResources().getDimension(cn.galvizo.pf.R.dimen.S5) * uiScale;
            float textSizeP = this.mShrinkText3.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            float textSizeR = this.mShrinkText5.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            float textSizeS = this.mShrinkText4.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            float textSizeZDF = this.mTextField5.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * uiScale;
            float textSizeC7 = this.mTextField4.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * uiScale;
            float textSizeCJJE = this.mTextField2.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScale;
            float textSizeCJSL = this.mTextField3.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScale;
            float textSizeZT = this.mTextField6.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * uiScale;
            // uiScale is reused to hold mShrinkText2's size. It is applied only under this same
            // mask, so the value is never read when the mask is clear.
            uiScale *= this.mShrinkText2.getResources().getDimension(cn.galvizo.pf.R.dimen.S6);
            uiScaleTitle = textSizeStandardTitle;
            uiScaleLeft = textSizeStandardTag;
            // uiScaleRight and uiScaleC5 are heights, not text sizes. They go to setScaleHeight
            // for mTextField1 and mLayoutTitle.
            uiScaleRight = textSizeStandard;
            uiScaleC5 = scaleHeight;
            // The local names cross here. textSizeN, measured from mShrinkText1, goes into
            // uiScaleS, and textSizeS, measured from mShrinkText4, goes into uiScaleN. Each value
            // still reaches the view it was measured for.
            uiScaleS = textSizeN;
            uiScaleP = textSizeP;
            uiScaleR = textSizeR;
            uiScaleN = textSizeS;
            uiScaleZDF = textSizeZDF;
            uiScaleC7 = textSizeC7;
            uiScaleCJJE = textSizeCJJE;
            uiScaleCJSL = textSizeCJSL;
            uiScaleZT = textSizeZT;
        }

        long dirtyFlags_1010 = dirtyFlags & 4112;
        if (dirtyFlags_1010 != 0L) {
            ObservableField<HashMap<String, Integer>> themeMap = Theme.colorMap;
            // Id 4 ties the shared colour map to onChangeThemeMap, and 4112 (0x1010) is its bit
            // plus invalidate.
            updateRegistration(4, themeMap);
            HashMap<String, Integer> map = null;
            if (null != themeMap) {
                map = themeMap.get();
            }

            if (map != null) {
                b2Value = map.get("B2");
                b1Value = map.get("B1");
                styleValue = map.get("style");
                t1Value = map.get("T1");
                c7Value = map.get("C7");
                // C5 stays boxed and goes as is to the topLayout background call. The other keys
                // are unboxed by safeUnbox, so a missing key or a null map gives 0.
                c5Value = map.get("C5");
                t5Value = map.get("T5");
                t3Value = map.get("T3");
            }

            b2 = safeUnbox(b2Value);
            b1 = safeUnbox(b1Value);
            style = safeUnbox(styleValue);
            t1 = safeUnbox(t1Value);
            c7 = safeUnbox(c7Value);
            t5 = safeUnbox(t5Value);
            t3 = safeUnbox(t3Value);
        }

        long dirtyFlags_1100 = dirtyFlags & 4352;
        if (dirtyFlags_1100 != 0L) {
            ObservableField<Typeface> digtalTypefaceO = Theme.digtalTypefaceO;
            // The typeface has its own bit (0x100), so a typeface change touches only
            // mTextField3's typeface.
            updateRegistration(8, digtalTypefaceO);
            Typeface typeface_1 = null;
            if (null != digtalTypefaceO) {
                typeface_1 = digtalTypefaceO.get();
            }

            typeface = typeface_1;
        }

        // 7917 is 0x1EED: the bits of all eight model-backed observables plus 0x800 and 0x1000.
        // When only theme values changed, this test skips every model read.
        long dirtyFlags_1eed = dirtyFlags & 7917;
        if (dirtyFlags_1eed != 0L) {
            long dirtyFlags_1001 = dirtyFlags & 6145;
            if (dirtyFlags_1001 != 0L) {
                ObservableInt count = null;
                if (null != model) {
                    count = model.subjectCount;
                }

                // This call runs even when the model or the field is null. A null observable drops
                // the listener held for id 0, so an old model's count stops triggering rebinds.
                updateRegistration(0, count);
                if (null != count) {
                    countValue0 = count.get();
                }
            }

            long dirtyFlags_1000 = dirtyFlags & 6144;
            if (dirtyFlags_1000 != 0L) {
                // The three adapters are plain fields, not observables. Only a new model or
                // invalidateAll refreshes them (6144 is 0x1800).
                if (null != model) {
                    col = model.stockAdapter;
                    indexAdapter = model.subjectAdapter;
                    topAdapter = model.newsAdapter;
                }
            }

            // Example: selectedIndex changes and onChangeCurrentItem sets 0x4. 4 & 7917 is nonzero
            // and 4 & 6148 is 4, while every other inner mask gives 0. Only the indicator position
            // is re-read and applied.
            long dirtyFlags_1804 = dirtyFlags & 6148;
            if (dirtyFlags_1804 != 0L) {
                ObservableInt currentItem_1 = null;
                if (null != model) {
                    currentItem_1 = model.selectedIndex;
                }

                updateRegistration(2, currentItem_1);
                if (null != currentItem_1) {
                    currentItemValue2 = currentItem_1.get();
                }
            }

            long dirtyFlags_1008 = dirtyFlags & 6152;
            if (dirtyFlags_1008 != 0L) {
                ObservableField<String> text = null;
                if (null != model) {
                    text = model.summary;
                }

                // Id 3 holds model.summary, which ends up as the text of mTextField4.
                updateRegistration(3, text);
                if (null != text) {
                    textValue = text.get();
                }
            }

            long dirtyFlags_1020 = dirtyFlags & 6176;
            if (dirtyFlags_1020 != 0L) {
                ObservableField<String> subtitle = null;
                if (null != model) {
                    subtitle = model.dateText;
                }

                // Id 5 holds model.dateText, which is shown in mTextField5.
                updateRegistration(5, subtitle);
                if (null != subtitle) {
                    subtitleValue = subtitle.get();
                }
            }

            long dirtyFlags_1040 = dirtyFlags & 6208;
            if (dirtyFlags_1040 != 0L) {
                ObservableField<Goods> goods = null;
                if (null != model) {
                    goods = model.goods;
                }

                updateRegistration(6, goods);
                if (null != goods) {
                    good = goods.get();
                }

                // The format call runs whether or not good is null. nameValue stays null when good
                // is null.
                zdfValue = DataUtils.formatZDF(good, 85);
                if (null != good) {
                    nameValue = good.getGoodsName();
                }
            }

            long dirtyFlags_1080 = dirtyFlags & 6272;
            if (dirtyFlags_1080 != 0L) {
                ObservableInt statB = null;
                if (null != model) {
                    statB = model.loadState;
                }

                // Id 7 holds model.loadState, which drives refreshLayout's state. It is separate
                // from emptyState at id 10, which drives emptyView.
                updateRegistration(7, statB);
                if (null != statB) {
                    statBvalue = statB.get();
                }
            }

            long dirtyFlags_1a00 = dirtyFlags & 6656;
            if (dirtyFlags_1a00 != 0L) {
                ObservableField<String> title = null;
                if (null != model) {
                    title = model.period;
                }

                // Id 9 holds model.period, which becomes the text of mTitleText.
                updateRegistration(9, title);
                if (null != title) {
                    titleValue = title.get();
                }
            }

            // 7168 is 0x1C00: emptyState's bit plus model and invalidate.
            long dirtyFlags_1c00 = dirtyFlags & 7168;
            if (dirtyFlags_1c00 != 0L) {
                ObservableInt stat_1 = null;
                if (null != model) {
                    stat_1 = model.emptyState;
                }

                updateRegistration(10, stat_1);
                if (null != stat_1) {
                    statValue11 = stat_1.get();
                }
            }
        }

        // This is the apply phase. A value whose read block was skipped keeps its default, and the
        // same mask also keeps it from being applied.
        if ((dirtyFlags & 6145L) != 0L) {
            indicator.setCount(countValue0);
        }
        if ((dirtyFlags & 6148L) != 0L) {
            indicator.setCurrentItem(currentItemValue2);
        }
        if ((dirtyFlags & 6144L) != 0L) {
            // coverFlow gets subjectAdapter, recyclerView gets newsAdapter and secondRecyclerView
            // gets stockAdapter.
            BindingAdapters.bindRecyclerProvider(this.coverFlow, indexAdapter);
            BindingAdapters.bindRecyclerProvider(this.recyclerView, topAdapter);
            BindingAdapters.bindRecyclerProvider(this.secondRecyclerView, col);
        }
        if ((dirtyFlags & 7168L) != 0L) {
            emptyView.setStat(statValue11);
        }
        if ((dirtyFlags & 4112L) != 0L) {
            // Only c5Value varies, and every other argument is a constant. topLayout's background
            // is rebuilt on each colour map change or invalidate.
            Drawables.setViewBackground(this.topLayout, 0, c5Value, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 12.0F, 12.0F, 0.0F, 0.0F, 0.0F,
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
            // mTitleText uses T1. The five shrink texts and mTextField4 to mTextField6 use T3,
            // mTextField2 and mTextField3 use T5, and mTextField1 uses C7.
            BindingAdapters.setTextColorRes(this.mTitleText, t1);
            BindingAdapters.setTextColorRes(this.mShrinkText1, t3);
            BindingAdapters.setTextColorRes(this.mShrinkText2, t3);
            BindingAdapters.setTextColorRes(this.mShrinkText3, t3);
            BindingAdapters.setTextColorRes(this.mShrinkText4, t3);
            BindingAdapters.setTextColorRes(this.mShrinkText5, t3);
            this.mDividerView.setBackgroundColor(b2);
            BindingAdapters.setTextColorRes(this.mTextField1, c7);
            BindingAdapters.setTextColorRes(this.mTextField2, t5);
            BindingAdapters.setTextColorRes(this.mTextField3, t5);
            BindingAdapters.setTextColorRes(this.mTextField4, t3);
            BindingAdapters.setTextColorRes(this.mTextField5, t3);
            BindingAdapters.setTextColorRes(this.mTextField6, t3);
            // The refresh layout takes the B1 background, and the load view takes the integer
            // stored under "style".
            this.refreshLayout.setBackgroundColor(b1);
            this.loadView.setStyle(style);
        }

        if ((dirtyFlags & 6656L) != 0L) {
            TextViewBindingAdapter.setText(this.mTitleText, titleValue);
        }

        if (dirtyFlags_1002 != 0L) {
            // All sizes are in pixels and were already multiplied by the scale in the read phase.
            DataBindingAdapters.setTextSizePx(this.mTitleText, uiScaleTitle);
            DataBindingAdapters.setScaleHeight(this.mLayoutTitle, uiScaleC5);
            this.mShrinkText1.setTextSizePx(uiScaleS);
            // uiScale here holds mShrinkText2's size, computed at the end of the scale block.
            this.mShrinkText2.setTextSizePx(uiScale);
            this.mShrinkText3.setTextSizePx(uiScaleP);
            this.mShrinkText4.setTextSizePx(uiScaleN);
            this.mShrinkText5.setTextSizePx(uiScaleR);
            DataBindingAdapters.setScaleHeight(this.mTextField1, uiScaleRight);
            DataBindingAdapters.setTextSizePx(this.mTextField1, uiScaleLeft);
            DataBindingAdapters.setTextSizePx(this.mTextField2, uiScaleCJJE);
            DataBindingAdapters.setTextSizePx(this.mTextField3, uiScaleCJSL);
            DataBindingAdapters.setTextSizePx(this.mTextField4, uiScaleC7);
            DataBindingAdapters.setTextSizePx(this.mTextField5, uiScaleZDF);
            DataBindingAdapters.setTextSizePx(this.mTextField6, uiScaleZT);
        }

        if ((dirtyFlags & 6208L) != 0L) {
            // mTextField2 shows the goods name and mTextField3 the formatted value. The typeface
            // for mTextField3 is set under its own mask, so a typeface change does not re-format
            // the text.
            TextViewBindingAdapter.setText(this.mTextField2, nameValue);
            TextViewBindingAdapter.setText(this.mTextField3, zdfValue);
        }

        if (dirtyFlags_1100 != 0L) {
            this.mTextField3.setTypeface(typeface);
        }

        if ((dirtyFlags & 6152L) != 0L) {
            TextViewBindingAdapter.setText(this.mTextField4, textValue);
        }

        if ((dirtyFlags & 6176L) != 0L) {
            TextViewBindingAdapter.setText(this.mTextField5, subtitleValue);
        }

        if ((dirtyFlags & 6272L) != 0L) {
            // The refresh layout follows loadState, while emptyView was set from emptyState above.
            this.refreshLayout.setStat(statBvalue);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        // Reports only this binding's own bits. sIncludes is null, so there are no included
        // layouts to check.
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    private ZtjxFragBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // 11 is the number of observed local fields, ids 0 to 10. Index 0, the pull-refresh
        // layout, is the root; index 1 is the load view, 2 the cover flow, 3 the indicator, 4
        // topLayout and 21 the empty view.
        super(bindingComponent, root0, 11, (PureIndicator) bindings[3], (CoverFlow) bindings[2], (YMRootEmptyView) bindings[21], (LinearLayout) bindings[4], (LinearLayout) bindings[23], (NestedScrollView) bindings[22], (PullRefreshConstraintLayout) bindings[0], (PullRefreshLoadView) bindings[1], (RecyclerView) bindings[20], (RecyclerView) bindings[17]);

        // The tags were needed only by mapBindings to find each view, so they are cleared once the
        // views are held in fields.
        this.indicator.setTag((Object)null);
        this.coverFlow.setTag((Object)null);
        this.emptyView.setTag((Object)null);
        this.topLayout.setTag((Object)null);
        this.mTitleText = (TextView) bindings[10];
        this.mTitleText.setTag((Object)null);
        this.mLayoutTitle = (LinearLayout) bindings[11];
        this.mLayoutTitle.setTag((Object)null);
        this.mShrinkText1 = (AutoShrinkTextView) bindings[12];
        this.mShrinkText1.setTag((Object)null);
        this.mShrinkText2 = (AutoShrinkTextView) bindings[13];
        this.mShrinkText2.setTag((Object)null);
        this.mShrinkText3 = (AutoShrinkTextView) bindings[14];
        this.mShrinkText3.setTag((Object)null);
        this.mShrinkText4 = (AutoShrinkTextView) bindings[15];
        this.mShrinkText4.setTag((Object)null);
        this.mShrinkText5 = (AutoShrinkTextView) bindings[16];
        this.mShrinkText5.setTag((Object)null);
        this.mDividerView = (View) bindings[18];
        this.mDividerView.setTag((Object)null);
        this.mTextField1 = (TextView) bindings[19];
        this.mTextField1.setTag((Object)null);
        this.mTextField2 = (TextView) bindings[5];
        this.mTextField2.setTag((Object)null);
        this.mTextField3 = (TextView) bindings[6];
        this.mTextField3.setTag((Object)null);
        this.mTextField4 = (TextView) bindings[7];
        this.mTextField4.setTag((Object)null);
        this.mTextField5 = (TextView) bindings[8];
        this.mTextField5.setTag((Object)null);
        this.mTextField6 = (TextView) bindings[9];
        this.mTextField6.setTag((Object)null);
        this.refreshLayout.setTag((Object)null);
        this.loadView.setTag((Object)null);
        this.recyclerView.setTag((Object)null);
        this.secondRecyclerView.setTag((Object)null);
        setRootTag(root0);
        // Sets 0x1000, so the first executeBindings reads every source and fills every view.
        this.invalidateAll();
    }
}
