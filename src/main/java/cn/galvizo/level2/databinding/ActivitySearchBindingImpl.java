package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.search.SearchViewMode;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.NsGridView;
import cn.galvizo.pf.R;
import cn.galvizo.widget.StatPaddingView;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

/**
 * Binds the search screen layout to a SearchViewMode. Dirty bits: 0x1 UI scale, 0x2 noMoreData,
 * 0x4 emptyVisibility, 0x8 theme map, 0x10 the mode itself, 0x20 full rebind. Each group of views
 * below is updated only when one of the bits it depends on is set.
 */
public class ActivitySearchBindingImpl extends SearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // iv_camera has no binding expression, so it is found by id. Its slot 17 is the last of
        // the 18 slots passed to mapBindings.
        sViewsWithIds.put(R.id.iv_camera, 17);
    }

    @NonNull
    private final View mViewDivider;
    @NonNull
    private final TextView mTitleText;
    @NonNull
    private final View mDividerTop;
    @NonNull
    private final RelativeLayout mHeaderLayout;
    @NonNull
    private final View mDividerBottom;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots. It must cover every localFieldId that
        // updateRegistration and onFieldChange use, here 0 to 3.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[2]
                , (EditText) bindings[4]
                , (RelativeLayout) bindings[0]
                , (NsGridView) bindings[10]
                , (ImageView) bindings[17]
                , (ImageView) bindings[5]
                , (RelativeLayout) bindings[12]
                , (LinearLayout) bindings[7]
                , (RecyclerView) bindings[16]
                , (StatPaddingView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[14]
                , (TextView) bindings[8]
        );
        // The tags only served to locate views while mapping. Clearing them leaves each view's tag
        // free for other code.
        this.rootLayout.setTag(null);
        this.searchInput.setTag(null);
        this.searchBar.setTag(null);
        this.historyGrid.setTag(null);
        this.backButton.setTag(null);
        this.hintLayout.setTag(null);
        this.resultLayout.setTag(null);
        this.mViewDivider = (View) bindings[11];
        this.mViewDivider.setTag(null);
        this.mTitleText = (TextView) bindings[13];
        this.mTitleText.setTag(null);
        this.mDividerTop = (View) bindings[15];
        this.mDividerTop.setTag(null);
        this.mHeaderLayout = (RelativeLayout) bindings[3];
        this.mHeaderLayout.setTag(null);
        this.mDividerBottom = (View) bindings[9];
        this.mDividerBottom.setTag(null);
        this.resultList.setTag(null);
        this.paddingView.setTag(null);
        this.hintText.setTag(null);
        this.countText.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // Sets 0x20. Every mask tested in executeBindings includes 0x20, so the first pass runs
        // every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are set from observable callbacks and read in executeBindings. All access goes
        // through this lock, so a bit set during a pass is kept for the next one.
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 52, the mode, is accepted. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (52 == variableId) {
            setMode((SearchViewMode) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Each case turns
        // that slot into its dirty bit.
        switch (localFieldId) {
            case 0:
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1:
                return onChangeModeFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeModeIndex((ObservableInt) object, fieldId);
            case 3:
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        // fieldId 0 means the whole observable changed. Other field ids are not tracked and return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModeFlag(ObservableBoolean ModeFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModeIndex(ObservableInt ModeIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The next pass rebinds the adapters and moves the listeners onto this mode's observables. A
     * null mode clears them.
     */
    public void setMode(@Nullable SearchViewMode Mode) {
        this.mViewModel = Mode;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving while this runs set fresh bits
        // instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewMode mode = this.mViewModel;
        float scaleWidth = 0f;
        float searchInputHeight;
        float hintTextSize;
        float emptyTextSize;
        float countTextSize;
        float hintLayoutHeight;
        float emptyTextHeight;
        float searchInputTextSize;
        float drawableScale;
        float backButtonSize;
        float titleTextSize;
        int emptyVisibility = 0;
        // sizes scaled by the UI scale
        if ((dirtyFlags & 0x21L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            this.updateRegistration(0, uiScale);
            // A null UI_SCALE leaves scaleWidth at 0, so every size below becomes 0.
            if (uiScale != null) {
                scaleWidth = uiScale.get();
            }
            // Each size is a dimension resource times the scale. For example, a 30px dimension at
            // scale 1.5 gives 45px.
            searchInputTextSize = searchInput.getResources().getDimension(R.dimen.S7) * scaleWidth;
            countTextSize = countText.getResources().getDimension(R.dimen.S4) * scaleWidth;
            hintLayoutHeight = hintLayout.getResources().getDimension(R.dimen.px72) * scaleWidth;
            backButtonSize = backButton.getResources().getDimension(R.dimen.px44) * scaleWidth;
            emptyTextHeight = emptyText.getResources().getDimension(R.dimen.px72) * scaleWidth;
            titleTextSize = mTitleText.getResources().getDimension(R.dimen.S5) * scaleWidth;
            searchInputHeight = searchInput.getResources().getDimension(R.dimen.px75) * scaleWidth;
            hintTextSize = hintText.getResources().getDimension(R.dimen.S6) * scaleWidth;
            emptyTextSize = emptyText.getResources().getDimension(R.dimen.S5) * scaleWidth;
            drawableScale = scaleWidth;
        } else {
            hintTextSize = 0f;
            emptyTextSize = 0f;
            searchInputHeight = 0f;
            drawableScale = 0f;
            searchInputTextSize = 0f;
            countTextSize = 0f;
            hintLayoutHeight = 0f;
            emptyTextHeight = 0f;
            backButtonSize = 0f;
            titleTextSize = 0f;
        }
        // Theme.L11 is not observed. It is read only on a full rebind, so a later change shows
        // only after invalidateAll.
        int headerBorderColor = (dirtyFlags & 0x20L) != 0 ? Theme.L11 : 0;
        int rootColor;
        int searchBarColor;
        int dividerColor;
        int inputHintColor;
        int emptyBackgroundColor;
        int listBackgroundColor;
        int hintTextColor;
        int countTextColor;
        int titleTextColor;
        // theme colors
        if ((dirtyFlags & 0x28L) != 0) {
            ObservableField<HashMap<String, Integer>> mThemeMap = Theme.themeMap;
            this.updateRegistration(3, mThemeMap);
            HashMap<String, Integer> themeColors;
            // A null map or a missing key unboxes to 0, and that view is painted with color 0.
            if (mThemeMap != null) {
                themeColors = mThemeMap.get();
            } else {
                themeColors = null;
            }
            Integer b6;
            Integer b2;
            Integer l2;
            Integer sp37;
            Integer b3;
            Integer b1;
            Integer t12;
            Integer c5;
            Integer t3;
            if (themeColors != null) {
                b6 = themeColors.get("B6");
                b2 = themeColors.get("B2");
                l2 = themeColors.get("L2");
                sp37 = themeColors.get("SP37");
                b3 = themeColors.get("B3");
                b1 = themeColors.get("B1");
                t12 = themeColors.get("T12");
                c5 = themeColors.get("C5");
                t3 = themeColors.get("T3");
            } else {
                t3 = null;
                b6 = null;
                b2 = null;
                l2 = null;
                sp37 = null;
                b3 = null;
                b1 = null;
                t12 = null;
                c5 = null;
            }
            rootColor = ViewDataBinding.safeUnbox(b6);
            searchBarColor = ViewDataBinding.safeUnbox(b2);
            dividerColor = ViewDataBinding.safeUnbox(l2);
            inputHintColor = ViewDataBinding.safeUnbox(sp37);
            emptyBackgroundColor = ViewDataBinding.safeUnbox(b3);
            listBackgroundColor = ViewDataBinding.safeUnbox(b1);
            hintTextColor = ViewDataBinding.safeUnbox(t12);
            countTextColor = ViewDataBinding.safeUnbox(c5);
            titleTextColor = ViewDataBinding.safeUnbox(t3);
        } else {
            emptyBackgroundColor = 0;
            searchBarColor = 0;
            inputHintColor = 0;
            listBackgroundColor = 0;
            titleTextColor = 0;
            hintTextColor = 0;
            dividerColor = 0;
            countTextColor = 0;
            rootColor = 0;
        }
        SearchViewMode.SearchResultAdapter resultAdapter;
        DataProvider hotAdapter;
        int hintLayoutVisibility;
        // 0x36 covers noMoreData, emptyVisibility, the mode and a full rebind. The blocks below
        // narrow it further.
        if ((dirtyFlags & 0x36L) != 0) {
            long flagDirty = dirtyFlags & 0x32L;
            if (flagDirty != 0) {
                ObservableBoolean ModeFlag;
                if (mode != null) {
                    ModeFlag = mode.noMoreData;
                } else {
                    ModeFlag = null;
                }
                // Registering on each pass moves the listener to the current mode's field. A null
                // mode registers null and drops the old listener.
                this.updateRegistration(1, ModeFlag);
                boolean modeFlagNoMoreData;
                if (ModeFlag != null) {
                    modeFlagNoMoreData = ModeFlag.get();
                } else {
                    modeFlagNoMoreData = false;
                }
                if (flagDirty != 0) {
                    dirtyFlags |= modeFlagNoMoreData ? 0x80L : 0x40L;
                }
                // The hint layout shows only when noMoreData is true. A null mode or field hides
                // it.
                hintLayoutVisibility = modeFlagNoMoreData ? View.VISIBLE : View.GONE;
            } else {
                hintLayoutVisibility = 0;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableInt ModeIndex;
                if (mode != null) {
                    ModeIndex = mode.emptyVisibility;
                } else {
                    ModeIndex = null;
                }
                this.updateRegistration(2, ModeIndex);
                // With no mode or no field, emptyVisibility stays 0, which is View.VISIBLE.
                if (ModeIndex != null) {
                    emptyVisibility = ModeIndex.get();
                }
            }
            // The adapters are plain fields, not observables. Replacing them on the same mode
            // takes effect only after setMode or invalidateAll.
            if ((dirtyFlags & 0x30L) != 0 && mode != null) {
                resultAdapter = mode.resultAdapter;
                hotAdapter = mode.hotAdapter;
            } else {
                hotAdapter = null;
                resultAdapter = null;
            }
        } else {
            hintLayoutVisibility = 0;
            hotAdapter = null;
            resultAdapter = null;
            emptyVisibility = 0;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.rootLayout.setBackgroundColor(rootColor);
            this.searchInput.setHintTextColor(inputHintColor);
            this.searchBar.setBackgroundColor(searchBarColor);
            this.historyGrid.setBackgroundColor(listBackgroundColor);
            this.hintLayout.setBackgroundColor(listBackgroundColor);
            this.resultLayout.setBackgroundColor(listBackgroundColor);
            this.mViewDivider.setBackgroundColor(dividerColor);
            this.mTitleText.setTextColor(titleTextColor);
            this.mDividerTop.setBackgroundColor(dividerColor);
            this.mDividerBottom.setBackgroundColor(dividerColor);
            this.resultList.setBackgroundColor(listBackgroundColor);
            this.paddingView.setBackgroundColor(rootColor);
            this.hintText.setTextColor(hintTextColor);
            this.countText.setTextColor(countTextColor);
            this.emptyText.setBackgroundColor(emptyBackgroundColor);
            // The empty text takes its text color from the title key T3, not a key of its own.
            this.emptyText.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            DataBindingAdapters.setScaleHeight(this.searchInput, searchInputHeight);
            DataBindingAdapters.setDrawableScale(this.searchInput, drawableScale);
            DataBindingAdapters.setTextSizePx(this.searchInput, searchInputTextSize);
            DataBindingAdapters.setScaleSize(this.backButton, backButtonSize, backButtonSize);
            DataBindingAdapters.setScaleHeight(this.hintLayout, hintLayoutHeight);
            DataBindingAdapters.setTextSizePx(this.mTitleText, titleTextSize);
            DataBindingAdapters.setTextSizePx(this.hintText, hintTextSize);
            DataBindingAdapters.setDrawableScale(this.countText, drawableScale);
            DataBindingAdapters.setTextSizePx(this.countText, countTextSize);
            DataBindingAdapters.setScaleHeight(this.emptyText, emptyTextHeight);
            DataBindingAdapters.setTextSizePx(this.emptyText, emptyTextSize);
        }
        // Runs only on a full rebind. The input text color comes from a fixed resource, and the
        // header uses the border color read above.
        if ((dirtyFlags & 0x20L) != 0) {
            this.searchInput.setTextColor(ViewDataBinding.getColorFromResource(this.searchInput, R.color.T1));
            RelativeLayout headerLayout = this.mHeaderLayout;
            Integer transparentColor = ViewDataBinding.getColorFromResource(headerLayout, R.color.trans);
            Drawables.setViewBackground(headerLayout, 0, transparentColor, headerBorderColor, 0.3F, 0, 0.0F, 0.0F, 4.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
        // When the mode is null, null providers are passed through.
        if ((dirtyFlags & 0x30L) != 0) {
            BindingAdapters.bindAdapterProvider(this.historyGrid, hotAdapter);
            BindingAdapters.bindRecyclerProvider(this.resultList, resultAdapter);
        }
        // The grid, both dividers and the empty text always share one visibility value.
        if ((dirtyFlags & 0x34L) != 0) {
            this.historyGrid.setVisibility(emptyVisibility);
            this.mViewDivider.setVisibility(emptyVisibility);
            this.mDividerBottom.setVisibility(emptyVisibility);
            this.emptyText.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.hintLayout.setVisibility(hintLayoutVisibility);
        }
    }
}
