package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.user.oneklogin.OneKeyLogin;
import cn.galvizo.level2.user.viewmodel.LoginYzmOnlyViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds LoginYzmOnlyViewModel and the global Theme observables to the login layout. Each source
 * owns one bit of mDirtyFlags: 0x1 buttonEnabled, 0x2 Theme.UI_SCALE, 0x4 buttonText, 0x8
 * showCode, 0x10 Theme.themeColors, 0x20 the view model variable and 0x40 full invalidation. Bits
 * 0x1 to 0x10 equal 1 << localFieldId of the matching updateRegistration call. An id, its bit and
 * its onFieldChange case must therefore change together.
 */
public class ActivityLoginphoneonlyBindingImpl extends LoginYzmOnlyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The frame gets slot 29 of the 30-entry bindings array. It carries no expressions but is
        // still passed to the base class as its ScrollView.
        sViewsWithIds.put(R.id.cstock_login_frame_main_content, 29);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout lhPhoneLoginBtnLayout;
    @NonNull
    private final LinearLayout mobileLayout;
    @NonNull
    private final LinearLayout accountLayout;
    @NonNull
    private final LinearLayout oneKeyLayout;
    @NonNull
    private final TextView passwordHintTextView;
    @NonNull
    private final TextView passwordHintTextView2;
    @NonNull
    private final TextView passwordHintTextView1;
    @NonNull
    private final TextView forgetPasswordHintTextView;
    @NonNull
    private final LinearLayout passwordLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x40.
     */
    private long mDirtyFlags = -1L;

    /**
     * 30 is the highest slot index used (29) plus one. A new bound view in the layout needs a
     * larger count.
     */
    public ActivityLoginphoneonlyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ActivityLoginphoneonlyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots. updateRegistration is called with ids 0 to 4, so a
        // new registered observable means raising this count.
        super(bindingComponent, root, 5
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ScrollView) bindings[29]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.EditText) bindings[8]
                , (cn.galvizo.level2.widget.CEditText) bindings[5]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.TextView) bindings[3]
                , (cn.galvizo.level2.widget.TitleBar) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[28]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[16]
        );
        // Clears the tags that mapBindings used to find each bound view, so the layout's tag
        // strings do not stay on the views.
        this.subtitleText.setTag(null);
        this.hintTwo.setTag(null);
        this.captionText.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        this.layoutOne.setTag(null);
        this.phoneInput.setTag(null);
        this.codeInput.setTag(null);
        this.clearIcon.setTag(null);
        this.layoutTwo.setTag(null);
        this.sendCodeText.setTag(null);
        // The root view always occupies slot 0.
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lhPhoneLoginBtnLayout = (android.widget.LinearLayout) bindings[13];
        this.lhPhoneLoginBtnLayout.setTag(null);
        this.mobileLayout = (android.widget.LinearLayout) bindings[18];
        this.mobileLayout.setTag(null);
        this.oneKeyLayout = (android.widget.LinearLayout) bindings[19];
        this.oneKeyLayout.setTag(null);
        this.passwordHintTextView = (android.widget.TextView) bindings[21];
        this.passwordHintTextView.setTag(null);
        this.passwordHintTextView2 = (android.widget.TextView) bindings[23];
        this.passwordHintTextView2.setTag(null);
        this.passwordHintTextView1 = (android.widget.TextView) bindings[25];
        this.passwordHintTextView1.setTag(null);
        this.forgetPasswordHintTextView = (android.widget.TextView) bindings[27];
        this.forgetPasswordHintTextView.setTag(null);
        this.accountLayout = (android.widget.LinearLayout) bindings[4];
        this.accountLayout.setTag(null);
        this.passwordLayout = (android.widget.LinearLayout) bindings[7];
        this.passwordLayout.setTag(null);
        this.titleBar.setTag(null);
        this.hintOne.setTag(null);
        this.titleText.setTag(null);
        this.hintThree.setTag(null);
        this.hintFour.setTag(null);
        this.dividerOne.setTag(null);
        this.dividerTwo.setTag(null);
        // Links the binding to the root view so it can later be found from that view.
        setRootTag(root);
        // Must stay last, because the first rebind reads every view field assigned above.
        invalidateAll();
    }

    /**
     * Slot for Theme.themeColors (local field 4). fieldId 0 means the whole observable changed.
     * Any other fieldId is ignored and returns false, so no rebind is scheduled.
     */
    private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> ThemeDimensObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot for UI_SCALE. Bit 0x2 reruns only the size block.
     */
    private boolean onUiScaleChanged(ObservableFloat UiScaleObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot for viewModel.buttonEnabled (local field 0). Bit 0x1 reruns only the register button's
     * clickability.
     */
    private boolean onLoginEnabledChanged(ObservableBoolean LoginYzmOnlyViewModelButtonEnabledObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registered on viewModel.codeSent (local field 3). Bit 0x8 drives the visibility of the
     * phone-login layouts.
     */
    private boolean onBusyChanged(ObservableBoolean LoginYzmOnlyViewModelBusyObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registered on viewModel.buttonText (local field 2). Bit 0x4 refreshes only the register
     * button's text.
     */
    private boolean onPhoneChanged(ObservableField<String> LoginYzmOnlyViewModelButtonTextObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x40 alone is enough because every block in executeBindings
            // also tests 0x40.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the ids passed to updateRegistration in executeBindings. A mismatch
        // would cast an observable to the wrong type.
        switch (localFieldId) {
            case 0:
                return onLoginEnabledChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onUiScaleChanged((ObservableFloat) object, fieldId);
            case 2:
                return onPhoneChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onBusyChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onThemeChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 52 must match the id that setViewModel passes to notifyPropertyChanged. Any other id
        // returns false, so the caller can tell the variable was not taken.
        if (52 == variableId) {
            setViewModel((LoginYzmOnlyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LoginYzmOnlyViewModel ViewModel) {
        // Assigned before the flag is set, so the rebind requested below reads the new view model.
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x20 is part of every view-model mask (0x60, 0x61, 0x64, 0x68). All
            // view-model-driven views therefore refresh, and updateRegistration moves the
            // listeners onto the new model's observables.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that arrives while bindings run sets its bit
        // again and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once for the whole pass. A null view model yields a null title, null button text, a
        // non-clickable button and visible phone-login layouts.
        LoginYzmOnlyViewModel viewModel = this.viewModel;
        // Stays 0 when Theme.UI_SCALE is null, which makes every computed size 0.
        float uiScale = 0.0F;
        float otherLoginTextSize;
        float tipTextSize;
        float forgetPasswordHintTextSize;
        float agreementTextSize;
        float registerButtonHeight;
        float passwordHintTextView2TextSize;
        float passwordHintTextViewTextSize;
        float accountLabelTextSize;
        float passwordHintTextView1TextSize;
        float registerButtonTextSize;
        float registerButtonWidth;
        float bottomLayoutHeight;
        float forgetPasswordButton3TextSize;
        float forgetPasswordButton2TextSize;
        float topLayoutHeight;
        float forgetPasswordButton3Height;
        float forgetPasswordButton1TextSize;
        float codeEditTextSize;
        float phoneEditTextSize;
        float imageViewSize;
        float imageView7Size;
        float oneKeyImageSize;
        float imageView6Size = 0.0F;
        // Sizes are recomputed on a UI_SCALE change or on full invalidation. Each one is a
        // resource dimension in pixels times uiScale: a 40 px dimension at scale 1.5 gives 60 px.
        if ((dirtyFlags & 0x42L) != 0L) {
            ObservableFloat uiScaleInViewsThemeUtil = Theme.UI_SCALE;
            // Re-registered on every pass, so a different observable replaces the previous
            // listener in slot 1.
            updateRegistration(1, uiScaleInViewsThemeUtil);
            if (uiScaleInViewsThemeUtil != null) {
                uiScale = uiScaleInViewsThemeUtil.get();
            }
            oneKeyImageSize = this.clearIcon.getResources().getDimension(R.dimen.px100) * uiScale;
            passwordHintTextViewTextSize = this.passwordHintTextView.getResources().getDimension(R.dimen.px29) * uiScale;
            registerButtonTextSize = this.hintOne.getResources().getDimension(R.dimen.S5) * uiScale;
            imageView7Size = this.iconThree.getResources().getDimension(R.dimen.px100) * uiScale;
            otherLoginTextSize = this.hintThree.getResources().getDimension(R.dimen.px31) * uiScale;
            topLayoutHeight = this.layoutOne.getResources().getDimension(R.dimen.px160) * uiScale;
            accountLabelTextSize = this.sendCodeText.getResources().getDimension(R.dimen.px42) * uiScale;
            tipTextSize = this.titleText.getResources().getDimension(R.dimen.S7) * uiScale;
            forgetPasswordButton1TextSize = this.subtitleText.getResources().getDimension(R.dimen.px29) * uiScale;
            imageViewSize = this.iconOne.getResources().getDimension(R.dimen.px100) * uiScale;
            passwordHintTextView2TextSize = this.passwordHintTextView2.getResources().getDimension(R.dimen.px29) * uiScale;
            forgetPasswordButton3Height = this.captionText.getResources().getDimension(R.dimen.px81) * uiScale;
            forgetPasswordHintTextSize = this.forgetPasswordHintTextView.getResources().getDimension(R.dimen.px29) * uiScale;
            agreementTextSize = this.hintFour.getResources().getDimension(R.dimen.px25) * uiScale;
            registerButtonHeight = this.hintOne.getResources().getDimension(R.dimen.px60) * uiScale;
            phoneEditTextSize = this.codeInput.getResources().getDimension(R.dimen.px33) * uiScale;
            forgetPasswordButton3TextSize = this.captionText.getResources().getDimension(R.dimen.px33) * uiScale;
            imageView6Size = this.iconTwo.getResources().getDimension(R.dimen.px100) * uiScale;
            bottomLayoutHeight = this.layoutTwo.getResources().getDimension(R.dimen.px240) * uiScale;
            codeEditTextSize = this.phoneInput.getResources().getDimension(R.dimen.px33) * uiScale;
            forgetPasswordButton2TextSize = this.hintTwo.getResources().getDimension(R.dimen.px29) * uiScale;
            passwordHintTextView1TextSize = this.passwordHintTextView1.getResources().getDimension(R.dimen.px29) * uiScale;
            registerButtonWidth = uiScale * this.hintOne.getResources().getDimension(R.dimen.px160);
        } else {
            forgetPasswordButton3TextSize = 0.0F;
            forgetPasswordButton2TextSize = 0.0F;
            bottomLayoutHeight = 0.0F;
            topLayoutHeight = 0.0F;
            oneKeyImageSize = 0.0F;
            forgetPasswordButton3Height = 0.0F;
            forgetPasswordButton1TextSize = 0.0F;
            codeEditTextSize = 0.0F;
            imageViewSize = 0.0F;
            phoneEditTextSize = 0.0F;
            imageView7Size = 0.0F;
            otherLoginTextSize = 0.0F;
            tipTextSize = 0.0F;
            registerButtonWidth = 0.0F;
            registerButtonTextSize = 0.0F;
            forgetPasswordHintTextSize = 0.0F;
            passwordHintTextView1TextSize = 0.0F;
            passwordHintTextView2TextSize = 0.0F;
            passwordHintTextViewTextSize = 0.0F;
            accountLabelTextSize = 0.0F;
            agreementTextSize = 0.0F;
            registerButtonHeight = 0.0F;
        }

        int colorL2;
        int systemBtnRes;
        int colorC5;
        int weiboIconRes;
        int colorT3;
        int colorB6;
        int colorB2;
        int colorT8;
        int colorB1;
        int qqIconRes;
        int colorT1;
        int colorT5;
        int wechatIconRes;
        // Runs when the theme map changed or on full invalidation.
        if ((dirtyFlags & 0x50L) != 0L) {
            ObservableField<HashMap<String, Integer>> themeThemeColorsObservable = Theme.themeColors;
            updateRegistration(4, themeThemeColorsObservable);
            HashMap<String, Integer> themeThemeColors;
            if (themeThemeColorsObservable != null) {
                themeThemeColors = themeThemeColorsObservable.get();
            } else {
                themeThemeColors = null;
            }
            Integer themeL2;
            Integer themeSystemBtn;
            Integer themeC5;
            Integer themeWeiboIcon;
            Integer themeT3;
            Integer themeB6;
            Integer themeB2;
            Integer themeT8;
            Integer themeB1;
            Integer themeQqIcon;
            Integer themeT1;
            Integer themeT5;
            Integer themeWechatIcon;
            // A null map, or a key missing from it, leaves the Integer null. safeUnbox then turns
            // that null into 0.
            if (themeThemeColors != null) {
                themeL2 = themeThemeColors.get("L2");
                themeSystemBtn = themeThemeColors.get("system_btn");
                themeC5 = themeThemeColors.get("C5");
                themeWeiboIcon = themeThemeColors.get("share_2sina_weibo_bylogin_big");
                themeT3 = themeThemeColors.get("T3");
                themeB6 = themeThemeColors.get("B6");
                themeB2 = themeThemeColors.get("B2");
                themeT8 = themeThemeColors.get("T8");
                themeB1 = themeThemeColors.get("B1");
                themeQqIcon = themeThemeColors.get("login_qq_pic_big");
                themeT1 = themeThemeColors.get("T1");
                themeT5 = themeThemeColors.get("T5");
                themeWechatIcon = themeThemeColors.get("wecharticon");
            } else {
                themeWechatIcon = null;
                themeL2 = null;
                themeSystemBtn = null;
                themeC5 = null;
                themeWeiboIcon = null;
                themeT3 = null;
                themeB6 = null;
                themeB2 = null;
                themeT8 = null;
                themeB1 = null;
                themeQqIcon = null;
                themeT1 = null;
                themeT5 = null;
            }
            // A missing color becomes 0, which Android draws as fully transparent. A missing
            // drawable id also becomes 0.
            colorL2 = ViewDataBinding.safeUnbox(themeL2);
            systemBtnRes = ViewDataBinding.safeUnbox(themeSystemBtn);
            colorC5 = ViewDataBinding.safeUnbox(themeC5);
            weiboIconRes = ViewDataBinding.safeUnbox(themeWeiboIcon);
            colorT3 = ViewDataBinding.safeUnbox(themeT3);
            colorB6 = ViewDataBinding.safeUnbox(themeB6);
            colorB2 = ViewDataBinding.safeUnbox(themeB2);
            colorT8 = ViewDataBinding.safeUnbox(themeT8);
            colorB1 = ViewDataBinding.safeUnbox(themeB1);
            qqIconRes = ViewDataBinding.safeUnbox(themeQqIcon);
            colorT1 = ViewDataBinding.safeUnbox(themeT1);
            colorT5 = ViewDataBinding.safeUnbox(themeT5);
            wechatIconRes = ViewDataBinding.safeUnbox(themeWechatIcon);
        } else {
            colorT8 = 0;
            qqIconRes = 0;
            wechatIconRes = 0;
            weiboIconRes = 0;
            colorL2 = 0;
            colorB1 = 0;
            colorT1 = 0;
            colorB6 = 0;
            colorT5 = 0;
            colorB2 = 0;
            systemBtnRes = 0;
            colorT3 = 0;
            colorC5 = 0;
        }

        // Read only on full invalidation and not observed. A later change in OneKeyLogin's state
        // therefore shows only after invalidateAll.
        boolean oneKeyLoginAuthPageActive = (dirtyFlags & 0x40L) != 0L ? OneKeyLogin.isAuthPageActive() : false;

        String viewModelButtonText;
        int showCodeVisibility;
        String viewModelInputCode;
        boolean viewModelBusyGet;
        // 0x6d combines the view-model bits (0x20, 0x40) with the three view-model observables
        // (0x1, 0x4, 0x8). Each inner block narrows it again.
        if ((dirtyFlags & 0x6dL) != 0L) {
            // inputCode is a plain field, not an observable. It is re-read only when the view
            // model is set or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0L && viewModel != null) {
                viewModelInputCode = viewModel.inputCode;
            } else {
                viewModelInputCode = null;
            }
            if ((dirtyFlags & 0x61L) != 0L) {
                ObservableBoolean viewModelButtonEnabledObservableField;
                if (viewModel != null) {
                    viewModelButtonEnabledObservableField = viewModel.buttonEnabled;
                } else {
                    viewModelButtonEnabledObservableField = null;
                }
                updateRegistration(0, viewModelButtonEnabledObservableField);
                if (viewModelButtonEnabledObservableField != null) {
                    // Holds the value of buttonEnabled, which decides whether the register button
                    // is clickable.
                    viewModelBusyGet = viewModelButtonEnabledObservableField.get();
                } else {
                    viewModelBusyGet = false;
                }
            } else {
                viewModelBusyGet = false;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                ObservableField<String> viewModelButtonTextObservableField;
                if (viewModel != null) {
                    viewModelButtonTextObservableField = viewModel.buttonText;
                } else {
                    viewModelButtonTextObservableField = null;
                }
                updateRegistration(2, viewModelButtonTextObservableField);
                if (viewModelButtonTextObservableField != null) {
                    viewModelButtonText = viewModelButtonTextObservableField.get();
                } else {
                    viewModelButtonText = null;
                }
            } else {
                viewModelButtonText = null;
            }
            long showCodeDirtyFlags = dirtyFlags & 0x68L;
            if (showCodeDirtyFlags != 0L) {
                ObservableBoolean viewModelShowCode;
                if (viewModel != null) {
                    viewModelShowCode = viewModel.codeSent;
                } else {
                    viewModelShowCode = null;
                }
                updateRegistration(3, viewModelShowCode);
                // A null view model or a null showCode counts as false, so the layouts are shown.
                boolean hideCode = !(viewModelShowCode != null ? viewModelShowCode.get() : false);
                if (showCodeDirtyFlags != 0L) {
                    dirtyFlags |= hideCode ? 256L : 128L;
                }
                // the layouts are shown while showCode is false
                showCodeVisibility = hideCode ? View.VISIBLE : View.INVISIBLE;
            } else {
                showCodeVisibility = 0;
            }
        } else {
            viewModelInputCode = null;
            viewModelButtonText = null;
            showCodeVisibility = 0;
            viewModelBusyGet = false;
        }

        // Both registerButton and forgetPasswordButton3 take the system_btn background with T5
        // text. The dividers share L2 with passwordLayout, so changing one of those keys restyles
        // all of them.
        if ((dirtyFlags & 0x50L) != 0L) {
            this.subtitleText.setTextColor(colorT3);
            this.hintTwo.setTextColor(colorT3);
            BindingAdapters.setBackgroundRes(this.captionText, systemBtnRes);
            this.captionText.setTextColor(colorT5);
            BindingAdapters.setImageRes(this.iconOne, qqIconRes);
            BindingAdapters.setImageRes(this.iconTwo, weiboIconRes);
            BindingAdapters.setImageRes(this.iconThree, wechatIconRes);
            this.phoneInput.setHintTextColor(colorT3);
            this.phoneInput.setTextColor(colorT1);
            this.codeInput.setHintTextColor(colorT3);
            this.codeInput.setTextColor(colorT1);
            this.sendCodeText.setTextColor(colorT1);
            this.rootLayout.setBackgroundColor(colorB2);
            this.passwordHintTextView.setTextColor(colorT1);
            this.passwordHintTextView2.setTextColor(colorT1);
            this.passwordHintTextView1.setTextColor(colorT1);
            this.forgetPasswordHintTextView.setTextColor(colorT1);
            this.accountLayout.setBackgroundColor(colorB1);
            this.passwordLayout.setBackgroundColor(colorL2);
            this.titleBar.setBackgroundColor(colorB6);
            this.titleBar.setTextColor(colorT8);
            BindingAdapters.setBackgroundRes(this.hintOne, systemBtnRes);
            this.hintOne.setTextColor(colorT5);
            this.titleText.setTextColor(colorC5);
            this.hintThree.setTextColor(colorT3);
            this.hintFour.setTextColor(colorT3);
            this.dividerOne.setBackgroundColor(colorL2);
            this.dividerTwo.setBackgroundColor(colorL2);
        }
        // Image views receive the same value for width and height, so they stay square at any
        // scale.
        if ((dirtyFlags & 0x42L) != 0L) {
            DataBindingAdapters.setTextSize(this.subtitleText, forgetPasswordButton1TextSize);
            DataBindingAdapters.setTextSize(this.hintTwo, forgetPasswordButton2TextSize);
            DataBindingAdapters.setHeight(this.captionText, forgetPasswordButton3Height);
            DataBindingAdapters.setTextSize(this.captionText, forgetPasswordButton3TextSize);
            DataBindingAdapters.setSize(this.iconOne, imageViewSize, imageViewSize);
            DataBindingAdapters.setSize(this.iconTwo, imageView6Size, imageView6Size);
            DataBindingAdapters.setSize(this.iconThree, imageView7Size, imageView7Size);
            DataBindingAdapters.setHeight(this.layoutOne, topLayoutHeight);
            DataBindingAdapters.setTextSize(this.phoneInput, codeEditTextSize);
            DataBindingAdapters.setTextSize(this.codeInput, phoneEditTextSize);
            DataBindingAdapters.setSize(this.clearIcon, oneKeyImageSize, oneKeyImageSize);
            DataBindingAdapters.setHeight(this.layoutTwo, bottomLayoutHeight);
            DataBindingAdapters.setTextSize(this.sendCodeText, accountLabelTextSize);
            DataBindingAdapters.setTextSize(this.passwordHintTextView, passwordHintTextViewTextSize);
            DataBindingAdapters.setTextSize(this.passwordHintTextView2, passwordHintTextView2TextSize);
            DataBindingAdapters.setTextSize(this.passwordHintTextView1, passwordHintTextView1TextSize);
            DataBindingAdapters.setTextSize(this.forgetPasswordHintTextView, forgetPasswordHintTextSize);
            DataBindingAdapters.setTextSize(this.hintOne, registerButtonTextSize);
            DataBindingAdapters.setSize(this.hintOne, registerButtonWidth, registerButtonHeight);
            DataBindingAdapters.setTextSize(this.titleText, tipTextSize);
            DataBindingAdapters.setTextSize(this.hintThree, otherLoginTextSize);
            DataBindingAdapters.setTextSize(this.hintFour, agreementTextSize);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            this.lhPhoneLoginBtnLayout.setVisibility(showCodeVisibility);
            this.mobileLayout.setVisibility(showCodeVisibility);
        }
        // The translucent status bar is enabled only on full invalidation, not on later partial
        // rebinds.
        if ((dirtyFlags & 0x40L) != 0L) {
            DataBindingAdapters.setVisible(this.oneKeyLayout, oneKeyLoginAuthPageActive);
            this.titleBar.setTranslucentStatusEnable(true);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            this.titleBar.setTitle(viewModelInputCode);
        }
        // If only buttonText changed, dirtyFlags is 0x4. This test then fails, so the false
        // default in viewModelBusyGet never reaches setClickable.
        if ((dirtyFlags & 0x61L) != 0L) {
            this.hintOne.setClickable(viewModelBusyGet);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            TextViewBindingAdapter.setText(this.hintOne, viewModelButtonText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the all-ones starting value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
