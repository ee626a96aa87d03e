/*
 * Binds one market-index row. A Dapan item supplies the name, change text, arrow image and volume
 * text; the adapter's quotes map supplies two CSignText price views; Theme.UI_SCALE scales sizes;
 * and Theme.t colors the texts. Setters and observable callbacks only mark bits in dirtyFlags and
 * request a rebind. executeBindings snapshots the bits, re-registers the observables it reads and
 * updates only the views whose inputs changed. A click on the overlay view goes through
 * ClickPositionListener to onItemClick, which opens the item's URL through AppRouter.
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
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.campusapp.router.route.BaseRoute;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.news.pojo.Dapan;
import cn.galvizo.level2.main.news.vm.JPViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.CSignText;
import cn.galvizo.pf.R;

import data.Field;
import data.Goods;

import java.util.HashMap;

public class JpDpItemBindingImpl extends DapanBinding implements ClickPositionListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout4;
    @NonNull
    private final View clickView;
    @NonNull
    private final CSignText signTextLeft;
    @NonNull
    private final CSignText signTextRight;
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Pending-change bits: 0x1 quotes map, 0x2 UI scale, 0x4 theme colors, 0x8 Dapan item, 0x10
     * view model, 0x40 full rebind.
     */
    private long dirtyFlags = -1L;

    public JpDpItemBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 10, sIncludes, sViewsWithIds));
    }

    private JpDpItemBindingImpl(DataBindingComponent bindings,
                          View root,
                          Object[] bindingComponents) {
        // 3 observable slots match onFieldChange cases 0 to 2. The six superclass views come from
        // slots 8, 9, 7, 3, 2 and 4 of the ten mapped.
        super(bindings, root, 3, (TextView) bindingComponents[8], (TextView) bindingComponents[9],
                (TextView) bindingComponents[7], (ImageView) bindingComponents[3],
                (LinearLayout) bindingComponents[2], (TextView) bindingComponents[4]);

        this.nameText.setTag(null);
        this.valueText.setTag(null);
        this.changeText.setTag(null);
        this.arrowImage.setTag(null);
        this.rootLayout.setTag(null);

        // 0
        this.rootLayout4 = (ConstraintLayout) bindingComponents[0];
        this.rootLayout4.setTag(null);
        // 1
        this.clickView = (View) bindingComponents[1];
        this.clickView.setTag(null);
        // 5 left
        this.signTextLeft = (CSignText) bindingComponents[5];
        this.signTextLeft.setTag(null);
        // 6 right
        this.signTextRight = (CSignText) bindingComponents[6];
        this.signTextRight.setTag(null);

        this.volumeText.setTag(null);
        setRootTag(root);

        // listeners
        clickListener = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x40 is needed, since every mask tested in executeBindings includes it.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow updateRegistration in executeBindings: 0 the adapter's quotes map, 1
        // Theme.UI_SCALE, 2 Theme.t.
        switch (localFieldId) {
            case 0:
                return onChangeGoodsList((ObservableField<SparseArray<Goods>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 2:
                return onChangeTagMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGoodsList(ObservableField<SparseArray<Goods>> object, int field) {
        // Field id 0 means the whole observable value changed; other property ids are ignored.
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat object, int field) {
        if (field == 0) {
            synchronized (this) {
                // The scale bit, through mask 0x42, recomputes every text size, height and the
                // arrow size.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTagMap(ObservableField<HashMap<String, Integer>> object, int field) {
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 22, 34 and 33 select the item, adapter and position; any other id returns false.
        if (22 == variableId) {
            setDapan((Dapan) variable);
        } else if (34 == variableId) {
            setViewModel((JPViewModel.JPAdapter) variable);
        } else if (33 == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDapan(@Nullable Dapan Dapan) {
        this.dapan = Dapan;
        synchronized (this) {
            // 0x8 together with 0x40 forms mask 0x48, which rewrites the name, change, arrow and
            // volume views.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View v) {
        // The item is read at click time, so the route follows the currently bound item. The
        // position argument is not used, and a null item does nothing.
        final Dapan dapan = this.dapan;
        final boolean dapanNotNull = dapan != null;
        if (dapanNotNull) {
            BaseRoute route = AppRouter.waitForRoute(dapan.url);
            // A null route leaves the click without effect.
            if (route != null) route.open();
        }
    }

    public void setPosition(int index) {
        // Stores the index without setting a dirty bit or requesting a rebind.
        this.index = index;
    }

    public void setViewModel(@Nullable JPViewModel.JPAdapter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is part of mask 0x51, so a new adapter re-registers the quotes listener and
            // refreshes both price views.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means that changes arriving mid-pass set new
            // bits and trigger another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final Dapan dapan = this.dapan;

        String stringName = null;
        String stringVolume = null;
        String stringChange = null;
        int nameTextVisibility = 0;
        int welfareValue = 0;
        JPViewModel.JPAdapter viewModel = this.viewModel;

        int android30CColor = 0;
        int android96CColor = 0;

        float pxArrowW_Dp = 0;
        float scaleNameTextSize = 0;
        float scaleValueTextSize = 0;
        float scaleChangeTextSize = 0;
        float scaleSignTextSize = 0;
        float scaleSignTextSizePx = 0;
        float scaleVolumeTextSize = 0;
        float scaleVolumeTextSizePx = 0;
        float scaleItemHeight = 0;


        // Dapan
        if ((dirtyFlags & 0x48L) != 0) {
            if (dapan != null) {
                stringName = dapan.desc;
                stringChange = dapan.title;
                welfareValue = dapan.def;
                stringVolume = dapan.cnt;
            }

            // TextUtils.isEmpty treats null and an empty string alike. A null item or empty desc
            // gives GONE (8); any non-empty desc gives VISIBLE (0).
            final boolean nameTextNotEmpty = !TextUtils.isEmpty(stringName);

            if ((dirtyFlags & 0x48L) != 0) {
                dirtyFlags |= nameTextNotEmpty ? 0x80L : 0x100L;
            }

            nameTextVisibility = nameTextNotEmpty ? 0 : 8;
        }


        // UiScale
        if ((dirtyFlags & 0x42L) != 0) {

            ObservableFloat UiScale = Theme.UI_SCALE;

            // Keeps the slot-1 listener on the current scale observable, so later scale changes
            // set 0x2.
            updateRegistration(1, UiScale);

            // read Theme.UI_SCALE.get()
            float uiScale = 0;
            // A null scale leaves uiScale at 0, which makes every computed size below 0.
            if (UiScale != null) {
                uiScale = UiScale.get();
            }

            final float floatUiScale = uiScale;

            {
                // Each size is a dimension resource times the scale; for example, a 40 px
                // dimension at scale 1.5 gives 60 px.
                pxArrowW_Dp = arrowImage.getResources().getDimension(R.dimen.px37) * floatUiScale;
                scaleValueTextSize = this.valueText.getResources().getDimension(R.dimen.px18) * floatUiScale;
                scaleSignTextSize = signTextRight.getResources().getDimension(R.dimen.px20) * floatUiScale;
                scaleItemHeight = rootLayout.getResources().getDimension(R.dimen.px60) * floatUiScale;
                scaleChangeTextSize = changeText.getResources().getDimension(R.dimen.S10) * floatUiScale;
                scaleVolumeTextSize = volumeText.getResources().getDimension(R.dimen.px29) * floatUiScale;
                scaleNameTextSize = nameText.getResources().getDimension(R.dimen.S6) * floatUiScale;
                // The px29 dimension is read twice: once for the volume text size and once for the
                // value text's height.
                scaleVolumeTextSizePx = this.valueText.getResources().getDimension(R.dimen.px29) * floatUiScale;
                scaleSignTextSizePx = floatUiScale * signTextLeft.getResources().getDimension(R.dimen.px20);
            }
        }

        Goods rightGoods = null;
        Goods leftGoods = null;
        if ((dirtyFlags & 0x51L) != 0) {

            SparseArray<Goods> goodsMapValue = null;
            ObservableField<SparseArray<Goods>> goodsMap = null;
            if (viewModel != null) {
                // The quotes observable belongs to the adapter, so either a new adapter (0x10) or
                // a new map value (0x1) leads here.
                goodsMap = viewModel.quotes;
            }

            updateRegistration(0, goodsMap);

            if (goodsMap != null) {
                goodsMapValue = goodsMap.get();
            }
            if (goodsMapValue != null) {
                // Missing keys leave the goods null, and the null is passed on to the sign views
                // unchanged.
                rightGoods = goodsMapValue.get(1399001);
                leftGoods = goodsMapValue.get(1);
            }
        }

        // Theme
        if ((dirtyFlags & 0x44L) != 0) {

            HashMap<String, Integer> colors = null;
            ObservableField<HashMap<String, Integer>> tmpColorMap = Theme.t;

            updateRegistration(2, tmpColorMap);

            if (tmpColorMap != null) {
                colors = tmpColorMap.get();
            }
            Integer T3 = null;
            Integer T1 = null;
            if (colors != null) {
                // read Theme.t.get("T3")
                T3 = colors.get("T3");
                T1 = colors.get("T1");
            }

            // safeUnbox gives 0 for a missing color key. T1 goes to changeText and T3 to nameText
            // below.
            android30CColor = safeUnbox(T1);
            android96CColor = safeUnbox(T3);
        }


        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, stringName);
            nameText.setVisibility(nameTextVisibility);
            TextViewBindingAdapter.setText(this.changeText, stringChange);
            // The item's def value is handed to setImageRes for the arrow image.
            BindingAdapters.setImageRes(this.arrowImage, welfareValue);
            TextViewBindingAdapter.setText(this.volumeText, stringVolume);
        }
        // Theme.t
        if ((dirtyFlags & 0x44L) != 0) {
            nameText.setTextColor(android96CColor);
            changeText.setTextColor(android30CColor);
        }

        // UiScale
        {
            if ((dirtyFlags & 0x42L) != 0) {
                DataBindingAdapters.setTextSizePx(this.nameText, scaleNameTextSize);
                // valueText gets its height from px29 and its text size from px18.
                DataBindingAdapters.setScaleHeight(this.valueText, scaleVolumeTextSizePx);
                DataBindingAdapters.setTextSizePx(this.valueText, scaleValueTextSize);
                DataBindingAdapters.setTextSizePx(this.changeText, scaleChangeTextSize);

                DataBindingAdapters.setScaleSize(this.arrowImage,
                        pxArrowW_Dp, pxArrowW_Dp);

                // layout.height
                DataBindingAdapters.setScaleHeight(this.rootLayout, scaleItemHeight);
                // ScaleText
                DataBindingAdapters.setTextSizePx(signTextLeft, scaleSignTextSizePx);
                DataBindingAdapters.setTextSizePx(signTextRight, scaleSignTextSize);
                DataBindingAdapters.setTextSizePx(this.volumeText, scaleVolumeTextSize);
            }
        }


        // The click listener and the PRICE field never change, so they are set only on a full
        // pass; before the first full pass, clickView has no listener.
        if((dirtyFlags & 0x40L)!=0){
            clickView.setOnClickListener(this.clickListener);
            signTextLeft.setField(Field.PRICE);
            signTextRight.setField(Field.PRICE);
        }
        if((dirtyFlags & 0x51L)!=0){
            // Both sign views get their goods together whenever the adapter or its quotes change.
            signTextLeft.setGoods(leftGoods);
            signTextRight.setGoods(rightGoods);
        }
    }
}
