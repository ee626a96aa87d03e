/*
 * Binds one header row: the title and subtitle texts and a click listener from the item, colour C7
 * from the shared theme map, and every size from the shared UI scale. Setters and the observable
 * callbacks OR a bit into mDirtyFlags under the instance lock and request a rebind.
 * executeBindings then takes a snapshot of the flags, clears them, and recomputes and applies only
 * the groups whose mask matches. The constructor maps the four tagged views, clears their tags and
 * calls invalidateAll, so the first pass applies every group.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.study.StudySystemHeader;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds a study-system header row. Dirty bits: 0x1 theme map, 0x2 UI scale, 0x4 item, 0x20 full
 * rebind. Position and callback set no bit.
 */
public class StudySystemTitleBindingImpl extends StudySystemTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Every view here is located through its binding tag, so none is looked up by id.
        sViewsWithIds = null;
    }

    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Guarded by this. It reads as pending from construction, and the constructor's invalidateAll
     * narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public StudySystemTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array length: slot 0 is the root, 1 the divider, 2 the subtitle and 3
        // the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private StudySystemTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 is the theme map and 1 is the UI scale.
        super(bindingComponent, root, 2
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (View) bindings[1]
        );
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // mapBindings found these views through their tags. Clearing each tag once mapped leaves
        // it free for other uses.
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Until the scheduled pass runs, no text, size, colour or listener has been applied to the
        // row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing. Nothing pending is lost, because 0x20 alone matches each
            // of the masks 0x21, 0x22 and 0x24.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 22 sets a dirty bit and requests a rebind. A value of the wrong type throws
        // ClassCastException.
        if (22 == variableId) {
            setItem((StudySystemHeader) variable);
        } else if (33 == variableId) {
            // Unboxing means a null value throws NullPointerException.
            setPosition((int) variable);
        } else if (34 == variableId) {
            setCallback((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the group dirty. Any other id returns false
        // and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setItem(@Nullable StudySystemHeader Item) {
        this.mMasterItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Uses the same id 22 that setVariable accepts for the item.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Stored only. No bit is set, no rebind is requested, and executeBindings does not read it.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
    }

    /**
     * Stored only, like position.
     */
    public void setCallback(@Nullable DataProvider Callback) {
        this.mTheme = Callback;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen under the lock, so a change arriving during this pass sets
            // fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StudySystemHeader mItem = this.mMasterItem;
        // 0x21 means the theme map changed or a full rebind is due.
        long themeDirty = 0x21L & dirtyFlags;
        int c7 = 0;
        View.OnClickListener mItemMoreListener = null;
        if (themeDirty != 0) {
            // Re-registered in slot 0 on each theme pass. Setting a new map sets 0x1, but changing
            // entries inside the same map does not notify this binding.
            ObservableField<HashMap<String, Integer>> mThemeMap = Theme.themeMap;
            this.updateRegistration(0, mThemeMap);
            HashMap<String, Integer> themeColors;
            if (mThemeMap != null) {
                themeColors = mThemeMap.get();
            } else {
                themeColors = null;
            }
            // A null map or a missing C7 key gives color 0 for all three views.
            c7 = ViewDataBinding.safeUnbox(themeColors != null ? themeColors.get("C7") : null);
        }
        // 0x24 means the item was set or a full rebind is due.
        long itemDirty = 0x24L & dirtyFlags;
        String mItemMore;
        String mItemTitle;
        // A null item leaves both texts and the listener null, which clears what the row showed.
        if (itemDirty != 0 && mItem != null) {
            mItemTitle = mItem.title;
            mItemMoreListener = mItem.clickListener;
            mItemMore = mItem.moreText;
        } else {
            mItemMore = null;
            mItemTitle = null;
        }
        // 0x22 means the UI scale changed or a full rebind is due.
        long scaleDirty = dirtyFlags & 0x22L;
        float scaleWidth = 0f;
        float rootHeight = 0f;
        float subtitleTextSize;
        float dividerWidth;
        float drawableScale;
        float dividerHeight;
        float titleTextSize;
        if (scaleDirty != 0) {
            ObservableFloat UiScale = Theme.UI_SCALE;
            this.updateRegistration(1, UiScale);
            // A null UI_SCALE leaves the factor at 0, so every size below becomes 0.
            if (UiScale != null) {
                scaleWidth = UiScale.get();
            }
            // Each size is the resource dimension in pixels times the factor. For example, a
            // dimension that resolves to 20 px at a scale of 1.5 gives 30 px.
            subtitleTextSize = subtitleText.getResources().getDimension(R.dimen.S10) * scaleWidth;
            titleTextSize = titleText.getResources().getDimension(R.dimen.S6) * scaleWidth;
            dividerHeight = divider.getResources().getDimension(R.dimen.px29) * scaleWidth;
            dividerWidth = divider.getResources().getDimension(R.dimen.px6) * scaleWidth;
            rootHeight = mRootLayout.getResources().getDimension(R.dimen.px102) * scaleWidth;
            // The drawable adapter receives the raw factor rather than a scaled dimension.
            drawableScale = scaleWidth;
        } else {
            drawableScale = 0f;
            titleTextSize = 0f;
            dividerHeight = 0f;
            subtitleTextSize = 0f;
            dividerWidth = 0f;
        }
        // Uses the same mask as the computation, so the zero defaults in the else branch are never
        // applied.
        if (scaleDirty != 0) {
            DataBindingAdapters.setScaleHeight(this.mRootLayout, rootHeight);
            DataBindingAdapters.setDrawableScale(this.titleText, drawableScale);
            DataBindingAdapters.setTextSizePx(this.titleText, titleTextSize);
            DataBindingAdapters.setTextSizePx(this.subtitleText, subtitleTextSize);
            // The divider width comes from px6 and its height from px29, both scaled.
            DataBindingAdapters.setScaleSize(this.divider, dividerWidth, dividerHeight);
        }
        // The item fields are read once per pass. A later change to a field on the same item shows
        // only after setItem or invalidateAll runs again.
        if (itemDirty != 0) {
            // titleText shows item.more and takes the click listener, while subtitleText shows
            // item.title.
            this.titleText.setOnClickListener(mItemMoreListener);
            TextViewBindingAdapter.setText(this.titleText, mItemMore);
            TextViewBindingAdapter.setText(this.subtitleText, mItemTitle);
        }
        // Colour is applied only on a theme pass, so the default of 0 for c7 is never written when
        // the theme is clean.
        if (themeDirty != 0) {
            this.titleText.setTextColor(c7);
            this.subtitleText.setTextColor(c7);
            this.divider.setBackgroundColor(c7);
        }
    }
}
