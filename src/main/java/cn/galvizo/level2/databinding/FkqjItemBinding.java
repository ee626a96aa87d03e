/*
 * Binds one row for a FkqjViewModel.HotSpotBlockGroup. The item's Fkqj source provides a price, a
 * date shown as MM-dd and a change figure; that figure picks the color of the price and change
 * labels and a derived background for the divider, and the item's blockAdapter feeds the grid.
 * Theme observables supply the T1 color of the date label, the text scale and the digit typeface,
 * registered under local ids 0, 1 and 2. Setters and observable callbacks set bits in mDirtyFlags,
 * and executeBindings consumes and clears them in one pass, reapplying only the affected groups.
 * The dash line color is read once, on a full pass only.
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
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.main.master.pojo.Fkqj;
import cn.galvizo.level2.main.master.vm.FkqjViewModel;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.DashView;
import cn.galvizo.level2.widget.NsGridView;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import data.DataUtils;

import java.util.HashMap;

public class FkqjItemBinding extends FkqjBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // dirty bits: 0x1 colors, 0x2 scale, 0x4 typeface, 0x8 item, 0x40 all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout root;

    public FkqjItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and the six views passed to the parent at 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private FkqjItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent stores these views, and the tag clearing below goes through the parent's
        // fields. The 3 matches the three registration ids used in onFieldChange.
        super(bindingComponent, root, 3
            , (DashView) bindings[3]
            , (NsGridView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[1]
            );
        this.dashView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.gridView.setTag(null);
        this.fkqjLabelOne.setTag(null);
        this.fkqjLabelTwo.setTag(null);
        this.fkqjLabelThree.setTag(null);
        this.fkqjDivider.setTag(null);
        setRootTag(root);
        // The first pass runs with 0x40, so it also sets the dash line color, which no other bit
        // triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guards mDirtyFlags against concurrent setters and observable callbacks; the value is
        // replaced, not ORed, because 0x40 covers every group.
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids other than 22, 33 and 34 return false to show the variable is not in this
            // layout.
            if (22 == variableId) {
                setItem((FkqjViewModel.HotSpotBlockGroup) variable);
            }
            else if (33 == variableId) {
                setSignType((java.lang.Integer) variable);
            }
            else if (34 == variableId) {
                setClickHandler((FkqjViewModel.HotSpotProvider) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x8 re-runs only the item-driven group on the next pass.
     */
    public void setItem(@Nullable FkqjViewModel.HotSpotBlockGroup Item) {
        this.mFkqjViewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Stores the value without setting a dirty bit or requesting a rebind.
     */
    public void setSignType(int signType) {
        this.mFkqjIndex = signType;
    }
    public void setClickHandler(@Nullable FkqjViewModel.HotSpotProvider clickHandler) {
        this.mFkqjState = clickHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids follow the order of updateRegistration calls in executeBindings, which differs
        // from BargainItemBinding: here 0 is colors and 1 is scale.
        switch (localFieldId) {
            case 0 :
                return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeScale((ObservableFloat) object, fieldId);
            case 2 :
                return onChangeDigitalTypeface((ObservableField<Typeface>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> ColorMap, int fieldId) {
        switch (fieldId) {
            // Only field id 0, the all-properties id, marks the colors dirty; other ids return
            // false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeScale(ObservableFloat Scale, int fieldId) {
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
    private boolean onChangeDigitalTypeface(ObservableField<Typeface> DigitalTypeface, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so updates made during the pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int fkqjDataSourceSzChange = 0;
        java.lang.String fkqjDataDate = null;
        Typeface digitalTypeface = null;
        java.lang.String ColorUtilsZDF = null;
        java.lang.String DataUtilsFormatPrice = null;
        long fkqjDataSourceDate = 0;
        long fkqjDataSourceSzPrice = 0;
        float scale = 0;
        int t1Color = 0;
        int changeColor = 0;
        int changeBackgroundColor = 0;
        float dateTextSize = 0;
        float priceTextSize = 0;
        float changeTextSize = 0;
        FkqjViewModel.HotSpotBlockGroup fkqjViewModel = this.mFkqjViewModel;
        Fkqj fkqjDataSource = null;
        app.binding.DataProvider fkqjViewModelFkqjdataAdapter = null;

        if ((dirtyFlags & 0x41L) != 0) {
                ObservableField<HashMap<String, Integer>> uiThemeT = Theme.colorMap;
                updateRegistration(0, uiThemeT);
                HashMap<String, Integer> themeColors = null;
                if (uiThemeT != null) {
                    themeColors = uiThemeT.get();
                }
                // A null map or a missing T1 key unboxes to 0.
                t1Color = ViewDataBinding.safeUnbox(themeColors != null ? themeColors.get("T1") : null);
        }
        // With a null item or a null source, the price, date and change stay 0 and are still
        // passed to the format and color helpers; the adapter stays null.
        if ((dirtyFlags & 0x48L) != 0) {
                if (fkqjViewModel != null) {
                    fkqjDataSource = fkqjViewModel.source;
                    fkqjViewModelFkqjdataAdapter = fkqjViewModel.blockAdapter;
                }

                if (fkqjDataSource != null) {
                    fkqjDataSourceSzPrice = fkqjDataSource.szPrice;
                    fkqjDataSourceDate = fkqjDataSource.date;
                    fkqjDataSourceSzChange = fkqjDataSource.szChange;
                }
                DataUtilsFormatPrice = DataUtils.formatPrice(fkqjDataSourceSzPrice, 0, 1L);
                fkqjDataDate = cn.galvizo.level2.util.DateUtils.formatDate(fkqjDataSourceDate, "MM-dd");
                ColorUtilsZDF = DataUtils.formatZDF(fkqjDataSourceSzChange);
                changeColor = ColorUtils.getColorByZD(fkqjDataSourceSzChange);
                // The divider background color is derived from the change color, so it follows the
                // same up or down coloring as the labels.
                changeBackgroundColor = ColorUtils.formatColor(20, changeColor);
        }
        if ((dirtyFlags & 0x42L) != 0) {
                ObservableFloat uiThemeUIScale = Theme.UI_SCALE;
                updateRegistration(1, uiThemeUIScale);
                if (uiThemeUIScale != null) {
                    scale = uiThemeUIScale.get();
                }

                // Each size is S10 times scale. For example, 10px at scale 1.2 gives 12px; a null
                // UI_SCALE leaves scale at 0 and every size at 0.
                priceTextSize = fkqjLabelTwo.getResources().getDimension(R.dimen.S10) * scale;
                dateTextSize = fkqjLabelOne.getResources().getDimension(R.dimen.S10) * scale;
                changeTextSize = scale * fkqjLabelThree.getResources().getDimension(R.dimen.S10);
        }
        if ((dirtyFlags & 0x44L) != 0) {
                ObservableField<Typeface> uiThemeDigitalTypeface = Theme.digtalTypefaceO;
                updateRegistration(2, uiThemeDigitalTypeface);
                if (uiThemeDigitalTypeface != null) {
                    digitalTypeface = uiThemeDigitalTypeface.get();
                }
        }
        // Theme.L2 is read directly and never registered, so only a full pass started by
        // invalidateAll applies a new value.
        if ((dirtyFlags & 0x40L) != 0) {
                this.dashView.setLineColor(Theme.L2);
        }
        if ((dirtyFlags & 0x48L) != 0) {
                // Binding the grid's adapter here ties the grid contents to the item; a null
                // adapter is passed through as it is.
                app.binding.BindingAdapters.bindAdapterProvider(this.gridView, fkqjViewModelFkqjdataAdapter);
                TextViewBindingAdapter.setText(this.fkqjLabelOne, fkqjDataDate);
                TextViewBindingAdapter.setText(this.fkqjLabelTwo, DataUtilsFormatPrice);
                cn.galvizo.level2.util.DataBindingAdapters.setTextColorRes(this.fkqjLabelTwo, changeColor);
                TextViewBindingAdapter.setText(this.fkqjLabelThree, ColorUtilsZDF);
                cn.galvizo.level2.util.DataBindingAdapters.setTextColorRes(this.fkqjLabelThree, changeColor);
                // Only changeBackgroundColor comes from the data; every other argument is a fixed
                // literal, so the divider's shape stays constant while its color follows the
                // change.
                Drawables.setViewBackground(this.fkqjDivider, 0, changeBackgroundColor, 0, 0.0F, 0, 0.0F, 0.0F, 5.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
        }
        // Only the date label takes T1. The price and change labels keep the change color set
        // above.
        if ((dirtyFlags & 0x41L) != 0) {
                this.fkqjLabelOne.setTextColor(t1Color);
        }
        if ((dirtyFlags & 0x42L) != 0) {
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.fkqjLabelOne, dateTextSize);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.fkqjLabelTwo, priceTextSize);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.fkqjLabelThree, changeTextSize);
        }
        if ((dirtyFlags & 0x44L) != 0) {
                // The date label is left out, so it keeps the typeface from its layout.
                this.fkqjLabelTwo.setTypeface(digitalTypeface);
                this.fkqjLabelThree.setTypeface(digitalTypeface);
        }
    }
}
