/*
 * Binds a FeedbackViewModel and the shared Theme observables to the views of a feedback screen.
 * Each change is recorded as a bit in mDirtyFlags. The model setter, the five observable callbacks
 * and invalidateAll each set their own bit and request a rebind. executeBindings later takes and
 * clears those bits and recomputes only the view properties whose inputs changed. Sizes come from
 * dimension resources multiplied by Theme.UI_SCALE, colors come from named keys in Theme.colorMap,
 * and the title, contentText text, delete icon and add-image visibility come from the model.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.feedback.vm.FeedbackViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import app.binding.BindingAdapters;

import java.util.HashMap;

public class FeedbackBindingImpl extends FeedbackBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // vGap is mapped by id rather than through a binding tag. It lands in slot 21 of the
        // bindings array, which the super call below casts to the View passed last.
        sViewsWithIds.put(cn.galvizo.pf.R.id.vGap, 21);
    }
    /**
     * Bit set of pending changes: 0x1 image count, 0x2 icon resource, 0x4 UI scale, 0x8 color map,
     * 0x10 model text, 0x20 view model, 0x40 full rebind. It starts as all ones, but the
     * constructor's invalidateAll replaces it with 0x40 before any pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;
    @NonNull
    private final android.view.View mDividerTop;
    @NonNull
    private final android.view.View mDividerBottom;

    public FeedbackBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 22-slot array, indices 0 to 21, which
        // the private constructor then hands out to fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FeedbackBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots this binding can listen on, matching
        // localFieldId cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[6]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.HorizontalScrollView) bindings[8]
            , (cn.galvizo.level2.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[21]
            );
        // Each bound view's tag is cleared once it has been located through the bindings array.
        this.contentInput.setTag(null);
        this.titleInput.setTag(null);
        this.inputContainer.setTag(null);
        this.clearIcon.setTag(null);
        this.sendIcon.setTag(null);
        this.photoIcon.setTag(null);
        this.cameraIcon.setTag(null);
        this.addIcon.setTag(null);
        this.deleteIcon.setTag(null);
        this.typeLayout.setTag(null);
        this.imageLayout.setTag(null);
        this.contactLayout.setTag(null);
        // The root and the two dividers are not passed to FeedbackBinding, so they are kept in
        // private fields here.
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mDividerTop = (android.view.View) bindings[16];
        this.mDividerTop.setTag(null);
        this.mDividerBottom = (android.view.View) bindings[17];
        this.mDividerBottom.setTag(null);
        this.tagScroll.setTag(null);
        this.titleBar.setTag(null);
        this.typeText.setTag(null);
        this.contentText.setTag(null);
        this.countText.setTag(null);
        this.submitText.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only 0x40 set. Every mask tested in executeBindings
        // contains 0x40, so every bound property is written at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because a 0x40 pass recomputes everything and makes the
                // other bits redundant.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x40 from construction, means executeBindings has not yet
            // consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 52 is accepted. Any other id returns false, and a value for 52 that is
        // not a FeedbackViewModel fails the cast with a ClassCastException.
        if (52 == variableId) {
            setViewModel((cn.galvizo.level2.feedback.vm.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.galvizo.level2.feedback.vm.FeedbackViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            // 0x20 is part of masks 0x60, 0x61, 0x62 and 0x70. A new model therefore re-reads
            // title, image count, icon resource and text, and moves their listeners onto the new
            // model's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable notifies. localFieldId is the slot passed to
        // updateRegistration in executeBindings: 0 image count, 1 icon resource, 2 UI scale, 3
        // color map, 4 text. Returning true asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelImageCount((cn.galvizo.level2.util.ObservableIntX) object, fieldId);
            case 1 :
                return onChangeModelIconRes((cn.galvizo.level2.util.ObservableIntX) object, fieldId);
            case 2 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
            case 3 :
                return onChangeThemeMap((android.databinding.ObservableField<java.util.HashMap<String, java.lang.Integer>>) object, fieldId);
            case 4 :
                return onChangeModelText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelImageCount(cn.galvizo.level2.util.ObservableIntX ModelImageCount, int fieldId) {
        // fieldId 0 is the whole-value notification an observable field sends from set. Any other
        // id is ignored and returns false; the four handlers below follow the same rule for their
        // own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIconRes(cn.galvizo.level2.util.ObservableIntX ModelIconRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThemeMap(android.databinding.ObservableField<java.util.HashMap<String, java.lang.Integer>> ThemeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelText(android.databinding.ObservableField<java.lang.String> ModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them in one locked step. A change arriving during this
        // pass then sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackViewModel model = this.mViewModel;
        // These defaults are only written to views under the same mask that computed them, so a
        // skipped branch never pushes a zero onto a view.
        float dividerTopWidth = 0;
        float submitTextSize = 0;
        float titleInputHeight = 0;
        float sendIconSize = 0;
        float addIconSize = 0;
        float typeTextSize = 0;
        float contentTextSize = 0;
        float clearIconSize = 0;
        float submitTextHeight = 0;
        float typeTextHeight = 0;
        float photoIconSize = 0;
        float visibilitySize = 0;
        float imageLayoutHeight = 0;
        float dividerBottomHeight = 0;
        float contactLayoutHeight = 0;
        float contentInputHeight = 0;
        float cameraIconSize = 0;
        float countTextSize = 0;
        float contentInputTextSize = 0;
        float titleInputTextSize = 0;

        // Runs on a UI scale change (0x4) or a full rebind (0x40).
        if ((dirtyFlags & 0x44L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            // Registers slot 2 on the shared scale object, so a later set on Theme.UI_SCALE leads
            // to onChangeUiScale.
            updateRegistration(2, uiScale);
            // If Theme.UI_SCALE is null, scale stays 0 and every size below becomes 0.
            float scale = 0;
            if (uiScale != null) {
                scale = uiScale.get();
            }
            // Each size is a dimension resource in pixels times the scale. For example, a 100px
            // dimension at scale 1.5 gives 150px, which the DataBindingAdapters calls further down
            // apply.
            dividerTopWidth = this.mDividerTop.getResources().getDimension(cn.galvizo.pf.R.dimen.px62) * scale;
            submitTextSize = this.submitText.getResources().getDimension(cn.galvizo.pf.R.dimen.S4) * scale;
            titleInputHeight = this.titleInput.getResources().getDimension(cn.galvizo.pf.R.dimen.px281) * scale;
            sendIconSize = this.sendIcon.getResources().getDimension(cn.galvizo.pf.R.dimen.px156) * scale;
            addIconSize = this.addIcon.getResources().getDimension(cn.galvizo.pf.R.dimen.px156) * scale;
            typeTextSize = this.typeText.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * scale;
            contentTextSize = this.contentText.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * scale;
            clearIconSize = this.clearIcon.getResources().getDimension(cn.galvizo.pf.R.dimen.px156) * scale;
            submitTextHeight = this.submitText.getResources().getDimension(cn.galvizo.pf.R.dimen.px56) * scale;
            typeTextHeight = this.typeText.getResources().getDimension(cn.galvizo.pf.R.dimen.px91) * scale;
            photoIconSize = this.photoIcon.getResources().getDimension(cn.galvizo.pf.R.dimen.px156) * scale;
            // The inputContainer square uses this one value for both width and height.
            visibilitySize = this.inputContainer.getResources().getDimension(cn.galvizo.pf.R.dimen.px156) * scale;
            imageLayoutHeight = this.imageLayout.getResources().getDimension(cn.galvizo.pf.R.dimen.px91) * scale;
            dividerBottomHeight = this.mDividerBottom.getResources().getDimension(cn.galvizo.pf.R.dimen.px62) * scale;
            contactLayoutHeight = this.contactLayout.getResources().getDimension(cn.galvizo.pf.R.dimen.px208) * scale;
            contentInputHeight = this.contentInput.getResources().getDimension(cn.galvizo.pf.R.dimen.px91) * scale;
            cameraIconSize = this.cameraIcon.getResources().getDimension(cn.galvizo.pf.R.dimen.px156) * scale;
            countTextSize = this.countText.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * scale;
            contentInputTextSize = this.contentInput.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * scale;
            titleInputTextSize = scale * this.titleInput.getResources().getDimension(cn.galvizo.pf.R.dimen.S6);
        }

        int dividerColor = 0;
        int hintColor = 0;
        int titleBarColor = 0;
        int rootColor = 0;
        int titleBarTextColor = 0;
        int panelColor = 0;
        int textColor = 0;
        int typeTextColor = 0;
        // Runs on a color map change (0x8) or a full rebind.
        if ((dirtyFlags & 0x48L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColorMap = Theme.colorMap;
            updateRegistration(3, themeColorMap);
            HashMap<String, Integer> colors = null;
            if (themeColorMap != null) {
                colors = themeColorMap.get();
            }
            Integer colorT2 = null;
            Integer colorT3 = null;
            Integer colorB6 = null;
            Integer colorB2 = null;
            Integer colorT8 = null;
            Integer colorB1 = null;
            Integer colorT1 = null;
            Integer colorC7 = null;
            // A null map or a missing key leaves the Integer null, and safeUnbox turns null into
            // 0, which as an ARGB color is fully transparent.
            if (colors != null) {
                colorT2 = colors.get("T2");
                colorT3 = colors.get("T3");
                colorB6 = colors.get("B6");
                colorB2 = colors.get("B2");
                colorT8 = colors.get("T8");
                colorB1 = colors.get("B1");
                colorT1 = colors.get("T1");
                colorC7 = colors.get("C7");
            }
            dividerColor = ViewDataBinding.safeUnbox(colorT2);
            hintColor = ViewDataBinding.safeUnbox(colorT3);
            titleBarColor = ViewDataBinding.safeUnbox(colorB6);
            rootColor = ViewDataBinding.safeUnbox(colorB2);
            titleBarTextColor = ViewDataBinding.safeUnbox(colorT8);
            panelColor = ViewDataBinding.safeUnbox(colorB1);
            textColor = ViewDataBinding.safeUnbox(colorT1);
            typeTextColor = ViewDataBinding.safeUnbox(colorC7);
        }

        String modelTitle = null;
        String modelText = null;
        int addImageVisibility = 0;
        int modelIconRes = 0;
        // 0x73 joins every model-related bit with 0x40; each inner check then narrows to its own
        // input.
        if ((dirtyFlags & 0x73L) != 0) {
            if ((dirtyFlags & 0x60L) != 0 && model != null) {
                // title is a plain field, not an observable, so it is re-read only when the model
                // is set or on a full rebind.
                modelTitle = model.title;
            }
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableInt modelImageCount = null;
                if (model != null) {
                    modelImageCount = model.expanded;
                }
                // Slot 0 follows model.expanded. With a null model, null is registered, so no
                // count listener is left on a previous model.
                updateRegistration(0, modelImageCount);
                // at most 5 images: hide the add frame once reached
                boolean imageCountFull = (modelImageCount != null ? modelImageCount.get() : 0) >= 5;
                if ((dirtyFlags & 0x61L) != 0) {
                    dirtyFlags |= imageCountFull ? 0x100L : 0x80L;
                }
                // A null count field counts as 0. For example, 4 keeps inputContainer VISIBLE,
                // while 5 or more makes it GONE.
                addImageVisibility = imageCountFull ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableInt modelIconResField = null;
                if (model != null) {
                    modelIconResField = model.arrowResId;
                }
                // Slot 1 follows model.arrowResId; with no model or no field, the resource id
                // stays 0.
                updateRegistration(1, modelIconResField);
                if (modelIconResField != null) {
                    modelIconRes = modelIconResField.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<String> modelTextField = null;
                if (model != null) {
                    modelTextField = model.titleText;
                }
                // Slot 4 follows model.titleText; a null model or field leaves the text null.
                updateRegistration(4, modelTextField);
                if (modelTextField != null) {
                    modelText = modelTextField.get();
                }
            }
        }

        // panelColor is shared by both inputs and the type, image and tag panels. textColor is
        // shared by both inputs and three text views, and dividerColor by both dividers.
        if ((dirtyFlags & 0x48L) != 0) {
            this.contentInput.setHintTextColor(hintColor);
            this.contentInput.setBackgroundColor(panelColor);
            this.contentInput.setTextColor(textColor);
            this.titleInput.setHintTextColor(hintColor);
            this.titleInput.setBackgroundColor(panelColor);
            this.titleInput.setTextColor(textColor);
            this.typeLayout.setBackgroundColor(panelColor);
            this.imageLayout.setBackgroundColor(panelColor);
            this.mRootLayout.setBackgroundColor(rootColor);
            this.mDividerTop.setBackgroundColor(dividerColor);
            this.mDividerBottom.setBackgroundColor(dividerColor);
            this.tagScroll.setBackgroundColor(panelColor);
            this.titleBar.setBackgroundColor(titleBarColor);
            this.titleBar.setTextColor(titleBarTextColor);
            this.typeText.setTextColor(typeTextColor);
            this.contentText.setTextColor(textColor);
            this.countText.setTextColor(textColor);
            this.submitText.setTextColor(textColor);
        }
        // Sizes here use the values computed under the same 0x44 mask above.
        if ((dirtyFlags & 0x44L) != 0) {
            DataBindingAdapters.setScaleHeight(this.contentInput, contentInputHeight);
            DataBindingAdapters.setTextSizePx(this.contentInput, contentInputTextSize);
            DataBindingAdapters.setScaleHeight(this.titleInput, titleInputHeight);
            DataBindingAdapters.setTextSizePx(this.titleInput, titleInputTextSize);
            DataBindingAdapters.setScaleSize(this.inputContainer, visibilitySize, visibilitySize);
            DataBindingAdapters.setScaleSize(this.clearIcon, clearIconSize, clearIconSize);
            DataBindingAdapters.setScaleSize(this.sendIcon, sendIconSize, sendIconSize);
            DataBindingAdapters.setScaleSize(this.photoIcon, photoIconSize, photoIconSize);
            DataBindingAdapters.setScaleSize(this.cameraIcon, cameraIconSize, cameraIconSize);
            DataBindingAdapters.setScaleSize(this.addIcon, addIconSize, addIconSize);
            DataBindingAdapters.setScaleHeight(this.imageLayout, imageLayoutHeight);
            DataBindingAdapters.setScaleHeight(this.contactLayout, contactLayoutHeight);
            DataBindingAdapters.setScaleWidth(this.mDividerTop, dividerTopWidth);
            DataBindingAdapters.setScaleHeight(this.mDividerBottom, dividerBottomHeight);
            DataBindingAdapters.setScaleHeight(this.typeText, typeTextHeight);
            DataBindingAdapters.setTextSizePx(this.typeText, typeTextSize);
            DataBindingAdapters.setTextSizePx(this.contentText, contentTextSize);
            DataBindingAdapters.setTextSizePx(this.countText, countTextSize);
            DataBindingAdapters.setScaleHeight(this.submitText, submitTextHeight);
            DataBindingAdapters.setTextSizePx(this.submitText, submitTextSize);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.inputContainer.setVisibility(addImageVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // deleteIcon shows the resource id read from model.arrowResId.
            BindingAdapters.setImageRes(this.deleteIcon, modelIconRes);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.titleBar.setTitle(modelTitle);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Runs only on a full rebind, since only invalidateAll sets 0x40.
            this.titleBar.setTranslucentStatusEnable(true);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // contentText shows model.titleText. TextViewBindingAdapter.setText skips the write
            // when the text is unchanged.
            TextViewBindingAdapter.setText(this.contentText, modelText);
        }
    }
}
