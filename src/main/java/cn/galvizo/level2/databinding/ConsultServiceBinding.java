/*
 * Binds a consult header to Theme.themeColors and Theme.UI_SCALE: an avatar image, a colored root
 * and a name text holding a fixed greeting. Observable changes only set bits in mDirtyFlags
 * through onFieldChange. executeBindings takes and clears those bits under the lock, then resolves
 * colors, sizes and text only for the groups whose bits are set. The greeting is written only on a
 * full rebind, since neither observable feeds it. A TopItem handed in under variable id 22 is kept
 * in consultItem.
 */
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
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.consult.item.TopItem;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ConsultServiceBinding extends CounsultItemTopBinding {

    /**
     * With no included layouts and no id map, mapBindings finds the three views through their tags
     * alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Bit 0x1 means the color map changed, 0x2 means the scale changed, and 0x8 means a full
     * rebind; masks 0x9, 0xa and 0x8 select which view groups update.
     */
    private long mDirtyFlags;

    public ConsultServiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ConsultServiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the watched observables (local ids 0 and 1); bindings[1] and bindings[2]
        // fill the avatar and name views, and bindings[0] is the root.
        super(bindingComponent, root, 2
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.avatarView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Leaves only 0x8 set, which passes all three masks, so the first pass writes the text,
        // colors and sizes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 22 is the same id ClItemGirdvContentBindingImpl maps to setItem. Here it must hold a TopItem, or
        // the cast throws ClassCastException.
        if (22 == variableId) {
            setConsultItem((TopItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the whole value, counts; other ids return false and leave the flags alone.
     */
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only assigns the field; no dirty bit is set, so this call alone schedules no rebind.
     */
    public void setConsultItem(@Nullable TopItem ConsultItem) {
        this.consultItem = ConsultItem;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps any change that arrives during the pass as a fresh bit
            // for the next one.
            mDirtyFlags = 0;
        }
        ObservableField<HashMap<String, Integer>> ThemeColors = null;
        int colorIcConsultService = 0;
        float avatarSize = 0;
        HashMap<String, Integer> themeColorsGetThemeColors = null;
        float uiScaleGet = 0;
        int colorB1 = 0;
        float rootHeight = 0;
        float nameTextSize = 0;
        int colorT1 = 0;
        ObservableFloat UiScale = null;

        // Flags 0x1 or 0x8 select this block; for example, flags 0x2 give 0x2 & 0x9 = 0, so a
        // scale change alone leaves colors untouched.
        if ((dirtyFlags & 0x9L) != 0) {
            ThemeColors = Theme.themeColors;
            // Registering under local id 0 routes later themeColors changes to case 0 of
            // onFieldChange.
            updateRegistration(0, ThemeColors);
            if (ThemeColors != null) {
                themeColorsGetThemeColors = ThemeColors.get();
            }
            Integer themeColorsB1 = null;
            Integer themeColorsT1 = null;
            Integer themeColorsIcConsultService = null;
            if (themeColorsGetThemeColors != null) {
                themeColorsB1 = themeColorsGetThemeColors.get("B1");
                themeColorsT1 = themeColorsGetThemeColors.get("T1");
                // The "ic_consult_service" entry is an int from the same color map, later passed
                // to BindingAdapters.setImage; a null map or a missing key yields 0 after
                // safeUnbox.
                themeColorsIcConsultService = themeColorsGetThemeColors.get("ic_consult_service");
            }
            colorB1 = safeUnbox(themeColorsB1);
            colorT1 = safeUnbox(themeColorsT1);
            colorIcConsultService = safeUnbox(themeColorsIcConsultService);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            UiScale = Theme.UI_SCALE;
            updateRegistration(1, UiScale);
            if (UiScale != null) {
                // If UI_SCALE is null, the factor stays 0 and all three sizes below become 0.
                uiScaleGet = UiScale.get();
            }
            avatarSize = avatarView.getResources().getDimension(R.dimen.px98) * uiScaleGet;
            // The root height scales like the avatar; for example, a 200 px dimension at scale 0.5
            // gives a 100 px root.
            rootHeight = mRootLayout.getResources().getDimension(R.dimen.px200) * uiScaleGet;
            nameTextSize = nameText.getResources().getDimension(R.dimen.S7) * uiScaleGet;
        }
        // Only bit 0x8 reaches this, so a theme or scale change never rewrites the greeting; flags
        // 0x1 give 0x1 & 0x8 = 0.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, "你好!\n欢迎来到服务中心\n有问题尽管反馈给我们");
        }
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setImage(this.avatarView, colorIcConsultService);
            this.mRootLayout.setBackgroundColor(colorB1);
            BindingAdapters.setTextColor(this.nameText, colorT1);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            DataBindingAdapters.setLayoutSize(this.avatarView, avatarSize, avatarSize);
            DataBindingAdapters.setLayoutHeight(this.mRootLayout, rootHeight);
            DataBindingAdapters.setTextSize(this.nameText, nameTextSize);
        }
    }
}
