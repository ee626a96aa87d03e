/*
 * Binds a date header (a container and three text views) to a GdDataHeader and to two app-wide
 * theme observables: Theme.t, a color map, and Theme.UI_SCALE. Setters and observable callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those
 * bits and pushes just the affected values into the views. Bit 0x1 marks a color-map change, 0x2 a
 * scale change, 0x4 a new header and 0x8 a full refresh; each view group is rebuilt when its own
 * bit or 0x8 is set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.main.news.pojo.GdDataHeader;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class GdHeaderBinding extends GdDataHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public GdHeaderBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views from the layout, and their order in the array decides
        // which view becomes container, firstText, secondText and thirdText below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GdHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding can register: slot 0 for the theme
        // color map and slot 1 for the UI scale, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.RelativeLayout) bindings[0], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]
        );
        this.container.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the views get colors, sizes and text without any
        // setter being called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than ORing them in, because 0x8 alone already selects every
            // group in executeBindings.
            mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // header
            case 22 :
                // The cast throws ClassCastException when an object of another type arrives under
                // id 22; null is accepted and later clears all three texts.
                setHeader((cn.galvizo.level2.main.news.pojo.GdDataHeader) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setHeader(@Nullable GdDataHeader header) {
        this.header = header;
        synchronized (this) {
            // Only the header bit is set. A new header alone gives flags 0x4, which passes the
            // text mask 0xc but not the color mask 0x9 or the size mask 0xa.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> Theme_t, int fieldId) {
        // Only fieldId 0 marks the colors dirty; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat Theme_uiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change arriving while the views are
            // updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GdDataHeader header = this.header;
        int themeT1 = 0;
        int themeB18 = 0;
        int themeC1 = 0;
        if ((dirtyFlags & 0x9L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.t;
            // Registering slot 0 on each color pass keeps onFieldChange informed when Theme.t
            // changes.
            updateRegistration(0, themeColors);
            HashMap<String, Integer> colors = null;
            if (themeColors != null) {
                colors = themeColors.get();
            }
            Integer colorT1 = null;
            Integer colorB18 = null;
            Integer colorC1 = null;
            if (colors != null) {
                colorT1 = colors.get("T1");
                colorB18 = colors.get("B18");
                colorC1 = colors.get("C1");
            }
            // safeUnbox turns a missing key or a null map into 0, which as a color int is fully
            // transparent.
            themeT1 = safeUnbox(colorT1);
            themeB18 = safeUnbox(colorB18);
            themeC1 = safeUnbox(colorC1);
        }
        java.lang.String headerDay = null;
        java.lang.String headerMonth = null;
        java.lang.String headerYear = null;
        // With a null header the three strings stay null and the texts are cleared.
        if ((dirtyFlags & 0xcL) != 0 && header != null) {
            headerMonth = header.getMonth();
            headerYear = header.getYear();
            headerDay = header.getDay();
        }
        float thirdTextSize = 0;
        float containerHeight = 0;
        float firstTextSize = 0;
        float secondTextSize = 0;
        if ((dirtyFlags & 0xaL) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            float scale = 0.0F;
            if (uiScale != null) {
                // A null scale leaves scale at 0, so all three text sizes and the container height
                // become 0.
                scale = uiScale.get();
            }
            // Each size is a dimension resource in pixels times the scale; for example, a 20-pixel
            // dimension at scale 1.5 gives 30 pixels.
            thirdTextSize = thirdText.getResources().getDimension(R.dimen.px22) * scale;
            containerHeight = container.getResources().getDimension(R.dimen.px52) * scale;
            firstTextSize = firstText.getResources().getDimension(R.dimen.px31) * scale;
            secondTextSize = scale * secondText.getResources().getDimension(R.dimen.px22);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.container.setBackgroundColor(themeB18);
            this.firstText.setTextColor(themeC1);
            // secondText and thirdText share the T1 color, while firstText uses C1 and the
            // container B18.
            this.secondText.setTextColor(themeT1);
            this.thirdText.setTextColor(themeT1);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            DataBindingAdapters.setScaleHeight(this.container, containerHeight);
            DataBindingAdapters.setTextSizePx(this.firstText, firstTextSize);
            DataBindingAdapters.setTextSizePx(this.secondText, secondTextSize);
            DataBindingAdapters.setTextSizePx(this.thirdText, thirdTextSize);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.firstText, headerDay);
            TextViewBindingAdapter.setText(this.secondText, headerMonth);
            TextViewBindingAdapter.setText(this.thirdText, headerYear);
        }
    }
}
