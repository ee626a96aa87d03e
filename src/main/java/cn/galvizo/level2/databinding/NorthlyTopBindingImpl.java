/*
 * Binds a NorthlyTopViewModel and two global theme sources to one layout. Theme.themeMap colors
 * the backgrounds, dividers and title; Theme.UI_SCALE multiplies dimension resources into view
 * sizes. The model's title, two adapter providers and selectedIndex fill the title text, feed the
 * grids and set the visibility of one layout. The four observables are local fields 0 to 3, each
 * tied to a dirty bit; setModel sets 0x10 and invalidateAll sets 0x20. executeBindings copies and
 * clears the bits, computes each value group whose mask matches, then applies it.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.shtohkcurrency.vm.NorthlyTopViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class NorthlyTopBindingImpl extends NorthlyTopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.view.View dividerTop;
    @NonNull
    private final android.view.View dividerBottom;
    @NonNull
    private final android.view.View dividerMiddle;
    @NonNull
    private final android.widget.TextView titleText;

    public NorthlyTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root LinearLayout at 0, the three dividers at 2, 5 and 7, the title at 9,
        // and the superclass views in the other slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private NorthlyTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields: theme map (0), title (1), UI scale (2) and selected index (3), matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 4
                , (android.widget.GridView) bindings[6]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[8]
                , (cn.galvizo.level2.widget.NsGridView) bindings[1]
                , (cn.galvizo.level2.main.shtohkcurrency.views.ShtoHkIndictor) bindings[4]
                , (android.support.v4.view.ViewPager) bindings[3]
        );
        this.gridView.setTag(null);
        this.imageView.setTag(null);
        this.layout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerTop = (android.view.View) bindings[2];
        this.dividerTop.setTag(null);
        this.dividerBottom = (android.view.View) bindings[5];
        this.dividerBottom.setTag(null);
        this.dividerMiddle = (android.view.View) bindings[7];
        this.dividerMiddle.setTag(null);
        this.titleText = (android.widget.TextView) bindings[9];
        this.titleText.setTag(null);
        this.nsGridView.setTag(null);
        this.indicator.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings (0x21, 0x24, 0x30, 0x32, 0x38,
                // 0x3a), so this recomputes everything.
                mDirtyFlags = 0x20L;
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
        // Each observable change sets only its own bit, so, for example, a scale change redoes
        // sizes without touching colors or text.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 3 :
                return onChangeCount((ObservableIntX) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change for each of these four handlers; other ids return false
     * and cause no rebind.
     */
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(ObservableIntX Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (52 == variableId) {
            setModel((cn.galvizo.level2.main.shtohkcurrency.vm.NorthlyTopViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x10 falls in the title (0x32), adapter (0x30) and selected-index (0x38) masks, but not in
     * the theme (0x21) or scale (0x24) masks, so a new model leaves colors and sizes alone.
     */
    public void setModel(@Nullable cn.galvizo.level2.main.shtohkcurrency.vm.NorthlyTopViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock lets an observable that fires mid-bind set a fresh bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NorthlyTopViewModel Model = this.viewModel;
        int ColorB1;
        int ColorB16;
        int ColorL2;
        int ColorT3;
        // Runs on a theme change or full invalidation; any missing map or key yields color 0
        // through safeUnbox.
        if ((dirtyFlags & 0x21L) != 0) {
            ObservableField<HashMap<String, Integer>> ThemeMap = Theme.themeMap;
            updateRegistration(0, ThemeMap);
            HashMap<String, Integer> MapGet = null;
            if (ThemeMap != null) {
                MapGet = ThemeMap.get();
            }
            Integer BindingUtilsGetColorB1 = null;
            Integer BindingUtilsGetColorB16 = null;
            Integer BindingUtilsGetColorL2 = null;
            Integer BindingUtilsGetColorT3 = null;
            if (MapGet != null) {
                BindingUtilsGetColorB1 = MapGet.get("B1");
                BindingUtilsGetColorB16 = MapGet.get("B16");
                BindingUtilsGetColorL2 = MapGet.get("L2");
                BindingUtilsGetColorT3 = MapGet.get("T3");
            }
            ColorB1 = ViewDataBinding.safeUnbox(BindingUtilsGetColorB1);
            ColorB16 = ViewDataBinding.safeUnbox(BindingUtilsGetColorB16);
            ColorL2 = ViewDataBinding.safeUnbox(BindingUtilsGetColorL2);
            ColorT3 = ViewDataBinding.safeUnbox(BindingUtilsGetColorT3);
        } else {
            // These zeros are never applied, because the code that sets the colors checks the same
            // 0x21 mask.
            ColorT3 = 0;
            ColorB1 = 0;
            ColorB16 = 0;
            ColorL2 = 0;
        }
        float scale = 0;
        float size_0 = 0;
        float size_1 = 0;
        float size_2 = 0;
        float size_3 = 0;
        float size_4 = 0;
        // Each size is a dimension resource multiplied by the UI scale; for example, a dimension
        // of 120 at scale 1.5 gives 180. If UI_SCALE is null, the scale stays 0 and every size is
        // 0.
        if ((dirtyFlags & 0x24L) != 0) {
            ObservableFloat UiScale = Theme.UI_SCALE;
            updateRegistration(2, UiScale);
            if (UiScale != null) {
                scale = UiScale.get();
            }
            size_2 = this.nsGridView.getResources().getDimension(R.dimen.px120) * scale;
            size_4 = this.indicator.getResources().getDimension(R.dimen.px70) * scale;
            size_1 = this.viewPager.getResources().getDimension(R.dimen.px375) * scale;
            size_0 = this.imageView.getResources().getDimension(R.dimen.px34) * scale;
            // The title size uses the S4 dimension and is later applied as a pixel text size, not
            // as a view height.
            size_3 = scale * this.titleText.getResources().getDimension(R.dimen.S4);
        }
        DataProvider AdapterSync = null;
        DataProvider AdapterSync2 = null;
        int BindingUtilsGetVisibilityCount = 0;
        String TitleGet = null;
        // 0x3a combines the title, selected-index, model and full-invalidation bits; the inner
        // masks split the work further.
        if ((dirtyFlags & 0x3aL) != 0) {
                if((dirtyFlags & 0x32L) != 0) {
                    ObservableField<String> Title = null;
                    if(Model != null) {
                        Title = Model.title;
                    }
                    // Registers local field 1 to the current model's title, so replacing the model
                    // moves the listener to the new title.
                    updateRegistration(1, Title);
                    if(Title != null) {
                        TitleGet = Title.get();
                    }
                }
                // The adapters have no observable, so only a new model or a full invalidation
                // re-reads them.
                if((dirtyFlags & 0x30L) != 0) {
                    if(Model != null) {
                        AdapterSync = Model.navAdapter;
                        AdapterSync2 = Model.netFlowAdapter;
                    }
                }
                if((dirtyFlags & 0x38L) != 0) {
                    ObservableInt Count1 = null;
                    if(Model != null) {
                        Count1 = Model.selectedIndex;
                    }
                    // Registers local field 3 to the model's selectedIndex so index changes set
                    // bit 0x8.
                    updateRegistration(3, Count1);
                    int Count = 0;
                    if(Count1 != null) {
                        Count = Count1.get();
                    }
                    boolean BooleanTrue = ((Count) == (0));
                    if((dirtyFlags & 0x38L) != 0) {
                        if(BooleanTrue) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    // An index of 0 shows the layout and any other value hides it; with no model
                    // the index reads as 0, so the layout is shown.
                    BindingUtilsGetVisibilityCount = ((BooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The grid and the layout share B1, while the root and the indicator share B16, and
            // all three dividers use L2.
            this.gridView.setBackgroundColor(ColorB1);
            this.layout.setBackgroundColor(ColorB1);
            this.rootLayout.setBackgroundColor(ColorB16);
            this.dividerTop.setBackgroundColor(ColorL2);
            this.dividerBottom.setBackgroundColor(ColorL2);
            this.dividerMiddle.setBackgroundColor(ColorL2);
            this.titleText.setTextColor(ColorT3);
            this.indicator.setBackgroundColor(ColorB16);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // nsGridView gets the model's navAdapter and gridView gets netFlowAdapter; a null
            // model passes null to both.
            BindingAdapters.bindAdapterProvider(this.gridView, AdapterSync2);
            BindingAdapters.bindAdapterProvider(this.nsGridView, AdapterSync);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The image view is sized square, with the same value for width and height.
            DataBindingAdapters.setScaleSize(this.imageView, size_0, size_0);
            DataBindingAdapters.setTextSizePx(this.titleText, size_3);
            DataBindingAdapters.setScaleHeight(this.nsGridView, size_2);
            DataBindingAdapters.setScaleHeight(this.indicator, size_4);
            DataBindingAdapters.setScaleHeight(this.viewPager, size_1);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Applies the VISIBLE or GONE value chosen from selectedIndex above.
            this.layout.setVisibility(BindingUtilsGetVisibilityCount);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // A null model or a null title value sets the text to null.
            TextViewBindingAdapter.setText(this.titleText, TitleGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ThemeMap
        flag 1 (0x2L): Title
        flag 2 (0x4L): UiScale
        flag 3 (0x8L): Count
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
