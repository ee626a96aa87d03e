/*
 * Binds one Group to a list row made of a ConstraintLayout root, a name TextView and a divider
 * view, and passes row clicks on to a listener. Setters and observer callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits, then
 * updates just the views whose inputs changed. The row counts as selected when its group id equals
 * ZxgGroupManager.selectedGroupId, and that choice picks the background, the name colour and
 * whether the divider shows. The shared Theme colour map and UI scale are observed, so a change to
 * either restyles or resizes the row.
 */
package cn.galvizo.level2.databinding;

import android.support.annotation.Nullable;
import android.view.View;

/**
 * Serving as its own ItemClickCallback lets mCallback route clicks back into onItemClick, which
 * reads the current group, position and listener.
 */
public class GroupItemLandBindingImpl  extends GroupItemLandBinding implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout mRoot;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView1;

    public GroupItemLandBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // mapBindings collects the layout's 3 views into an array: index 0 is the root, 1 is the
        // divider handed to the parent class, and 2 is the name text.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GroupItemLandBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots this binding tracks, 0 for Theme.t and 1 for
        // Theme.UI_SCALE, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[1]
            );
        this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new cn.galvizo.level2.listener.ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit and is part of every input mask executeBindings
                // tests (0x25, 0x24, 0x21, 0x22), so all views are rebound; plain assignment is
                // enough because it covers the other pending bits.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller knows this layout has no such variable. Id 33 is
        // cast to Integer and unboxed by setPosition, so a null value for it throws
        // NullPointerException.
        if (22 == variableId) {
            setGroup((cn.galvizo.level2.zxg.pojo.Group) variable);
        }
        else if (33 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setEventListener((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroup(@Nullable cn.galvizo.level2.zxg.pojo.Group Group) {
        this.group = Group;
        synchronized(this) {
            // Bit 0x4 feeds the name text, the selection colours and the divider visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            // Position is read only in onItemClick, so bit 0x8 appears in no executeBindings mask
            // and this rebind changes no view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setEventListener(@Nullable app.binding.DataProvider EventListener) {
        this.state = EventListener;
        synchronized(this) {
            // The listener is also read only at click time, so bit 0x10 likewise updates no view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; returning true
        // tells the base class the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onThemeMapChanged((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 1 :
                return onUiScaleChanged((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onThemeMapChanged(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMap, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the map dirty; any other id returns false and leaves the flags
            // alone.
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onUiScaleChanged(android.databinding.ObservableFloat UiScale, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.zxg.pojo.Group group = this.group;
        java.lang.String groupName = null;
        boolean selected = false;
        int dividerVisibility = 0;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMapT = null;
        java.util.HashMap<java.lang.String, java.lang.Integer> ThemeMapTGet = null;
        java.lang.Integer C7NoColorC7 = null;
        java.lang.Integer B16NoColorB16 = null;
        int dividerColorC7 = 0;
        android.databinding.ObservableFloat UiScaleT = null;
        float UiScaleTGet = 0f;
        float n3NoSize = 0f;
        float n4NoSize = 0f;
        int themeT1 = 0;
        int themeC7 = 0;
        int itemBGColor = 0;
        int nameTextColor = 0;

        // Selection is recomputed for a group change (0x4), a theme map change (0x1, which the
        // selected background depends on) or a full refresh (0x20).
        if ((dirtyFlags & 0x25L) != 0) {

            // read ZxgGroupManager.selectedGroupId
            long selectedGroupId = cn.galvizo.level2.zxg.constant.ZxgGroupManager.selectedGroupId;
            if ((dirtyFlags & 0x24L) != 0) {
                if (group != null) {
                    // read group.name
                    groupName = group.name;
                }
            }
            // With a null group, groupId stays 0, so the row is selected exactly when
            // selectedGroupId is 0.
            long groupId = 0;
            if (group != null) {
                // read group.id
                groupId = group.id;
            }


            // read (group.id) == (selectedGroupId)
            selected = ((groupId) == (selectedGroupId));
            // The extra bits steer the reads below: 0x80 makes the B16 lookup run only for a
            // selected row, while 0x200 or 0x100 loads Theme.C7 or Theme.T1 for the name. For
            // example, group.id 7 with selectedGroupId 7 after setGroup gives 0x80 and 0x200, so
            // the row gets the B16 background and C7 text.
            if((dirtyFlags & 0x25L) != 0) {
                if(selected) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x24L) != 0) {
                if(selected) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }

            if ((dirtyFlags & 0x24L) != 0) {
                // read selected ? View.VISIBLE : View.GONE
                dividerVisibility = selected ? 0 : 8;
            }
        }
        // Re-reading Theme.t and registering it in slot 0 makes later map changes arrive through
        // onThemeMapChanged as bit 0x1.
        if ((dirtyFlags & 0x21L) != 0) {

                // read Theme.t
                ThemeMapT = cn.galvizo.level2.util.Theme.t;
            updateRegistration(0, ThemeMapT);


                if (ThemeMapT != null) {
                    // read Theme.t.get()
                    ThemeMapTGet = ThemeMapT.get();
                }


                if (ThemeMapTGet != null) {
                    // read Theme.t.get().get("C7")
                    C7NoColorC7 = ThemeMapTGet.get("C7");
                }


                // safeUnbox turns a missing "C7" entry or a null map into 0, a fully transparent
                // colour.
                dividerColorC7 = android.databinding.ViewDataBinding.safeUnbox(C7NoColorC7);
        }

        if ((dirtyFlags & 0x22L) != 0) {

                // read Theme.UI_SCALE
                UiScaleT = cn.galvizo.level2.util.Theme.UI_SCALE;
            updateRegistration(1, UiScaleT);


                if (UiScaleT != null) {
                    // read Theme.UI_SCALE.get()
                    UiScaleTGet = UiScaleT.get();
                }


                // read (Theme.UI_SCALE.get()) * (@dimen/S8)
                n4NoSize = (UiScaleTGet) * (mboundView1.getResources().getDimension(cn.galvizo.pf.R.dimen.S8));
                // read (Theme.UI_SCALE.get()) * (@dimen/table_view_height)
                n3NoSize = (UiScaleTGet) * (mRoot.getResources().getDimension(cn.galvizo.pf.R.dimen.table_view_height));
        }

        // This branch can run without the 0x21 block, for a group change alone, so it repeats the
        // read and the slot 0 registration itself.
        if ((dirtyFlags & 0x80L) != 0) {

                    // read Theme.t
                    ThemeMapT = cn.galvizo.level2.util.Theme.t;
                updateRegistration(0, ThemeMapT);

                    if (ThemeMapT != null) {
                        // read Theme.t.get()
                        ThemeMapTGet = ThemeMapT.get();
                    }


                    if (ThemeMapTGet != null) {
                        // read Theme.t.get().get("B16")
                        B16NoColorB16 = ThemeMapTGet.get("B16");
                    }
        }
        if ((dirtyFlags & 0x100L) != 0) {

                // read Theme.T1
                themeT1 = cn.galvizo.level2.util.Theme.T1;
        }
        if ((dirtyFlags & 0x200L) != 0) {

                // read Theme.C7
                themeC7 = cn.galvizo.level2.util.Theme.C7;
        }
        if ((dirtyFlags & 0x25L) != 0) {

                // read selected ? Theme.t.get().get("B16") : @color/trans
                itemBGColor = android.databinding.ViewDataBinding.safeUnbox(java.lang.Integer.valueOf(selected ? android.databinding.ViewDataBinding.safeUnbox(B16NoColorB16) : getColorFromResource(mRoot, cn.galvizo.pf.R.color.trans)));
        }

        if ((dirtyFlags & 0x24L) != 0) {

                // read selected ? Theme.C7 : Theme.T1
                nameTextColor = ((selected) ? (themeC7) : (themeT1));
        }
        // batch finished
        if ((dirtyFlags & 0x22L) != 0) {

            cn.galvizo.level2.util.DataBindingAdapters.setLayoutHeight(this.mRoot, n3NoSize);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.mboundView1, n4NoSize);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Within this class bit 0x20 comes only from invalidateAll, so the click listener is
            // set on the first pass and again on each full refresh.
            this.mRoot.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.mRoot.setBackgroundColor(itemBGColor);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, groupName);
            this.mboundView1.setTextColor(nameTextColor);
            this.divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.divider.setBackgroundColor(dividerColorC7);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View callbackArg) {

            // data binding null check
            app.binding.DataProvider state = this.state;
            cn.galvizo.level2.zxg.pojo.Group group = this.group;
            int position = this.position;

            boolean stateNotNull = false;

            stateNotNull = (state) != (null);
            // Values are read at click time, so the latest setGroup, setPosition and
            // setEventListener calls apply; without a listener the click does nothing.
            if (stateNotNull) {

                    state.onEvent(callbackArg, group, position);
            }
    }
    // callback impls
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
