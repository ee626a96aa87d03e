/*
 * Keeps a layout's views in step with a DashiViewModel and with three shared Theme observables: UI
 * scale, colour map and typeface. Each tracked observable has a local id from 0 to 17 and a
 * matching dirty bit, 1 << id; bit 18 marks a new model and bit 19 a full invalidation. Change
 * callbacks reach onFieldChange, which routes by local id to a handler that only ORs its bit into
 * mDirtyFlags under the object lock, and setModel does the same with bit 18. A later
 * executeBindings pass takes and clears the mask, reads only the inputs whose bits are set,
 * re-registering listeners as it goes, and then writes those results to the views. The constructor
 * ends with invalidateAll, so the first pass sets every view.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.dashi.DashiViewModel;
import cn.galvizo.level2.dashi.view.CoordinatorLayoutDaShi;
import cn.galvizo.level2.dashi.view.NestedScrollViewDaShi;
import cn.galvizo.level2.quote.pojo.KIndData;
import cn.galvizo.level2.quote.view.CtrlView;
import cn.galvizo.level2.quote.view.KLineView;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.web.YMWebView;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;
import app.binding.BindingAdapters;

import java.util.HashMap;

public class DashiBinding extends DashiFragmentBinding {

    /**
     * No other layouts are included, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to binding slots for views that carry no expression, so they are found by id
     * rather than by a layout tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 20 to 25 go to the id-only views; slots 0 to 19 belong to views tagged in the
        // layout because they carry expressions. The superclass constructor call reads views from
        // both ranges.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relInfo, 20);
        sViewsWithIds.put(R.id.coordinatorly, 21);
        sViewsWithIds.put(R.id.lin_top, 22);
        sViewsWithIds.put(R.id.dsCtrlView, 23);
        sViewsWithIds.put(R.id.nestedscrollv, 24);
        sViewsWithIds.put(R.id.ymWbv, 25);
    }

    /**
     * These views take bound values but are held only by this class, not passed to the superclass;
     * the constructor reads them from slots 0, 10, 15, 18 and 5.
     */
    private final ConstraintLayout mRootLayout;
    private final ConstraintLayout mContentLayout;
    private final TextView mTitleText;
    private final View mDividerView;
    private final LinearLayout mTopLayout;
    /**
     * Pending work as a bit mask: bits 0 to 17 match the local ids in onFieldChange, 0x40000 means
     * setModel ran and 0x80000 means invalidateAll ran. Every read and write happens inside
     * synchronized(this), so a callback can set a bit while executeBindings is taking the mask.
     */
    private long mDirtyFlags;

    public DashiBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the slot count, indices 0 through 25, covering the 20 tagged views and the six
        // id-only ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private DashiBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the number of observables this binding tracks, local ids 0 to 17, matching the
        // cases in onFieldChange. The casts fix which slot holds which superclass view, so moving
        // a view to another slot in the layout means changing the index here too.
        super(bindingComponent, root, 18, (AppBarLayout) bindings[4], (CoordinatorLayoutDaShi) bindings[21], (KLineView) bindings[11], (CtrlView) bindings[23], (ImageView) bindings[14], (LinearLayout) bindings[22], (NestedScrollViewDaShi) bindings[24], (RelativeLayout) bindings[20], (TextView) bindings[19], (TitleBar) bindings[1], (TextView) bindings[12], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[16], (TextView) bindings[17], (View) bindings[13], (YMWebView) bindings[25]);
        // All bits are set for the moment; invalidateAll at the end of the constructor replaces
        // this with 0x80000 alone.
        mDirtyFlags = -1;
        // Drops the layout tags that let mapBindings place each view in its slot; once mapping is
        // done they are not needed.
        this.appBar.setTag(null);
        this.kLineView.setTag(null);
        this.imageView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mContentLayout = (ConstraintLayout) bindings[10];
        this.mContentLayout.setTag(null);
        this.mTitleText = (TextView) bindings[15];
        this.mTitleText.setTag(null);
        this.mDividerView = (View) bindings[18];
        this.mDividerView.setTag(null);
        this.mTopLayout = (LinearLayout) bindings[5];
        this.mTopLayout.setTag(null);
        this.titleText.setTag(null);
        this.titleBar.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        this.textView9.setTag(null);
        this.dividerView.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first full pass; without it no view would get a value until some
        // observable changed.
        invalidateAll();
    }

    /**
     * Each handler receives the property id from onFieldChange, despite the parameter name. Only
     * id 0, the whole-object change that set sends on these observable types, marks work; any
     * other id returns false, so no rebind is requested.
     */
    private boolean onChangeTypeface(ObservableField<Typeface> observable, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x8000 is 1 << 15, the local id under which Theme.digtalTypefaceO is registered; the
            // rebind then re-applies the typeface to textView3 through textView7.
            mDirtyFlags |= 0x8000L;
        }
        return true;
    }

    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> observable, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x2000 is 1 << 13, the theme map's local id; the next pass recolours every view in
            // the 0x82000 block.
            mDirtyFlags |= 0x2000L;
        }
        return true;
    }

    private boolean onChangeUiScale(ObservableFloat observable, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x100 is 1 << 8; a scale change recomputes all the scaled text sizes and heights and
            // nothing else.
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    private boolean onChangeModelText4Color(ObservableInt observable, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x1000 is 1 << 12, priceColor; only textView4's text colour is redone.
            mDirtyFlags |= 0x1000L;
        }
        return true;
    }

    private boolean onChangeModelText5Color(ObservableInt observable, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x2 is 1 << 1, changeColor; only textView5's text colour is redone.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeModelText6Color(ObservableInt observable, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x4 is 1 << 2, changePctColor; only textView6's text colour is redone.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeModelShowExtra(ObservableBoolean observable, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x8 is 1 << 3, loadingFlag, which sets visibility on imageView, textView1 and
            // dividerView.
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeModelKLineData(ObservableField<KIndData> observable, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x1 is 1 << 0, klineData, which feeds kLineView.setData.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeModelText3(ObservableField<String> observable, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x20 is 1 << 5, nameText, shown in textView3.
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    private boolean onChangeModelText4(ObservableField<String> observable, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x800 is 1 << 11, priceText, shown in textView4.
            mDirtyFlags |= 0x800L;
        }
        return true;
    }

    private boolean onChangeModelText7(ObservableField<String> observable, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x80 is 1 << 7, ratioText, shown in textView7.
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    private boolean onChangeModelText2(ObservableField<String> observable, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x400 is 1 << 10, positionLabel, shown in textView2.
            mDirtyFlags |= 0x400L;
        }
        return true;
    }

    private boolean onChangeModelText2Icon(ObservableInt observable, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x10000 is 1 << 16, arrowRes, which becomes textView2's compound drawable.
            mDirtyFlags |= 0x10000L;
        }
        return true;
    }

    private boolean onChangeModelText8(ObservableField<String> observable, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x4000 is 1 << 14, detailText1, shown in textView8.
            mDirtyFlags |= 0x4000L;
        }
        return true;
    }

    private boolean onChangeModelText9(ObservableField<String> observable, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x40 is 1 << 6, detailText2, shown in textView9.
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    private boolean onChangeModelText9Visible(ObservableBoolean observable, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x20000 is 1 << 17, hasDetail2, which sets textView9's visibility.
            mDirtyFlags |= 0x20000L;
        }
        return true;
    }

    private boolean onChangeModelText5(ObservableField<String> observable, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Example: a set on changeText reaches onFieldChange with local id 4 and property id
            // 0, this sets 0x10, and the next pass clears both 0xf5eff and 0xc0010, so only
            // textView5's text is rewritten.
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeModelText6(ObservableField<String> observable, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x200 is 1 << 9, changePctText, shown in textView6.
            mDirtyFlags |= 0x200L;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: 0x80000 is part of every mask tested in
            // executeBindings, so any bits that were pending are covered anyway.
            mDirtyFlags = 0x80000L;
        }
        // Schedules a pass that runs executeBindings, so the views update later, not during this
        // call.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Receives callbacks from listeners set up by updateRegistration: localFieldId is the id
        // given at registration and picks the handler, and object is the observable that changed.
        // Each cast holds only while that id stays registered with the type named here. Returning
        // true makes the base class request a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeModelKLineData((ObservableField<KIndData>) object, fieldId);
            case 1:
                return onChangeModelText5Color((ObservableInt) object, fieldId);
            case 2:
                return onChangeModelText6Color((ObservableInt) object, fieldId);
            case 3:
                return onChangeModelShowExtra((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeModelText5((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeModelText3((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeModelText9((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeModelText7((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 9:
                return onChangeModelText6((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeModelText2((ObservableField<String>) object, fieldId);
            case 11:
                return onChangeModelText4((ObservableField<String>) object, fieldId);
            case 12:
                return onChangeModelText4Color((ObservableInt) object, fieldId);
            case 13:
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 14:
                return onChangeModelText8((ObservableField<String>) object, fieldId);
            case 15:
                return onChangeTypeface((ObservableField<Typeface>) object, fieldId);
            case 16:
                return onChangeModelText2Icon((ObservableInt) object, fieldId);
            case 17:
                return onChangeModelText9Visible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 52 is the same id that setModel reports through notifyPropertyChanged, so the two stay
        // paired. Any other id leaves the binding untouched and returns false, and a value that is
        // not a DashiViewModel throws ClassCastException.
        if (52 == variableId) {
            setModel((DashiViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Runs in two phases: first it reads every input whose bit is set into locals, then it
        // writes those locals to the views under the same masks.
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means a change that arrives during this pass
        // sets a fresh bit and causes another pass, rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once here; every model read below null-checks it, so a null model
        // gives null texts, zero colours and icons, and GONE for both visibility flags.
        DashiViewModel model = mDashiViewModel;
        // These defaults remain for any group whose bit is clear, and the apply phase checks the
        // same masks, so those defaults are never written to a view.
        float uiScaleGet = 0.0f;
        float contentLayoutHeight = 0.0f;
        float mTitleTextHeight = 0.0f;
        float mTitleTextSize = 0.0f;
        float topLayoutHeight = 0.0f;
        float titleTextHeight = 0.0f;
        float titleTextSize = 0.0f;
        float textView1TextSize = 0.0f;
        float textView2TextSize = 0.0f;
        float textView3TextSize = 0.0f;
        float textView4TextSize = 0.0f;
        float textView5TextSize = 0.0f;
        float textView6TextSize = 0.0f;
        float textView7TextSize = 0.0f;
        float textView8TextSize = 0.0f;
        float textView9TextSize = 0.0f;
        int themeMapGetB16 = 0;
        int themeMapGetL2 = 0;
        int themeMapGetShapeSpace = 0;
        int themeMapGetB6 = 0;
        int themeMapGetT8 = 0;
        int themeMapGetT1 = 0;
        int themeMapGetC7 = 0;
        Typeface typefaceGet = null;
        KIndData modelKLineDataGet = null;
        int modelText5ColorGet = 0;
        int modelText6ColorGet = 0;
        int modelShowExtraVisibility = 0;
        String modelTitle = null;
        String modelText5Get = null;
        String modelText3Get = null;
        String modelText9Get = null;
        String modelText7Get = null;
        String modelText6Get = null;
        String modelText2Get = null;
        String modelText4Get = null;
        int modelText4ColorGet = 0;
        String modelText8Get = null;
        int modelText2IconGet = 0;
        int modelText9Visibility = 0;

        // Runs on a scale change or a full invalidation. Each size or height is a dimension
        // resource times the scale; for example, a 20 px dimension at scale 1.5 gives 30 px. If
        // Theme.UI_SCALE is null the scale stays 0.0, and every value here becomes 0.
        if ((dirtyFlags & 0x80100L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            // Keeps the listener that routes this observable's changes to local id 8; the same
            // pattern repeats for each observable below.
            updateRegistration(8, uiScale);
            if (uiScale != null) {
                uiScaleGet = uiScale.get();
            }
            textView5TextSize = this.textView5.getResources().getDimension(R.dimen.px25) * uiScaleGet;
            textView7TextSize = this.textView7.getResources().getDimension(R.dimen.px52) * uiScaleGet;
            textView6TextSize = this.textView6.getResources().getDimension(R.dimen.px25) * uiScaleGet;
            titleTextSize = this.titleText.getResources().getDimension(R.dimen.px25) * uiScaleGet;
            textView1TextSize = this.textView1.getResources().getDimension(R.dimen.px24) * uiScaleGet;
            contentLayoutHeight = this.mContentLayout.getResources().getDimension(R.dimen.px458) * uiScaleGet;
            textView2TextSize = this.textView2.getResources().getDimension(R.dimen.px29) * uiScaleGet;
            textView3TextSize = this.textView3.getResources().getDimension(R.dimen.px25) * uiScaleGet;
            textView8TextSize = this.textView8.getResources().getDimension(R.dimen.px29) * uiScaleGet;
            titleTextHeight = this.titleText.getResources().getDimension(R.dimen.px41) * uiScaleGet;
            textView4TextSize = this.textView4.getResources().getDimension(R.dimen.px25) * uiScaleGet;
            textView9TextSize = this.textView9.getResources().getDimension(R.dimen.px29) * uiScaleGet;
            mTitleTextHeight = this.mTitleText.getResources().getDimension(R.dimen.px41) * uiScaleGet;
            mTitleTextSize = this.mTitleText.getResources().getDimension(R.dimen.px25) * uiScaleGet;
            // The same product as the other lines, with the factors swapped.
            topLayoutHeight = uiScaleGet * this.mTopLayout.getResources().getDimension(R.dimen.px41);
        }
        // A null map or a missing key unboxes to 0 through safeUnbox, so that colour becomes 0,
        // which is fully transparent, and 0 is what setBackgroundRes is given.
        if ((dirtyFlags & 0x82000L) != 0) {
            ObservableField<HashMap<String, Integer>> themeMap = Theme.themeMap;
            updateRegistration(13, themeMap);
            HashMap<String, Integer> themeMapGet = null;
            if (themeMap != null) {
                themeMapGet = themeMap.get();
            }
            Integer themeMapGetB16Boxed = null;
            Integer themeMapGetL2Boxed = null;
            Integer themeMapGetShapeSpaceBoxed = null;
            Integer themeMapGetB6Boxed = null;
            Integer themeMapGetT8Boxed = null;
            Integer themeMapGetT1Boxed = null;
            Integer themeMapGetC7Boxed = null;
            if (themeMapGet != null) {
                themeMapGetB16Boxed = themeMapGet.get("B16");
                themeMapGetL2Boxed = themeMapGet.get("L2");
                themeMapGetShapeSpaceBoxed = themeMapGet.get("shape_space");
                themeMapGetB6Boxed = themeMapGet.get("B6");
                themeMapGetT8Boxed = themeMapGet.get("T8");
                themeMapGetT1Boxed = themeMapGet.get("T1");
                themeMapGetC7Boxed = themeMapGet.get("C7");
            }
            themeMapGetB16 = safeUnbox(themeMapGetB16Boxed);
            themeMapGetL2 = safeUnbox(themeMapGetL2Boxed);
            themeMapGetShapeSpace = safeUnbox(themeMapGetShapeSpaceBoxed);
            themeMapGetB6 = safeUnbox(themeMapGetB6Boxed);
            themeMapGetT8 = safeUnbox(themeMapGetT8Boxed);
            themeMapGetT1 = safeUnbox(themeMapGetT1Boxed);
            themeMapGetC7 = safeUnbox(themeMapGetC7Boxed);
        }
        // A null observable leaves typefaceGet null, and that null is then passed to setTypeface.
        if ((dirtyFlags & 0x88000L) != 0) {
            ObservableField<Typeface> typeface = Theme.digtalTypefaceO;
            updateRegistration(15, typeface);
            if (typeface != null) {
                typefaceGet = typeface.get();
            }
        }
        // The outer gate 0xf5eff is the OR of every model-dependent mask: bits 0 to 7, 9 to 12, 14
        // and 16 to 19. It leaves out bits 8, 13 and 15, the three Theme observables, which do not
        // depend on the model.
        if ((dirtyFlags & 0xf5effL) != 0) {
            // Each inner mask is the observable's own bit plus 0x40000 and 0x80000, so a new model
            // or a full invalidation re-reads the value and moves the listener to the new model's
            // observable.
            if ((dirtyFlags & 0xc0001L) != 0) {
                ObservableField<KIndData> modelKLineData = null;
                if (model != null) {
                    modelKLineData = model.klineData;
                }
                // With a null model this passes null, which drops any listener held under id 0
                // from a previous model.
                updateRegistration(0, modelKLineData);
                if (modelKLineData != null) {
                    modelKLineDataGet = modelKLineData.get();
                }
            }
            if ((dirtyFlags & 0xc0002L) != 0) {
                ObservableInt modelText5Color = null;
                if (model != null) {
                    modelText5Color = model.changeColor;
                }
                updateRegistration(1, modelText5Color);
                if (modelText5Color != null) {
                    modelText5ColorGet = modelText5Color.get();
                }
            }
            if ((dirtyFlags & 0xc0004L) != 0) {
                ObservableInt modelText6Color = null;
                if (model != null) {
                    modelText6Color = model.changePctColor;
                }
                updateRegistration(2, modelText6Color);
                if (modelText6Color != null) {
                    modelText6ColorGet = modelText6Color.get();
                }
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                ObservableBoolean modelShowExtra = null;
                if (model != null) {
                    modelShowExtra = model.loadingFlag;
                }
                updateRegistration(3, modelShowExtra);
                boolean modelShowExtraGet = false;
                if (modelShowExtra != null) {
                    modelShowExtraGet = modelShowExtra.get();
                }
                if ((dirtyFlags & 0xc0008L) != 0) {
                    dirtyFlags |= modelShowExtraGet ? 0x800000L : 0x400000L;
                }
                // Example: loadingFlag true gives VISIBLE for imageView, textView1 and
                // dividerView; false, a null field or a null model gives GONE.
                modelShowExtraVisibility = modelShowExtraGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc0000L) != 0 && model != null) {
                // trendTitle is a plain field, not an observable. It is read only under 0xc0000,
                // so a later change reaches the title bar only when setModel or invalidateAll runs
                // again.
                modelTitle = model.trendTitle;
            }
            if ((dirtyFlags & 0xc0010L) != 0) {
                ObservableField<String> modelText5 = null;
                if (model != null) {
                    modelText5 = model.changeText;
                }
                updateRegistration(4, modelText5);
                if (modelText5 != null) {
                    modelText5Get = modelText5.get();
                }
            }
            if ((dirtyFlags & 0xc0020L) != 0) {
                ObservableField<String> modelText3 = null;
                if (model != null) {
                    modelText3 = model.nameText;
                }
                updateRegistration(5, modelText3);
                if (modelText3 != null) {
                    modelText3Get = modelText3.get();
                }
            }
            if ((dirtyFlags & 0xc0040L) != 0) {
                ObservableField<String> modelText9 = null;
                if (model != null) {
                    modelText9 = model.detailText2;
                }
                updateRegistration(6, modelText9);
                if (modelText9 != null) {
                    modelText9Get = modelText9.get();
                }
            }
            if ((dirtyFlags & 0xc0080L) != 0) {
                ObservableField<String> modelText7 = null;
                if (model != null) {
                    modelText7 = model.ratioText;
                }
                updateRegistration(7, modelText7);
                if (modelText7 != null) {
                    modelText7Get = modelText7.get();
                }
            }
            if ((dirtyFlags & 0xc0200L) != 0) {
                ObservableField<String> modelText6 = null;
                if (model != null) {
                    modelText6 = model.changePctText;
                }
                updateRegistration(9, modelText6);
                if (modelText6 != null) {
                    modelText6Get = modelText6.get();
                }
            }
            if ((dirtyFlags & 0xc0400L) != 0) {
                ObservableField<String> modelText2 = null;
                if (model != null) {
                    modelText2 = model.positionLabel;
                }
                updateRegistration(10, modelText2);
                if (modelText2 != null) {
                    modelText2Get = modelText2.get();
                }
            }
            if ((dirtyFlags & 0xc0800L) != 0) {
                ObservableField<String> modelText4 = null;
                if (model != null) {
                    modelText4 = model.priceText;
                }
                updateRegistration(11, modelText4);
                if (modelText4 != null) {
                    modelText4Get = modelText4.get();
                }
            }
            if ((dirtyFlags & 0xc1000L) != 0) {
                ObservableInt modelText4Color = null;
                if (model != null) {
                    modelText4Color = model.priceColor;
                }
                updateRegistration(12, modelText4Color);
                if (modelText4Color != null) {
                    modelText4ColorGet = modelText4Color.get();
                }
            }
            if ((dirtyFlags & 0xc4000L) != 0) {
                ObservableField<String> modelText8 = null;
                if (model != null) {
                    modelText8 = model.detailText1;
                }
                updateRegistration(14, modelText8);
                if (modelText8 != null) {
                    modelText8Get = modelText8.get();
                }
            }
            if ((dirtyFlags & 0xd0000L) != 0) {
                ObservableInt modelText2Icon = null;
                if (model != null) {
                    modelText2Icon = model.arrowRes;
                }
                updateRegistration(16, modelText2Icon);
                if (modelText2Icon != null) {
                    modelText2IconGet = modelText2Icon.get();
                }
            }
            if ((dirtyFlags & 0xe0000L) != 0) {
                ObservableBoolean modelText9Visible = null;
                if (model != null) {
                    modelText9Visible = model.hasDetail2;
                }
                updateRegistration(17, modelText9Visible);
                boolean modelText9VisibleGet = false;
                if (modelText9Visible != null) {
                    modelText9VisibleGet = modelText9Visible.get();
                }
                if ((dirtyFlags & 0xe0000L) != 0) {
                    dirtyFlags |= modelText9VisibleGet ? 0x200000L : 0x100000L;
                }
                // As with loadingFlag, false or a missing observable hides textView9 with GONE
                // rather than INVISIBLE, so it takes no space.
                modelText9Visibility = modelText9VisibleGet ? View.VISIBLE : View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x82000L) != 0) {
            // The apply phase starts here: each block is guarded by the same mask as the read that
            // produced its values. This block writes the theme colours by key, with B16 on the app
            // bar and root and C7 on the title texts and textView1.
            this.appBar.setBackgroundColor(themeMapGetB16);
            this.mRootLayout.setBackgroundColor(themeMapGetB16);
            BindingAdapters.setBackgroundRes(this.mTitleText, themeMapGetShapeSpace);
            this.mTitleText.setTextColor(themeMapGetC7);
            this.mDividerView.setBackgroundColor(themeMapGetL2);
            BindingAdapters.setBackgroundRes(this.mTopLayout, themeMapGetShapeSpace);
            BindingAdapters.setBackgroundRes(this.titleText, themeMapGetShapeSpace);
            this.titleText.setTextColor(themeMapGetC7);
            this.titleBar.setBackgroundColor(themeMapGetB6);
            this.titleBar.setTextColor(themeMapGetT8);
            this.textView1.setTextColor(themeMapGetC7);
            {
                // textView1's background is rebuilt on every theme change, passing only the C7
                // colour, the literal 1 and the px5 dimension, with every other argument zero or
                // null. This dimension is not multiplied by the UI scale, unlike those in the
                // 0x80100 block.
                float textView1Dimension = this.textView1.getResources().getDimension(R.dimen.px5);
                Drawables.setViewBackground(this.textView1, 0, null, themeMapGetC7, 0.0F, 1, 0.0F, 0.0F, 0.0F, textView1Dimension, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                        0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                        null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                        0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                        null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                        0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                        null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                        0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                        null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                        0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                        null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                        0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                        null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                        0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, 0);
            }
            this.textView2.setTextColor(themeMapGetT1);
            this.textView3.setTextColor(themeMapGetC7);
            this.textView7.setTextColor(themeMapGetC7);
            this.textView8.setTextColor(themeMapGetT1);
            this.textView9.setTextColor(themeMapGetT1);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {
            // Passes null when the model or its klineData is null.
            this.kLineView.setData(modelKLineDataGet);
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            // These constant settings run only when 0x80000 is set: on the first pass and after
            // each invalidateAll, never on a model or observable change alone.
            this.kLineView.setGoodsId(300);
            this.kLineView.setShowVol(false);
            this.titleBar.setTranslucentStatusEnable(true);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
            // One flag drives all three views, so they always show or hide together.
            this.imageView.setVisibility(modelShowExtraVisibility);
            this.textView1.setVisibility(modelShowExtraVisibility);
            this.dividerView.setVisibility(modelShowExtraVisibility);
        }
        if ((dirtyFlags & 0x80100L) != 0) {
            // Writes the scaled values computed earlier. textView1's size goes through the
            // platform TextViewBindingAdapter, while the other text sizes use
            // DataBindingAdapters.setTextSizePx.
            DataBindingAdapters.setScaleHeight(this.mContentLayout, contentLayoutHeight);
            DataBindingAdapters.setScaleHeight(this.mTitleText, mTitleTextHeight);
            DataBindingAdapters.setTextSizePx(this.mTitleText, mTitleTextSize);
            DataBindingAdapters.setScaleHeight(this.mTopLayout, topLayoutHeight);
            DataBindingAdapters.setScaleHeight(this.titleText, titleTextHeight);
            DataBindingAdapters.setTextSizePx(this.titleText, titleTextSize);
            TextViewBindingAdapter.setTextSize(this.textView1, textView1TextSize);
            DataBindingAdapters.setTextSizePx(this.textView2, textView2TextSize);
            DataBindingAdapters.setTextSizePx(this.textView3, textView3TextSize);
            DataBindingAdapters.setTextSizePx(this.textView4, textView4TextSize);
            DataBindingAdapters.setTextSizePx(this.textView5, textView5TextSize);
            DataBindingAdapters.setTextSizePx(this.textView6, textView6TextSize);
            DataBindingAdapters.setTextSizePx(this.textView7, textView7TextSize);
            DataBindingAdapters.setTextSizePx(this.textView8, textView8TextSize);
            DataBindingAdapters.setTextSizePx(this.textView9, textView9TextSize);
        }
        if ((dirtyFlags & 0xc0000L) != 0) {
            // Runs only on a new model or a full invalidation; see the trendTitle read above.
            this.titleBar.setTitle(modelTitle);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
            TextViewBindingAdapter.setText(this.textView2, modelText2Get);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {
            // arrowRes is passed as the second of four drawable arguments, and the other three are
            // 0.
            DataBindingAdapters.setCompoundDrawables(this.textView2, 0, modelText2IconGet, 0, 0);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
            TextViewBindingAdapter.setText(this.textView3, modelText3Get);
        }
        if ((dirtyFlags & 0x88000L) != 0) {
            // Only textView3 through textView7 get the theme typeface; textView2, textView8 and
            // textView9 are not touched here.
            this.textView3.setTypeface(typefaceGet);
            this.textView4.setTypeface(typefaceGet);
            this.textView5.setTypeface(typefaceGet);
            this.textView6.setTypeface(typefaceGet);
            this.textView7.setTypeface(typefaceGet);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {
            TextViewBindingAdapter.setText(this.textView4, modelText4Get);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
            // Colour ints from the model go through setTextColorRes, unlike the theme colours,
            // which go straight to setTextColor.
            BindingAdapters.setTextColorRes(this.textView4, modelText4ColorGet);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            TextViewBindingAdapter.setText(this.textView5, modelText5Get);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
            BindingAdapters.setTextColorRes(this.textView5, modelText5ColorGet);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {
            TextViewBindingAdapter.setText(this.textView6, modelText6Get);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
            BindingAdapters.setTextColorRes(this.textView6, modelText6ColorGet);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
            TextViewBindingAdapter.setText(this.textView7, modelText7Get);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {
            TextViewBindingAdapter.setText(this.textView8, modelText8Get);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {
            TextViewBindingAdapter.setText(this.textView9, modelText9Get);
        }
        if ((dirtyFlags & 0xe0000L) != 0) {
            // Applied after textView9's text, but both come from the same pass, so the view never
            // shows a stale text with a new visibility.
            this.textView9.setVisibility(modelText9Visibility);
        }
    }

    /**
     * Stores the model, then sets 0x40000 so that on the next pass every model-dependent group
     * re-reads its value and re-registers its listener. It announces property 52 to listeners on
     * this binding and schedules the pass. Passing null is allowed and resets all model-derived
     * views to the defaults above.
     */
    public void setModel(@Nullable DashiViewModel model) {
        this.mDashiViewModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * Returns true while any bit is set, including right after construction or invalidateAll,
     * until executeBindings takes and clears the mask.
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
}
