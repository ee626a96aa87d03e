/*
 * Binds a navigation sub-title bar to a checked flag and to the shared theme state in Theme. A bit
 * mask records what changed: 0x1 the colour map, 0x2 the UI scale, 0x4 the checked value and 0x8 a
 * full invalidation. Setters and observable callbacks set bits and request a rebind.
 * executeBindings later takes and clears the mask, picks the text colour and both icons from
 * checked, and scales the sub-title text size. The two theme observables are registered during
 * binding under local ids 0 and 1, which onFieldChange maps back to their bits.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.quote.view.QuoteSubTitleBar;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class PageNavBinding extends QuoteSubTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts PAGE_INCLUDES =
            null;
    @Nullable
    private static final SparseIntArray PAGE_VIEWS;
    static {
        // These views are found by id, and each value is the slot it fills in the bindings array,
        // after the root at 0 and the views at 1 to 3 whose tags the constructor clears.
        PAGE_VIEWS = new SparseIntArray();
        PAGE_VIEWS.put(R.id.llMid, 4);
        PAGE_VIEWS.put(R.id.subTitle, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public PageNavBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, three tagged views and the two id-mapped views from PAGE_VIEWS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, PAGE_INCLUDES, PAGE_VIEWS));
    }
    private PageNavBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observables this binding can register, matching local ids 0 and 1
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[4]
            , (QuoteSubTitleBar) bindings[5]
            , (TextView) bindings[2]
            );
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textSubTitle.setTag(null);
        setRootTag(root);
        // Starts with the full-invalidation bit set, so the first executeBindings sets the
        // colours, icons and text size.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 lies in both masks 0xa and 0xd and so alone
                // forces every value to be recomputed.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> ColorMap, int fieldId) {
        // Only fieldId 0 marks the map dirty; any other id returns false and schedules nothing.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 is the only variable this binding accepts; every other id returns false.
        if (18 == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecked(@Nullable Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of property 18, the same id setVariable accepts, then schedules the
        // rebind.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means changes made during this pass set fresh bits for the
            // next one instead of being lost.
            mDirtyFlags = 0;
        }
        Boolean checkedValue = this.mChecked;
        float subTitleTextSize = 0.0F;
        if ((dirtyFlags & 0xaL) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            if (uiScale != null) {
                subTitleTextSize = uiScale.get();
            }
            // The scale is capped at 1: UI_SCALE 1.25 gives the full px31 dimension and 0.8 gives
            // 80 percent of it, while a null UI_SCALE leaves 0 and so a size of 0.
            float scale = Math.min(1.0F, subTitleTextSize);
            subTitleTextSize = this.textSubTitle.getResources().getDimension(R.dimen.px31) * scale;
        }
        long checkedFlags = dirtyFlags & 0xdL;
        boolean checkedUnboxed;
        if (checkedFlags != 0) {
            // A null checked unboxes to false, which selects the unchecked branch.
            checkedUnboxed = ViewDataBinding.safeUnbox(checkedValue);
            if (checkedFlags != 0) {
                // remember which side of the checked choices is needed below
                if (checkedUnboxed) {
                    dirtyFlags = dirtyFlags | 0x20L | 0x80L | 0x200L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x40L | 0x100L;
                }
            }
        } else {
            checkedUnboxed = false;
        }
        Integer ColorMapT8 = null;
        Integer ColorMapT1 = null;
        Integer ColorMapIcPre = null;
        Integer ColorMapIcNext = null;
        // 0x2b0 covers only the bits that need a map lookup (0x10, 0x20, 0x80 and 0x200); 0x40 and
        // 0x100 stand for the bundled mipmap icons, which need no map.
        if ((dirtyFlags & 0x2b0L) != 0) {
            ObservableField<HashMap<String, Integer>> colorMap = Theme.colorMap;
            updateRegistration(0, colorMap);
            HashMap<String, Integer> map;
            if (colorMap != null) {
                map = colorMap.get();
            } else {
                map = null;
            }
            if ((dirtyFlags & 0x20L) != 0 && map != null) {
                ColorMapT1 = map.get("T1");
            }
            if ((dirtyFlags & 0x80L) != 0 && map != null) {
                ColorMapIcPre = map.get("ic_pre");
            }
            if ((dirtyFlags & 0x10L) != 0 && map != null) {
                ColorMapT8 = map.get("T8");
            }
            if ((dirtyFlags & 0x200L) != 0 && map != null) {
                ColorMapIcNext = map.get("ic_next");
            }
        }
        long bindFlags = dirtyFlags & 0xdL;
        int textColor;
        int preImage;
        int nextImage;
        if (bindFlags != 0) {
            // Checked takes T1, ic_pre and ic_next from the colour map, while unchecked uses T8
            // and the bundled mipmap icons; a missing entry or a null map unboxes to 0.
            Integer textColorValue = checkedUnboxed ? ColorMapT1 : ColorMapT8;
            Integer preImageValue = checkedUnboxed ? ColorMapIcPre : R.mipmap.ic_pre;
            Integer nextImageValue = checkedUnboxed ? ColorMapIcNext : R.mipmap.ic_next;
            textColor = ViewDataBinding.safeUnbox(textColorValue);
            preImage = ViewDataBinding.safeUnbox(preImageValue);
            nextImage = ViewDataBinding.safeUnbox(nextImageValue);
        } else {
            textColor = 0;
            nextImage = 0;
            preImage = 0;
        }
        if (bindFlags != 0) {
            // imageFirst receives the next icon and imageSecond the previous one.
            BindingAdapters.setImageRes(this.imageFirst, nextImage);
            BindingAdapters.setImageRes(this.imageSecond, preImage);
            this.textSubTitle.setTextColor(textColor);
        }
        // The text size is reapplied only on a UI scale change or a full invalidation, whatever
        // checked is.
        if ((dirtyFlags & 0xaL) != 0) {
            DataBindingAdapters.setTextSizePx(this.textSubTitle, subTitleTextSize);
        }
    }

}
