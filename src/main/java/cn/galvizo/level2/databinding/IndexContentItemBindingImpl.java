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
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.marketnew.pojo.IndexItemData;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds one row to an IndexItemData and to three shared observables: UI scale, the Theme.t map and
 * a typeface. Only a new item sets a dirty bit. Index and click listener are only stored.
 */
public class IndexContentItemBindingImpl extends IndexItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
    }
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // sectionItemContent has no binding expression. It is found by id and placed at slot 7 of
        // the 8-slot array.
        VIEWS_WITH_IDS.put(R.id.sectionItemContent, 7);
    }
    @NonNull
    private final ConstraintLayout contentLayout;
    @NonNull
    private final View dividerView;

    // dirty flag
    private  long dirtyFlags = -1L;
    public IndexContentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots are: 0 for the root, 1 to 6 for tagged views, and 7 for the view found by
        // id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }
    private IndexContentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 observed slots match onFieldChange: 0 is the scale, 1 the theme map and 2 the
        // typeface.
        super(bindingComponent, root, 3
            , (ImageView) bindings[1]
            , (View) bindings[7]
            , (AutoShrinkTextView) bindings[2]
            , (AutoShrinkTextView) bindings[4]
            , (TextView) bindings[3]
            , (AutoShrinkTextView) bindings[5]
            );
        this.icon.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.dividerView = (View) bindings[6];
        this.dividerView.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.rateText.setTag(null);
        this.volumeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies inside every mask in executeBindings (0x48, 0x41, 0x42 and 0x44), so
                // one pass rebuilds every group.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Ids 22, 34 and 33 are data-binding variable ids. Any other id returns false.
            if (22 == variableId) {
                setIndexItem((IndexItemData) variable);
            }
            else if (34 == variableId) {
                setClickListener((DataProvider) variable);
            }
            else if (33 == variableId) {
                // A null value for id 33 throws NullPointerException when the Integer is unboxed
                // into setIndex(int).
                setIndex((Integer) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setIndexItem(@Nullable IndexItemData IndexItem) {
        this.item = IndexItem;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged tells observers of this binding that the item changed.
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setIndex(int Index) {
        // Only stores the value. No dirty bit is set and no rebind is requested.
        this.state = Index;
    }
    public void setClickListener(@Nullable DataProvider ClickListener) {
        this.handler = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1 :
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 2 :
                return onChangeTypeface((ObservableField<Typeface>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> ipTheme,
            int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTypeface(ObservableField<Typeface> ipTypeface,
            int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so bits set during this pass trigger a
        // later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IndexItemData itemData = this.item;
        java.lang.String itemDataZf = null;
        int itemDataZfColor = 0;
        java.lang.String itemDataNationFlagUrl = null;
        java.lang.String itemDataStrPrice = null;
        java.lang.String itemDataStockName = null;
        java.lang.String itemDataStockSpell = null;
        float UiScale = 0;
        float UiScaleGresourcesGpx66 = 0;
        float UiScaleGresourcesGpx106 = 0;
        float UiScaleGresourcesGpx43 = 0;
        float volumeTextGpx33 = 0;
        float UiScaleGresourcesGpx183 = 0;
        float priceTextGpx33 = 0;
        float UiScaleGresourcesGpx22 = 0;
        float nameTextGpx33 = 0;
        float UiScaleGresourcesGpx145 = 0;
        int TMapThemetGB16 = 0;
        int TMapThemetGC6 = 0;
        int TMapThemetGL2 = 0;
        int TMapThemetGT1 = 0;
        Typeface digtalTypefaceO = null;

        // 0x48 is the item bit plus the invalidate-all bit. A null item leaves every string null
        // and zfColor 0.
        if ((dirtyFlags & 0x48L) != 0) {

                        if (itemData != null) {
                            itemDataZf = itemData.zf;
                            itemDataZfColor = itemData.zfColor;
                            itemDataNationFlagUrl = itemData.nationFlagUrl;
                            itemDataStrPrice = itemData.strPrice;
                            itemDataStockName = itemData.stockName;
                            itemDataStockSpell = itemData.stockSpell;
                        }
        }
        if ((dirtyFlags & 0x41L) != 0) {
                    // If the field is null, the scale stays 0 and every size computed below
                    // becomes 0.
                    ObservableFloat UiScaleField = Theme.UI_SCALE;
                    updateRegistration(0, UiScaleField);

                        if (UiScaleField != null) {
                            UiScale = UiScaleField.get();
                        }
            // Each size is a dimension in pixels multiplied by the scale. For example, a 40 px
            // dimension at scale 1.5 gives 60 px.
            UiScaleGresourcesGpx66 = this.icon.getResources().getDimension(R.dimen.px66) * UiScale;
            UiScaleGresourcesGpx106 = this.contentLayout.getResources().getDimension(R.dimen.px106) * UiScale;
            UiScaleGresourcesGpx43 = this.icon.getResources().getDimension(R.dimen.px43) * UiScale;
            volumeTextGpx33 = this.volumeText.getResources().getDimension(R.dimen.px33) * UiScale;
            UiScaleGresourcesGpx183 = this.priceText.getResources().getDimension(R.dimen.px183) * UiScale;
            priceTextGpx33 = this.priceText.getResources().getDimension(R.dimen.px33) * UiScale;
            UiScaleGresourcesGpx22 = this.rateText.getResources().getDimension(R.dimen.px22) * UiScale;
            nameTextGpx33 = this.nameText.getResources().getDimension(R.dimen.px33) * UiScale;
            UiScaleGresourcesGpx145 = UiScale * this.volumeText.getResources().getDimension(R.dimen.px145);
        }
        if ((dirtyFlags & 0x42L) != 0) {
                    ObservableField<HashMap<String, Integer>> Themet = Theme.t;
                    updateRegistration(1, Themet);
                    HashMap<String, Integer> TMMapThemet = null;
                    java.lang.Integer TMMapThemetGB16 = null;
                    java.lang.Integer TMMapThemetGC6 = null;
                    java.lang.Integer TMMapThemetGL2 = null;
                    java.lang.Integer TMMapThemetGT1 = null;

                        if (Themet != null) {
                            TMMapThemet = Themet.get();
                        }


                        if (TMMapThemet != null) {
                            TMMapThemetGB16 = TMMapThemet.get("B16");
                        }
                        if (TMMapThemet != null) {
                            TMMapThemetGC6 = TMMapThemet.get("C6");
                        }
                        if (TMMapThemet != null) {
                            TMMapThemetGL2 = TMMapThemet.get("L2");
                        }
                        if (TMMapThemet != null) {
                            TMMapThemetGT1 = TMMapThemet.get("T1");
                        }
            TMapThemetGB16 = ViewDataBinding.safeUnbox(TMMapThemetGB16);
            TMapThemetGC6 = ViewDataBinding.safeUnbox(TMMapThemetGC6);
            TMapThemetGL2 = ViewDataBinding.safeUnbox(TMMapThemetGL2);
            TMapThemetGT1 = ViewDataBinding.safeUnbox(TMMapThemetGT1);
        }
        if ((dirtyFlags & 0x44L) != 0) {
                    ObservableField<Typeface> digtalTypefaceOField = Theme.digtalTypefaceO;
                    updateRegistration(2, digtalTypefaceOField);

                        if (digtalTypefaceOField != null) {
                            digtalTypefaceO = digtalTypefaceOField.get();
                        }
        }

        // The views are updated in groups keyed to their own flag. A scale change therefore does
        // not reset text or colors, and a new item does not recompute sizes.
        if ((dirtyFlags & 0x48L) != 0) {
            DataBindingAdapters.setPictureUrl(this.icon, itemDataNationFlagUrl);
            TextViewBindingAdapter.setText(this.nameText, itemDataStockName);
            TextViewBindingAdapter.setText(this.priceText, itemDataStrPrice);
            // The same zfColor resource colors both priceText and volumeText.
            BindingAdapters.setTextColorRes(this.priceText, itemDataZfColor);
            TextViewBindingAdapter.setText(this.rateText, itemDataStockSpell);
            TextViewBindingAdapter.setText(this.volumeText, itemDataZf);
            BindingAdapters.setTextColorRes(this.volumeText, itemDataZfColor);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            DataBindingAdapters.setScaleSize(this.icon, UiScaleGresourcesGpx66, UiScaleGresourcesGpx43);
            DataBindingAdapters.setScaleHeight(this.contentLayout, UiScaleGresourcesGpx106);
            // nameText, priceText and volumeText take their size through their own setTextSizePx.
            // rateText goes through DataBindingAdapters instead.
            this.nameText.setTextSizePx(nameTextGpx33);
            DataBindingAdapters.setScaleWidth(this.priceText, UiScaleGresourcesGpx183);
            this.priceText.setTextSizePx(priceTextGpx33);
            DataBindingAdapters.setTextSizePx(this.rateText, UiScaleGresourcesGpx22);
            DataBindingAdapters.setScaleWidth(this.volumeText, UiScaleGresourcesGpx145);
            this.volumeText.setTextSizePx(volumeTextGpx33);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Missing theme keys unbox to 0, so the matching backgrounds and text colors become
            // transparent.
            this.contentLayout.setBackgroundColor(TMapThemetGB16);
            this.dividerView.setBackgroundColor(TMapThemetGL2);
            this.nameText.setTextColor(TMapThemetGT1);
            this.rateText.setTextColor(TMapThemetGC6);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.priceText.setTypeface(digtalTypefaceO);
            this.volumeText.setTypeface(digtalTypefaceO);
        }
    }
    /* flag mapping
        flag 0 (0x1L): UiScale
        flag 1 (0x2L): Theme.t
        flag 2 (0x4L): Theme.digtalTypefaceO
        flag 3 (0x8L): indexItem
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
