/*
 * Scales an image card's arrow icon and two text views by the shared Theme.UI_SCALE factor. There
 * are two dirty bits: 0x1 for a scale change reported through observer slot 0, and 0x2 for a full
 * refresh. Either bit reruns the single read block and the single write block in executeBindings.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.AutoSizeImageView;
import cn.galvizo.pf.R;

public class ImageItemBinding extends ImageCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Lets mapBindings find the image view by its id and place it in slot 4, after the tagged
        // slots 0 to 3.
        sViewsWithIds.put(R.id.iv, 4);
    }

    private long mDirtyFlags = -1;
    public ImageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root layout, title, arrow icon, subtitle, and the image mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observer slot, id 0, which executeBindings uses for the UI scale
        // observable.
        super(bindingComponent, root, 1
            , (AutoSizeImageView) bindings[4]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
        );
        this.arrowIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 lies inside the only mask, 0x3, so this forces both blocks to run.
            mDirtyFlags = 0x2L;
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
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registration; any other slot reports no change.
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        // Only the whole-value notice, field id 0, marks bit 0x1 and queues a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears under the lock, so a change that arrives during the pass queues
            // another pass.
            mDirtyFlags = 0;
        }
        float UiScaleFloat = 0;
        ObservableFloat UiScale = null;
        float scaleTitleText1 = 0;
        float scaleSubtitleText1 = 0;
        float scaleArrowIcon = 0;

        // If the scale observable is null, the factor stays 0 and all three sizes become 0.
        if ((dirtyFlags & 0x3L) != 0) {

                // read Theme.UI_SCALE
                UiScale = Theme.UI_SCALE;
                updateRegistration(0, UiScale);

                if (UiScale != null) {
                    // read UiScale.b
                    UiScaleFloat = UiScale.get();
                }

                    // read subtitleText.getResources().getDimension(R.dimen.px37)
                    scaleSubtitleText1 = UiScaleFloat * (subtitleText.getResources().getDimension(R.dimen.px37));
                    // read titleText.getResources().getDimension(R.dimen.px25)
                    scaleTitleText1 = UiScaleFloat * (titleText.getResources().getDimension(R.dimen.px25));
                    // read arrowIcon.getResources().getDimension(R.dimen.px93)
                    scaleArrowIcon = UiScaleFloat * (arrowIcon.getResources().getDimension(R.dimen.px93));
        }
        // Example: a factor of 2.0 and an icon dimension of 40 px give an 80 by 80 icon; the two
        // text sizes scale by the same factor.
        if ((dirtyFlags & 0x3L) != 0) {

            cn.galvizo.level2.util.DataBindingAdapters.setScaleSize(this.arrowIcon, scaleArrowIcon, scaleArrowIcon);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.titleText, scaleTitleText1);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.subtitleText, scaleSubtitleText1);
        }
    }
}
