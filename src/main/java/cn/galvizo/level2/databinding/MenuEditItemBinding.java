/*
 * Binds a menu-edit chip: a title whose text comes from the bound InfoRootElementResult, whose
 * color follows the view model's observable edit mode, and whose size, rounded background and text
 * size follow the theme's observable UI scale. Two observables are tracked, in slots 0 (UI scale)
 * and 1 (edit mode). Their callbacks and the setters OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits, registers the observables it reads, and then
 * updates only the title properties whose bits are set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.main.news.vm.MenuEditViewModel;
import cn.galvizo.level2.pojo.InfoRootElementResult;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

public class MenuEditItemBinding extends InfoRootBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final TextView mTitle;

    /**
     * Bit 0x1 is a UI scale change, 0x2 an edit-mode change, 0x4 new info, 0x10 a new view model
     * and 0x20 a full invalidation; 0x40 and 0x80 are set only on the local copy, to choose the
     * normal or edit color.
     */
    private long mDirtyFlags = -1L;

    public MenuEditItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MenuEditItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots; mapped slot 0 is the root and slot 1 the title.
        super(bindingComponent, root, 2
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTitle = (TextView) bindings[1];
        this.mTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeEditMode(ObservableBoolean editMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Edit mode uses bit 0x2 and the UI scale uses bit 0x1, matching their slots in
                // onFieldChange.
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 passes the 0x21, 0x24 and 0x32 tests, so the first pass sets every title
            // property.
            mDirtyFlags = 32L;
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
        // Slot 1 is the edit-mode boolean and slot 0 the UI scale; any other slot is not observed.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeEditMode((ObservableBoolean) object, fieldId);
        }
        return onChangeUiScale((ObservableFloat) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setInfo((InfoRootElementResult) variable);
        } else if (33 == variableId) {
            setColor((Integer) variable);
        } else if (34 == variableId) {
            setViewModel((MenuEditViewModel.MenuEditAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setInfo(@Nullable InfoRootElementResult item) {
        this.infoRoot = item;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setColor(int color) {
        // Stores the value only: no dirty bit is set and executeBindings never reads it.
        this.position = color;
    }

    public void setViewModel(@Nullable MenuEditViewModel.MenuEditAdapter viewModel) {
        // A new view model brings a different editMode observable, so bit 0x10 reruns the
        // edit-mode block to register and read it again.
        this.holder = viewModel;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InfoRootElementResult infoRoot = this.infoRoot;
        MenuEditViewModel.MenuEditAdapter holder = this.holder;
        // Read only when new info or a full invalidation is pending; otherwise it stays null and
        // is not applied.
        java.lang.String infoRootName = (dirtyFlags & 0x24L) != 0 && infoRoot != null ? infoRoot.name : null;
        float uiScaleGet = 0f;
        float scaledWidth;
        float cornerRadius;
        int colorPrimarySecond;
        float scaledHeight;
        if ((dirtyFlags & 0x21L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;

            colorPrimarySecond = Theme.L2;

            updateRegistration(0, uiScale);
            if (uiScale != null) {
                uiScaleGet = uiScale.get();
            }
            // the width never grows beyond its unscaled size
            float min = Math.min(1.0F, uiScaleGet);
            // The corner radius is half the scaled height, so the ends are fully rounded. At scale
            // 1.25 the height is 1.25 × px70 and the radius half of that, while the width stays
            // px160 because min caps it at 1.0. At scale 0.8 both the width and the height shrink
            // by 0.8.
            cornerRadius = mTitle.getResources().getDimension(R.dimen.px70) / 2.0F * uiScaleGet;
            float textSize = mTitle.getResources().getDimension(R.dimen.S7) * uiScaleGet;
            scaledHeight = uiScaleGet * mTitle.getResources().getDimension(R.dimen.px70);
            scaledWidth = mTitle.getResources().getDimension(R.dimen.px160) * min;
            // From here on uiScaleGet holds the text size in pixels, which setTextSizePx applies
            // below.
            uiScaleGet = textSize;
        } else {
            // These zeros are never applied, since the views that use them update only when 0x21
            // is set.
            scaledHeight = 0f;
            scaledWidth = 0f;
            colorPrimarySecond = 0;
            cornerRadius = 0f;
        }
        // A view model change (0x10), an edit-mode change (0x2) or a full invalidation (0x20)
        // rereads edit mode.
        long editModeFlags = dirtyFlags & 0x32L;
        boolean viewModelEditModeGetBoolean;
        if (editModeFlags != 0) {
            ObservableBoolean holderEditMode;
            if (holder != null) {
                holderEditMode = holder.editMode;
            } else {
                holderEditMode = null;
            }
            // Registering slot 1 ties the current view model's editMode to onFieldChange; with no
            // view model or no editMode the mode counts as off.
            updateRegistration(1, holderEditMode);
            if (holderEditMode != null) {
                viewModelEditModeGetBoolean = holderEditMode.get();
            } else {
                viewModelEditModeGetBoolean = false;
            }
            if (editModeFlags != 0) {
                if (viewModelEditModeGetBoolean) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            viewModelEditModeGetBoolean = false;
        }

        // edit mode shows the title in Theme.C7, otherwise in Theme.T1
        int normalColor = ((dirtyFlags & 0x40L) != 0) ? Theme.T1 : 0;
        int titleColor = ((dirtyFlags & 0x80L) != 0) ? Theme.C7 : 0;
        // Example: with edit mode on, 0x80 is set and titleColor keeps C7; with it off, 0x40 is
        // set and titleColor takes T1 through normalColor.
        long titleColorFlags = 0x32L & dirtyFlags;
        if (titleColorFlags != 0) {
            if (!viewModelEditModeGetBoolean) {
                titleColor = normalColor;
            }
        } else {
            // No edit-mode bit is pending, so the color is neither computed nor applied.
            titleColor = 0;
        }

        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.mTitle, infoRootName);
        }
        if (titleColorFlags != 0) {
            BindingAdapters.setTextColor(this.mTitle, titleColor);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            DataBindingAdapters.setTextSizePx(this.mTitle, uiScaleGet);
            // The background gets the transparent color resource, Theme.L2, a 1.0 value and the
            // scaled corner radius; every other argument is zero or null.
            Integer transColor = ViewDataBinding.getColorFromResource(this.mTitle, R.color.trans);
            Drawables.setViewBackground(this.mTitle, 0, transColor, colorPrimarySecond, 1.0F, 0, 0.0F, 0.0F, cornerRadius, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0);
            // Applies the capped width and the fully scaled height computed above.
            DataBindingAdapters.setScaleSize(this.mTitle, scaledWidth, scaledHeight);
        }
    }

}
