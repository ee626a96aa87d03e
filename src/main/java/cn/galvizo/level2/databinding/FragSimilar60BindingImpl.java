package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.SimilarHScrollHead;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.similark.views.SimilarKView;
import cn.galvizo.level2.similark.vm.Similar60ViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds a Similar60ViewModel and several Theme observables to the views of this layout. Each
 * observable slot owns one bit of mDirtyFlags, and executeBindings updates only the views whose
 * bits are set.
 */
public class FragSimilar60BindingImpl extends Similar60Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x80000,
     * which every mask in executeBindings includes.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final View divider1;
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final TextView tvRangeTitle;
    @NonNull
    private final View divider2;
    @NonNull
    private final View divider3;
    @NonNull
    private final View divider4;
    @NonNull
    private final View divider5;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.llRange, 26);
    }

    public FragSimilar60BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the number of view slots, indices 0 to 26. llRange has only an id and sits in slot
        // 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    /**
     * Observable fields report a changed value with property id 0. Other ids are ignored and
     * return false, so no rebind is requested. Slot 16 holds Theme.digtalTypefaceO and sets bit
     * 0x10000.
     */
    private boolean onChangeTypeface(ObservableField<Typeface> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 14 holds Theme.colorMap and sets bit 0x4000.
     */
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 11 holds Theme.UI_SCALE and sets bit 0x800.
     */
    private boolean onChangeUiScale(ObservableFloat field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 6 holds the model's adapter field and sets bit 0x40.
     */
    private boolean onChangeAdapter(ObservableField<Similar60ViewModel.SimilarAdapter> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 3 holds the model's minReturnText and sets bit 0x8.
     */
    private boolean onChangeTitleText(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 10 holds the model's maxColor and sets bit 0x400.
     */
    private boolean onChangeStyleRange(ObservableIntX field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 8 holds the model's minColor and sets bit 0x100.
     */
    private boolean onChangeStat(ObservableIntX field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 4 holds the model's emptyText and sets bit 0x10.
     */
    private boolean onChangeSubtitleText(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 7 holds the model's nameHeaderRow and sets bit 0x80.
     */
    private boolean onChangeListE(ObservableField<ArrayList<CellSpec>> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 13 holds the model's fieldHeaderRow and sets bit 0x2000.
     */
    private boolean onChangeListF(ObservableField<ArrayList<CellSpec>> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 12 holds the model's kNameRow and sets bit 0x1000.
     */
    private boolean onChangeListG(ObservableField<ArrayList<CellSpec>> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 0 holds the model's fieldRow and sets bit 0x1.
     */
    private boolean onChangeListH(ObservableField<ArrayList<CellSpec>> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 15 holds the model's rangeLabel and sets bit 0x8000.
     */
    private boolean onChangeTextI(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 9 holds the model's mRiseLabel and sets bit 0x200.
     */
    private boolean onChangeTextJ(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 1 holds the model's riseText and sets bit 0x2.
     */
    private boolean onChangeTextK(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 2 holds the model's maxReturnText and sets bit 0x4.
     */
    private boolean onChangeTextL(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 5 holds the model's loadState and sets bit 0x20.
     */
    private boolean onChangeColorM(ObservableIntX field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 17 holds the model's fallText and sets bit 0x20000.
     */
    private boolean onChangeTextN(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because 0x80000 is part of every mask in executeBindings,
            // so this one bit rebinds everything.
            mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, and each handler sets bit 1
        // << slot; for example slot 13 sets 0x2000. Slots and bits must stay paired with the masks
        // in executeBindings, or a change would set a bit that nothing reads.
        switch (localFieldId) {
            case 0:
                return onChangeListH((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 1:
                return onChangeTextK((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeTextL((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeTitleText((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeSubtitleText((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeColorM((ObservableIntX) object, fieldId);
            case 6:
                return onChangeAdapter((ObservableField<Similar60ViewModel.SimilarAdapter>) object, fieldId);
            case 7:
                return onChangeListE((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 8:
                return onChangeStat((ObservableIntX) object, fieldId);
            case 9:
                return onChangeTextJ((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeStyleRange((ObservableIntX) object, fieldId);
            case 11:
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 12:
                return onChangeListG((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 13:
                return onChangeListF((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 14:
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 15:
                return onChangeTextI((ObservableField<String>) object, fieldId);
            case 16:
                return onChangeTypeface((ObservableField<Typeface>) object, fieldId);
            case 17:
                return onChangeTextN((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 52 is handled. Any other id returns false, so the caller knows this
        // binding did not accept it.
        if (52 == variableId) {
            setViewModel((Similar60ViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change that arrives while binding runs sets a
        // fresh bit and causes another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Similar60ViewModel model = this.viewModel;
        // Sizes depend only on Theme.UI_SCALE and the full-rebind bit, so swapping the model does
        // not recompute them.
        long scaleDirty = 0x80800L & dirtyFlags;
        float uiScale = 0.0F;
        float div33TextSize = 0.0F;
        float div38TextSize;
        float div34TextSize;
        float div37TextSize;
        float div36TextSize;
        float div35TextSize;
        float div32TextSize;
        float div29TextSize;
        float headerHeight;
        float rangeTitleTextSize;
        float div31TextSize;
        float div30TextSize;
        float div28TextSize;
        float rootLayoutHeight;
        float kViewHeight;
        if (scaleDirty != 0L) {
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            updateRegistration(11, uiScaleField);
            if (uiScaleField != null) {
                // If UI_SCALE is null the scale stays 0 and every size below comes out 0. Each
                // size is a dimension in pixels times the scale, e.g. 20 px at a scale of 1.5
                // gives 30 px.
                uiScale = uiScaleField.get();
            }
            div33TextSize = amountText.getResources().getDimension(R.dimen.S8) * uiScale;
            div30TextSize = priceText.getResources().getDimension(R.dimen.S5) * uiScale;
            rootLayoutHeight = rootLayout.getResources().getDimension(R.dimen.px138) * uiScale;
            div32TextSize = volumeText.getResources().getDimension(R.dimen.S8) * uiScale;
            div37TextSize = tagText.getResources().getDimension(R.dimen.S8) * uiScale;
            headerHeight = headerLayout.getResources().getDimension(R.dimen.px60) * uiScale;
            rangeTitleTextSize = tvRangeTitle.getResources().getDimension(R.dimen.S6) * uiScale;
            div28TextSize = codeText.getResources().getDimension(R.dimen.S8) * uiScale;
            div31TextSize = rateText.getResources().getDimension(R.dimen.S8) * uiScale;
            div29TextSize = nameText.getResources().getDimension(R.dimen.S6) * uiScale;
            div36TextSize = dateText.getResources().getDimension(R.dimen.S8) * uiScale;
            div35TextSize = marketText.getResources().getDimension(R.dimen.S10) * uiScale;
            kViewHeight = kView.getResources().getDimension(R.dimen.px358) * uiScale;
            div34TextSize = turnoverText.getResources().getDimension(R.dimen.S6) * uiScale;
            div38TextSize = uiScale * noteText.getResources().getDimension(R.dimen.S5);
        } else {
            div29TextSize = 0.0F;
            headerHeight = 0.0F;
            rangeTitleTextSize = 0.0F;
            div31TextSize = 0.0F;
            div30TextSize = 0.0F;
            div28TextSize = 0.0F;
            rootLayoutHeight = 0.0F;
            div32TextSize = 0.0F;
            kViewHeight = 0.0F;
            div38TextSize = 0.0F;
            div37TextSize = 0.0F;
            div36TextSize = 0.0F;
            div35TextSize = 0.0F;
            div34TextSize = 0.0F;
        }
        long colorDirty = dirtyFlags & 0x84000L;
        String fallText = null;
        int colorB4;
        int colorB21;
        int colorB2;
        int colorB16;
        int colorL2;
        int colorT3;
        int style;
        int colorB24;
        int colorT1;
        int colorC6;
        if (colorDirty != 0L) {
            ObservableField<HashMap<String, Integer>> themeColorMap = Theme.colorMap;
            updateRegistration(14, themeColorMap);
            HashMap<String, Integer> colorMap;
            if (themeColorMap != null) {
                colorMap = themeColorMap.get();
            } else {
                colorMap = null;
            }
            Integer colorB24Value;
            Integer colorB16Value;
            Integer colorC6Value;
            Integer colorL2Value;
            Integer styleValue;
            Integer colorT3Value;
            Integer colorB2Value;
            Integer colorB21Value;
            Integer colorT1Value;
            Integer colorB4Value;
            if (colorMap != null) {
                colorB4Value = colorMap.get("B4");
                colorB24Value = colorMap.get("B24");
                colorB16Value = colorMap.get("B16");
                colorC6Value = colorMap.get("C6");
                colorL2Value = colorMap.get("L2");
                styleValue = colorMap.get("style");
                colorT3Value = colorMap.get("T3");
                colorB2Value = colorMap.get("B2");
                colorB21Value = colorMap.get("B21");
                colorT1Value = colorMap.get("T1");
            } else {
                colorT1Value = null;
                colorB4Value = null;
                colorB24Value = null;
                colorB16Value = null;
                colorC6Value = null;
                colorL2Value = null;
                styleValue = null;
                colorT3Value = null;
                colorB2Value = null;
                colorB21Value = null;
            }
            // A null map or a missing key unboxes to 0, which as an ARGB color is fully
            // transparent, and gives a style value of 0.
            colorB4 = ViewDataBinding.safeUnbox(colorB4Value);
            colorB24 = ViewDataBinding.safeUnbox(colorB24Value);
            colorB16 = ViewDataBinding.safeUnbox(colorB16Value);
            colorC6 = ViewDataBinding.safeUnbox(colorC6Value);
            colorL2 = ViewDataBinding.safeUnbox(colorL2Value);
            style = ViewDataBinding.safeUnbox(styleValue);
            colorT3 = ViewDataBinding.safeUnbox(colorT3Value);
            colorB2 = ViewDataBinding.safeUnbox(colorB2Value);
            colorB21 = ViewDataBinding.safeUnbox(colorB21Value);
            colorT1 = ViewDataBinding.safeUnbox(colorT1Value);
        } else {
            colorC6 = 0;
            colorB21 = 0;
            colorT1 = 0;
            colorB2 = 0;
            colorB24 = 0;
            colorB16 = 0;
            colorL2 = 0;
            colorT3 = 0;
            colorB4 = 0;
            style = 0;
        }
        // The typeface depends only on Theme.digtalTypefaceO and a full rebind. If that field is
        // null, null is passed to setTypeface on all three views.
        long typefaceDirty = dirtyFlags & 0x90000L;
        Typeface typeface;
        if (typefaceDirty != 0L) {
            ObservableField<Typeface> digtalTypefaceO = Theme.digtalTypefaceO;
            updateRegistration(16, digtalTypefaceO);
            if (digtalTypefaceO != null) {
                typeface = digtalTypefaceO.get();
            } else {
                typeface = null;
            }
        } else {
            typeface = null;
        }
        ArrayList<CellSpec> kNameRowValue;
        int loadState;
        String rangeLabel;
        ArrayList<CellSpec> fieldRowValue;
        ArrayList<CellSpec> fieldHeaderRowValue;
        String riseText;
        String maxReturnText;
        String minReturnText;
        String emptyText;
        ArrayList<CellSpec> nameHeaderRowValue;
        int minColor;
        String riseLabel;
        int maxColor;
        Similar60ViewModel.SimilarAdapter adapter;
        // 0xEB7FF covers every model-backed bit plus 0x40000 (model replaced) and 0x80000 (full
        // rebind). It leaves out 0x800, 0x4000 and 0x10000, which track Theme fields and never
        // need the model.
        if ((dirtyFlags & 0xEB7FFL) != 0L) {
            // The four table rows share one mask, so a change to any of them refetches all four
            // for the single setTableData call below.
            if ((dirtyFlags & 0xC3081L) != 0L) {
                ObservableField<ArrayList<CellSpec>> fieldHeaderRow;
                ObservableField<ArrayList<CellSpec>> fieldRow;
                ObservableField<ArrayList<CellSpec>> nameHeaderRow;
                ObservableField<ArrayList<CellSpec>> kNameRow;
                if (model != null) {
                    fieldRow = model.fieldRow;
                    nameHeaderRow = model.nameHeaderRow;
                    kNameRow = model.kNameRow;
                    fieldHeaderRow = model.fieldHeaderRow;
                } else {
                    fieldHeaderRow = null;
                    nameHeaderRow = null;
                    fieldRow = null;
                    kNameRow = null;
                }
                // A null field here drops the listener held in that slot, so a replaced or cleared
                // model stops driving updates.
                updateRegistration(0, fieldRow);
                updateRegistration(7, nameHeaderRow);
                updateRegistration(12, kNameRow);
                updateRegistration(13, fieldHeaderRow);
                fieldRowValue = fieldRow != null ? fieldRow.get() : null;
                if (nameHeaderRow != null) {
                    nameHeaderRowValue = nameHeaderRow.get();
                } else {
                    nameHeaderRowValue = null;
                }
                kNameRowValue = kNameRow != null ? kNameRow.get() : null;
                if (fieldHeaderRow != null) {
                    fieldHeaderRowValue = fieldHeaderRow.get();
                } else {
                    fieldHeaderRowValue = null;
                }
            } else {
                fieldHeaderRowValue = null;
                nameHeaderRowValue = null;
                fieldRowValue = null;
                kNameRowValue = null;
            }
            if ((dirtyFlags & 0xC0002L) != 0L) {
                ObservableField<String> riseTextField;
                if (model != null) {
                    riseTextField = model.riseText;
                } else {
                    riseTextField = null;
                }
                updateRegistration(1, riseTextField);
                if (riseTextField != null) {
                    riseText = riseTextField.get();
                } else {
                    riseText = null;
                }
            } else {
                riseText = null;
            }
            if ((dirtyFlags & 0xC0004L) != 0L) {
                ObservableField<String> maxReturnTextField;
                if (model != null) {
                    maxReturnTextField = model.maxReturnText;
                } else {
                    maxReturnTextField = null;
                }
                updateRegistration(2, maxReturnTextField);
                if (maxReturnTextField != null) {
                    maxReturnText = maxReturnTextField.get();
                } else {
                    maxReturnText = null;
                }
            } else {
                maxReturnText = null;
            }
            if ((dirtyFlags & 0xC0008L) != 0L) {
                ObservableField<String> minReturnTextField;
                if (model != null) {
                    minReturnTextField = model.minReturnText;
                } else {
                    minReturnTextField = null;
                }
                updateRegistration(3, minReturnTextField);
                if (minReturnTextField != null) {
                    minReturnText = minReturnTextField.get();
                } else {
                    minReturnText = null;
                }
            } else {
                minReturnText = null;
            }
            if ((dirtyFlags & 0xC0010L) != 0L) {
                ObservableField<String> emptyTextField;
                if (model != null) {
                    emptyTextField = model.emptyText;
                } else {
                    emptyTextField = null;
                }
                updateRegistration(4, emptyTextField);
                if (emptyTextField != null) {
                    emptyText = emptyTextField.get();
                } else {
                    emptyText = null;
                }
            } else {
                emptyText = null;
            }
            if ((dirtyFlags & 0xC0020L) != 0L) {
                ObservableInt loadStateField;
                if (model != null) {
                    loadStateField = model.loadState;
                } else {
                    loadStateField = null;
                }
                updateRegistration(5, loadStateField);
                if (loadStateField != null) {
                    loadState = loadStateField.get();
                } else {
                    loadState = 0;
                }
            } else {
                loadState = 0;
            }
            if ((dirtyFlags & 0xC0040L) != 0L) {
                ObservableField<Similar60ViewModel.SimilarAdapter> adapterField;
                if (model != null) {
                    adapterField = model.adapter;
                } else {
                    adapterField = null;
                }
                updateRegistration(6, adapterField);
                if (adapterField != null) {
                    adapter = adapterField.get();
                } else {
                    adapter = null;
                }
            } else {
                adapter = null;
            }
            if ((dirtyFlags & 0xC0100L) != 0L) {
                ObservableInt minColorField;
                if (model != null) {
                    minColorField = model.minColor;
                } else {
                    minColorField = null;
                }
                updateRegistration(8, minColorField);
                if (minColorField != null) {
                    minColor = minColorField.get();
                } else {
                    minColor = 0;
                }
            } else {
                minColor = 0;
            }
            if ((dirtyFlags & 0xC0200L) != 0L) {
                ObservableField<String> riseLabelField;
                if (model != null) {
                    riseLabelField = model.riseLabel;
                } else {
                    riseLabelField = null;
                }
                updateRegistration(9, riseLabelField);
                if (riseLabelField != null) {
                    riseLabel = riseLabelField.get();
                } else {
                    riseLabel = null;
                }
            } else {
                riseLabel = null;
            }
            if ((dirtyFlags & 0xC0400L) != 0L) {
                ObservableInt maxColorField;
                if (model != null) {
                    maxColorField = model.maxColor;
                } else {
                    maxColorField = null;
                }
                updateRegistration(10, maxColorField);
                if (maxColorField != null) {
                    maxColor = maxColorField.get();
                } else {
                    maxColor = 0;
                }
            } else {
                maxColor = 0;
            }
            if ((dirtyFlags & 0xC8000L) != 0L) {
                ObservableField<String> rangeLabelField;
                if (model != null) {
                    rangeLabelField = model.rangeLabel;
                } else {
                    rangeLabelField = null;
                }
                updateRegistration(15, rangeLabelField);
                if (rangeLabelField != null) {
                    rangeLabel = rangeLabelField.get();
                } else {
                    rangeLabel = null;
                }
            } else {
                rangeLabel = null;
            }
            // fallText keeps its declared null when this mask is clear. div29's text is set only
            // under the same mask.
            if ((dirtyFlags & 0xE0000L) != 0L) {
                ObservableField<String> fallTextField;
                if (model != null) {
                    fallTextField = model.fallText;
                } else {
                    fallTextField = null;
                }
                updateRegistration(17, fallTextField);
                if (fallTextField != null) {
                    fallText = fallTextField.get();
                }
            }
        } else {
            adapter = null;
            fieldRowValue = null;
            nameHeaderRowValue = null;
            fieldHeaderRowValue = null;
            kNameRowValue = null;
            fallText = null;
            rangeLabel = null;
            minReturnText = null;
            maxReturnText = null;
            emptyText = null;
            riseLabel = null;
            riseText = null;
            loadState = 0;
            maxColor = 0;
            minColor = 0;
        }
        // Colors are written only when the color map or a full rebind is pending, so the zero
        // defaults above never reach a view.
        if (colorDirty != 0L) {
            divider1.setBackgroundColor(colorL2);
            headerLayout.setBackgroundColor(colorB4);
            tvRangeTitle.setTextColor(colorT3);
            divider2.setBackgroundColor(colorL2);
            divider3.setBackgroundColor(colorL2);
            divider4.setBackgroundColor(colorL2);
            divider5.setBackgroundColor(colorL2);
            rootLayout.setBackgroundColor(colorB16);
            this.loadView.setBackgroundColor(colorB2);
            this.loadView.setStyle(style);
            refreshLayout.setBackgroundColor(colorB2);
            appBar.setBackgroundColor(colorB2);
            headView.setBackgroundColor(colorB21);
            kView.setBackgroundColor(colorB24);
            codeText.setTextColor(colorT3);
            nameText.setTextColor(colorC6);
            priceText.setTextColor(colorT3);
            rateText.setTextColor(colorT3);
            turnoverText.setTextColor(colorT3);
            marketText.setTextColor(colorT1);
            dateText.setTextColor(colorT3);
            tagText.setTextColor(colorC6);
            noteText.setTextColor(colorT3);
        }
        if (scaleDirty != 0L) {
            DataBindingAdapters.setScaleHeight(headerLayout, headerHeight);
            DataBindingAdapters.setTextSize(tvRangeTitle, rangeTitleTextSize);
            DataBindingAdapters.setScaleHeight(rootLayout, rootLayoutHeight);
            DataBindingAdapters.setScaleHeight(kView, kViewHeight);
            DataBindingAdapters.setTextSize(codeText, div28TextSize);
            DataBindingAdapters.setTextSize(nameText, div29TextSize);
            DataBindingAdapters.setTextSize(priceText, div30TextSize);
            rateText.setTextSizePx(div31TextSize);
            DataBindingAdapters.setTextSize(volumeText, div32TextSize);
            DataBindingAdapters.setTextSize(amountText, div33TextSize);
            DataBindingAdapters.setTextSize(turnoverText, div34TextSize);
            DataBindingAdapters.setTextSize(marketText, div35TextSize);
            dateText.setTextSizePx(div36TextSize);
            DataBindingAdapters.setTextSize(tagText, div37TextSize);
            DataBindingAdapters.setTextSize(noteText, div38TextSize);
        }
        // loadState falls back to 0 when the model or its field is null, and that 0 is still
        // passed to setStat.
        if ((dirtyFlags & 0xC0020L) != 0L) {
            refreshLayout.setStat(loadState);
        }
        // setTableData always receives all four rows together, never a partial update.
        if ((dirtyFlags & 0xC3081L) != 0L) {
            BindingAdapters.setTableData(scrollView, nameHeaderRowValue, fieldHeaderRowValue, kNameRowValue, fieldRowValue);
        }
        // Only a full rebind sets this bit. The arrow state depends on no observable, so it is set
        // once per full rebind.
        if ((dirtyFlags & 0x80000L) != 0L) {
            headView.setRightArrowEnable(false);
        }
        if ((dirtyFlags & 0xC0040L) != 0L) {
            headList.setAdapter(adapter);
        }
        if ((dirtyFlags & 0xE0000L) != 0L) {
            TextViewBindingAdapter.setText(nameText, fallText);
        }
        if (typefaceDirty != 0L) {
            nameText.setTypeface(typeface);
            volumeText.setTypeface(typeface);
            amountText.setTypeface(typeface);
        }
        if ((dirtyFlags & 0xC8000L) != 0L) {
            TextViewBindingAdapter.setText(rateText, rangeLabel);
        }
        if ((dirtyFlags & 0xC0008L) != 0L) {
            TextViewBindingAdapter.setText(volumeText, minReturnText);
        }
        // minColor and maxColor fall back to 0 when the model or the field is null, and that 0 is
        // still passed on.
        if ((dirtyFlags & 0xC0100L) != 0L) {
            BindingAdapters.setTextColorRes(volumeText, minColor);
        }
        if ((dirtyFlags & 0xC0004L) != 0L) {
            TextViewBindingAdapter.setText(amountText, maxReturnText);
        }
        if ((dirtyFlags & 0xC0400L) != 0L) {
            BindingAdapters.setTextColorRes(amountText, maxColor);
        }
        if ((dirtyFlags & 0xC0010L) != 0L) {
            TextViewBindingAdapter.setText(marketText, emptyText);
        }
        if ((dirtyFlags & 0xC0200L) != 0L) {
            TextViewBindingAdapter.setText(dateText, riseLabel);
        }
        if ((dirtyFlags & 0xC0002L) != 0L) {
            TextViewBindingAdapter.setText(tagText, riseText);
        }
    }

    public void setViewModel(@Nullable Similar60ViewModel ViewModel) {
        // The model is stored before the bit is set, so the pass that sees 0x40000 reads the new
        // model.
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x40000 is in every model-backed mask (the 0xC0000 part), so a new model refetches
            // and re-registers every model field. Values driven only by Theme are not recomputed.
            mDirtyFlags |= 0x40000L;
        }
        // 52 is the same variable id that setVariable accepts.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the model and full-rebind bits, which no observable
            // stands behind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private FragSimilar60BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the number of observable slots, matching local field ids 0 to 17 in onFieldChange.
        super(bindingComponent, root, 18, (LinearLayout) bindings[26],
                (PullRefreshLoadView) bindings[1], (PullRefreshConstraintLayout) bindings[0],
                (AppBarLayout) bindings[3], (CoorScrollView) bindings[2],
                (SimilarHScrollHead) bindings[21], (HScrollRecyclerView) bindings[23],
                (SimilarKView) bindings[19], (TextView) bindings[12],
                (TextView) bindings[7], (TextView) bindings[25],
                (AutoShrinkTextView) bindings[9], (TextView) bindings[11],
                (TextView) bindings[13], (TextView) bindings[16],
                (TextView) bindings[6], (AutoShrinkTextView) bindings[8],
                (TextView) bindings[10], (TextView) bindings[24]);
        divider1 = (View) bindings[14];
        // mapBindings located these views by their tags. The tags are cleared once the views are
        // held in fields.
        divider1.setTag(null);
        headerLayout = (LinearLayout) bindings[15];
        headerLayout.setTag(null);
        tvRangeTitle = (TextView) bindings[17];
        tvRangeTitle.setTag(null);
        divider2 = (View) bindings[18];
        divider2.setTag(null);
        divider3 = (View) bindings[20];
        divider3.setTag(null);
        divider4 = (View) bindings[22];
        divider4.setTag(null);
        divider5 = (View) bindings[4];
        divider5.setTag(null);
        rootLayout = (ConstraintLayout) bindings[5];
        rootLayout.setTag(null);
        loadView.setTag(null);
        refreshLayout.setTag(null);
        appBar.setTag(null);
        scrollView.setTag(null);
        headView.setTag(null);
        headList.setTag(null);
        kView.setTag(null);
        codeText.setTag(null);
        nameText.setTag(null);
        priceText.setTag(null);
        rateText.setTag(null);
        volumeText.setTag(null);
        amountText.setTag(null);
        turnoverText.setTag(null);
        marketText.setTag(null);
        dateText.setTag(null);
        tagText.setTag(null);
        noteText.setTag(null);
        setRootTag(root);
        // This comes last, after every view field is assigned, because the first executeBindings
        // reads them all.
        invalidateAll();
    }
}
