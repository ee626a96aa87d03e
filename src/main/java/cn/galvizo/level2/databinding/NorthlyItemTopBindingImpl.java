package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.shtohkcurrency.pojo.NorthlyTopItemData;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Row showing a title and a description, with theme colours and with sizes scaled by
 * Theme.UI_SCALE. Dirty bits: 0x1 theme, 0x2 UI scale, 0x4 data, 0x20 full rebind; masks 0x21,
 * 0x22 and 0x24 each pair one bit with the full rebind.
 */
public class NorthlyItemTopBindingImpl extends NorthlyItemTopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout linearRoot;
    // bit flags of the bindings that have to be run again
    private long dirtyFlags = -1;

    public NorthlyItemTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 tagged views: index 0 is the outer linear layout and indices 1 to 8 are handed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private NorthlyItemTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: id 0 for the theme colours and id 1 for the UI scale.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[1]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
        );
        this.root.setTag(null);
        this.container.setTag(null);
        this.linearRoot = (LinearLayout) bindings[0];
        this.linearRoot.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.label4.setTag(null);
        this.label5.setTag(null);
        this.label6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, so 0x20 alone matches every mask in executeBindings.
            dirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setData((NorthlyTopItemData) variable);
        } else if (33 == variableId) {
            // The variable must be a non-null Integer, since null fails on unboxing.
            setSortIndex((Integer) variable);
        } else if (34 == variableId) {
            setStyleHolder((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable NorthlyTopItemData Data) {
        this.data = Data;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setSortIndex(int SortIndex) {
        // Stores the value only. No dirty bit is set and no rebind is requested.
        this.rank = SortIndex;
    }

    public void setStyleHolder(@Nullable DataProvider StyleHolder) {
        this.colors = StyleHolder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onThemeChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onUiScaleChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onUiScaleChanged(ObservableFloat UiScale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int THEME_B1 = 0;
        int THEME_B4 = 0;
        int THEME_B16 = 0;
        float uiScaleValue = 0;
        float rootHeight = 0;
        float containerHeight = 0;
        float linearRootHeight = 0;
        float label1TextSize = 0;
        float label2TextSize = 0;
        float label3TextSize = 0;
        float label4TextSize = 0;
        float label5TextSize = 0;
        float label6TextSize = 0;
        ObservableFloat uiScale = null;
        int THEME_T1 = 0;
        java.lang.String dataStrDescripation = null;
        int THEME_T3 = 0;
        java.lang.String dataStrTitleLeft = null;
        NorthlyTopItemData data = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and clear under the lock, so a change that arrives during binding gets its own
            // later pass.
            this.dirtyFlags = 0;
        }
        data = this.data;

        if ((dirtyFlags & 0x24L) != 0) {

                // Null data leaves both texts null, which clears the labels.
                if (data != null) {
                    // read data.strTitleLeft
                    // read data.strDescripation
                    dataStrTitleLeft = data.strTitleLeft;
                    dataStrDescripation = data.strDescripation;
                }
        }
        if ((dirtyFlags & 0x21L) != 0) {
            ObservableField<HashMap<String, Integer>> themeData = Theme.themeColors;
            // Id 0 must match case 0 in onFieldChange. A missing map or key gives colour 0, which
            // is transparent.
            updateRegistration(0, themeData);
            HashMap<String, Integer> themeDataValue = themeData != null ? themeData.get() : null;

            // read ThemeData.get(B4)
            THEME_B4 = safeUnbox(themeDataValue != null ? themeDataValue.get("B4") : null);
            // read ThemeData.get(B1)
            THEME_B1 = safeUnbox(themeDataValue != null ? themeDataValue.get("B1") : null);
            // read ThemeData.get(T1)
            THEME_T1 = safeUnbox(themeDataValue != null ? themeDataValue.get("T1") : null);
            // read ThemeData.get(B16)
            THEME_B16 = safeUnbox(themeDataValue != null ? themeDataValue.get("B16") : null);
            // read ThemeData.get(T3)
            THEME_T3 = safeUnbox(themeDataValue != null ? themeDataValue.get("T3") : null);
        }

        // Each size is a pixel dimension times the scale factor. For example, a 30 px dimension at
        // scale 1.2 becomes 36 px.
        if ((dirtyFlags & 0x22L) != 0) {
                uiScale = Theme.UI_SCALE;
                // Re-registered on every scale pass so that id 1 tracks Theme.UI_SCALE. If it is
                // null the factor stays 0, and every height and text size below becomes 0.
                updateRegistration(1, uiScale);

                if (uiScale != null) {
                        // read UiScale.b()
                        uiScaleValue = uiScale.get();
                }
                // read UiScale.b() * @dimen/S4
                label2TextSize = (label2.getResources().getDimension(R.dimen.S4)) * (uiScaleValue);
                // read UiScale.b() * @dimen/px72
                containerHeight = (container.getResources().getDimension(R.dimen.px72)) * (uiScaleValue);
                // read UiScale.b() * @dimen/S6
                label4TextSize = (label4.getResources().getDimension(R.dimen.S6)) * (uiScaleValue);
                // read UiScale.b() * @dimen/S6
                label3TextSize = (label3.getResources().getDimension(R.dimen.S6)) * (uiScaleValue);
                // read UiScale.b() * @dimen/S7
                label6TextSize = (label6.getResources().getDimension(R.dimen.S7)) * (uiScaleValue);
                // read UiScale.b() * @dimen/px80
                rootHeight = (root.getResources().getDimension(R.dimen.px80)) * (uiScaleValue);
                // read UiScale.b() * @dimen/S6
                label5TextSize = (label5.getResources().getDimension(R.dimen.S6)) * (uiScaleValue);
                // read UiScale.b() * @dimen/px147
                linearRootHeight = (linearRoot.getResources().getDimension(R.dimen.px147)) * (uiScaleValue);
                // read UiScale.b() * @dimen/S6
                label1TextSize = (uiScaleValue) * (label1.getResources().getDimension(R.dimen.S6));
        }
        // Applied only under the scale mask, because on theme or data passes the size locals are
        // still 0.
        if ((dirtyFlags & 0x22L) != 0) {
            DataBindingAdapters.setScaleHeight(this.root, rootHeight);
            DataBindingAdapters.setScaleHeight(this.container, containerHeight);
            DataBindingAdapters.setScaleHeight(this.linearRoot, linearRootHeight);
            DataBindingAdapters.setTextSizePx(this.label1, label1TextSize);
            DataBindingAdapters.setTextSizePx(this.label2, label2TextSize);
            DataBindingAdapters.setTextSizePx(this.label3, label3TextSize);
            DataBindingAdapters.setTextSizePx(this.label4, label4TextSize);
            DataBindingAdapters.setTextSizePx(this.label5, label5TextSize);
            DataBindingAdapters.setTextSizePx(this.label6, label6TextSize);
        }
        // label6 takes T1 and the other labels take T3. The mask matches the colour reads, so
        // colours never come from unread 0 locals.
        if ((dirtyFlags & 0x21L) != 0) {
            this.root.setBackgroundColor(THEME_B1);
            this.container.setBackgroundColor(THEME_B4);
            this.linearRoot.setBackgroundColor(THEME_B16);
            this.label1.setTextColor(THEME_T3);
            this.label2.setTextColor(THEME_T3);
            this.label3.setTextColor(THEME_T3);
            this.label4.setTextColor(THEME_T3);
            this.label5.setTextColor(THEME_T3);
            this.label6.setTextColor(THEME_T1);
        }
        // Uses the same mask as the data read, so theme or scale passes do not blank the texts.
        if ((dirtyFlags & 0x24L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label2, dataStrDescripation);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label6, dataStrTitleLeft);
        }
    }
}
