/*
 * Binds one checkable list row to an ImportZxgItemViewModel. The row holds a checkbox, two text
 * views, a divider and a RelativeLayout root. Setters and observable callbacks only OR bits into
 * mDirtyFlags and schedule a rebind; executeBindings later takes a snapshot of the bits, clears
 * them and updates only the views whose inputs changed. Three observables are watched under fixed
 * local ids: Theme.colorMap (0), Theme.UI_SCALE (1) and the item's selection map (2). So a theme
 * switch, a scale change or a selection change re-runs just the matching part of the row. The
 * checkbox state is the selection map's value at the bound position.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableMap;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.intelligent.item.ImportZxgItemViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class CheckableItemBinding extends CheckBoxBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull private final RelativeLayout rootLayout;
    /**
     * rootLayout and divider are kept here because the base constructor receives only the checkbox
     * and the two text views.
     */
    @NonNull private final View divider;

    // 0x1: theme colors, 0x2: UI scale, 0x4: selected map, 0x8: item, 0x10: position, 0x40: full rebind
    private long mDirtyFlags = -1L;

    public CheckableItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 5 tagged views (the root plus four children) into an array that the
        // private constructor unpacks by index. No included layouts or id-only views are declared.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds) );
    }
    private CheckableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observable slots 0 to 2; array indices 3, 2 and 1 become checkBox,
        // firstText and secondText.
        super(bindingComponent, root, 3
            , (CheckBox) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clearing each tag drops the binding marker mapBindings used to find the view.
        this.checkBox.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the row is drawn before any setter or observable
        // fires.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x40 is part of every mask executeBindings
                // tests, so one bit refreshes every view group.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, and the flags are read under the same lock the setters
            // and callbacks use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; returning true
        // makes the framework schedule a rebind, false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 2 :
                return onChangeSelectedMap((ObservableMap<Integer, Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change of the observable's whole value, marks the colors dirty;
            // other property ids are ignored.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSelectedMap(ObservableMap<Integer, Boolean> selectedMap, int fieldId) {
        switch (fieldId) {
            // Map changes arrive with fieldId 0, so every put or remove marks the selection dirty
            // and the checked state is re-read.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The accepted ids are 22 (item), 33 (position) and 34 (handler); any other id returns
        // false so the caller knows the variable is not used here.
        if (22 == variableId) {
            setItem((ImportZxgItemViewModel) variable);
        }
        else if (33 == variableId) {
            // The cast is followed by unboxing into the int parameter, so a null value for id 33
            // throws NullPointerException.
            setPosition((Integer) variable);
        }
        else if (34 == variableId) {
            setHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ImportZxgItemViewModel Item) {
        this.viewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged tells this binding's own observers about the change; requestRebind
        // schedules executeBindings instead of running it now.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int position) {
        this.index = position;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Only stores the handler: executeBindings never reads viewModelExtra, so no dirty bit or
     * rebind is requested.
     */
    public void setHandler(@Nullable DataProvider handler) {
        this.viewModelExtra = handler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being updated sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImportZxgItemViewModel viewModel = this.viewModel;
        int position = this.index;
        int themeMapB16;
        int themeMapC6;
        int themeMapL2;
        int themeMapT1;
        if ((dirtyFlags & 0x41L) != 0) {
            ObservableField<HashMap<String, Integer>> themeMapObservable = Theme.colorMap;
            // Re-registering on each theme pass keeps slot 0 listening to whatever Theme.colorMap
            // holds now.
            updateRegistration(0, themeMapObservable);
            HashMap<String, Integer> themeMap;
            if (themeMapObservable != null) {
                themeMap = themeMapObservable.get();
            } else {
                themeMap = null;
            }
            Integer themeMapT1Int;
            Integer themeMapB16Int;
            Integer themeMapC6Int;
            Integer themeMapL2Int;
            if (themeMap != null) {
                themeMapT1Int = themeMap.get("T1");
                themeMapB16Int = themeMap.get("B16");
                themeMapC6Int = themeMap.get("C6");
                themeMapL2Int = themeMap.get("L2");
            } else {
                themeMapL2Int = null;
                themeMapT1Int = null;
                themeMapB16Int = null;
                themeMapC6Int = null;
            }
            // safeUnbox turns a missing key or a null map into color 0, which is fully
            // transparent.
            themeMapT1 = ViewDataBinding.safeUnbox(themeMapT1Int);
            themeMapB16 = ViewDataBinding.safeUnbox(themeMapB16Int);
            themeMapC6 = ViewDataBinding.safeUnbox(themeMapC6Int);
            themeMapL2 = ViewDataBinding.safeUnbox(themeMapL2Int);
        } else {
            themeMapL2 = 0;
            themeMapT1 = 0;
            themeMapB16 = 0;
            themeMapC6 = 0;
        }
        // 0x5c is selection map (0x4), item (0x8), position (0x10) or full rebind (0x40); each of
        // these can change the checked state, while the texts and the listener depend only on
        // 0x48.
        long itemDirty = dirtyFlags & 0x5cL;
        String viewModelTitle;
        String viewModelSubtitle;
        View.OnClickListener viewModelClickListener;
        ObservableMap<Integer, Boolean> selectedMap;
        boolean selectedMapNull;
        if (itemDirty != 0) {
            if ((dirtyFlags & 0x48L) != 0 && viewModel != null) {
                viewModelTitle = viewModel.title;
                viewModelSubtitle = viewModel.subtitle;
                viewModelClickListener = viewModel.clickListener;
            } else {
                viewModelSubtitle = null;
                viewModelClickListener = null;
                viewModelTitle = null;
            }
            if (viewModel != null) {
                // The map is read from the item even when only the position changed, because the
                // checked state is the map's value at the current position.
                selectedMap = viewModel.selectionMap;
            } else {
                selectedMap = null;
            }
            // A null map unregisters slot 2, so a row rebound to an item without a map stops
            // reacting to the previous item's map.
            updateRegistration(2, selectedMap);
            selectedMapNull = selectedMap == null;
            if (itemDirty != 0) {
                // 0x100: no selection map, 0x80: look up the checked state
                if (selectedMapNull) {
                    // These bits live only in the local copy, never in mDirtyFlags; 0x80 enables
                    // the map lookup below.
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            selectedMap = null;
            viewModelSubtitle = null;
            viewModelClickListener = null;
            viewModelTitle = null;
            selectedMapNull = false;
        }
        long scaleDirty = dirtyFlags & 0x42L;
        float uiScale = 0.0F;
        float rootHeight;
        float firstTextSize;
        float secondTextSize;
        if (scaleDirty != 0) {
            ObservableFloat uiScaleObservable = Theme.UI_SCALE;
            updateRegistration(1, uiScaleObservable);
            if (uiScaleObservable != null) {
                uiScale = uiScaleObservable.get();
            }
            // getDimension returns pixels, so each size is its resource value times the scale; at
            // 1.5 the row is 1.5 times its px104 height. If UI_SCALE is null the scale stays 0 and
            // every size becomes 0.
            rootHeight = this.rootLayout.getResources().getDimension(R.dimen.px104) * uiScale;
            firstTextSize = this.firstText.getResources().getDimension(R.dimen.px22) * uiScale;
            secondTextSize = this.secondText.getResources().getDimension(R.dimen.px29) * uiScale;
        } else {
            uiScale = 0.0F;
            rootHeight = 0.0F;
            secondTextSize = 0.0F;
            firstTextSize = 0.0F;
        }
        // Example: position 2 with map {2: true} gives true; a map without key 2 returns null,
        // which safeUnbox turns into false.
        boolean checked = (dirtyFlags & 0x80L) != 0 ? ViewDataBinding.safeUnbox(selectedMap != null ? selectedMap.get(Integer.valueOf(position)) : null) : false;
        long checkedDirty = dirtyFlags & 0x5cL;
        // If nothing relevant changed, the checkbox is left untouched; a missing map always shows
        // unchecked.
        if (checkedDirty == 0 || selectedMapNull) {
            checked = false;
        }
        if (checkedDirty != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // The view model's click listener goes on the checkbox only; firstText shows the
            // subtitle and secondText the title.
            this.checkBox.setOnClickListener(viewModelClickListener);
            TextViewBindingAdapter.setText(this.firstText, viewModelSubtitle);
            TextViewBindingAdapter.setText(this.secondText, viewModelTitle);
        }
        if (scaleDirty != 0) {
            DataBindingAdapters.setPivotAndScale(this.checkBox, 1.0F, uiScale, uiScale);
            DataBindingAdapters.setScaleHeight(this.rootLayout, rootHeight);
            DataBindingAdapters.setFixedSize(this.firstText, firstTextSize);
            DataBindingAdapters.setFixedSize(this.secondText, secondTextSize);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // Keys B16, L2, C6 and T1 color the root background, the divider, firstText and
            // secondText.
            this.rootLayout.setBackgroundColor(themeMapB16);
            this.divider.setBackgroundColor(themeMapL2);
            this.firstText.setTextColor(themeMapC6);
            this.secondText.setTextColor(themeMapT1);
        }
    }
}
