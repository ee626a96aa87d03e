/*
 * Binds an exchange screen's views to a MncgJbExchangeViewModel and to the global Theme colors. It
 * uses view fields declared in ExchangeBinding plus a root layout and a title of its own. setModel
 * and the seven observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings then snapshots and clears the bits, re-reads only the observables whose own bit,
 * the model bit or the full-rebind bit is set, and writes texts, colors and enabled states. Each
 * observable read is re-registered in its slot, so later changes come back through onFieldChange.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.mncg.vm.MncgJbExchangeViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class MncgJbExchangeBinding extends ExchangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two ids map to array slots 13 and 14, so mapBindings finds those views by id. They are
     * passed to super but never get setTag(null) or any binding.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mncg_hjb_content_dh, 13);
        sViewsWithIds.put(R.id.mncg_hjb_top_hint_icon, 14);
    }

    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final TextView mTitleView;
    /**
     * Bit layout: 0x1 theme colors, 0x2 tipText, 0x4 balanceText, 0x8 exchangeCount, 0x10
     * submitEnabled, 0x20 exchangeEnabled, 0x40 inputAmount, 0x80 model, 0x100 full invalidation.
     * The field starts at -1 until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public MncgJbExchangeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the view-array size: slot 0 is the root, 8 is this class's title, 13 and 14 are
        // found by id, and the other slots go to the superclass fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private MncgJbExchangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 7 is the number of observable slots, matching local field ids 0 to 6 in
        // onFieldChange.
        super(bindingComponent, root, 7,
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[13],
                (RelativeLayout) bindings[3],
                (TextView) bindings[6],
                (EditText) bindings[7],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[9],
                (TextView) bindings[10],
                (Button) bindings[11],
                (TextView) bindings[12],
                (ImageView) bindings[14],
                (TextView) bindings[2]
        );
        // Tags served only to locate the views, so they are cleared on every tagged view kept by
        // this binding.
        this.topLayout.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleView = (TextView) bindings[8];
        this.mTitleView.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.inputEdit.setTag(null);
        this.priceText.setTag(null);
        this.volumeText.setTag(null);
        this.changeText.setTag(null);
        this.rateText.setTag(null);
        this.submitButton.setTag(null);
        this.hintText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 256 is 0x100, a bit contained in every mask in executeBindings, so the next pass
            // rebinds everything.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 52 is accepted, the same id setModel passes to notifyPropertyChanged. Anything
        // else returns false.
        if (52 == variableId) {
            setModel((MncgJbExchangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable MncgJbExchangeViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            // Bit 0x80 is in every view-model mask, so a new model re-reads all six model values.
            // The theme colors are not re-read.
            mDirtyFlags |= 0x80;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot mapping: 0 Theme.colors, 1 tipText, 2 balanceText, 3 exchangeCount, 4
        // submitEnabled, 5 exchangeEnabled, 6 inputAmount. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeCodeText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeBalanceText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeExchangeCount((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeSubmitEnabled((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeExchangeEnabled((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeInputAmount((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks a change and returns true, which makes the base class request
            // a rebind. The handlers below follow the same rule.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCodeText(ObservableField<String> CodeText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x2 is picked up by mask 0x182 and refreshes titleText.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBalanceText(ObservableField<String> BalanceText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x4 is picked up by mask 0x184 and refreshes volumeText.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeExchangeCount(ObservableField<String> ExchangeCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x8 is picked up by mask 0x188 and refreshes changeText.
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSubmitEnabled(ObservableBoolean SubmitEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x10 is picked up by mask 0x190 and toggles inputEdit's enabled state.
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeExchangeEnabled(ObservableBoolean ExchangeEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x20 is picked up by mask 0x1a0 and toggles submitButton's enabled
                        // state.
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInputAmount(ObservableField<String> InputAmount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x40 is picked up by mask 0x1c0 and rewrites inputEdit's text.
                        mDirtyFlags |= 0x40L;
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
            // The flags are copied and cleared under the lock, so changes that arrive during this
            // pass set bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MncgJbExchangeViewModel viewModel = this.mViewModel;
        // 0x101 means colors or full invalidation; replacing the model alone does not re-read the
        // colors.
        long themeFlags = 0x101L & dirtyFlags;
        int themeColorsB1Value;
        int themeColorsB2Value;
        int themeColorsT1Value;
        int themeColorsC7Value;
        int themeColorsC1Value;
        int themeColorsT5Value;
        int themeColorsT3Value;
        if (themeFlags != 0) {
            // read Theme.colors
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            // Registering slot 0 on each pass keeps theme changes flowing into
            // onChangeThemeColors.
            updateRegistration(0, themeColors);
            HashMap<String, Integer> themeColorsValue;
            if (themeColors != null) {
                themeColorsValue = themeColors.get();
            } else {
                themeColorsValue = null;
            }
            Integer themeColorsB1;
            Integer themeColorsB2;
            Integer themeColorsT1;
            Integer themeColorsC7;
            Integer themeColorsC1;
            Integer themeColorsT5;
            Integer themeColorsT3;
            if (themeColorsValue != null) {
                themeColorsB1 = themeColorsValue.get("B1");
                themeColorsB2 = themeColorsValue.get("B2");
                themeColorsT1 = themeColorsValue.get("T1");
                themeColorsC7 = themeColorsValue.get("C7");
                themeColorsC1 = themeColorsValue.get("C1");
                themeColorsT5 = themeColorsValue.get("T5");
                themeColorsT3 = themeColorsValue.get("T3");
            } else {
                themeColorsT5 = null;
                themeColorsT3 = null;
                themeColorsB1 = null;
                themeColorsB2 = null;
                themeColorsT1 = null;
                themeColorsC7 = null;
                themeColorsC1 = null;
            }
            // safeUnbox turns a missing map or key into 0, so a missing color is applied as color
            // int 0.
            themeColorsB1Value = ViewDataBinding.safeUnbox(themeColorsB1);
            themeColorsB2Value = ViewDataBinding.safeUnbox(themeColorsB2);
            themeColorsT1Value = ViewDataBinding.safeUnbox(themeColorsT1);
            themeColorsC7Value = ViewDataBinding.safeUnbox(themeColorsC7);
            themeColorsC1Value = ViewDataBinding.safeUnbox(themeColorsC1);
            themeColorsT5Value = ViewDataBinding.safeUnbox(themeColorsT5);
            themeColorsT3Value = ViewDataBinding.safeUnbox(themeColorsT3);
        } else {
            themeColorsT5Value = 0;
            themeColorsT3Value = 0;
            themeColorsB1Value = 0;
            themeColorsB2Value = 0;
            themeColorsT1Value = 0;
            themeColorsC7Value = 0;
            themeColorsC1Value = 0;
        }
        boolean exchangeEnabledValue;
        String inputAmountValue;
        String balanceTextValue;
        String codeTextValue;
        String exchangeCountValue;
        boolean submitEnabledValue;
        // 0x1fe covers every bit except the theme bit, so a colors-only change skips the model
        // entirely.
        if ((dirtyFlags & 0x1feL) != 0) {
            // Each mask joins the observable's own bit with the model bit and the full bit. For
            // example, 0x182 = 0x100 | 0x80 | 0x2, so this value is re-read when it changes, when
            // the model is replaced, or on a full rebind.
            if ((dirtyFlags & 0x182L) != 0) {
                // read viewModel.codeText
                ObservableField<String> viewModelCodeText;
                if (viewModel != null) {
                    // Slot 1 holds the model's tipText field, which feeds titleText.
                    viewModelCodeText = viewModel.tipText;
                } else {
                    viewModelCodeText = null;
                }
                // Re-registering on every pass points slot 1 at the current model's field. With a
                // null model, null is registered.
                updateRegistration(1, viewModelCodeText);
                if (viewModelCodeText != null) {
                    codeTextValue = viewModelCodeText.get();
                } else {
                    codeTextValue = null;
                }
            } else {
                codeTextValue = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                // read viewModel.balanceText
                ObservableField<String> viewModelBalanceText;
                if (viewModel != null) {
                    viewModelBalanceText = viewModel.balanceText;
                } else {
                    viewModelBalanceText = null;
                }
                updateRegistration(2, viewModelBalanceText);
                if (viewModelBalanceText != null) {
                    balanceTextValue = viewModelBalanceText.get();
                } else {
                    balanceTextValue = null;
                }
            } else {
                balanceTextValue = null;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                // read viewModel.exchangeCount
                ObservableField<String> viewModelExchangeCount;
                if (viewModel != null) {
                    viewModelExchangeCount = viewModel.exchangeCount;
                } else {
                    viewModelExchangeCount = null;
                }
                updateRegistration(3, viewModelExchangeCount);
                if (viewModelExchangeCount != null) {
                    exchangeCountValue = viewModelExchangeCount.get();
                } else {
                    exchangeCountValue = null;
                }
            } else {
                exchangeCountValue = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                // read viewModel.submitEnabled
                ObservableBoolean viewModelSubmitEnabled;
                if (viewModel != null) {
                    viewModelSubmitEnabled = viewModel.submitEnabled;
                } else {
                    viewModelSubmitEnabled = null;
                }
                updateRegistration(4, viewModelSubmitEnabled);
                if (viewModelSubmitEnabled != null) {
                    // A null model or field gives false, which leaves inputEdit disabled below.
                    submitEnabledValue = viewModelSubmitEnabled.get();
                } else {
                    submitEnabledValue = false;
                }
            } else {
                submitEnabledValue = false;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                // read viewModel.exchangeEnabled
                ObservableBoolean viewModelExchangeEnabled;
                if (viewModel != null) {
                    viewModelExchangeEnabled = viewModel.exchangeEnabled;
                } else {
                    viewModelExchangeEnabled = null;
                }
                updateRegistration(5, viewModelExchangeEnabled);
                if (viewModelExchangeEnabled != null) {
                    exchangeEnabledValue = viewModelExchangeEnabled.get();
                } else {
                    // A null model or field gives false, which leaves submitButton disabled below.
                    exchangeEnabledValue = false;
                }
            } else {
                exchangeEnabledValue = false;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                // read viewModel.inputAmount
                ObservableField<String> viewModelInputAmount;
                if (viewModel != null) {
                    viewModelInputAmount = viewModel.inputAmount;
                } else {
                    viewModelInputAmount = null;
                }
                updateRegistration(6, viewModelInputAmount);
                if (viewModelInputAmount != null) {
                    inputAmountValue = viewModelInputAmount.get();
                } else {
                    inputAmountValue = null;
                }
            } else {
                inputAmountValue = null;
            }
        } else {
            submitEnabledValue = false;
            balanceTextValue = null;
            codeTextValue = null;
            inputAmountValue = null;
            exchangeEnabledValue = false;
            exchangeCountValue = null;
        }
        // B2 is used both for the two top backgrounds and for changeText's text color. B1 colors
        // rootLayout, and the T and C keys color the texts.
        if (themeFlags != 0) {
            this.topLayout.setBackgroundColor(themeColorsB2Value);
            this.mRootLayout.setBackgroundColor(themeColorsB2Value);
            this.mTitleView.setTextColor(themeColorsT1Value);
            this.rootLayout.setBackgroundColor(themeColorsB1Value);
            this.titleText.setTextColor(themeColorsT3Value);
            this.inputEdit.setTextColor(themeColorsT1Value);
            this.priceText.setTextColor(themeColorsT1Value);
            this.volumeText.setTextColor(themeColorsC1Value);
            this.changeText.setTextColor(themeColorsB2Value);
            this.rateText.setTextColor(themeColorsT3Value);
            this.submitButton.setTextColor(themeColorsT5Value);
            this.hintText.setTextColor(themeColorsT3Value);
            this.statusText.setTextColor(themeColorsC7Value);
        }
        if ((dirtyFlags & 0x182L) != 0) {
                TextViewBindingAdapter.setText(titleText, codeTextValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
                // TextViewBindingAdapter.setText skips writing text that equals what is shown, so
                // pushing back the same inputAmount while the user types does not reset the
                // EditText.
                TextViewBindingAdapter.setText(inputEdit, inputAmountValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
                // inputEdit's enabled state follows submitEnabled, not exchangeEnabled.
                this.inputEdit.setEnabled(submitEnabledValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
                TextViewBindingAdapter.setText(volumeText, balanceTextValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
                TextViewBindingAdapter.setText(changeText, exchangeCountValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
                // submitButton follows exchangeEnabled, so a null model leaves it disabled.
                this.submitButton.setEnabled(exchangeEnabledValue);
        }
    }
}
