/*
 * Binds the login screen's views to three observables and a LoginViewModel. Dirty bits are 0x1
 * Theme.UI_SCALE, 0x2 the model's loginEnabled, 0x4 Theme.colorMap, 0x8 the model and 0x10 full
 * refresh. Field-change callbacks and setViewModel set bits and request a rebind. executeBindings
 * then takes and clears the bits and recomputes only the groups whose mask they hit. The scale
 * group sizes text and views, the color group applies colors and image resources from the map, and
 * the model group picks the password hint and the hint row's visibility.
 */
package cn.galvizo.level2.databinding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.user.viewmodel.LoginViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.CEditText;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * The LoginBinding constructor receives eighteen views, and this class keeps the other seven, so
 * together they fill all 25 binding slots.
 */
public class ActivityLoginBindingImpl extends LoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts LOGIN_INCLUDES =
            null;
    @Nullable
    private static final SparseIntArray LOGIN_VIEWS;
    static {
        // These two views are found by id instead of by binding tag. They land in slots 23 and 24,
        // which is why the constructor clears no tag on them.
        LOGIN_VIEWS = new SparseIntArray();
        LOGIN_VIEWS.put(R.id.cstock_login_frame_main_content, 23);
        LOGIN_VIEWS.put(R.id.login_content_hint, 24);
    }
    /**
     * Starting at -1 keeps every bit set, so hasPendingBindings reports true until the
     * constructor's invalidateAll narrows the flags to 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout phoneHintLayout;
    @NonNull
    private final TextView hintText;
    @NonNull
    private final TextView linkText;
    @NonNull
    private final TextView actionText;
    @NonNull
    private final LinearLayout leftPanel;
    @NonNull
    private final LinearLayout rightPanel;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 25 slots: 0 to 22 come from binding tags and 23 and 24 from the id table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, LOGIN_INCLUDES, LOGIN_VIEWS));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observables this binding registers, matching local field ids 0 to
        // 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (ScrollView) bindings[23]
            , (ImageView) bindings[18]
            , (ImageView) bindings[20]
            , (ImageView) bindings[16]
            , (LinearLayout) bindings[24]
            , (EditText) bindings[6]
            , (CEditText) bindings[4]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[2]
            , (TitleBar) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[22]
            , (View) bindings[11]
            , (View) bindings[13]
            );
        // Each tag-found view has its binding tag cleared once it is stored. The id-found views in
        // slots 23 and 24 are not in this list.
        this.textSwitchPhone.setTag(null);
        this.textSwitchPassword.setTag(null);
        this.textHint.setTag(null);
        this.imageClearPhone.setTag(null);
        this.imageClearPassword.setTag(null);
        this.imagePasswordToggle.setTag(null);
        this.editPhone.setTag(null);
        this.editPassword.setTag(null);
        this.layoutPassword.setTag(null);
        this.textRegister.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneHintLayout = (LinearLayout) bindings[15];
        this.phoneHintLayout.setTag(null);
        this.hintText = (TextView) bindings[17];
        this.hintText.setTag(null);
        this.linkText = (TextView) bindings[19];
        this.linkText.setTag(null);
        this.actionText = (TextView) bindings[21];
        this.actionText.setTag(null);
        this.leftPanel = (LinearLayout) bindings[3];
        this.leftPanel.setTag(null);
        this.rightPanel = (LinearLayout) bindings[5];
        this.rightPanel.setTag(null);
        this.titleBar.setTag(null);
        this.textForget.setTag(null);
        this.textAgreement.setTag(null);
        this.textPrivacy.setTag(null);
        this.dividerLeft.setTag(null);
        this.dividerRight.setTag(null);
        setRootTag(root);
        // This runs last so the first pass sees every field assigned. Bit 0x10 is in every mask
        // that executeBindings tests, so that pass applies every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because 0x10 alone already satisfies every
                // mask in executeBindings, so other pending bits add nothing.
                mDirtyFlags = 0x10L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is UI_SCALE, 1 is loginEnabled
        // and 2 is colorMap. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1 :
                return onChangePhoneOnly((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        // fieldId 0 is the whole-value change id. Any other id is ignored and returns false, so no
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneOnly(ObservableBoolean PhoneOnly, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> ColorMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 52 is the model's variable id, the same id setViewModel passes to notifyPropertyChanged.
        // Any other id returns false and stores nothing.
        if (52 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // The model is stored before its bit is set, so the pass that sees 0x8 reads this model.
        // Bit 0x8 alone refreshes only the hint and visibility group, not sizes or colors.
        this.mLoginViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are read and cleared under the lock. A change that arrives during this pass
        // sets its bit again and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = this.mLoginViewModel;
        float uiScaleValue = 0.0F;
        float actionTextSize = 0.0F;
        float clearPhoneSize = 0.0F;
        float agreementTextSize = 0.0F;
        float linkTextSize = 0.0F;
        float switchPhoneTextSize = 0.0F;
        float passwordToggleSize = 0.0F;
        float hintHeight = 0.0F;
        float privacyTextSize = 0.0F;
        float editPasswordTextSize = 0.0F;
        float hintTextSize = 0.0F;
        float clearPasswordSize = 0.0F;
        float passwordLayoutHeight = 0.0F;
        float hintLabelTextSize = 0.0F;
        float switchPasswordTextSize = 0.0F;
        float editPhoneTextSize = 0.0F;
        float forgetTextSize = 0.0F;
        // 0x11 means a scale change or a full refresh. If UI_SCALE is null the scale stays 0, and
        // every size below becomes 0.
        if ((dirtyFlags & 0x11L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(0, uiScale);
            if (uiScale != null) {
                uiScaleValue = uiScale.get();
            }
            // Each size is a dimension resource in pixels, from getDimension, multiplied by the
            // scale. For example, a 20 px dimension at scale 1.5 gives 30 px.
            actionTextSize = this.actionText.getResources().getDimension(R.dimen.px29) * uiScaleValue;
            clearPhoneSize = this.imageClearPhone.getResources().getDimension(R.dimen.px118) * uiScaleValue;
            agreementTextSize = this.textAgreement.getResources().getDimension(R.dimen.px31) * uiScaleValue;
            linkTextSize = this.linkText.getResources().getDimension(R.dimen.px29) * uiScaleValue;
            switchPhoneTextSize = this.textSwitchPhone.getResources().getDimension(R.dimen.px29) * uiScaleValue;
            passwordToggleSize = this.imagePasswordToggle.getResources().getDimension(R.dimen.px118) * uiScaleValue;
            hintHeight = this.textHint.getResources().getDimension(R.dimen.px81) * uiScaleValue;
            privacyTextSize = this.textPrivacy.getResources().getDimension(R.dimen.px25) * uiScaleValue;
            editPasswordTextSize = this.editPassword.getResources().getDimension(R.dimen.px33) * uiScaleValue;
            hintTextSize = this.textHint.getResources().getDimension(R.dimen.px33) * uiScaleValue;
            clearPasswordSize = this.imageClearPassword.getResources().getDimension(R.dimen.px118) * uiScaleValue;
            passwordLayoutHeight = this.layoutPassword.getResources().getDimension(R.dimen.px364) * uiScaleValue;
            hintLabelTextSize = this.hintText.getResources().getDimension(R.dimen.px29) * uiScaleValue;
            switchPasswordTextSize = this.textSwitchPassword.getResources().getDimension(R.dimen.px33) * uiScaleValue;
            editPhoneTextSize = this.editPhone.getResources().getDimension(R.dimen.px33) * uiScaleValue;
            forgetTextSize = uiScaleValue * this.textForget.getResources().getDimension(R.dimen.S7);
        }
        int colorL2 = 0;
        int systemBtnRes = 0;
        int colorC5 = 0;
        int weiboIconRes = 0;
        int colorT3 = 0;
        int colorB6 = 0;
        int colorB2 = 0;
        int colorT8 = 0;
        int colorB1 = 0;
        int qqIconRes = 0;
        int colorT1 = 0;
        int colorT5 = 0;
        int wechatIconRes = 0;
        // 0x14 means a color map change or a full refresh. updateRegistration runs on each such
        // pass, so the listener stays on the field Theme.colorMap currently holds.
        if ((dirtyFlags & 0x14L) != 0) {
            ObservableField<HashMap<String, Integer>> colorMap = Theme.colorMap;
            updateRegistration(2, colorMap);
            HashMap<String, Integer> map;
            if (colorMap != null) {
                map = colorMap.get();
            } else {
                map = null;
            }
            Integer ColorMapL2 = null;
            Integer ColorMapSystemBtn = null;
            Integer ColorMapC5 = null;
            Integer ColorMapWeibo = null;
            Integer ColorMapT3 = null;
            Integer ColorMapB6 = null;
            Integer ColorMapB2 = null;
            Integer ColorMapT8 = null;
            Integer ColorMapB1 = null;
            Integer ColorMapQq = null;
            Integer ColorMapT1 = null;
            Integer ColorMapT5 = null;
            Integer ColorMapWechat = null;
            // The map holds both colors and resource ids. The system_btn and three icon entries
            // later go to setBackgroundRes and setImageRes instead of color setters.
            if (map != null) {
                ColorMapL2 = map.get("L2");
                ColorMapSystemBtn = map.get("system_btn");
                ColorMapC5 = map.get("C5");
                ColorMapWeibo = map.get("share_2sina_weibo_bylogin_big");
                ColorMapT3 = map.get("T3");
                ColorMapB6 = map.get("B6");
                ColorMapB2 = map.get("B2");
                ColorMapT8 = map.get("T8");
                ColorMapB1 = map.get("B1");
                ColorMapQq = map.get("login_qq_pic_big");
                ColorMapT1 = map.get("T1");
                ColorMapT5 = map.get("T5");
                ColorMapWechat = map.get("wecharticon");
            }
            // safeUnbox turns a null map or a missing key into 0, so that view gets 0 as its color
            // or resource id.
            colorL2 = ViewDataBinding.safeUnbox(ColorMapL2);
            systemBtnRes = ViewDataBinding.safeUnbox(ColorMapSystemBtn);
            colorC5 = ViewDataBinding.safeUnbox(ColorMapC5);
            weiboIconRes = ViewDataBinding.safeUnbox(ColorMapWeibo);
            colorT3 = ViewDataBinding.safeUnbox(ColorMapT3);
            colorB6 = ViewDataBinding.safeUnbox(ColorMapB6);
            colorB2 = ViewDataBinding.safeUnbox(ColorMapB2);
            colorT8 = ViewDataBinding.safeUnbox(ColorMapT8);
            colorB1 = ViewDataBinding.safeUnbox(ColorMapB1);
            qqIconRes = ViewDataBinding.safeUnbox(ColorMapQq);
            colorT1 = ViewDataBinding.safeUnbox(ColorMapT1);
            colorT5 = ViewDataBinding.safeUnbox(ColorMapT5);
            wechatIconRes = ViewDataBinding.safeUnbox(ColorMapWechat);
        }
        // 0x1a means a loginEnabled change, a model change or a full refresh. The model bit is
        // included so that a new model's field is read and registered.
        long phoneOnlyFlags = dirtyFlags & 0x1aL;
        String passwordHint;
        int phoneHintVisibility;
        if (phoneOnlyFlags != 0) {
            ObservableBoolean ViewModelLoginEnabled;
            if (viewModel != null) {
                ViewModelLoginEnabled = viewModel.loginEnabled;
            } else {
                ViewModelLoginEnabled = null;
            }
            // Registering on each such pass moves the listener to the current model's loginEnabled
            // whenever setViewModel swaps the model.
            updateRegistration(1, ViewModelLoginEnabled);
            boolean phoneOnly;
            if (ViewModelLoginEnabled != null) {
                phoneOnly = ViewModelLoginEnabled.get();
            } else {
                // With no model or no field the value reads as false, which selects login_hint and
                // leaves the hint row visible.
                phoneOnly = false;
            }
            if (phoneOnlyFlags != 0) {
                dirtyFlags |= phoneOnly ? 0x100L : 0x80L;
            }
            boolean notPhoneOnly = !phoneOnly;
            Resources resources;
            int hintRes;
            // A true value picks login_hint_phone_only and hides phoneHintLayout with INVISIBLE,
            // which keeps its space in the layout. A false value picks login_hint and shows the
            // row.
            if (phoneOnly) {
                resources = this.editPassword.getResources();
                hintRes = R.string.login_hint_phone_only;
            } else {
                resources = this.editPassword.getResources();
                hintRes = R.string.login_hint;
            }
            passwordHint = resources.getString(hintRes);
            if ((dirtyFlags & 0x1aL) != 0) {
                dirtyFlags |= notPhoneOnly ? 0x40L : 0x20L;
            }
            if (!notPhoneOnly) {
                phoneHintVisibility = View.INVISIBLE;
            } else {
                phoneHintVisibility = View.VISIBLE;
            }
        } else {
            // These placeholders never reach the views, because the block that applies the hint
            // and visibility uses the same 0x1a test.
            passwordHint = null;
            phoneHintVisibility = 0;
        }
        // setScaleSize gets the same value for both arguments, so each of the three images is
        // sized as a square.
        if ((dirtyFlags & 0x11L) != 0) {
            DataBindingAdapters.setTextSizePx(this.textSwitchPhone, switchPhoneTextSize);
            DataBindingAdapters.setTextSizePx(this.textSwitchPassword, switchPasswordTextSize);
            DataBindingAdapters.setScaleHeight(this.textHint, hintHeight);
            DataBindingAdapters.setTextSizePx(this.textHint, hintTextSize);
            DataBindingAdapters.setScaleSize(this.imageClearPhone, clearPhoneSize, clearPhoneSize);
            DataBindingAdapters.setScaleSize(this.imageClearPassword, clearPasswordSize, clearPasswordSize);
            DataBindingAdapters.setScaleSize(this.imagePasswordToggle, passwordToggleSize, passwordToggleSize);
            DataBindingAdapters.setTextSizePx(this.editPhone, editPhoneTextSize);
            DataBindingAdapters.setTextSizePx(this.editPassword, editPasswordTextSize);
            DataBindingAdapters.setScaleHeight(this.layoutPassword, passwordLayoutHeight);
            DataBindingAdapters.setTextSizePx(this.hintText, hintLabelTextSize);
            DataBindingAdapters.setTextSizePx(this.linkText, linkTextSize);
            DataBindingAdapters.setTextSizePx(this.actionText, actionTextSize);
            DataBindingAdapters.setTextSizePx(this.textForget, forgetTextSize);
            DataBindingAdapters.setTextSizePx(this.textAgreement, agreementTextSize);
            DataBindingAdapters.setTextSizePx(this.textPrivacy, privacyTextSize);
        }
        // textHint takes its background from the system_btn resource id, and the three image views
        // take their images from the icon entries.
        if ((dirtyFlags & 0x14L) != 0) {
            this.textSwitchPhone.setTextColor(colorT3);
            this.textSwitchPassword.setTextColor(colorT3);
            BindingAdapters.setBackgroundRes(this.textHint, systemBtnRes);
            this.textHint.setTextColor(colorT5);
            BindingAdapters.setImageRes(this.imageClearPhone, qqIconRes);
            BindingAdapters.setImageRes(this.imageClearPassword, weiboIconRes);
            BindingAdapters.setImageRes(this.imagePasswordToggle, wechatIconRes);
            this.editPhone.setHintTextColor(colorT3);
            this.editPhone.setTextColor(colorT1);
            this.editPassword.setHintTextColor(colorT3);
            this.editPassword.setTextColor(colorT1);
            this.textRegister.setTextColor(colorT3);
            this.rootLayout.setBackgroundColor(colorB2);
            this.hintText.setTextColor(colorT1);
            this.linkText.setTextColor(colorT1);
            this.actionText.setTextColor(colorT1);
            this.leftPanel.setBackgroundColor(colorB1);
            this.rightPanel.setBackgroundColor(colorL2);
            this.titleBar.setBackgroundColor(colorB6);
            this.titleBar.setTextColor(colorT8);
            this.textForget.setTextColor(colorC5);
            this.textAgreement.setTextColor(colorT3);
            this.textPrivacy.setTextColor(colorT3);
            this.dividerLeft.setBackgroundColor(colorL2);
            this.dividerRight.setBackgroundColor(colorL2);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.editPassword.setHint(passwordHint);
            this.phoneHintLayout.setVisibility(phoneHintVisibility);
        }
        // Only the full-refresh bit applies this, so it runs after construction and after each
        // invalidateAll, never on a scale, color or model change alone.
        if ((dirtyFlags & 0x10L) != 0) {
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }

}
