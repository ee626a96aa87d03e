/*
 * Binds a list row's icon, divider, title and value text to three global theme observables: the
 * color map, the UI scale and a typeface. A change to any of them only sets one dirty bit in
 * onFieldChange. executeBindings later takes those bits and reapplies just the matching views, and
 * bit 0x8 stands for a full rebind. Sizes are theme dimensions multiplied by the current scale.
 * The title color comes from the map's "T1" entry, and the value text takes the shared typeface.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class DigitalItemBinding extends CheckItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The check box has an id but no binding expression, so mapBindings finds it by id and
        // puts it in slot 5 of the array.
        sViewsWithIds.put(R.id.cb, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public DigitalItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the row's view tree and returns six views: slot 0 is the root layout,
        // slots 1 to 4 are the bound views and slot 5 is the check box.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DigitalItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding may listen on, matching local ids 0
        // to 2 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 3
            , (CheckBox) bindings[5]
            , (ImageView) bindings[2]
            , (View) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Forces the first pass of executeBindings to apply every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the one bit that no observable sets, and the masks 0x9, 0xa and 0xc in
                // executeBindings all contain it, so this bit alone makes every block run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the color map, 1 for the
        // scale and 2 for the typeface. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 2 :
                return onChangeTypeface((android.databinding.ObservableField<Typeface>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        // Only fieldId 0, a change of the whole observable value, marks bit 0x1. Other property
        // ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTypeface(android.databinding.ObservableField<Typeface> Typeface, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a change that arrives while views are
        // being set raises a new bit and a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<HashMap<String, Integer>> ThemeColors = null;
        HashMap<String, Integer> ThemeColorsGet = null;
        float UiScaleGet = 0;
        android.databinding.ObservableField<Typeface> TypefaceDigtalTypeface = null;
        float UiScaleGetAndroidDimenPx39 = 0;
        float UiScaleGetAndroidDimenPx87 = 0;
        float UiScaleGetAndroidDimenPx31 = 0;
        ObservableFloat UiScale = null;
        int ThemeColorT1 = 0;
        float UiScaleGetAndroidDimenPx37 = 0;
        Typeface TypefaceDigtalTypefaceGet = null;

        // 0x9 is the colors bit 0x1 or the full-rebind bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {

                    // read Theme.colors
                    ThemeColors = Theme.colors;
                // Slot 0 is re-registered on the current Theme.colors object each time, so a
                // replaced observable is listened to instead of the old one.
                updateRegistration(0, ThemeColors);

                    // A null observable, a null map or a missing "T1" key each leave the color at
                    // 0, because safeUnbox turns a null Integer into 0.
                    if (ThemeColors != null) {
                        // read Theme.colors.get()
                        ThemeColorsGet = ThemeColors.get();
                    }

                    // read Theme.colors.get().get("T1")
                    ThemeColorT1 = ViewDataBinding.safeUnbox(ThemeColorsGet != null ? ThemeColorsGet.get("T1") : null);
        }
        // 0xa is the scale bit 0x2 or 0x8. If Theme.UI_SCALE is null, the factor stays 0 and every
        // size below becomes 0. Otherwise a 20 px dimension at scale 1.5 gives 30 px.
        if ((dirtyFlags & 0xaL) != 0) {

                    // read Theme.UI_SCALE
                    UiScale = Theme.UI_SCALE;
                updateRegistration(1, UiScale);

                    if (UiScale != null) {
                        // read Theme.UI_SCALE.get()
                        UiScaleGet = UiScale.get();
                    }

                    // read titleText's px31 dimension * UiScale.get()
                    UiScaleGetAndroidDimenPx31 = this.titleText.getResources().getDimension(R.dimen.px31) * UiScaleGet;
                    // read divider's px87 dimension * UiScale.get()
                    UiScaleGetAndroidDimenPx87 = this.divider.getResources().getDimension(R.dimen.px87) * UiScaleGet;
                    // read valueText's px39 dimension * UiScale.get()
                    UiScaleGetAndroidDimenPx39 = this.valueText.getResources().getDimension(R.dimen.px39) * UiScaleGet;
                    // read UiScale.get() * icon's px37 dimension
                    UiScaleGetAndroidDimenPx37 = UiScaleGet * this.icon.getResources().getDimension(R.dimen.px37);
        }
        // 0xc is the typeface bit 0x4 or 0x8. A null observable leaves the typeface null.
        if ((dirtyFlags & 0xcL) != 0) {

                    // read Theme.digtalTypefaceO
                    TypefaceDigtalTypeface = Theme.digtalTypefaceO;
                updateRegistration(2, TypefaceDigtalTypeface);

                if (TypefaceDigtalTypeface != null) {
                    // read Theme.digtalTypefaceO.get()
                    TypefaceDigtalTypefaceGet = TypefaceDigtalTypeface.get();
                }
        }

        // Views are written only after all reads, under the same masks as the reads, so each
        // setter uses values computed in this pass.
        if ((dirtyFlags & 0xaL) != 0) {
            DataBindingAdapters.setScaleSize(this.icon, UiScaleGetAndroidDimenPx37, UiScaleGetAndroidDimenPx37);
            DataBindingAdapters.setScaleHeight(this.divider, UiScaleGetAndroidDimenPx87);
            TextViewBindingAdapter.setTextSize(this.titleText, UiScaleGetAndroidDimenPx31);
            TextViewBindingAdapter.setTextSize(this.valueText, UiScaleGetAndroidDimenPx39);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.titleText.setTextColor(ThemeColorT1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.valueText.setTypeface(TypefaceDigtalTypefaceGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Theme.colors
        flag 1 (0x2L): Theme.UI_SCALE
        flag 2 (0x4L): Theme.digtalTypefaceO
        flag 3 (0x8L): null
    flag mapping end*/
}
