/*
 * Keeps the views of a tab layout in step with a shared theme map, a shared UI scale and two flags
 * on a WxybViewModel. Each observable it reads is registered in a numbered slot. A change in a
 * slot arrives through onFieldChange and sets a bit in mDirtyFlags. setModel and invalidateAll
 * also set bits and request a rebind. executeBindings then takes and clears the bits, and
 * recomputes and applies only the groups of values whose bits are set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.binding.BindingAdapters;
import cn.galvizo.level2.analysisresearchfivestars.views.FiveStarRadioBut;
import cn.galvizo.level2.main.news.vm.WxybViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class FiveStarsBinding extends FiveStarsTabBinding {
    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to their index in the array that mapBindings returns; it is filled in the
     * static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by synchronized (this) everywhere. The constructor's invalidateAll replaces the
     * initial all-ones value with 0x20.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootLayout;

    /**
     * mapBindings gathers 5 views into an array indexed as the private constructor expects: the
     * root first, then four child views.
     */
    public FiveStarsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * A fieldId of 0 means the whole observable changed, and only that case marks the theme bit
     * 0x2. Returning true tells the base class a rebind is needed; any other fieldId is ignored.
     */
    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> theme, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Same pattern as the theme handler, marking the ui-scale bit 0x8.
     */
    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Slot 2 holds model.loading, so bit 0x4 ends up driving ratingBar's checked state.
     */
    private boolean onChangeFirstTabChecked(ObservableBoolean firstTabChecked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Slot 0 holds model.refreshing, so bit 0x1 ends up driving firstRadio's checked state.
     */
    private boolean onChangeSecondTabChecked(ObservableBoolean secondTabChecked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeSecondTabChecked((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 2:
                return this.onChangeFirstTabChecked((ObservableBoolean) object, fieldId);
            case 3:
                return this.onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags1;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags1 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        WxybViewModel model = this.viewModel;
        // dirty bits: 0x1 second tab, 0x2 theme, 0x4 first tab, 0x8 ui scale, 0x10 model, 0x20 invalidate all
        long themeDirty = 0x22L & dirtyFlags1;
        int titleBarBackground;
        Drawable drawable;
        if (themeDirty != 0L) {
            final ObservableField<HashMap<String, Integer>> t = Theme.themeMap;
            // Registering on every recompute points slot 1 at the current Theme.themeMap, so its
            // later changes come back through onFieldChange.
            this.updateRegistration(1, t);
            HashMap<String, Integer> hashMap;
            if (t != null) {
                hashMap = t.get();
            }
            else {
                hashMap = null;
            }
            Integer radioBackground;
            Integer titleBar;
            if (hashMap != null) {
                radioBackground = hashMap.get("fivestar_radiobut_bg");
                titleBar = hashMap.get("fivestarstitlebar_bg");
            }
            else {
                titleBar = null;
                radioBackground = null;
            }
            // safeUnbox turns a missing key or a null map into 0, so resource 0 is what reaches
            // the adapters.
            int radioBackgroundRes = safeUnbox(radioBackground);
            titleBarBackground = safeUnbox(titleBar);
            drawable = Theme.getDrawable(radioBackgroundRes);
        }
        else {
            titleBarBackground = 0;
            drawable = null;
        }
        long scaleDirty = 0x28L & dirtyFlags1;
        // n stays 0 when UI_SCALE is null, which makes every scaled size 0.
        float n = 0.0f;
        float radioTextSize;
        float fiveStarHeight;
        float radioHeight;
        if (scaleDirty != 0L) {
            final ObservableFloat uiScale = Theme.UI_SCALE;
            this.updateRegistration(3, uiScale);
            if (uiScale != null) {
                n = uiScale.get();
            }
            radioTextSize = this.firstRadio.getResources().getDimension(R.dimen.S7) * n;
            fiveStarHeight = this.ratingBar.getResources().getDimension(R.dimen.px60) * n;
            float fiveStarTextSize = this.ratingBar.getResources().getDimension(R.dimen.S7) * n;
            radioHeight = n * this.firstRadio.getResources().getDimension(R.dimen.px60);
            // n is reused to carry ratingBar's text size to the apply step. For example, if S7
            // resolves to 20 px and the scale is 1.5, n becomes 30.
            n = fiveStarTextSize;
        }
        else {
            radioHeight = 0.0f;
            fiveStarHeight = 0.0f;
            radioTextSize = 0.0f;
        }
        boolean b;
        boolean b2;
        // 0x35 covers both checked-state groups. For flags 0x4 it is nonzero, but 0x31 is zero, so
        // b2 stays false and only loading is read. The apply check for firstRadio is then also
        // skipped, so b2 is never written.
        if ((dirtyFlags1 & 0x35L) != 0L) {
            if ((dirtyFlags1 & 0x31L) != 0L) {
                ObservableBoolean secondTabChecked;
                if (model != null) {
                    secondTabChecked = model.refreshing;
                }
                else {
                    secondTabChecked = null;
                }
                // This is called even when secondTabChecked is null, so slot 0 follows whatever
                // the current model holds.
                this.updateRegistration(0, secondTabChecked);
                if (secondTabChecked != null) {
                    b2 = secondTabChecked.get();
                }
                else {
                    b2 = false;
                }
            }
            else {
                b2 = false;
            }
            if ((dirtyFlags1 & 0x34L) != 0L) {
                ObservableBoolean firstTabChecked;
                if (model != null) {
                    firstTabChecked = model.loading;
                }
                else {
                    firstTabChecked = null;
                }
                this.updateRegistration(2, firstTabChecked);
                if (firstTabChecked != null) {
                    b = firstTabChecked.get();
                }
                else {
                    b = false;
                }
            }
            else {
                b = false;
            }
        }
        else {
            b2 = false;
            b = false;
        }
        // The apply steps reuse the same masks as the compute steps, so a view is only written
        // when its inputs were recomputed in this pass.
        if (themeDirty != 0L) {
            BindingAdapters.setBackgroundRes(this.ratingBar, titleBarBackground);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.ratingBar, drawable);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.ratingBar, drawable);
            BindingAdapters.setBackgroundRes(this.firstRadio, titleBarBackground);
        }
        // ratingBar's checked state comes from model.loading through b.
        if ((dirtyFlags1 & 0x34L) != 0L) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.ratingBar, b);
        }
        if (scaleDirty != 0L) {
            DataBindingAdapters.setScaleHeight(this.ratingBar, fiveStarHeight);
            DataBindingAdapters.setTextSizePx(this.ratingBar, n);
            DataBindingAdapters.setScaleHeight(this.firstRadio, radioHeight);
            DataBindingAdapters.setTextSizePx(this.firstRadio, radioTextSize);
        }
        // firstRadio's checked state comes from model.refreshing through b2.
        if ((dirtyFlags1 & 0x31L) != 0L) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstRadio, b2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Array indices 1 to 4 become the inherited view fields, and 4 is the number of observable
     * slots. Clearing the tags removes the markers mapBindings used to find these views.
     * invalidateAll makes the first executeBindings compute and apply everything.
     */
    private FiveStarsBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 4, (FiveStarRadioBut) array[1], (RadioButton) array[2], (RadioGroup) array[3], (ViewPager) array[4]);
        this.mRootLayout = (ConstraintLayout) array[0];
        this.mRootLayout.setTag((Object) null);
        this.ratingBar.setTag((Object) null);
        this.firstRadio.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        if (52 != n) {
            b = false;
        }
        else {
            this.setModel((WxybViewModel) o);
        }
        return b;
    }

    /**
     * Sets bit 0x10. Both checked-state masks include it, so a new model re-reads and re-registers
     * loading and refreshing, but the theme and scale stay untouched.
     */
    public void setModel(@Nullable final WxybViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(52);
        super.requestRebind();
    }

    static {
        // The two ids land at array indices 3 and 4, which the private constructor casts to
        // RadioGroup and ViewPager.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.rgFiveStars, 3);
        FiveStarsBinding.sViewsWithIds.put(R.id.vpFiveStars, 4);
    }


}
