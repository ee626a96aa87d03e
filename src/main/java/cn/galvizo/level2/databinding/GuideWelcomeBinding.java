/*
 * Binds a guide layout (a root ConstraintLayout, a RecyclerView and four TextViews) to a
 * FontSizeViewModel and to the shared Theme.UI_SCALE observable. Setters and observable callbacks
 * only OR bits into mDirtyFlags and request a rebind. Later, executeBindings takes those bits,
 * clears them under the lock, and updates just the views whose inputs changed. Bit 0x1 marks a UI
 * scale change, 0x2 a change of the guide's own scale, 0x4 a new guide and 0x8 a full refresh.
 * Every update block tests 0x8, so invalidateAll redraws everything.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.guide.fontsize.FontSizeViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

public class GuideWelcomeBinding extends GuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no bound expression are mapped by slot. R.id.tvWel lands in
        // slot 5, which the private constructor passes as the fourth TextView to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvWel, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final RecyclerView recyclerView;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1;

    public GuideWelcomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 6-slot array. The slot numbers must match the casts
        // in the private constructor.
        this(bindingComponent, root, mapBindings(
                bindingComponent,
                root,
                6, sIncludes, sViewsWithIds));
    }

    private GuideWelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding listens to: slot 0 for
        // Theme.UI_SCALE and slot 1 for the guide's scale, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        // Once lookup is done, the tags that marked these views for mapBindings are cleared.
        rootLayout.setTag(null);
        recyclerView = (RecyclerView) bindings[2];
        recyclerView.setTag(null);
        stepOneText.setTag(null);
        stepTwoText.setTag(null);
        stepThreeText.setTag(null);
        setRootTag(root);
        // Ends with a full invalidation so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the single 0x8 bit already selects every update
            // block and older bits add nothing.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change bit is still waiting for executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 52 is accepted. Any other id returns false so the caller knows the
        // variable is not handled here.
        if (52 == variableId) {
            setGuide((FontSizeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are copied and cleared under the lock. A change that arrives while views are
            // being updated then sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FontSizeViewModel guide = this.guide;
        int androidColorDefaultWhiteBackgroundN = 0;
        float uiScaleCompatStepThree;
        float uiScaleCompatStepOne;
        float uiScaleCompatStepTwo;
        // Mask 0x9 means the UI scale changed or a full refresh is due. updateRegistration hooks
        // slot 0 to Theme.UI_SCALE so later sets reach onChangeUiScale.
        if ((dirtyFlags & 0x9L) != 0) {
            ObservableFloat uiScaleCompat = Theme.UI_SCALE;
            updateRegistration(0, uiScaleCompat);
            float uiScale;
            if (uiScaleCompat != null) {
                uiScale = uiScaleCompat.get();
            } else {
                // With no scale observable the factor is 0, which makes all three text sizes 0.
                uiScale = 0.0f;
            }
            // Each step's size is its own dimension times the scale. For example, a scale of 1.5
            // on a dimension of 20px gives 30.
            uiScaleCompatStepThree = stepThreeText.getResources().getDimension(R.dimen.S12) * uiScale;
            uiScaleCompatStepOne = stepOneText.getResources().getDimension(R.dimen.S5) * uiScale;
            uiScaleCompatStepTwo = stepTwoText.getResources().getDimension(R.dimen.S6) * uiScale;
        } else {
            uiScaleCompatStepThree = 0.0f;
            uiScaleCompatStepOne = 0.0f;
            uiScaleCompatStepTwo = 0.0f;
        }
        // Mask 0xe covers a full refresh, a new guide, or a change of the guide's scale.
        long guideDirtyFlags = dirtyFlags & 0xeL;
        ObservableFloat guideScale = null;
        DataProvider guideAdapter = null;
        if (guideDirtyFlags != 0) {
            // The adapter is fetched only when the guide itself was replaced or everything is
            // refreshed. A scale-only change leaves it null, and the 0xc check below then skips
            // rebinding the list.
            guideAdapter = (dirtyFlags & 0xcL) != 0 && guide != null ? guide.getAdapter() : null;
            if (guide != null) {
                guideScale = guide.getScale();
            }
            // Registering slot 1 to the current scale makes a later set on it call
            // onChangeGuideScale. When null is passed, the listener left from an earlier guide is
            // dropped.
            updateRegistration(1, guideScale);
            // A null guide or a null scale counts as 0, so it takes the zero-scale colour.
            boolean guideScaleIsZero = (guideScale != null ? guideScale.get() : 0.0f) == 0.0f;
            if (guideDirtyFlags != 0) {
                dirtyFlags |= guideScaleIsZero ? 0x20L : 0x10L;
            }
            // background colour of the second step depends on whether the guide scale is zero
            androidColorDefaultWhiteBackgroundN = getColorFromResource(this.stepTwoText, guideScaleIsZero ? R.color.L4_w : R.color.C1_w);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.bindRecyclerProvider(this.recyclerView, guideAdapter);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.stepOneText, uiScaleCompatStepOne);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.stepTwoText, uiScaleCompatStepTwo);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.stepThreeText, uiScaleCompatStepThree);
        }
        // Step text colours come from fixed resources, so they are applied only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            this.stepOneText.setTextColor(getColorFromResource(this.stepOneText, R.color.T3_w));
            this.stepTwoText.setTextColor(getColorFromResource(this.stepTwoText, R.color.T5_w));
            this.stepThreeText.setTextColor(getColorFromResource(this.stepThreeText, R.color.T1_w));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Runs under the same 0xe condition that computed the colour above, so the colour
            // passed here is always the freshly chosen one. The only other input taken from
            // resources is R.dimen.px30.
            Drawables.setViewBackground(this.stepTwoText, 0, androidColorDefaultWhiteBackgroundN, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f,
                    this.stepTwoText.getResources().getDimension(R.dimen.px30),
                    0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, null, null, 0, 0, null, null, 0.0f, null,
                    null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, null, null, 0, 0, null, null, 0.0f, null,
                    null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, null, null, 0, 0, null, null, 0.0f, null,
                    null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, null, null, 0, 0, null, null, 0.0f, null,
                    null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, null, null, 0, 0, null, null, 0.0f, null,
                    null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, null, null, 0, 0, null, null, 0.0f, null,
                    null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, null, null, 0, 0, null, null, 0.0f, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0);
        }
    }

    @Override
    public void setGuide(@Nullable FontSizeViewModel Guide) {
        // Stores the guide in the base-class field, marks bit 0x4, notifies listeners of variable
        // 52 and schedules a rebind. Views change only on the next executeBindings.
        this.guide = Guide;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    private boolean onChangeUiScale(ObservableFloat UiScaleCompat, int fieldId) {
        // Field id 0 is what an observable sends when its whole value changes. Only that id marks
        // bit 0x1; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGuideScale(ObservableFloat GuideScale, int fieldId) {
        // Same rule as onChangeUiScale, but the guide's scale marks bit 0x2, which feeds the
        // background colour block.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a callback by the slot given to updateRegistration: 0 is the UI scale and 1 is
        // the guide's scale. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1 :
                return onChangeGuideScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
}
