/*
 * Binds one list row, built from a FkqsBKResp.BK item and an FkqsBkViewModel.BkProvider, to a
 * ConstraintLayout holding seven TextViews, and handles clicks on that row. When setBk or
 * setViewModel runs, or one of three shared Theme observables (UI scale, color map, digital
 * typeface) changes, a bit is set in mDirtyFlags and a rebind is requested. Later, executeBindings
 * takes and clears those bits under the object lock and refreshes only the views whose inputs
 * changed. Quotes are looked up by id in the view model's goods SparseArray, which is not
 * observed, so new quotes appear only after setViewModel, setBk or invalidateAll marks the row
 * dirty. Four ClickPositionListener instances call back into onItemClick with positions 1 to 4,
 * and each position opens a route built from the current bk.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.campusapp.router.route.BaseRoute;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.master.pojo.FkqsBKResp;
import cn.galvizo.level2.main.master.vm.FkqsBkViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;
import app.binding.BindingAdapters;

import data.DataUtils;
import data.Goods;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own ItemClickCallback, so every listener created in the constructor reports back to
 * onItemClick with the position it was built with.
 */
public class ItemFengkouStrongBkBindingImpl extends ItemFengkouStrongBkBinding implements ClickPositionListener.ItemClickCallback {
    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mRoot;
    @Nullable
    private final View.OnClickListener mClickCallback2;
    @Nullable
    private final View.OnClickListener mClickCallback3;
    @Nullable
    private final View.OnClickListener mClickCallback1;
    @Nullable
    private final View.OnClickListener mClickCallback4;
    /**
     * Bit 1 is UI scale, 2 is color map, 4 is typeface, 8 is bk, 16 is view model and 64 is a full
     * refresh. The initial all-ones value is replaced by 64 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ItemFengkouStrongBkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight binding slots are the root plus seven TextViews. Both the include and id tables
        // are null, so views are found only by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemFengkouStrongBkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding tracks, matching updateRegistration
        // ids 0 to 2 and the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate each view, now that the references are
        // held in fields.
        this.mRoot.setTag(null);
        this.nameText.setTag(null);
        this.codeText.setTag(null);
        this.priceText.setTag(null);
        this.changeText.setTag(null);
        this.rateText.setTag(null);
        this.volumeText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback2 = new ClickPositionListener(this, 2);
        mClickCallback3 = new ClickPositionListener(this, 3);
        mClickCallback1 = new ClickPositionListener(this, 1);
        mClickCallback4 = new ClickPositionListener(this, 4);
        // Marks everything dirty so the first executeBindings sets every view and registers all
        // three Theme observables.
        invalidateAll();
    }

    /**
     * Field id 0 is the whole-object change that ObservableField reports on set. Returning true
     * tells the base class to schedule a rebind, and only bit 4 is marked, so only the typeface
     * block reruns.
     */
    private boolean onChangeDigitalTypeface(ObservableField<Typeface> DigitalTypeface, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern as the typeface handler, but it marks bit 2, which reruns only the text-color
     * and background block that depends on the color map.
     */
    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> colorMap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 1, so the next pass recomputes every scaled size and text size from
     * Theme.UI_SCALE.
     */
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1:
                return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 2:
                return onChangeDigitalTypeface((ObservableField<Typeface>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setBk((FkqsBKResp.BK) variable);
        } else if (34 == variableId) {
            setViewModel((FkqsBkViewModel.BkProvider) variable);
        } else if (33 == variableId) {
            setSelectedIndex((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 8 before requesting the rebind, so the pass reruns both the bk-only block and the
     * bk-or-view-model block.
     */
    public void setBk(@Nullable FkqsBKResp.BK Bk) {
        this.bk = Bk;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View v) {
        switch (position) {
            case 1: {

                FkqsBKResp.BK clickBk = this.bk;
                if (clickBk != null) {
                    // Position 1 is a click on the whole row, which opens the item's own url.
                    AppRouter.openUriWithTag(clickBk.url, "RDBKClick");
                }
                break;
            }
            case 2: {

                FkqsBKResp.BK clickBk = this.bk;
                AppRouter.pageRoute(140000);
                // Leaves without opening anything when the page route lookup gives null or the bk
                // or its inner bk is missing.
                if (AppRouter.pageRoute(140000) == null || clickBk == null || clickBk.bk == null) {
                    break;
                }
                // The inner bk id becomes the goodIds parameter as a decimal string; for example,
                // id 881 becomes "881".
                String goodsIds = clickBk.bk.id + "";
                BaseRoute route1 = AppRouter.pageRoute(140000).withParams("goodIds", goodsIds);
                if (route1 != null) {
                    route1.open();
                }

                break;
            }
            case 3: {

                FkqsBKResp.BK item = this.bk;
                if (item != null && item.goods != null) {
                    // getFromList from the base binding class returns null for an index past the
                    // list's end, so a list with no entries opens nothing here.
                    FkqsBKResp.BK.GoodsBean goodsBean = getFromList(item.goods, 0);
                    if (goodsBean != null) {
                        AppRouter.openUriWithTag("ymstock://stock?codes=" + goodsBean.id, "FKQSRDGClick");
                    }
                }

                break;
            }
            case 4: {

                FkqsBKResp.BK item = this.bk;
                if (item != null && item.goods != null) {
                    // Index 1 is the second goods entry, the one shown in changeText, so a list
                    // with fewer than two entries opens nothing.
                    FkqsBKResp.BK.GoodsBean goodsBean = getFromList(item.goods, 1);
                    if (goodsBean != null) {
                        AppRouter.openUriWithTag("ymstock://stock?codes=" + goodsBean.id, "FKQSRDGClick");
                    }
                }

                break;
            }
        }
    }

    /**
     * Only stores the value: it sets no dirty bit and requests no rebind, so no view changes until
     * some other change triggers a pass. setVariable unboxes the Integer, so the value must not be
     * null.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.position = selectedIndex;
    }

    public void setViewModel(@Nullable FkqsBkViewModel.BkProvider viewModel) {
        // The view model is kept in the presenter field. Bit 16 is set, which reruns only the
        // quote-dependent texts and colors, not the names, date or visibility.
        this.presenter = viewModel;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a change that arrives during this
            // pass sets fresh bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FkqsBKResp.BK bk = this.bk;
        FkqsBkViewModel.BkProvider viewModel = presenter;
        Typeface digitalTypefaceValue = null;
        String bkZdfText;
        int secondGoodsColor;
        String bkFkTypeName;
        String bkDateText;
        String secondGoodsText;
        int bkZdfBgColor;
        int firstGoodsColor;
        String firstGoodsText;
        String bkSummary;
        int firstGoodsVisibility;
        String bkName;
        int secondGoodsVisibility;
        int bkZdfColor;
        // bk or viewModel changed
        if ((dirtyFlags & 0x58L) != 0L) {
            // With a null bk, both the goods list and the inner bk are null, and every derived id
            // falls back to 0.
            List<FkqsBKResp.BK.GoodsBean> bkGoods;
            FkqsBKResp.BK.BkBean bkBk;
            if (bk != null) {
                bkGoods = bk.goods;
                bkBk = bk.bk;
            } else {
                bkGoods = null;
                bkBk = null;
            }
            SparseArray<Goods> viewModelGoods;
            if (viewModel != null) {
                viewModelGoods = viewModel.goods;
            } else {
                viewModelGoods = null;
            }
            FkqsBKResp.BK.GoodsBean secondGoodsBean;
            FkqsBKResp.BK.GoodsBean firstGoodsBean;
            if (bkGoods != null) {
                secondGoodsBean = getFromList(bkGoods, 1);
                firstGoodsBean = getFromList(bkGoods, 0);
            } else {
                secondGoodsBean = null;
                firstGoodsBean = null;
            }
            // Without an inner bk, the id is 0 and the quote lookup below uses key 0.
            int bkBkId = bkBk != null ? bkBk.id : 0;
            String secondGoodsName;
            int secondGoodsId;
            if (secondGoodsBean != null) {
                secondGoodsName = secondGoodsBean.name;
                secondGoodsId = secondGoodsBean.id;
            } else {
                secondGoodsName = null;
                secondGoodsId = 0;
            }
            int firstGoodsId;
            String firstGoodsName;
            if (firstGoodsBean != null) {
                firstGoodsId = firstGoodsBean.id;
                firstGoodsName = firstGoodsBean.name;
            } else {
                firstGoodsName = null;
                firstGoodsId = 0;
            }
            Goods bkQuote;
            if (viewModelGoods != null) {
                // SparseArray.get returns null for an id that has no entry, and the color and
                // format helpers then receive a null quote.
                bkQuote = viewModelGoods.get(bkBkId);
            } else {
                bkQuote = null;
            }
            // Two spaces separate each goods name from its formatted change text.
            String secondGoodsLabel = secondGoodsName + "  ";
            String firstGoodsLabel = firstGoodsName + "  ";
            bkZdfColor = ColorUtils.getColorByZD(bkQuote, 84);
            bkZdfText = DataUtils.formatZDF(bkQuote, 85);
            int bkZdfBgColorNormal = ColorUtils.getZDFBgColor_normal(bkQuote, 84);
            Goods secondQuote;
            Goods firstQuote;
            if (viewModelGoods != null) {
                secondQuote = viewModelGoods.get(secondGoodsId);
                firstQuote = viewModelGoods.get(firstGoodsId);
            } else {
                firstQuote = null;
                secondQuote = null;
            }
            bkZdfBgColor = ColorUtils.formatColor(20, bkZdfBgColorNormal);
            String secondZdfText = DataUtils.formatZDF(secondQuote, 85);
            secondGoodsColor = ColorUtils.getColorByZD(secondQuote, 84);
            firstGoodsColor = ColorUtils.getColorByZD(firstQuote, 84);
            String firstZdfText = DataUtils.formatZDF(firstQuote, 85);
            // For example, with a first goods name N and formatted text T, priceText shows "N  T".
            secondGoodsText = secondGoodsLabel + secondZdfText;
            firstGoodsText = firstGoodsLabel + firstZdfText;
            long bkChanged = dirtyFlags & 0x48L;
            // Names, date, summary, type name and visibility depend only on bk, so they are
            // recomputed only when bit 8 or 64 is set, not for a view-model-only change.
            if (bkChanged != 0L) {
                int goodsSize;
                if (bkGoods != null) {
                    goodsSize = bkGoods.size();
                } else {
                    goodsSize = 0;
                }
                if (bkBk != null) {
                    bkName = bkBk.name;
                } else {
                    bkName = null;
                }
                // Trace: with one goods entry, lessThanTwo is true and lessThanOne is false, so
                // priceText is visible and changeText is INVISIBLE. With an empty or null list,
                // both are INVISIBLE.
                boolean lessThanTwo = goodsSize < 2;
                boolean lessThanOne = goodsSize < 1;
                if (bkChanged != 0L) {
                    dirtyFlags |= lessThanTwo ? 1024L : 512L;
                }
                if ((dirtyFlags & 0x48L) != 0L) {
                    dirtyFlags |= lessThanOne ? 256L : 128L;
                }
                // hide a goods slot the list does not fill
                secondGoodsVisibility = lessThanTwo ? View.INVISIBLE : View.VISIBLE;
                firstGoodsVisibility = lessThanOne ? View.INVISIBLE : View.VISIBLE;
            } else {
                // Reached only for a view-model-only change. The view block that would use these
                // defaults runs under the same bk mask, so they never reach a view.
                bkName = null;
                firstGoodsVisibility = 0;
                secondGoodsVisibility = 0;
            }
            if ((dirtyFlags & 0x48L) != 0L) {
                long bkDate;
                if (bk != null) {
                    bkDate = bk.date;
                    bkSummary = bk.summary;
                    bkFkTypeName = bk.fkTypeName;
                } else {
                    bkFkTypeName = null;
                    bkSummary = null;
                    bkDate = 0L;
                }
                // A null bk leaves the date at 0, which is still passed through the formatter with
                // the "MM-dd" pattern.
                bkDateText = DateUtils.formatDate(bkDate, "MM-dd");
            } else {
                bkFkTypeName = null;
                bkSummary = null;
                bkDateText = null;
            }
        } else {
            // None of these defaults are applied, because every view block that reads them needs
            // the bk, view model or full-refresh bits that were not set.
            bkFkTypeName = null;
            bkDateText = null;
            secondGoodsText = null;
            firstGoodsText = null;
            bkName = null;
            bkSummary = null;
            bkZdfText = null;
            firstGoodsVisibility = 0;
            secondGoodsColor = 0;
            firstGoodsColor = 0;
            secondGoodsVisibility = 0;
            bkZdfBgColor = 0;
            bkZdfColor = 0;
        }
        // Bits 0x41 are UI scale or full refresh.
        long uiScaleChanged = dirtyFlags & 0x41L;
        float uiScaleGet = 0.0F;
        float nameTextSize;
        float rootHeight;
        float changeHeight;
        float priceHeight;
        float nameWidth;
        float priceTextSize;
        float nameHeight;
        float codeTextSize;
        float changeTextSize;
        float volumeTextSize;
        float rateTextSize;
        float amountTextSize;
        float amountWidth;
        if (uiScaleChanged != 0L) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            // Registering slot 0 is what routes later changes of the observable to
            // onChangeUiScale.
            updateRegistration(0, uiScale);
            if (uiScale != null) {
                // If Theme.UI_SCALE is null, the scale stays at 0, so every size below becomes 0.
                uiScaleGet = uiScale.get();
            }
            // Each dimension resource is multiplied by the scale; for example, a dimension of 40
            // pixels at scale 1.5 gives 60 pixels.
            changeTextSize = changeText.getResources().getDimension(R.dimen.S6) * uiScaleGet;
            priceHeight = priceText.getResources().getDimension(R.dimen.px50) * uiScaleGet;
            codeTextSize = this.codeText.getResources().getDimension(R.dimen.S5) * uiScaleGet;
            amountTextSize = amountText.getResources().getDimension(R.dimen.S12) * uiScaleGet;
            volumeTextSize = volumeText.getResources().getDimension(R.dimen.S4) * uiScaleGet;
            rootHeight = mRoot.getResources().getDimension(R.dimen.px279) * uiScaleGet;
            rateTextSize = rateText.getResources().getDimension(R.dimen.S9) * uiScaleGet;
            nameWidth = nameText.getResources().getDimension(R.dimen.px160) * uiScaleGet;
            nameTextSize = nameText.getResources().getDimension(R.dimen.S5) * uiScaleGet;
            priceTextSize = priceText.getResources().getDimension(R.dimen.S6) * uiScaleGet;
            changeHeight = changeText.getResources().getDimension(R.dimen.px50) * uiScaleGet;
            nameHeight = nameText.getResources().getDimension(R.dimen.px40) * uiScaleGet;
            amountWidth = uiScaleGet * amountText.getResources().getDimension(R.dimen.px160);
        } else {
            // Unused zeros, because the scaled-size setters run only under the same UI scale mask.
            changeHeight = 0.0F;
            amountWidth = 0.0F;
            nameWidth = 0.0F;
            codeTextSize = 0.0F;
            volumeTextSize = 0.0F;
            rootHeight = 0.0F;
            nameHeight = 0.0F;
            amountTextSize = 0.0F;
            rateTextSize = 0.0F;
            priceHeight = 0.0F;
            changeTextSize = 0.0F;
            nameTextSize = 0.0F;
            priceTextSize = 0.0F;
        }
        // Bits 0x42 are color map or full refresh. The map is a single observable, so any key
        // change redraws all colors that depend on it.
        long colorMapChanged = dirtyFlags & 0x42L;
        int rateTextColor;
        int codeTextColor;
        Integer colorMapColorL2;
        if (colorMapChanged != 0L) {
            ObservableField<HashMap<String, Integer>> colorMap = Theme.colorMap;
            updateRegistration(1, colorMap);
            HashMap<String, Integer> colorMapValue;
            if (colorMap != null) {
                colorMapValue = colorMap.get();
            } else {
                colorMapValue = null;
            }
            Integer colorMapColorT1;
            Integer colorMapColorT3;
            if (colorMapValue != null) {
                // L2 is used for the priceText and changeText backgrounds, T3 for the codeText and
                // volumeText colors, and T1 for the rateText color.
                colorMapColorL2 = colorMapValue.get("L2");
                colorMapColorT3 = colorMapValue.get("T3");
                colorMapColorT1 = colorMapValue.get("T1");
            } else {
                colorMapColorT1 = null;
                colorMapColorT3 = null;
                colorMapColorL2 = null;
            }
            // safeUnbox turns a missing key into color 0, while L2 is passed on as a boxed Integer
            // that may be null.
            codeTextColor = safeUnbox(colorMapColorT3);
            rateTextColor = safeUnbox(colorMapColorT1);
        } else {
            colorMapColorL2 = null;
            rateTextColor = 0;
            codeTextColor = 0;
        }
        // Bits 0x44 are typeface or full refresh. The value stays null when the observable is
        // null.
        long typefaceChanged = dirtyFlags & 0x44L;
        if (typefaceChanged != 0L) {
            ObservableField<Typeface> digtalTypefaceO = Theme.digtalTypefaceO;
            updateRegistration(2, digtalTypefaceO);
            if (digtalTypefaceO != null) {
                digitalTypefaceValue = digtalTypefaceO.get();
            }
        }
        // The listeners are final and never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x40L) != 0L) {
            mRoot.setOnClickListener(mClickCallback1);
            nameText.setOnClickListener(mClickCallback2);
            priceText.setOnClickListener(mClickCallback3);
            changeText.setOnClickListener(mClickCallback4);
        }
        if (uiScaleChanged != 0L) {
            // The sizes were already multiplied by the UI scale above, so these setters receive
            // final pixel values.
            DataBindingAdapters.setScaleHeight(mRoot, rootHeight);
            DataBindingAdapters.setTextSizePx(nameText, nameTextSize);
            DataBindingAdapters.setScaleSize(nameText, nameWidth, nameHeight);
            DataBindingAdapters.setTextSizePx(this.codeText, codeTextSize);
            DataBindingAdapters.setScaleHeight(priceText, priceHeight);
            DataBindingAdapters.setTextSizePx(priceText, priceTextSize);
            DataBindingAdapters.setScaleHeight(changeText, changeHeight);
            DataBindingAdapters.setTextSizePx(changeText, changeTextSize);
            DataBindingAdapters.setTextSizePx(rateText, rateTextSize);
            DataBindingAdapters.setTextSizePx(volumeText, volumeTextSize);
            DataBindingAdapters.setScaleWidth(amountText, amountWidth);
            DataBindingAdapters.setTextSizePx(amountText, amountTextSize);
        }
        // Bk-only fields: nameText gets the inner bk name, codeText the date, rateText the summary
        // and volumeText the type name.
        if ((0x48L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(nameText, bkName);
            TextViewBindingAdapter.setText(this.codeText, bkDateText);
            // priceText shows the first goods entry and changeText the second, so each is hidden
            // when the list lacks its entry.
            priceText.setVisibility(firstGoodsVisibility);
            changeText.setVisibility(secondGoodsVisibility);
            TextViewBindingAdapter.setText(rateText, bkSummary);
            TextViewBindingAdapter.setText(volumeText, bkFkTypeName);
        }
        // These texts and colors come from quotes, so they rerun when either the bk (new ids) or
        // the view model (new quote array) changes.
        if ((dirtyFlags & 0x58L) != 0L) {
            BindingAdapters.setTextColorRes(nameText, bkZdfColor);
            // nameText's background takes the bk quote's background color from the formatColor
            // step above. It is rebuilt on every bk or view-model pass because that color follows
            // the quote.
            Drawables.setViewBackground(nameText, 0, bkZdfBgColor, 0, 0.0F, 0, 0.0F, 0.0F, 2.4F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
            // Each goods text is colored from its own quote, independent of the bk quote color
            // used on nameText and amountText.
            TextViewBindingAdapter.setText(priceText, firstGoodsText);
            BindingAdapters.setTextColorRes(priceText, firstGoodsColor);
            TextViewBindingAdapter.setText(changeText, secondGoodsText);
            BindingAdapters.setTextColorRes(changeText, secondGoodsColor);
            // amountText shows the bk's own formatted change and shares nameText's quote color.
            TextViewBindingAdapter.setText(amountText, bkZdfText);
            BindingAdapters.setTextColorRes(amountText, bkZdfColor);
        }
        if (colorMapChanged != 0L) {
            this.codeText.setTextColor(codeTextColor);
            // The two goods slots get the same L2 background, which is rebuilt whenever the color
            // map changes.
            Drawables.setViewBackground(priceText, 0, colorMapColorL2, 0, 0.0F, 0, 0.0F, 0.0F, 2.4F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
            Drawables.setViewBackground(changeText, 0, colorMapColorL2, 0, 0.0F, 0, 0.0F, 0.0F, 2.4F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
            rateText.setTextColor(rateTextColor);
            // volumeText reuses the T3 color already computed for codeText.
            volumeText.setTextColor(codeTextColor);
        }
        if (typefaceChanged != 0L) {
            // Only the three quote-number views, priceText, changeText and amountText, switch
            // typeface.
            priceText.setTypeface(digitalTypefaceValue);
            changeText.setTypeface(digitalTypefaceValue);
            amountText.setTypeface(digitalTypefaceValue);
        }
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


}
