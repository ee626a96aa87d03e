package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.consult.vm.CounsultVm;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import java.util.HashMap;

/**
 * Binds CounsultVm and the shared Theme observables to the consult screen. Local observer ids: 0
 * is Theme.UI_SCALE, 1 is Theme.themeMap, 2 is consultVm.stat, each raising one dirty bit.
 */
public class ActivityCounsultBindingImpl extends ConsultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only linPhone and llIm are looked up by id, into slots 9 and 10; other slots come from
        // view tags. Every slot must stay below the 11 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linPhone, 9);
        sViewsWithIds.put(R.id.llIm, 10);
    }

    // views
    @NonNull
    private final View dividerTop;
    @NonNull
    private final View dividerBottom;

    // 0x1 UI scale, 0x2 theme map, 0x4 stat, 0x8 view model, 0x10 first binding
    private long dirtyFlags = -1L;

    public ActivityCounsultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the bindings array size, one slot per view index 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityCounsultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves observer ids 0 to 2, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (PullRefreshLoadView) bindings[2]
            , (PullRefreshConstraintLayout) bindings[0]
            , (RecyclerView) bindings[3]
            , (TitleBar) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
        );
        // Clears the tag each mapped view carried once it is held in a field.
        this.headerLayout.setTag(null);
        this.dividerTop = (View) bindings[6];
        this.dividerTop.setTag(null);
        this.dividerBottom = (View) bindings[8];
        this.dividerBottom.setTag(null);
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleBar.setTag(null);
        this.emptyText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // Replaces the starting -1 with 0x10 and schedules the first pass; 0x10 overlaps every
        // mask in executeBindings, so that pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: any pending bits are dropped because 0x10 alone reruns
            // every block.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 55 is the only accepted variable id; any other id returns false and changes nothing.
        if (55 == variableId) {
            setConsultVm((CounsultVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setConsultVm(@Nullable CounsultVm ConsultVm) {
        // The field is written before the bit is set, so the pass this rebind triggers reads the
        // new model. Bit 0x8 reruns the blocks masked 0x18 and 0x1c.
        this.consultVm = ConsultVm;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onScaleChanged((ObservableFloat) object, fieldId);
            case 1 :
                return onThemeMapChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 2 :
                return onStatChanged((ObservableIntX) object, fieldId);
        }
        return false;
    }

    private boolean onScaleChanged(ObservableFloat ObservableFloat, int fieldId) {
        // Only fieldId 0, the whole-object change, marks scale dirty; other ids return false and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onThemeMapChanged(ObservableField<HashMap<String, Integer>> themeMapField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onStatChanged(ObservableIntX ObservableIntX, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the bits in one locked step; a change arriving mid-pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DataProvider consultVmGetQuoteModel = null;
        float scaleDimen6 = 0.0f;
        String consultVmGetTitle = null;
        float scaleDimen4 = 0.0f;
        HashMap<String, Integer> themeMap = null;
        int consultVmGetStat = 0;
        ObservableInt consultVmStat = null;
        Drawable drawableMapGetichServiceTel = null;
        Drawable drawableMapGetichChat = null;
        CounsultVm consultVm = this.consultVm;
        float scale = 0.0f;
        float scaleDimen2 = 0.0f;
        float scaleDimen3 = 0.0f;
        float scaleDimen5 = 0.0f;
        Integer mapGetB6 = null;
        Integer mapGetB2 = null;
        Integer mapGetT8 = null;
        Integer mapGetL2 = null;
        Integer mapGetichServiceTel = null;
        Integer mapGetB3 = null;
        Integer mapGetStyle = null;
        Integer mapGetT1 = null;
        Integer mapGetichChat = null;
        int mapGetB6JavaLangInteger = 0;
        int mapGetB2JavaLangInteger = 0;
        int mapGetT8JavaLangInteger = 0;
        int mapGetL2JavaLangInteger = 0;
        int mapGetichServiceTelJavaLangInteger = 0;
        int mapGetB3JavaLangInteger = 0;
        int mapGetStyleJavaLangInteger = 0;
        int mapGetT1JavaLangInteger = 0;
        int mapGetichChatJavaLangInteger = 0;

        // 0x11 is scale or first pass: a scale-only change gives 0x1 & 0x11 = 0x1, so this runs.
        if ((dirtyFlags & 0x11L) != 0) {

            // read Theme.UI_SCALE
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(0, uiScale);

            if (uiScale != null) {
                // read Theme.UI_SCALE.get()
                scale = uiScale.get();
            }

            // If UI_SCALE is null, scale stays 0.0 and every size becomes 0; at scale 1.5 a 40.0
            // dimension gives 60.0.
            scaleDimen6 = this.emptyText.getResources().getDimension(R.dimen.S6) * scale;
            scaleDimen4 = this.dividerTop.getResources().getDimension(R.dimen.px40) * scale;
            scaleDimen2 = this.headerLayout.getResources().getDimension(R.dimen.px90) * scale;
            scaleDimen3 = this.dividerBottom.getResources().getDimension(R.dimen.px40) * scale;
            scaleDimen5 = this.hintText.getResources().getDimension(R.dimen.S6) * scale;
        }
        // 0x1c covers stat, model and first pass. quoteModel and title are read only under 0x18,
        // and the block writing them uses the same mask, so a stat-only change never writes them
        // as null.
        if ((dirtyFlags & 0x1cL) != 0) {

            if ((dirtyFlags & 0x18L) != 0) {

                if (consultVm != null) {
                    consultVmGetQuoteModel = consultVm.adapter;
                    consultVmGetTitle = consultVm.title;
                }
            }
            if (consultVm != null) {
                // read consultVm.stat
                consultVmStat = consultVm.loadingState;
            }
            // Called even with a null stat, so the watch on any previous stat is dropped and stat
            // binds as 0.
            updateRegistration(2, consultVmStat);

            if (consultVmStat != null) {
                // read consultVm.stat.get()
                consultVmGetStat = consultVmStat.get();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // read Theme.themeMap
            ObservableField<HashMap<String, Integer>> themeMapField = Theme.themeMap;
            // Id 1 must match the theme-map case in onFieldChange.
            updateRegistration(1, themeMapField);

            if (themeMapField != null) {
                // read Theme.themeMap.get()
                themeMap = themeMapField.get();
            }


            if (themeMap != null) {
                // read themeMap["B6"]
                mapGetB6 = themeMap.get("B6");
            }
            if (themeMap != null) {
                // read themeMap["B2"]
                mapGetB2 = themeMap.get("B2");
            }
            if (themeMap != null) {
                // read themeMap["T8"]
                mapGetT8 = themeMap.get("T8");
            }
            if (themeMap != null) {
                // read themeMap["L2"]
                mapGetL2 = themeMap.get("L2");
            }
            if (themeMap != null) {
                // read themeMap["ic_service_tel"]
                mapGetichServiceTel = themeMap.get("ic_service_tel");
            }
            if (themeMap != null) {
                // read themeMap["B3"]
                mapGetB3 = themeMap.get("B3");
            }
            if (themeMap != null) {
                // read themeMap["style"]
                mapGetStyle = themeMap.get("style");
            }
            if (themeMap != null) {
                // read themeMap["T1"]
                mapGetT1 = themeMap.get("T1");
            }
            if (themeMap != null) {
                // read themeMap["ic_chat"]
                mapGetichChat = themeMap.get("ic_chat");
            }


            // A missing key or null map unboxes to 0, which as a color is fully transparent.
            mapGetB6JavaLangInteger = ViewDataBinding.safeUnbox(mapGetB6);
            mapGetB2JavaLangInteger = ViewDataBinding.safeUnbox(mapGetB2);
            mapGetT8JavaLangInteger = ViewDataBinding.safeUnbox(mapGetT8);
            mapGetL2JavaLangInteger = ViewDataBinding.safeUnbox(mapGetL2);
            mapGetichServiceTelJavaLangInteger = ViewDataBinding.safeUnbox(mapGetichServiceTel);
            mapGetB3JavaLangInteger = ViewDataBinding.safeUnbox(mapGetB3);
            mapGetStyleJavaLangInteger = ViewDataBinding.safeUnbox(mapGetStyle);
            mapGetT1JavaLangInteger = ViewDataBinding.safeUnbox(mapGetT1);
            mapGetichChatJavaLangInteger = ViewDataBinding.safeUnbox(mapGetichChat);


            // read Theme.getDrawable(themeMap["ic_service_tel"])
            drawableMapGetichServiceTel = Theme.getDrawable(mapGetichServiceTelJavaLangInteger);
            // read Theme.getDrawable(themeMap["ic_chat"])
            drawableMapGetichChat = Theme.getDrawable(mapGetichChatJavaLangInteger);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.headerLayout.setBackgroundColor(mapGetB3JavaLangInteger);
            this.dividerTop.setBackgroundColor(mapGetL2JavaLangInteger);
            this.dividerBottom.setBackgroundColor(mapGetL2JavaLangInteger);
            this.loadView.setBackgroundColor(mapGetB2JavaLangInteger);
            this.loadView.setStyle(mapGetStyleJavaLangInteger);
            this.refreshLayout.setBackgroundColor(mapGetB2JavaLangInteger);
            this.titleBar.setBackgroundColor(mapGetB6JavaLangInteger);
            this.titleBar.setTextColor(mapGetT8JavaLangInteger);
            TextViewBindingAdapter.setDrawableLeft(this.emptyText, drawableMapGetichChat);
            this.emptyText.setTextColor(mapGetT1JavaLangInteger);
            TextViewBindingAdapter.setDrawableLeft(this.hintText, drawableMapGetichServiceTel);
            this.hintText.setTextColor(mapGetT1JavaLangInteger);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            DataBindingAdapters.setScaleHeight(this.headerLayout, scaleDimen2);
            DataBindingAdapters.setScaleHeight(this.dividerTop, scaleDimen4);
            DataBindingAdapters.setScaleHeight(this.dividerBottom, scaleDimen3);
            DataBindingAdapters.setDrawableScale(this.emptyText, scale);
            DataBindingAdapters.setTextSizePx(this.emptyText, scaleDimen6);
            DataBindingAdapters.setDrawableScale(this.hintText, scale);
            DataBindingAdapters.setTextSizePx(this.hintText, scaleDimen5);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.refreshLayout.setStat(consultVmGetStat);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            BindingAdapters.bindRecyclerProvider(this.recyclerView, consultVmGetQuoteModel);
            this.titleBar.setTitle(consultVmGetTitle);
        }
        // Runs only on the first pass or after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
}
