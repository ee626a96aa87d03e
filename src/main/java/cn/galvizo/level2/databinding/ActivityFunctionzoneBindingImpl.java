package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.myfunandtradelist.vm.FunctionZoneViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds the function-zone screen: theme colours and icons come from Theme.THEME_MAP, text sizes
 * from Theme.UI_SCALE, and the title-bar text from the model. Each pending change is one bit in
 * mDirtyFlags, and executeBindings only updates the views whose bits are set.
 */
public class ActivityFunctionzoneBindingImpl extends FunctionZoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // These views carry an id but no bound expression. The number is the view's slot in the
        // bindings array, so it must stay below the 10 passed to mapBindings.
        viewsWithIds.put(R.id.rel_due, 6);
        viewsWithIds.put(R.id.dueElv, 7);
        viewsWithIds.put(R.id.alert_tip, 8);
        viewsWithIds.put(R.id.llNoData, 9);
    }

    // bit 0: theme map, bit 1: UI scale, bit 2: model, bit 3: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout8;

    public ActivityFunctionzoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private ActivityFunctionzoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: slot 0 is the theme map and slot 1 the UI scale,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (ImageView) bindings[8]
                , (ExpandableListView) bindings[7]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[5]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[9]
                , (RelativeLayout) bindings[6]
                , (TitleBar) bindings[1]
                , (TextView) bindings[4]
        );
        this.emptyLayout.setTag(null);
        this.titleTextView.setTag(null);
        this.editIcon.setTag(null);
        this.rootLayout8 = (ConstraintLayout) bindings[0];
        this.rootLayout8.setTag(null);
        this.titleBar.setTag(null);
        this.countTextView.setTag(null);
        setRootTag(root);
        // This queues the first bind. Bit 3 is part of every mask in executeBindings, so that pass
        // sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced rather than ORed because bit 3 alone already selects every
            // branch (0xc, 0x9, 0xa and 0x8 all contain it).
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 52 is the model's variable id. Any other id changes nothing and returns false.
        if (52 == variableId) {
            setModel((FunctionZoneViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable FunctionZoneViewModel model) {
        this.mFunctionZoneViewModel = model;
        synchronized (this) {
            // Bit 2 only marks the title as stale; the theme and scale branches are not rerun for
            // a new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for THEME_MAP, 1 for UI_SCALE.
        // Returning true requests a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        // Only a whole-object change (id 0) sets bit 1; any other field id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float UiScaleGet = 0f;
        ObservableField<HashMap<String, Integer>> ThemeMap = null;
        ObservableFloat UiScale = null;
        FunctionZoneViewModel functionZoneViewModel = mFunctionZoneViewModel;
        String androidStringTitle = null;
        HashMap<String, Integer> ThemeMapGet = null;
        Integer ThemeMapGetB6 = null;
        Integer ThemeMapGetB2 = null;
        Integer ThemeMapGetT8 = null;
        Integer ThemeMapGetT3 = null;
        Integer ThemeMapGetIc_default = null;
        Integer ThemeMapGetMc_due_go_to_shopping_bg = null;
        float androidDimenUiScalePx_29 = 0f;
        float androidDimenUiScale_S5 = 0f;
        int ThemeMapGetB6UnboxAndroidColor = 0;
        int ThemeMapGetB2UnboxAndroidColor = 0;
        int ThemeMapGetT8UnboxAndroidColor = 0;
        int ThemeMapGetT3UnboxAndroidColor = 0;
        int ThemeMapGetUnboxIcDefault = 0;
        int ThemeMapGetMc_due_go_to_shopping_bgUnboxMcDueGoToShoppingBg = 0;


        // 0xc means model (bit 2) or full rebind (bit 3). With a null model the title stays null.
        if ((dirtyFlags & 0xcL) != 0) {


                if (functionZoneViewModel != null) {
                    // read functionZoneViewModel.title
                    androidStringTitle = functionZoneViewModel.permissionTitle;
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {


                // read Theme.THEME_MAP
                ThemeMap = Theme.THEME_MAP;

                // Registering on every theme pass keeps slot 0 observing the object THEME_MAP
                // holds now, so its later changes reach onChangeThemeMap.
                updateRegistration(0, ThemeMap);


                if (ThemeMap != null) {
                    // read Theme.THEME_MAP.get()
                    ThemeMapGet = ThemeMap.get();
                }


                // A null map or a missing key leaves the Integer null. safeUnbox then yields 0, so
                // the view gets colour 0 or resource id 0.
                if (ThemeMapGet != null) {
                    // read ThemeMap.get()["B6"]
                    ThemeMapGetB6 = ThemeMapGet.get("B6");
                    // read ThemeMap.get()["B2"]
                    ThemeMapGetB2 = ThemeMapGet.get("B2");
                    // read ThemeMap.get()["T8"]
                    ThemeMapGetT8 = ThemeMapGet.get("T8");
                    // read ThemeMap.get()["T3"]
                    ThemeMapGetT3 = ThemeMapGet.get("T3");
                    // read ThemeMap.get()["ic_default"]
                    ThemeMapGetIc_default = ThemeMapGet.get("ic_default");
                    // read ThemeMap.get()["mc_due_go_to_shopping_bg"]
                    ThemeMapGetMc_due_go_to_shopping_bg = ThemeMapGet.get("mc_due_go_to_shopping_bg");
                }


                ThemeMapGetB6UnboxAndroidColor = ViewDataBinding.safeUnbox(ThemeMapGetB6);
                ThemeMapGetB2UnboxAndroidColor = ViewDataBinding.safeUnbox(ThemeMapGetB2);
                ThemeMapGetT8UnboxAndroidColor = ViewDataBinding.safeUnbox(ThemeMapGetT8);
                ThemeMapGetT3UnboxAndroidColor = ViewDataBinding.safeUnbox(ThemeMapGetT3);
                ThemeMapGetUnboxIcDefault = ViewDataBinding.safeUnbox(ThemeMapGetIc_default);
                ThemeMapGetMc_due_go_to_shopping_bgUnboxMcDueGoToShoppingBg = ViewDataBinding.safeUnbox(ThemeMapGetMc_due_go_to_shopping_bg);
        }
        if ((dirtyFlags & 0xaL) != 0) {


                // read Theme.UI_SCALE
                UiScale = Theme.UI_SCALE;

                updateRegistration(1, UiScale);


                if (UiScale != null) {
                    // read Theme.UI_SCALE.get()
                    UiScaleGet = UiScale.get();
                }


                // The size is the base dimension in pixels times the scale. For example, 20px at
                // scale 1.5 gives 30px. If UI_SCALE is null the scale stays 0f, and both text
                // sizes become 0.
                androidDimenUiScale_S5 = this.countTextView.getResources().getDimension(R.dimen.S5) * UiScaleGet;
                androidDimenUiScalePx_29 = UiScaleGet * this.titleTextView.getResources().getDimension(R.dimen.px29);
        }

        if ((dirtyFlags & 0x9L) != 0) {

                this.emptyLayout.setBackgroundColor(ThemeMapGetB2UnboxAndroidColor);
                BindingAdapters.setBackgroundRes(this.titleTextView, ThemeMapGetMc_due_go_to_shopping_bgUnboxMcDueGoToShoppingBg);
                BindingAdapters.setImageRes(this.editIcon, ThemeMapGetUnboxIcDefault);
                this.titleBar.setBackgroundColor(ThemeMapGetB6UnboxAndroidColor);
                this.titleBar.setTextColor(ThemeMapGetT8UnboxAndroidColor);
                this.countTextView.setTextColor(ThemeMapGetT3UnboxAndroidColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {

                DataBindingAdapters.setTextSizePx(this.titleTextView, androidDimenUiScalePx_29);
                DataBindingAdapters.setTextSizePx(this.countTextView, androidDimenUiScale_S5);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                this.titleBar.setTitle(androidStringTitle);
        }
        // This value is constant, so it is applied only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

                this.titleBar.setTranslucentStatusEnable(true);
        }
    }

}
