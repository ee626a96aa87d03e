/*
 * Binds one row of a study-system list to a StudySystemList.StudySystemEntry passed to
 * setStockModel, and to the global Theme.UI_SCALE and Theme.themeMap observables. The entry's
 * strings, click listener and four booleans set the texts and the visibility of the container, the
 * top group, the bottom group and the divider. The scale sets text sizes and two heights, and the
 * theme map sets colors and one label background. Setters and observable callbacks OR bits into
 * mDirtyFlags and request a rebind. executeBindings consumes those bits and writes only the view
 * groups whose masks they hit.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.master.study.StudySystemList;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class MasterRowBinding extends QuoteInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Every view used here is reached through its binding index, so no id map is supplied.
    sViewsWithIds = null;
  }
  @NonNull
  private final ConstraintLayout rootLayout;

  public MasterRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 views are collected, indexes 0 to 9: the root layout at 0 and the nine views passed to
    // the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private MasterRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 observable slots: 0 for the UI scale and 1 for the theme map.
    super(bindingComponent, root, 2
      , (LinearLayout) bindings[7]
      , (TextView) bindings[8]
      , (TextView) bindings[4]
      , (TextView) bindings[6]
      , (TextView) bindings[5]
      , (TextView) bindings[3]
      , (TextView) bindings[1]
      , (TextView) bindings[2]
      , (View) bindings[9]
      );
    this.container.setTag(null);
    // The root ConstraintLayout is kept in this class because the superclass constructor does not
    // receive it; executeBindings scales its height.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText.setTag(null);
    this.valueText.setTag(null);
    this.rateText.setTag(null);
    this.priceText.setTag(null);
    this.volumeText.setTag(null);
    this.amountText.setTag(null);
    this.timeText.setTag(null);
    this.divider.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is part of every mask tested in executeBindings (0x24, 0x21, 0x22), so this bit
        // alone forces a full bind.
        mDirtyFlags = 0x20L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // 22, 34 and 33 are the variable ids of the entry, the icon source and the label color; any
      // other id returns false.
      if (22 == variableId) {
        setStockModel((StudySystemList.StudySystemEntry) variable);
      }
      else if (34 == variableId) {
        setIconSource((DataProvider) variable);
      }
      else if (33 == variableId) {
        // The Integer is unboxed into the int parameter, so a null label color throws
        // NullPointerException.
        setLabelColor((Integer) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setStockModel(@Nullable StudySystemList.StudySystemEntry StockModel) {
    this.item = StockModel;
    synchronized(this) {
      // 0x4 falls inside the 0x24 mask, so a new entry makes executeBindings re-read all of its
      // fields.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  public void setLabelColor(int LabelColor) {
  // Only stores the value: no dirty bit is set and no rebind is requested.
  this.status = LabelColor;
  }

  public void setIconSource(@Nullable DataProvider IconSource) {
  // Like setLabelColor, stores the provider without scheduling a rebind.
  this.state = IconSource;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the UI scale and slot 1 the theme map, matching the updateRegistration calls; only
    // fieldId 0 marks anything dirty.
    switch (localFieldId) {
      case 0 :
        return onChangeUiScale((ObservableFloat) object, fieldId);
      case 1 :
        return onChangeStockDataMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeStockDataMap(ObservableField<HashMap<String, Integer>> StockDataMap, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StudySystemList.StudySystemEntry stockModel = item;
    // 0x24 is the entry bit or the all-bit; the entry's fields are not observable, so editing one
    // in place shows only after setStockModel or invalidateAll.
    long stockModelFlags = dirtyFlags & 0x24L;
    String stockModelSubtitle;
    View.OnClickListener stockModelClickListener;
    String stockModelSuffixText;
    String stockModelTitle;
    String stockModelLabel;
    String stockModelTag;
    int containerVisibility;
    int topVisibility;
    int dividerVisibility;
    int bottomVisibility;
    if (stockModelFlags != 0) {
        boolean stockModelShowTop;
        boolean stockModelShowDivider;
        boolean stockModelShowBottom;
        boolean stockModelVisible;
        // A null entry leaves every string null and every flag false, so the container, top group,
        // bottom group and divider all end up GONE.
        if (stockModel != null) {
            stockModelShowTop = stockModel.showTop;
            stockModelSubtitle = stockModel.subtitle;
            stockModelClickListener = stockModel.clickListener;
            stockModelShowDivider = stockModel.showDivider;
            stockModelShowBottom = stockModel.showBottom;
            // valueText receives the entry's iconUrl field as its text.
            stockModelSuffixText = stockModel.iconUrl;
            stockModelTitle = stockModel.title;
            stockModelVisible = stockModel.visible;
            stockModelLabel = stockModel.label;
            stockModelTag = stockModel.tag;
        } else {
            stockModelTag = null;
            stockModelLabel = null;
            stockModelTitle = null;
            stockModelVisible = false;
            stockModelShowBottom = false;
            stockModelSuffixText = null;
            stockModelShowTop = false;
            stockModelSubtitle = null;
            stockModelClickListener = null;
            stockModelShowDivider = false;
        }
        // record which branch each condition took
        if (stockModelFlags != 0) {
            dirtyFlags |= stockModelShowTop ? 0x80L : 0x40L;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            dirtyFlags |= stockModelShowDivider ? 0x2000L : 0x1000L;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            dirtyFlags |= stockModelShowBottom ? 0x800L : 0x400L;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            dirtyFlags |= stockModelVisible ? 0x200L : 0x100L;
        }
        // For example showTop=true and showBottom=false make valueText, rateText and priceText
        // VISIBLE and volumeText, amountText and timeText GONE; the container becomes VISIBLE only
        // when visible is true.
        containerVisibility = View.GONE;
        if (stockModelShowTop) {
            topVisibility = View.VISIBLE;
        } else {
            topVisibility = View.GONE;
        }
        dividerVisibility = stockModelShowDivider ? View.VISIBLE : View.GONE;
        if (stockModelShowBottom) {
            bottomVisibility = View.VISIBLE;
        } else {
            bottomVisibility = View.GONE;
        }
        if (stockModelVisible) {
            containerVisibility = View.VISIBLE;
        }
    } else {
        stockModelTag = null;
        stockModelLabel = null;
        // These defaults are never written, because the view updates below test the same 0x24
        // mask.
        containerVisibility = 0;
        stockModelTitle = null;
        topVisibility = 0;
        dividerVisibility = 0;
        bottomVisibility = 0;
        stockModelSuffixText = null;
        stockModelSubtitle = null;
        stockModelClickListener = null;
    }

    // 0x21 is the scale bit or the all-bit; a scale change alone (0x1) updates sizes without
    // touching texts or colors.
    long uiScaleFlags = dirtyFlags & 0x21L;
    float uiScaleFloat = 0.0F;
    float rootHeight;
    float amountTextSize;
    float timeTextSize;
    float dividerHeight;
    float rateTextSize;
    float volumeTextSize;
    float priceTextSize;
    float nameTextSize;
    float valueTextSize;
    if (uiScaleFlags != 0) {
        ObservableFloat uiScale = Theme.UI_SCALE;
        updateRegistration(0, uiScale);
        if (uiScale != null) {
            uiScaleFloat = uiScale.get();
        }
        // Each size is a dimension resource in pixels times the scale; a 24px dimension at scale
        // 1.5 gives 36px, and a null UI_SCALE leaves the factor at 0.
        volumeTextSize = this.volumeText.getResources().getDimension(R.dimen.S7) * uiScaleFloat;
        amountTextSize = this.amountText.getResources().getDimension(R.dimen.S4) * uiScaleFloat;
        timeTextSize = this.timeText.getResources().getDimension(R.dimen.S14) * uiScaleFloat;
        priceTextSize = this.priceText.getResources().getDimension(R.dimen.S14) * uiScaleFloat;
        valueTextSize = this.valueText.getResources().getDimension(R.dimen.S4) * uiScaleFloat;
        dividerHeight = this.divider.getResources().getDimension(R.dimen.px80) * uiScaleFloat;
        rateTextSize = this.rateText.getResources().getDimension(R.dimen.S7) * uiScaleFloat;
        nameTextSize = this.nameText.getResources().getDimension(R.dimen.S7) * uiScaleFloat;
        // Math.max keeps the row from shrinking: at scale 0.8 the height stays at the full px184
        // dimension while text sizes still shrink by 0.8, and at scale 1.25 the row grows 1.25
        // times.
        rootHeight = Math.max(1.0F, uiScaleFloat) * this.rootLayout.getResources().getDimension(R.dimen.px184);
    } else {
        nameTextSize = 0.0F;
        rootHeight = 0.0F;
        volumeTextSize = 0.0F;
        priceTextSize = 0.0F;
        rateTextSize = 0.0F;
        amountTextSize = 0.0F;
        timeTextSize = 0.0F;
        dividerHeight = 0.0F;
        valueTextSize = 0.0F;
    }

    // Slot 1 watches Theme.themeMap, so a map change reaches onChangeStockDataMap, sets 0x2 and
    // reruns this block with the new colors.
    long stockDataMapFlags = dirtyFlags & 0x22L;
    int stockDataMapL2;
    int stockDataMapLabelColor;
    int stockDataMapC7;
    int stockDataMapT3;
    int stockDataMapT1;
    if (stockDataMapFlags != 0) {
        ObservableField<HashMap<String, Integer>> stockDataMap = Theme.themeMap;
        updateRegistration(1, stockDataMap);
        HashMap<String, Integer> stockDataMapGet;
        if (stockDataMap != null) {
            stockDataMapGet = stockDataMap.get();
        } else {
            stockDataMapGet = null;
        }
        Integer l2;
        Integer labelColor;
        Integer t1;
        Integer c7;
        Integer t3;
        if (stockDataMapGet != null) {
            l2 = stockDataMapGet.get("L2");
            labelColor = stockDataMapGet.get("study_continue_learned_bg");
            t1 = stockDataMapGet.get("T1");
            c7 = stockDataMapGet.get("C7");
            t3 = stockDataMapGet.get("T3");
        } else {
            t3 = null;
            l2 = null;
            labelColor = null;
            t1 = null;
            c7 = null;
        }
        // Missing keys unbox to 0, giving color 0 and background resource 0.
        stockDataMapL2 = ViewDataBinding.safeUnbox(l2);
        stockDataMapLabelColor = ViewDataBinding.safeUnbox(labelColor);
        stockDataMapT1 = ViewDataBinding.safeUnbox(t1);
        stockDataMapC7 = ViewDataBinding.safeUnbox(c7);
        stockDataMapT3 = ViewDataBinding.safeUnbox(t3);
    } else {
        stockDataMapC7 = 0;
        stockDataMapLabelColor = 0;
        stockDataMapT3 = 0;
        stockDataMapT1 = 0;
        stockDataMapL2 = 0;
    }
    // Texts and visibilities are written together: nameText shows the label, priceText the tag,
    // amountText the title and timeText the subtitle.
    if ((dirtyFlags & 0x24L) != 0) {
        this.container.setOnClickListener(stockModelClickListener);
        this.container.setVisibility(containerVisibility);
        TextViewBindingAdapter.setText(this.nameText, stockModelLabel);
        TextViewBindingAdapter.setText(this.valueText, stockModelSuffixText);
        this.valueText.setVisibility(topVisibility);
        this.rateText.setVisibility(topVisibility);
        TextViewBindingAdapter.setText(this.priceText, stockModelTag);
        this.priceText.setVisibility(topVisibility);
        this.volumeText.setVisibility(bottomVisibility);
        TextViewBindingAdapter.setText(this.amountText, stockModelTitle);
        this.amountText.setVisibility(bottomVisibility);
        TextViewBindingAdapter.setText(this.timeText, stockModelSubtitle);
        this.timeText.setVisibility(bottomVisibility);
        this.divider.setVisibility(dividerVisibility);
    }
    if (uiScaleFlags != 0) {
        // Heights go through setScaleHeight and text sizes through setTextSizePx, all in the pixel
        // values computed above.
        DataBindingAdapters.setScaleHeight(this.rootLayout, rootHeight);
        DataBindingAdapters.setTextSizePx(this.nameText, nameTextSize);
        DataBindingAdapters.setTextSizePx(this.valueText, valueTextSize);
        DataBindingAdapters.setTextSizePx(this.rateText, rateTextSize);
        DataBindingAdapters.setTextSizePx(this.priceText, priceTextSize);
        DataBindingAdapters.setTextSizePx(this.volumeText, volumeTextSize);
        DataBindingAdapters.setTextSizePx(this.amountText, amountTextSize);
        DataBindingAdapters.setTextSizePx(this.timeText, timeTextSize);
        DataBindingAdapters.setScaleHeight(this.divider, dividerHeight);
    }
    if (stockDataMapFlags != 0) {
        this.nameText.setTextColor(stockDataMapC7);
        // The study_continue_learned_bg value is applied as a background resource, while the other
        // map values are used directly as colors.
        BindingAdapters.setBackgroundRes(this.nameText, stockDataMapLabelColor);
        this.valueText.setTextColor(stockDataMapT3);
        this.rateText.setTextColor(stockDataMapT1);
        this.priceText.setTextColor(stockDataMapT1);
        this.volumeText.setTextColor(stockDataMapT1);
        this.amountText.setTextColor(stockDataMapT3);
        this.timeText.setTextColor(stockDataMapT1);
        this.divider.setBackgroundColor(stockDataMapL2);
    }
  }
  // 0x1: UI scale, 0x2: theme map, 0x4: stockModel, 0x20: invalidate all
  private long mDirtyFlags = 0xffffffffffffffffL;
}
