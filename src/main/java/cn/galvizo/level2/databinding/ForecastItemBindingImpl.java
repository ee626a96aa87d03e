package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.video.pojo.Group;

import java.util.HashMap;

/**
 * Binds one Group row to the theme colours and the UI scale. Dirty bits: 0x1 theme colour map, 0x2
 * UI scale, 0x4 group, 0x8 full rebind. Each block in executeBindings tests its own bit together
 * with 0x8.
 */
public class ForecastItemBindingImpl extends ForecastItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 5 is found by id only. It takes no binding expression but is still handed to the
        // base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vClick, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public ForecastItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root layout, and 1 to 5 are the child views cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ForecastItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields: local id 0 for theme colours and 1 for UI scale,
        // as dispatched in onFieldChange.
        super(bindingComponent, root, 2
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[5]
            , (View) bindings[2]
            );
        // The tags that let mapBindings find these views are cleared once the views are held in
        // fields.
        this.imgA.setTag(null);
        this.imgB.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textGroupName.setTag(null);
        this.viewDividerBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so 0x8 alone makes every block in executeBindings
                // run.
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
            // Only variable id 52 is accepted and routed to setGroup. Any other id returns false
            // and changes nothing.
            if (52 == variableId) {
                setGroup((Group) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setGroup(@Nullable Group group) {
        this.mGroup = group;
        synchronized(this) {
            // The bit is set under the lock before notifying, so a rebind that is already
            // scheduled picks up the new group.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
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
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        // Only a whole-value change (field id 0) marks the theme bit. Other ids return false and
        // request no rebind.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String groupColumnDesc = null;
        HashMap<String, Integer> themeMap = null;
        Integer themeMapGetIdB1 = null;
        Integer themeMapGetIdIcZbyg = null;
        Integer themeMapGetIdL2 = null;
        Integer themeMapGetIdT3 = null;
        ObservableField<HashMap<String, Integer>> ThemeColors = null;
        String groupLinkUrl = null;
        ObservableFloat UiScale = null;
        int rootBackgroundColor = 0;
        int rightImageRes = 0;
        int dividerBackgroundColor = 0;
        int textColor = 0;
        float uiScaleGetB = 0;
        float uiScaleLeftImageGetResourcesGetDimensionPx22 = 0;
        float uiScaleLeftImageGetResourcesGetDimensionPx13 = 0;
        float uiScaleT = 0;
        float uiScaleRightImageGetResourcesGetDimensionPx136 = 0;
        float uiScaleRightImageGetResourcesGetDimensionPx34 = 0;
        float uiScaleTextViewGetResourcesGetDimensionS6 = 0;
        boolean hasLinkUrl = false;
        int androidViewVISIBLELINViewGetEmpty = 0;

        synchronized(this) {
            // Flags are read and cleared in one locked step. A change that arrives while the views
            // are being updated sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Group group = this.mGroup;

        // Mask 0x9 means the theme changed or a full rebind is due.
        if ((dirtyFlags & 0x9L) != 0) {

                // read Theme.themeRes
                ThemeColors = Theme.themeRes;
                // Local field 0 is re-registered on the current Theme.themeRes each pass, so
                // replacing that object moves the listener to the new one.
                updateRegistration(0, ThemeColors);
                if (ThemeColors != null) {
                    themeMap = ThemeColors.get();
                }

                if (themeMap != null) {
                    // read themeMap.get("B1")
                    themeMapGetIdB1 = themeMap.get("B1");
                    // read themeMap.get("ic_zbyg")
                    themeMapGetIdIcZbyg = themeMap.get("ic_zbyg");
                    // read themeMap.get("L2")
                    themeMapGetIdL2 = themeMap.get("L2");
                    // read themeMap.get("T3")
                    themeMapGetIdT3 = themeMap.get("T3");
                }
                // safeUnbox turns a missing key or a null map into 0. As a colour, 0 is fully
                // transparent.
                rootBackgroundColor = ViewDataBinding.safeUnbox(themeMapGetIdB1);
                rightImageRes = ViewDataBinding.safeUnbox(themeMapGetIdIcZbyg);
                dividerBackgroundColor = ViewDataBinding.safeUnbox(themeMapGetIdL2);
                textColor = ViewDataBinding.safeUnbox(themeMapGetIdT3);
        }
        // Mask 0xa means the scale changed or a full rebind is due. If Theme.UI_SCALE is null the
        // factor stays 0 and every size below becomes 0. Sizes are pixel dimensions times the
        // factor, e.g. 20px at scale 1.5 gives 30px.
        if ((dirtyFlags & 0xaL) != 0) {

                UiScale = Theme.UI_SCALE;
                updateRegistration(1, UiScale);
                if (UiScale != null) {
                    // read UiScale.get()
                    uiScaleGetB = UiScale.get();
                }
                // read textGroupName.getResources().getDimension(R.dimen.S6) * UiScale.get()
                uiScaleTextViewGetResourcesGetDimensionS6 = textGroupName.getResources().getDimension(R.dimen.S6) * uiScaleGetB;
                // read imgA.getResources().getDimension(R.dimen.px22) * UiScale.get()
                uiScaleLeftImageGetResourcesGetDimensionPx22 = imgA.getResources().getDimension(R.dimen.px22) * uiScaleGetB;
                // read rootLayout.getResources().getDimension(R.dimen.px92) * UiScale.get()
                uiScaleT = rootLayout.getResources().getDimension(R.dimen.px92) * uiScaleGetB;
                // read imgB.getResources().getDimension(R.dimen.px136) * UiScale.get()
                uiScaleRightImageGetResourcesGetDimensionPx136 = imgB.getResources().getDimension(R.dimen.px136) * uiScaleGetB;
                // read imgA.getResources().getDimension(R.dimen.px13) * UiScale.get()
                uiScaleLeftImageGetResourcesGetDimensionPx13 = imgA.getResources().getDimension(R.dimen.px13) * uiScaleGetB;
                // read UiScale.get() * imgB.getResources().getDimension(R.dimen.px34)
                uiScaleRightImageGetResourcesGetDimensionPx34 = uiScaleGetB * imgB.getResources().getDimension(R.dimen.px34);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // Mask 0xc covers the group. A null group leaves both the description and the link
                // null.
                if (group != null) {
                    // read group.columnDesc
                    groupColumnDesc = group.columnDesc;
                    // read group.linkUrl
                    groupLinkUrl = group.linkUrl;
                }
                // isEmpty is true for both null and "", so either one hides the left image.
                hasLinkUrl = !TextUtils.isEmpty(groupLinkUrl);
            if((dirtyFlags & 0xcL) != 0) {
                if(hasLinkUrl) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // the left image is only shown when the group has a link
                androidViewVISIBLELINViewGetEmpty = hasLinkUrl ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.imgA.setVisibility(androidViewVISIBLELINViewGetEmpty);
            // With a null group the text is set to null.
            TextViewBindingAdapter.setText(this.textGroupName, groupColumnDesc);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            DataBindingAdapters.setSize(this.imgA, uiScaleLeftImageGetResourcesGetDimensionPx13, uiScaleLeftImageGetResourcesGetDimensionPx22);
            DataBindingAdapters.setSize(this.imgB, uiScaleRightImageGetResourcesGetDimensionPx136, uiScaleRightImageGetResourcesGetDimensionPx34);
            DataBindingAdapters.setHeight(this.rootLayout, uiScaleT);
            DataBindingAdapters.setTextSize(this.textGroupName, uiScaleTextViewGetResourcesGetDimensionS6);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            BindingAdapters.setImageRes(this.imgB, rightImageRes);
            this.rootLayout.setBackgroundColor(rootBackgroundColor);
            this.textGroupName.setTextColor(textColor);
            this.viewDividerBottom.setBackgroundColor(dividerBackgroundColor);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
