/*
 * Binds one indicator entry to a framed text view. The entry's display text goes into the text
 * view, and the frame gets a background built from theme colors. Only the entry setter and the
 * Theme.t color map drive updates. The map is registered as local field 0, and its changes come
 * back through onFieldChange. executeBindings takes a snapshot of the dirty bits and redraws the
 * text, the colors, or both, depending on which bits are set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

public class KAnalysisItemBinding extends FrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 color map, 0x2 view model, 0x4 full rebind. The text block tests 0x6 and the color
     * block tests 0x5.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public KAnalysisItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views are collected: the frame at index 0 and the text view at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private KAnalysisItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields; only the theme color map is observed.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[0]
                , (TextView) bindings[1]
        );
        this.frame.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // invalidate all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x4 alone is enough, because both update masks include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true while any bit is set, until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists here, so any other id returns false.
        switch (localFieldId) {
            case 0:
                return onColorMapChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onColorMapChanged(ObservableField<HashMap<String, Integer>> themeColorMap, int fieldId) {
        // A change to the whole map value arrives as field id 0, and any other id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 15 is the only variable this binding accepts; any other id returns false.
        if (15 == variableId) {
            setViewModel((cn.galvizo.level2.kanalysis.IndicatorItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.galvizo.level2.kanalysis.IndicatorItem Entry) {
        this.viewModel = Entry;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so later changes set new bits for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.kanalysis.IndicatorItem entry = this.viewModel;
        java.lang.String entryDisplayText = null;
        ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> themeColorMap = null;
        java.util.HashMap<String, Integer> themeColorMapGet = null;
        java.lang.Integer themeColorB6 = null;
        java.lang.Integer themeColorB1 = null;
        int androidDatabindingViewDataBindingSafeUnboxThemeColorL2ThemeColorL2Null = 0;
        int androidDatabindingViewDataBindingSafeUnboxThemeColorT1ThemeColorT1Null = 0;

        // A null entry leaves displayText null.
        if ((dirtyFlags & 0x6L) != (0)) {
            if (entry != null) {
                // read entry.displayText
                entryDisplayText = entry.displayText;
            }
        }
        // Theme.t is re-registered as field 0 on each color pass, which keeps it observed.
        if ((dirtyFlags & 0x5L) != (0)) {
            // read theme.t
            themeColorMap = Theme.t;

            updateRegistration(0, themeColorMap);

            if (themeColorMap != null) {
                // read theme.t.get()
                themeColorMapGet = themeColorMap.get();
            }

            // B6 and B1 stay boxed and can be null, either because the map is missing or because
            // the key is. T1 and L2, by contrast, go through safeUnbox and become 0 when missing.
            if (themeColorMapGet != null) {
                // read theme.t.get().get("B6")
                themeColorB6 = themeColorMapGet.get("B6");
                // read theme.t.get().get("B1")
                themeColorB1 = themeColorMapGet.get("B1");
            }

            // read theme.t.get().get("T1")
            androidDatabindingViewDataBindingSafeUnboxThemeColorT1ThemeColorT1Null = ViewDataBinding.safeUnbox(themeColorMapGet != null ? themeColorMapGet.get("T1") : null);
            // read theme.t.get().get("L2")
            androidDatabindingViewDataBindingSafeUnboxThemeColorL2ThemeColorL2Null = ViewDataBinding.safeUnbox(themeColorMapGet != null ? themeColorMapGet.get("L2") : null);
        }

        if ((dirtyFlags & 0x5L) != (0)) {
            // The px28 dimension is read from resources on every color pass.
            float dimension = this.frame.getResources().getDimension(R.dimen.px28);
            // The long argument list puts B1, L2, the value 2 and the px28 dimension in its
            // leading slots. It puts B6, L2, 2 and px28 again in a later group. Both groups are
            // rebuilt whenever the color map changes or a full rebind runs.
            Drawables.setBackground(this.frame, 0, themeColorB1, androidDatabindingViewDataBindingSafeUnboxThemeColorL2ThemeColorL2Null, 0.0F, 2, 0.0F, 0.0F, 0.0F, dimension, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, themeColorB6, androidDatabindingViewDataBindingSafeUnboxThemeColorL2ThemeColorL2Null, 0.0F, 2, 0.0F, 0.0F, 0.0F,
                    this.frame.getResources().getDimension(R.dimen.px28), 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, 0);
            // The text color is T1, or 0 when T1 is missing.
            BindingAdapters.setTextColorRes(this.textView, androidDatabindingViewDataBindingSafeUnboxThemeColorT1ThemeColorT1Null);
        }
        if ((dirtyFlags & 0x6L) != (0)) {
            // This runs on an entry change or a full rebind. A color-map change alone leaves the
            // text untouched.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, entryDisplayText);
        }
    }

}
