package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.acg.widget.DigitalTextView;
import cn.galvizo.level2.north_south_fund.HgtFundItem;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import data.DataUtils;
import data.Goods;

import java.util.HashMap;

/**
 * Binds one fund-flow row from a HgtFundItem and the theme colour map. Dirty bits: 0x1 is
 * Theme.colorMap (slot 0), 0x2 is the fund item and 0x4 is a full rebind. Mask 0x6 covers item or
 * full rebind, and mask 0x5 covers colours or full rebind.
 */
public class ItemHgtFundContentTopBuyBindingImpl extends DigitalFundBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // views
  @NonNull
  private final DigitalTextView valueText8;
  @NonNull
  private final AutoShrinkTextView ratioText;
  @NonNull
  private final AutoShrinkTextView changeText;
  /**
   * Starts with every bit set. invalidateAll in the constructor replaces it with 0x4.
   */
  private long mDirtyFlags = -1L;

  static {
    // Puts layout_stock at index 8, the last of the nine mapped slots. The constructor passes it
    // to the superclass as its first LinearLayout.
    sViewsWithIds.put(R.id.layout_stock, 8);
  }

  public ItemHgtFundContentTopBuyBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    // Nine views are mapped, at indices 0 to 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ItemHgtFundContentTopBuyBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                     final Object[] bindings) {
    // There is only one observable slot, the colour map. Changes inside the item reach the row
    // only through another setFundItem call.
    super(bindingComponent, root, 1, (DigitalTextView) bindings[2],
        (LinearLayout) bindings[8], (LinearLayout) bindings[0],
        (TextView) bindings[3], (TextView) bindings[1],
        (View) bindings[7]);
    this.digitalText.setTag(null);
    this.rightLayout.setTag(null);
    this.valueText8 = (DigitalTextView) bindings[4];
    this.valueText8.setTag(null);
    this.ratioText = (AutoShrinkTextView) bindings[5];
    this.ratioText.setTag(null);
    this.changeText = (AutoShrinkTextView) bindings[6];
    this.changeText.setTag(null);
    this.labelText.setTag(null);
    this.valueText.setTag(null);
    this.divider.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeColorMap(final ObservableField<HashMap<String, Integer>> ColorMap,
                                   final int fieldId) {
    // Only fieldId 0, the whole-value change fired by ObservableField.set, marks the colours
    // dirty.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean variableSet = true;
    if (31 == variableId) {
      setFundItem((HgtFundItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x2 makes the next bind recompute every item-derived text, the ratio colour and the label
   * visibility.
   */
  public void setFundItem(@Nullable final HgtFundItem FundItem) {
    this.data = FundItem;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock, so a change during the bind schedules another
    // pass instead of being dropped.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HgtFundItem fundItem = this.data;
    Integer colorMapT1 = null;
    Integer colorMapGetC1 = null;
    Integer colorMapL2 = null;
    Integer colorMapGetT3 = null;
    int colorParseColorColorMapT3 = 0;
    int colorParseColorColorMapT1 = 0;
    int colorParseColorColorMapC1 = 0;
    int colorParseColorColorMapGetL2 = 0;
    int colorParseColorColorMapGetC1 = 0;
    int streakDays = 0;
    int dataLevel = 0;
    int dataStatus = 0;
    long dataNetAmount = 0;
    boolean labelVisible = false;
    Goods dataGetPrimaryGoods = null;
    int goodsExchange = 0;
    long goodsCategory = 0;
    String goodsCode = null;
    String goodsName = null;
    String fundItemLabelText = null;
    String fundItemNetAmountText = null;
    String fundItemDataLevelValueRatio = null;
    String fundItemDataStatusValueRatio = null;
    HashMap<String, Integer> colorMapGet = null;
    ObservableField<HashMap<String, Integer>> colorMap1 = null;

    if ((dirtyFlags & 0x6L) != 0) {


        // With a null item every number stays 0 and every string stays null, so the texts are
        // cleared and labelVisible is false. The label needs a streak of at least two days:
        // streakDays 1 gives false, 2 gives true.
        if (fundItem != null) {
          // read data.streakDays
          streakDays = fundItem.streakDays;
          // read data.getPrimaryGoods()
          dataGetPrimaryGoods = fundItem.getPrimaryGoods();
          // read data.netAmount
          dataNetAmount = fundItem.netAmount;
          // read data.getStreakText()
          fundItemLabelText = fundItem.getStreakText();
          // read data.level
          dataLevel = fundItem.level;
          // read data.status
          dataStatus = fundItem.status;
        }


        // read data.streakDays > 1
        labelVisible = streakDays > 1;
        // read ColorUtils.getColorByZD(data.status)
        colorParseColorColorMapGetC1 = ColorUtils.getColorByZD(dataStatus);

        // Without a primary goods, code and name stay null, and formatJL receives exchange 0 and
        // category 0.
        if (dataGetPrimaryGoods != null) {
          // read data.getPrimaryGoods().getExchange()
          goodsExchange = dataGetPrimaryGoods.getExchange();
          // read data.getPrimaryGoods().getGoodsCode()
          goodsCode = dataGetPrimaryGoods.getGoodsCode();
          // read data.getPrimaryGoods().getCategory()
          goodsCategory = dataGetPrimaryGoods.getCategory();
          // read data.getPrimaryGoods().getGoodsName()
          goodsName = dataGetPrimaryGoods.getGoodsName();
        }


        // read DataUtils.formatValueRatio(String.valueOf(data.level))
        fundItemDataLevelValueRatio = DataUtils.formatValueRatio(String.valueOf(dataLevel));
        // read DataUtils.formatValueRatio(String.valueOf(data.status))
        fundItemDataStatusValueRatio = DataUtils.formatValueRatio(String.valueOf(dataStatus));
        // read DataUtils.formatJL(data.netAmount, goods.getExchange(), goods.getCategory())
        fundItemNetAmountText = DataUtils.formatJL(dataNetAmount, goodsExchange, goodsCategory);
    }
    if ((dirtyFlags & 0x5L) != 0) {


        if (Theme.colorMap != null) {
          // read Theme.colorMap
          colorMap1 = Theme.colorMap;
        }
        updateRegistration(0, colorMap1);


        if (colorMap1 != null) {
          // read Theme.colorMap.get()
          colorMapGet = colorMap1.get();
        }


        if (colorMapGet != null) {
          // read Theme.colorMap.get()["T1"]
          colorMapT1 = colorMapGet.get("T1");
          // read Theme.colorMap.get()["C1"]
          colorMapGetC1 = colorMapGet.get("C1");
          // read Theme.colorMap.get()["L2"]
          colorMapL2 = colorMapGet.get("L2");
          // read Theme.colorMap.get()["T3"]
          colorMapGetT3 = colorMapGet.get("T3");
        }


        // safeUnbox maps a missing colour key to 0, which is fully transparent.
        colorParseColorColorMapT1 = ViewDataBinding.safeUnbox(colorMapT1);
        colorParseColorColorMapC1 = ViewDataBinding.safeUnbox(colorMapGetC1);
        colorParseColorColorMapGetL2 = ViewDataBinding.safeUnbox(colorMapL2);
        colorParseColorColorMapT3 = ViewDataBinding.safeUnbox(colorMapGetT3);
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {

        TextViewBindingAdapter.setText(this.digitalText, goodsCode);
        TextViewBindingAdapter.setText(this.valueText8, fundItemNetAmountText);
        // ratioText takes its colour from ColorUtils.getColorByZD(status) in the item branch, not
        // from the theme. A theme change alone does not recolour it.
        BindingAdapters.setTextColor(this.ratioText, colorParseColorColorMapGetC1);
        TextViewBindingAdapter.setText(this.ratioText, fundItemDataStatusValueRatio);
        TextViewBindingAdapter.setText(this.changeText, fundItemDataLevelValueRatio);
        // Whether the label shows follows streakDays > 1, computed above.
        DataBindingAdapters.setGoneUnless(this.labelText, labelVisible);
        TextViewBindingAdapter.setText(this.labelText, fundItemLabelText);
        TextViewBindingAdapter.setText(this.valueText, goodsName);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        BindingAdapters.setTextColor(this.digitalText, colorParseColorColorMapT3);
        // valueText8 and labelText share colour C1, and digitalText and changeText share T3.
        BindingAdapters.setTextColor(this.valueText8, colorParseColorColorMapC1);
        BindingAdapters.setTextColor(this.changeText, colorParseColorColorMapT3);
        BindingAdapters.setTextColor(this.labelText, colorParseColorColorMapC1);
        TextView labelView = this.labelText;
        // The label background depends only on colour C1 and the px4 dimension. Every other
        // argument to Drawables.setViewBackground is a fixed zero or null, so this runs only when
        // the colours or a full rebind are dirty.
        float dimension = labelView.getResources().getDimension(R.dimen.px4);
        Drawables.setViewBackground(labelView, 0, null, colorParseColorColorMapC1, 0.0F, 1, 0.0F, 0.0F, 0.0F, dimension, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
        BindingAdapters.setTextColor(this.valueText, colorParseColorColorMapT1);
        this.divider.setBackgroundColor(colorParseColorColorMapGetL2);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Full rebind: both the item branch (0x6) and the colour branch (0x5) match 0x4.
      mDirtyFlags = 0x4L;
    }
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }
}
