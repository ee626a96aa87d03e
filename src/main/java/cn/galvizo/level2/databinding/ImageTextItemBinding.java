/*
 * Binds a title row's text color to the theme. The shared theme map is its only watched
 * observable: whenever that map changes or a full rebind is requested, the "T8" entry is read and
 * applied to the title TextView. The framework and invalidateAll set dirty bits in mDirtyFlags
 * under a lock. executeBindings snapshots and clears those bits before doing any work, so a change
 * arriving mid-bind sets a fresh bit for the next pass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ImageTextItemBinding extends ShtohkTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The image view has no tag, so it is found by id and lands in slot 2 of the bindings
        // array that the constructor unpacks.
        viewsWithIds.put(R.id.imgDes, 2);
    }

    // bit 0: theme map, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public ImageTextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ImageTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable fields this binding can register; the theme map uses local
        // id 0.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // Marks a full rebind so the first executeBindings applies the theme color before any
        // change notification arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, so any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<HashMap<String, Integer>> ThemeMap = null;
        int androidColorColorT8 = 0;
        HashMap<String, Integer> ThemeMapGet = null;
        Integer ThemeMapGetT8 = null;


        // 0x3 covers a theme change (0x1) and a full rebind (0x2); for example flags 0x1 give 0x1
        // & 0x3 = 1, so the color is reapplied.
        if ((dirtyFlags & 0x3L) != 0) {


                // read Theme.THEME_MAP
                ThemeMap = Theme.THEME_MAP;

                // Registering on every pass keeps the listener on whichever map object
                // Theme.THEME_MAP currently holds.
                updateRegistration(0, ThemeMap);


                if (ThemeMap != null) {
                    // read Theme.THEME_MAP.get()
                    ThemeMapGet = ThemeMap.get();
                }


                if (ThemeMapGet != null) {
                    // read ThemeMap.get()["T8"]
                    ThemeMapGetT8 = ThemeMapGet.get("T8");
                }


                // A null map or a missing T8 entry unboxes to 0, which sets the text color to
                // fully transparent.
                androidColorColorT8 = ViewDataBinding.safeUnbox(ThemeMapGetT8);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                this.titleTextView.setTextColor(androidColorColorT8);
        }
    }
}
