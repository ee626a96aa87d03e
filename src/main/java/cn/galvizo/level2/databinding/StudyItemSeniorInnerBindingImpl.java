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

import app.binding.DataProvider;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds one StudySeniorItem row. Dirty bits: 0x1 means Theme.UI_SCALE changed, 0x2 means
 * Theme.colorMap changed, 0x4 means the item was replaced, and 0x20 means a full refresh. Each
 * group of views is refreshed only when its own bit or 0x20 is set.
 */
public class StudyItemSeniorInnerBindingImpl extends StudyItemSeniorInnerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public StudyItemSeniorInnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private StudyItemSeniorInnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots. Slot 0 holds Theme.UI_SCALE and slot 1 holds
        // Theme.colorMap, matching the cases in onFieldChange. Each of the ten mapped views is
        // passed exactly once.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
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
        // Clears the layout's binding tags from the views now that the fields hold them.
        this.rootLayout.setTag(null);
        this.container.setTag(null);
        this.nameText.setTag(null);
        this.codeText.setTag(null);
        this.priceText.setTag(null);
        this.changeText.setTag(null);
        this.volumeText.setTag(null);
        this.amountText.setTag(null);
        this.rateText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Every group mask includes 0x20, so any bits pending
                // before this are covered by it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts variable ids 22, 34 and 33. Any other id returns false and stores nothing.
        if (22 == variableId) {
            setItem((cn.galvizo.level2.main.master.study.StudySeniorGroup.StudySeniorItem) variable);
        }
        else if (34 == variableId) {
            setListener((DataProvider) variable);
        }
        else if (33 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1 :
                return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        // Only a whole-value notification (field id 0) marks the row dirty. Returning true asks
        // for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> colorMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Only this setter marks a bit (0x4) and requests a rebind. setPosition and setListener do
     * not, so only item changes reach the views.
     */
    public void setItem(@Nullable cn.galvizo.level2.main.master.study.StudySeniorGroup.StudySeniorItem Item) {
        this.itemVm = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Stores the value only; nothing is rebound.
     */
    public void setPosition(int position) {
        itemPosition = position;
    }

    public void setListener(@Nullable DataProvider listener) {
        handler = listener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock. A change that arrives during this pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so a concurrent setItem cannot swap the item halfway through this pass.
        final cn.galvizo.level2.main.master.study.StudySeniorGroup.StudySeniorItem itemVm = this.itemVm;
        // 0x24 means the item was replaced (0x4) or a full refresh (0x20).
        long itemDirtyFlags = dirtyFlags & 0x24L;
        View.OnClickListener itemOnClick;
        int containerVisibility;
        int dividerVisibility;
        String itemRankName;
        String itemCode;
        String itemRefText;
        String itemRegisterName;
        String itemProfitRate;
        int commentsVisibility;
        int leftSelectVisibility;
        if (itemDirtyFlags != 0L) {
            boolean itemIsShowComments;
            boolean itemIsShowRightSelect;
            boolean itemIsShowLeftSelect;
            boolean itemIsShowDivider;
            if (itemVm != null) {
                // read item.isShowComments
                itemIsShowComments = itemVm.showTop;
                // read item.rankName
                itemRankName = itemVm.iconUrl;
                // read item.onClick
                itemOnClick = itemVm.clickListener;
                // read item.isShowRightSelect
                itemIsShowRightSelect = itemVm.showDivider;
                // read item.isShowLeftSelect
                itemIsShowLeftSelect = itemVm.showBottom;
                // read item.registerName
                itemRegisterName = itemVm.subtitle;
                // read item.refText
                itemRefText = itemVm.label;
                // read item.isShowDivider
                itemIsShowDivider = itemVm.visible;
                // read item.profitRate
                itemProfitRate = itemVm.title;
                // read item.code
                itemCode = itemVm.tag;
            } else {
                // A null item blanks every text and hides every conditional view.
                itemCode = null;
                itemProfitRate = null;
                itemRefText = null;
                itemIsShowDivider = false;
                itemIsShowLeftSelect = false;
                itemRegisterName = null;
                itemIsShowComments = false;
                itemRankName = null;
                itemOnClick = null;
                itemIsShowRightSelect = false;
            }
            if (itemDirtyFlags != 0L) {
                dirtyFlags |= itemIsShowComments ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= itemIsShowRightSelect ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= itemIsShowLeftSelect ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= itemIsShowDivider ? 0x200L : 0x100L;
            }
            // Flags map to views as follows. isShowComments drives codeText, priceText and
            // changeText. isShowLeftSelect drives volumeText, amountText and rateText.
            // isShowRightSelect drives divider, and isShowDivider drives container. False means
            // GONE, so hidden views take no space.
            commentsVisibility = itemIsShowComments ? View.VISIBLE : View.GONE;
            dividerVisibility = itemIsShowRightSelect ? View.VISIBLE : View.GONE;
            leftSelectVisibility = itemIsShowLeftSelect ? View.VISIBLE : View.GONE;
            containerVisibility = itemIsShowDivider ? View.VISIBLE : View.GONE;
        } else {
            // These defaults never reach a view, because the apply block below uses the same 0x24
            // mask.
            itemCode = null;
            itemProfitRate = null;
            containerVisibility = 0;
            itemRefText = null;
            commentsVisibility = 0;
            dividerVisibility = 0;
            leftSelectVisibility = 0;
            itemRegisterName = null;
            itemRankName = null;
            itemOnClick = null;
        }
        // 0x21 means the UI scale changed or a full refresh.
        long scaleDirtyFlags = dirtyFlags & 0x21L;
        float scale = 0.0F;
        float nameTextSize;
        float volumeTextSize;
        float amountTextSize;
        float rootHeight;
        float codeTextSize;
        float dividerHeight;
        float changeTextSize;
        float rateTextSize;
        float priceTextSize;
        if (scaleDirtyFlags != 0L) {
            // read Theme.UI_SCALE
            ObservableFloat uiScale = Theme.UI_SCALE;
            // Registering on every pass keeps slot 0 on whatever object Theme.UI_SCALE holds now.
            updateRegistration(0, uiScale);
            // With no scale object the factor stays 0, so every size below becomes 0.
            if (uiScale != null) {
                scale = uiScale.get();
            }
            // Dimensions come back in pixels. For example, a 30 px dimension at scale 1.2 yields
            // 36 px.
            volumeTextSize = volumeText.getResources().getDimension(R.dimen.S7) * scale;
            amountTextSize = amountText.getResources().getDimension(R.dimen.S4) * scale;
            rootHeight = rootLayout.getResources().getDimension(R.dimen.px184) * scale;
            changeTextSize = changeText.getResources().getDimension(R.dimen.S15) * scale;
            codeTextSize = codeText.getResources().getDimension(R.dimen.S4) * scale;
            dividerHeight = divider.getResources().getDimension(R.dimen.px80) * scale;
            rateTextSize = rateText.getResources().getDimension(R.dimen.S15) * scale;
            priceTextSize = priceText.getResources().getDimension(R.dimen.S7) * scale;
            nameTextSize = scale * nameText.getResources().getDimension(R.dimen.S7);
        } else {
            dividerHeight = 0.0F;
            changeTextSize = 0.0F;
            rateTextSize = 0.0F;
            amountTextSize = 0.0F;
            codeTextSize = 0.0F;
            nameTextSize = 0.0F;
            rootHeight = 0.0F;
            volumeTextSize = 0.0F;
            priceTextSize = 0.0F;
        }
        // 0x22 means the color map changed or a full refresh.
        long colorDirtyFlags = dirtyFlags & 0x22L;
        int colorL2;
        int colorC7;
        int colorT3;
        int colorT1;
        if (colorDirtyFlags != 0L) {
            // read Theme.colorMap
            ObservableField<HashMap<String, Integer>> colorMap = Theme.colorMap;
            updateRegistration(1, colorMap);
            HashMap<String, Integer> colorMapGet;
            if (colorMap != null) {
                colorMapGet = colorMap.get();
            } else {
                colorMapGet = null;
            }
            Integer colorL2Integer;
            Integer colorT1Integer;
            Integer colorC7Integer;
            Integer colorT3Integer;
            if (colorMapGet != null) {
                colorL2Integer = colorMapGet.get("L2");
                colorT1Integer = colorMapGet.get("T1");
                colorC7Integer = colorMapGet.get("C7");
                colorT3Integer = colorMapGet.get("T3");
            } else {
                colorT3Integer = null;
                colorL2Integer = null;
                colorT1Integer = null;
                colorC7Integer = null;
            }
            // A missing map or key unboxes to 0, which as an ARGB color is fully transparent.
            colorL2 = ViewDataBinding.safeUnbox(colorL2Integer);
            colorT1 = ViewDataBinding.safeUnbox(colorT1Integer);
            colorC7 = ViewDataBinding.safeUnbox(colorC7Integer);
            colorT3 = ViewDataBinding.safeUnbox(colorT3Integer);
        } else {
            colorT3 = 0;
            colorC7 = 0;
            colorT1 = 0;
            colorL2 = 0;
        }
        if (scaleDirtyFlags != 0L) {
            DataBindingAdapters.setHeight(rootLayout, rootHeight);
            DataBindingAdapters.setTextSize(nameText, nameTextSize);
            DataBindingAdapters.setTextSize(codeText, codeTextSize);
            DataBindingAdapters.setTextSize(priceText, priceTextSize);
            DataBindingAdapters.setTextSize(changeText, changeTextSize);
            DataBindingAdapters.setTextSize(volumeText, volumeTextSize);
            DataBindingAdapters.setTextSize(amountText, amountTextSize);
            DataBindingAdapters.setTextSize(rateText, rateTextSize);
            DataBindingAdapters.setHeight(divider, dividerHeight);
        }
        // Texts go by the item fields shown here, not by the view names. nameText shows
        // profitRate, codeText shows registerName, changeText shows code, amountText shows refText
        // and rateText shows rankName. priceText and volumeText get only visibility.
        if ((dirtyFlags & 0x24L) != 0L) {
                this.container.setOnClickListener(itemOnClick);
                this.container.setVisibility(containerVisibility);
                TextViewBindingAdapter.setText(this.nameText, itemProfitRate);
                TextViewBindingAdapter.setText(this.codeText, itemRegisterName);
                this.codeText.setVisibility(commentsVisibility);
                this.priceText.setVisibility(commentsVisibility);
                TextViewBindingAdapter.setText(this.changeText, itemCode);
                this.changeText.setVisibility(commentsVisibility);
                this.volumeText.setVisibility(leftSelectVisibility);
                TextViewBindingAdapter.setText(this.amountText, itemRefText);
                this.amountText.setVisibility(leftSelectVisibility);
                TextViewBindingAdapter.setText(this.rateText, itemRankName);
                this.rateText.setVisibility(leftSelectVisibility);
                this.divider.setVisibility(dividerVisibility);
        }
        // C7 colors nameText, and T3 colors codeText and amountText. T1 colors the other texts,
        // and L2 is the divider background.
        if (colorDirtyFlags != 0L) {
                this.nameText.setTextColor(colorC7);
                this.codeText.setTextColor(colorT3);
                this.priceText.setTextColor(colorT1);
                this.changeText.setTextColor(colorT1);
                this.volumeText.setTextColor(colorT1);
                this.amountText.setTextColor(colorT3);
                this.rateText.setTextColor(colorT1);
                this.divider.setBackgroundColor(colorL2);
        }
    }
}
