package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.quote.view.CmfbView;
import cn.galvizo.level2.quote.vm.CmfbViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds four text views and a grid to a CmfbViewModel and to the theme. Dirty bits: 1 color map, 2
 * hint, 4 subtitle, 8 typeface, 16 title, 32 label, 64 model, 128 full rebind.
 */
public class CmfbFragBindingImpl extends CmfbBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   @NonNull
   private final ConstraintLayout rootLayout;
   private long mDirtyFlags = -1L;

   static {
      // cmfbView has an id but no expression. It lands at index 6 of the bindings array.
      sViewsWithIds.put(R.id.cmfbView, 6);
   }

   public CmfbFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 7 slots: the root at index 0 plus six child views at indices 1 to 6.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   private CmfbFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 6 is the number of observable slots. It matches localFieldId 0 to 5 in onFieldChange
      // and the updateRegistration calls in executeBindings.
      super(bindingComponent, root, 6, (CmfbView)bindings[6], (GridView)bindings[3], (TextView)bindings[4], (TextView)bindings[1], (TextView)bindings[5], (TextView)bindings[2]);
      this.gridView.setTag((Object)null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.textOne.setTag((Object)null);
      this.textTwo.setTag((Object)null);
      this.textThree.setTag((Object)null);
      this.textFour.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // 128 is included in every mask in executeBindings (0x81, 0x88, 0xc2 and so on), so a
         // full invalidation refreshes every view.
         this.mDirtyFlags = 128L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   /**
    * Each onChange handler reacts only to fieldId 0, meaning the observable's whole value changed.
    * Any other property id returns false and sets no bit.
    */
   private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> object, int fieldId) {
      boolean localFieldId = true;
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }
      } else {
         localFieldId = false;
      }

      return localFieldId;
   }

   private boolean onChangeFirstText(ObservableField<String> object, int fieldId) {
      boolean localFieldId = true;
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }
      } else {
         localFieldId = false;
      }

      return localFieldId;
   }

   private boolean onChangeSecondText(ObservableField<String> object, int fieldId) {
      boolean localFieldId = true;
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
         }
      } else {
         localFieldId = false;
      }

      return localFieldId;
   }

   private boolean onChangeDigitalTypeface(ObservableField<Typeface> object, int fieldId) {
      boolean localFieldId = true;
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
         }
      } else {
         localFieldId = false;
      }

      return localFieldId;
   }

   private boolean onChangeThirdText(ObservableField<String> object, int fieldId) {
      boolean localFieldId = true;
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 16L;
         }
      } else {
         localFieldId = false;
      }

      return localFieldId;
   }

   private boolean onChangeFourthText(ObservableField<String> object, int fieldId) {
      boolean localFieldId = true;
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 32L;
         }
      } else {
         localFieldId = false;
      }

      return localFieldId;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Each case number must match the slot passed to updateRegistration for that observable. If
      // the two disagree, a change sets the wrong dirty bit.
      switch(localFieldId) {
      case 0:
         return this.onChangeColorMap((ObservableField)object, fieldId);
      case 1:
         return this.onChangeFirstText((ObservableField)object, fieldId);
      case 2:
         return this.onChangeSecondText((ObservableField)object, fieldId);
      case 3:
         return this.onChangeDigitalTypeface((ObservableField)object, fieldId);
      case 4:
         return this.onChangeThirdText((ObservableField)object, fieldId);
      case 5:
         return this.onChangeFourthText((ObservableField)object, fieldId);
      default:
         return false;
      }
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      if(52 == variableId) {
         this.setModel((CmfbViewModel)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setModel(@Nullable CmfbViewModel Model) {
      this.viewModel = Model;
      synchronized(this) {
         // Every model-dependent mask includes 0x40. A new model therefore re-reads and
         // re-registers all of its fields.
         this.mDirtyFlags |= 64L;
      }

      this.notifyPropertyChanged(52);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // The flags are read and cleared under the lock. A change that arrives during binding
         // sets fresh bits and triggers another pass instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      CmfbViewModel model = this.viewModel;
      // 0x81 is the color map (1) plus full rebind (128). Colors come from the static
      // Theme.colorMap, so swapping the model does not touch them.
      long colorFlags = 0x81L & dirtyFlags;
      int textFourC7Color = 0;
      int textTwoC1Color;
      int textT3Color;
      if(colorFlags != 0L) {
         ObservableField<HashMap<String, Integer>> colorMap = Theme.colorMap;
         // Slot 0 makes later changes to Theme.colorMap reach onChangeColorMap.
         this.updateRegistration(0, colorMap);
         HashMap<String, Integer> colors;
         if(colorMap != null) {
            colors = colorMap.get();
         } else {
            colors = null;
         }

         Integer colorC7;
         Integer colorC1;
         Integer colorT3;
         if(colors != null) {
            colorC7 = colors.get("C7");
            colorC1 = colors.get("C1");
            colorT3 = colors.get("T3");
         } else {
            colorT3 = null;
            colorC7 = null;
            colorC1 = null;
         }

         // safeUnbox turns a missing key or a null map into color 0.
         textFourC7Color = ViewDataBinding.safeUnbox(colorC7);
         textTwoC1Color = ViewDataBinding.safeUnbox(colorC1);
         textT3Color = ViewDataBinding.safeUnbox(colorT3);
      } else {
         textT3Color = 0;
         textTwoC1Color = 0;
      }

      long typefaceFlags = 0x88L & dirtyFlags;
      Typeface digitalTypeface;
      if(typefaceFlags != 0L) {
         ObservableField<Typeface> digtalTypefaceO = Theme.digtalTypefaceO;
         this.updateRegistration(3, digtalTypefaceO);
         if(digtalTypefaceO != null) {
            digitalTypeface = digtalTypefaceO.get();
         } else {
            digitalTypeface = null;
         }
      } else {
         digitalTypeface = null;
      }

      String title;
      String hint;
      DataProvider navAdapter;
      String subtitle;
      String label;
      // 0xf6 is 128 | 64 | 32 | 16 | 4 | 2, which covers every model-derived bit. The block is
      // skipped when only colors or the typeface changed.
      if((0xf6L & dirtyFlags) != 0L) {
         // 0xc2 is full rebind (128) | model (64) | hint (2).
         if((dirtyFlags & 0xc2L) != 0L) {
            ObservableField<String> hintField;
            if(model != null) {
               hintField = model.hint;
            } else {
               hintField = null;
            }

            // Registration runs on every pass, so slot 1 follows the current model's hint field
            // after the model is replaced.
            this.updateRegistration(1, hintField);
            if(hintField != null) {
               hint = hintField.get();
            } else {
               hint = null;
            }
         } else {
            hint = null;
         }

         if((dirtyFlags & 0xc4L) != 0L) {
            ObservableField<String> subtitleField;
            if(model != null) {
               subtitleField = model.subtitle;
            } else {
               subtitleField = null;
            }

            this.updateRegistration(2, subtitleField);
            if(subtitleField != null) {
               subtitle = subtitleField.get();
            } else {
               subtitle = null;
            }
         } else {
            subtitle = null;
         }

         if((dirtyFlags & 0xd0L) != 0L) {
            ObservableField<String> titleField;
            if(model != null) {
               titleField = model.title;
            } else {
               titleField = null;
            }

            this.updateRegistration(4, titleField);
            if(titleField != null) {
               title = titleField.get();
            } else {
               title = null;
            }
         } else {
            title = null;
         }

         if((dirtyFlags & 0xe0L) != 0L) {
            ObservableField<String> labelField;
            if(model != null) {
               labelField = model.value;
            } else {
               labelField = null;
            }

            this.updateRegistration(5, labelField);
            if(labelField != null) {
               label = labelField.get();
            } else {
               label = null;
            }
         } else {
            label = null;
         }

         // navAdapter is a plain field, not an observable. Only a model change or a full rebind
         // refreshes it.
         if((dirtyFlags & 0xc0L) != 0L && model != null) {
            navAdapter = model.navAdapter;
         } else {
            navAdapter = null;
         }
      } else {
         subtitle = null;
         hint = null;
         title = null;
         navAdapter = null;
         label = null;
      }

      if((dirtyFlags & 0xc0L) != 0L) {
         BindingAdapters.bindAdapterProvider(this.gridView, navAdapter);
      }

      // Texts map by position, not by name: subtitle goes to textOne, title to textTwo, hint to
      // textThree and label to textFour.
      if((dirtyFlags & 0xc4L) != 0L) {
         TextViewBindingAdapter.setText(this.textOne, subtitle);
      }

      if(colorFlags != 0L) {
         // textOne and textThree both use T3, textTwo uses C1 and textFour uses C7.
         this.textOne.setTextColor(textT3Color);
         this.textTwo.setTextColor(textTwoC1Color);
         this.textThree.setTextColor(textT3Color);
         this.textFour.setTextColor(textFourC7Color);
      }

      if(typefaceFlags != 0L) {
         this.textOne.setTypeface(digitalTypeface);
         this.textTwo.setTypeface(digitalTypeface);
         this.textThree.setTypeface(digitalTypeface);
         this.textFour.setTypeface(digitalTypeface);
      }

      if((dirtyFlags & 0xd0L) != 0L) {
         TextViewBindingAdapter.setText(this.textTwo, title);
      }

      if((dirtyFlags & 0xc2L) != 0L) {
         TextViewBindingAdapter.setText(this.textThree, hint);
      }

      if((dirtyFlags & 0xe0L) != 0L) {
         TextViewBindingAdapter.setText(this.textFour, label);
      }

   }
}
