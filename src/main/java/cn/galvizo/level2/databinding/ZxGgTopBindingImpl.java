/*
 * Binds one card of three entries, each with a name, a label, a description and an arrow image,
 * from a GGTop item. It also applies Theme colors and UI scale, and opens a route when one of
 * three divider views is tapped. setNewsItem stores the item, sets bit 0x4 and requests a rebind.
 * Theme.UI_SCALE (local id 0) and Theme.colors (local id 1) are watched and set bits 0x1 and 0x2
 * through onFieldChange. executeBindings snapshots mDirtyFlags under the lock, reads only the
 * inputs whose bits are set and then writes the views. The click listeners are attached on a full
 * rebind (0x20) and call onItemClick with positions 1 to 3.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.campusapp.router.route.BaseRoute;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.news.pojo.GGTop;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Implements the item-click callback itself, so all three listeners built in the constructor route
 * back into onItemClick on this instance.
 */
public class ZxGgTopBindingImpl extends GgTopBinding implements ClickPositionListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sep, 17);
        sViewsWithIds.put(R.id.sep1, 18);
    }

    @NonNull
    private final ImageView mArrowView1;
    @NonNull
    private final ImageView mArrowView2;
    @NonNull
    private final ImageView mArrowView3;
    @NonNull
    private final FrameLayout mRootFrame;
    @NonNull
    private final ConstraintLayout mContainer;
    @NonNull
    private final TextView mDescView;
    @NonNull
    private final TextView mDescView1;
    @NonNull
    private final TextView mDescView2;

    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback3;

    // umbrella dirty flag
    private long mDirtyFlags = -1L;

    public ZxGgTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots cover indexes 0 to 18, including the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ZxGgTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 matches the two watched Theme fields, local ids 0 and 1. The views at slots 2 to 4
        // become dividerOne to dividerThree, the ones that later get click listeners.
        super(bindingComponent, root, 2
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (View) bindings[17]
            , (View) bindings[18]
            , (View) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            );
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        this.textSix.setTag(null);
        this.mRootFrame = (FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);
        this.mContainer = (ConstraintLayout) bindings[1];
        this.mContainer.setTag(null);
        this.mDescView = (TextView) bindings[10];
        this.mDescView.setTag(null);
        this.mDescView1 = (TextView) bindings[13];
        this.mDescView1.setTag(null);
        this.mArrowView1 = (ImageView) bindings[14];
        this.mArrowView1.setTag(null);
        this.mArrowView2 = (ImageView) bindings[15];
        this.mArrowView2.setTag(null);
        this.mArrowView3 = (ImageView) bindings[16];
        this.mArrowView3.setTag(null);
        this.mDescView2 = (TextView) bindings[7];
        this.mDescView2.setTag(null);
        this.dividerOne.setTag(null);
        this.dividerTwo.setTag(null);
        this.dividerThree.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickPositionListener(this, 2);
        mCallback1 = new ClickPositionListener(this, 1);
        mCallback3 = new ClickPositionListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set. It is part of every mask in executeBindings, and it is the
                // only bit that selects the listener block.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 22, 34 and 33 select item, click handler and position; any other id returns false.
        if (22 == variableId) {
            setNewsItem((GGTop) variable);
        }
        else if (34 == variableId) {
            setClickHandler((DataProvider) variable);
        }
        else if (33 == variableId) {
            // The Integer is unboxed into setPosition's int parameter, so passing null for id 33
            // throws NullPointerException.
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNewsItem(@Nullable GGTop NewsItem) {
        this.item = NewsItem;
        synchronized(this) {
            // Sets only the item bit, so a new item redoes the texts and arrows but not colors or
            // sizes.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that property 22 changed, then schedules the rebind.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        // Stored without a dirty bit. Neither executeBindings nor onItemClick reads this field,
        // since onItemClick uses its own position argument.
        this.position = Position;
    }
    public void setClickHandler(@Nullable DataProvider ClickHandler) {
        // Stored into presenter without a dirty bit; nothing in this class reads it.
        this.presenter = ClickHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls below: 0 is UI_SCALE and 1 is colors, the
        // reverse of MarketRowBinding.
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1 :
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat ThemeUISCALE, int fieldId) {
        // Only a whole-value change, with field id 0, counts; returning true lets the framework
        // schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change during this pass sets new bits for
            // a later pass instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // newsItem
        GGTop newsItem = item;
        // newsItem.desc1
        String newsItemDesc1 = null;
        // newsItem.lable2
        String newsItemLable2 = null;
        // newsItem.goodName1
        String newsItemGoodName1 = null;
        // newsItem.getArrow(0)
        int newsItemGetArrow0 = 0;
        // newsItem.getArrow(1)
        int newsItemGetArrow1 = 0;
        // newsItem.desc
        String newsItemDesc = null;
        // newsItem.getArrow(2)
        int newsItemGetArrow2 = 0;
        // newsItem.lable
        String newsItemLable = null;
        // newsItem.desc2
        String newsItemDesc2 = null;
        // newsItem.lable1
        String newsItemLable1 = null;
        // newsItem.goodName2
        String newsItemGoodName2 = null;
        // newsItem.goodName
        String newsItemGoodName = null;

        // 0x24 is the item bit 0x4 or full rebind 0x20. A null item leaves every string null and
        // every arrow id 0 for the setters below.
        if ((dirtyFlags & 0x24L) != 0) {

                if (newsItem != null) {
                    newsItemDesc1 = newsItem.desc1;
                    newsItemLable2 = newsItem.lable2;
                    newsItemGoodName1 = newsItem.goodName1;
                    // getArrow is asked for indexes 0, 1 and 2, one per entry, and each int result
                    // goes to BindingAdapters.setImageRes for the matching arrow view.
                    newsItemGetArrow0 = newsItem.getArrow(0);
                    newsItemGetArrow1 = newsItem.getArrow(1);
                    newsItemDesc = newsItem.desc;
                    newsItemGetArrow2 = newsItem.getArrow(2);
                    newsItemLable = newsItem.lable;
                    newsItemDesc2 = newsItem.desc2;
                    newsItemLable1 = newsItem.lable1;
                    newsItemGoodName2 = newsItem.goodName2;
                    newsItemGoodName = newsItem.goodName;
                }
        }

        float mArrowView1Px26 = 0f;
        float mDescView2S6 = 0f;
        float tvGoodName1Px33 = 0f;
        float mContainerPx208 = 0f;
        float mArrowView2Px22 = 0f;
        float tvLabel1Px29 = 0f;
        float mArrowView3Px26 = 0f;
        float mArrowView1Px22 = 0f;
        float tvGoodName2Px33 = 0f;
        float mDescViewS6 = 0f;
        float mArrowView3Px22 = 0f;
        float mArrowView2Px26 = 0f;
        float tvLabel2Px29 = 0f;
        float tvGoodNamePx33 = 0f;
        float tvLabelPx29 = 0f;
        float mDescView1S6 = 0f;
        // 0x21 is the scale bit 0x1 or full rebind 0x20.
        if ((dirtyFlags & 0x21L) != 0) {

                // read Theme.UI_SCALE
                ObservableFloat ThemeUISCALE = Theme.UI_SCALE;
                // Registering again on each pass keeps the listener on whatever object
                // Theme.UI_SCALE holds now.
                updateRegistration(0, ThemeUISCALE);


                // read Theme.UI_SCALE.get()
                float ThemeUISCALEB = 0.0f;
                // With a null Theme.UI_SCALE the factor stays 0, so every size below comes out 0.
                if (ThemeUISCALE != null) {
                    ThemeUISCALEB = ThemeUISCALE.get();
                }

                // Each dimension in pixels is multiplied by the scale; a 20 px dimension at scale
                // 2 gives 40. Each arrow gets two scaled values, the container a height and the
                // text views a text size.
                mArrowView1Px26 = mArrowView1.getResources().getDimension(R.dimen.px26) * ThemeUISCALEB;
                mDescView2S6 = mDescView2.getResources().getDimension(R.dimen.S6) * ThemeUISCALEB;
                tvGoodName1Px33 = textTwo.getResources().getDimension(R.dimen.px33) * ThemeUISCALEB;
                mContainerPx208 = mContainer.getResources().getDimension(R.dimen.px208) * ThemeUISCALEB;
                mArrowView2Px22 = mArrowView2.getResources().getDimension(R.dimen.px22) * ThemeUISCALEB;
                tvLabel1Px29 = textFive.getResources().getDimension(R.dimen.px29) * ThemeUISCALEB;
                mArrowView3Px26 = mArrowView3.getResources().getDimension(R.dimen.px26) * ThemeUISCALEB;
                mArrowView1Px22 = mArrowView1.getResources().getDimension(R.dimen.px22) * ThemeUISCALEB;
                tvGoodName2Px33 = textThree.getResources().getDimension(R.dimen.px33) * ThemeUISCALEB;
                mDescViewS6 = mDescView.getResources().getDimension(R.dimen.S6) * ThemeUISCALEB;
                mArrowView3Px22 = mArrowView3.getResources().getDimension(R.dimen.px22) * ThemeUISCALEB;
                mArrowView2Px26 = mArrowView2.getResources().getDimension(R.dimen.px26) * ThemeUISCALEB;
                tvLabel2Px29 = textSix.getResources().getDimension(R.dimen.px29) * ThemeUISCALEB;
                tvGoodNamePx33 = textOne.getResources().getDimension(R.dimen.px33) * ThemeUISCALEB;
                tvLabelPx29 = textFour.getResources().getDimension(R.dimen.px29) * ThemeUISCALEB;
                mDescView1S6 = ThemeUISCALEB * mDescView1.getResources().getDimension(R.dimen.S6);
        }
        int colorB2 = 0;
        int colorB21 = 0;
        int colorT1 = 0;
        int colorC7 = 0;
        int colorT3 = 0;
        // 0x22 is the colors bit 0x2 or full rebind 0x20.
        if ((dirtyFlags & 0x22L) != 0) {

                // read Theme.colors
                ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
                // Registering again keeps the listener on the object Theme.colors holds now.
                updateRegistration(1, themeColors);


                // read Theme.colors.get()
                HashMap<String, Integer> themeColorsValue = null;
                if (themeColors != null) {
                    themeColorsValue = themeColors.get();
                }


                // read Theme.colors.get().get("B2")
                Integer themeColorsGetB2 = null;
                // read Theme.colors.get().get("B21")
                Integer themeColorsGetB21 = null;
                // read Theme.colors.get().get("T1")
                Integer themeColorsGetT1 = null;
                // read Theme.colors.get().get("C7")
                Integer themeColorsGetC7 = null;
                // read Theme.colors.get().get("T3")
                Integer themeColorsGetT3 = null;
                // If Theme.colors or its value is null, all five colors stay null and unbox to 0.
                if (themeColorsValue != null) {
                    themeColorsGetB2 = themeColorsValue.get("B2");
                    themeColorsGetB21 = themeColorsValue.get("B21");
                    themeColorsGetT1 = themeColorsValue.get("T1");
                    themeColorsGetC7 = themeColorsValue.get("C7");
                    themeColorsGetT3 = themeColorsValue.get("T3");
                }
                // replace nullable setter values
                colorB2 = ViewDataBinding.safeUnbox(themeColorsGetB2);
                colorB21 = ViewDataBinding.safeUnbox(themeColorsGetB21);
                colorT1 = ViewDataBinding.safeUnbox(themeColorsGetT1);
                colorC7 = ViewDataBinding.safeUnbox(themeColorsGetC7);
                colorT3 = ViewDataBinding.safeUnbox(themeColorsGetT3);
        }
        // Texts and arrows change only under the item or full-rebind bits, so a theme or scale
        // change leaves them as they are.
        if ((dirtyFlags & 0x24L) != 0) {
                // Names come from goodName, goodName1 and goodName2, and labels from lable, lable1
                // and lable2, in view order. Descriptions go desc1 to mDescView, desc2 to
                // mDescView1 and desc to mDescView2.
                TextViewBindingAdapter.setText(this.textOne, newsItemGoodName);
                TextViewBindingAdapter.setText(this.textTwo, newsItemGoodName1);
                TextViewBindingAdapter.setText(this.textThree, newsItemGoodName2);
                TextViewBindingAdapter.setText(this.textFour, newsItemLable);
                TextViewBindingAdapter.setText(this.textFive, newsItemLable1);
                TextViewBindingAdapter.setText(this.textSix, newsItemLable2);
                TextViewBindingAdapter.setText(this.mDescView, newsItemDesc1);
                TextViewBindingAdapter.setText(this.mDescView1, newsItemDesc2);
                BindingAdapters.setImageRes(this.mArrowView1, newsItemGetArrow0);
                BindingAdapters.setImageRes(this.mArrowView2, newsItemGetArrow1);
                BindingAdapters.setImageRes(this.mArrowView3, newsItemGetArrow2);
                TextViewBindingAdapter.setText(this.mDescView2, newsItemDesc);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // read Theme.colors.get().get("T1")
            BindingAdapters.setTextColorRes(this.textOne, colorT1);
            BindingAdapters.setTextColorRes(this.textTwo, colorT1);
            BindingAdapters.setTextColorRes(this.textThree, colorT1);
            // read Theme.colors.get().get("C7")
            this.textFour.setTextColor(colorC7);
            this.textFive.setTextColor(colorC7);
            this.textSix.setTextColor(colorC7);
            // read Theme.colors.get().get("B2")
            this.mContainer.setBackgroundColor(colorB2);
            // read Theme.colors.get().get("T3")
            this.mDescView.setTextColor(colorT3);
            this.mDescView1.setTextColor(colorT3);
            this.mDescView2.setTextColor(colorT3);
            // read Theme.colors.get().get("B21")
            this.dividerOne.setBackgroundColor(colorB21);
            this.dividerTwo.setBackgroundColor(colorB21);
            this.dividerThree.setBackgroundColor(colorB21);
        }
        // The zero defaults above are never applied, because this block runs only under the same
        // mask that computed the sizes.
        if ((dirtyFlags & 0x21L) != 0) {
            DataBindingAdapters.setTextSizePx(this.textOne, tvGoodNamePx33);
            DataBindingAdapters.setTextSizePx(this.textTwo, tvGoodName1Px33);
            DataBindingAdapters.setTextSizePx(this.textThree, tvGoodName2Px33);
            DataBindingAdapters.setTextSizePx(this.textFour, tvLabelPx29);
            DataBindingAdapters.setTextSizePx(this.textFive, tvLabel1Px29);
            DataBindingAdapters.setTextSizePx(this.textSix, tvLabel2Px29);
            DataBindingAdapters.setScaleHeight(this.mContainer, mContainerPx208);
            DataBindingAdapters.setTextSizePx(this.mDescView, mDescViewS6);
            DataBindingAdapters.setTextSizePx(this.mDescView1, mDescView1S6);
            // setScaleSize receives both scaled dimensions for one arrow view.
            DataBindingAdapters.setScaleSize(this.mArrowView1, mArrowView1Px26, mArrowView1Px22);
            DataBindingAdapters.setScaleSize(this.mArrowView2, mArrowView2Px26, mArrowView2Px22);
            DataBindingAdapters.setScaleSize(this.mArrowView3, mArrowView3Px26, mArrowView3Px22);
            DataBindingAdapters.setTextSizePx(this.mDescView2, mDescView2S6);
        }
        // Only a full rebind attaches the listeners. They are final objects that read the item
        // when tapped, so a new item needs no new listener.
        if ((dirtyFlags & 0x20L) != 0) {
            this.dividerOne.setOnClickListener(this.mCallback1);
            this.dividerTwo.setOnClickListener(this.mCallback2);
            this.dividerThree.setOnClickListener(this.mCallback3);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int Position, View view) {
        // Positions match the constructor: 1 opens url, 2 opens url1 and 3 opens url2; any other
        // position does nothing.
        if (Position == 1) {
            // The item is read at tap time, so a tap between setNewsItem and the next pass follows
            // the new item's url.
            GGTop newsItem = item;
            if (newsItem != null) {
                // A null item, or a null route from AppRouter.waitForRoute, ends the tap without
                // opening anything.
                BaseRoute route = AppRouter.waitForRoute(newsItem.url);
                if (route != null) {
                    route.open();
                }
            }
        } else if (Position == 2) {
            GGTop newsItem = item;
            if (newsItem != null) {
                BaseRoute route = AppRouter.waitForRoute(newsItem.url1);
                if (route != null) {
                    route.open();
                }
            }
        } else if (Position == 3) {
            GGTop newsItem = item;
            if (newsItem != null) {
                BaseRoute route = AppRouter.waitForRoute(newsItem.url2);
                if (route != null) {
                    route.open();
                }
            }
        }
    }
}
