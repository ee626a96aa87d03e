package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

/**
 * Binds two text colours from Theme.colorMap. It has no variables, so the colour map is its only
 * input.
 */
public class DiagnosedetailcentertitleBindingImpl extends DiagnosedetailcentertitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public DiagnosedetailcentertitleBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 3, sIncludes, sViewsWithIds));
    }

    private DiagnosedetailcentertitleBindingImpl(DataBindingComponent bindings, View root, Object[] boundElements) {
        // There is one observable slot, the colour map at id 0. firstText is bound element 2 and
        // secondText is element 1, so they are not in layout order.
        super(bindings, root, 1
                , (TextView) boundElements[2]
                , (TextView) boundElements[1]
        );
        this.rootLayout = (LinearLayout) boundElements[0];
        this.rootLayout.setTag(null);
        this.left.setTag(null);
        this.right.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means rebind everything. It replaces the flags rather than adding to them,
            // because mask 0x3 in executeBindings already covers a colour change.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(ObservableField<HashMap<String, Integer>> Colors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so a change that arrives during binding
        // sets a fresh bit and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsSP32 = 0;
        int colorsT8 = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // read Theme.colorMap
            ObservableField<HashMap<String, Integer>> Colors1 = Theme.colorMap;
            // Registering under id 0 sends this map's changes to onFieldChange case 0, even if
            // Theme.colorMap was replaced since the last pass.
            updateRegistration(0, Colors1);

            java.util.HashMap<String, Integer> Colors = null;
            if (Colors1 != null) {
                // read Theme.colorMap.get()
                Colors = Colors1.get();
            }
            // A null map or a missing key leaves these null, and safeUnbox then turns them into
            // colour 0.
            java.lang.Integer colorsSP32JavaLangObjectNull = null;
            java.lang.Integer colorsT8JavaLangObjectNull = null;
            if (Colors != null) {
                // read Theme.colorMap.get()["SP32"]
                colorsSP32JavaLangObjectNull = Colors.get("SP32");
                // read Theme.colorMap.get()["T8"]
                colorsT8JavaLangObjectNull = Colors.get("T8");
            }
            // read safeUnbox(Theme.colorMap.get()["SP32"])
            colorsSP32 = safeUnbox(colorsSP32JavaLangObjectNull);
            // read safeUnbox(Theme.colorMap.get()["T8"])
            colorsT8 = safeUnbox(colorsT8JavaLangObjectNull);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setTextColorRes(this.left, colorsSP32);
            this.right.setTextColor(colorsT8);
        }
    }
}
