/*
 * Binds a my-account screen layout to a MncgMyAccountViewModel and to the shared Theme.colorMap,
 * pushing score, account type, title, holdings visibility, list adapter and theme colors into the
 * views. The constructor pulls 21 view slots out of the root, stores them in fields or hands them
 * to the superclass, then marks everything dirty. Observable changes and setModel set bits in
 * mDirtyFlags, one bit per source, and requestRebind later leads to executeBindings.
 * executeBindings takes and clears the flags, re-reads only the sources whose bits are set,
 * registers listeners in slots 0 to 5, and writes only to the views those bits affect.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.mncg.pojo.MncgScoreResult;
import cn.galvizo.level2.mncg.utils.MncgSecuSharesAdapter;
import cn.galvizo.level2.mncg.view.MncgAccountInfoHead;
import cn.galvizo.level2.mncg.vm.MncgMyAccountViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

/**
 * Builds on MncgAccountBinding, which holds views such as headView, listView and titleBar plus the
 * vm field; this class adds the score, rank, profit, account and asset texts and a second divider.
 */
public class MncgMyAccountBinding extends MncgAccountBinding {

    /**
     * No included layouts are bound here, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots for views found by id; slots 19 and 20 filled here are the
     * two scroll views passed to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(cn.galvizo.pf.R.id.mncgDetailNestedScrollv, 19);

        sViewsWithIds.put(cn.galvizo.pf.R.id.mncgMyAccountHeaderScoller, 20);
    }
    // views
    @NonNull
    private final android.widget.TextView scoreLabel;
    @NonNull
    private final android.widget.TextView scoreValue;
    @NonNull
    private final android.widget.TextView rankLabel;
    @NonNull
    private final android.widget.TextView rankValue;
    @NonNull
    private final android.widget.TextView profitLabel;
    @NonNull
    private final android.widget.TextView profitValue;
    @NonNull
    private final android.view.View divider14;
    @NonNull
    private final android.widget.TextView accountLabel;
    @NonNull
    private final android.widget.TextView assetLabel;
    @NonNull
    private final android.widget.TextView assetValue;

    /**
     * Bit set of pending work: 0x1 score result, 0x2 title, 0x4 show-detail flag, 0x8 theme
     * colors, 0x10 holding list adapter, 0x20 account type, 0x40 a new model, 0x80 a full refresh.
     * It starts as -1 and the constructor's invalidateAll narrows it to 0x80. Every access holds
     * this object's lock.
     */
    private long mDirtyFlags = -1L;

    /**
     * Collects the 21 view slots of the root in one pass and delegates to the private constructor
     * that assigns them.
     */
    public MncgMyAccountBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private MncgMyAccountBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 matches the six observable slots, 0 to 5, that executeBindings registers and
        // onFieldChange dispatches on; the remaining arguments are the slots the superclass keeps
        // as its own fields.
        super(bindingComponent, root, 6
                , (cn.galvizo.level2.mncg.view.MncgAccountInfoHead) bindings[2]
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[18]
                , (android.support.v4.widget.NestedScrollView) bindings[19]
                , (android.support.constraint.ConstraintLayout) bindings[0]
                , (cn.galvizo.level2.mncg.view.TableHorizontalScrollView) bindings[20]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (cn.galvizo.level2.mncg.view.VerticalLinearListView) bindings[17]
                , (cn.galvizo.level2.widget.TitleBar) bindings[1]
                , (android.widget.TextView) bindings[4]
        );

        // Each view's tag is cleared once it has been assigned to a field, starting with the
        // superclass's views.
        this.headView.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        // Views in slots 3 and 8 to 16 belong only to this binding and are kept as this class's
        // fields.
        this.scoreLabel = (android.widget.TextView) bindings[10];
        this.scoreLabel.setTag(null);
        this.scoreValue = (android.widget.TextView) bindings[11];
        this.scoreValue.setTag(null);
        this.rankLabel = (android.widget.TextView) bindings[12];
        this.rankLabel.setTag(null);
        this.rankValue = (android.widget.TextView) bindings[13];
        this.rankValue.setTag(null);
        this.profitLabel = (android.widget.TextView) bindings[14];
        this.profitLabel.setTag(null);
        this.profitValue = (android.widget.TextView) bindings[15];
        this.profitValue.setTag(null);
        this.divider14 = (android.view.View) bindings[16];
        this.divider14.setTag(null);
        this.accountLabel = (android.widget.TextView) bindings[3];
        this.accountLabel.setTag(null);
        this.assetLabel = (android.widget.TextView) bindings[8];
        this.assetLabel.setTag(null);
        this.assetValue = (android.widget.TextView) bindings[9];
        this.assetValue.setTag(null);
        this.container.setTag(null);
        this.leftBox.setTag(null);
        this.rightBox.setTag(null);
        this.listView.setTag(null);
        this.titleBar.setTag(null);
        this.emptyText.setTag(null);
        // Ties this binding to the root view, then invalidateAll schedules the first pass that
        // fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs 0x80: every mask tested in executeBindings includes 0x80, so
            // any bits it overwrites are handled in the same pass anyway. For example 0x80 & 0xc1
            // and 0x80 & 0x88 are both non-zero.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit is still waiting for executeBindings to clear it.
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
        // Only variable id 52, the model, is accepted; any other id returns false and leaves the
        // binding untouched. A non-null value of another type fails the cast.
        if (52 == variableId) {
            setModel((cn.galvizo.level2.mncg.vm.MncgMyAccountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x40 is part of every view-model mask (0xc1, 0xc2, 0xc4, 0xd0, 0xe0) but not of the
     * theme mask 0x88, so a new model re-reads all model fields while theme colors stay as they
     * are, since 0x40 & 0x88 is 0. A null model makes the next pass treat every model field as
     * absent.
     */
    public void setModel(@Nullable cn.galvizo.level2.mncg.vm.MncgMyAccountViewModel Model) {
        this.vm = Model;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        // Announces the change under the same id 52 that setVariable accepts, then asks for a
        // rebind.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings: slot 3
        // is Theme.colorMap and the others are model fields. An unknown slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeScoreResult((android.databinding.ObservableField<cn.galvizo.level2.mncg.pojo.MncgScoreResult>) object, fieldId);
            case 1:
                return onChangeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeShowDetail((android.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeTheme((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 4:
                return onChangeRankInfo((android.databinding.ObservableField<cn.galvizo.level2.mncg.utils.MncgSecuSharesAdapter>) object, fieldId);
            case 5:
                return onChangeAccountType((android.databinding.ObservableField<cn.galvizo.level2.mncg.view.MncgAccountInfoHead.TYPE>) object, fieldId);
        }
        return false;
    }

    /**
     * Each onChange handler reacts only to fieldId 0, sets its own dirty bit and returns true so
     * the binding counts as changed; any other fieldId returns false and sets nothing. The
     * handlers differ only in the bit: 0x1 here, then 0x2, 0x4, 0x8, 0x10 and 0x20 below.
     */
    private boolean onChangeScoreResult(android.databinding.ObservableField<cn.galvizo.level2.mncg.pojo.MncgScoreResult> ScoreResult, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(android.databinding.ObservableField<java.lang.String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowDetail(android.databinding.ObservableBoolean showDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Fires when the shared Theme.colorMap changes, so a theme switch recolors this screen through
     * bit 0x8.
     */
    private boolean onChangeTheme(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> theme, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRankInfo(android.databinding.ObservableField<cn.galvizo.level2.mncg.utils.MncgSecuSharesAdapter> rankInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAccountType(android.databinding.ObservableField<cn.galvizo.level2.mncg.view.MncgAccountInfoHead.TYPE> accountType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being written sets a fresh bit and is handled by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local so the whole pass works on one instance even if
        // setModel runs meanwhile.
        MncgMyAccountViewModel vm = this.vm;
        int colorMapB6 = 0;
        int colorMapB2 = 0;
        int colorMapT8 = 0;
        int colorMapL2 = 0;
        int colorMapB1 = 0;
        int colorMapC5 = 0;
        int colorMapT3 = 0;
        // Kept boxed and declared outside the theme block because Drawables.setViewBackground
        // receives it as an Integer, possibly null, while the other colors are used unboxed.
        Integer colorMapB1GetMayBeNot = null;
        ObservableField<MncgScoreResult> vmScoreResult = null;
        String titleGet = null;
        MncgSecuSharesAdapter vmRankInfoGet = null;
        ObservableField<MncgAccountInfoHead.TYPE> vmAccountType = null;
        int vmShowDetailViewVISIBLEViewGONE = 0;

        // 0x88 covers a theme change or a full refresh. The color map is registered in slot 3 so
        // later theme changes arrive through onFieldChange.
        if ((dirtyFlags & 0x88L) != 0) {
            // read Theme.colorMap
            ObservableField<HashMap<String, Integer>> themeColorMap = Theme.colorMap;
            updateRegistration(3, themeColorMap);

            HashMap<String, Integer> colorMap = null;
            if (themeColorMap != null) {
                colorMap = themeColorMap.get();
            }

            Integer colorMapB6GetMayBeNot = null;
            Integer colorMapB2GetMayBeNot = null;
            Integer colorMapT8GetMayBeNot = null;
            Integer colorMapL2GetMayBeNot = null;
            Integer colorMapC5GetMayBeNot = null;
            Integer colorMapT3GetMayBeNot = null;
            // A null map or a missing key leaves the boxed value null, and safeUnbox then yields
            // 0, so those views receive color 0.
            if (colorMap != null) {
                colorMapB6GetMayBeNot = colorMap.get("B6");
                colorMapB2GetMayBeNot = colorMap.get("B2");
                colorMapT8GetMayBeNot = colorMap.get("T8");
                colorMapL2GetMayBeNot = colorMap.get("L2");
                colorMapB1GetMayBeNot = colorMap.get("B1");
                colorMapC5GetMayBeNot = colorMap.get("C5");
                colorMapT3GetMayBeNot = colorMap.get("T3");
            }

            colorMapB6 = ViewDataBinding.safeUnbox(colorMapB6GetMayBeNot);
            colorMapB2 = ViewDataBinding.safeUnbox(colorMapB2GetMayBeNot);
            colorMapT8 = ViewDataBinding.safeUnbox(colorMapT8GetMayBeNot);
            colorMapL2 = ViewDataBinding.safeUnbox(colorMapL2GetMayBeNot);
            colorMapB1 = ViewDataBinding.safeUnbox(colorMapB1GetMayBeNot);
            colorMapC5 = ViewDataBinding.safeUnbox(colorMapC5GetMayBeNot);
            colorMapT3 = ViewDataBinding.safeUnbox(colorMapT3GetMayBeNot);
        }

        // 0xf7 is every bit except the theme bit 0x8, so a theme-only change skips all model
        // reads. Each inner mask pairs one source bit with 0x40 and 0x80; for example dirtyFlags
        // 0x4 gives 0x4 & 0xc4 = 0x4, so only the show-detail block runs.
        if ((dirtyFlags & 0xf7L) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {
                // read vm.scoreResult
                if (vm != null) {
                    // The ObservableField itself, not its value, is what later reaches
                    // headView.setData.
                    vmScoreResult = vm.scoreResult;
                }
                updateRegistration(0, vmScoreResult);

                if (vmScoreResult != null) {
                    MncgScoreResult vmScoreResultGet = vmScoreResult.get();
                }
            }


            if ((dirtyFlags & 0xc2L) != 0) {
                // read vm.title
                ObservableField<String> localVmTitle = null;
                if (vm != null) {
                    // The title text comes from the model's keyName field; a null model or field
                    // leaves the title null.
                    localVmTitle = vm.keyName;
                }
                updateRegistration(1, localVmTitle);


                if (localVmTitle != null) {
                    // read vm.title.get()
                    titleGet = localVmTitle.get();
                }
            }


            long showDetailFlags = dirtyFlags & 0xc4L;
            if (showDetailFlags != 0) {
                // read vm.showDetail
                ObservableBoolean vmShowDetail = null;
                if (vm != null) {
                    vmShowDetail = vm.hasHoldings;
                }
                updateRegistration(2, vmShowDetail);

                // Visibility follows the model's hasHoldings flag; a null model or flag counts as
                // false, so leftBox gets GONE.
                boolean vmShowDetailGet = vmShowDetail != null ? vmShowDetail.get() : false;
                if (showDetailFlags != 0) {
                    if (vmShowDetailGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // read vm.showDetail.get() ? View.VISIBLE : View.GONE
                vmShowDetailViewVISIBLEViewGONE = vmShowDetailGet ? View.VISIBLE : View.GONE;
            }


            if ((dirtyFlags & 0xd0L) != 0) {
                // read vm.rankInfo
                ObservableField<MncgSecuSharesAdapter> vmRankInfo = null;
                if (vm != null) {
                    // The list adapter comes from the model's holdingList field, and its current
                    // value is what listView receives.
                    vmRankInfo = vm.holdingList;
                }
                updateRegistration(4, vmRankInfo);


                if (vmRankInfo != null) {
                    // read vm.rankInfo.get()
                    vmRankInfoGet = vmRankInfo.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                // read vm.accountType
                if (vm != null) {
                    // As with the score result, the account type's ObservableField is passed whole
                    // to headView below.
                    vmAccountType = vm.accountType;
                }
                updateRegistration(5, vmAccountType);


                if (vmAccountType != null) {
                    MncgAccountInfoHead.TYPE vmAccountTypeGet = vmAccountType.get();
                }
            }
        }
        // Each write below uses the same mask as the read that produced its value, so a value is
        // only pushed right after it was read; otherwise the local would still hold its null or 0
        // default.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.headView.setData(vmScoreResult);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.headView.setNotifyDataSetChanged(vmAccountType);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // Theme colors: L2 for both dividers, T3 for the title and all label and value texts,
            // B2 for container, B1 for rightBox and the title background, B6 and T8 for the title
            // bar, C5 for the empty-state text.
            this.divider.setBackgroundColor(colorMapL2);
            this.titleText.setTextColor(colorMapT3);
            // Gives titleText a background built from the boxed B1 color and the fixed values
            // listed; no other model or theme value feeds this call.
            Drawables.setViewBackground(this.titleText, 0, colorMapB1GetMayBeNot, 0, 0.0F, 0, 0.0F, 0.0F, 4.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0);
            this.scoreLabel.setTextColor(colorMapT3);
            this.scoreValue.setTextColor(colorMapT3);
            this.rankLabel.setTextColor(colorMapT3);
            this.rankValue.setTextColor(colorMapT3);
            this.profitLabel.setTextColor(colorMapT3);
            this.profitValue.setTextColor(colorMapT3);
            this.divider14.setBackgroundColor(colorMapL2);
            this.accountLabel.setTextColor(colorMapT3);
            this.assetLabel.setTextColor(colorMapT3);
            this.assetValue.setTextColor(colorMapT3);
            this.container.setBackgroundColor(colorMapB2);
            this.rightBox.setBackgroundColor(colorMapB1);
            this.titleBar.setBackgroundColor(colorMapB6);
            this.titleBar.setTextColor(colorMapT8);
            this.emptyText.setTextColor(colorMapC5);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // leftBox is shown or hidden from the show-detail value computed above.
            this.leftBox.setVisibility(vmShowDetailViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // The adapter, null when the model or field is missing, is handed to the shared
            // adapter helper for listView.
            DataBindingAdapters.setMncgAccountAdapter(this.listView, vmRankInfoGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // 0x80 is set only by invalidateAll in this class, so translucent status is applied on
            // the first pass and on full refreshes, not on each field change.
            this.titleBar.setTranslucentStatusEnable(true);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // titleBar gets the keyName value read under the same 0xc2 mask.
            this.titleBar.setTitle(titleGet);
        }
    }

}
