/*
 * Colors a title-bar screen from the shared Theme.map; the screen has two edit fields, a hint text
 * and two side buttons. Only the theme is observed, on slot 0. A whole-map change sets bit 0x1,
 * invalidateAll sets 0x2, and executeBindings applies every themed color whenever either bit is
 * set. The translucent status bar is switched on only for bit 0x2. Each color comes from a string
 * key in the map.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.CEditText;
import cn.galvizo.level2.widget.TitleBar;

import java.util.HashMap;

public class TitleBarEditBinding extends CEditBinding {

    @Nullable
    private static final IncludedLayouts sIncludes =
            null;

    @Nullable
    private static final SparseIntArray sViewsWithIds =
            null;

    // views
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final LinearLayout mContainer;

    private long mDirtyFlags = -1L;

    public TitleBarEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Of the nine slots, 0 is the root ConstraintLayout and 6 a LinearLayout kept in this
        // class; the other seven are handed to CEditBinding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TitleBarEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // One observable slot is used, for Theme.map.
        super(bindingComponent, root, 1
                , (EditText) bindings[7]
                , (CEditText) bindings[4]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[3]
                , (TitleBar) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
        );
        this.editText.setTag(null);
        this.cEditText.setTag(null);
        this.rightText.setTag(null);
        this.inputLayout.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mContainer = (LinearLayout) bindings[6];
        this.mContainer.setTag(null);
        this.titleBar.setTag(null);
        this.leftText.setTag(null);
        this.hintText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone reaches both the color block (mask 0x3) and the status-bar call.
            mDirtyFlags = 0x2L;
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

    // the layout declares no variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered observable, so any other slot returns false.
                return onThemeMapChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onThemeMapChanged(ObservableField<HashMap<String, Integer>> object, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a whole-value change, marks the colors dirty; other ids cause no
            // rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared under the lock, so a change during the update
            // sets fresh bits for another pass.
            mDirtyFlags = 0;
        }
        // hintColor gets its zero here and the others get theirs in the else branch below. Java
        // needs every local definitely assigned before the later reads, and the compiler cannot
        // tie those reads to the same mask.
        int hintColor = 0;
        int titleBarColor;
        int inputContainerColor;
        int rootColor;
        int buttonBackgroundRes;
        int textColor;
        int titleTextColor;
        int buttonTextColor;
        int containerColor;
        // Theme.map is read on every pass but registered only when the colors are rebuilt.
        ObservableField<HashMap<String, Integer>> themeMap = Theme.map;

        if ((dirtyFlags & 0x3L) != 0) {
            // read cn.galvizo.level2.util.Theme.map
            updateRegistration(0, themeMap);

            HashMap<String, Integer> themeMapGet = themeMap != null ? themeMap.get() : null;

            titleBarColor = safeUnbox(themeMapGet != null ? themeMapGet.get("B6") : null);
            inputContainerColor = safeUnbox(themeMapGet != null ? themeMapGet.get("B1") : null);
            rootColor = safeUnbox(themeMapGet != null ? themeMapGet.get("B2") : null);
            // system_btn goes to BindingAdapters.setBackgroundRes rather than being used as a
            // color, for both leftText and rightText.
            buttonBackgroundRes = safeUnbox(themeMapGet != null ? themeMapGet.get("system_btn") : null);
            textColor = safeUnbox(themeMapGet != null ? themeMapGet.get("T1") : null);
            titleTextColor = safeUnbox(themeMapGet != null ? themeMapGet.get("T8") : null);
            buttonTextColor = safeUnbox(themeMapGet != null ? themeMapGet.get("T5") : null);
            containerColor = safeUnbox(themeMapGet != null ? themeMapGet.get("L2") : null);
            // A null map or an absent key unboxes to 0 through safeUnbox. For example, a map
            // without T3 gives both edit fields hint color 0, which Android draws as fully
            // transparent.
            hintColor = safeUnbox(themeMapGet != null ? themeMapGet.get("T3") : null);
        } else {
            titleBarColor = 0;
            inputContainerColor = 0;
            rootColor = 0;
            buttonBackgroundRes = 0;
            textColor = 0;
            titleTextColor = 0;
            buttonTextColor = 0;
            containerColor = 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // T1 is shared by both edit fields and hintText, T3 by both hint colors, and T5
            // together with system_btn by both side buttons.
            this.editText.setHintTextColor(hintColor);
            this.editText.setTextColor(textColor);
            this.cEditText.setHintTextColor(hintColor);
            this.cEditText.setTextColor(textColor);
            BindingAdapters.setBackgroundRes(this.rightText, buttonBackgroundRes);
            this.rightText.setTextColor(buttonTextColor);
            this.inputLayout.setBackgroundColor(inputContainerColor);
            this.mRoot.setBackgroundColor(rootColor);
            this.mContainer.setBackgroundColor(containerColor);
            this.titleBar.setBackgroundColor(titleBarColor);
            this.titleBar.setTextColor(titleTextColor);
            BindingAdapters.setBackgroundRes(this.leftText, buttonBackgroundRes);
            this.leftText.setTextColor(buttonTextColor);
            this.hintText.setTextColor(textColor);
        }
        // For example, a theme change alone gives 0x1 & 0x2 = 0, so only the colors update; the
        // first pass after construction, 0x2, does both.
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleBar.setTranslucentStatusEnable((true));
        }
    }
}
