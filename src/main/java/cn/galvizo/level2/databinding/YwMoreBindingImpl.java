/*
 * Binds a "more" row to a More item. The item's name becomes the count text, an empty url hides
 * the label, and theme colours and the UI scale style the container and both texts. The binding
 * observes Theme.ThemeMap and Theme.UI_SCALE, and also keeps the item, a position and a
 * DataProvider listener set through setVariable. Each setter and each observable marks its own bit
 * in mDirtyFlags and requests a rebind: 0x1 theme, 0x2 scale, 0x4 item, 0x8 position, 0x10
 * listener and 0x20 full invalidation. executeBindings then applies only the groups whose masks
 * match. Clicks on the container go through mCallback0 into onItemClick, which hands the current
 * item and position to the listener.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.generated.callback.OnClickListener;
import cn.galvizo.level2.main.news.pojo.More;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class YwMoreBindingImpl extends NewsMoreBinding implements OnClickListener.ItemClickCallback 
{
    // Included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Views included in layout
    @Nullable
    private static final SparseIntArray sViews = null;
	/**
	 * Starts as all ones; the constructor's invalidateAll replaces it with 0x20, which every mask
	 * in executeBindings includes.
	 */
	private long mDirtyFlags = -1L;
    /**
     * Created once in the constructor and attached to moreContainer during a full-invalidation
     * pass. It calls back into onItemClick with id 1.
     */
    @Nullable
    private final View.OnClickListener mCallback0;

    // Constructor
    public YwMoreBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // mapBindings fills an array of 3 views located by their binding tags, since sViews is
        // null.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViews));
    }

    private YwMoreBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Two observable slots are reserved: 0 for the theme map and 1 for the UI scale, matching
        // onFieldChange.
        super(_bindingComponent, _root, 2
            ,(LinearLayout) _bindings[0]
            ,(TextView) _bindings[2]
            ,(TextView) _bindings[1]);
        this.moreContainer.setTag(null);
        this.moreLabel.setTag(null);
        this.moreCount.setTag(null);
        setRootTag(_root);
        // listeners
        this.mCallback0 = new OnClickListener(this, 1);
        // Sets 0x20 so that the first pass applies colours, sizes, item text, label visibility and
        // the click listener together.
        invalidateAll();
    }
	private boolean onThemeMapChanged(ObservableField<HashMap<String,Integer>> ThemeMap, int fieldId) {
	    switch (fieldId) {
	        case 0: {
	            synchronized(this) {
	                mDirtyFlags |= 0x1L;
	            }
	            return true;
	        }
	    }
	    return false;
	}
	private boolean onUiScaleChanged(ObservableFloat UiScale, int fieldId) {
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Ids 22, 33 and 34 are accepted and any other returns false. For id 33 the Integer is
            // unboxed for setPosition, so a null value throws NullPointerException.
            if (22 == variableId) {
                setNews((More) variable);
            }
            else if (33 == variableId) {
                setPosition((Integer) variable);
            }
            else if (34 == variableId) {
                setOnItemEventListener((DataProvider) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Bit 0x4 limits the next pass to the label visibility and the count text; colours and sizes
     * are not redone.
     */
    public void setNews(@Nullable More News) {
        this.mMoreData = News;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x8 appears in no mask of executeBindings, so a new position changes no view. The
     * position is read only when the container is clicked.
     */
    public void setPosition(int Position) {
        this.mMoreIndex = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Reads the fields at click time, so a click uses the latest item, position and listener
     * rather than the values from the last rebind. The position argument from the callback is not
     * passed on; mMoreIndex is sent instead. With no listener set, the click does nothing.
     */
    @Override
    public final void onItemClick(int position, View view) {
        // news
        More news = mMoreData;
        // position
        int position1 = mMoreIndex;
        // onItemEventListener
        DataProvider onItemEventListener = mMoreState;
        // onItemEventListener != null
        boolean onItemEventListenerJavaLangObjectNull = (onItemEventListener) != (null);


        if(onItemEventListenerJavaLangObjectNull) {



            onItemEventListener.onEvent(view, news, position1);
        }
    }
    /**
     * As with the position, bit 0x10 drives no view update; the listener is used only by
     * onItemClick.
     */
    public void setOnItemEventListener(@Nullable DataProvider OnItemEventListener) {
        this.mMoreState = OnItemEventListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onThemeMapChanged((ObservableField<HashMap<String,Integer>>) object, fieldId);
            case 1 :
                return onUiScaleChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock lets a setter that runs during this pass
        // mark its bit again and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String NewsName = null;
        java.lang.String NewsUrl = null;
        boolean NewsUrlEmpty = false;
        int moreLabelVisibility = 0;
        java.lang.Integer ThemeMapT1 = null;
        java.lang.Integer ThemeMapC7 = null;
        java.lang.Integer ThemeMapB18 = null;
        int safeUnboxThemeMapT1 = 0;
        int safeUnboxThemeMapC7 = 0;
        int safeUnboxThemeMapB18 = 0;
        HashMap<String,Integer> ThemeMapGet = null;
        ObservableField<HashMap<String,Integer>> ThemeMap = null;
        ObservableFloat UiScale = null;
        float UiScaleValue = 0;
        float moreLabelTextSize = 0;
        float moreCountTextSize = 0;
        float moreContainerSize = 0;
        // The item is read once, so the name and the url in this pass come from the same object.
        More News = mMoreData;

        if ((dirtyFlags & 0x21L) != 0) {
                    // read Theme.ThemeMap
                    ThemeMap = Theme.ThemeMap;
                    updateRegistration(0, ThemeMap);


                    if (ThemeMap != null) {
                        // read Theme.ThemeMap.get()
                        ThemeMapGet = ThemeMap.get();
                    }


                    // A missing map or key leaves the Integer null, and safeUnbox turns it into 0,
                    // which gives a transparent colour.
                    if (ThemeMapGet != null) {
                        // read Theme.ThemeMap.get()["T1"]
                        ThemeMapT1 = ThemeMapGet.get("T1");
                        // read Theme.ThemeMap.get()["C7"]
                        ThemeMapC7 = ThemeMapGet.get("C7");
                        // read Theme.ThemeMap.get()["B18"]
                        ThemeMapB18 = ThemeMapGet.get("B18");
                    }


                    // read safeUnbox(Theme.ThemeMap.get()["T1"])
                    safeUnboxThemeMapT1 = ViewDataBinding.safeUnbox(ThemeMapT1);
                    // read safeUnbox(Theme.ThemeMap.get()["C7"])
                    safeUnboxThemeMapC7 = ViewDataBinding.safeUnbox(ThemeMapC7);
                    // read safeUnbox(Theme.ThemeMap.get()["B18"])
                    safeUnboxThemeMapB18 = ViewDataBinding.safeUnbox(ThemeMapB18);
        }
        // Runs for a new item or a full invalidation. A null item leaves both name and url null,
        // and TextUtils.isEmpty treats null and "" alike, so the label is then hidden.
        if ((dirtyFlags & 0x24L) != 0) {

                if (News != null) {
                    // read News.name
                    NewsName = News.name;
                    // read News.url
                    NewsUrl = News.url;
                }


                // read TextUtils.isEmpty(News.url)
                NewsUrlEmpty = TextUtils.isEmpty(NewsUrl);
            if((dirtyFlags & 0x24L) != 0) {
                if(NewsUrlEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read TextUtils.isEmpty(News.url) ? View.GONE : View.VISIBLE
                if (NewsUrlEmpty) {
                    // moreLabelVisibility starts at 0, which is View.VISIBLE. For example, a url
                    // of "" or null gives GONE, while any non-empty url keeps the label visible.
                    moreLabelVisibility = View.GONE;
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {

                    // read Theme.UI_SCALE
                    UiScale = Theme.UI_SCALE;
                    updateRegistration(1, UiScale);


                    // If Theme.UI_SCALE is null the factor stays 0, and all three sizes below
                    // become 0.
                    if (UiScale != null) {
                        // read Theme.UI_SCALE.get()
                        UiScaleValue = UiScale.get();
                    }


                    // read @dimen/px29
                    moreLabelTextSize = this.moreLabel.getResources().getDimension(R.dimen.px29) * UiScaleValue;
                    // read @dimen/px29
                    moreCountTextSize = this.moreCount.getResources().getDimension(R.dimen.px29) * UiScaleValue;
                    // read @dimen/px60
                    moreContainerSize = UiScaleValue * this.moreContainer.getResources().getDimension(R.dimen.px60);
        }
        // 0x20 is set only by invalidateAll, so the listener is attached on full invalidations and
        // not on each item or scale change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.moreContainer.setOnClickListener(mCallback0);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.moreContainer.setBackgroundColor(safeUnboxThemeMapB18);
            this.moreLabel.setTextColor(safeUnboxThemeMapT1);
            this.moreCount.setTextColor(safeUnboxThemeMapC7);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The container height and both text sizes use the same factor. For example, a
            // dimension of 40 px with a scale of 1.25 gives 50.
            DataBindingAdapters.setHeight(this.moreContainer, moreContainerSize);
            DataBindingAdapters.setTextSize(this.moreLabel, moreLabelTextSize);
            DataBindingAdapters.setTextSize(this.moreCount, moreCountTextSize);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.moreLabel.setVisibility(moreLabelVisibility);
            // The item name goes into moreCount, not moreLabel; moreLabel only has its visibility
            // set from the url.
            TextViewBindingAdapter.setText(this.moreCount, NewsName);
        }
    }
}
