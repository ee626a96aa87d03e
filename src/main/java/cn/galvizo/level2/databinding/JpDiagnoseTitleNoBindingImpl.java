package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

/**
 * Only the title color is bound, from theme key "SP19". The text, color and listener variables are
 * stored but drive no view.
 */
public class JpDiagnoseTitleNoBindingImpl extends ObjectTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public JpDiagnoseTitleNoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private JpDiagnoseTitleNoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 1 observed field: Theme.colorMap, as local id 0.
        super(bindingComponent, view, 1, (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> FieldTheme, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
        }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is invalidate all. Only it and 0x1 are ever set, so the mask below sees
                // just those two.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 22, 33 and 34 are accepted and reported as taken even though their values reach no
        // view.
        if (22 == variableId) {
            setText(variable);
        }
        else if (33 == variableId) {
            // A null color throws NullPointerException when unboxed.
            setTextColor((Integer) variable);
        }
        else {
            if (34 != variableId) {
                return false;
            }
            setClickListener((DataProvider) variable);
        }
        return true;
    }

    /**
     * This stores the value only: no dirty bit is set and no rebind is requested. The two setters
     * below behave the same way.
     */
    public void setText(@Nullable Object Id) {
        this.payload = Id;
    }
    public void setTextColor(int Color) {
        this.position = Color;
    }
    public void setClickListener(@Nullable DataProvider ClickListener) {
        this.handler = ClickListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long themeFlags = dirtyFlags & 0x11L;
        int textColor = 0;
        if (themeFlags != 0) {
            ObservableField<HashMap<String, Integer>> fieldTheme = Theme.colorMap;
            updateRegistration(0, fieldTheme);
            HashMap<String, Integer> themeColors;
            if (fieldTheme != null) {
                themeColors = fieldTheme.get();
            } else {
                themeColors = null;
            }
            // A missing "SP19" entry or an absent map gives color 0.
            textColor = ViewDataBinding.safeUnbox(themeColors != null ? themeColors.get("SP19") : null);
        }
        if (themeFlags != 0) {
            this.titleText.setTextColor(textColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    /* flag mapping
        flag 0 (0x1L): Theme.colorMap
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
