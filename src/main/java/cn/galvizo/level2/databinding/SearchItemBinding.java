/*
 * Binds one search result row to five views, using a Goods item, its list position, a search item
 * view model and the shared Theme.t color map. The setters and the Theme.t observer set bits in
 * mDirtyFlags: 0x1 theme, 0x2 goods, 0x4 position, 0x8 view model and 0x10 full refresh.
 * executeBindings copies those bits and recomputes the keyword-highlighted code and name, the
 * goods type label, the add or remove icon chosen by default-group membership, and the text
 * colors. Two ClickPositionListener callbacks route taps on the row and on the icon into
 * onItemClick. onItemClick passes the clicked view, the goods and the position to the view model's
 * onEvent.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.analysisresearchfivestars.vm.SearchAnalysisReportViewModel;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.util.TextStyleUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Goods;

import java.util.HashMap;

public class SearchItemBinding extends SearchAnalysisReportItemBinding  implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 sets every bit, so construction starts with pending work. It is touched only inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * Built with source id 1 and attached to the whole row layout; mCallback1 uses id 2 and goes
     * on the icon.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    public SearchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root into a five-slot array; constructor indices 0 to 4 select the layout and
        // the four child views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private boolean onChangeTheme(android.databinding.ObservableField<HashMap<String, Integer>> Theme_t, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 alone is enough, because every mask checked in executeBindings (0x1a, 0x12, 0x11
            // and 0x10) includes bit 0x10.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, Theme.t, is ever registered, so every other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTheme(((android.databinding.ObservableField) object), fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 22, 33 and 34 route to the goods, position and view model setters; any other id
        // returns false.
        if (22 == variableId) {
            setGoods(((Goods) variable));
        }
        else if (33 == variableId) {
            setPosition(((Integer) variable));
        }
        else if (34 == variableId) {
            setViewModel(((SearchAnalysisReportViewModel.SearchAnalysisItem) variable));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGoods(@Nullable Goods Goods) {
        this.goods = Goods;
        synchronized(this) {
            // Bit 0x2 feeds the type label and icon (mask 0x12) and the highlighted texts (mask
            // 0x1a).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            // onItemClick reads the position straight from the field when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setViewModel(@Nullable SearchAnalysisReportViewModel.SearchAnalysisItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 reruns keyword highlighting through mask 0x1a, since the keyword comes from
            // this view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                Goods goods = this.goods;
                int position = this.position;
                DataProvider viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onEvent(callbackArg_0, goods, position);
                }
                break;
            }
            case 2: {
                Goods goods = this.goods;
                int position = this.position;
                DataProvider viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onEvent(callbackArg_0, goods, position);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable optionalIconDrawable = null;
        SearchAnalysisReportViewModel.SearchAnalysisItem viewModel = this.viewModel;
        java.lang.String DataGetGoodsType = null;
        SpannableString highlightedGoodsName = null;
        SpannableString highlightedGoodsCode = null;
        java.lang.String DGetGoodsCode = null;
        int DataGetExchange = 0;
        java.lang.String DGetGoodsName = null;
        long DataGetCategory = 0;
        java.lang.String viewModelKeyword = null;
        boolean inDefaultGroup = false;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> ThemeT = null;
        java.util.HashMap<java.lang.String,java.lang.Integer> ThemeTB = null;
        java.lang.Integer ThemeValT1 = null;
        java.lang.Integer ThemeCalC5 = null;
        java.lang.Integer ThemeCalT3 = null;
        int ThemeValT1Int = 0;
        int ThemeCalC5Int = 0;
        int ThemeCalT3Int = 0;
        int DGetGoodsId = 0;
        ZxgGroupStore ZxgGroupStoreInstance = null;
        // Theme.C5
        int ThemeC5 = 0;

        Goods Data = this.goods;

        // Highlighting reruns when goods, view model or a full refresh is flagged. Theme.C5 is the
        // static highlight color passed to highlightKeyword, separate from the observed Theme.t
        // map.
        if ((dirtyFlags & 0x1aL) != 0) {
            // Theme.C5
            ThemeC5 = Theme.C5;

                // Exchange, id and category are read only under mask 0x12. The 0x12 block below
                // uses the goods id under the same mask, so it always sees a fresh value.
                if ((dirtyFlags & 0x12L) != 0) {

                        if (Data != null) {
                            // read D.getExchange()
                            DataGetExchange = Data.getExchange();
                            // read D.getGoodsId()
                            DGetGoodsId = Data.getGoodsId();
                            // read D.getCategory()
                            DataGetCategory = Data.getCategory();
                        }

                        // With null goods, exchange 0 and category 0 are passed to getGoodsType.
                        DataGetGoodsType = DataUtils.getGoodsType(DataGetExchange, DataGetCategory);
                }


                if (Data != null) {
                    // read D.getGoodsCode()
                    DGetGoodsCode = Data.getGoodsCode();
                    // read D.getGoodsName()
                    DGetGoodsName = Data.getGoodsName();
                }


                // A null view model gives a null keyword to both highlight calls.
                viewModelKeyword = viewModel != null ? viewModel.keyword : null;


                highlightedGoodsName = TextStyleUtils.highlightKeyword(ThemeC5, DGetGoodsName, viewModelKeyword);
                highlightedGoodsCode = TextStyleUtils.highlightKeyword(ThemeC5, DGetGoodsCode, viewModelKeyword);
        }
        if ((dirtyFlags & 0x11L) != 0) {

                // read Theme.t
                ThemeT = Theme.t;

                // Registering slot 0 again keeps onChangeTheme wired to the current Theme.t.
                updateRegistration(0, ThemeT);

                ThemeTB = ThemeT != null ? ThemeT.get() : null;

                // Missing map or keys leave these null, and safeUnbox below turns them into 0.
                if (ThemeTB != null) {
                    // read Theme.t.get(T1)
                    ThemeValT1 = ThemeTB.get("T1");
                    // read Theme.t.get(C5)
                    ThemeCalC5 = ThemeTB.get("C5");
                    // read Theme.t.get(T3)
                    ThemeCalT3 = ThemeTB.get("T3");
                }


                // read Theme.t.get(T1).intValue()
                ThemeValT1Int = safeUnbox(ThemeValT1);
                // read Theme.t.get(C5).intValue()
                ThemeCalC5Int = safeUnbox(ThemeCalC5);
                // read Theme.t.get(T3).intValue()
                ThemeCalT3Int = safeUnbox(ThemeCalT3);
        }

        if ((dirtyFlags & 0x12L) != 0) {

                ZxgGroupStoreInstance = ZxgGroupStore.instance;
                // A null store counts as not in the default group, which selects the add icon.
                inDefaultGroup = ZxgGroupStoreInstance != null ? ZxgGroupStoreInstance.isInDefaultGroup(DGetGoodsId) : false;

            if ((dirtyFlags & 0x12L) != 0) {
                if (inDefaultGroup) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // A member of the default group gets img_optional_del, otherwise img_optional_add,
                // resolved through the icon view's context.
                optionalIconDrawable = AppCompatResources.getDrawable(this.iconView.getContext(), inDefaultGroup ? R.drawable.img_optional_del : R.drawable.img_optional_add);
        }
        if ((dirtyFlags & 0x10L) != 0) {

                // Attached only on a full refresh; the callbacks read goods, position and view
                // model when a click happens, so later setter calls need no reattaching.
                this.iconView.setOnClickListener(mCallback1);
                this.layout.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // Both values are SpannableStrings from highlightKeyword, so the keyword spans
                // reach the views.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, highlightedGoodsCode);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, highlightedGoodsName);
        }
        if ((dirtyFlags & 0x11L) != 0) {

                // Colors come from the Theme.t keys T3, T1 and C5; a missing key gives color 0.
                this.nameText.setTextColor(ThemeCalT3Int);
                this.priceText.setTextColor(ThemeValT1Int);
                this.changeText.setTextColor(ThemeCalC5Int);
        }
        if ((dirtyFlags & 0x12L) != 0) {

                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, optionalIconDrawable);
                // Shows the label that getGoodsType derived from exchange and category.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.changeText, DataGetGoodsType);
        }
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

    private SearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots, used only for Theme.t.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.nameText.setTag(null);
        this.iconView.setTag(null);
        this.layout.setTag(null);
        this.priceText.setTag(null);
        this.changeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickPositionListener(this, 1);
        mCallback1 = new ClickPositionListener(this, 2);
        invalidateAll();
    }

}
