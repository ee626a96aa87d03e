/*
 * Shows one image in a ConstraintLayout and picks its drawable from DeviceInfo.isEnabled()
 * whenever bindings run. The binding has no variables and observes nothing. Its only tested dirty
 * bit, 0x1, therefore comes from invalidateAll, which the constructor calls. The image is set on
 * the first pass and again only when invalidateAll is called later.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import cn.galvizo.level2.util.DeviceInfo;
import cn.galvizo.pf.R;

public class SplashScreenBinding extends ImageViewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    public SplashScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two binding slots: 0 is the root layout and 1 is the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SplashScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are used, so onFieldChange can simply return false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        this.imageView.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit executeBindings tests.
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a later invalidateAll
            // queues a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int drawableId = 0;
        boolean splashEnabled = false;

        if ((dirtyFlags & 0x1L) != 0) {

                // read cn.galvizo.level2.util.DeviceInfo.isEnabled()
                splashEnabled = DeviceInfo.isEnabled();
            if((dirtyFlags & 0x1L) != 0) {
                if(splashEnabled) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x2L;
                }
            }

                // When DeviceInfo.isEnabled() is true the image is launcher_bg, otherwise
                // splash_screen_default_img_new; the check runs at bind time, so its answer at
                // that moment decides the image.
                drawableId = DeviceInfo.isEnabled() ? R.drawable.launcher_bg : R.drawable.splash_screen_default_img_new;

            // The drawable id is resolved into a Drawable with the ImageView's own context before
            // it is set.
            ImageViewBindingAdapter.setImageDrawable(this.imageView, AppCompatResources.getDrawable(this.imageView.getContext(), drawableId));
        }
    }
}
