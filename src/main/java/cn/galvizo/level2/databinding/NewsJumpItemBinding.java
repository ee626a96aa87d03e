/*
 * Binds a news list item to a ZJJP record, the shared theme color map and the UI scale factor.
 * setItem stores the record and sets a dirty bit. Theme and scale changes reach onFieldChange once
 * executeBindings has registered them; each sets its own bit and requests a rebind.
 * executeBindings then computes only the values whose bits are set and applies text, colors and
 * sizes. Clicks on the inner click target are handled by mCallback, a ClickPositionListener built
 * with this binding; onItemClick opens the route for the item's url.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.campusapp.router.route.BaseRoute;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.news.pojo.ZJJP;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class NewsJumpItemBinding extends ZjjpNewsItemBinding
        implements ClickPositionListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only ivTitle is looked up by id; it lands in slot 6, which the constructor passes to the
     * superclass as the ImageView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final View mClickTarget;
    /**
     * Built once in the constructor with this binding and 1. executeBindings attaches it to the
     * click target only on full passes.
     */
    @Nullable
    private final View.OnClickListener mCallback;
    // bit 0: theme map, bit 1: UI scale, bit 2: item, bit 5: all
    private long mDirtyFlags = -1L;


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivTitle, 6);
    }

    public NewsJumpItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots: views 0 to 5 come from layout tags and slot 6 comes from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NewsJumpItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 covers two local fields: id 0 for the theme map and id 1 for the UI scale.
        super(bindingComponent, root, 2
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
        );
        this.titleView.setTag(null);
        this.timeView.setTag(null);
        this.container.setTag(null);
        this.tagsLayout.setTag(null);
        // Slot 1 is held here rather than in the superclass; it is the view that receives the
        // click listener.
        this.mClickTarget = (View) bindings[1];
        this.mClickTarget.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so a listener already exists when the first pass attaches
        // it.
        this.mCallback = new ClickPositionListener(this, 1);
        invalidateAll();
    }


    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> themeMap, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks bit 0 and requests a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat scale, int fieldId) {
        // The same rule applies to the scale: fieldId 0 sets bit 1, and any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0b10L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 goes to the theme handler and id 1 to the scale handler, matching the
        // updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 5 alone forces every block, because every mask in executeBindings includes
            // 0b100000.
            mDirtyFlags = 0b100000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 22, 33 and 34 go to setItem, setPosition and setHandler; any other id returns false.
        // Id 33 needs a non-null Integer, because it is unboxed into setPosition's int.
        boolean variableSet = true;
        if (22 == variableId) {
            setItem((ZJJP) variable);
        } else if (33 == variableId) {
            setPosition((Integer) variable);
        } else if (34 == variableId) {
            setHandler((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ZJJP item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 2 on its own limits the next pass to the text block.
            mDirtyFlags |= 0b100L;
        }
        // Tells observers of this binding that property 22 changed; super.requestRebind then
        // schedules the pass.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int position) {
        // executeBindings never reads mIndex, so no dirty bit or rebind is needed here.
        this.mIndex = position;
    }


    @Override
    public final void onItemClick(int i, View v) {
        ZJJP item = this.mItem;
        boolean itemNonNull = item != null;
        if (itemNonNull) {
            String url = item.url;
            BaseRoute route = AppRouter.waitForRoute(url);
            boolean routeNonNull = route != null;
            if (routeNonNull) {
                route.open();
            }
        }
    }



    public void setHandler(@Nullable DataProvider state) {
        // Only stored; like the position, it sets no dirty bit.
        this.mState = state;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change made during the pass
        // schedules another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0b0L;
        }

        ZJJP item = this.mItem;
        String descText = null;
        int titleColor;
        int timeColor;
        int tagsColor;
        int countColor;
        // Runs on a theme change (bit 0) or a full pass (bit 5).
        if ((dirtyFlags & 0b100001L) != 0) {
            ObservableField<HashMap<String, Integer>> themeMapField = Theme.themeMap;
            updateRegistration(0, themeMapField);
            HashMap<String, Integer> themeMap;
            if (themeMapField != null) {
                themeMap = themeMapField.get();
            } else {
                themeMap = null;
            }
            Integer T1;
            Integer C7;
            Integer B18;
            Integer T3;
            // A null map leaves all four colors null and a missing key leaves one of them null;
            // safeUnbox turns each null into 0.
            if (themeMap != null) {
                T1 = themeMap.get("T1");
                C7 = themeMap.get("C7");
                B18 = themeMap.get("B18");
                T3 = themeMap.get("T3");
            } else {
                T3 = null;
                T1 = null;
                C7 = null;
                B18 = null;
            }
            // The time view gets T1 and the title view gets T3.
            timeColor = safeUnbox(T1);
            countColor = safeUnbox(C7);
            tagsColor = safeUnbox(B18);
            titleColor = safeUnbox(T3);
        } else {
            titleColor = 0;
            timeColor = 0;
            countColor = 0;
            tagsColor = 0;
        }
        String titleText;
        // With a null item both texts stay null, so a pass for a cleared item empties both views.
        if ((dirtyFlags & 0b100100L) != 0 && item != null) {
            titleText = item.title;
            descText = item.desc;
        } else {
            titleText = null;
        }
        // Stays 0 when Theme.UI_SCALE is null, which makes every scaled size 0.
        float scale = 0f;
        float timeTextSizeAuto;
        float countTextSizeAuto;
        float tagsHeightAuto;
        float titleTextSizeAuto;
        if ((dirtyFlags & 0b100010L) != 0) {
            ObservableFloat scaleUI = Theme.UI_SCALE;
            updateRegistration(1, scaleUI);
            if (scaleUI != null) {
                scale = scaleUI.get();
            }
            // Each size is the base dimension in pixels times the scale; for example, a 60.0 px
            // dimension at scale 1.5 gives 90.0.
            tagsHeightAuto = this.tagsLayout.getResources().getDimension(R.dimen.px60) * scale;
            timeTextSizeAuto = this.timeView.getResources().getDimension(R.dimen.S10) * scale;
            countTextSizeAuto = this.countView.getResources().getDimension(R.dimen.px29) * scale;
            titleTextSizeAuto = scale * this.titleView.getResources().getDimension(R.dimen.S6);
        } else {
            titleTextSizeAuto = 0f;
            timeTextSizeAuto = 0f;
            tagsHeightAuto = 0f;
            countTextSizeAuto = 0f;
        }
        if ((dirtyFlags & 0b100000L) != 0) {
            dirtyFlags |= 0b10000000L;
        }
        if ((dirtyFlags & 0b100100L) != 0) {
            // the title view shows the description, the time view shows the title
            TextViewBindingAdapter.setText(this.titleView, descText);
            TextViewBindingAdapter.setText(this.timeView, titleText);
        }
        if ((dirtyFlags & 0b100001L) != 0) {
            // The title and time colors go through setTextColorRes, while the count view takes the
            // raw value through setTextColor.
            BindingAdapters.setTextColorRes(this.titleView, titleColor);
            BindingAdapters.setTextColorRes(this.timeView, timeColor);
            this.tagsLayout.setBackgroundColor(tagsColor);
            this.countView.setTextColor(countColor);
        }
        if ((dirtyFlags & 0b100000L) != 0) {
            // Visibility and the click listener change only on full passes, because no other bit
            // affects them.
            this.titleView.setVisibility(View.VISIBLE);
            this.mClickTarget.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0b100010L) != 0) {
            // Applied only on scale or full passes, so a theme change alone keeps the current
            // sizes.
            DataBindingAdapters.setTextSizePx(this.titleView, titleTextSizeAuto);
            DataBindingAdapters.setTextSizePx(this.timeView, timeTextSizeAuto);
            DataBindingAdapters.setScaleHeight(this.tagsLayout, tagsHeightAuto);
            DataBindingAdapters.setTextSizePx(this.countView, countTextSizeAuto);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports any unprocessed bit, including bit 2 set by setItem.
        synchronized (this) {
            if (mDirtyFlags != 0b0L) {
                return true;
            }
        }
        return false;
    }

}
