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
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galvizo.level2.main.news.adapter.AbstractNewsAdapter;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds a news item's title and checked state, plus the shared theme colour and UI scale, onto the
 * progress bar and text inherited from PullrefreshingfootnewsgdBinding.
 */
public class PullrefreshingfootnewsgdBindingImpl extends PullrefreshingfootnewsgdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    // 0x1 theme colors, 0x2 UI scale, 0x4 news item, 0x10 rebind all
    private long dirtyFlags;

    public PullrefreshingfootnewsgdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the root layout, 1 the progress bar and 2 the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PullrefreshingfootnewsgdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots. It matches local field ids 0 (Theme.colors) and
        // 1 (Theme.UI_SCALE) used in onFieldChange and executeBindings.
        super(bindingComponent, root, 2, (ProgressBar) bindings[1], (TextView) bindings[2]);
        // Every bit is set until invalidateAll below narrows it to 0x10, so the binding never
        // reads as clean while it is being built.
        dirtyFlags = -1;

        // mapBindings finds views by their tags. Once the references are held, the tags are
        // cleared.
        this.progressBar.setTag(null);
        this.progressText.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x10 alone makes every mask in executeBindings (0x11,
            // 0x12, 0x14) match.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids must stay in step with the updateRegistration calls: 0 is Theme.colors and 1
        // is Theme.UI_SCALE.
        switch (localFieldId) {
            case 0:
                return onThemeColorsChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onUiScaleChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onThemeColorsChanged(ObservableField<HashMap<String, Integer>> sender, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is what ObservableField sends when its value is set. Any other id marks
            // nothing and returns false.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onUiScaleChanged(ObservableFloat sender, int fieldId) {
        switch (fieldId) {
            // Same rule as for colours: only fieldId 0 sets the 0x2 scale bit.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            // A value of the wrong type throws ClassCastException. For id 33, a null Integer
            // throws NullPointerException on unboxing.
            setNewsInfo((AbstractNewsAdapter.NewsItem) variable);
        }
        else if (33 == variableId) {
            setStyleIndex((Integer) variable);
        }
        else {
            // Unknown ids return false so the caller knows the value was not taken.
            variableSet = false;
        }
        return variableSet;
    }

    public void setNewsInfo(@Nullable AbstractNewsAdapter.NewsItem newsInfo) {
        // This is stored in the inherited state field, which executeBindings reads.
        this.mItem = newsInfo;
        synchronized (this) {
            // Only 0x4 is set, so the next pass rebinds visibility and title but leaves colour and
            // size alone.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setStyleIndex(int styleIndex) {
        this.mProgress = styleIndex;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock. A change that arrives mid-bind
        // sets fresh bits and causes another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean newsInfoChecked = false;
        AbstractNewsAdapter.NewsItem newsInfo = mItem;
        String newsInfoTitle = null;
        float uiScaleValue = 0f;
        int prgColor = 0;
        int newsInfoCheckedViewINVISIBLEViewGONE = 0;

        // Mask 0x11 means the theme colours changed or a full rebind is pending.
        if ((dirtyFlags & 0x11L) != 0) {

            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            // Registering under id 0 is what routes later Theme.colors changes to
            // onThemeColorsChanged.
            updateRegistration(0, themeColors);

            Integer integerValue4 = null;

            HashMap<String, Integer> themeColorsValue = null;
            if (themeColors != null) {
                themeColorsValue = themeColors.get();
            }
            if (themeColorsValue != null) {
                integerValue4 = themeColorsValue.get("T3");
            }

            // A null map or a missing "T3" entry unboxes to 0, a fully transparent colour.
            prgColor = safeUnbox(integerValue4);

        }
        // Mask 0x14 means the news item changed or a full rebind is pending. A null item leaves
        // the title null and the bar gone.
        if ((dirtyFlags & 0x14L) != 0) {

            if (newsInfo != null) {
                newsInfoChecked = newsInfo.checked;
                newsInfoTitle = newsInfo.title;
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (newsInfoChecked) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
                // A checked item keeps the bar's space (INVISIBLE); any other item drops it (GONE).
                newsInfoCheckedViewINVISIBLEViewGONE = newsInfoChecked ? View.INVISIBLE : View.GONE;
            }

        }
        // Mask 0x12 means the UI scale changed or a full rebind is pending.
        if ((dirtyFlags & 0x12L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);


            if (uiScale != null) {
                uiScaleValue = uiScale.get();
            }

            // The size is the scale times the dimension in pixels. For example, scale 1.5 on a
            // 40px dimension gives 60px. A null UI_SCALE leaves the factor at 0, so the size is 0.
            float progressTextPxR33 = uiScaleValue * this.progressText.getResources().getDimension(R.dimen.px33);
            uiScaleValue = progressTextPxR33;
        }
        // Views are written only after all values are computed, each under the same mask that
        // computed it.
        if ((dirtyFlags & 0x14L) != 0) {

            this.progressBar.setVisibility(newsInfoCheckedViewINVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.progressText, newsInfoTitle);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.progressText.setTextColor(prgColor);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            DataBindingAdapters.setTextSizePx(this.progressText, uiScaleValue);
        }
    }
}
