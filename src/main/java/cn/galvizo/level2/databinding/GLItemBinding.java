/*
 * Binds one list row, made of a root constraint layout and two text views, to an item model, a row
 * position and a click handler, plus shared theme observables for colors, UI scale and a digit
 * typeface. Setters and observable callbacks only set bits in a dirty mask and request a rebind.
 * executeBindings later takes and clears that mask and updates only the views whose bits are set.
 * Clicks on the root reach onItemClick, which passes the current item and position to the handler.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.quote.vm.GLViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class GLItemBinding extends GLTextBinding  implements ClickPositionListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // Bits: 0 theme, 1 background, 2 UI scale, 3 typeface, 4 item, 5 position, 6 click handler, 7 full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRoot;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public GLItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout for 3 bound views: index 0 is the root layout, and 1 and 2
        // are the two text views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    private GLItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots, matching the ids 0 to 3 handled by
        // onFieldChange.
        super(bindingComponent, root, 4, (TextView) bindings[1], (TextView) bindings[2]);
        this.mRoot = (ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to find these views before setRootTag marks the root
        // with this binding.
        this.mRoot.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickPositionListener(this, 1);
        // Schedules the first full bind; without it the views keep their layout defaults until
        // some variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 7 on its own already makes every block of
            // executeBindings run.
            this.mDirtyFlags = 128L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local ids come from the updateRegistration calls in executeBindings: 0 theme colors, 1
        // item background, 2 UI scale, 3 typeface. Returning true tells the base class a rebind is
        // needed.
        switch(localFieldId) {
        case 0:
            return this.onChangeTheme((ObservableField)observable, fieldId);
        case 1:
            return this.onChangeBackground((ObservableField)observable, fieldId);
        case 2:
            return this.onChangeScale((ObservableFloat)observable, fieldId);
        case 3:
            return this.onChangeTypeface((ObservableField)observable, fieldId);
        default:
            return false;
        }
    }

    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
        // Only fieldId 0, a change of the observable as a whole, marks the bit; other ids return
        // false so no rebind is scheduled. The three handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeBackground(ObservableField<ColorDrawable> background, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeScale(ObservableFloat UI_SCALE, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeTypeface(ObservableField<Typeface> digitalTypeface, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These ids must match the ones passed to notifyPropertyChanged in the setters; an unknown
        // id returns false so the caller knows the variable does not belong to this layout.
        if (22 == variableId) {
            this.setItem((GLViewModel.GlGroupColumn3) variable);
        } else if (33 == variableId) {
            // The cast value is unboxed into setPosition's int parameter, so a null variable
            // throws NullPointerException.
            this.setPosition((Integer) variable);
        } else if (34 == variableId) {
            this.setClickHandler((DataProvider) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(@Nullable GLViewModel.GlGroupColumn3 Item) {
        // The value is stored before the dirty bit is set under the lock, so an executeBindings
        // pass either sees the new value or finds the bit still pending for the next pass.
        this.item = Item;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setClickHandler(@Nullable DataProvider ClickHandler) {
        // The handler is kept in the inherited state field, which onItemClick reads.
        this.state = ClickHandler;
        synchronized(this) {
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and clear under the same lock the setters use, so changes that arrive while
        // views are being updated stay pending for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        GLViewModel.GlGroupColumn3 model$tempCellZdf = this.item;
        String tv2ZdfTempCellRzdf = null;
        int theme1 = 0;
        String str = null;
        ColorDrawable mbackground = null;
        int visibility = 0;
        int t1 = 0;
        float uiScale = 0.0F;
        float textsize = 0.0F;
        Typeface digital = null;
        float textsize1 = 0.0F;
        ObservableField<HashMap<String, Integer>> themeField;
        HashMap<String, Integer> themeMap;
        ObservableField<ColorDrawable> background;
        ObservableField<Typeface> typefaceField;
        boolean visible;
        // 129 is full rebind (128) or theme (1). A missing map or missing entry unboxes to 0,
        // which as a color int is fully transparent.
        if ((dirtyFlags & 129L) != 0L) {
            themeField = Theme.colorMap;
            this.updateRegistration(0, themeField);
            themeMap = themeField != null ? themeField.get() : null;
            t1 = ViewDataBinding.safeUnbox(themeMap != null ? themeMap.get("T1") : null);
        }

        // 146 is full rebind (128), item (16) or background (2); the inner 144 test skips text and
        // visibility work when only the background observable fired.
        if ((dirtyFlags & 146L) != 0L) {
            if ((dirtyFlags & 144L) != 0L) {
                if (model$tempCellZdf != null) {
                    tv2ZdfTempCellRzdf = model$tempCellZdf.zdf;
                    str = model$tempCellZdf.name;
                    visible = model$tempCellZdf.clickable;
                    theme1 = model$tempCellZdf.zdfColor;
                } else {
                    // A null item hides the row and leaves both texts null and the secondary color
                    // value at 0.
                    visible = false;
                }

                if ((dirtyFlags & 144L) != 0L) {
                    if (visible) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }

                // 0 and 8 are View.VISIBLE and View.GONE, so a non-clickable item is removed from
                // the layout.
                visibility = visible ? 0 : 8;
            }

            // Registering slot 1 again after each item change moves the background listener onto
            // the new item's observable.
            background = model$tempCellZdf != null ? model$tempCellZdf.background : null;
            this.updateRegistration(1, background);
            mbackground = background != null ? background.get() : null;
        }

        if ((dirtyFlags & 132L) != 0L) {
            ObservableFloat scaleField = Theme.UI_SCALE;
            this.updateRegistration(2, scaleField);
            uiScale = scaleField != null ? scaleField.get() : 0.0F;
            // Both sizes are the same dimension times the scale; for example a 40 px dimension
            // with scale 1.5 gives 60, and a null scale field gives 0. The adapter applies the
            // sizes in pixels.
            textsize = this.primaryText.getResources().getDimension(R.dimen.px31) * uiScale;
            textsize1 = uiScale * this.secondaryText.getResources().getDimension(R.dimen.px31);
        }

        if ((dirtyFlags & 136L) != 0L) {
            typefaceField = Theme.digtalTypefaceO;
            this.updateRegistration(3, typefaceField);
            digital = typefaceField != null ? typefaceField.get() : null;
        }

        if ((dirtyFlags & 146L) != 0L) {
            ViewBindingAdapter.setBackground(this.mRoot, mbackground);
        }

        if ((dirtyFlags & 128L) != 0L) {
            // Setting the listener only on a full rebind is enough because mCallback never
            // changes.
            this.mRoot.setOnClickListener(this.mCallback);
        }

        if ((dirtyFlags & 144L) != 0L) {
            this.mRoot.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.primaryText, str);
            TextViewBindingAdapter.setText(this.secondaryText, tv2ZdfTempCellRzdf);
            BindingAdapters.setTextColorRes(this.secondaryText, theme1);
        }

        if ((dirtyFlags & 132L) != 0L) {
            TextViewBindingAdapter.setTextSize(this.primaryText, textsize);
            TextViewBindingAdapter.setTextSize(this.secondaryText, textsize1);
        }

        if ((dirtyFlags & 129L) != 0L) {
            this.primaryText.setTextColor(t1);
        }

        if ((dirtyFlags & 136L) != 0L) {
            this.secondaryText.setTypeface(digital);
        }

    }

    /**
     * Item, position and handler are read at click time, so the latest values are used even if no
     * rebind has run since they were set; a null handler ignores the click.
     */
    public final void onItemClick(int clickPosition, View view) {
        GLViewModel.GlGroupColumn3 itemState = this.item;
        int mPosition = this.position;
        DataProvider mClickHandler = this.state;
        boolean mClickHandlerNotNull = mClickHandler != null;
        if (mClickHandlerNotNull) {
            mClickHandler.onEvent(view, itemState, mPosition);
        }

    }
}
