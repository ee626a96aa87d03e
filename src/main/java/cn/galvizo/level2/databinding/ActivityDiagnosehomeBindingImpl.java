package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zhengu.vm.DiagnoseHomeViewModel;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds the diagnose home screen. Dirty bits are 0x1 for the theme map, 0x2 for UI scale, 0x4 for
 * the view model and 0x8 for a full refresh. Each block in executeBindings tests its own bit
 * together with 0x8.
 */
public class ActivityDiagnosehomeBindingImpl extends DiagnoseHomeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only txtsupport is found by id, at slot 9. Every other view is found through its binding
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtsupport, 9);
    }
    // views
    @NonNull
    private final RelativeLayout containerLayout;
    @NonNull
    private final LinearLayout bottomLayout;
    @NonNull
    private final ImageView iconImage;
    // runtime flush flag
    private long mDirtyFlags = -1L;

    public ActivityDiagnosehomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indexes 0 to 9. The casts in the next constructor depend on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityDiagnosehomeBindingImpl(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        // The 2 is the number of observed fields: the theme map and the UI scale.
        super(bindingComponent, root2, 2,
            (EditText) bindings[4],
            (LinearLayout) bindings[1],
            (RecyclerView) bindings[8],
            (View) bindings[7],
            (TextView) bindings[5],
            (TextView) bindings[9],
            (TextView) bindings[6]
        );
        // views
        this.inputEdit.setTag(null);
        // Clearing the tags that mapBindings used frees them for other data. Slot 9 came by id, so
        // it has no tag to clear.
        this.contentLayout.setTag(null);
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[2];
        this.bottomLayout.setTag(null);
        this.iconImage = (ImageView) bindings[3];
        this.iconImage.setTag(null);
        this.recyclerView.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.tipText.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root2);
        // invalidate flag
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces all pending bits with the full-refresh bit, and on construction it
                // overwrites the initial -1.
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, because the constructor sets the
     * full-refresh bit.
     */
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
        boolean attached = true;
        switch(variableId) {
        // 52 is the id setViewModel reports through notifyPropertyChanged. Any other id returns
        // false, so the variable does not belong to this layout.
        case 52:
            setViewModel((DiagnoseHomeViewModel) variable);
            break;
        default:
            attached = false;
        }
        return attached;
    }
    @Override
    public void setViewModel(@Nullable DiagnoseHomeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
                mDirtyFlags |= 4;
        }
        notifyPropertyChanged(52);
        // This only schedules a rebind; the adapter is read from the view model when
        // executeBindings runs.
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is Theme.t and slot 1 is Theme.UI_SCALE, matching the updateRegistration
                // calls in executeBindings.
                return onThemeChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onUiScaleChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> themeField, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole value changed. Returning true marks the binding dirty and
            // schedules a rebind.
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onUiScaleChanged(ObservableFloat uiScale, int fieldId) {
        switch (fieldId) {
            case 0:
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared under the lock. A change that arrives during binding then
            // sets fresh bits and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        DiagnoseHomeViewModel viewModel = this.mViewModel;
        int colorB6 = 0;
        int colorB2 = 0;
        int colorDialogEditBg = 0;
        int colorT12 = 0;
        int colorB22 = 0;
        int colorT1 = 0;
        int colorC7 = 0;
        int colorT3 = 0;
        float uiScale = 0f;
        float inputEditHeight = 0f;
        float inputEditTextSize = 0f;
        float iconImageSize = 0f;
        float titleTextSize = 0f;
        float tipTextSize = 0f;
        DataProvider adapter = null;

        if ((dirtyFlags & 0x9L) != 0) {
            ObservableField<HashMap<String, Integer>> themeField = Theme.t;
            // Registering on every theme pass keeps the listener on whatever object Theme.t
            // currently holds.
            updateRegistration(0, themeField);

            HashMap<String, Integer> themeValue = null;
            if (themeField != null) {
                themeValue = themeField.get();
            }

            Integer b6 = null;
            Integer b2 = null;
            Integer dialogEditBg = null;
            Integer t12 = null;
            Integer b22 = null;
            Integer t1 = null;
            Integer c7 = null;
            Integer t3 = null;
            if (themeValue != null) {
                b6 = themeValue.get("B6");
                b2 = themeValue.get("B2");
                dialogEditBg = themeValue.get("dialogedit_bg");
                t12 = themeValue.get("T12");
                b22 = themeValue.get("B22");
                t1 = themeValue.get("T1");
                c7 = themeValue.get("C7");
                t3 = themeValue.get("T3");
            }

            // A missing map or key unboxes to 0, which is a fully transparent color.
            colorB6 = safeUnbox(b6);
            colorB2 = safeUnbox(b2);
            colorDialogEditBg = safeUnbox(dialogEditBg);
            colorT12 = safeUnbox(t12);
            colorB22 = safeUnbox(b22);
            colorT1 = safeUnbox(t1);
            colorC7 = safeUnbox(c7);
            colorT3 = safeUnbox(t3);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            updateRegistration(1, uiScaleField);

            // If UI_SCALE is null, the scale stays 0 and every scaled size below becomes 0.
            if (uiScaleField != null) {
                uiScale = uiScaleField.get();
            }

            // Each size is a resource dimension times the scale. For example, a 40px dimension at
            // scale 1.5 gives 60px.
            inputEditHeight = this.inputEdit.getResources().getDimension(R.dimen.px62) * uiScale;
            tipTextSize = this.tipText.getResources().getDimension(R.dimen.px33) * uiScale;
            inputEditTextSize = this.inputEdit.getResources().getDimension(R.dimen.px29) * uiScale;
            titleTextSize = this.titleText.getResources().getDimension(R.dimen.px33) * uiScale;
            iconImageSize = uiScale * this.iconImage.getResources().getDimension(R.dimen.px41);
        }
        // The adapter is read only on a view-model change or a full refresh. Changes to
        // viewModel.adapter itself are not observed.
        if ((dirtyFlags & 0xcL) != 0) {
            adapter = viewModel != null ? viewModel.adapter : null;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.inputEdit.setHintTextColor(colorT3);
            this.inputEdit.setTextColor(colorT1);
            this.contentLayout.setBackgroundColor(colorB6);
            this.containerLayout.setBackgroundColor(colorB2);
            BindingAdapters.setBackgroundRes(this.bottomLayout, colorDialogEditBg);
            this.divider.setBackgroundColor(colorB22);
            this.titleText.setTextColor(colorT12);
            this.tipText.setBackgroundColor(colorB22);
            this.tipText.setTextColor(colorC7);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            DataBindingAdapters.setScaleHeight(this.inputEdit, inputEditHeight);
            DataBindingAdapters.setTextSizePx(this.inputEdit, inputEditTextSize);
            DataBindingAdapters.setScaleSize(this.iconImage, iconImageSize, iconImageSize);
            DataBindingAdapters.setTextSizePx(this.titleText, titleTextSize);
            DataBindingAdapters.setTextSizePx(this.tipText, tipTextSize);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.bindRecyclerProvider(this.recyclerView, adapter);
        }
    }
}
