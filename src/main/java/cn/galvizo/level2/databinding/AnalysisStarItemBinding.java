/*
 * Binds one FiveStarDetailViewModel to a list-row layout: tag strip, title, date, rating, summary,
 * label and icons, with sizes scaled by Theme.UI_SCALE and colors looked up in Theme.colorMap.
 * Setters and observable-change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, re-reads only the values whose bits are set,
 * re-registers the observables it reads in slots 0–8, and pushes the results into the views. Bit
 * 4096 marks a full refresh and is part of every mask tested there. A click on the root layout
 * goes through mCallback to onItemClick, which hands the view, model and index to the event
 * handler.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.analysisresearchfivestars.viewmodel.FiveStarDetailViewModel;
import cn.galvizo.level2.analysisresearchfivestars.views.FiveStarTagView;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.DashView;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * The item model, index and event handler fields are inherited from AnalysisStarItemBindingBase,
 * which also holds the views passed to its constructor; this subclass adds the remaining views and
 * the dirty-bit state.
 */
public class AnalysisStarItemBinding extends AnalysisStarItemBindingBase implements ClickPositionListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.linTop, 14);
        sViewsWithIds.put(R.id.linLeft, 15);
        sViewsWithIds.put(R.id.linContentOut, 16);
    }

    @NonNull
    private final DashView dashBottom;
    @NonNull
    private final DashView dashTop;
    /**
     * Created once in the constructor with this binding as its callback; executeBindings attaches
     * it to rootLayout only on a full refresh (bit 4096).
     */
    @Nullable
    private final View.OnClickListener mCallback;
    // Each bit marks a binding expression that has to be re-evaluated.
    private long mDirtyFlags;
    @NonNull
    private final View dividerView;
    @NonNull
    private final ImageView favorIcon;
    @NonNull
    private final ImageView leftIcon;
    @NonNull
    private final ConstraintLayout rootLayout;

    public AnalysisStarItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 17-slot array (indexes 0–16) with the tagged views
        // and the sViewsWithIds entries; the private constructor then casts each slot to its view
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private AnalysisStarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable registration slots, matching localFieldId 0–8 in
        // onFieldChange and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 9, (FiveStarTagView) bindings[6], (LinearLayout) bindings[12], (LinearLayout) bindings[16], (LinearLayout) bindings[15], (LinearLayout) bindings[14], (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[9], (View) bindings[13]);
        // All bits are set first; invalidateAll at the end of the constructor narrows this to 4096
        // and requests the first rebind.
        this.mDirtyFlags = -1;
        // The bound views carried layout tags that mapBindings used to find them; each tag is
        // cleared once the view has been captured.
        this.tagView.setTag(null);
        this.detailLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[11];
        this.dividerView.setTag(null);
        this.dashTop = (DashView) bindings[2];
        this.dashTop.setTag(null);
        this.leftIcon = (ImageView) bindings[3];
        this.leftIcon.setTag(null);
        this.dashBottom = (DashView) bindings[4];
        this.dashBottom.setTag(null);
        this.favorIcon = (ImageView) bindings[8];
        this.favorIcon.setTag(null);
        this.labelText.setTag(null);
        this.dateText.setTag(null);
        this.titleText.setTag(null);
        this.ratingText.setTag(null);
        this.summaryText.setTag(null);
        this.bottomLine.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickPositionListener(this, 1);
        // Must come last: it requests a rebind, and executeBindings reads every view field
        // assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: pending bits are replaced by 4096, which every mask in
            // executeBindings contains, so the next pass re-reads everything anyway.
            this.mDirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 1024 and 2048 from setEventHandler and
            // setIndex, even though executeBindings has no step that tests them.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes each variable id to its setter; an unknown id returns false so the caller learns
        // this layout has no such variable.
        if (22 == variableId) {
            setItemModel((FiveStarDetailViewModel) variable);
        } else if (34 == variableId) {
            setEventHandler((DataProvider) variable);
        } else if (33 != variableId) {
            return false;
        } else {
            setIndex((Integer) variable);
        }
        return true;
    }

    /**
     * Bit 512 is in every item-model mask in executeBindings, so a new model re-reads tags, texts,
     * visibilities and the click listener of the rating text, but not the theme sizes or colors.
     */
    public void setItemModel(@Nullable FiveStarDetailViewModel ItemModel) {
        this.itemModel = ItemModel;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * No mask in executeBindings tests bit 2048; the index is only read when a click reaches
     * onItemClick.
     */
    public void setIndex(int Index) {
        this.index = Index;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Like the index, the handler is never read by executeBindings (bit 1024 is in no mask) and is
     * only used by onItemClick.
     */
    public void setEventHandler(@Nullable DataProvider EventHandler) {
        this.eventHandler = EventHandler;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; each handler
        // sets bit 1 << slot, e.g. slot 3 (date) sets 8, so the next pass redoes only the date
        // step.
        switch (localFieldId) {
            case 0:
                return onChangeItemModelTags((android.databinding.ObservableArrayList) object, fieldId);
            case 1:
                return onChangeThemeUiScale((ObservableFloat) object, fieldId);
            case 2:
                return onChangeItemModelTitleVisible((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeItemModelDate((ObservableField) object, fieldId);
            case 4:
                return onChangeItemModelExpanded((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeThemeColorMap((ObservableField) object, fieldId);
            case 6:
                return onChangeItemModelRatingDescription((ObservableField) object, fieldId);
            case 7:
                return onChangeItemModelSummary((ObservableField) object, fieldId);
            case 8:
                return onChangeItemModelTitle((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItemModelTags(android.databinding.ObservableArrayList<String> tags, int fieldId) {
        // fieldId 0 means the whole observable changed; any other id is ignored and reported as
        // unhandled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Theme.UI_SCALE is a static observable registered by each bound row, so a scale change sets
     * bit 2 here and resizes this row's views on the next pass.
     */
    private boolean onChangeThemeUiScale(ObservableFloat uiScale, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Registered in slot 2 with the model's starVisible field, which drives the title's
     * visibility.
     */
    private boolean onChangeItemModelTitleVisible(ObservableBoolean titleVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeItemModelDate(ObservableField<String> date, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Registered in slot 4 with the model's tagsVisible field; its bit 16 toggles both
     * detailLayout and dividerView.
     */
    private boolean onChangeItemModelExpanded(ObservableBoolean expanded, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Registered in slot 5 with Theme.colorMap; bit 32 reapplies every themed color in the row.
     */
    private boolean onChangeThemeColorMap(ObservableField<HashMap<String, Integer>> colorMap, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeItemModelRatingDescription(ObservableField<String> ratingDescription, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeItemModelSummary(ObservableField<String> summary, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeItemModelTitle(ObservableField<String> title, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once into a local so every step below uses the same model reference.
        FiveStarDetailViewModel ItemModel = this.itemModel;
        android.databinding.ObservableArrayList<String> tags = null;
        View.OnClickListener ratingClickListener = null;
        String ratingDescription2 = null;
        int titleVisibility = 0;
        String date = null;
        int detailVisibility = 0;
        int dividerVisibility = 0;
        String ratingDescription = null;
        String staticSummary = null;
        String title = null;
        ObservableBoolean obj;
        ObservableBoolean tmp2;
        ObservableField<String> tmp;
        // 5085 is the OR of 4096, 512 and slot bits 1, 4, 8, 16, 64, 128 and 256: any
        // model-related change enters this block, while scale (2) and color (32) changes alone
        // skip it.
        if ((dirtyFlags & 5085) != 0) {
            // 4609 = 4096 + 512 + 1. With a null model, tags stays null and updateRegistration(0,
            // null) drops the listener on the previous list.
            if ((dirtyFlags & 4609) != 0) {
                if (ItemModel != null) {
                    tags = ItemModel.tagNames;
                }
                updateRegistration(0, tags);
            }
            // No registration here: onGoodsClick and stockName are plain fields, so they are
            // re-read only on a new model or a full refresh.
            if ((dirtyFlags & 4608) != 0 && ItemModel != null) {
                ratingClickListener = ItemModel.onGoodsClick;
                ratingDescription2 = ItemModel.stockName;
            }
            // With a null model or observable isStar stays false and the title gets GONE (8); true
            // gives VISIBLE (0).
            if ((dirtyFlags & 4612) != 0) {
                if (ItemModel != null) {
                    obj = ItemModel.starVisible;
                } else {
                    obj = null;
                }
                updateRegistration(2, obj);
                boolean isStar = false;
                if (obj != null) {
                    isStar = obj.get();
                }
                if ((dirtyFlags & 4612) != 0) {
                    if (isStar) {
                        dirtyFlags |= 262144;
                    } else {
                        dirtyFlags |= 131072;
                    }
                }
                if (isStar) {
                    titleVisibility = 0;
                } else {
                    titleVisibility = 8;
                }
            }
            if ((dirtyFlags & 4616) != 0) {
                if (ItemModel != null) {
                    tmp = ItemModel.dateText;
                } else {
                    tmp = null;
                }
                // Re-registering slot 3 moves the listener to the new model's dateText, so later
                // date edits set bit 8 through onChangeItemModelDate.
                updateRegistration(3, tmp);
                if (tmp != null) {
                    date = tmp.get();
                }
            }
            // expanded shows detailLayout and hides dividerView, collapsed the reverse; e.g.
            // tagsVisible false gives detailVisibility 8 and dividerVisibility 0. A null model
            // counts as collapsed.
            if ((dirtyFlags & 4624) != 0) {
                if (ItemModel != null) {
                    tmp2 = ItemModel.tagsVisible;
                } else {
                    tmp2 = null;
                }
                updateRegistration(4, tmp2);
                boolean expanded = false;
                if (tmp2 != null) {
                    expanded = tmp2.get();
                }
                if ((dirtyFlags & 4624) != 0) {
                    if (expanded) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
                boolean collapsed = !expanded;
                if (expanded) {
                    detailVisibility = 0;
                } else {
                    detailVisibility = 8;
                }
                if ((dirtyFlags & 4624) != 0) {
                    if (collapsed) {
                        dirtyFlags |= 65536;
                    } else {
                        dirtyFlags |= 32768;
                    }
                }
                if (collapsed) {
                    dividerVisibility = 0;
                } else {
                    dividerVisibility = 8;
                }
            }
            if ((dirtyFlags & 4672) != 0) {
                if (ItemModel != null) {
                    tmp = ItemModel.totalScoreText;
                } else {
                    tmp = null;
                }
                updateRegistration(6, tmp);
                if (tmp != null) {
                    ratingDescription = tmp.get();
                }
            }
            if ((dirtyFlags & 4736) != 0) {
                if (ItemModel != null) {
                    tmp = ItemModel.summary;
                } else {
                    tmp = null;
                }
                updateRegistration(7, tmp);
                if (tmp != null) {
                    staticSummary = tmp.get();
                }
            }
            if ((dirtyFlags & 4864) != 0) {
                if (ItemModel != null) {
                    tmp = ItemModel.title;
                } else {
                    tmp = null;
                }
                updateRegistration(8, tmp);
                if (tmp != null) {
                    title = tmp.get();
                }
            }
        }
        // These stay 0 unless bit 2 or 4096 is set, and they are only applied under that same mask
        // below, so the zeros are never written to the views.
        float uiFactor = 0.0f;
        float summaryTextSize = 0.0f;
        float leftIconSize = 0.0f;
        float ratingDescriptionTextSize = 0.0f;
        float dashTopHeight = 0.0f;
        float dividerHeight = 0.0f;
        float detailHeight = 0.0f;
        float titleTextSize = 0.0f;
        float labelTextSize = 0.0f;
        float dateTextSize = 0.0f;
        // Each size is a dimension resource times the scale, e.g. a 20px dimension at scale 1.5
        // gives 30px; if UI_SCALE were null the factor would stay 0 and every size would be 0.
        if ((dirtyFlags & 4098) != 0) {
            ObservableFloat factor = Theme.UI_SCALE;
            updateRegistration(1, factor);
            if (factor != null) {
                uiFactor = factor.get();
            }
            summaryTextSize = this.summaryText.getResources().getDimension(R.dimen.S10) * uiFactor;
            leftIconSize = this.leftIcon.getResources().getDimension(R.dimen.px14) * uiFactor;
            ratingDescriptionTextSize = this.ratingText.getResources().getDimension(R.dimen.S10) * uiFactor;
            dashTopHeight = this.dashTop.getResources().getDimension(R.dimen.px33) * uiFactor;
            dividerHeight = this.dividerView.getResources().getDimension(R.dimen.px56) * uiFactor;
            detailHeight = this.detailLayout.getResources().getDimension(R.dimen.px26) * uiFactor;
            titleTextSize = this.titleText.getResources().getDimension(R.dimen.S5) * uiFactor;
            labelTextSize = this.labelText.getResources().getDimension(R.dimen.S7) * uiFactor;
            dateTextSize = uiFactor * this.dateText.getResources().getDimension(R.dimen.S7);
        }
        int T1Res = 0;
        int C5Res = 0;
        int C1Res = 0;
        int T3Res = 0;
        int L2Res = 0;
        if ((dirtyFlags & 4128) != 0) {
            // A missing map or key leaves the Integer null, and safeUnbox turns it into 0.
            ObservableField<HashMap<String, Integer>> colorMap = Theme.colorMap;
            updateRegistration(5, colorMap);
            HashMap<String, Integer> colorMapTemp5 = null;
            if (colorMap != null) {
                colorMapTemp5 = colorMap.get();
            }
            Integer tmp3 = null;
            Integer tmp4 = null;
            Integer tmp5 = null;
            Integer tmp6 = null;
            Integer tmp7 = null;
            if (colorMapTemp5 != null) {
                tmp3 = colorMapTemp5.get("L2");
                tmp4 = colorMapTemp5.get("T1");
                tmp5 = colorMapTemp5.get("C5");
                tmp6 = colorMapTemp5.get("C1");
                tmp7 = colorMapTemp5.get("T3");
            }
            L2Res = safeUnbox(tmp3);
            T1Res = safeUnbox(tmp4);
            C5Res = safeUnbox(tmp5);
            C1Res = safeUnbox(tmp6);
            T3Res = safeUnbox(tmp7);
        }
        int favorIconRes = 0;
        // Theme.ic_wxyb_favor is a plain static that is not observed, so it is read only on a full
        // refresh.
        if ((dirtyFlags & 4096) != 0) {
            favorIconRes = Theme.ic_wxyb_favor;
        }
        if ((dirtyFlags & 4609) != 0) {
            // The tag view receives the observable list itself, or null when the model is null.
            this.tagView.setDate(tags);
        }
        if ((dirtyFlags & 4624) != 0) {
            this.detailLayout.setVisibility(detailVisibility);
            this.dividerView.setVisibility(dividerVisibility);
        }
        // Applied together so heights, icon size and text sizes all follow one scale value.
        if ((dirtyFlags & 4098) != 0) {
            DataBindingAdapters.setScaleHeight(this.detailLayout, detailHeight);
            DataBindingAdapters.setScaleHeight(this.dividerView, dividerHeight);
            DataBindingAdapters.setScaleHeight(this.dashTop, dashTopHeight);
            DataBindingAdapters.setScaleSize(this.leftIcon, leftIconSize, leftIconSize);
            DataBindingAdapters.setTextSizePx(this.labelText, labelTextSize);
            DataBindingAdapters.setTextSizePx(this.dateText, dateTextSize);
            DataBindingAdapters.setTextSizePx(this.titleText, titleTextSize);
            DataBindingAdapters.setTextSizePx(this.ratingText, ratingDescriptionTextSize);
            DataBindingAdapters.setTextSizePx(this.summaryText, summaryTextSize);
        }
        if ((dirtyFlags & 4096) != 0) {
            // The listener and favor icon never depend on model or theme observables, so they are
            // set only on a full refresh.
            this.rootLayout.setOnClickListener(this.mCallback);
            BindingAdapters.setImageRes(this.favorIcon, favorIconRes);
        }
        // L2 colors both dashes and the bottom line; T3 reaches the label through BindingAdapters
        // but the date through setTextColor directly.
        if ((dirtyFlags & 4128) != 0) {
            this.dashTop.setLineColor(L2Res);
            this.dashBottom.setLineColor(L2Res);
            BindingAdapters.setTextColorRes(this.labelText, T3Res);
            this.dateText.setTextColor(T3Res);
            this.titleText.setTextColor(C1Res);
            this.ratingText.setTextColor(C5Res);
            this.summaryText.setTextColor(T1Res);
            this.bottomLine.setBackgroundColor(L2Res);
        }
        if ((dirtyFlags & 4608) != 0) {
            // The label shows stockName and the rating text gets onGoodsClick; both become null
            // when the model is null.
            TextViewBindingAdapter.setText(this.labelText, ratingDescription2);
            this.ratingText.setOnClickListener(ratingClickListener);
        }
        if ((dirtyFlags & 4616) != 0) {
            TextViewBindingAdapter.setText(this.dateText, date);
        }
        if ((dirtyFlags & 4864) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 4612) != 0) {
            // Written after the title text, under the starVisible mask 4612.
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 4672) != 0) {
            TextViewBindingAdapter.setText(this.ratingText, ratingDescription);
        }
        if ((dirtyFlags & 4736) != 0) {
            TextViewBindingAdapter.setText(this.summaryText, staticSummary);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        // Forwards only when a handler is bound; without one the click is dropped. The handler
        // gets the clicked view, the current model (possibly null) and the bound index.
        boolean didHandle = false;
        FiveStarDetailViewModel ItemModel = this.itemModel;
        int Index = this.index;
        DataProvider EventHandler = this.eventHandler;
        if (EventHandler != null) {
            didHandle = true;
        }
        if (didHandle) {
            EventHandler.onEvent(v, ItemModel, Index);
        }
    }
}
