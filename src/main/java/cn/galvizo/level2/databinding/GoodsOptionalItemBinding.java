/*
 * Binds one goods row of a search result: it fills the row's texts, icon, colors, sizes and click
 * handling from a Goods, a search-state object and a position, and from the global Theme
 * observables for UI scale and color map. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes those bits and updates just the
 * views whose inputs changed. The bits are 0x1 scale, 0x2 colors, 0x4 goods, 0x8 search state,
 * 0x10 position and 0x20 full invalidation, and every block in executeBindings tests a mask that
 * includes 0x20. Two click listeners built with ids 1 and 2 lead to onItemClick, which hands the
 * current goods and position to the search state's onEvent.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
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

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.search.SearchViewMode;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.TextStyleUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Goods;

import java.util.HashMap;

public class GoodsOptionalItemBinding extends ItemSearchRecyclerviewBinding implements ClickPositionListener.ItemClickCallback {

    /**
     * Both are null, so there are no included layouts and no views found only by id; mapBindings
     * collects all eight views from their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Created once in the constructor with ids 1 and 2, matching the branches of onItemClick. They
     * are attached only when bit 0x20 is set.
     */
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Bits 0x40 to 0x8000 are set only on the local copy inside executeBindings. The starting
     * value of -1 is replaced by 0x20 when the constructor calls invalidateAll, and 0x20 still
     * reaches every block.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings gathers the eight views of the inflated root into an array, which the private
     * constructor unpacks by index.
     */
    public GoodsOptionalItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Handles local field 1, the Theme color map. Only fieldId 0, a change of the whole value,
     * marks bit 0x2; any other id is reported as not handled.
     */
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ObservableField, int fieldId) {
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
     * Same pattern for Theme.UI_SCALE as local field 0, marking bit 0x1 so the size block runs
     * again.
     */
    private boolean onChangeUiScale(ObservableFloat ObservableFloat, int fieldId) {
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
     * Replaces all pending bits with 0x20 rather than OR-ing into them. That is enough because
     * every block in executeBindings tests a mask that contains 0x20.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * The local field ids match those passed to updateRegistration in executeBindings: 0 is UI
     * scale and 1 is the color map.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1:
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    /**
     * Ids 22, 34 and 33 map to goods, search state and position; false tells the caller the id is
     * not a variable of this layout. A null value for id 33 throws when the Integer is unboxed for
     * setPosition.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 22:
                setGoods((Goods) variable);
                return true;
            case 34:
                setSearchState((SearchViewMode.SearchResultAdapter) variable);
                return true;
            case 33:
                setPosition((Integer) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Marks bit 0x4, so names, codes, group membership and the type label are recomputed, then
     * notifies property 22 and schedules a rebind.
     */
    public void setGoods(@Nullable Goods Goods) {
        this.goods = Goods;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * The position is read only when a row is tapped, so no block in executeBindings tests the
     * 0x10 bit set here.
     */
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Both ids take the same path. Goods and position are read at tap time, so a tap after a
     * rebind sees the latest values. With no search state set, the tap does nothing.
     */
    @Override
    public final void onItemClick(int btnId, View view) {
        switch (btnId) {
            case 1: {
                Goods Goods = goods;
                int position = this.position;
                DataProvider handler = mode;
                if (!(handler == null)) {
                    // listener callback
                    handler.onEvent(view, Goods, position);
                }
                break;
            }
            case 2: {
                Goods Goods = goods;
                int position = this.position;
                DataProvider handler = mode;
                if (!(handler == null)) {
                    // listener callback
                    handler.onEvent(view, Goods, position);
                }
                break;
            }
        }
    }

    /**
     * Marks bit 0x8. The search state supplies the group id and keyword, so visibility,
     * highlighting and group membership all depend on it.
     */
    public void setSearchState(@Nullable SearchViewMode.SearchResultAdapter searchState) {
        this.mode = searchState;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Works in two phases: first it computes every value the pending bits need, then it writes
     * them to views in blocks keyed by the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits under the lock means a setter running during this pass
        // sets fresh bits for the next pass, and none are lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Goods goodsProperty = this.goods;
        SearchViewMode.SearchResultAdapter searchStateProperty = this.mode;

        SpannableString nameHighlight = null;
        SpannableString codeHighlight = null;
        boolean inGroup = false;
        Drawable modeIconOlGroup = null;
        String addText = null;
        String goodsType = null;
        int iconVisibility = 0;
        int addTextVisibility = 0;
        float uiScaleFloat = 0f;
        float uiScaleFloatS3 = 0f;
        float uiScaleFloatS10 = 0f;
        float uiScaleFloatS8 = 0f;
        float uiScaleFloatS6 = 0f;
        float uiScaleFloatPx46 = 0f;
        float uiScaleFloatPx100 = 0f;
        HashMap<String, Integer> themeColorMap = null;
        int uiScaleColorTransparent = 0;
        int uiScaleColorGray = 0;
        int colorC5 = 0;
        int colorT3 = 0;
        int addTextColor = 0;

        // Mask 0x2c covers goods, search state or full invalidation. Null goods or a null state
        // leave the code, name and keyword null and the ids at 0.
        if ((dirtyFlags & 0x2cL) != 0) {
            int highlightColor = Theme.C5;
            ZxgGroupStore groupStore = ZxgGroupStore.instance;

            String goodsCode = null;
            int goodsId = 0;
            String goodsName = null;
            if ((goodsProperty != null)) {
                // goods.GoodsCode
                goodsCode = goodsProperty.getGoodsCode();
                // goods.GoodsId
                goodsId = goodsProperty.getGoodsId();
                // goods.GoodsName
                goodsName = goodsProperty.getGoodsName();
            }
            long groupId = 0;
            String keyword = null;
            if ((searchStateProperty != null)) {
                // state.groupId
                groupId = searchStateProperty.groupId;
                // state.keyword
                keyword = searchStateProperty.keyword;
            }
            // Mask 0x28 covers search state or full invalidation. A non-zero group id shows the
            // add text and hides the icon, and a zero id does the reverse: groupId 0 gives an icon
            // that is VISIBLE and a codeText that is GONE.
            if ((dirtyFlags & 0x28L) != 0) {
                boolean hasGroup = (groupId != 0);
                boolean noGroup = (groupId == 0);

                if ((dirtyFlags & 0x28L) != 0) {
                    // These branch bits go only into the local copy and record which way each
                    // choice went.
                    dirtyFlags |= hasGroup ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0x28L) != 0) {
                    dirtyFlags |= noGroup ? 0x80L : 0x40L;
                }
                addTextVisibility = hasGroup ? View.VISIBLE : View.GONE;
                iconVisibility = noGroup ? View.VISIBLE : View.GONE;
            }
            // Membership is checked for the goods id in the current group. If the store instance
            // is absent, inGroup stays false and the row shows the add state.
            if (groupStore != null) {
                inGroup = groupStore.containsStock(groupId, goodsId);
            }
            // these bits select the add-text color below
            if ((dirtyFlags & 0x2cL) != 0) {
                // Exactly one triple is set: 0x800 with inGroup, which later picks Theme.T3, or
                // 0x400 without it, which picks Theme.C5.
                if (inGroup) {
                    dirtyFlags |= 0x200L | 0x800L | 0x2000L;
                } else {
                    dirtyFlags |= 0x100L | 0x400L | 0x1000L;
                }
            }
            // Both texts mark the keyword with Theme.C5. The write block below puts nameHighlight
            // into priceText and codeHighlight into nameText.
            nameHighlight = TextStyleUtils.highlightKeyword(highlightColor, goodsName, keyword);

            codeHighlight = TextStyleUtils.highlightKeyword(highlightColor, goodsCode, keyword);

            // A goods item already in the group gets the delete icon and the added-group label;
            // otherwise it gets the add icon and the add label.
            if (inGroup) {
                modeIconOlGroup = AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.img_optional_del);
            } else {
                modeIconOlGroup = AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.img_optional_add);
            }
            if (inGroup) {
                addText = codeText.getResources().getString(R.string.addedgroup);
            } else {
                addText = codeText.getResources().getString(R.string.add);
            }
            // Mask 0x24 limits the type label to goods changes or full invalidation, because it
            // depends only on exchange and category. Null goods pass 0 and 0.
            if ((dirtyFlags & 0x24L) != 0) {
                int exchange = 0;
                long category = 0;
                if ((goodsProperty != null)) {
                    // goods.Exchange
                    exchange = goodsProperty.getExchange();
                    // goods.Category
                    category = goodsProperty.getCategory();
                }
                goodsType = DataUtils.getGoodsType(exchange, category);
            }
        }

        // Mask 0x21 covers a scale change or full invalidation. Registering UI_SCALE as local
        // field 0 on each pass keeps the binding listening to it.
        if ((dirtyFlags & 0x21L) != 0) {
            // uiScale
            this.updateRegistration(0, Theme.UI_SCALE);
            // Each size is a pixel dimension times the scale: a 20px dimension at scale 1.5 gives
            // 30px. A null UI_SCALE gives scale 0, and every size becomes 0.
            uiScaleFloat = (Theme.UI_SCALE != null ? Theme.UI_SCALE.get() : 0f);

            uiScaleFloatS10 = (nameText.getResources().getDimension(R.dimen.S10) * uiScaleFloat);
            uiScaleFloatS6 = (codeText.getResources().getDimension(R.dimen.S6) * uiScaleFloat);
            uiScaleFloatPx46 = (icon.getResources().getDimension(R.dimen.px46) * uiScaleFloat);
            uiScaleFloatS8 = (priceText.getResources().getDimension(R.dimen.S8) * uiScaleFloat);
            uiScaleFloatPx100 = (mboundView0.getResources().getDimension(R.dimen.px100) * uiScaleFloat);
            uiScaleFloatS3 = (changeText.getResources().getDimension(R.dimen.S3) * uiScaleFloat);
        }

        // Mask 0x22 covers a color change or full invalidation. The map is registered as local
        // field 1, matching onFieldChange.
        if ((dirtyFlags & 0x22L) != 0) {
            // theme
            this.updateRegistration(1, Theme.colorMap);
            themeColorMap = (Theme.colorMap != null ? Theme.colorMap.get() : null);

            // safeUnbox turns a missing key or a null map into color 0.
            uiScaleColorTransparent = ViewDataBinding.safeUnbox(themeColorMap != null ? themeColorMap.get("shape_border_c5_bg_transparent_radius_night") : null);
            uiScaleColorGray = ViewDataBinding.safeUnbox(themeColorMap != null ? themeColorMap.get("T1") : null);
            colorC5 = ViewDataBinding.safeUnbox(themeColorMap != null ? themeColorMap.get("C5") : null);
            colorT3 = ViewDataBinding.safeUnbox(themeColorMap != null ? themeColorMap.get("T3") : null);
        }

        if ((dirtyFlags & 0x2cL) != 0) {
            // With inGroup true the branch above set 0x800, so groupedColor is Theme.T3,
            // ungroupedColor is 0 and addTextColor is Theme.T3.
            int groupedColor = (dirtyFlags & 0x800L) != 0 ? Theme.T3 : 0;
            int ungroupedColor = (dirtyFlags & 0x400L) != 0 ? Theme.C5 : 0;
            addTextColor = (dirtyFlags & 0x2cL) != 0 ? (!inGroup ? ungroupedColor : groupedColor) : 0;
        }

        // The icon, the add label in codeText and the label's color all follow inGroup.
        if ((dirtyFlags & 0x2cL) != 0) {
            // adapter setText
            TextViewBindingAdapter.setText(nameText, codeHighlight);
            // adapter setImageDrawable
            ImageViewBindingAdapter.setImageDrawable(icon, modeIconOlGroup);
            // adapter setText
            TextViewBindingAdapter.setText(codeText, addText);
            // view setTextColor
            codeText.setTextColor(addTextColor);
            // adapter setText
            TextViewBindingAdapter.setText(priceText, nameHighlight);
        }
        // changeText receives the border entry as a background resource and C5 as its text color.
        // nameText takes T3 and priceText takes T1.
        if ((dirtyFlags & 0x22L) != 0) {
            // view setTextColor
            nameText.setTextColor(colorT3);
            // view setTextColor
            priceText.setTextColor(uiScaleColorGray);
            // adapter setBackgroundRes
            BindingAdapters.setBackgroundRes(changeText, uiScaleColorTransparent);
            // view setTextColor
            changeText.setTextColor(colorC5);
        }
        // The icon gets the same scaled px46 value for width and height, so it stays square.
        if ((dirtyFlags & 0x21L) != 0) {
            // adapter setTextSizePx
            DataBindingAdapters.setTextSizePx(nameText, uiScaleFloatS10);
            // mode size
            DataBindingAdapters.setScaleSize(icon, uiScaleFloatPx46, uiScaleFloatPx46);
            // adapter setTextSizePx
            DataBindingAdapters.setTextSizePx(codeText, uiScaleFloatS6);
            // adapter setScaleHeight
            DataBindingAdapters.setScaleHeight(mboundView0, uiScaleFloatPx100);
            // adapter setTextSizePx
            DataBindingAdapters.setTextSizePx(priceText, uiScaleFloatS8);
            // adapter setTextSizePx
            DataBindingAdapters.setTextSizePx(changeText, uiScaleFloatS3);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // view setVisibility
            icon.setVisibility(iconVisibility);
            // view setVisibility
            codeText.setVisibility(addTextVisibility);
        }
        // Mask 0x20 alone applies here, because the listener objects never change once built.
        if ((dirtyFlags & 0x20L) != 0) {
            // adapter OnClickListener
            leftLayout.setOnClickListener(firstClickListener);
            // adapter OnClickListener
            rightLayout.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // adapter setText
            TextViewBindingAdapter.setText(changeText, goodsType);
        }
    }

    /**
     * Returns true while any bit is set, including 0x10 from setPosition, which lasts until the
     * next pass clears it.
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
     * Passes 2 as the number of observed local fields, scale and colors. The inner row layout at
     * index 1 is kept here because its height is scaled.
     */
    private GoodsOptionalItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (TextView) bindings[4]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // initialize components
        this.nameText.setTag(null);
        this.icon.setTag(null);
        this.codeText.setTag(null);
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.priceText.setTag(null);
        this.changeText.setTag(null);
        // setRootTag links the root view back to this binding.
        setRootTag(root);
        // listeners
        firstClickListener = new ClickPositionListener(this, 1);
        secondClickListener = new ClickPositionListener(this, 2);
        // The first full rebind is scheduled only after the listeners exist, because the 0x20
        // block attaches them.
        invalidateAll();
    }
}
