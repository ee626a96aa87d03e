package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.intelligentxuangu.vm.ImportZxgViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds ImportZxgViewModel and the Theme observables to the import screen. Local ids differ from
 * ActivityCounsultBindingImpl: 0 is themeMap, 1 is UI_SCALE, 2 is the model's btnText.
 */
public class ActivityImportzxgBindingImpl extends ActivityImportzxgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view is looked up by id; all four slots come from view tags, so mapBindings gets size
        // 4 for indices 0 to 3.
        sViewsWithIds = null;
    }

    // 0x1 theme map, 0x2 UI scale, 0x4 button text, 0x8 view model, 0x10 first binding
    private long dirtyFlags = -1L;

    public ActivityImportzxgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityImportzxgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves observer ids 0 to 2, the cases handled in onFieldChange.
        super(bindingComponent, root, 3
            , (Button) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[2]
            , (TitleBar) bindings[1]
        );
        this.confirmButton.setTag(null);
        this.rootLayout.setTag(null);
        this.listView.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x10 is enough: every mask in executeBindings includes it.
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
        // 52 is the only accepted variable id; others return false and leave the model unchanged.
        if (52 == variableId) {
            setModel((ImportZxgViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Writes importZxgVm before raising bit 0x8, which reruns the blocks masked 0x18 and 0x1c; 52
     * is the id reported to property listeners.
     */
    public void setModel(@Nullable ImportZxgViewModel Model) {
        this.importZxgVm = Model;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Bits follow these ids: id 0 sets 0x1, id 1 sets 0x2, id 2 sets 0x4. Renumbering
                // an id means changing its masks too.
                return onThemeMapChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onScaleChanged((ObservableFloat) object, fieldId);
            case 2 :
                return onTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onThemeMapChanged(ObservableField<HashMap<String, Integer>> themeMapField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onScaleChanged(ObservableFloat ObservableFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTextChanged(ObservableField<String> textField, int fieldId) {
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        float scaleDimen = 0.0f;
        Integer mapGetT1 = null;
        Integer mapGetB16 = null;
        int mapGetB16JavaLangInteger = 0;
        ImportZxgViewModel importZxgVm = this.importZxgVm;
        HashMap<String, Integer> themeMap = null;
        int mapGetT1JavaLangInteger = 0;
        Integer mapGetT8 = null;
        int mapGetB6JavaLangInteger = 0;
        ObservableField<String> importZxgVmBtnText = null;
        String importZxgVmBtnTextValue = null;
        DataProvider importZxgVmViewAdapter = null;
        String importZxgVmTitle = null;
        float scale = 0.0f;
        float scaleDimen3 = 0.0f;
        int mapGetT8JavaLangInteger = 0;
        Integer mapGetB6 = null;

        // 0x1c is button text, model or first pass. viewAdapter and title are read only under
        // 0x18, matching the block that writes them, so a text-only change never clears them.
        if ((dirtyFlags & 0x1cL) != 0) {

            if ((dirtyFlags & 0x18L) != 0) {

                if (importZxgVm != null) {
                    importZxgVmViewAdapter = importZxgVm.adapter;
                    importZxgVmTitle = importZxgVm.title;
                }
            }
            if (importZxgVm != null) {
                // read importZxgVm.btnText
                importZxgVmBtnText = importZxgVm.importButtonText;
            }
            // Called even when btnText is null, dropping the watch on any previous field; the
            // button then gets null text.
            updateRegistration(2, importZxgVmBtnText);

            if (importZxgVmBtnText != null) {
                // read importZxgVm.btnText.get()
                importZxgVmBtnTextValue = importZxgVmBtnText.get();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // read Theme.UI_SCALE
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);

            if (uiScale != null) {
                // read Theme.UI_SCALE.get()
                scale = uiScale.get();
            }

            // When UI_SCALE is null, scale stays 0.0 and both height and text size collapse to 0;
            // at scale 2.0 a 31.0 dimension gives 62.0.
            scaleDimen3 = this.confirmButton.getResources().getDimension(R.dimen.px97) * scale;
            scaleDimen = scale * this.confirmButton.getResources().getDimension(R.dimen.px31);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // read Theme.themeMap
            ObservableField<HashMap<String, Integer>> themeMapField = Theme.themeMap;
            updateRegistration(0, themeMapField);

            if (themeMapField != null) {
                // read Theme.themeMap.get()
                themeMap = themeMapField.get();
            }


            if (themeMap != null) {
                // read themeMap["B6"]
                mapGetB6 = themeMap.get("B6");
            }
            if (themeMap != null) {
                // read themeMap["T1"]
                mapGetT1 = themeMap.get("T1");
            }
            if (themeMap != null) {
                // read themeMap["B16"]
                mapGetB16 = themeMap.get("B16");
            }
            if (themeMap != null) {
                // read themeMap["T8"]
                mapGetT8 = themeMap.get("T8");
            }


            // Missing keys or a null map unbox to 0, so these colors become fully transparent.
            mapGetB6JavaLangInteger = ViewDataBinding.safeUnbox(mapGetB6);
            mapGetT1JavaLangInteger = ViewDataBinding.safeUnbox(mapGetT1);
            mapGetB16JavaLangInteger = ViewDataBinding.safeUnbox(mapGetB16);
            mapGetT8JavaLangInteger = ViewDataBinding.safeUnbox(mapGetT8);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.confirmButton, importZxgVmBtnTextValue);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            DataBindingAdapters.setScaleHeight(this.confirmButton, scaleDimen3);
            DataBindingAdapters.setTextSizePx(this.confirmButton, scaleDimen);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Colors are applied only under 0x11, so a scale or text change never re-applies them.
            this.confirmButton.setTextColor(mapGetT1JavaLangInteger);
            this.rootLayout.setBackgroundColor(mapGetB16JavaLangInteger);
            this.titleBar.setBackgroundColor(mapGetB6JavaLangInteger);
            this.titleBar.setTextColor(mapGetT8JavaLangInteger);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            BindingAdapters.bindRecyclerProvider(this.listView, importZxgVmViewAdapter);
            this.titleBar.setTitle(importZxgVmTitle);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Applied on the first pass or after invalidateAll only, never on a model change.
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
}
