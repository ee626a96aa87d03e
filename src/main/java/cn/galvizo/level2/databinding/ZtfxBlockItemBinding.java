/*
 * Binds a block card made of a header with the block's name and reason, up to three stock rows,
 * and a grid whose adapter comes from the block's provider. Each row shows a stock's name, change
 * percent, text color and an up or down arrow. Setters store the block, the stock adapter and a
 * position, set a dirty bit and request a rebind. Two observed theme values, the UI scale and the
 * resource color map, set their own bits through onFieldChange. executeBindings takes and clears
 * the bits, then updates only the view groups whose mask matches, reading each stock's quote from
 * the adapter's goods cache by stock id. Row clicks come back through onItemClick as numbers 1 to
 * 3, which forward the matching stock and the stored position to the adapter's onEvent.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.ztfx.pojo.ZtfxResult;
import cn.galvizo.level2.ztfx.vm.ZtfxViewModel;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import app.binding.BindingAdapters;
import app.binding.DataProvider;

import data.DataUtils;
import data.Field;
import data.Goods;

import java.util.HashMap;
import java.util.List;

/**
 * Implements ItemClickCallback so the three ClickPositionListeners built in the constructor can
 * report row clicks back to this binding through onItemClick.
 */
public class ZtfxBlockItemBinding extends ZtfxBlockBinding implements ClickPositionListener.ItemClickCallback {
    /**
     * Null means the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Dirty bits are 0x1 UI scale, 0x2 color map, 0x4 block, 0x8 stock adapter, 0x10 position and
     * 0x20 full invalidation. The starting value -1 has every bit set until the constructor's
     * invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final View divider;
    /**
     * The thirdStock* views are filled from list index 1 and sit with row2 and click number 2. The
     * secondStock* views are filled from index 2 and sit with row3 and click number 3, so these
     * field names do not match the list index.
     */
    @NonNull
    private final TextView thirdStockName;
    @NonNull
    private final TextView thirdStockPercent;
    @NonNull
    private final ImageView thirdStockArrow;
    @NonNull
    private final TextView secondStockName;
    @NonNull
    private final TextView secondStockPercent;
    @NonNull
    private final ImageView secondStockArrow;
    @NonNull
    private final TextView firstStockName;
    @NonNull
    private final TextView firstStockPercent;
    @NonNull
    private final ImageView firstStockArrow;
    /**
     * Row click listeners, one per row; the number each carries is the position that onItemClick
     * switches on.
     */
    @Nullable
    private final OnClickListener mCallback2;
    @Nullable
    private final OnClickListener mCallback3;
    @Nullable
    private final OnClickListener mCallback1;

    /**
     * mapBindings scans the inflated root for 18 views, returned in slots 0 to 17, with no include
     * or view-id tables.
     */
    public ZtfxBlockItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }

    private ZtfxBlockItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable fields this binding can register, local ids 0 and 1.
        // Slot 17 is the grid, 4 the header, 2 the name view, 3 the reason view, and 5, 9 and 13
        // are rows 1 to 3.
        super(bindingComponent, root, 2, (GridView) bindings[17], (LinearLayout) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[5], (LinearLayout) bindings[9], (LinearLayout) bindings[13]);
        // Each mapped view's tag is cleared once the view has been found, so the tags only serve
        // mapBindings.
        this.gridView.setTag(null);
        this.headerLayout.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.thirdStockName = (TextView) bindings[10];
        this.thirdStockName.setTag(null);
        this.thirdStockPercent = (TextView) bindings[11];
        this.thirdStockPercent.setTag(null);
        this.thirdStockArrow = (ImageView) bindings[12];
        this.thirdStockArrow.setTag(null);
        this.secondStockName = (TextView) bindings[14];
        this.secondStockName.setTag(null);
        this.secondStockPercent = (TextView) bindings[15];
        this.secondStockPercent.setTag(null);
        this.secondStockArrow = (ImageView) bindings[16];
        this.secondStockArrow.setTag(null);
        this.firstStockName = (TextView) bindings[6];
        this.firstStockName.setTag(null);
        this.firstStockPercent = (TextView) bindings[7];
        this.firstStockPercent.setTag(null);
        this.firstStockArrow = (ImageView) bindings[8];
        this.firstStockArrow.setTag(null);
        this.nameView.setTag(null);
        this.valueView.setTag(null);
        this.row1.setTag(null);
        this.row2.setTag(null);
        this.row3.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // The numbers 1, 2 and 3 given here must match the cases in onItemClick; changing one
        // without the other sends clicks to the wrong stock or to the ignored default case.
        this.mCallback2 = new ClickPositionListener(this, 2);
        this.mCallback3 = new ClickPositionListener(this, 3);
        this.mCallback1 = new ClickPositionListener(this, 1);
        // Runs last because the rebind it requests reads every view field assigned above.
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks the scale dirty with bit 0x1 and returns true. Any other id is reported
     * as unhandled, so no rebind follows.
     */
    private boolean onUiScaleChanged(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Like onUiScaleChanged, but sets bit 0x2, which triggers only the divider background and the
     * name and reason text colors.
     */
    private boolean onColorMapChanged(ObservableField<HashMap<String, Integer>> colorMap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x20 instead of OR-ing it. 0x20 is part of every mask tested in executeBindings, so
     * one pass rebinds every view group, including the theme-only group that no other bit reaches.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains, that is, from a setter or observable change until
     * executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 0 is Theme.UI_SCALE and 1 is Theme.resourceMap, matching the updateRegistration
     * calls in executeBindings. Any other id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onUiScaleChanged((ObservableFloat) object, fieldId);
            case 1:
                return onColorMapChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Id 22 goes to setBlock, 34 to setViewModel and 33 to setPosition, and any other id returns
     * false. For id 33 the value is cast to Integer and unboxed, so it must be a non-null Integer.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (22 == variableId) {
            setBlock((ZtfxResult.Block) variable);
        } else if (34 == variableId) {
            setViewModel((ZtfxViewModel.StockAdapter) variable);
        } else if (33 != variableId) {
            return false;
        } else {
            setPosition(((Integer) variable).intValue());
        }
        return true;
    }

    /**
     * The field is written before the flag is set so the rebind reads the new block. Bit 0x4
     * refreshes the texts, the row and header visibility, the grid provider and the stock quotes.
     */
    public void setBlock(@Nullable ZtfxResult.Block Block) {
        this.block = Block;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Bit 0x10 is in none of the masks executeBindings tests, so no view changes. The stored
     * tabIndex is read only by onItemClick, where it goes to onEvent.
     */
    public void setPosition(int Position) {
        this.tabIndex = Position;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Bit 0x8 appears only in mask 0x2c. A new adapter therefore refreshes the percents, colors
     * and arrows, while names, visibility and the grid provider keep their last values.
     */
    public void setViewModel(@Nullable ZtfxViewModel.StockAdapter ViewModel) {
        this.sortModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Computes every value first and applies it afterwards. Each group is applied under the same
     * mask it was computed under, so values from an untaken branch are never written to views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the flags and clears them under the lock. A setter that runs during
        // binding sets fresh bits and requests another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ZtfxResult.Block block = this.block;
        ZtfxViewModel.StockAdapter sortModel = this.sortModel;
        String thirdName;
        String blockName;
        int firstColor;
        int thirdColor;
        String thirdPercent;
        int row1Visible;
        String firstName;
        int headerVisible;
        Drawable firstDrawable;
        String secondName;
        String blockReason;
        Drawable thirdDrawable;
        Object provider;
        int reasonVisible;
        Drawable secondDrawable;
        String firstPercent;
        int secondColor;
        String secondPercent;
        int row3Visible;
        int row2Visible;
        // Mask 0x2c covers the block, the adapter and a full invalidation, which are the inputs to
        // the stock quote values.
        if ((dirtyFlags & 0x2cL) != 0L) {
            Field field = Field.ZF;
            int param = field.param;
            int defaultColor = Theme.T1;
            long blockFlags = dirtyFlags & 0x24L;
            // The header starts as GONE, 8. It becomes VISIBLE only when the list has a first
            // stock, and it is applied only under mask 0x24.
            headerVisible = 8;
            if (blockFlags != 0L) {
                if (block != null) {
                    blockReason = block.reason;
                    blockName = block.blockName;
                    provider = block.providerSort;
                } else {
                    provider = null;
                    blockReason = null;
                    blockName = null;
                }
                // A null or empty reason hides the reason view with GONE (8); otherwise the view
                // is VISIBLE (0).
                boolean reasonEmpty = TextUtils.isEmpty(blockReason);
                if (blockFlags != 0L) {
                    // Bits 256 and 512, like the other high bits OR-ed in below, lie outside every
                    // mask tested later, so they do not change which views get updated.
                    dirtyFlags |= reasonEmpty ? 512L : 256L;
                }
                reasonVisible = reasonEmpty ? 8 : 0;
            } else {
                provider = null;
                // On an adapter-only change these placeholders are computed but never applied,
                // because the text and visibility group needs mask 0x24.
                reasonVisible = 0;
                blockReason = null;
                blockName = null;
            }
            List<ZtfxResult.Block.Stock> stocks;
            if (block != null) {
                stocks = block.upMrStockList;
            } else {
                stocks = null;
            }
            SparseArray<Goods> goodsCache;
            if (sortModel != null) {
                goodsCache = sortModel.goodsCache;
            } else {
                goodsCache = null;
            }
            ZtfxResult.Block.Stock firstStock;
            ZtfxResult.Block.Stock thirdStock;
            ZtfxResult.Block.Stock secondStock;
            // getFromList returns null for an index past the end of the list. With a two-stock
            // list, for example, thirdStock is null while the first two stocks are set.
            if (stocks != null) {
                firstStock = getFromList(stocks, 0);
                thirdStock = getFromList(stocks, 2);
                secondStock = getFromList(stocks, 1);
            } else {
                thirdStock = null;
                secondStock = null;
                firstStock = null;
            }
            // A missing stock falls back to id 0, which is then looked up in the goods cache like
            // any real id.
            int firstId = firstStock != null ? firstStock.stockId : 0;
            int thirdId = thirdStock != null ? thirdStock.stockId : 0;
            int secondId = secondStock != null ? secondStock.stockId : 0;
            Goods firstGoods;
            Goods thirdGoods;
            Goods secondGoods;
            // SparseArray.get returns null for an id it does not hold, so formatZDF and
            // getTextColor may receive a null Goods. Without an adapter all three quotes are null.
            if (goodsCache != null) {
                firstGoods = goodsCache.get(firstId);
                thirdGoods = goodsCache.get(thirdId);
                secondGoods = goodsCache.get(secondId);
            } else {
                secondGoods = null;
                firstGoods = null;
                thirdGoods = null;
            }
            firstPercent = DataUtils.formatZDF(firstGoods, param);
            firstColor = ColorUtils.getTextColor(firstGoods, field, defaultColor);
            thirdColor = ColorUtils.getTextColor(thirdGoods, field, defaultColor);
            thirdPercent = DataUtils.formatZDF(thirdGoods, param);
            secondColor = ColorUtils.getTextColor(secondGoods, field, defaultColor);
            secondPercent = DataUtils.formatZDF(secondGoods, param);
            int firstFlag;
            int thirdFlag;
            int secondFlag;
            if (block != null) {
                firstFlag = block.getZDFlag(firstGoods);
                thirdFlag = block.getZDFlag(thirdGoods);
                secondFlag = block.getZDFlag(secondGoods);
            } else {
                secondFlag = 0;
                firstFlag = 0;
                thirdFlag = 0;
            }
            // Any flag of zero or more picks the up arrow, so a zero flag and a missing block
            // (flags 0) both show up. A flag of -3, for example, shows the down arrow.
            boolean firstUp = firstFlag >= 0;
            boolean thirdUp = thirdFlag >= 0;
            boolean secondUp = secondFlag >= 0;
            if ((dirtyFlags & 0x2cL) != 0L) {
                dirtyFlags |= firstUp ? 524288L : 262144L;
            }
            if ((dirtyFlags & 0x2cL) != 0L) {
                dirtyFlags |= thirdUp ? 8192L : 4096L;
            }
            if ((dirtyFlags & 0x2cL) != 0L) {
                dirtyFlags |= secondUp ? 2097152L : 1048576L;
            }
            if (firstUp) {
                // Drawables are loaded again on every pass that takes this branch, each with the
                // context of the arrow view it will be set on.
                firstDrawable = AppCompatResources.getDrawable(this.firstStockArrow.getContext(), R.drawable.img_suspension_section_arrow_up);
            } else {
                firstDrawable = AppCompatResources.getDrawable(this.firstStockArrow.getContext(), R.drawable.img_suspension_section_arrow_down);
            }
            if (thirdUp) {
                // thirdDrawable, for list index 2, is loaded with secondStockArrow's context and
                // is later set on secondStockArrow.
                thirdDrawable = AppCompatResources.getDrawable(this.secondStockArrow.getContext(), R.drawable.img_suspension_section_arrow_up);
            } else {
                thirdDrawable = AppCompatResources.getDrawable(this.secondStockArrow.getContext(), R.drawable.img_suspension_section_arrow_down);
            }
            if (secondUp) {
                secondDrawable = AppCompatResources.getDrawable(this.thirdStockArrow.getContext(), R.drawable.img_suspension_section_arrow_up);
            } else {
                secondDrawable = AppCompatResources.getDrawable(this.thirdStockArrow.getContext(), R.drawable.img_suspension_section_arrow_down);
            }
            // Names are read only under mask 0x24, so an adapter-only pass leaves them null; that
            // pass does not apply them either.
            long nameFlags = dirtyFlags & 0x24L;
            if (nameFlags != 0L) {
                firstName = firstStock != null ? firstStock.stockName : null;
                thirdName = thirdStock != null ? thirdStock.stockName : null;
                secondName = secondStock != null ? secondStock.stockName : null;
            } else {
                thirdName = null;
                firstName = null;
                secondName = null;
            }
            if (nameFlags != 0L) {
                // Visibility is derived from the list size. For example, size 2 gives hasFirst and
                // hasSecond true and hasThird false, so row1 and row2 become VISIBLE, row3
                // INVISIBLE and the header VISIBLE. A null list counts as size 0.
                int size = stocks != null ? stocks.size() : 0;
                boolean hasSecond = size > 1;
                boolean hasFirst = size > 0;
                boolean hasThird = size > 2;
                if (nameFlags != 0L) {
                    // These extra bits fall outside later masks, the same as the bits OR-ed in
                    // above.
                    dirtyFlags |= hasSecond ? 131072L : 65536L;
                }
                if ((dirtyFlags & 0x24L) != 0L) {
                    if (hasFirst) {
                        dirtyFlags |= 0x800L | 32768L;
                    } else {
                        dirtyFlags |= 0x400L | 16384L;
                    }
                }
                if ((dirtyFlags & 0x24L) != 0L) {
                    dirtyFlags |= hasThird ? 128L : 64L;
                }
                // rows without a stock are kept INVISIBLE; the header is GONE when there is no stock
                row3Visible = 4;
                row2Visible = hasSecond ? 0 : 4;
                row1Visible = hasFirst ? 0 : 4;
                if (hasFirst) {
                    headerVisible = 0;
                }
                if (hasThird) {
                    row3Visible = 0;
                }
            } else {
                // These defaults are never applied: this branch runs only without mask 0x24, and
                // the visibility group is applied only with it.
                row1Visible = 0;
                row3Visible = 0;
                row2Visible = 0;
                headerVisible = 0;
            }
        } else {
            // Defaults for when neither the block nor the adapter changed. Every quote, text and
            // visibility group is skipped in that case, so none of these values reaches a view.
            row1Visible = 0;
            row3Visible = 0;
            secondName = null;
            thirdName = null;
            provider = null;
            headerVisible = 0;
            reasonVisible = 0;
            firstName = null;
            secondColor = 0;
            secondPercent = null;
            blockReason = null;
            row2Visible = 0;
            blockName = null;
            firstDrawable = null;
            firstPercent = null;
            thirdDrawable = null;
            secondDrawable = null;
            firstColor = 0;
            thirdColor = 0;
            thirdPercent = null;
        }
        // Mask 0x21 is a UI scale change or a full invalidation; only then are the dimensions
        // recomputed.
        long scaleFlags = dirtyFlags & 0x21L;
        float secondArrowWidth;
        float secondPercentSize;
        float nameHeight;
        float row1Height;
        float secondNameSize;
        float nameTextSize;
        float valueTextSize;
        float row2Height;
        float secondArrowHeight;
        float firstArrowHeight;
        float firstPercentSize;
        float firstNameSize;
        float firstArrowWidth;
        float thirdArrowWidth;
        float thirdArrowHeight;
        float thirdPercentSize;
        float thirdNameSize;
        if (scaleFlags != 0L) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            // Registering under local id 0 subscribes this binding to UI_SCALE, so later scale
            // changes arrive through onFieldChange as onUiScaleChanged.
            updateRegistration(0, uiScale);
            float scale;
            if (uiScale != null) {
                scale = uiScale.get();
            } else {
                // Without an observable the scale is 0, which makes every computed size and height
                // 0.
                scale = 0.0f;
            }
            nameHeight = this.nameView.getResources().getDimension(R.dimen.px40) * scale;
            // Row elements use min(1, scale), so they never grow past their base dimension, while
            // the header name and reason use the full scale. At scale 1.25 the name text is S5
            // times 1.25 but the row text stays S5 times 1.0. At scale 0.8 both shrink to times
            // 0.8.
            float minScale = Math.min(1.0f, scale);
            nameTextSize = this.nameView.getResources().getDimension(R.dimen.S5) * scale;
            valueTextSize = this.valueView.getResources().getDimension(R.dimen.S7) * scale;
            thirdArrowWidth = this.thirdStockArrow.getResources().getDimension(R.dimen.px12) * minScale;
            row2Height = this.row2.getResources().getDimension(R.dimen.px40) * minScale;
            secondPercentSize = this.secondStockPercent.getResources().getDimension(R.dimen.S5) * minScale;
            firstArrowHeight = this.firstStockArrow.getResources().getDimension(R.dimen.px14) * minScale;
            firstPercentSize = this.firstStockPercent.getResources().getDimension(R.dimen.S5) * minScale;
            firstNameSize = this.firstStockName.getResources().getDimension(R.dimen.S5) * minScale;
            thirdNameSize = this.thirdStockName.getResources().getDimension(R.dimen.S5) * minScale;
            firstArrowWidth = this.firstStockArrow.getResources().getDimension(R.dimen.px12) * minScale;
            thirdPercentSize = this.thirdStockPercent.getResources().getDimension(R.dimen.S5) * minScale;
            row1Height = this.row1.getResources().getDimension(R.dimen.px40) * minScale;
            secondArrowHeight = this.secondStockArrow.getResources().getDimension(R.dimen.px14) * minScale;
            thirdArrowHeight = this.thirdStockArrow.getResources().getDimension(R.dimen.px14) * minScale;
            secondNameSize = this.secondStockName.getResources().getDimension(R.dimen.S5) * minScale;
            secondArrowWidth = this.secondStockArrow.getResources().getDimension(R.dimen.px12) * minScale;
        } else {
            thirdNameSize = 0.0f;
            thirdPercentSize = 0.0f;
            thirdArrowWidth = 0.0f;
            thirdArrowHeight = 0.0f;
            secondNameSize = 0.0f;
            secondPercentSize = 0.0f;
            secondArrowWidth = 0.0f;
            secondArrowHeight = 0.0f;
            firstNameSize = 0.0f;
            firstPercentSize = 0.0f;
            firstArrowWidth = 0.0f;
            firstArrowHeight = 0.0f;
            nameHeight = 0.0f;
            nameTextSize = 0.0f;
            valueTextSize = 0.0f;
            row1Height = 0.0f;
            row2Height = 0.0f;
        }
        // Theme.B1 and Theme.C1 are read only on a full invalidation. A later change to them
        // reaches these views only after another invalidateAll.
        long themeFlags = dirtyFlags & 0x20L;
        int stockNameColor;
        int bg_color;
        if (themeFlags != 0L) {
            int rowColor = Theme.B1;
            int nameBaseColor = Theme.C1;
            // The row background color and the stock name color come from ColorUtils.formatColor
            // with the fixed arguments 50 and 75.
            bg_color = ColorUtils.formatColor(50, rowColor);
            stockNameColor = ColorUtils.formatColor(75, nameBaseColor);
        } else {
            bg_color = 0;
            stockNameColor = 0;
        }
        // Mask 0x22 is a color map change or a full invalidation.
        long colorMapFlags = dirtyFlags & 0x22L;
        int bgRes;
        int nameColor;
        int valueColor;
        if (colorMapFlags != 0L) {
            ObservableField<HashMap<String, Integer>> resourceMap = Theme.resourceMap;
            // Registering under local id 1 sends later replacements of the map through
            // onColorMapChanged.
            updateRegistration(1, resourceMap);
            HashMap<String, Integer> colorMap;
            if (resourceMap != null) {
                colorMap = resourceMap.get();
            } else {
                colorMap = null;
            }
            Integer nameColorValue;
            Integer bgValue;
            Integer valueColorValue;
            if (colorMap != null) {
                // Looks up the divider background and the header text colors by string key. A key
                // that is absent yields null.
                bgValue = colorMap.get("ic_ztfx_block_bg");
                valueColorValue = colorMap.get("SP8");
                nameColorValue = colorMap.get("T5");
            } else {
                nameColorValue = null;
                bgValue = null;
                valueColorValue = null;
            }
            // safeUnbox turns null into 0, so a missing map or key gives background resource 0 and
            // text colors 0.
            bgRes = safeUnbox(bgValue);
            valueColor = safeUnbox(valueColorValue);
            nameColor = safeUnbox(nameColorValue);
        } else {
            nameColor = 0;
            valueColor = 0;
            bgRes = 0;
        }
        // Applies the block-driven group: the grid provider, the header visibility, the names and
        // reason, and the visibility of the reason view and the three rows.
        if ((dirtyFlags & 0x24L) != 0L) {
            // The block's providerSort is cast to DataProvider, or null without a block, and
            // handed to the grid through BindingAdapters.
            BindingAdapters.bindAdapterProvider(this.gridView, (DataProvider) provider);
            this.headerLayout.setVisibility(headerVisible);
            // Crossed on purpose to match the row layout: thirdStockName shows secondName (index
            // 1) and secondStockName shows thirdName (index 2).
            TextViewBindingAdapter.setText(this.thirdStockName, secondName);
            TextViewBindingAdapter.setText(this.secondStockName, thirdName);
            TextViewBindingAdapter.setText(this.firstStockName, firstName);
            TextViewBindingAdapter.setText(this.nameView, blockName);
            TextViewBindingAdapter.setText(this.valueView, blockReason);
            this.valueView.setVisibility(reasonVisible);
            this.row1.setVisibility(row1Visible);
            this.row2.setVisibility(row2Visible);
            this.row3.setVisibility(row3Visible);
        }
        if (colorMapFlags != 0L) {
            // Applies the color map values: the divider background resource and the name and
            // reason text colors.
            BindingAdapters.setBackgroundRes(this.divider, bgRes);
            this.nameView.setTextColor(nameColor);
            this.valueView.setTextColor(valueColor);
        }
        // Runs only on the first bind and after each invalidateAll. Click listeners and row
        // backgrounds are attached here and nowhere else, so a block or adapter change keeps the
        // ones already set.
        if (themeFlags != 0L) {
            BindingAdapters.setTextColorRes(this.thirdStockName, stockNameColor);
            BindingAdapters.setTextColorRes(this.secondStockName, stockNameColor);
            BindingAdapters.setTextColorRes(this.firstStockName, stockNameColor);
            this.row1.setOnClickListener(this.mCallback1);
            // Rebuilds row1's background from bg_color and the fixed 20.0F argument; row2 and row3
            // below get the same call.
            Drawables.setViewBackground(this.row1, 0, bg_color, 0, 0.0F, 0, 0.0F, 0.0F, 20.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
            this.row2.setOnClickListener(this.mCallback2);
            Drawables.setViewBackground(this.row2, 0, bg_color, 0, 0.0F, 0, 0.0F, 0.0F, 20.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
            this.row3.setOnClickListener(this.mCallback3);
            Drawables.setViewBackground(this.row3, 0, bg_color, 0, 0.0F, 0, 0.0F, 0.0F, 20.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
        }
        // Applies the scaled sizes. row3 reuses row2Height, which is the same px40 times minScale
        // value that row2 gets.
        if (scaleFlags != 0L) {
            DataBindingAdapters.setTextSizePx(this.thirdStockName, thirdNameSize);
            DataBindingAdapters.setTextSizePx(this.thirdStockPercent, thirdPercentSize);
            DataBindingAdapters.setScaleSize(this.thirdStockArrow, thirdArrowWidth, thirdArrowHeight);
            DataBindingAdapters.setTextSizePx(this.secondStockName, secondNameSize);
            DataBindingAdapters.setTextSizePx(this.secondStockPercent, secondPercentSize);
            DataBindingAdapters.setScaleSize(this.secondStockArrow, secondArrowWidth, secondArrowHeight);
            DataBindingAdapters.setTextSizePx(this.firstStockName, firstNameSize);
            DataBindingAdapters.setTextSizePx(this.firstStockPercent, firstPercentSize);
            DataBindingAdapters.setScaleSize(this.firstStockArrow, firstArrowWidth, firstArrowHeight);
            DataBindingAdapters.setScaleHeight(this.nameView, nameHeight);
            DataBindingAdapters.setTextSizePx(this.nameView, nameTextSize);
            DataBindingAdapters.setTextSizePx(this.valueView, valueTextSize);
            DataBindingAdapters.setScaleHeight(this.row1, row1Height);
            DataBindingAdapters.setScaleHeight(this.row2, row2Height);
            DataBindingAdapters.setScaleHeight(this.row3, row2Height);
        }
        // Applies the quote group under mask 0x2c. The crossing matches the names: thirdStock*
        // views get the index 1 values and secondStock* views get the index 2 values.
        if ((dirtyFlags & 0x2cL) != 0L) {
            TextViewBindingAdapter.setText(this.thirdStockPercent, secondPercent);
            BindingAdapters.setTextColorRes(this.thirdStockPercent, secondColor);
            ImageViewBindingAdapter.setImageDrawable(this.thirdStockArrow, secondDrawable);
            TextViewBindingAdapter.setText(this.secondStockPercent, thirdPercent);
            BindingAdapters.setTextColorRes(this.secondStockPercent, thirdColor);
            ImageViewBindingAdapter.setImageDrawable(this.secondStockArrow, thirdDrawable);
            TextViewBindingAdapter.setText(this.firstStockPercent, firstPercent);
            BindingAdapters.setTextColorRes(this.firstStockPercent, firstColor);
            ImageViewBindingAdapter.setImageDrawable(this.firstStockArrow, firstDrawable);
        }
    }

    /**
     * Row click handler. The position is the number given to each ClickPositionListener: 1 for
     * row1 with list index 0, 2 for row2 with index 1, and 3 for row3 with index 2.
     */
    @Override
    public final void onItemClick(int position, View view) {
        switch (position) {
            case 1:
                ZtfxResult.Block block = this.block;
                int items = this.tabIndex;
                DataProvider sortModel2 = this.sortModel;
                boolean sortModelJavaLangObjectNull = false;
                // The click is forwarded only when both a block and an adapter are set. Otherwise
                // it is dropped without any effect.
                boolean blockJavaLangObjectNull = block != null;
                if (sortModel2 != null) {
                    sortModelJavaLangObjectNull = true;
                }
                if (sortModelJavaLangObjectNull && blockJavaLangObjectNull) {
                    List<ZtfxResult.Block.Stock> stocks = block.upMrStockList;
                    boolean missvariable = stocks != null;
                    if (missvariable) {
                        // getFromList can return null if the list is shorter than the row's index,
                        // and in that case onEvent receives a null stock. tabIndex, set through
                        // setPosition, goes along as the last argument.
                        sortModel2.onEvent(view, getFromList(stocks, 0), items);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                ZtfxResult.Block block2 = this.block;
                int items2 = this.tabIndex;
                DataProvider sortModel22 = this.sortModel;
                boolean sortModelJavaLangObjectNull2 = false;
                boolean blockJavaLangObjectNull2 = block2 != null;
                if (sortModel22 != null) {
                    sortModelJavaLangObjectNull2 = true;
                }
                if (sortModelJavaLangObjectNull2 && blockJavaLangObjectNull2) {
                    List<ZtfxResult.Block.Stock> stocks2 = block2.upMrStockList;
                    boolean missvariable2 = stocks2 != null;
                    if (missvariable2) {
                        // Same checks as case 1, forwarding the stock at index 1, which row2
                        // shows.
                        sortModel22.onEvent(view, getFromList(stocks2, 1), items2);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ZtfxResult.Block block3 = this.block;
                int items3 = this.tabIndex;
                DataProvider sortModel23 = this.sortModel;
                boolean sortModelJavaLangObjectNull3 = false;
                boolean blockJavaLangObjectNull3 = block3 != null;
                if (sortModel23 != null) {
                    sortModelJavaLangObjectNull3 = true;
                }
                if (sortModelJavaLangObjectNull3 && blockJavaLangObjectNull3) {
                    List<ZtfxResult.Block.Stock> stocks3 = block3.upMrStockList;
                    boolean missvariable3 = stocks3 != null;
                    if (missvariable3) {
                        // Same checks as case 1, forwarding the stock at index 2, which row3
                        // shows.
                        sortModel23.onEvent(view, getFromList(stocks3, 2), items3);
                        return;
                    }
                    return;
                }
                return;
            // Any number other than 1 to 3 is ignored.
            default:
                return;
        }
    }
}
