/*
 * Binds a CmfbViewModel and app-wide Theme observables to the views of a chart detail screen,
 * pushing text, colors, sizes, typefaces and visibility into them. The constructor maps the
 * inflated layout into view references and queues a full bind. After that, observable changes,
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits, recomputes only the values whose bits are set, registers listeners
 * on the observables it reads, and writes only to the views those bits cover. Bits 0–19 match
 * observable slots, bit 20 means a new view model and bit 21 a full refresh; higher bits are set
 * during a pass to record which branch a value took.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.galvizo.level2.cmfb.chart.CmfbView;
import cn.galvizo.level2.cmfb.chart.ZlfbView;
import cn.galvizo.level2.cmfb.vm.CmfbViewModel;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.ViewBindingUtils;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.widget.nodrawables.Drawables;

import app.binding.BindingAdapters;
import app.binding.DataProvider;

import data.Goods;

import java.util.HashMap;

/**
 * Extends CmfbDetailBinding, which holds most of the view fields and the cmfbViewModel field used
 * here. This class adds eleven views the parent does not expose, plus all binding logic.
 */
public class CmfbViewBinding extends CmfbDetailBinding  {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null for the includes table.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding tag, each mapped to its slot in the bindings
     * array, so mapBindings can still place them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id block lands at index 66, the last of the 67 slots. It is the first view
        // passed to the parent constructor.
        sViewsWithIds.put(cn.galvizo.pf.R.id.block, 66);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout containerLayout;
    /**
     * Each of these views is filled from a fixed index of the bindings array in the private
     * constructor, for example valueTextView from index 15. The index is the only link to the
     * layout.
     */
    @NonNull
    private final android.widget.TextView valueTextView;
    @NonNull
    private final android.widget.TextView percentLabel;
    @NonNull
    private final android.widget.TextView changeLabel2;
    @NonNull
    private final android.widget.TextView highlightLabel;
    @NonNull
    private final android.widget.TextView rangeLabel;
    @NonNull
    private final android.widget.TextView trendLabel;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView dateLabel;
    @NonNull
    private final android.widget.TextView timeLabel;
    @NonNull
    private final android.support.constraint.ConstraintLayout summaryLayout;

    // The layout's views under the names this binding uses; the parent binding holds them under its own names.
    private final android.support.v7.widget.RecyclerView topList = tabList;
    /**
     * Java runs field initializers right after the super constructor returns, so each alias copies
     * a reference the parent has already set. Alias and parent field then name the same view
     * object, and anything done through either name affects that one view.
     */
    private final android.widget.TextView changePercentParenText = titleText;
    private final android.widget.ImageView lockImage = backIcon;
    private final android.widget.ImageView playImage = shareIcon;
    private final android.widget.TextView detailHeaderText = priceText;
    private final android.widget.TextView firstHeaderLabel = changeText;
    private final android.widget.TextView secondHeaderLabel = volumeText;
    private final android.widget.TextView thirdHeaderLabel = amountText;
    private final android.widget.TextView fourthHeaderLabel = turnoverText;
    private final android.widget.SeekBar seekBar = timeSeekBar;
    private final android.view.View topDivider = dividerTop;
    private final android.view.View sectionGap = dividerMid;
    private final android.view.View detailDivider = dividerBottom;
    private final android.view.View middleDivider = dividerLeft;
    private final android.view.View upperDivider = dividerRight;
    private final android.widget.TextView fallPercentParenText = tagText;
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView lowerShrinkText = nameText;
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView upperShrinkText = codeText;
    private final android.widget.TextView subtitleText = priceLabel;
    private final android.widget.TextView noteTextView = changeLabel;
    private final android.widget.TextView valueRatioText = highLabel;
    private final android.widget.TextView valueRatioLabel = lowLabel;
    private final android.widget.TextView fallRatioText = openLabel;
    private final android.widget.TextView fallRatioLabel = closeLabel;
    private final android.widget.TextView seekEndLabel = preCloseLabel;
    private final android.widget.TextView changePercentText = bidPriceText;
    private final android.widget.TextView ratioLabel = bidVolText;
    private final android.widget.TextView lowerValueText = askPriceText;
    private final android.widget.TextView upperValueText = askVolText;
    private final android.widget.TextView lockTipText = tradeText;
    private final android.widget.TextView captionTextView = tradeVolText;
    private final android.widget.TextView nameTextView = avgPriceText;
    private final android.widget.TextView deltaPercentText = ratioText;
    private final android.widget.TextView deltaPercentLabel = committeeText;
    private final android.widget.TextView deltaRatioText = diffText;
    private final android.widget.TextView deltaRatioLabel = buyText;
    private final android.widget.TextView seekStartLabel = sellText;
    private final android.widget.TextView sideLabel = netText;
    private final android.widget.TextView summaryTextView = upText;
    private final android.widget.TextView statusTextView = downText;
    private final android.widget.TextView detailCaptionText = flatText;
    private final android.widget.TextView hintTextView = maxText;
    private final android.widget.TextView titleTextView = minText;
    /**
     * cmfbView and zlfbView are the two chart views. executeBindings makes one VISIBLE and the
     * other INVISIBLE, depending on isZlSelected.
     */
    private final cn.galvizo.level2.cmfb.chart.CmfbView cmfbView = cmfbChart;
    /**
     * The gridLine views are used below as two tracks, four tinted boxes, a ratio bar sized from
     * maxValue, and a lock mask. Their layout sizes and backgrounds are set in executeBindings.
     */
    private final android.view.View lowerTrack = gridLine1;
    private final android.view.View upperTrack = gridLine2;
    private final android.view.View valueRatioBackground = gridLine3;
    private final android.view.View fallRatioBackground = gridLine4;
    private final android.view.View ratioBar = gridLine5;
    private final android.view.View lockMask = gridLine6;
    private final android.view.View deltaPercentBackground = gridLine7;
    private final android.view.View deltaRatioBackground = gridLine8;
    private final cn.galvizo.level2.cmfb.chart.ZlfbView zlfbView = zlfbChart;
    /**
     * Public entry point. mapBindings walks root and fills a 67-slot array: tagged views go to
     * indices 0–65, and the id-only view from sViewsWithIds goes to index 66. The array is then
     * handed to the private constructor.
     */
    public CmfbViewBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 67, sIncludes, sViewsWithIds));
    }
    /**
     * The 20 passed to super is the number of observable slots. It matches cases 0–19 of
     * onFieldChange and the updateRegistration ids in executeBindings, so adding an observable
     * means changing all three together. The array indices are fixed by the layout, so a wrong
     * index either throws ClassCastException or binds the wrong view.
     */
    private CmfbViewBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 20, (View) bindings[66], (RecyclerView) bindings[13], (TextView) bindings[26],
                (ImageView) bindings[19], (ImageView) bindings[22], (TextView) bindings[63], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (RecyclerView) bindings[64],
                (SeekBar) bindings[23], (View) bindings[12], (View) bindings[55], (View) bindings[57],
                (View) bindings[52], (View) bindings[47], (TitleBar) bindings[1], (TextView) bindings[27],
                (AutoShrinkTextView) bindings[53], (AutoShrinkTextView) bindings[48], (TextView) bindings[14],
                (TextView) bindings[11], (TextView) bindings[38], (TextView) bindings[37], (TextView) bindings[44],
                (TextView) bindings[43], (TextView) bindings[24], (TextView) bindings[3], (TextView) bindings[25],
                (TextView) bindings[54], (TextView) bindings[49], (TextView) bindings[20], (TextView) bindings[4],
                (TextView) bindings[2], (TextView) bindings[35], (TextView) bindings[34], (TextView) bindings[41],
                (TextView) bindings[40], (TextView) bindings[21], (TextView) bindings[32], (TextView) bindings[60],
                (TextView) bindings[58], (TextView) bindings[61], (TextView) bindings[59], (TextView) bindings[5],
                (CmfbView) bindings[16], (View) bindings[50], (View) bindings[45], (View) bindings[36],
                (View) bindings[42], (View) bindings[29], (View) bindings[18], (View) bindings[33],
                (View) bindings[39], (ZlfbView) bindings[17]);
        // Clearing a tag removes the binding marker mapBindings used to find the view, which
        // leaves the view's tag free for other code. The aliases can be cleared here because the
        // parent fields they copy were set inside super.
        this.topList.setTag(null);
        this.changePercentParenText.setTag(null);
        this.lockImage.setTag(null);
        this.playImage.setTag(null);
        this.detailHeaderText.setTag(null);
        this.firstHeaderLabel.setTag(null);
        this.secondHeaderLabel.setTag(null);
        this.thirdHeaderLabel.setTag(null);
        this.fourthHeaderLabel.setTag(null);
        // Views owned by this class are taken from the array and untagged the same way. The casts
        // must match the widget type at each index.
        this.containerLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.valueTextView = (android.widget.TextView) bindings[15];
        this.valueTextView.setTag(null);
        this.percentLabel = (android.widget.TextView) bindings[30];
        this.percentLabel.setTag(null);
        this.changeLabel2 = (android.widget.TextView) bindings[31];
        this.changeLabel2.setTag(null);
        this.highlightLabel = (android.widget.TextView) bindings[46];
        this.highlightLabel.setTag(null);
        this.rangeLabel = (android.widget.TextView) bindings[51];
        this.rangeLabel.setTag(null);
        this.trendLabel = (android.widget.TextView) bindings[56];
        this.trendLabel.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[6];
        this.iconView.setTag(null);
        this.dateLabel = (android.widget.TextView) bindings[62];
        this.dateLabel.setTag(null);
        this.timeLabel = (android.widget.TextView) bindings[65];
        this.timeLabel.setTag(null);
        this.summaryLayout = (android.support.constraint.ConstraintLayout) bindings[28];
        this.summaryLayout.setTag(null);
        // detailList and titleBar have no alias here, so they are used under the parent's own
        // names.
        this.detailList.setTag(null);
        this.seekBar.setTag(null);
        this.topDivider.setTag(null);
        this.sectionGap.setTag(null);
        this.detailDivider.setTag(null);
        this.middleDivider.setTag(null);
        this.upperDivider.setTag(null);
        this.titleBar.setTag(null);
        this.fallPercentParenText.setTag(null);
        this.lowerShrinkText.setTag(null);
        this.upperShrinkText.setTag(null);
        this.subtitleText.setTag(null);
        this.noteTextView.setTag(null);
        this.valueRatioText.setTag(null);
        this.valueRatioLabel.setTag(null);
        this.fallRatioText.setTag(null);
        this.fallRatioLabel.setTag(null);
        this.seekEndLabel.setTag(null);
        this.changePercentText.setTag(null);
        this.ratioLabel.setTag(null);
        this.lowerValueText.setTag(null);
        this.upperValueText.setTag(null);
        this.lockTipText.setTag(null);
        this.captionTextView.setTag(null);
        this.nameTextView.setTag(null);
        this.deltaPercentText.setTag(null);
        this.deltaPercentLabel.setTag(null);
        this.deltaRatioText.setTag(null);
        this.deltaRatioLabel.setTag(null);
        this.seekStartLabel.setTag(null);
        this.sideLabel.setTag(null);
        this.summaryTextView.setTag(null);
        this.statusTextView.setTag(null);
        this.detailCaptionText.setTag(null);
        this.hintTextView.setTag(null);
        this.titleTextView.setTag(null);
        this.cmfbView.setTag(null);
        this.lowerTrack.setTag(null);
        this.upperTrack.setTag(null);
        this.valueRatioBackground.setTag(null);
        this.fallRatioBackground.setTag(null);
        this.ratioBar.setTag(null);
        this.lockMask.setTag(null);
        this.deltaPercentBackground.setTag(null);
        this.deltaRatioBackground.setTag(null);
        this.zlfbView.setTag(null);
        // setRootTag links this binding to root so the binding can be found from the view.
        // invalidateAll then queues the first full bind, replacing the all-ones starting value of
        // mDirtyFlags with the single full-refresh bit.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Forces a full refresh. Bit 0x200000 is in every base mask executeBindings tests, so the next
     * pass recomputes and rewrites every value, including the Theme static ints, which are read
     * nowhere else.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, not an OR: any pending slot bits are dropped because the
                // full-refresh bit already covers them.
                mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever any bit is set, including before the first pass. The lock keeps this
     * read consistent with writers on other threads.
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
     * Only variable id 52, the view model, is accepted. Any other id returns false so the caller
     * can tell the variable is unknown. A value that is not a CmfbViewModel throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (52 == variableId) {
            setViewModel((cn.galvizo.level2.cmfb.vm.CmfbViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before bit 0x100000 is set, so the pass that requestRebind schedules
     * sees it. Null is accepted: every model-derived value then falls back to its default (null
     * text, color 0, hidden detail views) and the title shows the lock mask. Listeners on the old
     * model's observables stay in place until executeBindings calls updateRegistration with the
     * new fields.
     */
    public void setViewModel(@Nullable cn.galvizo.level2.cmfb.vm.CmfbViewModel ViewModel) {
        this.cmfbViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        // Id 52 is the same id setVariable accepts, so anything listening on this binding for that
        // property is told the model changed.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * Called when an observable registered under localFieldId fires. Each slot number is fixed by
     * its updateRegistration call in executeBindings, and the cast here must match the type
     * registered there. Slots 5, 16 and 19 hold Theme statics; the rest hold view-model fields.
     * Returning true lets the framework schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelChangePercent((android.databinding.ObservableField<java.lang.Double>) object, fieldId);
            case 2 :
                return onChangeViewModelValueRatio((android.databinding.ObservableField<java.lang.Double>) object, fieldId);
            case 3 :
                return onChangeViewModelVisibleFlag((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelHint((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelUiScale((android.databinding.ObservableFloat) object, fieldId);
            case 6 :
                return onChangeViewModelNameText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelUnlocked((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelDetailVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelStatusText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelCaption((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelFallPercent((android.databinding.ObservableField<java.lang.Double>) object, fieldId);
            case 12 :
                return onChangeViewModelDeltaRatio((android.databinding.ObservableField<java.lang.Double>) object, fieldId);
            case 13 :
                return onChangeViewModelSummary((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelNoteText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelThemeColors((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 17 :
                return onChangeViewModelDeltaPercent((android.databinding.ObservableField<java.lang.Double>) object, fieldId);
            case 18 :
                return onChangeViewModelFallRatio((android.databinding.ObservableField<java.lang.Double>) object, fieldId);
            case 19 :
                return onChangeViewModelDigitalTypeface((android.databinding.ObservableField<android.graphics.Typeface>) object, fieldId);
        }
        // An unknown slot marks nothing and returns false, so no rebind follows.
        return false;
    }
    /**
     * Every handler below follows this pattern. fieldId 0 is what an observable sends when its
     * whole value changes, so only that id sets the slot's bit (here 0x1, slot 0, priceText) and
     * returns true; other ids are ignored. Example: priceText changes, bit 0x1 is set, and the
     * next pass re-reads the title only if the content is unlocked.
     */
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, maxValue, bit 0x2. It drives both change-percent texts and the ratio bar.
     */
    private boolean onChangeViewModelChangePercent(android.databinding.ObservableField<java.lang.Double> ViewModelChangePercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, minValue, bit 0x4. It feeds valueRatioText.
     */
    private boolean onChangeViewModelValueRatio(android.databinding.ObservableField<java.lang.Double> ViewModelValueRatio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, isZlSelected, bit 0x8. It switches between the charts and, because the lock masks
     * include 0x8, also recomputes lock-view visibility.
     */
    private boolean onChangeViewModelVisibleFlag(android.databinding.ObservableBoolean ViewModelVisibleFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, changeText, bit 0x10. It feeds hintTextView.
     */
    private boolean onChangeViewModelHint(android.databinding.ObservableField<java.lang.String> ViewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, Theme.UI_SCALE, bit 0x20. Every scaled size is recomputed. The observable is a Theme
     * static, so its changes reach every binding registered on it.
     */
    private boolean onChangeViewModelUiScale(android.databinding.ObservableFloat ViewModelUiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, priceChange, bit 0x40. It feeds the text of nameTextView.
     */
    private boolean onChangeViewModelNameText(android.databinding.ObservableField<java.lang.String> ViewModelNameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, isLoading, bit 0x80. It drives the lock state: the title mask, the lock views and
     * iconView.
     */
    private boolean onChangeViewModelUnlocked(android.databinding.ObservableBoolean ViewModelUnlocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, hasItems, bit 0x100. It shows or hides the nine detail views together.
     */
    private boolean onChangeViewModelDetailVisible(android.databinding.ObservableBoolean ViewModelDetailVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, percentChange, bit 0x200. It feeds statusTextView.
     */
    private boolean onChangeViewModelStatusText(android.databinding.ObservableField<java.lang.String> ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, mainForceText, bit 0x400. It feeds captionTextView.
     */
    private boolean onChangeViewModelCaption(android.databinding.ObservableField<java.lang.String> ViewModelCaption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, avgValue, bit 0x800. It feeds the bracketed percent in fallPercentParenText.
     */
    private boolean onChangeViewModelFallPercent(android.databinding.ObservableField<java.lang.Double> ViewModelFallPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, volumeValue, bit 0x1000. It feeds deltaRatioText.
     */
    private boolean onChangeViewModelDeltaRatio(android.databinding.ObservableField<java.lang.Double> ViewModelDeltaRatio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, totalNewSharesText, bit 0x2000. It feeds summaryTextView.
     */
    private boolean onChangeViewModelSummary(android.databinding.ObservableField<java.lang.String> ViewModelSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, totalSharesRatioText, bit 0x4000. It feeds subtitleText.
     */
    private boolean onChangeViewModelSubtitle(android.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, fundHoldingText, bit 0x8000. It sets noteTextView's text and decides its
     * visibility.
     */
    private boolean onChangeViewModelNoteText(android.databinding.ObservableField<java.lang.String> ViewModelNoteText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, Theme.t, bit 0x10000. It refreshes every color, icon and seek bar drawable taken
     * from the theme map. It does not touch the backgrounds built from Theme static ints under bit
     * 0x200000.
     */
    private boolean onChangeViewModelThemeColors(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ViewModelThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, amountValue, bit 0x20000. It feeds deltaPercentText.
     */
    private boolean onChangeViewModelDeltaPercent(android.databinding.ObservableField<java.lang.Double> ViewModelDeltaPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, turnoverValue, bit 0x40000. It feeds fallRatioText.
     */
    private boolean onChangeViewModelFallRatio(android.databinding.ObservableField<java.lang.Double> ViewModelFallRatio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19, Theme.digtalTypefaceO, bit 0x80000. It sets the typeface of fourteen numeric text
     * views.
     */
    private boolean onChangeViewModelDigitalTypeface(android.databinding.ObservableField<android.graphics.Typeface> ViewModelDigitalTypeface, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it computes each value whose mask matches, registering every
     * observable it reads; then it writes each view whose mask matches. Model masks pair a slot
     * bit with 0x300000, so a model swap or a full refresh recomputes everything the model feeds.
     * Theme masks pair with 0x200000 only, because Theme values do not depend on the model.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, then works on the local copy. A change that
        // arrives mid-pass sets a fresh bit in mDirtyFlags and leads to another pass, so it is not
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so the whole pass uses one model even if setViewModel runs at the same time.
        CmfbViewModel viewModel = cmfbViewModel;
        int upBackgroundColor;
        int themeB8;
        int downBackgroundColor;
        int themeB2;
        int themeC7;
        int themeT3;
        int themeB1;
        // Theme's static ints are read only on a full refresh; changing them later has no visible
        // effect until invalidateAll. The zeros in the else branch only satisfy Java's
        // definite-assignment rule. They are never written, because the block that applies them
        // tests the same 0x200000 bit.
        if ((dirtyFlags & 0x200000L) != 0L) {
            int themeC4 = Theme.C4;
            themeB2 = Theme.B2;
            themeC7 = Theme.C7;
            themeB1 = Theme.B1;
            int themeC2 = Theme.C2;
            themeB8 = Theme.B8;
            themeT3 = Theme.T3;
            // ColorUtils.formatColor derives the two box background colors, each called with 10 as
            // its first argument. The down color comes from C4 and the up color from C2.
            downBackgroundColor = ColorUtils.formatColor(10, themeC4);
            upBackgroundColor = ColorUtils.formatColor(10, themeC2);
        } else {
            upBackgroundColor = 0;
            themeB8 = 0;
            downBackgroundColor = 0;
            themeB2 = 0;
            themeT3 = 0;
            themeB1 = 0;
            themeC7 = 0;
        }
        // Starts at 0 because only the maxValue branch assigns it. When that branch does not run,
        // the block that writes the ratio bar does not run either.
        float changePercentRatio = 0.0F;
        float upperTrackSize;
        float lowerTrackSize;
        float summaryTextSize;
        float highlightTextSize;
        float nameTextSize;
        float noteTextSize;
        float lowerValueTextSize;
        float deltaPercentBackgroundSize;
        float deltaRatioBackgroundSize;
        float titleTextSize;
        float seekStartTextSize;
        float deltaPercentTextSize;
        float valueRatioLabelTextSize;
        float seekEndTextSize;
        float sideLabelTextSize;
        float deltaRatioTextSize;
        float dateTextSize;
        float fallRatioTextSize;
        float changePercentParenTextSize;
        float captionTextSize;
        float subtitleTextSize;
        float ratioLabelTextSize;
        float rangeTextSize;
        float deltaPercentLabelTextSize;
        float lockTipTextSize;
        float valueRatioBackgroundSize;
        float hintTextSize;
        float changePercentTextSize;
        float firstHeaderTextSize;
        float iconHeight;
        float secondHeaderTextSize;
        float fallRatioLabelTextSize;
        float detailCaptionTextSize;
        float timeTextSize;
        float thirdHeaderTextSize;
        float fallRatioBackgroundSize;
        float statusTextSize;
        float iconWidth;
        float valueRatioTextSize;
        float lowerShrinkTextSize;
        float deltaRatioLabelTextSize;
        float upperShrinkTextSize;
        float upperValueTextSize;
        float lockImageSize;
        float changeLabel2TextSize;
        float trendTextSize;
        float topListSize;
        float timeLabelSize;
        float fallPercentParenTextSize;
        float playImageSize;
        float percentLabelTextSize;
        float summaryLayoutSize;
        float detailHeaderTextSize;
        float valueTextSize;
        float fourthHeaderTextSize;
        // Bit 0x20 or a full refresh recomputes every size and registers Theme.UI_SCALE in slot 5.
        // A null field gives a scale of 0, which makes every size below 0. Each size is a
        // dimension resource in pixels times the scale: an S6 of 14px at scale 1.2 becomes 16.8px.
        if ((dirtyFlags & 0x200020L) != 0L) {
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            updateRegistration(5, uiScaleField);
            float uiScale;
            if (uiScaleField != null) {
                uiScale = uiScaleField.get();
            } else {
                uiScale = 0.0F;
            }
            // S-series dimens become text sizes and are later written with setTextSizePx.
            // px-series dimens become box sizes and are written with setLayoutDimension or
            // setLayoutSize.
            statusTextSize = statusTextView.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScale;
            summaryTextSize = summaryTextView.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScale;
            seekStartTextSize = seekStartLabel.getResources().getDimension(cn.galvizo.pf.R.dimen.S4) * uiScale;
            highlightTextSize = highlightLabel.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            deltaRatioBackgroundSize = deltaRatioBackground.getResources().getDimension(cn.galvizo.pf.R.dimen.px100) * uiScale;
            nameTextSize = nameTextView.getResources().getDimension(cn.galvizo.pf.R.dimen.S9) * uiScale;
            deltaPercentTextSize = deltaPercentText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            changeLabel2TextSize = changeLabel2.getResources().getDimension(cn.galvizo.pf.R.dimen.S3) * uiScale;
            valueRatioLabelTextSize = valueRatioLabel.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            trendTextSize = trendLabel.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            seekEndTextSize = seekEndLabel.getResources().getDimension(cn.galvizo.pf.R.dimen.S4) * uiScale;
            sideLabelTextSize = sideLabel.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            percentLabelTextSize = percentLabel.getResources().getDimension(cn.galvizo.pf.R.dimen.S3) * uiScale;
            deltaRatioTextSize = deltaRatioText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            dateTextSize = dateLabel.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScale;
            fallRatioTextSize = fallRatioText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            changePercentParenTextSize = changePercentParenText.getResources().getDimension(cn.galvizo.pf.R.dimen.S4) * uiScale;
            captionTextSize = captionTextView.getResources().getDimension(cn.galvizo.pf.R.dimen.S9) * uiScale;
            topListSize = this.topList.getResources().getDimension(cn.galvizo.pf.R.dimen.px65) * uiScale;
            valueTextSize = valueTextView.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            subtitleTextSize = subtitleText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            ratioLabelTextSize = ratioLabel.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            rangeTextSize = rangeLabel.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            playImageSize = playImage.getResources().getDimension(cn.galvizo.pf.R.dimen.px60) * uiScale;
            deltaPercentLabelTextSize = deltaPercentLabel.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            lockTipTextSize = lockTipText.getResources().getDimension(cn.galvizo.pf.R.dimen.S12) * uiScale;
            valueRatioBackgroundSize = valueRatioBackground.getResources().getDimension(cn.galvizo.pf.R.dimen.px100) * uiScale;
            hintTextSize = hintTextView.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScale;
            changePercentTextSize = changePercentText.getResources().getDimension(cn.galvizo.pf.R.dimen.S9) * uiScale;
            fourthHeaderTextSize = fourthHeaderLabel.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * uiScale;
            summaryLayoutSize = summaryLayout.getResources().getDimension(cn.galvizo.pf.R.dimen.px28) * uiScale;
            titleTextSize = titleTextView.getResources().getDimension(cn.galvizo.pf.R.dimen.S9) * uiScale;
            fallPercentParenTextSize = fallPercentParenText.getResources().getDimension(cn.galvizo.pf.R.dimen.S4) * uiScale;
            // iconView gets a separate height (px20) and width (px23), both scaled, and they are
            // applied later as one width/height pair.
            iconHeight = iconView.getResources().getDimension(cn.galvizo.pf.R.dimen.px20) * uiScale;
            secondHeaderTextSize = secondHeaderLabel.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * uiScale;
            fallRatioLabelTextSize = fallRatioLabel.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            detailHeaderTextSize = detailHeaderText.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScale;
            detailCaptionTextSize = detailCaptionText.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScale;
            // timeLabel gets both a box dimension (px94) and a text size (S2), applied by two
            // separate calls.
            timeLabelSize = timeLabel.getResources().getDimension(cn.galvizo.pf.R.dimen.px94) * uiScale;
            timeTextSize = timeLabel.getResources().getDimension(cn.galvizo.pf.R.dimen.S2) * uiScale;
            thirdHeaderTextSize = thirdHeaderLabel.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * uiScale;
            noteTextSize = noteTextView.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScale;
            fallRatioBackgroundSize = fallRatioBackground.getResources().getDimension(cn.galvizo.pf.R.dimen.px100) * uiScale;
            // track widths never shrink below their unscaled size
            float scaleAtLeastOne = Math.max(1.0F, uiScale);
            iconWidth = iconView.getResources().getDimension(cn.galvizo.pf.R.dimen.px23) * uiScale;
            firstHeaderTextSize = firstHeaderLabel.getResources().getDimension(cn.galvizo.pf.R.dimen.S7) * uiScale;
            lowerValueTextSize = lowerValueText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            lowerShrinkTextSize = lowerShrinkText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            deltaPercentBackgroundSize = deltaPercentBackground.getResources().getDimension(cn.galvizo.pf.R.dimen.px100) * uiScale;
            valueRatioTextSize = valueRatioText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            deltaRatioLabelTextSize = deltaRatioLabel.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            upperValueTextSize = upperValueText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            lockImageSize = lockImage.getResources().getDimension(cn.galvizo.pf.R.dimen.px68) * uiScale;
            upperShrinkTextSize = upperShrinkText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            // Example with a px200 dimension of 200px: scale 0.8 keeps it at 200px, while scale
            // 1.5 makes it 300px. Every other size in this block shrinks below 1.0 as well.
            lowerTrackSize = lowerTrack.getResources().getDimension(cn.galvizo.pf.R.dimen.px200) * scaleAtLeastOne;
            upperTrackSize = upperTrack.getResources().getDimension(cn.galvizo.pf.R.dimen.px200) * scaleAtLeastOne;
        } else {
            titleTextSize = 0.0F;
            noteTextSize = 0.0F;
            seekStartTextSize = 0.0F;
            valueRatioLabelTextSize = 0.0F;
            sideLabelTextSize = 0.0F;
            deltaRatioTextSize = 0.0F;
            fallRatioTextSize = 0.0F;
            captionTextSize = 0.0F;
            subtitleTextSize = 0.0F;
            ratioLabelTextSize = 0.0F;
            deltaPercentLabelTextSize = 0.0F;
            valueRatioBackgroundSize = 0.0F;
            changePercentTextSize = 0.0F;
            detailCaptionTextSize = 0.0F;
            fallRatioBackgroundSize = 0.0F;
            upperTrackSize = 0.0F;
            iconWidth = 0.0F;
            deltaPercentBackgroundSize = 0.0F;
            upperShrinkTextSize = 0.0F;
            lowerTrackSize = 0.0F;
            statusTextSize = 0.0F;
            lowerValueTextSize = 0.0F;
            lowerShrinkTextSize = 0.0F;
            valueRatioTextSize = 0.0F;
            deltaRatioLabelTextSize = 0.0F;
            upperValueTextSize = 0.0F;
            summaryTextSize = 0.0F;
            highlightTextSize = 0.0F;
            nameTextSize = 0.0F;
            summaryLayoutSize = 0.0F;
            detailHeaderTextSize = 0.0F;
            lockImageSize = 0.0F;
            firstHeaderTextSize = 0.0F;
            thirdHeaderTextSize = 0.0F;
            valueTextSize = 0.0F;
            percentLabelTextSize = 0.0F;
            secondHeaderTextSize = 0.0F;
            changePercentParenTextSize = 0.0F;
            topListSize = 0.0F;
            playImageSize = 0.0F;
            fourthHeaderTextSize = 0.0F;
            deltaRatioBackgroundSize = 0.0F;
            hintTextSize = 0.0F;
            deltaPercentTextSize = 0.0F;
            lockTipTextSize = 0.0F;
            seekEndTextSize = 0.0F;
            fallRatioLabelTextSize = 0.0F;
            fallPercentParenTextSize = 0.0F;
            timeTextSize = 0.0F;
            timeLabelSize = 0.0F;
            dateTextSize = 0.0F;
            iconHeight = 0.0F;
            trendTextSize = 0.0F;
            rangeTextSize = 0.0F;
            changeLabel2TextSize = 0.0F;
        }
        // noTitle stays null. It becomes the title value only when the title mask is clear, and in
        // that case the title is not written.
        String noTitle = null;
        boolean visibleFlagValue;
        boolean locked;
        String fallRatioString;
        String deltaPercentString;
        String statusString;
        int iconVisibility;
        int zlfbVisibility;
        int cmfbVisibility;
        String valueRatioString;
        String hintString;
        String nameString;
        DataProvider topBinder;
        int colorByZD;
        DataProvider detailBinder;
        String fallPercentParen;
        String deltaRatioString;
        String summaryString;
        String subtitleString;
        String noteString;
        int noteVisibility;
        String changePercentString;
        String changePercentParen;
        ObservableBoolean visibleFlagField;
        String captionString;
        int seekVisibility;
        int detailVisibility;
        // Mask 0x36ffdf covers slots 0–4, 6–15, 17 and 18 plus bits 20 and 21, which is every
        // model-backed slot. Theme slots 5, 16 and 19 are left out, so a theme-only change skips
        // all model reads below. Each sub-block then tests its own slot bit together with
        // 0x300000.
        if ((dirtyFlags & 0x36ffdfL) != 0L) {
            if ((dirtyFlags & 0x300002L) != 0L) {
                ObservableField<Double> changePercentField;
                if (viewModel != null) {
                    // A null model gives a null field, and updateRegistration with null drops any
                    // listener that was held in slot 1.
                    changePercentField = viewModel.maxValue;
                } else {
                    changePercentField = null;
                }
                updateRegistration(1, changePercentField);
                Double changePercentValue;
                if (changePercentField != null) {
                    changePercentValue = changePercentField.get();
                } else {
                    changePercentValue = null;
                }
                // safeUnbox turns null into 0.0. Example: maxValue 0.1234 gives "(12.34%)",
                // "12.34%" and a ratio of 0.1234f; null gives "(0.00%)", "0.00%" and 0.
                // String.format uses the default locale, so the decimal mark follows the device
                // settings.
                double changePercentUnboxed = ViewDataBinding.safeUnbox(changePercentValue);
                double changePercentHundred = changePercentUnboxed * 100.0;
                // The ratio keeps the raw fraction, not the value times 100, because
                // setLayoutRatio on ratioBar receives it directly.
                changePercentRatio = (float) changePercentUnboxed;
                changePercentParen = String.format("(%.2f%%)", Double.valueOf(changePercentHundred));
                changePercentString = String.format("%.2f%%", Double.valueOf(changePercentHundred));
            } else {
                changePercentParen = null;
                changePercentString = null;
            }
            if ((dirtyFlags & 0x300004L) != 0L) {
                ObservableField<Double> valueRatioField;
                if (viewModel != null) {
                    valueRatioField = viewModel.minValue;
                } else {
                    valueRatioField = null;
                }
                updateRegistration(2, valueRatioField);
                // minValue uses the same percent format, for example 0.05 becomes "5.00%".
                valueRatioString = String.format("%.2f%%", Double.valueOf(ViewDataBinding.safeUnbox(valueRatioField != null ? valueRatioField.get() : null) * 100.0));
            } else {
                valueRatioString = null;
            }
            // Keeps the masked bits so the branch markers below are set only when this slot or a
            // model bit is dirty.
            long visibleDirty = dirtyFlags & 0x300008L;
            if (visibleDirty != 0L) {
                if (viewModel != null) {
                    visibleFlagField = viewModel.isZlSelected;
                } else {
                    visibleFlagField = null;
                }
                updateRegistration(3, visibleFlagField);
                if (visibleFlagField != null) {
                    // A null field reads as false, so with no model cmfbView is the chart shown.
                    visibleFlagValue = visibleFlagField.get();
                } else {
                    visibleFlagValue = false;
                }
                if (visibleDirty != 0L) {
                    // Records the branch taken as a high bit: 0x2000000 when selected, 0x1000000
                    // when not.
                    dirtyFlags |= visibleFlagValue ? 33554432L : 16777216L;
                }
                // The visibility values are VISIBLE 0, INVISIBLE 4 and GONE 8. When selected,
                // zlfbView is visible, cmfbView is invisible and the seek group is gone; when not
                // selected, the reverse. INVISIBLE keeps the hidden chart's space, so switching
                // charts does not move the surrounding layout.
                zlfbVisibility = visibleFlagValue ? 0 : 4;
                boolean notVisible = !visibleFlagValue;
                if ((dirtyFlags & 0x300008L) != 0L) {
                    long withVisibilityFlag;
                    long extraFlag;
                    if (notVisible) {
                        withVisibilityFlag = dirtyFlags | 0x800000L;
                        extraFlag = 8589934592L;
                    } else {
                        withVisibilityFlag = dirtyFlags | 0x400000L;
                        extraFlag = 4294967296L;
                    }
                    dirtyFlags = withVisibilityFlag | extraFlag;
                }
                // Example: isZlSelected false makes notVisible true, so cmfbView gets 0, the seek
                // group gets 0 and zlfbView gets 4.
                cmfbVisibility = notVisible ? 0 : 4;
                seekVisibility = notVisible ? 0 : 8;
            } else {
                // Defaults for a clean slot. A null visibleFlagField here is what the later lock
                // step starts from when it has to read the flag again.
                visibleFlagField = null;
                visibleFlagValue = false;
                zlfbVisibility = 0;
                seekVisibility = 0;
                cmfbVisibility = 0;
            }
            if ((dirtyFlags & 0x300010L) != 0L) {
                ObservableField<String> hintField;
                if (viewModel != null) {
                    // changeText feeds hintTextView; a null field or value becomes null text.
                    hintField = viewModel.changeText;
                } else {
                    hintField = null;
                }
                updateRegistration(4, hintField);
                if (hintField != null) {
                    hintString = hintField.get();
                } else {
                    hintString = null;
                }
            } else {
                hintString = null;
            }
            if ((dirtyFlags & 0x300040L) != 0L) {
                ObservableField<String> nameTextField;
                if (viewModel != null) {
                    // priceChange feeds nameTextView's text, while its color comes from goods
                    // below.
                    nameTextField = viewModel.priceChange;
                } else {
                    nameTextField = null;
                }
                updateRegistration(6, nameTextField);
                if (nameTextField != null) {
                    nameString = nameTextField.get();
                } else {
                    nameString = null;
                }
            } else {
                nameString = null;
            }
            // goods, xsAdapter and navAdapter are plain fields, not observables, so they are read
            // only when the model is set or a full refresh runs. Reassigning them on a live model
            // shows nothing until setViewModel or invalidateAll.
            if ((dirtyFlags & 0x300000L) != 0L) {
                Goods goods;
                if (viewModel != null) {
                    detailBinder = viewModel.xsAdapter;
                    topBinder = viewModel.navAdapter;
                    goods = viewModel.goods;
                } else {
                    goods = null;
                    topBinder = null;
                    detailBinder = null;
                }
                // getColorByZD chooses nameTextView's text color from goods, with 6 as its second
                // argument. With no model, goods is null and null is passed as is.
                colorByZD = ColorUtils.getColorByZD(goods, 6);
            } else {
                detailBinder = null;
                topBinder = null;
                colorByZD = 0;
            }
            // Runs when priceText (0x1), isZlSelected (0x8) or isLoading (0x80) changes, because
            // all three feed the title or the lock views.
            if ((dirtyFlags & 0x300089L) != 0L) {
                ObservableBoolean unlockedField;
                if (viewModel != null) {
                    unlockedField = viewModel.isLoading;
                } else {
                    unlockedField = null;
                }
                updateRegistration(7, unlockedField);
                // locked is the inverse of isLoading. A null field counts as not loading, so
                // having no model means locked and a masked title.
                locked = !(unlockedField != null ? unlockedField.get() : false);
                if ((dirtyFlags & 0x300081L) != 0L) {
                    // Bit 0x4000000 (unlocked) lets the title step read priceText; bit 0x8000000
                    // marks the locked case.
                    dirtyFlags |= locked ? 134217728L : 67108864L;
                }
                if ((dirtyFlags & 0x300088L) != 0L) {
                    // Bit 0x80000000 (locked) makes the later step read isZlSelected again for the
                    // lock views; bit 0x40000000 marks unlocked.
                    dirtyFlags |= locked ? 2147483648L : 1073741824L;
                }
                if ((dirtyFlags & 0x300080L) != 0L) {
                    dirtyFlags |= locked ? 549755813888L : 274877906944L;
                }
                // iconView becomes GONE once unlocked and stays VISIBLE while locked. The mask
                // test repeats the one that guards applying iconVisibility.
                if ((dirtyFlags & 0x300080L) != 0L && !locked) {
                    iconVisibility = 8;
                } else {
                    iconVisibility = 0;
                }
            } else {
                locked = false;
                iconVisibility = 0;
            }
            // hasItems decides the detail group: a null field or false gives GONE, true gives
            // VISIBLE.
            long detailDirty = dirtyFlags & 0x300100L;
            if (detailDirty != 0L) {
                ObservableBoolean detailVisibleField;
                if (viewModel != null) {
                    detailVisibleField = viewModel.hasItems;
                } else {
                    detailVisibleField = null;
                }
                updateRegistration(8, detailVisibleField);
                boolean detailShown;
                if (detailVisibleField != null) {
                    detailShown = detailVisibleField.get();
                } else {
                    detailShown = false;
                }
                if (detailDirty != 0L) {
                    // Branch markers for the detail flag: 0x2000000000 when shown, 0x1000000000
                    // when hidden.
                    dirtyFlags |= detailShown ? 137438953472L : 68719476736L;
                }
                if (!detailShown) {
                    detailVisibility = 8;
                } else {
                    detailVisibility = 0;
                }
            } else {
                detailVisibility = 0;
            }
            if ((dirtyFlags & 0x300200L) != 0L) {
                ObservableField<String> statusTextField;
                if (viewModel != null) {
                    // percentChange feeds statusTextView.
                    statusTextField = viewModel.percentChange;
                } else {
                    statusTextField = null;
                }
                updateRegistration(9, statusTextField);
                if (statusTextField != null) {
                    statusString = statusTextField.get();
                } else {
                    statusString = null;
                }
            } else {
                statusString = null;
            }
            if ((dirtyFlags & 0x300400L) != 0L) {
                ObservableField<String> captionField;
                if (viewModel != null) {
                    // mainForceText feeds captionTextView.
                    captionField = viewModel.mainForceText;
                } else {
                    captionField = null;
                }
                updateRegistration(10, captionField);
                if (captionField != null) {
                    captionString = captionField.get();
                } else {
                    captionString = null;
                }
            } else {
                captionString = null;
            }
            if ((dirtyFlags & 0x300800L) != 0L) {
                ObservableField<Double> fallPercentField;
                if (viewModel != null) {
                    fallPercentField = viewModel.avgValue;
                } else {
                    fallPercentField = null;
                }
                updateRegistration(11, fallPercentField);
                // avgValue is shown in brackets: 0.031 gives "(3.10%)", and null gives "(0.00%)".
                fallPercentParen = String.format("(%.2f%%)", Double.valueOf(ViewDataBinding.safeUnbox(fallPercentField != null ? fallPercentField.get() : null) * 100.0));
            } else {
                fallPercentParen = null;
            }
            if ((0x301000L & dirtyFlags) != 0L) {
                ObservableField<Double> deltaRatioField;
                if (viewModel != null) {
                    deltaRatioField = viewModel.volumeValue;
                } else {
                    deltaRatioField = null;
                }
                updateRegistration(12, deltaRatioField);
                // volumeValue uses the same form for deltaRatioText, for example 0.5 becomes
                // "50.00%".
                deltaRatioString = String.format("%.2f%%", Double.valueOf(ViewDataBinding.safeUnbox(deltaRatioField != null ? deltaRatioField.get() : null) * 100.0));
            } else {
                deltaRatioString = null;
            }
            if ((0x302000L & dirtyFlags) != 0L) {
                ObservableField<String> summaryField;
                if (viewModel != null) {
                    // totalNewSharesText feeds summaryTextView.
                    summaryField = viewModel.totalNewSharesText;
                } else {
                    summaryField = null;
                }
                updateRegistration(13, summaryField);
                if (summaryField != null) {
                    summaryString = summaryField.get();
                } else {
                    summaryString = null;
                }
            } else {
                summaryString = null;
            }
            if ((0x304000L & dirtyFlags) != 0L) {
                ObservableField<String> subtitleField;
                if (viewModel != null) {
                    // totalSharesRatioText feeds subtitleText.
                    subtitleField = viewModel.totalSharesRatioText;
                } else {
                    subtitleField = null;
                }
                updateRegistration(14, subtitleField);
                if (subtitleField != null) {
                    subtitleString = subtitleField.get();
                } else {
                    subtitleString = null;
                }
            } else {
                subtitleString = null;
            }
            long noteDirty = dirtyFlags & 0x308000L;
            if (noteDirty != 0L) {
                ObservableField<String> noteTextField;
                if (viewModel != null) {
                    noteTextField = viewModel.fundHoldingText;
                } else {
                    noteTextField = null;
                }
                updateRegistration(15, noteTextField);
                if (noteTextField != null) {
                    noteString = noteTextField.get();
                } else {
                    noteString = null;
                }
                // TextUtils.isEmpty treats null and "" the same, and either one hides noteTextView
                // (GONE). Any other string shows it.
                boolean hasNote = !TextUtils.isEmpty(noteString);
                if (noteDirty != 0L) {
                    dirtyFlags |= hasNote ? 536870912L : 268435456L;
                }
                if (!hasNote) {
                    noteVisibility = 8;
                } else {
                    noteVisibility = 0;
                }
            } else {
                noteString = null;
                noteVisibility = 0;
            }
            if ((dirtyFlags & 0x320000L) != 0L) {
                ObservableField<Double> deltaPercentField;
                if (viewModel != null) {
                    deltaPercentField = viewModel.amountValue;
                } else {
                    deltaPercentField = null;
                }
                updateRegistration(17, deltaPercentField);
                // amountValue feeds deltaPercentText in the same percent form.
                deltaPercentString = String.format("%.2f%%", Double.valueOf(ViewDataBinding.safeUnbox(deltaPercentField != null ? deltaPercentField.get() : null) * 100.0));
            } else {
                deltaPercentString = null;
            }
            if ((0x340000L & dirtyFlags) != 0L) {
                ObservableField<Double> fallRatioField;
                if (viewModel != null) {
                    fallRatioField = viewModel.turnoverValue;
                } else {
                    fallRatioField = null;
                }
                updateRegistration(18, fallRatioField);
                // turnoverValue feeds fallRatioText in the same percent form.
                fallRatioString = String.format("%.2f%%", Double.valueOf(ViewDataBinding.safeUnbox(fallRatioField != null ? fallRatioField.get() : null) * 100.0));
            } else {
                fallRatioString = null;
            }
        } else {
            // No model slot is dirty. These defaults are never applied, because every block that
            // writes them tests its own model mask again.
            changePercentRatio = 0.0F;
            seekVisibility = 0;
            cmfbVisibility = 0;
            zlfbVisibility = 0;
            detailVisibility = 0;
            iconVisibility = 0;
            noteVisibility = 0;
            changePercentString = null;
            changePercentParen = null;
            topBinder = null;
            detailBinder = null;
            visibleFlagField = null;
            nameString = null;
            deltaPercentString = null;
            deltaRatioString = null;
            statusString = null;
            hintString = null;
            fallRatioString = null;
            captionString = null;
            summaryString = null;
            valueRatioString = null;
            noteString = null;
            subtitleString = null;
            fallPercentParen = null;
            colorByZD = 0;
            visibleFlagValue = false;
            locked = false;
        }
        int colorSp7;
        Drawable thumbDrawable;
        int colorB6;
        int colorT8;
        int playIconRes;
        int colorB8;
        int vipIconRes;
        Drawable progressDrawable;
        int colorB2;
        int colorC3;
        int lockIconRes;
        int colorC2;
        int colorT3;
        int colorT5;
        int colorT1;
        int colorL2;
        int colorC4;
        int colorC7;
        // Theme.t is observed in slot 16, so changes to the theme map reach this block without a
        // full refresh. Each entry is looked up by key; a missing key or a null map unboxes to 0,
        // which becomes color 0 or resource id 0.
        if ((dirtyFlags & 0x210000L) != 0L) {
            ObservableField<HashMap<String, Integer>> themeMapField = Theme.t;
            updateRegistration(16, themeMapField);
            HashMap<String, Integer> themeMap;
            if (themeMapField != null) {
                themeMap = themeMapField.get();
            } else {
                themeMap = null;
            }
            Integer l2Value;
            Integer seekThumbValue;
            Integer b6Value;
            Integer t8Value;
            Integer lockIconValue;
            Integer t1Value;
            Integer c7Value;
            Integer playIconValue;
            Integer b8Value;
            Integer c2Value;
            Integer vipIconValue;
            Integer seekProgressValue;
            Integer t3Value;
            Integer b2Value;
            Integer c4Value;
            Integer c3Value;
            Integer t5Value;
            Integer sp7Value;
            if (themeMap != null) {
                sp7Value = themeMap.get("SP7");
                l2Value = themeMap.get("L2");
                seekThumbValue = themeMap.get("sb_cmfx");
                b6Value = themeMap.get("B6");
                t8Value = themeMap.get("T8");
                lockIconValue = themeMap.get("ic_cmfx_lock");
                t1Value = themeMap.get("T1");
                c7Value = themeMap.get("C7");
                playIconValue = themeMap.get("ic_cmfb_play");
                b8Value = themeMap.get("B8");
                c2Value = themeMap.get("C2");
                vipIconValue = themeMap.get("similarvip");
                seekProgressValue = themeMap.get("sb_cmfx_progress");
                t3Value = themeMap.get("T3");
                b2Value = themeMap.get("B2");
                c4Value = themeMap.get("C4");
                c3Value = themeMap.get("C3");
                t5Value = themeMap.get("T5");
            } else {
                t5Value = null;
                sp7Value = null;
                l2Value = null;
                seekThumbValue = null;
                b6Value = null;
                t8Value = null;
                lockIconValue = null;
                t1Value = null;
                c7Value = null;
                playIconValue = null;
                b8Value = null;
                c2Value = null;
                vipIconValue = null;
                seekProgressValue = null;
                t3Value = null;
                b2Value = null;
                c4Value = null;
                c3Value = null;
            }
            colorSp7 = ViewDataBinding.safeUnbox(sp7Value);
            colorL2 = ViewDataBinding.safeUnbox(l2Value);
            // The seek thumb and progress entries are resource ids. Theme.getDrawable turns them
            // into drawables for the seek bar.
            int seekThumbRes = ViewDataBinding.safeUnbox(seekThumbValue);
            colorB6 = ViewDataBinding.safeUnbox(b6Value);
            colorT8 = ViewDataBinding.safeUnbox(t8Value);
            lockIconRes = ViewDataBinding.safeUnbox(lockIconValue);
            colorT1 = ViewDataBinding.safeUnbox(t1Value);
            colorC7 = ViewDataBinding.safeUnbox(c7Value);
            playIconRes = ViewDataBinding.safeUnbox(playIconValue);
            colorB8 = ViewDataBinding.safeUnbox(b8Value);
            colorC2 = ViewDataBinding.safeUnbox(c2Value);
            vipIconRes = ViewDataBinding.safeUnbox(vipIconValue);
            int seekProgressRes = ViewDataBinding.safeUnbox(seekProgressValue);
            colorT3 = ViewDataBinding.safeUnbox(t3Value);
            colorB2 = ViewDataBinding.safeUnbox(b2Value);
            colorC4 = ViewDataBinding.safeUnbox(c4Value);
            colorC3 = ViewDataBinding.safeUnbox(c3Value);
            colorT5 = ViewDataBinding.safeUnbox(t5Value);
            thumbDrawable = Theme.getDrawable(seekThumbRes);
            progressDrawable = Theme.getDrawable(seekProgressRes);
        } else {
            // Placeholders only. The colors and drawables are written under the same 0x210000
            // mask.
            playIconRes = 0;
            colorT3 = 0;
            colorT5 = 0;
            colorT1 = 0;
            vipIconRes = 0;
            colorB8 = 0;
            colorL2 = 0;
            colorB2 = 0;
            colorB6 = 0;
            colorT8 = 0;
            colorC4 = 0;
            colorC7 = 0;
            colorC3 = 0;
            colorSp7 = 0;
            thumbDrawable = null;
            progressDrawable = null;
            lockIconRes = 0;
            colorC2 = 0;
        }
        Typeface typeface;
        // The typeface comes from Theme.digtalTypefaceO in slot 19. A null field gives a null
        // typeface, which is then passed to setTypeface as is.
        if ((dirtyFlags & 0x280000L) != 0L) {
            ObservableField<Typeface> digtalTypefaceO = Theme.digtalTypefaceO;
            updateRegistration(19, digtalTypefaceO);
            if (digtalTypefaceO != null) {
                typeface = digtalTypefaceO.get();
            } else {
                typeface = null;
            }
        } else {
            typeface = null;
        }
        String titleString;
        // Bit 0x4000000 is set only by the lock block when the content is unlocked. So priceText
        // is read, and registered in slot 0, only then; while locked the title shows the mask and
        // priceText is not read.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            ObservableField<String> titleField;
            if (viewModel != null) {
                titleField = viewModel.priceText;
            } else {
                titleField = null;
            }
            updateRegistration(0, titleField);
            if (titleField != null) {
                titleString = titleField.get();
            } else {
                titleString = null;
            }
        } else {
            titleString = null;
        }
        int shownVisibility;
        // Bit 0x80000000 is set only when locked. isZlSelected is read again here, and slot 3
        // registered, so the lock views use its current value even when slot 3 itself was clean.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            if (viewModel != null) {
                visibleFlagField = viewModel.isZlSelected;
            }
            shownVisibility = 0;
            updateRegistration(3, visibleFlagField);
            if (visibleFlagField != null) {
                visibleFlagValue = visibleFlagField.get();
            }
            // Branch markers again, set only when the chart mask is dirty.
            if ((dirtyFlags & 0x300008L) != 0L) {
                dirtyFlags |= visibleFlagValue ? 33554432L : 16777216L;
            }
        } else {
            shownVisibility = 0;
        }
        // the title is masked while the content is locked
        String titleDisplay = (dirtyFlags & 0x300081L) != 0L ? locked ? "****" : titleString : noTitle;
        // The lock views (lockImage, lockTipText and lockMask) show only when the content is
        // locked and isZlSelected is true. Trace: unlocked forces the flag to false, giving 8
        // (GONE); locked with isZlSelected false gives 8; locked with it true gives
        // shownVisibility, which is 0 (VISIBLE).
        long lockDirty = dirtyFlags & 0x300088L;
        int lockVisibility;
        if (lockDirty != 0L) {
            // Forcing the flag to false when unlocked hides the lock views whatever chart is
            // chosen.
            if (!locked) {
                visibleFlagValue = false;
            }
            if (lockDirty != 0L) {
                // Markers for the lock-view branch: 0x800000000 when shown, 0x400000000 when
                // hidden.
                dirtyFlags |= visibleFlagValue ? 34359738368L : 17179869184L;
            }
            lockVisibility = !visibleFlagValue ? 8 : shownVisibility;
        } else {
            lockVisibility = 0;
        }
        // Apply phase. Each block writes to views only when its mask matches, using values
        // computed above; sizes come first, on a scale change or full refresh.
        if ((dirtyFlags & 0x200020L) != 0L) {
            ViewBindingUtils.setLayoutDimension(this.topList, topListSize);
            ViewBindingUtils.setTextSizePx(changePercentParenText, changePercentParenTextSize);
            // lockImage and playImage are square, so the same value is passed for width and
            // height.
            ViewBindingUtils.setLayoutSize(lockImage, lockImageSize, lockImageSize);
            ViewBindingUtils.setLayoutSize(playImage, playImageSize, playImageSize);
            ViewBindingUtils.setTextSizePx(detailHeaderText, detailHeaderTextSize);
            ViewBindingUtils.setTextSizePx(firstHeaderLabel, firstHeaderTextSize);
            ViewBindingUtils.setTextSizePx(secondHeaderLabel, secondHeaderTextSize);
            ViewBindingUtils.setTextSizePx(thirdHeaderLabel, thirdHeaderTextSize);
            ViewBindingUtils.setTextSizePx(fourthHeaderLabel, fourthHeaderTextSize);
            ViewBindingUtils.setTextSizePx(valueTextView, valueTextSize);
            ViewBindingUtils.setLayoutDimension(summaryLayout, summaryLayoutSize);
            ViewBindingUtils.setTextSizePx(percentLabel, percentLabelTextSize);
            ViewBindingUtils.setTextSizePx(changeLabel2, changeLabel2TextSize);
            ViewBindingUtils.setTextSizePx(highlightLabel, highlightTextSize);
            ViewBindingUtils.setTextSizePx(rangeLabel, rangeTextSize);
            ViewBindingUtils.setTextSizePx(trendLabel, trendTextSize);
            ViewBindingUtils.setLayoutSize(iconView, iconWidth, iconHeight);
            ViewBindingUtils.setTextSizePx(dateLabel, dateTextSize);
            ViewBindingUtils.setLayoutDimension(timeLabel, timeLabelSize);
            ViewBindingUtils.setTextSizePx(timeLabel, timeTextSize);
            ViewBindingUtils.setTextSizePx(fallPercentParenText, fallPercentParenTextSize);
            // The AutoShrinkTextView views set their size with their own setTextSizePx instead of
            // ViewBindingUtils.
            lowerShrinkText.setTextSizePx(lowerShrinkTextSize);
            upperShrinkText.setTextSizePx(upperShrinkTextSize);
            ViewBindingUtils.setTextSizePx(subtitleText, subtitleTextSize);
            ViewBindingUtils.setTextSizePx(noteTextView, noteTextSize);
            ViewBindingUtils.setTextSizePx(valueRatioText, valueRatioTextSize);
            ViewBindingUtils.setTextSizePx(valueRatioLabel, valueRatioLabelTextSize);
            ViewBindingUtils.setTextSizePx(fallRatioText, fallRatioTextSize);
            ViewBindingUtils.setTextSizePx(fallRatioLabel, fallRatioLabelTextSize);
            ViewBindingUtils.setTextSizePx(seekEndLabel, seekEndTextSize);
            ViewBindingUtils.setTextSizePx(changePercentText, changePercentTextSize);
            ViewBindingUtils.setTextSizePx(ratioLabel, ratioLabelTextSize);
            ViewBindingUtils.setTextSizePx(lowerValueText, lowerValueTextSize);
            ViewBindingUtils.setTextSizePx(upperValueText, upperValueTextSize);
            ViewBindingUtils.setTextSizePx(lockTipText, lockTipTextSize);
            ViewBindingUtils.setTextSizePx(captionTextView, captionTextSize);
            ViewBindingUtils.setTextSizePx(nameTextView, nameTextSize);
            ViewBindingUtils.setTextSizePx(deltaPercentText, deltaPercentTextSize);
            ViewBindingUtils.setTextSizePx(deltaPercentLabel, deltaPercentLabelTextSize);
            ViewBindingUtils.setTextSizePx(deltaRatioText, deltaRatioTextSize);
            ViewBindingUtils.setTextSizePx(deltaRatioLabel, deltaRatioLabelTextSize);
            ViewBindingUtils.setTextSizePx(seekStartLabel, seekStartTextSize);
            ViewBindingUtils.setTextSizePx(sideLabel, sideLabelTextSize);
            ViewBindingUtils.setTextSizePx(summaryTextView, summaryTextSize);
            ViewBindingUtils.setTextSizePx(statusTextView, statusTextSize);
            ViewBindingUtils.setTextSizePx(detailCaptionText, detailCaptionTextSize);
            ViewBindingUtils.setTextSizePx(hintTextView, hintTextSize);
            ViewBindingUtils.setTextSizePx(titleTextView, titleTextSize);
            // The two tracks get the sizes derived from max(1, scale), so they are never smaller
            // than their unscaled dimension.
            ViewBindingUtils.setLayoutDimension(lowerTrack, lowerTrackSize);
            ViewBindingUtils.setLayoutDimension(upperTrack, upperTrackSize);
            ViewBindingUtils.setLayoutDimension(valueRatioBackground, valueRatioBackgroundSize);
            ViewBindingUtils.setLayoutDimension(fallRatioBackground, fallRatioBackgroundSize);
            ViewBindingUtils.setLayoutDimension(deltaPercentBackground, deltaPercentBackgroundSize);
            ViewBindingUtils.setLayoutDimension(deltaRatioBackground, deltaRatioBackgroundSize);
        }
        // Both list adapters and the color of nameTextView change only with a model swap or a full
        // refresh. this.tabList and topList are the same view.
        if ((0x300000L & dirtyFlags) != 0L) {
            BindingAdapters.bindRecyclerProvider(this.tabList, topBinder);
            BindingAdapters.bindRecyclerProvider(detailList, detailBinder);
            BindingAdapters.setTextColor(nameTextView, colorByZD);
        }
        // Full refresh only: backgrounds built from Theme static ints, the container color, seek
        // label colors and the title bar's translucent status. A Theme.t change does not redo this
        // block.
        if ((0x200000L & dirtyFlags) != 0L) {
            RecyclerView topListView;
            // The trans color resource is read through the top list and used together with themeC7
            // to build that list's background.
            Integer transColor = ViewDataBinding.getColorFromResource(topListView = this.topList, cn.galvizo.pf.R.color.trans);
            Drawables.setViewBackground(topListView, 0, transColor, themeC7, 0.0F, 1, 0.0F, 0.0F, 4.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
            // containerLayout uses the static Theme.B1, not the theme map, so only invalidateAll
            // updates it.
            containerLayout.setBackgroundColor(themeB1);
            titleBar.setTranslucentStatusEnable(true);
            // The seek end and start labels use the static Theme.T3, so they also follow only a
            // full refresh.
            BindingAdapters.setTextColor(seekEndLabel, themeT3);
            BindingAdapters.setTextColor(seekStartLabel, themeT3);
            // Both tracks get identical backgrounds in themeB8; apart from the view, the two calls
            // pass the same arguments.
            Drawables.setViewBackground(lowerTrack, 0, themeB8, 0, 0.0F, 0, 0.0F, 0.0F, 4.8F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, 0);
            Drawables.setViewBackground(upperTrack, 0, themeB8, 0, 0.0F, 0, 0.0F, 0.0F, 4.8F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, 0);
            // valueRatioBackground and deltaPercentBackground share upBackgroundColor;
            // fallRatioBackground and deltaRatioBackground share downBackgroundColor. Apart from
            // the view and that color, the four calls pass the same arguments.
            Drawables.setViewBackground(valueRatioBackground, 0, upBackgroundColor, 0, 0.0F, 0, 0.0F, 0.0F, 2.4F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, 0);
            Drawables.setViewBackground(fallRatioBackground, 0, downBackgroundColor, 0, 0.0F, 0, 0.0F, 0.0F, 2.4F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, 0);
            // lockMask passes null where the other boxes pass a color, and passes themeB1 and
            // themeB2 further along the argument list.
            Drawables.setViewBackground(lockMask, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    themeB1, null, themeB2, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null, null, 0,
                    null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null, null, 0,
                    null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null, null, 0,
                    null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null, null, 0,
                    null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null, null, 0,
                    null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null, null, 0,
                    null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, 0);
            Drawables.setViewBackground(deltaPercentBackground, 0, upBackgroundColor, 0, 0.0F, 0, 0.0F, 0.0F, 2.4F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, 0);
            Drawables.setViewBackground(deltaRatioBackground, 0, downBackgroundColor, 0, 0.0F, 0, 0.0F, 0.0F, 2.4F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, 0);
        }
        // The two maxValue texts and the ratio bar update together, so the bar's proportion always
        // matches the printed percent.
        if ((0x300002L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(changePercentParenText, changePercentParen);
            TextViewBindingAdapter.setText(changePercentText, changePercentString);
            ViewBindingUtils.setLayoutRatio(ratioBar, changePercentRatio);
        }
        // The same typeface goes to the fourteen text views that show numbers.
        if ((0x280000L & dirtyFlags) != 0L) {
            changePercentParenText.setTypeface(typeface);
            fallPercentParenText.setTypeface(typeface);
            lowerShrinkText.setTypeface(typeface);
            upperShrinkText.setTypeface(typeface);
            valueRatioText.setTypeface(typeface);
            fallRatioText.setTypeface(typeface);
            changePercentText.setTypeface(typeface);
            lowerValueText.setTypeface(typeface);
            upperValueText.setTypeface(typeface);
            captionTextView.setTypeface(typeface);
            nameTextView.setTypeface(typeface);
            deltaPercentText.setTypeface(typeface);
            deltaRatioText.setTypeface(typeface);
            titleTextView.setTypeface(typeface);
        }
        // Colors and icons from the theme map. A key missing from the map gives color 0, which is
        // fully transparent, or resource id 0 for an image.
        if ((0x210000L & dirtyFlags) != 0L) {
            changePercentParenText.setTextColor(colorC2);
            BindingAdapters.setImageResource(lockImage, lockIconRes);
            BindingAdapters.setImageResource(playImage, playIconRes);
            detailHeaderText.setTextColor(colorT3);
            firstHeaderLabel.setTextColor(colorT3);
            secondHeaderLabel.setTextColor(colorT3);
            thirdHeaderLabel.setTextColor(colorT3);
            fourthHeaderLabel.setTextColor(colorT3);
            valueTextView.setTextColor(colorT3);
            percentLabel.setTextColor(colorT5);
            changeLabel2.setTextColor(colorT5);
            highlightLabel.setTextColor(colorT1);
            rangeLabel.setTextColor(colorT1);
            trendLabel.setTextColor(colorT1);
            BindingAdapters.setImageResource(iconView, vipIconRes);
            dateLabel.setTextColor(colorT3);
            timeLabel.setTextColor(colorT3);
            detailList.setBackgroundColor(colorB8);
            // Both seek bar drawables come from Theme.getDrawable above; a 0 id still goes through
            // that call.
            seekBar.setProgressDrawable(progressDrawable);
            seekBar.setThumb(thumbDrawable);
            topDivider.setBackgroundColor(colorL2);
            sectionGap.setBackgroundColor(colorB2);
            detailDivider.setBackgroundColor(colorL2);
            middleDivider.setBackgroundColor(colorL2);
            upperDivider.setBackgroundColor(colorL2);
            // The title bar's background and text color come from the map entries B6 and T8.
            titleBar.setBackgroundColor(colorB6);
            titleBar.setTextColor(colorT8);
            fallPercentParenText.setTextColor(colorC4);
            lowerShrinkText.setTextColor(colorT3);
            upperShrinkText.setTextColor(colorT3);
            subtitleText.setTextColor(colorT3);
            noteTextView.setTextColor(colorT1);
            valueRatioText.setTextColor(colorC2);
            valueRatioLabel.setTextColor(colorC2);
            fallRatioText.setTextColor(colorC4);
            fallRatioLabel.setTextColor(colorC4);
            changePercentText.setTextColor(colorC2);
            ratioLabel.setTextColor(colorT1);
            lowerValueText.setTextColor(colorT3);
            upperValueText.setTextColor(colorT3);
            lockTipText.setTextColor(colorC7);
            captionTextView.setTextColor(colorC7);
            deltaPercentText.setTextColor(colorC2);
            deltaPercentLabel.setTextColor(colorC2);
            deltaRatioText.setTextColor(colorC4);
            deltaRatioLabel.setTextColor(colorC4);
            sideLabel.setTextColor(colorT1);
            summaryTextView.setTextColor(colorC3);
            statusTextView.setTextColor(colorT1);
            detailCaptionText.setTextColor(colorT3);
            hintTextView.setTextColor(colorT1);
            titleTextView.setTextColor(colorSp7);
        }
        // The three lock views share the one value from lockVisibility, so they always appear and
        // disappear together.
        if ((dirtyFlags & 0x300088L) != 0L) {
            lockImage.setVisibility(lockVisibility);
            lockTipText.setVisibility(lockVisibility);
            lockMask.setVisibility(lockVisibility);
        }
        // Switches the charts: one of cmfbView and zlfbView is visible and the other invisible,
        // and the seek group follows cmfbView.
        if ((0x300008L & dirtyFlags) != 0L) {
            playImage.setVisibility(seekVisibility);
            seekBar.setVisibility(seekVisibility);
            seekEndLabel.setVisibility(seekVisibility);
            seekStartLabel.setVisibility(seekVisibility);
            cmfbView.setVisibility(cmfbVisibility);
            zlfbView.setVisibility(zlfbVisibility);
        }
        // The nine detail views share detailVisibility from hasItems.
        if ((0x300100L & dirtyFlags) != 0L) {
            detailHeaderText.setVisibility(detailVisibility);
            trendLabel.setVisibility(detailVisibility);
            dateLabel.setVisibility(detailVisibility);
            detailList.setVisibility(detailVisibility);
            detailDivider.setVisibility(detailVisibility);
            summaryTextView.setVisibility(detailVisibility);
            statusTextView.setVisibility(detailVisibility);
            detailCaptionText.setVisibility(detailVisibility);
            hintTextView.setVisibility(detailVisibility);
        }
        // iconView is visible only while the content is locked.
        if ((0x300080L & dirtyFlags) != 0L) {
            iconView.setVisibility(iconVisibility);
        }
        if ((0x300800L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(fallPercentParenText, fallPercentParen);
        }
        if ((0x304000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, subtitleString);
        }
        // Text and visibility are set together, so an empty note is hidden in the same pass that
        // clears it.
        if ((0x308000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(noteTextView, noteString);
            noteTextView.setVisibility(noteVisibility);
        }
        if ((0x300004L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(valueRatioText, valueRatioString);
        }
        if ((0x340000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(fallRatioText, fallRatioString);
        }
        if ((0x300400L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(captionTextView, captionString);
        }
        if ((0x300040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(nameTextView, nameString);
        }
        if ((0x320000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(deltaPercentText, deltaPercentString);
        }
        if ((0x301000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(deltaRatioText, deltaRatioString);
        }
        if ((0x302000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(summaryTextView, summaryString);
        }
        if ((0x300200L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(statusTextView, statusString);
        }
        if ((0x300010L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(hintTextView, hintString);
        }
        // Uses the same mask that chose titleDisplay, so the null placeholder is never written.
        if ((dirtyFlags & 0x300081L) != 0L) {
            TextViewBindingAdapter.setText(titleTextView, titleDisplay);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
