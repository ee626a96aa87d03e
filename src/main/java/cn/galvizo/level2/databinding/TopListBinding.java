/*
 * Binds a list item made of a ConstraintLayout and a RecyclerViewExt. The list's background colour
 * comes from the B1 entry of the map in Theme.t, and its data from the topItems of the item view
 * model. setViewModel sets bit 0x2 and requests a rebind, a theme change sets 0x1, and
 * invalidateAll sets 0x10. executeBindings tests these bits against 0x11 and 0x12, so each pass
 * updates only the property whose input changed. Position and click listener are stored in
 * inherited fields without marking anything dirty.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.intelligent.item.TopListViewModel;
import cn.galvizo.level2.intelligentxuangu.pojo.TopResp;
import cn.galvizo.level2.intelligentxuangu.views.RecyclerViewExt;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;
import java.util.List;

public class TopListBinding extends PlainItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
    }
    static {
        VIEWS_WITH_IDS = null;
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final RecyclerViewExt recyclerView;

    // dirty flag
    private  long dirtyFlags = -1L;
    public TopListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: slot 0 is the root layout and slot 1 the list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }
    private TopListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1, matching the single observed local id 0 for the theme map that onFieldChange
        // handles.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerViewExt) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 passes both the 0x11 and 0x12 tests, so the first pass sets both the
                // background and the data.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Ids 22, 33 and 34 go to the three setters; any other id returns false, so the caller
            // knows this binding did not accept it.
            if (22 == variableId) {
                setViewModel((TopListViewModel) variable);
            }
            else if (33 == variableId) {
                setPosition((Integer) variable);
            }
            else if (34 == variableId) {
                setClickListener((DataProvider) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable TopListViewModel ViewModel) {
        // Stored in the inherited itemVm field that executeBindings reads. Bit 0x2 limits the next
        // pass to reloading the list data, and notifyPropertyChanged(22) reports the same id that
        // setVariable maps to this setter.
        this.itemVm = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        // Only stores the position in the inherited state field; nothing is marked dirty, so this
        // call alone causes no rebind.
        this.state = Position;
    }
    public void setClickListener(@Nullable DataProvider ClickListener) {
        // Likewise only stored in handler, with no rebind.
        this.handler = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> ipTheme,
            int fieldId) {
        // Only a whole-object change (field id 0) of the theme observable sets 0x1, which repaints
        // the background on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Stays null when the view model is null, and setData then receives null.
        List<TopResp> itemVmTopItems = null;
        // Copied to a local once, so both checks below use the same reference.
        TopListViewModel itemVm = this.itemVm;
        int TMapThemetGB1 = 0;

        if ((dirtyFlags & 0x11L) != 0) {
                    ObservableField<HashMap<String, Integer>> Themet = Theme.t;
                    updateRegistration(0, Themet);
                    HashMap<String, Integer> TMMapThemet = null;

                        if (Themet != null) {
                            TMMapThemet = Themet.get();
                        }
            // A null map or a missing B1 key gives null, which safeUnbox turns into 0, a
            // transparent background.
            TMapThemetGB1 = ViewDataBinding.safeUnbox(TMMapThemet != null ? TMMapThemet.get("B1") : null);
        }
        // Example: after setViewModel alone, dirtyFlags is 0x2. 0x2 & 0x11 = 0 skips the theme
        // lookup, and 0x2 & 0x12 = 0x2 reloads the data.
        if ((dirtyFlags & 0x12L) != 0) {

                        if (itemVm != null) {
                            itemVmTopItems = itemVm.topItems;
                        }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.recyclerView.setBackgroundColor(TMapThemetGB1);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.recyclerView.setData(itemVmTopItems);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Theme.t
        flag 1 (0x2L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
