/*
 * Binds an avatar layout to a shared theme: it maps the root FrameLayout and its child views,
 * listens to the observable theme map, and pushes theme values onto the views. mDirtyFlags uses
 * bit 0x1 for "theme map changed" and bit 0x2 for a full invalidation. executeBindings takes those
 * bits and applies groups of values. The "sp_follow" background is applied when either bit is set.
 * The static L2 and T3 values and the root shape are applied only on a full invalidation. The
 * constructor ends with invalidateAll, so the first pass applies every value.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.pf.R;

@SuppressWarnings("unchecked")
public class AvatarBinding extends ImageTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // 4 and 5 are slots in the array that mapBindings fills; the constructor reads bindings[4]
        // and bindings[5] as the two ImageViews.
        sViewsWithIds.put(R.id.ivAvatar, 4);
        sViewsWithIds.put(R.id.ivMask, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mRootLayout;

    public AvatarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 6 view slots. Slot 0 is the root FrameLayout, slots 1 to 3 are views
        // found through their binding tags, and slots 4 and 5 come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is how many observable local field ids this binding may register; only id 0 (the
        // theme map) is handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // mapBindings has already used the binding tags to find these views, so they are cleared
        // here; only the root gets its tag again, through setRootTag.
        this.root.setTag(null);
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first executeBindings pass applies every group,
        // not only the theme-map one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so a pending 0x1 bit is dropped. No
                // update is lost, because 0x2 also passes the 0x3 mask that guards the theme-map
                // group.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means executeBindings still has work; this binding has no included
            // layouts to ask.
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
        // Local field id 0 is the id passed to updateRegistration for the theme map in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTheme(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> Theme, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-value change reported when the ObservableField is set. Any
            // other field id returns false and causes no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock. A change that arrives while
            // views are being updated sets fresh bits and schedules another pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int Theme_T3 = 0;
        java.util.HashMap<java.lang.String, java.lang.Integer> ThemeJavaLangObjectNull = null;
        int Theme_sp_follow = 0;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> Theme = null;
        int Theme_L2 = 0;

        // Mask 0x3 matches a theme change or a full invalidation. Example: a theme change alone
        // gives flags 0x1, so this group and the sp_follow background run, and both 0x2 groups are
        // skipped.
        if ((dirtyFlags & 0x3L) != 0) {


            // read Theme
            Theme = cn.galvizo.level2.util.Theme.themeMap;

            // Re-registers local id 0 on whatever object themeMap holds now, so replacing that
            // static field moves the listener to the new observable.
            updateRegistration(0, Theme);


            if (Theme != null) {
                // read Theme.get()
                ThemeJavaLangObjectNull = Theme.get();
            }


            // If the map or the "sp_follow" key is missing, Theme_sp_follow keeps 0; a null
            // Integer also unboxes to 0 through safeUnbox.
            if (ThemeJavaLangObjectNull != null) {
                // read Theme.get()["sp_follow"]
                Theme_sp_follow = ViewDataBinding.safeUnbox(ThemeJavaLangObjectNull.get("sp_follow"));
            }
        }
        // L2 and T3 are plain static fields with no change notification, so they are read again
        // only on a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {


            // read Theme.L2
            Theme_L2 = cn.galvizo.level2.util.Theme.L2;
            // read Theme.T3
            Theme_T3 = cn.galvizo.level2.util.Theme.T3;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Styles the root's background shape from the transparent color resource and the L2
            // value read above; like the text color below, this runs only on a full invalidation.
            cn.galvizo.widget.nodrawables.Drawables.setShape(this.root, 0, ViewDataBinding.getColorFromResource(this.root, R.color.trans), Theme_L2, 1.0F, 0, 0.0F, 0.0F, 2.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0);
            app.binding.BindingAdapters.setTextColorRes(this.secondText, Theme_T3);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The background resource is applied again on every theme-map change as well as on a
            // full invalidation.
            app.binding.BindingAdapters.setBackgroundRes(this.firstText, Theme_sp_follow);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
