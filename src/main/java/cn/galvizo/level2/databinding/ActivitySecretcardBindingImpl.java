package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.rechargecard.vm.SecretCardViewModel;
import cn.galvizo.level2.widget.TitleBar;

import java.util.HashMap;

/**
 * Binds the recharge-card screen: theme colors for the inputs, labels and title bar, plus the
 * title from SecretCardViewModel. Dirty bits: 1 = theme map, 2 = view model, 4 = full rebind.
 */
public class ActivitySecretcardBindingImpl extends SecretCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits start set until the constructor's invalidateAll sets 4, which masks 5, 6 and 4 all
     * contain.
     */
    private long mDirtyFlags = -1L;

    public ActivitySecretcardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 view slots, whose indices match the bindings[] indices used by the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private boolean onThemeChanged(android.databinding.ObservableField<HashMap<String, Integer>> t, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone makes the colors, the title and the translucent status all apply on the
            // next pass.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 52 goes to setSecretCardViewModel. Any other id returns false.
            case 52:
                setSecretCardViewModel((SecretCardViewModel) variable);
                return variableSet;
        }
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onThemeChanged((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    /**
     * This is the only path that sets bit 2. The title is read as a plain field once per pass, so
     * a later change to viewModel.title shows only after the model is set again or invalidateAll
     * runs.
     */
    public void setSecretCardViewModel(@Nullable SecretCardViewModel secretCardViewModel) {
        this.viewModel = secretCardViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int b6Color;
        int t5Color;
        int b2Color;
        int b1Color;
        int t3Color;
        int t8Color;
        String viewModelTitle;
        int t1Color;
        int systemBtnColor;
        int lColor;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are read and cleared under the lock, so changes made during the pass are kept
            // for the next one.
            this.mDirtyFlags = 0L;
        }
        SecretCardViewModel viewModel = this.viewModel;
        if ((5L & dirtyFlags) != 0L) {

            android.databinding.ObservableField<HashMap<String, Integer>> theme = cn.galvizo.level2.util.Theme.t;
            // Registers as local field 0 so onFieldChange routes theme changes to onThemeChanged.
            this.updateRegistration(0, theme);

            HashMap<String, Integer> themeT = theme != null ? theme.get() : null;
            // safeUnbox maps a missing key or a null map to 0, so each absent entry yields color
            // 0.
            b6Color = ViewDataBinding.safeUnbox(themeT != null ? themeT.get("B6") : null);
            b1Color = ViewDataBinding.safeUnbox(themeT != null ? themeT.get("B1") : null);
            b2Color = ViewDataBinding.safeUnbox(themeT != null ? themeT.get("B2") : null);
            systemBtnColor = ViewDataBinding.safeUnbox(themeT != null ? themeT.get("system_btn") : null);
            t1Color = ViewDataBinding.safeUnbox(themeT != null ? themeT.get("T1") : null);
            t8Color = ViewDataBinding.safeUnbox(themeT != null ? themeT.get("T8") : null);
            lColor = ViewDataBinding.safeUnbox(themeT != null ? themeT.get("L2") : null);
            t5Color = ViewDataBinding.safeUnbox(themeT != null ? themeT.get("T5") : null);
            t3Color = ViewDataBinding.safeUnbox(themeT != null ? themeT.get("T3") : null);
        } else {
            // Not applied. The writes below sit under the same mask 5.
            b6Color = 0;
            b1Color = 0;
            b2Color = 0;
            systemBtnColor = 0;
            t1Color = 0;
            t8Color = 0;
            lColor = 0;
            t5Color = 0;
            t3Color = 0;
        }
        if ((dirtyFlags & 6L) != 0L) {
            if (viewModel != null) {
                viewModelTitle = viewModel.title;
            } else {
                viewModelTitle = null;
            }
        } else {
            // With no view model, or with bit 2 and bit 4 both clear, the title stays null.
            viewModelTitle = null;
        }
        if ((dirtyFlags & 5L) != 0L) {
            BindingAdapters.setBackgroundRes(this.confirmButton, systemBtnColor);
            this.confirmButton.setTextColor(t5Color);
            this.cardEdit.setHintTextColor(t3Color);
            this.cardEdit.setTextColor(t1Color);
            this.passwordEdit.setHintTextColor(t3Color);
            this.passwordEdit.setTextColor(t1Color);
            this.labelTop.setTextColor(t1Color);
            this.labelMiddle.setTextColor(t1Color);
            this.labelBottom.setTextColor(t1Color);
            this.divider.setBackgroundColor(lColor);
            this.cardLayout.setBackgroundColor(b2Color);
            this.formLayout.setBackgroundColor(b1Color);
            this.footerLayout.setBackgroundColor(b1Color);
            this.titleBar.setBackgroundColor(b6Color);
            this.titleBar.setTextColor(t8Color);
            this.hintText.setHintTextColor(t3Color);
            this.hintText.setTextColor(t1Color);
            this.tipText.setTextColor(t3Color);
        }
        if ((dirtyFlags & 6L) != 0L) {
            // A null model passes null to setTitle.
            this.titleBar.setTitle(viewModelTitle);
        }
        if ((dirtyFlags & 4L) != 0L) {
            // Full rebind only. Theme or model changes do not repeat it.
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }

    private ActivitySecretcardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 1 observable local field, the theme map.
        super(bindingComponent, root, 1
                , (Button) bindings[13]
                , (EditText) bindings[8]
                , (EditText) bindings[11]
                , (RelativeLayout) bindings[2]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[3]
                , (TitleBar) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[12]
        );
        // Most of these views are fields of SecretCardBinding assigned by super, so only their
        // tags are cleared here.
        this.confirmButton.setTag(null);
        this.cardEdit.setTag(null);
        this.passwordEdit.setTag(null);
        // Views with binding expressions but no field on the parent class are cast and kept here.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelTop = (TextView) bindings[10];
        this.labelTop.setTag(null);
        this.labelMiddle = (TextView) bindings[4];
        this.labelMiddle.setTag(null);
        this.labelBottom = (TextView) bindings[7];
        this.labelBottom.setTag(null);
        this.divider = (View) bindings[9];
        this.divider.setTag(null);
        this.cardLayout.setTag(null);
        this.formLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.titleBar.setTag(null);
        this.hintText.setTag(null);
        this.tipText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View divider;
    @NonNull
    private final TextView labelTop;
    @NonNull
    private final TextView labelMiddle;
    @NonNull
    private final TextView labelBottom;

    static {
        // With no id map, every bound view is found by its binding tag.
        sViewsWithIds = null;
    }
}
