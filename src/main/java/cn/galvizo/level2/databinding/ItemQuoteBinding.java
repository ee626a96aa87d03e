/*
 * Binds a quote row to a MyXgItemViewModel and to the shared Theme.colorMap and Theme.UI_SCALE
 * observables. The row is a ConstraintLayout root, a divider, and three text views held by the
 * parent binding class. The model's subtitle and title observables, the color map and the scale
 * each occupy a numbered slot, and their change callbacks set matching bits in mDirtyFlags.
 * executeBindings snapshots and clears those bits, then refreshes only the affected groups:
 * colors, scaled sizes, the code and price texts, and the root click listener. setModel drives the
 * text and click updates, while color and size updates follow the theme observables.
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
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.intelligent.item.MyXgItemViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ItemQuoteBinding extends ItemTextBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Bits of pending work: 0x1 means slot 0 (item.subtitle) changed, 0x2 the color map, 0x4 the UI
   * scale, 0x8 slot 3 (item.title), 0x10 means the model was replaced, and 0x80 means rebind
   * everything. The constructor replaces the -1 start value through invalidateAll.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final View divider;

  public ItemQuoteBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, ItemQuoteBinding.sIncludes, ItemQuoteBinding.sViewsWithIds));
  }

  private ItemQuoteBinding(final DataBindingComponent bindingComponent, final View root,
                           final Object[] bindings) {
    // The parent receives four observable slots and the text views from binding slots 3, 2 and 1;
    // the inherited nameText, codeText and priceText fields used below refer to them.
    super(bindingComponent, root, 4
        , (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.divider = (View) bindings[4];
    this.divider.setTag(null);
    this.nameText.setTag(null);
    this.codeText.setTag(null);
    this.priceText.setTag(null);
    this.setRootTag(root);
    // Starts with the full-rebind bit so every group is bound once.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Slots follow the updateRegistration calls in executeBindings: slot 0 holds item.subtitle
    // (handled by onChangeTitle), slot 1 the color map, slot 2 the UI scale, and slot 3 item.title
    // (handled by onChangeLabel).
    switch (localFieldId) {
      case 0:
        return onChangeTitle((ObservableField<String>) object, fieldId);
      case 1:
        return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
      case 2:
        return onChangeScale((ObservableFloat) object, fieldId);
      case 3:
        return onChangeLabel((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTitle(final ObservableField<String> Title, final int fieldId) {
    // Bit 0x1 re-runs the subtitle read and the codeText update.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeColorMap(final ObservableField<HashMap<String, Integer>> ColorMap,
                                   final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeScale(final ObservableFloat Scale, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLabel(final ObservableField<String> Label, final int fieldId) {
    // Bit 0x8 re-runs the title read and the priceText update.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean variableSet = true;
    // Only these three ids are accepted; any other id returns false.
    if (22 == variableId) {
      setModel((MyXgItemViewModel) variable);
    } else if (33 == variableId) {
      setColorLevel((Integer) variable);
    } else if (34 == variableId) {
      setClickHandler((DataProvider) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable final MyXgItemViewModel Model) {
    // Bit 0x10 belongs to the 0x91, 0x98 and 0x90 masks. A new model therefore re-reads the
    // subtitle, title and click listener, and moves slots 0 and 3 onto the new model's
    // observables.
    this.item = Model;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  public void setColorLevel(int ColorLevel) {
    // The value is only stored: no dirty bit is set, no rebind follows, and executeBindings does
    // not read it.
    this.position = ColorLevel;
  }

  /**
   * Stored in the same way as setColorLevel, with no rebind.
   */
  public void setClickHandler(@Nullable final DataProvider ClickHandler) {
    this.state = ClickHandler;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so changes made during this pass set fresh bits and cause
    // another pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String titleModelTitle = null;
    String subtitleText = null;
    ObservableField<String> labelModelSubtitle = null;
    HashMap<String, Integer> colorMapGet = null;
    int androidColorParseColorColorMapB22 = 0;
    int androidColorParseColorColorMapT3 = 0;
    int androidColorParseColorColorMapT1 = 0;
    int androidColorParseColorColorMapL2 = 0;
    ObservableField<String> titleModelTitle3 = null;
    float scaleValue = 0;
    ObservableField<HashMap<String, Integer>> colorMap3 = null;
    float scaleValue2 = 0;
    Integer androidColorParseColorColorMapGetB22 = null;
    Integer androidColorParseColorColorMapGetT1 = null;
    Integer androidColorParseColorColorMapGetL2 = null;
    View.OnClickListener titleModelClickListener = null;
    Integer androidColorParseColorColorMapGetT3 = null;
    MyXgItemViewModel model = this.item;
    ObservableFloat scale = null;
    float scaleValue1 = 0;
    float scaleValue3 = 0;
    float nameTextSize = 0;

    // Mask 0x82 means a color map change or a full rebind.
    if ((dirtyFlags & 0x82L) != 0) {


        if (Theme.colorMap != null) {
          // read Theme.colorMap
          colorMap3 = Theme.colorMap;
        }
        updateRegistration(1, colorMap3);


        if (colorMap3 != null) {
          // read Theme.colorMap.get()
          colorMapGet = colorMap3.get();
        }


        if (colorMapGet != null) {
          // read Theme.colorMap.get()["B22"]
          androidColorParseColorColorMapGetB22 = colorMapGet.get("B22");
          // read Theme.colorMap.get()["T1"]
          androidColorParseColorColorMapGetT1 = colorMapGet.get("T1");
          // read Theme.colorMap.get()["L2"]
          androidColorParseColorColorMapGetL2 = colorMapGet.get("L2");
          // read Theme.colorMap.get()["T3"]
          androidColorParseColorColorMapGetT3 = colorMapGet.get("T3");
        }


        // safeUnbox maps a missing key to 0, which is a fully transparent color, instead of
        // throwing.
        androidColorParseColorColorMapB22 = ViewDataBinding.safeUnbox(androidColorParseColorColorMapGetB22);
        androidColorParseColorColorMapT1 = ViewDataBinding.safeUnbox(androidColorParseColorColorMapGetT1);
        androidColorParseColorColorMapL2 = ViewDataBinding.safeUnbox(androidColorParseColorColorMapGetL2);
        androidColorParseColorColorMapT3 = ViewDataBinding.safeUnbox(androidColorParseColorColorMapGetT3);
    }
    // The outer mask 0x99 is the union of the three inner model masks, so all model work is
    // skipped when none of them applies. For example, flags of 0x8 pass 0x99 and 0x98 but not 0x91
    // or 0x90, so only the title is re-read.
    if ((dirtyFlags & 0x99L) != 0) {
      if ((dirtyFlags & 0x91L) != 0) {


          if (model != null) {
            // read item.subtitle
            labelModelSubtitle = model.subtitle;
          }
          // Registering on each pass moves the slot 0 listener onto the current model's subtitle
          // observable; with a null model the registered value is null.
          updateRegistration(0, labelModelSubtitle);


          if (labelModelSubtitle != null) {
            // read item.subtitle.get()
            subtitleText = labelModelSubtitle.get();
          }
      }
      if ((dirtyFlags & 0x98L) != 0) {


          if (model != null) {
            // read item.title
            titleModelTitle3 = model.title;
          }
          // The same re-registration for slot 3 keeps title changes on the current model flowing
          // to onChangeLabel.
          updateRegistration(3, titleModelTitle3);


          if (titleModelTitle3 != null) {
            // read item.title.get()
            titleModelTitle = titleModelTitle3.get();
          }
      }
      // The click listener depends only on the model object, not on any observable, so its mask
      // lacks the 0x1 and 0x8 bits.
      if ((dirtyFlags & 0x90L) != 0 && model != null) {
          // read item.clickListener
          titleModelClickListener = model.clickListener;
      }
    }
    if ((dirtyFlags & 0x84L) != 0) {


        if (Theme.UI_SCALE != null) {
          // read Theme.UI_SCALE
          scale = Theme.UI_SCALE;
        }
        // Slot 2 routes UI scale changes to onChangeScale.
        updateRegistration(2, scale);


        // A null UI_SCALE leaves the factor at 0, which makes all four scaled sizes 0.
        if (scale != null) {
          // read Theme.UI_SCALE.get()
          scaleValue2 = scale.get();
        }


        // read priceText.getResources().getDimension(R.dimen.px33) * Theme.UI_SCALE.get()
        scaleValue1 = priceText.getResources().getDimension(R.dimen.px33) * scaleValue2;
        // read nameText.getResources().getDimension(R.dimen.px25) * Theme.UI_SCALE.get()
        nameTextSize = nameText.getResources().getDimension(R.dimen.px25) * scaleValue2;
        // read rootLayout.getResources().getDimension(R.dimen.px100) * Theme.UI_SCALE.get()
        scaleValue = rootLayout.getResources().getDimension(R.dimen.px100) * scaleValue2;
        // read Theme.UI_SCALE.get() * codeText.getResources().getDimension(R.dimen.px25)
        scaleValue3 = scaleValue2 * codeText.getResources().getDimension(R.dimen.px25);
    }
    // batch finished
    if ((0x90L & dirtyFlags) != 0) {

        // This runs on a model replacement or a full rebind; a null model passes a null listener.
        this.rootLayout.setOnClickListener(titleModelClickListener);
    }
    if ((dirtyFlags & 0x82L) != 0) {

        this.rootLayout.setBackgroundColor(androidColorParseColorColorMapB22);
        this.divider.setBackgroundColor(androidColorParseColorColorMapL2);
        // nameText and codeText share the T3 color, while priceText uses T1.
        this.nameText.setTextColor(androidColorParseColorColorMapT3);
        this.codeText.setTextColor(androidColorParseColorColorMapT3);
        this.priceText.setTextColor(androidColorParseColorColorMapT1);
    }
    if ((dirtyFlags & 0x84L) != 0) {

        // The root height is the px100 dimension times the scale. For example, 100.0 at scale 0.8
        // gives 80.0 px. nameText and codeText both use px25 and priceText uses px33.
        DataBindingAdapters.setScaleHeight(this.rootLayout, scaleValue);
        DataBindingAdapters.setTextSizePx(this.nameText, nameTextSize);
        DataBindingAdapters.setTextSizePx(this.codeText, scaleValue3);
        DataBindingAdapters.setTextSizePx(this.priceText, scaleValue1);
    }
    if ((dirtyFlags & 0x91L) != 0) {

        // codeText shows item.subtitle, refreshed on a subtitle change, a model change or a full
        // rebind.
        TextViewBindingAdapter.setText(this.codeText, subtitleText);
    }
    if ((dirtyFlags & 0x98L) != 0) {

        // priceText shows item.title. nameText receives no text in this class, only color and
        // size.
        TextViewBindingAdapter.setText(this.priceText, titleModelTitle);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x80 alone satisfies every group mask tested in executeBindings.
      mDirtyFlags = 0x80L;
    }
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // A nonzero value means some group is still waiting for executeBindings.
      return mDirtyFlags != 0;
    }
  }
}
