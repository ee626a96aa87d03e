package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.master.studysystem.StudySystemCard;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.DashView;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds a StudySystemCard to the card layout. The views live in SystemItem1Binding, and the dirty
 * bits here decide which groups of them a pass rewrites.
 */
public class SystemItem1BindingImpl extends SystemItem1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // csl has no binding expression but still needs its own slot, index 7, which the
        // constructor hands to the super as its first view.
        sViewsWithIds.put(R.id.csl, 7);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRoot;

    public SystemItem1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array: the root at 0, bound views at 1 to 6, and csl at
        // 7. Adding a view to the layout changes this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SystemItem1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observables this binding listens to. They are theme colors in slot 0
        // and UI scale in slot 1, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[7]
                , (DashView) bindings[4]
                , (ImageView) bindings[3]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (View) bindings[6]
        );
        // mapBindings found these views by their tags. Clearing the tags leaves them free for
        // other use.
        this.dashView.setTag(null);
        this.iconImage.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.itemList.setTag(null);
        this.subtitleLabel.setTag(null);
        this.titleLabel.setTag(null);
        this.dividerView.setTag(null);
        setRootTag(root);
        // 0x20 is part of every group mask (0x21, 0x24, 0x22), so the first pass writes every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because a full rebind covers every partial bit.
            mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 22, 33 and 34 select item, position and click handler. Any other id returns false,
        // so the caller can tell this layout does not use it.
        boolean variableSet = true;
        if (22 == variableId) {
            setItem((StudySystemCard) variable);
        }
        else if (33 == variableId) {
            // The value must be a non-null Integer, since unboxing null throws
            // NullPointerException.
            setPosition((Integer) variable);
        }
        else if (34 == variableId) {
            setClickHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Setting 0x4 makes the next pass re-read every card field. notifyPropertyChanged(22) tells
     * listeners on this binding that the item changed.
     */
    public void setItem(@Nullable StudySystemCard item) {
        this.itemData = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int position) {
        this.textColor = position;
    }
    public void setClickHandler(@Nullable DataProvider clickHandler) {
        this.clickHandler = clickHandler;
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 for theme colors, 1 for UI scale.
     * Returning true schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    /**
     * ObservableField reports a whole-value change as field id 0, so only that change sets 0x1.
     */
    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> themeColors, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat uiScaleField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives mid-pass then
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1: theme colors, 0x2: UI scale, 0x4: item, 0x20: full rebind
        StudySystemCard item = itemData;
        float uiScale = 0f;
        float imageHeight = 0f;
        float textSize = 0f;
        float textSize2 = 0f;
        int lineColor = 0;
        int labelTextColor = 0;
        Integer L2 = null;
        Integer T3 = null;
        int textColorResId = 0;
        boolean last = false;
        String label = null;
        DataProvider lessonAdapter = null;
        Drawable background = null;
        String imageUrl = null;
        SpannableString spannedTitle = null;
        View.OnClickListener clickListener = null;
        HashMap<String, Integer> themeMap = null;
        int lineVisibility = 0;


        if ((dirtyFlags & 0x21L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            // Registering again on each theme pass keeps slot 0 attached to whatever object
            // Theme.colors holds now.
            updateRegistration(0, themeColors);

            if (themeColors != null) {
                themeMap = themeColors.get();
            }


            if (themeMap != null) {
                L2 = themeMap.get("L2");
                T3 = themeMap.get("T3");
            }

            // A missing map or key unboxes to 0, which draws as a fully transparent color.
            lineColor = ViewDataBinding.safeUnbox(L2);
            labelTextColor = ViewDataBinding.safeUnbox(T3);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // A null item leaves every card value at its default: no image, null texts, and last
            // false, so the line stays visible.
            if (item != null) {
                imageUrl = item.iconUrl;
                background = item.background;
                clickListener = item.clickListener;
                textColorResId = item.textColor;
                label = item.label;
                lessonAdapter = item.lessonAdapter;
                spannedTitle = item.spannedTitle;
                last = item.last;
            }
            if ((dirtyFlags & 0x24L) != 0) {
                if (last) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }


            // The last card drops its separator with GONE, so the line takes no space.
            lineVisibility = last ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x22L) != 0) {
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            updateRegistration(1, uiScaleField);

            if (uiScaleField != null) {
                uiScale = uiScaleField.get();
            }


            // Resource dimensions are in pixels and are scaled here. For example, 40 px at uiScale
            // 1.5 gives 60 px. If UI_SCALE is null, uiScale stays 0 and every size collapses to 0.
            imageHeight = uiScale * iconImage.getResources().getDimension(R.dimen.px90);
            textSize = uiScale * subtitleLabel.getResources().getDimension(R.dimen.S6);
            textSize2 = uiScale * titleLabel.getResources().getDimension(R.dimen.S9);
        }

        // Views are written only after all values are computed, and each group is written only
        // when its bit or 0x20 is set.
        if ((dirtyFlags & 0x21L) != 0) {
            this.dashView.setLineColor(lineColor);
            this.subtitleLabel.setTextColor(labelTextColor);
            this.dividerView.setBackgroundColor(lineColor);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            DataBindingAdapters.loadImage(this.iconImage, imageUrl);
            ViewBindingAdapter.setBackground(this.mRoot, background);
            this.mRoot.setOnClickListener(clickListener);
            BindingAdapters.bindRecyclerProvider(this.itemList, lessonAdapter);
            TextViewBindingAdapter.setText(this.subtitleLabel, label);
            // textColorResId is passed as a resource id, not a color value.
            BindingAdapters.setTextColorRes(this.titleLabel, textColorResId);
            TextViewBindingAdapter.setText(this.titleLabel, spannedTitle);
            this.dividerView.setVisibility(lineVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The same value is used for width and height, so the image stays square.
            DataBindingAdapters.setScaleSize(this.iconImage, imageHeight, imageHeight);
            DataBindingAdapters.setTextSizePx(this.subtitleLabel, textSize);
            DataBindingAdapters.setTextSizePx(this.titleLabel, textSize2);
        }
    }
}
