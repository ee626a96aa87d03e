/*
 * Binds an indicator item view made of a top frame with a theme-colored background, a triangle
 * outline, a title text, and a bottom frame whose visibility follows whether the item is selected.
 * setData and the theme colors observable set dirty bits. executeBindings snapshots and clears
 * them, then applies the theme colors, the fixed triangle settings or the item's text and
 * selection, depending on which bits were set. The triangle's fill, stroke width and vertices are
 * constants, applied only on a full rebind.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.kanalysis.IndicatorItem;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TriangleView;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

public class TriangleItemBinding extends FrameLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TriangleView triangle;

    /**
     * Bits: 0x1 theme colors, 0x2 data, 0x4 full rebind.
     */
    private long dirtyFlags = -1L;

    public TriangleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four bound views are expected. Three are passed to the parent constructor, and the
        // triangle at index 2 is kept in this class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TriangleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[0]
                , (TextView) bindings[3]
                , (FrameLayout) bindings[1]
        );
        this.topFrame.setTag(null);
        this.triangle = (TriangleView) bindings[2];
        this.triangle.setTag(null);
        this.titleText.setTag(null);
        this.bottomFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 lies in masks 0x5 and 0x6 and alone drives the constant triangle settings,
            // so one pass with it refreshes every view.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Only fieldId 0, a change of the whole observable, sets the theme bit and returns true.
     */
    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> themeColors, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 15 is accepted; any other id returns false.
        if (15 == variableId) {
            setData((IndicatorItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable IndicatorItem data) {
        this.data = data;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock keeps a change made during this pass for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IndicatorItem data = this.data;
        boolean dataSelected = false;
        String dataDisplayText = null;

        int themeC7 = 0;
        int themeT3 = 0;
        if ((dirtyFlags & 0x5L) != 0) {

                ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
                updateRegistration(0, themeColors);

                HashMap<String, Integer> colorMap = themeColors != null ? themeColors.get() : null;

                // A missing map or key unboxes to 0 for both C7 and T3.
                themeC7 = ViewDataBinding.safeUnbox(colorMap != null ? colorMap.get("C7") : null);

                themeT3 = ViewDataBinding.safeUnbox(colorMap != null ? colorMap.get("T3") : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null item leaves the text null and selected false.
                if (data != null) {
                    dataSelected = data.isSelected;
                    dataDisplayText = data.displayText;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Repaints the top frame background with themeC7, which is passed in two positions of
            // this call. It runs only on a theme change or a full rebind.
            Drawables.setBackground(this.topFrame, 0, null, themeC7, 0.0F, 2, 0.0F, 0.0F, 0.0F, 6.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
                    null, 0, null, themeC7, 0.0F, 2, 0.0F, 0.0F, 0.0F, 6.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, 0);
            this.triangle.setStrokeColor(themeT3);
            // The same C7 int is handed to setTextColorRes for the title.
            BindingAdapters.setTextColorRes(this.titleText, themeC7);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // These values never depend on the data or the theme, so they are set only under 0x4:
            // once after construction and again after each invalidateAll.
            this.triangle.setFill(false);
            this.triangle.setStrokeWidth(2);
            this.triangle.setVertexLst("0,8|2,6");
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, dataDisplayText);
            // Visibility gets isSelected, which is false when data is null.
            DataBindingAdapters.setGoneUnless(this.bottomFrame, dataSelected);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
