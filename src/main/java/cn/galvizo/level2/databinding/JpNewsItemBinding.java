/*
 * Binds one news row that carries two sets of fields: title, desc, goods id and url, each with a
 * '2' counterpart. Item and view-model setters, along with four observables, OR bits into
 * mDirtyFlags and request a rebind. The four observables are the view model's quote map, Theme UI
 * scale, the Theme color map and the Theme digital typeface. executeBindings then takes those bits
 * and reapplies only the affected views. The bits are 0x1 quotes, 0x2 scale, 0x4 colors, 0x8
 * typeface, 0x10 item, 0x20 view model and 0x80 full invalidation. Taps on the two containers open
 * the item's url or url2 through AppRouter.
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
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.campusapp.router.route.BaseRoute;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.news.pojo.YiDong;
import cn.galvizo.level2.main.news.vm.JPViewModel;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.CSignText;
import cn.galvizo.pf.R;

import data.Field;
import data.Goods;

import java.util.HashMap;

public class JpNewsItemBinding extends YiDongBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * ivTitle has an id but no binding expression, so mapBindings finds it by id and stores it at
     * index 14 of the 15-view array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivTitle, 14);
    }

    /**
     * firstClickListener goes on jpContainer and opens url; secondClickListener goes on
     * newsContainer and opens url2.
     */
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final RelativeLayout newsContainer;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.RelativeLayout jpContainer;
    @NonNull
    private final View divider;

    /**
     * Setters and field callbacks OR bits in, and executeBindings clears them. The starting value
     * of -1 is replaced by 0x80 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects 15 views, using binding tags plus the id table above, and the private
     * constructor unpacks them by index.
     */
    public JpNewsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 0 is the view model's quote map. Only fieldId 0, a change of the whole value,
     * marks 0x1, so both signs look up their goods again.
     */
    private boolean onChangeGoodsMap(ObservableField<SparseArray<Goods>> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 3, the Theme digital typeface, marks 0x8.
     */
    private boolean onChangeTypeface(ObservableField<Typeface> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 2, the Theme color map, marks 0x4.
     */
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 1, Theme.UI_SCALE, marks 0x2.
     */
    private boolean onChangeUiScale(ObservableFloat ObservableFloat, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x80 rather than OR-ing it in. Every mask tested in executeBindings contains 0x80, so
     * every block runs.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * The local field ids match the first argument of each updateRegistration call in
     * executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeGoodsMap((ObservableField<SparseArray<Goods>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 2:
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 3:
                return onChangeTypeface((ObservableField<Typeface>) object, fieldId);
        }
        return false;
    }

    /**
     * Ids 22, 34 and 33 map to news item, view model and position; false means the id is not a
     * variable here. A null value for id 33 throws when the Integer is unboxed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 22:
                setNewsItem((YiDong) variable);
                return true;
            case 34:
                setJpViewModel((JPViewModel.JPAdapter) variable);
                return true;
            case 33:
                setPosition((Integer) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Id 1 routes the item's url and id 2 its url2. A null item, or a route that AppRouter does
     * not return, leaves the tap with no effect.
     */
    @Override
    public final void onItemClick(int btnId, View view) {
        switch (btnId) {
            case 1: {
                YiDong yiDong = this.yiDong;
                BaseRoute newsItemClickAppRouterWaitForRouteRoute = null;
                if (!(yiDong == null)) {
                    newsItemClickAppRouterWaitForRouteRoute = AppRouter.waitForRoute(yiDong.url);
                }
                if (!(newsItemClickAppRouterWaitForRouteRoute == null)) {
                    newsItemClickAppRouterWaitForRouteRoute.open();
                }
                break;
            }
            case 2: {
                YiDong yiDong = this.yiDong;
                BaseRoute newsItemClickAppRouterWaitForRouteRoute = null;
                if (!(yiDong == null)) {
                    newsItemClickAppRouterWaitForRouteRoute = AppRouter.waitForRoute(yiDong.url2);
                }
                if (!(newsItemClickAppRouterWaitForRouteRoute == null)) {
                    newsItemClickAppRouterWaitForRouteRoute.open();
                }
                break;
            }
        }
    }

    /**
     * Marks 0x10, which refreshes the four texts and the goods ids used for both quote lookups.
     */
    public void setNewsItem(@Nullable YiDong yiDong) {
        this.yiDong = yiDong;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Only stores the value, with no bit, notification or rebind, since executeBindings never
     * reads the position.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Marks 0x20. A new view model can bring a different quote map, so the next pass re-registers
     * field 0 and repeats both lookups.
     */
    public void setJpViewModel(@Nullable JPViewModel.JPAdapter jpViewModel) {
        this.state = jpViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Works in two phases: it computes values for the pending bits, then writes them to views in
     * blocks keyed by the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits under the lock makes a change that arrives during this
        // pass schedule another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        YiDong yiDongProperty = this.yiDong;
        JPViewModel.JPAdapter jpViewModelProperty = this.state;

        Goods leftSignGoods = null;
        Goods rightSignGoods = null;
        int uiScaleColorBg = 0;
        Typeface uiScaleTypeface = null;
        int uiScaleColorT3 = 0;
        float uiScaleFloat = 0f;
        String yiDongDesc2 = null;
        String yiDongDesc = null;
        String yiDongTitle = null;
        String yiDongTitle2 = null;
        float uiScaleFloatLeftSign = 0f;
        float uiScaleFloatTitleView = 0f;
        float uiScaleFloatSource = 0f;
        float uiScaleFloatRightSign = 0f;
        float uiScaleFloatContent = 0f;
        float uiScaleFloatTitle = 0f;
        float uiScaleFloatLeftLayout = 0f;
        float uiScaleFloatRightLayout = 0f;
        float uiScaleFloatTime = 0f;
        float uiScaleFloatCount = 0f;
        HashMap<String, Integer> themeColorMap = null;
        int uiScaleColorC7 = 0;
        int uiScaleColorL2 = 0;
        int uiScaleColorT1 = 0;

        // Mask 0xb1 covers quotes, view model, item or full invalidation, which are the inputs of
        // the two goods lookups.
        if ((dirtyFlags & 0xb1L) != 0) {
            // Mask 0x90 reads the texts only when the item changed or on full invalidation. A
            // quote-only change skips them.
            if ((dirtyFlags & 0x90L) != 0) {
                if (yiDongProperty != null) {
                    // yiDong.desc
                    yiDongDesc = yiDongProperty.desc;
                    // yiDong.title2
                    yiDongTitle2 = yiDongProperty.title2;
                    // yiDong.desc2
                    yiDongDesc2 = yiDongProperty.desc2;
                    // yiDong.title
                    yiDongTitle = yiDongProperty.title;
                }
            }
            // The ids are read whenever a lookup is needed, even if the texts are not. A null item
            // gives id 0 for both sides.
            int goodId = 0;
            int goodId2 = 0;
            if (yiDongProperty != null) {
                goodId = yiDongProperty.goodId;
                goodId2 = yiDongProperty.goodId2;
            }
            ObservableField<SparseArray<Goods>> quotes = null;
            if (jpViewModelProperty != null) {
                // jpViewModel.quotes
                quotes = jpViewModelProperty.quotes;
            }
            // Registers the quotes observable of the current view model as local field 0 on every
            // lookup pass. Passing null, when there is no view model, drops the previous
            // registration.
            this.updateRegistration(0, quotes);
            SparseArray<Goods> yiDongTypefaceGoodsMap = null;
            if (quotes != null) {
                yiDongTypefaceGoodsMap = quotes.get();
            }
            // SparseArray.get returns null for an absent key. If id 0 is not in the map, that sign
            // receives null goods.
            if (!(yiDongTypefaceGoodsMap == null)) {
                leftSignGoods = yiDongTypefaceGoodsMap.get(goodId);
                rightSignGoods = yiDongTypefaceGoodsMap.get(goodId2);
            }
        }

        // Mask 0x82 covers scale or full invalidation. Each size is a pixel dimension times the
        // scale: 20px at scale 1.5 gives 30px. A null UI_SCALE gives 0 for every size.
        if ((dirtyFlags & 0x82L) != 0) {
            ObservableFloat ObservableFloat = Theme.UI_SCALE;
            this.updateRegistration(1, ObservableFloat);
            uiScaleFloat = (ObservableFloat != null ? ObservableFloat.get() : 0f);

            uiScaleFloatLeftSign = (leftSign.getResources().getDimension(R.dimen.S10) * uiScaleFloat);
            uiScaleFloatTitleView = (titleView.getResources().getDimension(R.dimen.px29) * uiScaleFloat);
            uiScaleFloatSource = (sourceText.getResources().getDimension(R.dimen.S6) * uiScaleFloat);
            uiScaleFloatRightSign = (rightSign.getResources().getDimension(R.dimen.S10) * uiScaleFloat);
            uiScaleFloatContent = (contentText.getResources().getDimension(R.dimen.S10) * uiScaleFloat);
            uiScaleFloatTitle = (titleText.getResources().getDimension(R.dimen.S10) * uiScaleFloat);
            uiScaleFloatLeftLayout = (leftLayout.getResources().getDimension(R.dimen.px50) * uiScaleFloat);
            uiScaleFloatRightLayout = (rightLayout.getResources().getDimension(R.dimen.px50) * uiScaleFloat);
            uiScaleFloatTime = (timeText.getResources().getDimension(R.dimen.S6) * uiScaleFloat);
            uiScaleFloatCount = (countText.getResources().getDimension(R.dimen.px29) * uiScaleFloat);
        }

        // Mask 0x84 covers colors or full invalidation. safeUnbox makes a missing key or a null
        // map yield color 0.
        if ((dirtyFlags & 0x84L) != 0) {
            // theme
            this.updateRegistration(2, Theme.colorMap);
            themeColorMap = (Theme.colorMap != null ? Theme.colorMap.get() : null);

            uiScaleColorBg = ViewDataBinding.safeUnbox(themeColorMap != null ? themeColorMap.get("B18") : null);
            uiScaleColorL2 = ViewDataBinding.safeUnbox(themeColorMap != null ? themeColorMap.get("L2") : null);
            uiScaleColorT1 = ViewDataBinding.safeUnbox(themeColorMap != null ? themeColorMap.get("T1") : null);
            uiScaleColorC7 = ViewDataBinding.safeUnbox(themeColorMap != null ? themeColorMap.get("C7") : null);
            uiScaleColorT3 = ViewDataBinding.safeUnbox(themeColorMap != null ? themeColorMap.get("T3") : null);
        }

        // Mask 0x88 covers typeface or full invalidation. A null observable leaves the typeface
        // null.
        if ((dirtyFlags & 0x88L) != 0) {
            // digital typeface
            this.updateRegistration(3, Theme.digtalTypefaceO);
            uiScaleTypeface = (Theme.digtalTypefaceO != null ? Theme.digtalTypefaceO.get() : null);
        }
        // title and title2 go to titleText and contentText, and desc and desc2 go to timeText and
        // sourceText.
        if ((dirtyFlags & 0x90L) != 0) {
            // adapter setText
            TextViewBindingAdapter.setText(titleText, yiDongTitle);
            // adapter setText
            TextViewBindingAdapter.setText(contentText, yiDongTitle2);
            // adapter setText
            TextViewBindingAdapter.setText(timeText, yiDongDesc);
            // adapter setText
            TextViewBindingAdapter.setText(sourceText, yiDongDesc2);
        }
        // Both layouts share the B18 background, and the divider takes L2. T1 is used for both
        // title texts and T3 for time and source.
        if ((dirtyFlags & 0x84L) != 0) {
            // adapter setTextColorRes
            BindingAdapters.setTextColorRes(titleText, uiScaleColorT1);
            // view setTextColor
            contentText.setTextColor(uiScaleColorT1);
            // view setTextColor
            timeText.setTextColor(uiScaleColorT3);
            // view setTextColor
            sourceText.setTextColor(uiScaleColorT3);
            // view setBackgroundColor
            leftLayout.setBackgroundColor(uiScaleColorBg);
            // view setBackgroundColor
            rightLayout.setBackgroundColor(uiScaleColorBg);
            // view setBackgroundColor
            divider.setBackgroundColor(uiScaleColorL2);
            // view setTextColor
            countText.setTextColor(uiScaleColorC7);
        }
        // Both layouts get the same scaled px50 height. Both signs get the scaled S10 text size.
        if ((dirtyFlags & 0x82L) != 0) {
            // view setTextSizePx
            titleText.setTextSizePx(uiScaleFloatTitle);
            // view setTextSizePx
            contentText.setTextSizePx(uiScaleFloatContent);
            // adapter setTextSizePx
            DataBindingAdapters.setTextSizePx(timeText, uiScaleFloatTime);
            // adapter setTextSizePx
            DataBindingAdapters.setTextSizePx(sourceText, uiScaleFloatSource);
            // adapter setTextSizePx
            DataBindingAdapters.setTextSizePx(leftSign, uiScaleFloatLeftSign);
            // adapter setTextSizePx
            DataBindingAdapters.setTextSizePx(rightSign, uiScaleFloatRightSign);
            // adapter setScaleHeight
            DataBindingAdapters.setScaleHeight(leftLayout, uiScaleFloatLeftLayout);
            // adapter setScaleHeight
            DataBindingAdapters.setScaleHeight(rightLayout, uiScaleFloatRightLayout);
            // adapter setTextSizePx
            DataBindingAdapters.setTextSizePx(titleView, uiScaleFloatTitleView);
            // adapter setTextSizePx
            DataBindingAdapters.setTextSizePx(countText, uiScaleFloatCount);
        }
        // The same digital typeface is applied to both quote signs.
        if ((dirtyFlags & 0x88L) != 0) {
            this.leftSign.setTypeface(uiScaleTypeface);
            this.rightSign.setTypeface(uiScaleTypeface);
        }
        // These values never change, so they are set only on full invalidation. Both signs show
        // Field.ZF of their goods.
        if ((dirtyFlags & 0x80L) != 0) {
            this.leftSign.setField(Field.ZF);
            this.rightSign.setField(Field.ZF);
            // adapter OnClickListener
            newsContainer.setOnClickListener(secondClickListener);
            // adapter OnClickListener
            jpContainer.setOnClickListener(firstClickListener);
        }
        // Runs on the same mask as the lookup, so each sign gets the goods found for goodId and
        // goodId2, or null.
        if ((dirtyFlags & 0xb1L) != 0) {
            this.leftSign.setGoods(leftSignGoods);
            this.rightSign.setGoods(rightSignGoods);
        }
    }

    /**
     * Returns true while any bit is set. setPosition never sets one.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passes 4 as the number of observed local fields: quotes, scale, colors and typeface. Views
     * outside the superclass's set are kept in this class's own fields below.
     */
    private JpNewsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (AutoShrinkTextView) bindings[6]
                , (AutoShrinkTextView) bindings[11]
                , (TextView) bindings[8]
                , (TextView) bindings[13]
                , (CSignText) bindings[7]
                , (CSignText) bindings[12]
                , (ImageView) bindings[14]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[2]
        );
        // initialize components
        this.titleText.setTag(null);
        this.contentText.setTag(null);
        this.timeText.setTag(null);
        this.sourceText.setTag(null);
        this.leftSign.setTag(null);
        this.rightSign.setTag(null);
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newsContainer = (RelativeLayout) bindings[10];
        this.newsContainer.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.jpContainer = (RelativeLayout) bindings[5];
        this.jpContainer.setTag(null);
        this.divider = (View) bindings[9];
        this.divider.setTag(null);
        this.countText.setTag(null);
        // setRootTag links the root view back to this binding.
        setRootTag(root);
        // listeners
        firstClickListener = new ClickPositionListener(this, 1);
        secondClickListener = new ClickPositionListener(this, 2);
        // Schedules the first full rebind after the listeners exist, because the 0x80 block
        // attaches them.
        invalidateAll();
    }
}
