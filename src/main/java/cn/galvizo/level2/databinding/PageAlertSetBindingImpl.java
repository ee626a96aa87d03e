package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.alert.vm.AlertSetVM;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.widget.nodrawables.Drawables;

import data.DataUtils;
import data.Goods;

import java.util.HashMap;

/**
 * Binds the layout's views to an AlertSetVM and to the shared Theme observables (UI_SCALE,
 * colorMap). It also writes check box and edit text changes back into the VM.
 */
public class PageAlertSetBindingImpl extends AlertSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that have an id but no bound expression get slots after the bound ones, here 50
        // and 51. That is why mapBindings is asked for 52 slots.
        sViewsWithIds.put(cn.galvizo.pf.R.id.layout_price, 50);
        sViewsWithIds.put(cn.galvizo.pf.R.id.layout_edit, 51);
    }

    // views
    @NonNull
    private final LinearLayout layoutPrice;
    @NonNull
    private final View dividerPrice;
    @NonNull
    private final LinearLayout layoutGoods;
    @NonNull
    private final TextView textGoodsTitle;
    @NonNull
    private final FrameLayout frameGoodsIcon;
    @NonNull
    private final TextView textGoodsNameHint;
    @NonNull
    private final LinearLayout layoutAlertOne;
    @NonNull
    private final TextView textAlertOneTitle;
    @NonNull
    private final FrameLayout frameAlertOne;
    @NonNull
    private final TextView textAlertOneValue;
    @NonNull
    private final LinearLayout layoutAlertTwo;
    @NonNull
    private final TextView textAlertTwoTitle;
    @NonNull
    private final FrameLayout frameAlertTwo;
    @NonNull
    private final TextView textPriceHint;
    @NonNull
    private final TextView textPriceUnit;
    @NonNull
    private final LinearLayout layoutAlertThree;
    @NonNull
    private final TextView textAlertThreeTitle;
    @NonNull
    private final FrameLayout frameAlertThree;
    @NonNull
    private final TextView textAlertThreeValue;
    @NonNull
    private final LinearLayout layoutAlertFour;
    @NonNull
    private final TextView textAlertFourValue;
    @NonNull
    private final TextView textAlertFourTitle;
    @NonNull
    private final TextView textAlertFiveTitle;
    @NonNull
    private final LinearLayout layoutAlertFive;
    @NonNull
    private final TextView textAlertFiveValue;
    @NonNull
    private final TextView textAlertFiveUnit;
    @NonNull
    private final View dividerAlertFive;
    @NonNull
    private final TextView textSixTitle;
    @NonNull
    private final TextView textSixValue;
    @NonNull
    private final TextView textSevenValue;
    @NonNull
    private final TextView textEightValue;
    @NonNull
    private final TextView textNineValue;
    @NonNull
    private final TextView textTenValue;

    // Inverse Binding Event Handlers
    private InverseBindingListener cbPriceListener = new InverseBindingListener() {
        // Copies checkBox1's state into alertSetVM.limitUpChecked. The VM is looked up when the
        // box changes, not captured, so this listener keeps working after setAlertSetVM swaps the
        // model.
        @Override
        public void onChange() {
            boolean tmpLimitUpEnabled = checkBox1.isChecked();
            // alertSetVM != null
            boolean vmLimitUpEnabledJavaLangBooleanFalse = false;
            // alertSetVM
            AlertSetVM alertSetVM = PageAlertSetBindingImpl.this.alertSetVM;
            // alertSetVM.limitUpChecked
            ObservableBoolean vmLimitUpEnabled = null;

            // With no VM, or a VM whose field is null, the toggle is dropped. The next bind after
            // a VM is set overwrites the box from the VM.
            vmLimitUpEnabledJavaLangBooleanFalse = (alertSetVM != null) ? true : false;
            if (vmLimitUpEnabledJavaLangBooleanFalse) {


                vmLimitUpEnabled = alertSetVM.limitUpChecked;

                vmLimitUpEnabledJavaLangBooleanFalse = (vmLimitUpEnabled) != (null);
                if (vmLimitUpEnabledJavaLangBooleanFalse) {




                    // Writing back a value that was just rendered changes nothing.
                    // ObservableBoolean.set does not notify when the value is unchanged, and
                    // CompoundButtonBindingAdapter.setChecked does nothing when the box already
                    // has that state.
                    vmLimitUpEnabled.set(tmpLimitUpEnabled);
                }
            }
        }
    };
    private InverseBindingListener cbTwoListener = new InverseBindingListener() {
        // Copies checkBox2 into alertSetVM.limitDownChecked, with the same null rules as the
        // checkBox1 handler.
        @Override
        public void onChange() {
            boolean tmpLimitDownEnabled = checkBox2.isChecked();
            // alertSetVM != null
            boolean vmLimitDownEnabledJavaLangBooleanFalse = false;
            // alertSetVM
            AlertSetVM alertSetVM = PageAlertSetBindingImpl.this.alertSetVM;
            // alertSetVM.limitDownChecked
            ObservableBoolean vmLimitDownEnabled = null;

            vmLimitDownEnabledJavaLangBooleanFalse = (alertSetVM != null) ? true : false;
            if (vmLimitDownEnabledJavaLangBooleanFalse) {


                vmLimitDownEnabled = alertSetVM.limitDownChecked;

                vmLimitDownEnabledJavaLangBooleanFalse = (vmLimitDownEnabled) != (null);
                if (vmLimitDownEnabledJavaLangBooleanFalse) {




                    vmLimitDownEnabled.set(tmpLimitDownEnabled);
                }
            }
        }
    };
    private InverseBindingListener cbThreeListener = new InverseBindingListener() {
        // Copies checkBox3 into alertSetVM.lowerPriceChecked, with the same null rules as the
        // checkBox1 handler.
        @Override
        public void onChange() {
            boolean tmpLowerPriceEnabled = checkBox3.isChecked();
            // alertSetVM != null
            boolean vmLowerPriceEnabledJavaLangBooleanFalse = false;
            // alertSetVM
            AlertSetVM alertSetVM = PageAlertSetBindingImpl.this.alertSetVM;
            // alertSetVM.lowerPriceChecked
            ObservableBoolean vmLowerPriceEnabled = null;

            vmLowerPriceEnabledJavaLangBooleanFalse = (alertSetVM != null) ? true : false;
            if (vmLowerPriceEnabledJavaLangBooleanFalse) {


                vmLowerPriceEnabled = alertSetVM.lowerPriceChecked;

                vmLowerPriceEnabledJavaLangBooleanFalse = (vmLowerPriceEnabled) != (null);
                if (vmLowerPriceEnabledJavaLangBooleanFalse) {




                    vmLowerPriceEnabled.set(tmpLowerPriceEnabled);
                }
            }
        }
    };
    private InverseBindingListener cbFourListener = new InverseBindingListener() {
        // Copies checkBox4 into alertSetVM.downPercentChecked, with the same null rules as the
        // checkBox1 handler.
        @Override
        public void onChange() {
            boolean tmpDownPercentEnabled = checkBox4.isChecked();
            // alertSetVM != null
            boolean vmDownPercentEnabledJavaLangBooleanFalse = false;
            // alertSetVM
            AlertSetVM alertSetVM = PageAlertSetBindingImpl.this.alertSetVM;
            // alertSetVM.downPercentChecked
            ObservableBoolean vmDownPercentEnabled = null;

            vmDownPercentEnabledJavaLangBooleanFalse = (alertSetVM != null) ? true : false;
            if (vmDownPercentEnabledJavaLangBooleanFalse) {


                vmDownPercentEnabled = alertSetVM.downPercentChecked;

                vmDownPercentEnabledJavaLangBooleanFalse = (vmDownPercentEnabled) != (null);
                if (vmDownPercentEnabledJavaLangBooleanFalse) {




                    vmDownPercentEnabled.set(tmpDownPercentEnabled);
                }
            }
        }
    };
    private InverseBindingListener cbFiveListener = new InverseBindingListener() {
        // Copies checkBox5 into alertSetVM.upperPriceChecked, with the same null rules as the
        // checkBox1 handler.
        @Override
        public void onChange() {
            boolean tmpUpperPriceEnabled = checkBox5.isChecked();
            // alertSetVM != null
            boolean vmUpperPriceEnabledJavaLangBooleanFalse = false;
            // alertSetVM
            AlertSetVM alertSetVM = PageAlertSetBindingImpl.this.alertSetVM;
            // alertSetVM.upperPriceChecked
            ObservableBoolean vmUpperPriceEnabled = null;

            vmUpperPriceEnabledJavaLangBooleanFalse = (alertSetVM != null) ? true : false;
            if (vmUpperPriceEnabledJavaLangBooleanFalse) {


                vmUpperPriceEnabled = alertSetVM.upperPriceChecked;

                vmUpperPriceEnabledJavaLangBooleanFalse = (vmUpperPriceEnabled) != (null);
                if (vmUpperPriceEnabledJavaLangBooleanFalse) {




                    vmUpperPriceEnabled.set(tmpUpperPriceEnabled);
                }
            }
        }
    };
    private InverseBindingListener cbSixListener = new InverseBindingListener() {
        // Copies checkBox6 into alertSetVM.upPercentChecked, with the same null rules as the
        // checkBox1 handler.
        @Override
        public void onChange() {
            boolean tmpUpPercentEnabled = checkBox6.isChecked();
            // alertSetVM != null
            boolean vmUpPercentEnabledJavaLangBooleanFalse = false;
            // alertSetVM
            AlertSetVM alertSetVM = PageAlertSetBindingImpl.this.alertSetVM;
            // alertSetVM.upPercentChecked
            ObservableBoolean vmUpPercentEnabled = null;

            vmUpPercentEnabledJavaLangBooleanFalse = (alertSetVM != null) ? true : false;
            if (vmUpPercentEnabledJavaLangBooleanFalse) {


                vmUpPercentEnabled = alertSetVM.upPercentChecked;

                vmUpPercentEnabledJavaLangBooleanFalse = (vmUpPercentEnabled) != (null);
                if (vmUpPercentEnabledJavaLangBooleanFalse) {




                    vmUpPercentEnabled.set(tmpUpPercentEnabled);
                }
            }
        }
    };
    private InverseBindingListener goodsCodeListener = new InverseBindingListener() {
        // Writes editText1's text into alertSetVM.lowerPriceText, whatever the listener's name
        // says. getTextString gives "" for an empty box, never null. So clearing the box stores
        // "", and backIcon is hidden on the next bind.
        @Override
        public void onChange() {
            // Inverse of alertSetVM.lowerPriceText.get()
            String tmpGoodsCode = TextViewBindingAdapter.getTextString(editText1);
            // alertSetVM != null
            boolean vmGoodsCodeJavaLangObjectNull = false;
            // alertSetVM
            AlertSetVM alertSetVM = PageAlertSetBindingImpl.this.alertSetVM;
            // alertSetVM.lowerPriceText
            ObservableField<String> vmGoodsCode = null;

            vmGoodsCodeJavaLangObjectNull = (alertSetVM != null) ? true : false;
            if (vmGoodsCodeJavaLangObjectNull) {


                vmGoodsCode = alertSetVM.lowerPriceText;

                vmGoodsCodeJavaLangObjectNull = (vmGoodsCode) != (null);
                if (vmGoodsCodeJavaLangObjectNull) {



                    // The rebind this set causes passes the same string back to
                    // TextViewBindingAdapter.setText. That call skips text equal to what is shown,
                    // so typing does not loop or move the cursor.
                    vmGoodsCode.set(tmpGoodsCode);
                }
            }
        }
    };
    private InverseBindingListener goodsNameListener = new InverseBindingListener() {
        // Writes editText2's text into alertSetVM.downPercentText. An emptied box stores "" and
        // hides addIcon on the next bind.
        @Override
        public void onChange() {
            // Inverse of alertSetVM.downPercentText.get()
            String tmpGoodsName = TextViewBindingAdapter.getTextString(editText2);
            // alertSetVM != null
            boolean vmGoodsNameJavaLangObjectNull = false;
            // alertSetVM
            AlertSetVM alertSetVM = PageAlertSetBindingImpl.this.alertSetVM;
            // alertSetVM.downPercentText
            ObservableField<String> vmGoodsName = null;

            vmGoodsNameJavaLangObjectNull = (alertSetVM != null) ? true : false;
            if (vmGoodsNameJavaLangObjectNull) {


                vmGoodsName = alertSetVM.downPercentText;

                vmGoodsNameJavaLangObjectNull = (vmGoodsName) != (null);
                if (vmGoodsNameJavaLangObjectNull) {



                    vmGoodsName.set(tmpGoodsName);
                }
            }
        }
    };
    private InverseBindingListener priceTextListener = new InverseBindingListener() {
        // Writes editText3's text into alertSetVM.upperPriceText. An emptied box stores "" and
        // hides deleteIcon on the next bind.
        @Override
        public void onChange() {
            // Inverse of alertSetVM.upperPriceText.get()
            String tmpPriceText = TextViewBindingAdapter.getTextString(editText3);
            // alertSetVM != null
            boolean vmPriceTextJavaLangObjectNull = false;
            // alertSetVM
            AlertSetVM alertSetVM = PageAlertSetBindingImpl.this.alertSetVM;
            // alertSetVM.upperPriceText
            ObservableField<String> vmPriceText = null;

            vmPriceTextJavaLangObjectNull = (alertSetVM != null) ? true : false;
            if (vmPriceTextJavaLangObjectNull) {


                vmPriceText = alertSetVM.upperPriceText;

                vmPriceTextJavaLangObjectNull = (vmPriceText) != (null);
                if (vmPriceTextJavaLangObjectNull) {



                    vmPriceText.set(tmpPriceText);
                }
            }
        }
    };
    private InverseBindingListener remarkTextListener = new InverseBindingListener() {
        // Writes editText4's text into alertSetVM.upPercentText. An emptied box stores "" and
        // hides moreIcon on the next bind.
        @Override
        public void onChange() {
            // Inverse of alertSetVM.upPercentText.get()
            String tmpRemarkText = TextViewBindingAdapter.getTextString(editText4);
            // alertSetVM != null
            boolean vmRemarkTextJavaLangObjectNull = false;
            // alertSetVM
            AlertSetVM alertSetVM = PageAlertSetBindingImpl.this.alertSetVM;
            // alertSetVM.upPercentText
            ObservableField<String> vmRemarkText = null;

            vmRemarkTextJavaLangObjectNull = (alertSetVM != null) ? true : false;
            if (vmRemarkTextJavaLangObjectNull) {


                vmRemarkText = alertSetVM.upPercentText;

                vmRemarkTextJavaLangObjectNull = (vmRemarkText) != (null);
                if (vmRemarkTextJavaLangObjectNull) {



                    vmRemarkText.set(tmpRemarkText);
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;

    /**
     * Maps the inflated layout into 52 slots: the bound views plus the two id-only views at 50 and
     * 51.
     */
    public PageAlertSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private PageAlertSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observable slots and must match the cases handled in onFieldChange,
        // 0 to 13. The slot indices passed here decide which view becomes which base-class field.
        super(bindingComponent, root, 14
            , (ImageView) bindings[23]
            , (ImageView) bindings[37]
            , (ImageView) bindings[16]
            , (ImageView) bindings[30]
            , (CheckBox) bindings[40]
            , (CheckBox) bindings[44]
            , (CheckBox) bindings[19]
            , (CheckBox) bindings[33]
            , (CheckBox) bindings[12]
            , (CheckBox) bindings[26]
            , (EditText) bindings[22]
            , (EditText) bindings[36]
            , (EditText) bindings[15]
            , (EditText) bindings[29]
            , (LinearLayout) bindings[51]
            , (LinearLayout) bindings[50]
            , (TitleBar) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[48]
            );
        // mapBindings found each view through its layout tag. Clearing the tags leaves getTag free
        // for other code.
        this.backIcon.setTag(null);
        this.addIcon.setTag(null);
        this.deleteIcon.setTag(null);
        this.moreIcon.setTag(null);
        this.checkBox1.setTag(null);
        this.checkBox2.setTag(null);
        this.checkBox3.setTag(null);
        this.checkBox4.setTag(null);
        this.checkBox5.setTag(null);
        this.checkBox6.setTag(null);
        this.editText1.setTag(null);
        this.editText2.setTag(null);
        this.editText3.setTag(null);
        this.editText4.setTag(null);
        this.layoutPrice = (LinearLayout) bindings[0];
        this.layoutPrice.setTag(null);
        this.dividerPrice = (View) bindings[10];
        this.dividerPrice.setTag(null);
        this.layoutGoods = (LinearLayout) bindings[11];
        this.layoutGoods.setTag(null);
        this.textGoodsTitle = (TextView) bindings[13];
        this.textGoodsTitle.setTag(null);
        this.frameGoodsIcon = (FrameLayout) bindings[14];
        this.frameGoodsIcon.setTag(null);
        this.textGoodsNameHint = (TextView) bindings[17];
        this.textGoodsNameHint.setTag(null);
        this.layoutAlertOne = (LinearLayout) bindings[18];
        this.layoutAlertOne.setTag(null);
        this.textAlertOneTitle = (TextView) bindings[20];
        this.textAlertOneTitle.setTag(null);
        this.frameAlertOne = (FrameLayout) bindings[21];
        this.frameAlertOne.setTag(null);
        this.textAlertOneValue = (TextView) bindings[24];
        this.textAlertOneValue.setTag(null);
        this.layoutAlertTwo = (LinearLayout) bindings[25];
        this.layoutAlertTwo.setTag(null);
        this.textAlertTwoTitle = (TextView) bindings[27];
        this.textAlertTwoTitle.setTag(null);
        this.frameAlertTwo = (FrameLayout) bindings[28];
        this.frameAlertTwo.setTag(null);
        this.textPriceHint = (TextView) bindings[3];
        this.textPriceHint.setTag(null);
        this.textPriceUnit = (TextView) bindings[31];
        this.textPriceUnit.setTag(null);
        this.layoutAlertThree = (LinearLayout) bindings[32];
        this.layoutAlertThree.setTag(null);
        this.textAlertThreeTitle = (TextView) bindings[34];
        this.textAlertThreeTitle.setTag(null);
        this.frameAlertThree = (FrameLayout) bindings[35];
        this.frameAlertThree.setTag(null);
        this.textAlertThreeValue = (TextView) bindings[38];
        this.textAlertThreeValue.setTag(null);
        this.layoutAlertFour = (LinearLayout) bindings[39];
        this.layoutAlertFour.setTag(null);
        this.textAlertFourValue = (TextView) bindings[4];
        this.textAlertFourValue.setTag(null);
        this.textAlertFourTitle = (TextView) bindings[41];
        this.textAlertFourTitle.setTag(null);
        this.textAlertFiveTitle = (TextView) bindings[42];
        this.textAlertFiveTitle.setTag(null);
        this.layoutAlertFive = (LinearLayout) bindings[43];
        this.layoutAlertFive.setTag(null);
        this.textAlertFiveValue = (TextView) bindings[45];
        this.textAlertFiveValue.setTag(null);
        this.textAlertFiveUnit = (TextView) bindings[46];
        this.textAlertFiveUnit.setTag(null);
        this.dividerAlertFive = (View) bindings[47];
        this.dividerAlertFive.setTag(null);
        this.textSixTitle = (TextView) bindings[49];
        this.textSixTitle.setTag(null);
        this.textSixValue = (TextView) bindings[5];
        this.textSixValue.setTag(null);
        this.textSevenValue = (TextView) bindings[6];
        this.textSevenValue.setTag(null);
        this.textEightValue = (TextView) bindings[7];
        this.textEightValue.setTag(null);
        this.textNineValue = (TextView) bindings[8];
        this.textNineValue.setTag(null);
        this.textTenValue = (TextView) bindings[9];
        this.textTenValue.setTag(null);
        this.titleBar.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this instance.
        setRootTag(root);
        // Schedules the first full bind; no VM value reaches the views until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags instead of OR-ing into them, which also discards the
                // initial -1 value. 0x8000 is part of every mask tested in executeBindings, so
                // this bit alone forces a full rebind. That includes the one-time listener and
                // typeface setup.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No child bindings are included, so only this object's own flags count as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 55 is the id this binding uses for alertSetVM, the same id passed to
        // notifyPropertyChanged. Any other id is refused by returning false.
        if (55 == variableId) {
            setAlertSetVM((AlertSetVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlertSetVM(@Nullable AlertSetVM alertSetVM) {
        this.alertSetVM = alertSetVM;
        synchronized(this) {
            // 0x4000 is part of every VM-dependent mask, so all VM fields are re-read and
            // re-registered. The UI scale and theme blocks do not test it and are not redone for a
            // VM swap.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls in executeBindings, not the handler
        // names. The slots are: 0 lowerPriceText, 1 limitEnabled, 2 Theme.UI_SCALE, 3
        // downPercentChecked, 4 goods, 5 downPercentText, 6 upPercentChecked, 7 upperPriceText, 8
        // lowerPriceChecked, 9 upPercentText, 10 Theme.colorMap, 11 upperPriceChecked, 12
        // limitDownChecked, 13 limitUpChecked. Slot n sets dirty bit 1 << n; for example, slot 10
        // sets 0x400.
        switch (localFieldId) {
            case 0 :
                return onChangeAlertOneText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeAlertTwoChecked((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 3 :
                return onChangeAlertOneChecked((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeGoods((ObservableField<Goods>) object, fieldId);
            case 5 :
                return onChangeAlertTwoText((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeAlertFourChecked((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeGoodsCodeText((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeAlertThreeChecked((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeAlertThreeText((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 11 :
                return onChangeAlertSevenChecked((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeAlertSixChecked((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeTextVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change an ObservableField or ObservableBoolean reports on set.
     * Any other id is ignored and returns false, so no rebind is requested.
     */
    private boolean onChangeAlertOneText(ObservableField<String> AlertOneText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlertTwoChecked(ObservableBoolean AlertTwoChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlertOneChecked(ObservableBoolean AlertOneChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoods(ObservableField<Goods> Goods, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlertTwoText(ObservableField<String> AlertTwoText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlertFourChecked(ObservableBoolean AlertFourChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodsCodeText(ObservableField<String> GoodsCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlertThreeChecked(ObservableBoolean AlertThreeChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlertThreeText(ObservableField<String> AlertThreeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlertSevenChecked(ObservableBoolean AlertSevenChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlertSixChecked(ObservableBoolean AlertSixChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextVisible(ObservableBoolean TextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dirty bits 0x1 to 0x2000 are observable slots 0 to 13, 0x4000 means a new alertSetVM, and
     * 0x8000 means a full rebind. Bits from 0x10000 up are set only in the local copy and record
     * which way a condition went during this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock. A change that arrives while the views
        // are being updated sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass works from a single VM.
        AlertSetVM vm = alertSetVM;
        String sixValueText = null;
        String eightValueText = null;
        String lowerPriceTextValue = null;
        String goodsCode = null;
        String goodsName = null;
        boolean upperPriceChecked = false;
        int backIconVisibility = 0;
        boolean limitEnabled = false;
        String tenValueText = null;
        boolean upPercentChecked = false;
        boolean downPercentChecked = false;
        boolean lowerPriceChecked = false;
        boolean limitDownChecked = false;
        boolean limitUpChecked = false;
        String downPercentTextValue = null;
        int moreIconVisibility = 0;
        int deleteIconVisibility = 0;
        String upperPriceTextValue = null;
        String upPercentTextValue = null;
        int addIconVisibility = 0;
        int limitRowVisibility = 0;
        int colorByZD = 0;

        // 0xfffb is every bit except UI_SCALE (0x4), so a change to the scale alone skips all VM
        // reads.
        if ((dirtyFlags & 0xfffbL) != 0) {
            // Each block below tests its own slot bit plus 0x4000 and 0x8000; 0xc001 covers slot
            // 0, lowerPriceText.
            if ((dirtyFlags & 0xc001L) != 0) {
                ObservableField<String> vmLowerPriceText = null;
                if (vm != null) {
                    vmLowerPriceText = vm.lowerPriceText;
                }
                // Called even with null, so the observable of a previous VM is unregistered and
                // stops triggering rebinds.
                updateRegistration(0, vmLowerPriceText);
                if (vmLowerPriceText != null) {
                    lowerPriceTextValue = vmLowerPriceText.get();
                }
                // TextUtils.isEmpty treats null and "" alike, and both hide backIcon. Any other
                // text, even "0", shows it.
                boolean hasLowerPriceText = !TextUtils.isEmpty(lowerPriceTextValue);
                if ((dirtyFlags & 0xc001L) != 0) {
                    if (hasLowerPriceText) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                backIconVisibility = hasLowerPriceText ? View.VISIBLE : View.GONE;
            }
            // This block also runs on a theme change (0x400), because the limit label colour
            // depends on both limitEnabled and the theme map.
            if ((dirtyFlags & 0xc402L) != 0) {
                ObservableBoolean vmLimitEnabled = null;
                if (vm != null) {
                    vmLimitEnabled = vm.limitEnabled;
                }
                updateRegistration(1, vmLimitEnabled);
                if (vmLimitEnabled != null) {
                    limitEnabled = vmLimitEnabled.get();
                }
                if ((dirtyFlags & 0xc402L) != 0) {
                    if (limitEnabled) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                ObservableBoolean vmDownPercentChecked = null;
                if (vm != null) {
                    vmDownPercentChecked = vm.downPercentChecked;
                }
                updateRegistration(3, vmDownPercentChecked);
                if (vmDownPercentChecked != null) {
                    downPercentChecked = vmDownPercentChecked.get();
                }
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                ObservableField<Goods> vmGoods = null;
                if (vm != null) {
                    vmGoods = vm.goods;
                }
                updateRegistration(4, vmGoods);
                Goods goods = null;
                if (vmGoods != null) {
                    goods = vmGoods.get();
                }
                // With no goods, the code and name stay null, and the text views showing them are
                // cleared.
                if (goods != null) {
                    goodsCode = goods.getGoodsCode();
                    goodsName = goods.getGoodsName();
                }
                // Stays false when there is no VM, which hides both limit rows.
                boolean hasPriceLimit = false;
                if (vm != null) {
                    hasPriceLimit = vm.hasPriceLimit(goods);
                }
                if ((dirtyFlags & 0xc010L) != 0) {
                    if (hasPriceLimit) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                // These values are recomputed on every goods change, with goods possibly null. The
                // six, eight and ten values all share the colour in colorByZD.
                sixValueText = DataUtils.formatPrice(goods, 6);
                eightValueText = DataUtils.formatPrice(goods, 84);
                colorByZD = ColorUtils.getColorByZD(goods, 84);
                tenValueText = DataUtils.formatZDF(goods, 85);
                // the limit-up / limit-down rows are only shown for goods with a price limit
                limitRowVisibility = hasPriceLimit ? View.VISIBLE : View.GONE;
            }
            // Slot 5, downPercentText, drives editText2 and addIcon's visibility.
            if ((dirtyFlags & 0xc020L) != 0) {
                ObservableField<String> vmDownPercentText = null;
                if (vm != null) {
                    vmDownPercentText = vm.downPercentText;
                }
                updateRegistration(5, vmDownPercentText);
                if (vmDownPercentText != null) {
                    downPercentTextValue = vmDownPercentText.get();
                }
                boolean hasDownPercentText = !TextUtils.isEmpty(downPercentTextValue);
                if ((dirtyFlags & 0xc020L) != 0) {
                    if (hasDownPercentText) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                addIconVisibility = hasDownPercentText ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                ObservableBoolean vmUpPercentChecked = null;
                if (vm != null) {
                    vmUpPercentChecked = vm.upPercentChecked;
                }
                updateRegistration(6, vmUpPercentChecked);
                if (vmUpPercentChecked != null) {
                    upPercentChecked = vmUpPercentChecked.get();
                }
            }
            // Slot 7, upperPriceText, drives editText3 and deleteIcon's visibility.
            if ((dirtyFlags & 0xc080L) != 0) {
                ObservableField<String> vmUpperPriceText = null;
                if (vm != null) {
                    vmUpperPriceText = vm.upperPriceText;
                }
                updateRegistration(7, vmUpperPriceText);
                if (vmUpperPriceText != null) {
                    upperPriceTextValue = vmUpperPriceText.get();
                }
                boolean hasUpperPriceText = !TextUtils.isEmpty(upperPriceTextValue);
                if ((dirtyFlags & 0xc080L) != 0) {
                    if (hasUpperPriceText) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                deleteIconVisibility = hasUpperPriceText ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                ObservableBoolean vmLowerPriceChecked = null;
                if (vm != null) {
                    vmLowerPriceChecked = vm.lowerPriceChecked;
                }
                updateRegistration(8, vmLowerPriceChecked);
                if (vmLowerPriceChecked != null) {
                    lowerPriceChecked = vmLowerPriceChecked.get();
                }
            }
            // Slot 9, upPercentText, drives editText4 and moreIcon's visibility.
            if ((dirtyFlags & 0xc200L) != 0) {
                ObservableField<String> vmUpPercentText = null;
                if (vm != null) {
                    vmUpPercentText = vm.upPercentText;
                }
                updateRegistration(9, vmUpPercentText);
                if (vmUpPercentText != null) {
                    upPercentTextValue = vmUpPercentText.get();
                }
                boolean hasUpPercentText = !TextUtils.isEmpty(upPercentTextValue);
                if ((dirtyFlags & 0xc200L) != 0) {
                    if (hasUpPercentText) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                moreIconVisibility = hasUpPercentText ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                ObservableBoolean vmUpperPriceChecked = null;
                if (vm != null) {
                    vmUpperPriceChecked = vm.upperPriceChecked;
                }
                updateRegistration(11, vmUpperPriceChecked);
                if (vmUpperPriceChecked != null) {
                    upperPriceChecked = vmUpperPriceChecked.get();
                }
            }
            // 0xd000 is slot 12 (limitDownChecked) plus 0x4000 and 0x8000.
            if ((dirtyFlags & 0xd000L) != 0) {
                ObservableBoolean vmLimitDownChecked = null;
                if (vm != null) {
                    vmLimitDownChecked = vm.limitDownChecked;
                }
                updateRegistration(12, vmLimitDownChecked);
                if (vmLimitDownChecked != null) {
                    limitDownChecked = vmLimitDownChecked.get();
                }
            }
            // 0xe000 is slot 13 (limitUpChecked) plus 0x4000 and 0x8000.
            if ((dirtyFlags & 0xe000L) != 0) {
                ObservableBoolean vmLimitUpChecked = null;
                if (vm != null) {
                    vmLimitUpChecked = vm.limitUpChecked;
                }
                updateRegistration(13, vmLimitUpChecked);
                if (vmLimitUpChecked != null) {
                    limitUpChecked = vmLimitUpChecked.get();
                }
            }
        }

        // Theme.digtalTypeFace is not observed; it is read only on a full rebind. A later change
        // to it shows only after invalidateAll.
        Typeface digtalTypeFace = null;
        if ((dirtyFlags & 0x8000L) != 0) {
            digtalTypeFace = Theme.digtalTypeFace;
        }

        float uiScaleValue = 0;
        float frameAlertThreeWidth = 0;
        float layoutGoodsHeight = 0;
        float editText2TextSize = 0;
        float backIconSize = 0;
        float frameGoodsIconHeight = 0;
        float textGoodsNameHintTextSize = 0;
        float textAlertThreeTitleWidth = 0;
        float textView2Height = 0;
        float moreIconSize = 0;
        float textNineValueTextSize = 0;
        float textAlertTwoTitleTextSize = 0;
        float textAlertOneTitleTextSize = 0;
        float textPriceUnitTextSize = 0;
        float textGoodsTitleTextSize = 0;
        float layoutAlertFourHeight = 0;
        float textSixTitleTextSize = 0;
        float textAlertThreeValueTextSize = 0;
        float layoutAlertTwoHeight = 0;
        float textPriceHintTextSize = 0;
        float frameGoodsIconWidth = 0;
        float textSevenValueTextSize = 0;
        float frameAlertTwoHeight = 0;
        float textAlertFiveTitleTextSize = 0;
        float dividerAlertFiveHeight = 0;
        float editText3TextSize = 0;
        float deleteIconSize = 0;
        float textAlertOneTitleWidth = 0;
        float textAlertFiveValueTextSize = 0;
        float textSixValueTextSize = 0;
        float addIconSize = 0;
        float frameAlertOneWidth = 0;
        float textView1TextSize = 0;
        float textEightValueTextSize = 0;
        float frameAlertThreeHeight = 0;
        float textAlertOneValueTextSize = 0;
        float layoutAlertOneHeight = 0;
        float textAlertThreeTitleTextSize = 0;
        float editText4TextSize = 0;
        float layoutAlertThreeHeight = 0;
        float textAlertFiveUnitTextSize = 0;
        float frameAlertOneHeight = 0;
        float editText1TextSize = 0;
        float textTenValueTextSize = 0;
        float textAlertFourTitleTextSize = 0;
        float textGoodsTitleWidth = 0;
        float frameAlertTwoWidth = 0;
        float textAlertFourValueTextSize = 0;
        float textView2TextSize = 0;
        float textAlertTwoTitleWidth = 0;
        // Runs on a full rebind or when the shared Theme.UI_SCALE changes. Every size below is a
        // dimension resource times that factor: a dimension of 100 px at a scale of 1.5 gives 150
        // px. If UI_SCALE were null, the factor would stay 0 and every size would come out 0.
        if ((dirtyFlags & 0x8004L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            // Registered in slot 2, so a scale change re-runs only this block and the setters that
            // use its results.
            updateRegistration(2, uiScale);
            if (uiScale != null) {
                uiScaleValue = uiScale.get();
            }
            frameAlertThreeWidth = frameAlertThree.getResources().getDimension(cn.galvizo.pf.R.dimen.px226) * uiScaleValue;
            layoutGoodsHeight = layoutGoods.getResources().getDimension(cn.galvizo.pf.R.dimen.px114) * uiScaleValue;
            editText2TextSize = editText2.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleValue;
            backIconSize = backIcon.getResources().getDimension(cn.galvizo.pf.R.dimen.px36) * uiScaleValue;
            frameGoodsIconHeight = frameGoodsIcon.getResources().getDimension(cn.galvizo.pf.R.dimen.px76) * uiScaleValue;
            textGoodsNameHintTextSize = textGoodsNameHint.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleValue;
            textAlertThreeTitleWidth = textAlertThreeTitle.getResources().getDimension(cn.galvizo.pf.R.dimen.px212) * uiScaleValue;
            textView2Height = textView2.getResources().getDimension(cn.galvizo.pf.R.dimen.px83) * uiScaleValue;
            moreIconSize = moreIcon.getResources().getDimension(cn.galvizo.pf.R.dimen.px36) * uiScaleValue;
            textNineValueTextSize = textNineValue.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleValue;
            textAlertTwoTitleTextSize = textAlertTwoTitle.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleValue;
            textAlertOneTitleTextSize = textAlertOneTitle.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleValue;
            textPriceUnitTextSize = textPriceUnit.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleValue;
            textGoodsTitleTextSize = textGoodsTitle.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleValue;
            layoutAlertFourHeight = layoutAlertFour.getResources().getDimension(cn.galvizo.pf.R.dimen.px114) * uiScaleValue;
            textSixTitleTextSize = textSixTitle.getResources().getDimension(cn.galvizo.pf.R.dimen.S5) * uiScaleValue;
            textAlertThreeValueTextSize = textAlertThreeValue.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleValue;
            layoutAlertTwoHeight = layoutAlertTwo.getResources().getDimension(cn.galvizo.pf.R.dimen.px114) * uiScaleValue;
            textPriceHintTextSize = textPriceHint.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * uiScaleValue;
            frameGoodsIconWidth = frameGoodsIcon.getResources().getDimension(cn.galvizo.pf.R.dimen.px226) * uiScaleValue;
            textSevenValueTextSize = textSevenValue.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleValue;
            frameAlertTwoHeight = frameAlertTwo.getResources().getDimension(cn.galvizo.pf.R.dimen.px76) * uiScaleValue;
            textAlertFiveTitleTextSize = textAlertFiveTitle.getResources().getDimension(cn.galvizo.pf.R.dimen.S5) * uiScaleValue;
            dividerAlertFiveHeight = dividerAlertFive.getResources().getDimension(cn.galvizo.pf.R.dimen.px20) * uiScaleValue;
            editText3TextSize = editText3.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleValue;
            deleteIconSize = deleteIcon.getResources().getDimension(cn.galvizo.pf.R.dimen.px36) * uiScaleValue;
            textAlertOneTitleWidth = textAlertOneTitle.getResources().getDimension(cn.galvizo.pf.R.dimen.px212) * uiScaleValue;
            textAlertFiveValueTextSize = textAlertFiveValue.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleValue;
            textSixValueTextSize = textSixValue.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleValue;
            addIconSize = this.addIcon.getResources().getDimension(cn.galvizo.pf.R.dimen.px36) * uiScaleValue;
            frameAlertOneWidth = frameAlertOne.getResources().getDimension(cn.galvizo.pf.R.dimen.px226) * uiScaleValue;
            textView1TextSize = textView1.getResources().getDimension(cn.galvizo.pf.R.dimen.S11) * uiScaleValue;
            textEightValueTextSize = textEightValue.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleValue;
            frameAlertThreeHeight = frameAlertThree.getResources().getDimension(cn.galvizo.pf.R.dimen.px76) * uiScaleValue;
            textAlertOneValueTextSize = textAlertOneValue.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleValue;
            layoutAlertOneHeight = layoutAlertOne.getResources().getDimension(cn.galvizo.pf.R.dimen.px114) * uiScaleValue;
            textAlertThreeTitleTextSize = textAlertThreeTitle.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleValue;
            editText4TextSize = editText4.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleValue;
            layoutAlertThreeHeight = layoutAlertThree.getResources().getDimension(cn.galvizo.pf.R.dimen.px114) * uiScaleValue;
            textAlertFiveUnitTextSize = textAlertFiveUnit.getResources().getDimension(cn.galvizo.pf.R.dimen.S5) * uiScaleValue;
            frameAlertOneHeight = frameAlertOne.getResources().getDimension(cn.galvizo.pf.R.dimen.px76) * uiScaleValue;
            editText1TextSize = editText1.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleValue;
            textTenValueTextSize = textTenValue.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleValue;
            textAlertFourTitleTextSize = textAlertFourTitle.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleValue;
            textGoodsTitleWidth = textGoodsTitle.getResources().getDimension(cn.galvizo.pf.R.dimen.px212) * uiScaleValue;
            frameAlertTwoWidth = frameAlertTwo.getResources().getDimension(cn.galvizo.pf.R.dimen.px226) * uiScaleValue;
            textAlertFourValueTextSize = textAlertFourValue.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleValue;
            textView2TextSize = textView2.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleValue;
            textAlertTwoTitleWidth = textAlertTwoTitle.getResources().getDimension(cn.galvizo.pf.R.dimen.px212) * uiScaleValue;
        }

        // T1 and T3 are declared outside the theme block because the limit label colour below can
        // also fetch them when that block is skipped.
        Integer colorT1Boxed = null;
        Integer colorT3Boxed = null;
        int colorB6 = 0;
        int colorT8 = 0;
        int colorC7 = 0;
        int tradeFirstBackground = 0;
        int colorB2 = 0;
        int colorB1 = 0;
        int colorT3 = 0;
        int checkBoxButton = 0;
        int colorT1 = 0;
        HashMap<String, Integer> themeColors = null;
        int colorT5 = 0;
        int colorL2 = 0;
        if ((dirtyFlags & 0x8400L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColorMap = Theme.colorMap;
            updateRegistration(10, themeColorMap);
            if (themeColorMap != null) {
                themeColors = themeColorMap.get();
            }
            Integer colorL2Boxed = null;
            Integer checkBoxButtonBoxed = null;
            Integer colorB6Boxed = null;
            Integer colorT8Boxed = null;
            Integer colorC7Boxed = null;
            Integer tradeFirstBackgroundBoxed = null;
            Integer colorB2Boxed = null;
            Integer colorB1Boxed = null;
            Integer colorT5Boxed = null;
            // A null map leaves every boxed value null.
            if (themeColors != null) {
                colorL2Boxed = themeColors.get("L2");
                checkBoxButtonBoxed = themeColors.get("fivestarfilter_select");
                colorB6Boxed = themeColors.get("B6");
                colorT8Boxed = themeColors.get("T8");
                colorT1Boxed = themeColors.get("T1");
                colorC7Boxed = themeColors.get("C7");
                tradeFirstBackgroundBoxed = themeColors.get("item_tradefrist_jy");
                colorT3Boxed = themeColors.get("T3");
                colorB2Boxed = themeColors.get("B2");
                colorB1Boxed = themeColors.get("B1");
                colorT5Boxed = themeColors.get("T5");
            }
            // safeUnbox turns a missing key into 0. For the colour setters that is a fully
            // transparent colour; for setButtonDrawable it means no drawable.
            colorL2 = ViewDataBinding.safeUnbox(colorL2Boxed);
            checkBoxButton = ViewDataBinding.safeUnbox(checkBoxButtonBoxed);
            colorB6 = ViewDataBinding.safeUnbox(colorB6Boxed);
            colorT8 = ViewDataBinding.safeUnbox(colorT8Boxed);
            colorT1 = ViewDataBinding.safeUnbox(colorT1Boxed);
            colorC7 = ViewDataBinding.safeUnbox(colorC7Boxed);
            tradeFirstBackground = ViewDataBinding.safeUnbox(tradeFirstBackgroundBoxed);
            colorT3 = ViewDataBinding.safeUnbox(colorT3Boxed);
            colorB2 = ViewDataBinding.safeUnbox(colorB2Boxed);
            colorB1 = ViewDataBinding.safeUnbox(colorB1Boxed);
            colorT5 = ViewDataBinding.safeUnbox(colorT5Boxed);
        }
        // These branch bits are set only when the limitEnabled block ran. When limitEnabled alone
        // changed, the theme block above is skipped, so T1 or T3 must be looked up here for the
        // label colour.
        if ((dirtyFlags & 0xc0000L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColorMap = Theme.colorMap;
            updateRegistration(10, themeColorMap);
            if (themeColorMap != null) {
                themeColors = themeColorMap.get();
            }
            // Only the colour for the branch taken is fetched: T1 when limitEnabled is true, T3
            // when it is false.
            if ((dirtyFlags & 0x80000L) != 0 && themeColors != null) {
                colorT1Boxed = themeColors.get("T1");
            }
            if ((dirtyFlags & 0x40000L) != 0 && themeColors != null) {
                colorT3Boxed = themeColors.get("T3");
            }
        }
        int limitLabelColor = 0;
        if ((dirtyFlags & 0xc402L) != 0) {
            // For example, limitEnabled false with T3 present in the map gives T3's value. A
            // missing key gives 0.
            limitLabelColor = ViewDataBinding.safeUnbox(!limitEnabled ? colorT3Boxed : colorT1Boxed);
        }

        // setText compares against the current content and skips equal text. This stops a loop
        // with goodsCodeListener and keeps the cursor in place while typing.
        if ((dirtyFlags & 0xc001L) != 0) {
            this.backIcon.setVisibility(backIconVisibility);
            TextViewBindingAdapter.setText(this.editText1, lowerPriceTextValue);
        }
        // A size added to this block must also be computed in the UI_SCALE block above; otherwise
        // it keeps its initial 0 and is applied as 0.
        if ((dirtyFlags & 0x8004L) != 0) {
            DataBindingAdapters.setSize(this.backIcon, backIconSize, backIconSize);
            DataBindingAdapters.setSize(this.addIcon, addIconSize, addIconSize);
            DataBindingAdapters.setSize(this.deleteIcon, deleteIconSize, deleteIconSize);
            DataBindingAdapters.setSize(this.moreIcon, moreIconSize, moreIconSize);
            DataBindingAdapters.setScale(this.checkBox1, 0.0F, uiScaleValue, uiScaleValue);
            DataBindingAdapters.setScale(this.checkBox2, 0.0F, uiScaleValue, uiScaleValue);
            DataBindingAdapters.setScale(this.checkBox3, 0.0F, uiScaleValue, uiScaleValue);
            DataBindingAdapters.setScale(this.checkBox4, 0.0F, uiScaleValue, uiScaleValue);
            DataBindingAdapters.setScale(this.checkBox5, 0.0F, uiScaleValue, uiScaleValue);
            DataBindingAdapters.setScale(this.checkBox6, 0.0F, uiScaleValue, uiScaleValue);
            DataBindingAdapters.setTextSize(this.editText1, editText1TextSize);
            DataBindingAdapters.setTextSize(this.editText2, editText2TextSize);
            DataBindingAdapters.setTextSize(this.editText3, editText3TextSize);
            DataBindingAdapters.setTextSize(this.editText4, editText4TextSize);
            DataBindingAdapters.setHeight(this.layoutGoods, layoutGoodsHeight);
            DataBindingAdapters.setWidth(this.textGoodsTitle, textGoodsTitleWidth);
            DataBindingAdapters.setTextSize(this.textGoodsTitle, textGoodsTitleTextSize);
            DataBindingAdapters.setSize(this.frameGoodsIcon, frameGoodsIconWidth, frameGoodsIconHeight);
            DataBindingAdapters.setTextSize(this.textGoodsNameHint, textGoodsNameHintTextSize);
            DataBindingAdapters.setHeight(this.layoutAlertOne, layoutAlertOneHeight);
            DataBindingAdapters.setWidth(this.textAlertOneTitle, textAlertOneTitleWidth);
            DataBindingAdapters.setTextSize(this.textAlertOneTitle, textAlertOneTitleTextSize);
            DataBindingAdapters.setSize(this.frameAlertOne, frameAlertOneWidth, frameAlertOneHeight);
            DataBindingAdapters.setTextSize(this.textAlertOneValue, textAlertOneValueTextSize);
            DataBindingAdapters.setHeight(this.layoutAlertTwo, layoutAlertTwoHeight);
            DataBindingAdapters.setWidth(this.textAlertTwoTitle, textAlertTwoTitleWidth);
            DataBindingAdapters.setTextSize(this.textAlertTwoTitle, textAlertTwoTitleTextSize);
            DataBindingAdapters.setSize(this.frameAlertTwo, frameAlertTwoWidth, frameAlertTwoHeight);
            DataBindingAdapters.setTextSize(this.textPriceHint, textPriceHintTextSize);
            DataBindingAdapters.setTextSize(this.textPriceUnit, textPriceUnitTextSize);
            DataBindingAdapters.setHeight(this.layoutAlertThree, layoutAlertThreeHeight);
            DataBindingAdapters.setWidth(this.textAlertThreeTitle, textAlertThreeTitleWidth);
            DataBindingAdapters.setTextSize(this.textAlertThreeTitle, textAlertThreeTitleTextSize);
            DataBindingAdapters.setSize(this.frameAlertThree, frameAlertThreeWidth, frameAlertThreeHeight);
            DataBindingAdapters.setTextSize(this.textAlertThreeValue, textAlertThreeValueTextSize);
            DataBindingAdapters.setHeight(this.layoutAlertFour, layoutAlertFourHeight);
            DataBindingAdapters.setTextSize(this.textAlertFourValue, textAlertFourValueTextSize);
            DataBindingAdapters.setTextSize(this.textAlertFourTitle, textAlertFourTitleTextSize);
            DataBindingAdapters.setTextSize(this.textAlertFiveTitle, textAlertFiveTitleTextSize);
            DataBindingAdapters.setTextSize(this.textAlertFiveValue, textAlertFiveValueTextSize);
            DataBindingAdapters.setTextSize(this.textAlertFiveUnit, textAlertFiveUnitTextSize);
            DataBindingAdapters.setHeight(this.dividerAlertFive, dividerAlertFiveHeight);
            DataBindingAdapters.setTextSize(this.textSixTitle, textSixTitleTextSize);
            DataBindingAdapters.setTextSize(this.textSixValue, textSixValueTextSize);
            DataBindingAdapters.setTextSize(this.textSevenValue, textSevenValueTextSize);
            DataBindingAdapters.setTextSize(this.textEightValue, textEightValueTextSize);
            DataBindingAdapters.setTextSize(this.textNineValue, textNineValueTextSize);
            DataBindingAdapters.setTextSize(this.textTenValue, textTenValueTextSize);
            DataBindingAdapters.setTextSize(this.textView1, textView1TextSize);
            DataBindingAdapters.setHeight(this.textView2, textView2Height);
            DataBindingAdapters.setTextSize(this.textView2, textView2TextSize);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            this.addIcon.setVisibility(addIconVisibility);
            TextViewBindingAdapter.setText(this.editText2, downPercentTextValue);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            this.deleteIcon.setVisibility(deleteIconVisibility);
            TextViewBindingAdapter.setText(this.editText3, upperPriceTextValue);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            this.moreIcon.setVisibility(moreIconVisibility);
            TextViewBindingAdapter.setText(this.editText4, upPercentTextValue);
        }
        // setChecked does nothing when the box already has that state, so an unchanged value does
        // not re-enter cbPriceListener.
        if ((dirtyFlags & 0xe000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox1, limitUpChecked);
        }
        // Only the limit-up and limit-down boxes depend on limitEnabled; the other four are never
        // disabled here.
        if ((dirtyFlags & 0xc002L) != 0) {
            this.checkBox1.setEnabled(limitEnabled);
            this.checkBox2.setEnabled(limitEnabled);
        }
        // Runs on a full rebind or a theme map change, so every colour and the check box button
        // follow the current map.
        if ((dirtyFlags & 0x8400L) != 0) {
            this.checkBox1.setButtonDrawable(checkBoxButton);
            this.checkBox2.setButtonDrawable(checkBoxButton);
            this.checkBox3.setButtonDrawable(checkBoxButton);
            this.checkBox4.setButtonDrawable(checkBoxButton);
            this.checkBox5.setButtonDrawable(checkBoxButton);
            this.checkBox6.setButtonDrawable(checkBoxButton);
            BindingAdapters.setTextColor(this.editText1, colorT1);
            this.editText1.setHintTextColor(colorT3);
            // The px8 dimension is read without the UI scale, unlike the text sizes above.
            float editText1Radius = this.editText1.getResources().getDimension(cn.galvizo.pf.R.dimen.px8);
            // The background is rebuilt on each theme change so its L2 colour follows the theme.
            // Apart from colorL2, the 2 and the px8 value, every argument is 0 or null.
            Drawables.setViewBackground(this.editText1, 0, null, colorL2, 0.0F, 2, 0.0F, 0.0F, 0.0F, editText1Radius, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, 0);
            // Same text, hint and background styling as editText1.
            BindingAdapters.setTextColor(this.editText2, colorT1);
            this.editText2.setHintTextColor(colorT3);
            float editText2Radius = this.editText2.getResources().getDimension(cn.galvizo.pf.R.dimen.px8);
            Drawables.setViewBackground(this.editText2, 0, null, colorL2, 0.0F, 2, 0.0F, 0.0F, 0.0F, editText2Radius, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, 0);
            BindingAdapters.setTextColor(this.editText3, colorT1);
            this.editText3.setHintTextColor(colorT3);
            float editText3Radius = this.editText3.getResources().getDimension(cn.galvizo.pf.R.dimen.px8);
            Drawables.setViewBackground(this.editText3, 0, null, colorL2, 0.0F, 2, 0.0F, 0.0F, 0.0F, editText3Radius, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, 0);
            BindingAdapters.setTextColor(this.editText4, colorT1);
            this.editText4.setHintTextColor(colorT3);
            float editText4Radius = this.editText4.getResources().getDimension(cn.galvizo.pf.R.dimen.px8);
            Drawables.setViewBackground(this.editText4, 0, null, colorL2, 0.0F, 2, 0.0F, 0.0F, 0.0F, editText4Radius, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, 0);
            this.layoutPrice.setBackgroundColor(colorB1);
            this.dividerPrice.setBackgroundColor(colorL2);
            BindingAdapters.setTextColor(this.textGoodsTitle, colorT1);
            BindingAdapters.setTextColor(this.textGoodsNameHint, colorT1);
            BindingAdapters.setTextColor(this.textAlertOneTitle, colorT1);
            BindingAdapters.setTextColor(this.textAlertOneValue, colorT1);
            BindingAdapters.setTextColor(this.textAlertTwoTitle, colorT1);
            BindingAdapters.setTextColor(this.textPriceHint, colorT1);
            BindingAdapters.setTextColor(this.textPriceUnit, colorT1);
            BindingAdapters.setTextColor(this.textAlertThreeTitle, colorT1);
            BindingAdapters.setTextColor(this.textAlertThreeValue, colorT1);
            BindingAdapters.setTextColor(this.textAlertFourValue, colorT3);
            BindingAdapters.setTextColor(this.textAlertFiveTitle, colorT3);
            BindingAdapters.setTextColor(this.textAlertFiveUnit, colorT3);
            this.dividerAlertFive.setBackgroundColor(colorB2);
            BindingAdapters.setTextColor(this.textSixTitle, colorT3);
            BindingAdapters.setTextColor(this.textSevenValue, colorT3);
            BindingAdapters.setTextColor(this.textNineValue, colorT3);
            this.titleBar.setBackgroundColor(colorB6);
            this.titleBar.setTextColor(colorT8);
            BindingAdapters.setTextColor(this.textView1, colorT1);
            BindingAdapters.setBackgroundRes(this.textView2, tradeFirstBackground);
            BindingAdapters.setTextColor(this.textView2, colorT5);
            this.textView2.setTextColor(colorC7);
        }
        // Runs only on a full rebind, so listeners and typefaces are set once per invalidateAll
        // and not on a VM swap. The listeners look up alertSetVM when they fire, so they need no
        // reinstalling.
        if ((dirtyFlags & 0x8000L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.checkBox1, null, cbPriceListener);
            CompoundButtonBindingAdapter.setListeners(this.checkBox2, null, cbTwoListener);
            CompoundButtonBindingAdapter.setListeners(this.checkBox3, null, cbThreeListener);
            CompoundButtonBindingAdapter.setListeners(this.checkBox4, null, cbFourListener);
            CompoundButtonBindingAdapter.setListeners(this.checkBox5, null, cbFiveListener);
            CompoundButtonBindingAdapter.setListeners(this.checkBox6, null, cbSixListener);
            // Only the attribute-change hook is set; the null arguments leave the before, on and
            // after text callbacks unset.
            TextViewBindingAdapter.setTextWatcher(this.editText1, null, null, null, goodsCodeListener);
            TextViewBindingAdapter.setTextWatcher(this.editText2, null, null, null, goodsNameListener);
            TextViewBindingAdapter.setTextWatcher(this.editText3, null, null, null, priceTextListener);
            TextViewBindingAdapter.setTextWatcher(this.editText4, null, null, null, remarkTextListener);
            this.textAlertFourValue.setTypeface(digtalTypeFace);
            this.textSixValue.setTypeface(digtalTypeFace);
            this.textSevenValue.setTypeface(digtalTypeFace);
            this.textEightValue.setTypeface(digtalTypeFace);
            this.textNineValue.setTypeface(digtalTypeFace);
            this.textTenValue.setTypeface(digtalTypeFace);
            // Set once per full rebind, together with the listeners.
            this.titleBar.setTranslucentStatusEnable(true);
        }
        // On the first bind this runs after setListeners, so cbTwoListener may fire. It writes
        // back the value just read from the VM, which changes nothing.
        if ((dirtyFlags & 0xd000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox2, limitDownChecked);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox3, lowerPriceChecked);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox4, downPercentChecked);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox5, upperPriceChecked);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox6, upPercentChecked);
        }
        // The goods code goes to textPriceHint and the goods name to textView1; both are cleared
        // when goods is null.
        if ((dirtyFlags & 0xc010L) != 0) {
            TextViewBindingAdapter.setText(this.textPriceHint, goodsCode);
            this.layoutAlertFour.setVisibility(limitRowVisibility);
            this.layoutAlertFive.setVisibility(limitRowVisibility);
            TextViewBindingAdapter.setText(this.textSixValue, sixValueText);
            BindingAdapters.setTextColor(this.textSixValue, colorByZD);
            TextViewBindingAdapter.setText(this.textEightValue, eightValueText);
            BindingAdapters.setTextColor(this.textEightValue, colorByZD);
            TextViewBindingAdapter.setText(this.textTenValue, tenValueText);
            BindingAdapters.setTextColor(this.textTenValue, colorByZD);
            TextViewBindingAdapter.setText(this.textView1, goodsName);
        }
        // Both labels share one colour: T1 while limitEnabled is true, T3 otherwise, and 0 if that
        // key is missing.
        if ((dirtyFlags & 0xc402L) != 0) {
            BindingAdapters.setTextColor(this.textAlertFourTitle, limitLabelColor);
            BindingAdapters.setTextColor(this.textAlertFiveValue, limitLabelColor);
        }
    }
}
