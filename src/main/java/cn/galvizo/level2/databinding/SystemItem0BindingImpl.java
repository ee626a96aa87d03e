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
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.studysystem.StudySystemGroup;
import cn.galvizo.level2.main.master.views.SystemZigZagBarView;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;
import java.util.List;

/**
 * Binds a StudySystemGroup to two text lines, a divider and the zig-zag bar, coloured from
 * Theme.themeMap and sized by Theme.UI_SCALE. Dirty bits: 0x1 theme map, 0x2 UI scale, 0x4 item,
 * 0x20 full rebind.
 */
public class SystemItem0BindingImpl extends SystemZigZagBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mRootLayout;
    // one bit per observable or variable whose bindings have to be re-run
    private long mDirtyFlags = -1L;

    public SystemItem0BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 6 slots: the root at index 0, then the five views cast below at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SystemItem0BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observed fields, the theme map at local id 0 and the UI scale at 1. The ids
        // given to updateRegistration must match.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[3]
            , (SystemZigZagBarView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[5]
            );
        this.container.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.zigZagBar.setTag(null);
        this.textFirst.setTag(null);
        this.textSecond.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20, the full-rebind bit contained in all three masks, so overwriting pending
            // bits is harmless.
            this.mDirtyFlags = 32L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        case 1 :
            return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ObservableHashMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat ObservableFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setItem((StudySystemGroup) variable);
        }
        else if (33 == variableId) {
            // This is an unboxing cast, so a null value throws NullPointerException.
            setType((Integer) variable);
        }
        else if (34 == variableId) {
            setClickHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable StudySystemGroup Item) {
        this.mZigZagModel = Item;
        synchronized(this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * This and setClickHandler only store the value. Neither marks a bit nor requests a rebind.
     */
    public void setType(int Type) {
        this.mZigZagIndex = Type;
    }

    public void setClickHandler(@Nullable DataProvider ClickHandler) {
        this.mZigZagItem = ClickHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and reset happen together under the lock. Bits set by a concurrent
            // change therefore survive for the next pass.
            mDirtyFlags = 0;
        }
        StudySystemGroup zigZagModel = this.mZigZagModel;
        int textFirstColor = 0;
        List<StudySystemGroup.StudySystemSection> zigZagModelSections = null;
        int textSecondColor;
        int dividerColor;
        if ((dirtyFlags & 0x21L) != 0) {
            ObservableField<HashMap<String, Integer>> theme = Theme.themeMap;
            updateRegistration(0, theme);
            HashMap<String, Integer> themeMapGet;
            if (theme != null) {
                themeMapGet = theme.get();
            } else {
                themeMapGet = null;
            }
            Integer themeC7;
            Integer themeL2;
            Integer themeT3;
            if (themeMapGet != null) {
                themeC7 = themeMapGet.get("C7");
                themeL2 = themeMapGet.get("L2");
                themeT3 = themeMapGet.get("T3");
            } else {
                themeT3 = null;
                themeC7 = null;
                themeL2 = null;
            }
            textSecondColor = safeUnbox(themeC7);
            dividerColor = safeUnbox(themeL2);
            textFirstColor = safeUnbox(themeT3);
        } else {
            // These zeros never reach a view, because the colour block below tests the same 0x21
            // mask. textFirstColor keeps its declared 0 for the same reason.
            textSecondColor = 0;
            dividerColor = 0;
        }
        String zigZagModelTitle;
        String zigZagModelSubtitle;
        // If the item bit is set but there is no item, sections, title and subtitle stay null. The
        // bar then gets null and both texts are cleared.
        if ((dirtyFlags & 0x24L) != 0 && zigZagModel != null) {
            zigZagModelSections = zigZagModel.sections;
            zigZagModelTitle = zigZagModel.title;
            zigZagModelSubtitle = zigZagModel.subtitle;
        } else {
            zigZagModelSubtitle = null;
            zigZagModelTitle = null;
        }
        float containerHeight;
        float textFirstTextSize;
        float textSecondTextSize;
        if ((dirtyFlags & 0x22L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            float uiScaleGet;
            if (uiScale != null) {
                uiScaleGet = uiScale.get();
            } else {
                // A null scale makes the container height and both text sizes 0.
                uiScaleGet = 0f;
            }
            textFirstTextSize = textFirst.getResources().getDimension(R.dimen.S5) * uiScaleGet;
            textSecondTextSize = textSecond.getResources().getDimension(R.dimen.S11) * uiScaleGet;
            // For example, a 100px dimension at scale 1.2 gives a 120px height.
            containerHeight = uiScaleGet * this.container.getResources().getDimension(R.dimen.px140);
        } else {
            textFirstTextSize = 0f;
            textSecondTextSize = 0f;
            containerHeight = 0f;
        }
        if ((dirtyFlags & 0x22L) != 0) {
                DataBindingAdapters.setScaleHeight(this.container, containerHeight);
                DataBindingAdapters.setTextSizePx(this.textFirst, textFirstTextSize);
                DataBindingAdapters.setTextSizePx(this.textSecond, textSecondTextSize);
        }
        if ((dirtyFlags & 0x24L) != 0) {
                this.zigZagBar.setVal(zigZagModelSections);
                TextViewBindingAdapter.setText(this.textFirst, zigZagModelTitle);
                TextViewBindingAdapter.setText(this.textSecond, zigZagModelSubtitle);
        }
        if ((dirtyFlags & 0x21L) != 0) {
                this.textFirst.setTextColor(textFirstColor);
                this.textSecond.setTextColor(textSecondColor);
                this.divider.setBackgroundColor(dividerColor);
        }
    }
}
