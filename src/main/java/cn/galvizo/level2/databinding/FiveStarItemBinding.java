/*
 * Binds a FiveStarLockedViewModel to one list item built from text views, two images, a tag view
 * and a divider, using the Android data binding pattern. Setters and observable-change handlers
 * only set bits in mDirtyFlags under the object's lock and ask for a rebind. executeBindings later
 * takes and clears those bits and touches only the views whose bits are set. The view model's
 * observable fields and Theme's shared observables (scale, color map, typeface) are registered
 * under local field ids 0 to 9, and each id maps to one dirty bit. Clicks on the container go
 * through mCallback to onItemClick, which forwards the view, the view model and the stored
 * position to the DataProvider set as the listener.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

/**
 * Holds the views of one item layout. The nine-entry bindings array from mapBindings supplies
 * them: slots 1 and 5 are kept here and the rest are passed to the superclass.
 */
public class FiveStarItemBinding extends FivestarsCurItemBinding  implements ClickPositionListener.ItemClickCallback {

    /**
     * The layout has no included layouts and no extra id-only views, so mapBindings receives null
     * for both tables.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ImageView mStarImage;
    @NonNull
    private final cn.galvizo.level2.widget.RoundRectImageView mFavorIcon;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // runtime flags
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks root and fills a nine-slot array with the tagged views. The private
     * constructor then casts each slot to a fixed view type, so the slot order must match the
     * layout's tags.
     */
    public FiveStarItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FiveStarItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of local field ids, 0 to 9, that the base class tracks for
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 10
                , (cn.galvizo.level2.analysisresearchfivestars.views.FiveStarTagView) bindings[6]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[4]
                , (cn.galvizo.level2.analysisresearchfivestars.views.FiveStarCurTextView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[8]
                );
        // The tags were only needed by mapBindings to find the views, so they are cleared once
        // each view is captured, and the root is then tagged with this binding.
        this.tagView.setTag(null);
        this.container.setTag(null);
        this.mFavorIcon = (cn.galvizo.level2.widget.RoundRectImageView) bindings[1];
        this.mFavorIcon.setTag(null);
        this.mStarImage = (android.widget.ImageView) bindings[5];
        this.mStarImage.setTag(null);
        this.nameText.setTag(null);
        this.curPriceText.setTag(null);
        this.changeText.setTag(null);
        this.rateText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickPositionListener(this, 1);
        // Sets the full-rebind bit so that the first executeBindings pass fills every view.
        invalidateAll();
    }

    /**
     * Assigns 0x2000 instead of OR-ing it in. Every mask in executeBindings includes 0x2000, so
     * this one bit already forces a full pass, and bits set earlier add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit set by a setter, a field change or invalidateAll has not yet been
     * consumed by executeBindings, and reads the flags under the same lock the setters use.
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

    /**
     * Dispatches by variable id to the matching setter; the ids are the same ones each setter
     * passes to notifyPropertyChanged. An unknown id returns false, so the caller learns that the
     * variable is not part of this layout. The id-33 value is unboxed into setColorIndex's int
     * parameter, so it must not be null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((cn.galvizo.level2.analysisresearchfivestars.viewmodel.FiveStarLockedViewModel) variable);
        }
        else if (34 == variableId) {
            setListener((app.binding.DataProvider) variable);
        }
        else if (33 == variableId) {
            setColorIndex((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replacing the view model sets 0x400, which is part of every view-model mask, so all its
     * fields are re-read and re-registered on the next pass.
     */
    public void setViewModel(@Nullable cn.galvizo.level2.analysisresearchfivestars.viewmodel.FiveStarLockedViewModel vm) {
        this.starItem = vm;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 appears in no mask in executeBindings, so this setter changes no view; the stored
     * position is read only by onItemClick.
     */
    public void setColorIndex(int colorIndex) {
        this.position = colorIndex;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Like the color index, bit 0x800 matches no binding mask; the listener is used only when
     * onItemClick runs.
     */
    public void setListener(@Nullable app.binding.DataProvider listener) {
        this.state = listener;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes, where localFieldId is the id that was given to
     * updateRegistration. Each handler marks one bit, from 0x1 for id 0 up to 0x200 for id 9, and
     * returns true so the base class schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDate((android.databinding.ObservableArrayList<String>) object, fieldId);
            case 1 :
                return onChangeScale((android.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onChangeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeSecondaryText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeSelected((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeColorMap((android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>>) object, fieldId);
            case 7 :
                return onChangeValueText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeTypeface((android.databinding.ObservableField<android.graphics.Typeface>) object, fieldId);
            case 9 :
                return onChangeLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the field dirty. Any other field id returns false and schedules no
     * rebind; the other handlers follow the same rule.
     */
    private boolean onChangeDate(android.databinding.ObservableArrayList<String> object, int fieldId) {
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
    private boolean onChangeTitle(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryText(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives two outputs: the divider's visibility and the change text color.
     */
    private boolean onChangeSelected(android.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is also in mask 0x2450, so a color map change makes executeBindings re-read the
     * unlocked flag and choose the change text color again.
     */
    private boolean onChangeColorMap(android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValueText(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTypeface(android.databinding.ObservableField<android.graphics.Typeface> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 9 holds vm.titleText, whose value becomes the image source for mFavorIcon.
     */
    private boolean onChangeLabel(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * The dirty bits are laid out as follows. Bits 0x1 to 0x200 follow local field ids 0 to 9;
     * 0x400 is the view model, 0x800 the listener, 0x1000 the color index and 0x2000 a full
     * rebind. Bits 0x4000 to 0x20000 exist only in the local copy and are derived during this pass
     * from the unlocked value.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock. A change that arrives while the views
        // are being updated therefore sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.analysisresearchfivestars.viewmodel.FiveStarLockedViewModel vm = starItem;
        java.lang.Integer colorMapC5 = null;
        android.databinding.ObservableArrayList<String> dateIndex = null;
        boolean vmUnlockedGet = false;
        java.lang.String vmTitleTextGet = null;
        java.lang.String vmExtraTextGet = null;
        java.lang.String vmSummaryTextGet = null;
        int vmUnlockedViewVISIBLEViewGONE = 0;
        java.lang.String vmTagTextGet = null;
        java.lang.String vmStockNameTextGet = null;
        android.view.View.OnClickListener vmOnGoodsClick = null;

        // 0x26fd is the union of every view-model mask below. The whole block is skipped when only
        // the scale, typeface, listener or color index changed.
        if ((dirtyFlags & 0x26fdL) != 0) {

            if ((dirtyFlags & 0x2401L) != 0) {
                if (vm != null) {
                    // read vm.dateIndex
                    dateIndex = vm.tagNames;
                }
                // Registration runs even when dateIndex is null, so that id 0 stops following the
                // previous view model's list.
                updateRegistration(0, dateIndex);
            }
            if ((dirtyFlags & 0x2404L) != 0) {
                android.databinding.ObservableField<java.lang.String> vmSummaryText = null;
                if (vm != null) {
                    // read vm.summaryText
                    vmSummaryText = vm.summaryText;
                }
                updateRegistration(2, vmSummaryText);

                if (vmSummaryText != null) {
                    // read vm.summaryText.get()
                    vmSummaryTextGet = vmSummaryText.get();
                }
            }
            // onGoodsClick is a plain field with no registration, so it is refreshed only when the
            // view model is replaced or on a full rebind.
            if ((dirtyFlags & 0x2400L) != 0 && vm != null) {
                // read vm.onGoodsClick
                vmOnGoodsClick = vm.onGoodsClick;
            }
            if ((dirtyFlags & 0x2408L) != 0) {
                android.databinding.ObservableField<java.lang.String> vmTagText = null;
                if (vm != null) {
                    // read vm.tagText
                    vmTagText = vm.tagText;
                }
                updateRegistration(3, vmTagText);

                if (vmTagText != null) {
                    // read vm.tagText.get()
                    vmTagTextGet = vmTagText.get();
                }
            }
            // The mask includes 0x40 because the change text color depends on both the unlocked
            // flag and the color map.
            if ((dirtyFlags & 0x2450L) != 0) {
                android.databinding.ObservableBoolean vmUnlocked = null;
                if (vm != null) {
                    // read vm.unlocked
                    vmUnlocked = vm.unlocked;
                }
                updateRegistration(4, vmUnlocked);
                if (vmUnlocked != null) {
                    // read vm.unlocked.get()
                    vmUnlockedGet = vmUnlocked.get();
                }
                // The derived bits record which branch applies: 0x8000 or 0x4000 for the divider,
                // and 0x20000 or 0x10000 for the text color. For example, a lone color map change
                // (0x40) on an unlocked item fails the 0x2410 test and sets 0x20000, so later only
                // C5 is read.
                if((dirtyFlags & 0x2410L) != 0) {
                    if(vmUnlockedGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x2450L) != 0) {
                    if(vmUnlockedGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // read vm.unlocked.get() ? View.VISIBLE : View.GONE
                if ((dirtyFlags & 0x2410L) != 0 && !vmUnlockedGet) {
                    vmUnlockedViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
            if ((dirtyFlags & 0x2420L) != 0) {
                android.databinding.ObservableField<java.lang.String> vmStockNameText = null;
                if (vm != null) {
                    // read vm.stockNameText
                    vmStockNameText = vm.stockNameText;
                }
                updateRegistration(5, vmStockNameText);

                if (vmStockNameText != null) {
                    // read vm.stockNameText.get()
                    vmStockNameTextGet = vmStockNameText.get();
                }
            }
            if ((dirtyFlags & 0x2480L) != 0) {
                android.databinding.ObservableField<java.lang.String> vmExtraText = null;
                if (vm != null) {
                    // read vm.extraText
                    vmExtraText = vm.extraText;
                }
                updateRegistration(7, vmExtraText);

                if (vmExtraText != null) {
                    // read vm.extraText.get()
                    vmExtraTextGet = vmExtraText.get();
                }
            }
            if ((dirtyFlags & 0x2600L) != 0) {
                android.databinding.ObservableField<java.lang.String> vmTitleText = null;
                if (vm != null) {
                    // read vm.titleText
                    vmTitleText = vm.titleText;
                }
                updateRegistration(9, vmTitleText);

                if (vmTitleText != null) {
                    // read vm.titleText.get()
                    vmTitleTextGet = vmTitleText.get();
                }
            }
        }

        // Each text size and both favor icon sizes are a dimension in pixels scaled by
        // Theme.UI_SCALE; for example, a 20 px dimension at scale 1.5 gives 30 px. A null UI_SCALE
        // leaves the scale at 0, so every size becomes 0.
        long scaleFlags = dirtyFlags & 0x2002L;
        float scaleUI_SCALE = 0f;
        float favorIconWidth = 0f;
        float favorIconHeight = 0f;
        float nameTextSize = 0f;
        float curPriceTextSize = 0f;
        float changeTextSize = 0f;
        float rateTextSize = 0f;
        if (scaleFlags != 0) {
            android.databinding.ObservableFloat scale = Theme.UI_SCALE;
            updateRegistration(1, scale);
            if (scale != null) {
                // read Theme.UI_SCALE.get()
                scaleUI_SCALE = scale.get();
            }
            changeTextSize = changeText.getResources().getDimension(R.dimen.S10) * scaleUI_SCALE;
            favorIconWidth = mFavorIcon.getResources().getDimension(R.dimen.px200) * scaleUI_SCALE;
            rateTextSize = rateText.getResources().getDimension(R.dimen.S7) * scaleUI_SCALE;
            curPriceTextSize = curPriceText.getResources().getDimension(R.dimen.S8) * scaleUI_SCALE;
            favorIconHeight = mFavorIcon.getResources().getDimension(R.dimen.px136) * scaleUI_SCALE;
            nameTextSize = scaleUI_SCALE * nameText.getResources().getDimension(R.dimen.S7);
        }

        // safeUnbox turns a missing key, or a null map, into 0 for each of L2, T1 and T3.
        long colorFlags = dirtyFlags & 0x2040L;
        java.util.HashMap<java.lang.String, java.lang.Integer> colorMap = null;
        java.lang.Integer colorMapT1 = null;
        int colorMapL2Value = 0;
        int colorMapT1Value = 0;
        int colorMapT3Value = 0;
        if (colorFlags != 0) {
            android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> colorMapT = Theme.t;
            updateRegistration(6, colorMapT);
            if (colorMapT != null) {
                // read Theme.t.get()
                colorMap = colorMapT.get();
            }
            java.lang.Integer colorMapL2 = null;
            java.lang.Integer colorMapT3 = null;
            if (colorMap != null) {
                colorMapL2 = colorMap.get("L2");
                colorMapT1 = colorMap.get("T1");
                colorMapT3 = colorMap.get("T3");
            }
            colorMapL2Value = ViewDataBinding.safeUnbox(colorMapL2);
            colorMapT1Value = ViewDataBinding.safeUnbox(colorMapT1);
            colorMapT3Value = ViewDataBinding.safeUnbox(colorMapT3);
        }

        // Bit 0x2000 is set only by invalidateAll. The star image, the icon radius and the
        // container listener are therefore set on the first pass and after later full
        // invalidations, never on a partial update.
        long favorFlags = dirtyFlags & 0x2000L;
        int icWxybFavor = 0;
        if (favorFlags != 0) {
            icWxybFavor = Theme.ic_wxyb_favor;
        }

        // Bit 0x100 follows Theme.digtalTypefaceO, which only rateText uses.
        long typefaceFlags = dirtyFlags & 0x2100L;
        android.graphics.Typeface typeface = null;
        if (typefaceFlags != 0) {
            android.databinding.ObservableField<android.graphics.Typeface> digtalTypefaceO = Theme.digtalTypefaceO;
            updateRegistration(8, digtalTypefaceO);
            if (digtalTypefaceO != null) {
                typeface = digtalTypefaceO.get();
            }
        }

        // This block runs only when a derived color bit was set above, and it reads just the key
        // the current unlocked state needs. It registers id 6 again because the color map block
        // above may not have run, for example when only 0x10 changed.
        if ((dirtyFlags & 0x30000L) != 0) {
            android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> colorMapT = Theme.t;
            updateRegistration(6, colorMapT);
            if (colorMapT != null) {
                colorMap = colorMapT.get();
            }
            if ((dirtyFlags & 0x10000L) != 0 && colorMap != null) {
                // read Theme.t.get()["T1"]
                colorMapT1 = colorMap.get("T1");
            }
            if ((dirtyFlags & 0x20000L) != 0 && colorMap != null) {
                // read Theme.t.get()["C5"]
                colorMapC5 = colorMap.get("C5");
            }
        }

        long unlockedFlags = dirtyFlags & 0x2450L;
        // unlocked items use C5, locked items use T1
        int changeTextColor = unlockedFlags != 0 ? ViewDataBinding.safeUnbox(!vmUnlockedGet ? colorMapT1 : colorMapC5) : 0;

        // Views are written only after every value has been read, and each write is guarded by the
        // same mask that read its value.
        if ((dirtyFlags & 0x2401L) != 0) {
            this.tagView.setDate(dateIndex);
        }
        if (favorFlags != 0) {
            this.container.setOnClickListener(mCallback);
            // The corner radius comes from the px8 dimension and, unlike the icon size, is not
            // scaled by UI_SCALE.
            this.mFavorIcon.setRadius(this.mFavorIcon.getResources().getDimension(R.dimen.px8));
            BindingAdapters.setImageRes(this.mStarImage, icWxybFavor);
        }
        if ((dirtyFlags & 0x2600L) != 0) {
            // The title text string is the image source passed to setImageUrl.
            DataBindingAdapters.setImageUrl(this.mFavorIcon, vmTitleTextGet);
        }
        if (scaleFlags != 0) {
            DataBindingAdapters.setSize(this.mFavorIcon, favorIconWidth, favorIconHeight);
            DataBindingAdapters.setTextSize(this.nameText, nameTextSize);
            DataBindingAdapters.setTextSize(this.curPriceText, curPriceTextSize);
            DataBindingAdapters.setTextSize(this.changeText, changeTextSize);
            DataBindingAdapters.setTextSize(this.rateText, rateTextSize);
        }
        if (colorFlags != 0) {
            BindingAdapters.setTextColor(this.nameText, colorMapT3Value);
            this.curPriceText.setTextColor(colorMapT1Value);
            this.rateText.setTextColor(colorMapT3Value);
            this.divider.setBackgroundColor(colorMapL2Value);
        }
        if ((dirtyFlags & 0x2420L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, vmStockNameTextGet);
        }
        if ((dirtyFlags & 0x2408L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.curPriceText, vmTagTextGet);
        }
        // Both lower text views share the view model's click listener; a null onGoodsClick clears
        // their listeners.
        if ((dirtyFlags & 0x2400L) != 0) {
            this.changeText.setOnClickListener(vmOnGoodsClick);
            this.rateText.setOnClickListener(vmOnGoodsClick);
        }
        if ((dirtyFlags & 0x2480L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.changeText, vmExtraTextGet);
        }
        // When the unlocked mask is clear, changeTextColor stays 0, but it is never applied
        // because the same mask guards this write.
        if (unlockedFlags != 0) {
            this.changeText.setTextColor(changeTextColor);
        }
        if ((dirtyFlags & 0x2404L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rateText, vmSummaryTextGet);
        }
        if (typefaceFlags != 0) {
            this.rateText.setTypeface(typeface);
        }
        // The divider's visibility is written only when the unlocked flag or the view model
        // changed, or on a full rebind, not on a color-only change.
        if ((dirtyFlags & 0x2410L) != 0) {
            this.divider.setVisibility(vmUnlockedViewVISIBLEViewGONE);
        }
    }

    /**
     * Receives the container click from mCallback. With no listener set the click is ignored;
     * otherwise the clicked view, the current view model and the stored position go to onEvent.
     * The locals keep the null check and the call working on the same listener.
     */
    @Override
    public final void onItemClick(int index, android.view.View callbackArg_0) {
        // localize variables for thread safety
        cn.galvizo.level2.analysisresearchfivestars.viewmodel.FiveStarLockedViewModel vm = starItem;
        int colorIndex = position;
        app.binding.DataProvider state = this.state;
        if (state != null) {
            state.onEvent(callbackArg_0, vm, colorIndex);
        }
    }
}
