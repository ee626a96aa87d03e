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
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.generated.callback.OnClickCallback;
import cn.galvizo.level2.search.DepartItem;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * One search result row: the anchor text as title, height and text size scaled by Theme.UI_SCALE,
 * color from Theme.colorMap, and clicks passed to the DataProvider.
 */
public class ItemSearchDepartBindingImpl extends ItemSearchDepartBinding implements OnClickCallback.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener clickListener;

    public ItemSearchDepartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ItemSearchDepartBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 2 observed fields: Theme.colorMap as local id 0 and Theme.UI_SCALE as local id 1.
        super(bindingComponent, view, 2, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
        this.root.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        clickListener = new OnClickCallback(this, 1);
        invalidateAll();
    }

    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> FieldTheme, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
        }
    private boolean onChangeUiScale(ObservableFloat FieldUiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
        }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 1 is UI_SCALE and sets bit 0x2. Any other id above 0 is ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (22 == variableId) {
            setViewModel((DepartItem) variable);
        }
        else if (33 == variableId) {
            // A null position throws NullPointerException when unboxed.
            setPosition((Integer) variable);
        }
        else {
            if (34 != variableId) {
                return false;
            }
            setEventListener((DataProvider) variable);
        }
        return true;
    }

    public void setViewModel(@Nullable DepartItem ViewModel) {
        this.searchItem = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setEventListener(@Nullable DataProvider EventListener) {
        this.handler = EventListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DepartItem searchItem = this.searchItem;
        // 0x21 covers Theme.colorMap (0x1) and invalidate all (0x20).
        long themeFlags = 0x21L & dirtyFlags;
        int textColor = 0;
        String searchItemAnchor = null;
        if (themeFlags != 0) {
            ObservableField<HashMap<String, Integer>> fieldTheme = Theme.colorMap;
            updateRegistration(0, fieldTheme);
            HashMap<String, Integer> themeColors;
            if (fieldTheme != null) {
                themeColors = fieldTheme.get();
            } else {
                themeColors = null;
            }
            textColor = ViewDataBinding.safeUnbox(themeColors != null ? themeColors.get("T1") : null);
        }
        // 0x24 covers searchItem (0x4) and invalidate all (0x20). Position and handler affect no
        // view.
        long itemFlags = 0x24L & dirtyFlags;
        if (itemFlags != 0 && searchItem != null) {
            searchItemAnchor = searchItem.getDepartName();
        }
        // 0x22 covers UI_SCALE (0x2) and invalidate all (0x20).
        long scaleFlags = 0x22L & dirtyFlags;
        float rootHeight = 0.0F;
        float titleTextSize;
        if (scaleFlags != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            // If UI_SCALE is null the factor stays 0, so both the row height and the title size
            // are set to 0.
            if (uiScale != null) {
                rootHeight = uiScale.get();
            }
            // sizes follow the UI scale factor
            titleTextSize = this.titleText.getResources().getDimension(R.dimen.S8) * rootHeight;
            // This must stay after the text size line, because until here rootHeight holds the
            // bare scale factor, not a height. With a scale of 1.5 and a 100 px dimension, the
            // height becomes 150 px.
            rootHeight *= this.root.getResources().getDimension(R.dimen.px100);
        } else {
            titleTextSize = 0.0F;
        }
        // The click listener is attached only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
            this.root.setOnClickListener(clickListener);
        }
        if (scaleFlags != 0) {
            DataBindingAdapters.setViewHeight(this.root, rootHeight);
            DataBindingAdapters.setTextSize(this.titleText, titleTextSize);
        }
        if (itemFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, searchItemAnchor);
        }
        if (themeFlags != 0) {
            this.titleText.setTextColor(textColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void onItemClick(int sourceId, View _view) {
        // Fields are read at click time, so the current item and position are reported. With no
        // handler, the click is ignored.
        DepartItem searchItem = this.searchItem;
        int position = this.position;
        DataProvider handler = this.handler;
        if (handler != null) {
            handler.onEvent(_view, searchItem, position);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Theme.colorMap
        flag 1 (0x2L): uiScale
        flag 2 (0x4L): searchItem
        flag 3 (0x8L): position
        flag 4 (0x10L): handler
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
