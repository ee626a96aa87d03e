package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zxg.vm.GroupSelectionViewModel;
import cn.galvizo.level2.zxg.vm.GroupVm;
import cn.galvizo.pf.R;

/**
 * Binds one group row to a GroupVm. Dirty bits: 0x1 is the theme color map (local id 0), 0x2 the
 * UI scale (local id 1), 0x4 the view model and 0x8 a full refresh.
 */
public class ZxgGroupEditFragBindingImpl extends ZxgGroupEditFragBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mRoot;
    @NonNull
    private final android.widget.TextView mTitle;
    // runtime flags
    private long mDirtyFlags = -1L;
    public ZxgGroupEditFragBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the number of bound views, which are indices 0 to 9 of the array used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ZxgGroupEditFragBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two fields are observed: Theme.t as id 0 and Theme.UI_SCALE as id 1.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.Button) bindings[9]
                , (android.support.v7.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[1]
                , (android.widget.CheckBox) bindings[7]
                );
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTitle = (android.widget.TextView) bindings[8];
        this.mTitle.setTag(null);
        this.recyclerView.setTag(null);
        this.nameText.setTag(null);
        this.codeText.setTag(null);
        this.priceText.setTag(null);
        this.divider.setTag(null);
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask in executeBindings, so this rebinds everything. That
                // includes the title color, which nothing else refreshes.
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
        // Only id 52 is handled and anything else returns false. A value that is not a GroupVm
        // throws ClassCastException.
        if (52 == variableId) {
            setVm((cn.galvizo.level2.zxg.vm.GroupVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable GroupVm vm) {
        // Only the adapter depends on the model (mask 0xc), so colors and sizes are not recomputed
        // by this setter.
        this.groupVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids must match the updateRegistration ids used in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeColorMap((android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeScale((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorMap(android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScale(android.databinding.ObservableFloat object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so changes made during this pass schedule
        // another one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.zxg.vm.GroupVm vm = groupVm;
        // Mask 0x9 means a color-map change or a full refresh. Keys missing from the map unbox to
        // 0, and for fivestarfilter_select that 0 is what reaches Theme.getDrawable.
        long colorFlags = dirtyFlags & 0x9L;
        int colorMapB4 = 0;
        int colorMapSystemBtn = 0;
        int valB16 = 0;
        int valB18 = 0;
        int colorMapTT3 = 0;
        android.graphics.drawable.Drawable colorMapFivestarfilter_selectColorRes = null;
        if (colorFlags != 0) {
            android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> colorMapT = Theme.t;
            updateRegistration(0, colorMapT);
            java.util.HashMap<java.lang.String, java.lang.Integer> colorMap = null;
            if (colorMapT != null) {
                // read Theme.t.get()
                colorMap = colorMapT.get();
            }
            java.lang.Integer colorB4 = null;
            java.lang.Integer colorSystemBtn = null;
            java.lang.Integer colorB16 = null;
            java.lang.Integer colorB18 = null;
            java.lang.Integer colorT3 = null;
            java.lang.Integer fivestarfilterSelect = null;
            if (colorMap != null) {
                colorB4 = colorMap.get("B4");
                colorSystemBtn = colorMap.get("system_btn");
                colorB16 = colorMap.get("B16");
                colorB18 = colorMap.get("B18");
                colorT3 = colorMap.get("T3");
                fivestarfilterSelect = colorMap.get("fivestarfilter_select");
            }
            colorMapB4 = ViewDataBinding.safeUnbox(colorB4);
            colorMapSystemBtn = ViewDataBinding.safeUnbox(colorSystemBtn);
            valB16 = ViewDataBinding.safeUnbox(colorB16);
            valB18 = ViewDataBinding.safeUnbox(colorB18);
            colorMapTT3 = ViewDataBinding.safeUnbox(colorT3);
            colorMapFivestarfilter_selectColorRes = Theme.getDrawable(ViewDataBinding.safeUnbox(fivestarfilterSelect));
        }

        // Mask 0xa means a scale change or a full refresh. Each size is the dimension times
        // UI_SCALE, so a 40 px dimension at scale 0.5 gives 20 px. A null Theme.UI_SCALE leaves
        // the factor at 0, making every size 0.
        long scaleFlags = dirtyFlags & 0xaL;
        float scaleUI_SCALE = 0f;
        float dividerHeight = 0f;
        float titleTextSize = 0f;
        float nameTextSize = 0f;
        float priceTextSize = 0f;
        float actionButtonTextSize = 0f;
        float codeTextSize = 0f;
        if (scaleFlags != 0) {
            android.databinding.ObservableFloat scale = Theme.UI_SCALE;
            updateRegistration(1, scale);
            if (scale != null) {
                // read Theme.UI_SCALE.get()
                scaleUI_SCALE = scale.get();
            }
            dividerHeight = divider.getResources().getDimension(R.dimen.px60) * scaleUI_SCALE;
            titleTextSize = mTitle.getResources().getDimension(R.dimen.px29) * scaleUI_SCALE;
            nameTextSize = nameText.getResources().getDimension(R.dimen.S6) * scaleUI_SCALE;
            priceTextSize = priceText.getResources().getDimension(R.dimen.S6) * scaleUI_SCALE;
            actionButtonTextSize = actionButton.getResources().getDimension(R.dimen.txt_big) * scaleUI_SCALE;
            codeTextSize = codeText.getResources().getDimension(R.dimen.S6) * scaleUI_SCALE;
        }

        long titleFlags = dirtyFlags & 0x8L;
        // Theme.T1 is a plain field, not an observable, so it is read only on a full refresh.
        // Changing it later has no effect until invalidateAll runs.
        int tTitleT1JavaLangObjectNull = titleFlags != 0 ? Theme.T1 : 0;
        long vmFlags = dirtyFlags & 0xcL;
        // A null model gives null here, and so does any pass without 0x4 or 0x8. On a model
        // change, that null is handed to setAdapter.
        GroupSelectionViewModel groupSelection = vmFlags != 0 && vm != null ? vm.getAdapter() : null;

        if (colorFlags != 0) {
            this.rootLayout.setBackgroundColor(valB18);
            BindingAdapters.setButtonColor(this.actionButton, colorMapSystemBtn);
            this.mRoot.setBackgroundColor(valB16);
            this.nameText.setTextColor(colorMapTT3);
            this.codeText.setTextColor(colorMapTT3);
            this.priceText.setTextColor(colorMapTT3);
            this.divider.setBackgroundColor(colorMapB4);
            this.checkBox.setButtonDrawable(colorMapFivestarfilter_selectColorRes);
        }
        if (scaleFlags != 0) {
            DataBindingAdapters.setTextSize(this.actionButton, actionButtonTextSize);
            DataBindingAdapters.setTextSize(this.mTitle, titleTextSize);
            DataBindingAdapters.setTextSize(this.nameText, nameTextSize);
            DataBindingAdapters.setTextSize(this.codeText, codeTextSize);
            DataBindingAdapters.setTextSize(this.priceText, priceTextSize);
            DataBindingAdapters.setHeight(this.divider, dividerHeight);
            DataBindingAdapters.setScale(this.checkBox, 0.0f, scaleUI_SCALE, scaleUI_SCALE);
        }
        if (titleFlags != 0) {
            BindingAdapters.setTextColor(this.mTitle, tTitleT1JavaLangObjectNull);
        }
        if (vmFlags != 0) {
            BindingAdapters.setAdapter(this.recyclerView, groupSelection);
        }
    }
}
