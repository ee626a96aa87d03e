package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds the brunt page to the theme colors, the UI scale and a BruntViewModel. Each value has its
 * own dirty bit, and each group of views is updated only when its bit or the initial bit is set.
 */
public class BruntFragBindingImpl extends BruntBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
    sViewsWithIds.put(R.id.zlvp, 4);
    }
    /* flag 0 (0x1L): theme colors, flag 1 (0x2L): UI scale,
       flag 2 (0x4L): model, flag 3 (0x8L): initial binding */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public BruntFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BruntFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slots 0 (Theme.colors) and 1 (Theme.UI_SCALE), matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[3]
            , (cn.galvizo.level2.widget.TitleBar) bindings[1]
            , (cn.galvizo.widget.EMTabLayout) bindings[2]
            , (cn.galvizo.level2.main.brunt.views.ZlSubViewPager) bindings[4]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.divider.setTag(null);
        this.titleBar.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // 52 is the id of the model variable; any other id returns false and is not stored.
        if (52 == variableId) {
            setModel((cn.galvizo.level2.main.brunt.BruntViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable cn.galvizo.level2.main.brunt.BruntViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            // Marks only the model bit, so the next pass refreshes the menu adapter without
            // touching colors or sizes.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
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
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.main.brunt.BruntViewModel model = this.viewModel;
        app.binding.DataProvider modelMenuAdapter = null;
        int Theme_B6 = 0;
        int Theme_B3 = 0;
        int Theme_B16 = 0;
        int Theme_T8 = 0;
        int Theme_L2 = 0;
        float UiScaleZlsHeight = 0f;
        float UiScaleTlsHeight = 0f;

        // 0x9 is the theme bit plus the initial bit. The same mask guards the color setters below,
        // so values are computed and applied together.
        if ((dirtyFlags & 0x9L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            updateRegistration(0, themeColors);
            HashMap<String, Integer> colorMap = null;
            if (themeColors != null) {
                colorMap = themeColors.get();
            }
            Integer colorB6 = null;
            Integer colorB3 = null;
            Integer colorB16 = null;
            Integer colorT8 = null;
            Integer colorL2 = null;
            if (colorMap != null) {
                colorB6 = colorMap.get("B6");
                colorB3 = colorMap.get("B3");
                colorB16 = colorMap.get("B16");
                colorT8 = colorMap.get("T8");
                colorL2 = colorMap.get("L2");
            }
            Theme_B6 = safeUnbox(colorB6);
            Theme_B3 = safeUnbox(colorB3);
            Theme_B16 = safeUnbox(colorB16);
            Theme_T8 = safeUnbox(colorT8);
            Theme_L2 = safeUnbox(colorL2);
        }

        // 0xa is the scale bit plus the initial bit. Both heights scale linearly: with a dimension
        // of 10px and a scale of 1.5, the result is 15px. A null UI_SCALE leaves the scale at 0,
        // so both heights become 0.
        if ((dirtyFlags & 0xaL) != 0) {
                ObservableFloat UiScale = Theme.UI_SCALE;
                updateRegistration(1, UiScale);
                float uiScaleValue = 0f;
                if (UiScale != null) {
                    uiScaleValue = UiScale.get();
                }
                UiScaleTlsHeight = tabLayout.getResources().getDimension(R.dimen.px6) * uiScaleValue;
                UiScaleZlsHeight = uiScaleValue * tabLayout.getResources().getDimension(R.dimen.px72);
        }
        // 0xc is the model bit plus the initial bit. A null model passes a null adapter to
        // bindRecyclerProvider.
        if ((dirtyFlags & 0xcL) != 0) {
                if (model != null) {
                    modelMenuAdapter = model.menuAdapter;
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView0.setBackgroundColor(Theme_B16);
            this.divider.setBackgroundColor(Theme_L2);
            this.titleBar.setBackgroundColor(Theme_B6);
            this.titleBar.setTextColor(Theme_T8);
            this.tabLayout.setBackgroundColor(Theme_B3);
        }
        // The title text and translucent status bar are set once, on the initial pass only.
        if ((dirtyFlags & 0x8L) != 0) {
            this.titleBar.setTitle(this.titleBar.getResources().getString(R.string.brunt));
            this.titleBar.setTranslucentStatusEnable(true);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.tabLayout.setIndicatorHeight(UiScaleTlsHeight);
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.tabLayout, UiScaleZlsHeight);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            app.binding.BindingAdapters.bindRecyclerProvider(this.tabLayout, modelMenuAdapter);
        }
    }
}
