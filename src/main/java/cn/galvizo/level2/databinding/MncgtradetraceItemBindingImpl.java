package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.mncg.vm.MncgTradeTraceViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

import app.binding.BindingAdapters;
import app.binding.DataProvider;

/**
 * Binds one TradeTraceItem to a detail row: its text fields, click listeners, an image chosen by
 * businessFlag, and theme colors.
 */
public class MncgtradetraceItemBindingImpl extends MncgtradetraceItemBinding {

  // Included layouts
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // detail_layout is found by id into slot 11, which is handed to the superclass. The root
    // itself is slot 0, kept as mDetailLayout.
    sViewsWithIds.put(R.id.detail_layout, 11);
  }

  // views
  @NonNull private final RelativeLayout mDetailLayout;

  public MncgtradetraceItemBindingImpl(
      @Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots: slot 0 is the root, slots 1 to 10 are tagged views, and slot 11 is found by
    // id.
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private MncgtradetraceItemBindingImpl(
      android.databinding.DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    super(
        bindingComponent,
        root,
        1,
        (RelativeLayout) bindings[11],
        (TextView) bindings[10],
        (TextView) bindings[8],
        (TextView) bindings[9],
        (TextView) bindings[4],
        (TextView) bindings[5],
        (TextView) bindings[6],
        (TextView) bindings[7],
        (ImageView) bindings[3],
        (ImageView) bindings[1],
        (TextView) bindings[2]);
    this.nameText.setTag(null);
    this.mDetailLayout = (RelativeLayout) bindings[0];
    this.mDetailLayout.setTag(null);
    this.codeText.setTag(null);
    this.priceText.setTag(null);
    this.changeText.setTag(null);
    this.rateText.setTag(null);
    this.volumeText.setTag(null);
    this.amountText.setTag(null);
    this.upIcon.setTag(null);
    this.downIcon.setTag(null);
    this.tagText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeThemeColors((ObservableField) object, fieldId);
    }
    return false;
  }

  private boolean onChangeThemeColors(
      ObservableField<HashMap<String, Integer>> themeColors, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is contained in both the 0x11 and 0x12 masks, so a full invalidate rewrites colors
      // and item data.
      mDirtyFlags = 0x10L;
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
    // Uses the same ids as the other item rows: 22 for the item, 33 for position and 34 for the
    // listener.
    if (22 == variableId) {
      setTraceItem((MncgTradeTraceViewModel.TradeTraceItem) variable);
    } else if (33 == variableId) {
      setPosition((Integer) variable);
    } else if (34 == variableId) {
      setListener((DataProvider) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTraceItem(@Nullable MncgTradeTraceViewModel.TradeTraceItem TraceItem) {
    this.item = TraceItem;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  /**
   * Position and listener are stored with no dirty flag and no rebind, and executeBindings never
   * reads them.
   */
  public void setPosition(int Position) {
    this.position = Position;
  }

  public void setListener(@Nullable DataProvider Listener) {
    this.handler = Listener;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field item
    MncgTradeTraceViewModel.TradeTraceItem item = this.item;
    // field item.volume
    String itemVolume = null;
    // field item.businessFlag
    int itemBusinessFlag = 0;
    // field themeColors.get("B1")
    java.lang.Integer themeColorsB1 = null;
    // field themeColors.get("T1")
    java.lang.Integer themeColorsT1 = null;
    // field item.fragClick
    View.OnClickListener itemFragClick = null;
    // field themeColors.get("C5")
    java.lang.Integer themeColorsC5 = null;
    // field item.amount
    String itemAmount = null;
    // field themeColors.get("T5")
    java.lang.Integer themeColorsT5 = null;
    // field themeColors.get("T3")
    java.lang.Integer themeColorsT3 = null;
    // field colorMap
    ObservableField<HashMap<String, Integer>> colorMap = null;
    // field themeColors
    java.util.HashMap<java.lang.String, java.lang.Integer> themeColors = null;
    // field item.buyClick
    View.OnClickListener itemBuyClick = null;
    // field item.time
    String itemTime = null;
    // field item.name
    String itemName = null;
    // field item.sellClick
    View.OnClickListener itemSellClick = null;
    // unboxed colors
    int colorB1 = 0;
    int colorT1 = 0;
    int colorC5 = 0;
    int colorT5 = 0;
    int colorT3 = 0;

    // 0x11 covers a theme color change or a full invalidate. A null map or a missing key leaves a
    // color at 0.
    if ((dirtyFlags & 0x11L) != 0) {
      // read themeColors
      colorMap = Theme.colorMap;
      updateRegistration(0, colorMap);
      if (colorMap != null) {
        themeColors = colorMap.get();
      }
      if (themeColors != null) {
        themeColorsB1 = themeColors.get("B1");
        themeColorsT1 = themeColors.get("T1");
        themeColorsC5 = themeColors.get("C5");
        themeColorsT5 = themeColors.get("T5");
        themeColorsT3 = themeColors.get("T3");
      }
      colorB1 = safeUnbox(themeColorsB1);
      colorT1 = safeUnbox(themeColorsT1);
      colorC5 = safeUnbox(themeColorsC5);
      colorT5 = safeUnbox(themeColorsT5);
      colorT3 = safeUnbox(themeColorsT3);
    }
    // 0x12 covers a new item or a full invalidate. A null item leaves every text null,
    // businessFlag at 0 and every click listener null, so the listeners are removed from the
    // views.
    if ((dirtyFlags & 0x12L) != 0) {

      if (item != null) {
        // read item.name
        itemName = item.name;
        // read item.volume
        itemVolume = item.secuname;
        // read item.businessFlag
        itemBusinessFlag = item.businessFlag;
        // read item.buyClick
        itemBuyClick = item.profileClickListener;
        // read item.amount
        itemAmount = item.dealPrice;
        // read item.sellClick
        itemSellClick = item.goodsClickListener;
        // read item.fragClick
        itemFragClick = item.frageClickListener;
        // read item.time
        itemTime = item.entrustTime;
      }
    }
    if ((dirtyFlags & 0x11L) != 0) {
      this.nameText.setTextColor(colorT5);
      this.mDetailLayout.setBackgroundColor(colorB1);
      this.codeText.setTextColor(colorT3);
      this.priceText.setTextColor(colorT1);
      this.changeText.setTextColor(colorT3);
      this.rateText.setTextColor(colorC5);
      this.volumeText.setTextColor(colorT3);
      this.amountText.setTextColor(colorT1);
      this.tagText.setTextColor(colorT1);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      // Views and fields do not pair by name. nameText takes the buy click, priceText shows time,
      // rateText shows volume, tagText shows name, and downIcon takes the sell click.
      this.nameText.setOnClickListener(itemBuyClick);
      this.mDetailLayout.setOnClickListener(itemFragClick);
      TextViewBindingAdapter.setText(this.priceText, itemTime);
      TextViewBindingAdapter.setText(this.rateText, itemVolume);
      TextViewBindingAdapter.setText(this.amountText, itemAmount);
      // businessFlag is passed as-is to setImageRes; when there is no item it is 0.
      BindingAdapters.setImageRes(this.upIcon, itemBusinessFlag);
      this.downIcon.setOnClickListener(itemSellClick);
      TextViewBindingAdapter.setText(this.tagText, itemName);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): themeColors
      flag 1 (0x2L): item
      flag 4 (0x10L): invalidate all
    flag mapping end*/
}
