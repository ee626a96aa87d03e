/*
 * Binds a dialog's button bar to a DialogTexts view model and to the shared Theme observables,
 * pushing texts, visibilities, sizes and colors into the views. Setters and observable callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and updates just the views whose mask matches. Bits 0x1 to 0x20 track
 * UI_SCALE, rightButtonText, headerText, themeColors, leftButtonText and messageText; 0x40 marks a
 * new view model and 0x80 a full invalidate. Bits from 0x100 up exist only inside one
 * executeBindings pass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.urlswitch.DialogTexts;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

public class BottomButtonBinding extends ButtonBarBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that are found by id rather than by binding tag go to fixed slots of the bindings
     * array: llContent to 9 and the button bar to 10, after the tagged slots 0 to 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llContent, 9);
        sViewsWithIds.put(R.id.internal_cbengbeng_buttonbar, 10);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x80, and every
     * mask in executeBindings includes 0x80, so the first pass binds every view.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mLeftButtonArea;
    @NonNull
    private final android.widget.LinearLayout mRightButtonArea;
    @NonNull
    private final android.widget.TextView mTitleText;
    @NonNull
    private final android.view.View mDivider;
    @NonNull
    private final android.view.View mBottomDivider;

    public BottomButtonBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 11-slot array. Slots 0 to 8 hold the views that
        // carry binding tags, and slots 9 and 10 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BottomButtonBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local ids, 0 to 5, that updateRegistration and
        // onFieldChange use. Each array slot must match the view type it is cast to here.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings read, now that the views are held in fields.
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.mLeftButtonArea = (android.widget.LinearLayout) bindings[0];
        this.mLeftButtonArea.setTag(null);
        this.mRightButtonArea = (android.widget.LinearLayout) bindings[1];
        this.mRightButtonArea.setTag(null);
        this.mTitleText = (android.widget.TextView) bindings[3];
        this.mTitleText.setTag(null);
        this.mDivider = (android.view.View) bindings[4];
        this.mDivider.setTag(null);
        this.mBottomDivider = (android.view.View) bindings[7];
        this.mBottomDivider.setTag(null);
        this.messageText.setTag(null);
        this.titleText.setTag(null);
        // Tags root with this binding so it can later be looked up from the view.
        setRootTag(root);
        // Schedules the first full bind. The views show no bound values until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask that executeBindings tests, so a full pass refreshes all
                // views and re-registers every observable.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a setter or an observable change until the next executeBindings
            // resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 52 is accepted. Any other id returns false, and a value of the wrong type
            // under id 52 fails the cast with ClassCastException.
            if (52 == variableId) {
                setViewModel((cn.galvizo.level2.widget.urlswitch.DialogTexts) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.galvizo.level2.widget.urlswitch.DialogTexts ViewModel) {
        // Stored in the inherited field that executeBindings reads once per pass as viewModel.
        this.mButtonState = ViewModel;
        synchronized(this) {
            // 0x40 is part of every text mask (0xd2, 0xc2, 0xc4, 0xd0, 0xe0). A new model
            // therefore re-reads all four texts and re-registers their fields, replacing the
            // listeners on the old model's fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings gave to updateRegistration: 0 UI_SCALE, 1
        // rightButtonText, 2 headerText, 3 themeColors, 4 leftButtonText, 5 messageText. Returning
        // true records the change and makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
            case 1 :
                return onChangeCancelText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeTitleText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeThemeColors((android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>>) object, fieldId);
            case 4 :
                return onChangeButtonText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeContentText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat UiScale, int fieldId) {
        // fieldId 0 is the whole-value change that set() reports. Other ids are ignored and cause
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCancelText(android.databinding.ObservableField<java.lang.String> CancelText, int fieldId) {
        // 0x2 is in masks 0xc2 and 0xd2, so a right-text change rebinds cancelButton's text and
        // visibility and the bottom divider.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(android.databinding.ObservableField<java.lang.String> TitleText, int fieldId) {
        // 0x4 is only in mask 0xc4, so a header change rebinds titleText alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> ThemeColors, int fieldId) {
        // 0x8 reaches only the 0x88 color block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonText(android.databinding.ObservableField<java.lang.String> ButtonText, int fieldId) {
        // 0x10 is in masks 0xd0 and 0xd2, covering confirmButton's text and visibility plus the
        // bottom divider.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentText(android.databinding.ObservableField<java.lang.String> ContentText, int fieldId) {
        // 0x20 only matches mask 0xe0, which sets messageText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshotting and zeroing under the lock the setters use means a change arriving
            // mid-pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once so that the whole pass works on one model even if setViewModel runs meanwhile.
        DialogTexts viewModel = this.mButtonState;
        float headerTextSize = 0.0F;
        float leftButtonHeight;
        float rightButtonHeight;
        float titleTextSize;
        float bottomDividerHeight;
        float contentTextSize;
        float leftButtonTextSize;
        float rightButtonTextSize;
        // Runs on a UI_SCALE change or a full invalidate. Each size is a dimension resource in
        // pixels times the scale, so a 40 px dimension at scale 1.5 gives 60 px.
        if ((dirtyFlags & 0x81L) != 0L) {
            ObservableFloat scale = Theme.UI_SCALE;
            // Registering on each pass keeps this binding subscribed to the shared Theme
            // observable under local id 0.
            updateRegistration(0, scale);
            float uiScale = 0.0F;
            // With UI_SCALE null the scale stays 0, so every computed size becomes 0.
            if (scale != null) {
                uiScale = scale.get();
            }
            leftButtonHeight = this.confirmButton.getResources().getDimension(R.dimen.px62) * uiScale;
            rightButtonHeight = this.cancelButton.getResources().getDimension(R.dimen.px62) * uiScale;
            titleTextSize = this.mTitleText.getResources().getDimension(R.dimen.px35) * uiScale;
            bottomDividerHeight = this.mBottomDivider.getResources().getDimension(R.dimen.px62) * uiScale;
            contentTextSize = this.messageText.getResources().getDimension(R.dimen.px35) * uiScale;
            leftButtonTextSize = this.confirmButton.getResources().getDimension(R.dimen.px33) * uiScale;
            rightButtonTextSize = this.cancelButton.getResources().getDimension(R.dimen.px33) * uiScale;
            headerTextSize = uiScale * this.titleText.getResources().getDimension(R.dimen.px35);
        } else {
            // These zeros never reach the views, because the sizes are applied only under the same
            // 0x81 test.
            rightButtonTextSize = 0.0F;
            leftButtonTextSize = 0.0F;
            leftButtonHeight = 0.0F;
            bottomDividerHeight = 0.0F;
            rightButtonHeight = 0.0F;
            titleTextSize = 0.0F;
            contentTextSize = 0.0F;
        }
        int rightButtonBackground;
        int barColor;
        int contentColor;
        int dividerColor;
        int buttonTextColor;
        int headerColor;
        Integer barColorValue;
        int leftButtonBackground;
        // Runs on a theme color change or a full invalidate. Colors are looked up by key, and a
        // missing key, a null map or a null field all unbox to 0 through safeUnbox.
        if ((dirtyFlags & 0x88L) != 0L) {
            ObservableField<HashMap<String, Integer>> colorsField = Theme.themeColors;
            updateRegistration(3, colorsField);
            HashMap<String, Integer> colors;
            if (colorsField != null) {
                colors = colorsField.get();
            } else {
                colors = null;
            }
            Integer grayButtonValue;
            Integer primaryButtonValue;
            Integer contentColorValue;
            Integer buttonTextColorValue;
            Integer headerColorValue;
            Integer dividerColorValue;
            if (colors != null) {
                grayButtonValue = colors.get("system_btn_gray");
                dividerColorValue = colors.get("L2");
                barColorValue = colors.get("B1");
                primaryButtonValue = colors.get("system_btn");
                contentColorValue = colors.get("T1");
                buttonTextColorValue = colors.get("T5");
                headerColorValue = colors.get("T3");
            } else {
                dividerColorValue = null;
                headerColorValue = null;
                barColorValue = null;
                grayButtonValue = null;
                primaryButtonValue = null;
                contentColorValue = null;
                buttonTextColorValue = null;
            }
            // system_btn_gray becomes cancelButton's background and system_btn becomes
            // confirmButton's.
            rightButtonBackground = ViewDataBinding.safeUnbox(grayButtonValue);
            dividerColor = ViewDataBinding.safeUnbox(dividerColorValue);
            barColor = ViewDataBinding.safeUnbox(barColorValue);
            leftButtonBackground = ViewDataBinding.safeUnbox(primaryButtonValue);
            contentColor = ViewDataBinding.safeUnbox(contentColorValue);
            buttonTextColor = ViewDataBinding.safeUnbox(buttonTextColorValue);
            headerColor = ViewDataBinding.safeUnbox(headerColorValue);
        } else {
            buttonTextColor = 0;
            leftButtonBackground = 0;
            // barColorValue is kept boxed because setDrawables takes it alongside the unboxed
            // barColor.
            barColorValue = null;
            rightButtonBackground = 0;
            barColor = 0;
            headerColor = 0;
            dividerColor = 0;
            contentColor = 0;
        }
        String headerText;
        String contentText;
        int rightButtonVisibility;
        int leftButtonVisibility;
        boolean cancelTextEmpty;
        ObservableField<String> buttonTextField;
        String cancelText;
        String buttonText;
        boolean buttonTextEmpty;
        // 0xf6 is the union of the text masks 0xd2, 0xc4 and 0xe0, so a change to scale or colors
        // alone skips this whole block.
        if ((dirtyFlags & 0xf6L) != 0L) {
            // The right text is read under 0xd2 rather than only 0xc2, because the bottom divider
            // needs to know whether it is empty even when only leftButtonText (0x10) changed.
            if ((dirtyFlags & 0xd2L) != 0L) {
                ObservableField<String> cancelTextField;
                if (viewModel != null) {
                    cancelTextField = viewModel.rightButtonText;
                } else {
                    cancelTextField = null;
                }
                // Registering a null field also drops any listener left at id 1 from a previous
                // model.
                updateRegistration(1, cancelTextField);
                if (cancelTextField != null) {
                    cancelText = cancelTextField.get();
                } else {
                    cancelText = null;
                }
                // TextUtils.isEmpty treats both null and "" as empty.
                cancelTextEmpty = TextUtils.isEmpty(cancelText);
                if ((dirtyFlags & 0xc2L) != 0L) {
                    dirtyFlags |= cancelTextEmpty ? 0x200L : 0x100L;
                }
                // Of the bits set here, 0x400 (right text non-empty) is what the check after this
                // block uses to decide whether leftButtonText must be read.
                if ((dirtyFlags & 0xd2L) != 0L) {
                    if (cancelTextEmpty) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE. An empty right text removes cancelButton
                // from the layout.
                if ((dirtyFlags & 0xc2L) != 0L && cancelTextEmpty) {
                    leftButtonVisibility = 8;
                } else {
                    leftButtonVisibility = 0;
                }
            } else {
                // These defaults cannot be applied wrongly, because cancelButton (mask 0xc2) and
                // the divider (mask 0xd2) are only updated when the branch above ran.
                cancelText = null;
                cancelTextEmpty = false;
                leftButtonVisibility = 0;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.headerText;
                } else {
                    titleField = null;
                }
                updateRegistration(2, titleField);
                if (titleField != null) {
                    headerText = titleField.get();
                } else {
                    headerText = null;
                }
            } else {
                headerText = null;
            }
            // Only mask 0xd0 reads leftButtonText here. A change to the right text alone leaves
            // buttonText unread until the 0x400 step below.
            long buttonTextFlags = dirtyFlags & 0xd0L;
            if (buttonTextFlags != 0L) {
                if (viewModel != null) {
                    buttonTextField = viewModel.leftButtonText;
                } else {
                    buttonTextField = null;
                }
                updateRegistration(4, buttonTextField);
                if (buttonTextField != null) {
                    buttonText = buttonTextField.get();
                } else {
                    buttonText = null;
                }
                buttonTextEmpty = TextUtils.isEmpty(buttonText);
                if (buttonTextFlags != 0L) {
                    if (buttonTextEmpty) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // An empty left text hides confirmButton with GONE.
                rightButtonVisibility = buttonTextEmpty ? 8 : 0;
            } else {
                buttonText = null;
                buttonTextField = null;
                rightButtonVisibility = 0;
                buttonTextEmpty = false;
            }
            // The message text is read only under 0xe0: a message change, a new model or a full
            // invalidate.
            if ((dirtyFlags & 0xe0L) != 0L) {
                ObservableField<String> contentField;
                if (viewModel != null) {
                    contentField = viewModel.messageText;
                } else {
                    contentField = null;
                }
                updateRegistration(5, contentField);
                if (contentField != null) {
                    contentText = contentField.get();
                } else {
                    contentText = null;
                }
            } else {
                contentText = null;
            }
        } else {
            cancelText = null;
            rightButtonVisibility = 0;
            buttonText = null;
            buttonTextField = null;
            cancelTextEmpty = false;
            contentText = null;
            leftButtonVisibility = 0;
            buttonTextEmpty = false;
            headerText = null;
        }
        // Covers a right-text change on its own. With flags 0x2 and a non-empty right text, the
        // 0xd2 branch sets 0x400 and 0xd0 is skipped, so leftButtonText is read here for the
        // divider decision. If the right text is empty, 0x400 is not set and the read is skipped,
        // because the divider is hidden either way.
        if ((dirtyFlags & 0x400L) != 0L) {
            if (viewModel != null) {
                buttonTextField = viewModel.leftButtonText;
            }
            updateRegistration(4, buttonTextField);
            if (buttonTextField != null) {
                buttonText = buttonTextField.get();
            }
            buttonTextEmpty = TextUtils.isEmpty(buttonText);
            if ((dirtyFlags & 0xd0L) != 0L) {
                if (buttonTextEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        // the divider between the buttons is hidden as soon as either button text is empty
        long dividerFlags = dirtyFlags & 0xd2L;
        int dividerVisibility;
        if (dividerFlags != 0L) {
            if (cancelTextEmpty) {
                // Folding cancelTextEmpty into buttonTextEmpty turns it into one flag for both
                // texts. A right text of "" with a left text of "OK" gives 8 (GONE), and two
                // non-empty texts give 0.
                buttonTextEmpty = true;
            }
            if (dividerFlags != 0L) {
                dirtyFlags |= buttonTextEmpty ? 0x8000L : 0x4000L;
            }
            dividerVisibility = buttonTextEmpty ? 8 : 0;
        } else {
            dividerVisibility = 0;
        }
        // Applied only when the sizes were computed above, so the zero defaults never reach the
        // views.
        if ((dirtyFlags & 0x81L) != 0L) {
            DataBindingAdapters.setScaleHeight(this.cancelButton, rightButtonHeight);
            DataBindingAdapters.setTextSizePx(this.cancelButton, rightButtonTextSize);
            DataBindingAdapters.setScaleHeight(this.confirmButton, leftButtonHeight);
            DataBindingAdapters.setTextSizePx(this.confirmButton, leftButtonTextSize);
            DataBindingAdapters.setTextSizePx(this.mTitleText, titleTextSize);
            DataBindingAdapters.setViewHeight(this.mBottomDivider, bottomDividerHeight);
            DataBindingAdapters.setTextSizePx(this.messageText, contentTextSize);
            DataBindingAdapters.setTextSizePx(this.titleText, headerTextSize);
        }
        if ((dirtyFlags & 0x88L) != 0L) {
            // Both buttons share the T5 text color but take different background values.
            BindingAdapters.setBackgroundRes(this.cancelButton, rightButtonBackground);
            this.cancelButton.setTextColor(buttonTextColor);
            BindingAdapters.setBackgroundRes(this.confirmButton, leftButtonBackground);
            this.confirmButton.setTextColor(buttonTextColor);
            // Styles mRightButtonArea from the B1 color, passed both unboxed and as the possibly
            // null boxed value. Every other argument is a constant.
            Drawables.setDrawables(this.mRightButtonArea, 0, barColor, barColorValue, 1.0F, 0, 0.0F, 0.0F, 5.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0);
            // The L2 color goes to mDivider, T1 to messageText and T3 to titleText.
            this.mDivider.setBackgroundColor(dividerColor);
            this.messageText.setTextColor(contentColor);
            this.titleText.setTextColor(headerColor);
        }
        // This uses the same mask as the button-text read, so rightButtonVisibility is always
        // freshly computed when it is applied.
        // The left text goes on confirmButton and the right one on cancelButton, the buttons
        // FrameDialog.setLeftButton and setRightButton give their listeners.
        if ((dirtyFlags & 0xd0L) != 0L) {
            // TextViewBindingAdapter.setText skips the call when the new text equals the current
            // one.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, buttonText);
            this.confirmButton.setVisibility(rightButtonVisibility);
        }
        // cancelButton's text and visibility are refreshed on a right-text change, a new model or
        // a full invalidate.
        if ((dirtyFlags & 0xc2L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, cancelText);
            this.cancelButton.setVisibility(leftButtonVisibility);
        }
        // mBottomDivider depends on both texts, so it is refreshed under the combined mask 0xd2.
        if ((dirtyFlags & 0xd2L) != 0L) {
            this.mBottomDivider.setVisibility(dividerVisibility);
        }
        // messageText is set from the value read under the same 0xe0 mask.
        if ((dirtyFlags & 0xe0L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, contentText);
        }
        // titleText takes headerText; a null model or field leaves it null, which clears the
        // view's text.
        if ((dirtyFlags & 0xc4L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, headerText);
        }
    }
}
