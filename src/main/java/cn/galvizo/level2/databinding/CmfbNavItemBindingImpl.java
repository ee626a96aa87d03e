/*
 * Binds a row made of a ConstraintLayout, an icon and a text label to a NavItem, a selected index
 * stored in `position`, and a DataProvider, and sizes the icon and label by the observable
 * Theme.UI_SCALE. Each setter records a bit in mDirtyFlags (0x1 scale, 0x2 item, 0x4 index, 0x8
 * listener, 0x10 everything) and requests a rebind. executeBindings later takes and clears those
 * bits under the object's lock and refreshes only the views that depend on them. Clicks on the
 * container go through a ClickPositionListener into onItemClick, which forwards them to the
 * current DataProvider.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.pf.R;

public class CmfbNavItemBindingImpl extends NavItemTextBinding implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView iconView;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Pending-change bits. The higher bits from 0x20 up are set only on the local copy inside
     * executeBindings, to record which branch was taken. The -1 start value is replaced by 0x10
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public CmfbNavItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three views of the layout into an array: index 0 is the root
        // ConstraintLayout, 1 the icon and 2 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private CmfbNavItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single case 0 in
        // onFieldChange; the label at index 2 goes to the base binding, which exposes it as
        // `label`.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // This binding is passed as the ItemClickCallback with callback id 1, so its onItemClick
        // handles clicks on the row.
        mCallback1 = new cn.galvizo.level2.listener.ClickPositionListener(this, 1);
        // Starts with a full refresh, so the first executeBindings attaches the click listener and
        // sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x10 matches every mask executeBindings tests, so on
                // its own it forces a full refresh, and it is the only bit that attaches the click
                // listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a listener-only change (0x8) that
            // executeBindings does not act on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the same ones each setter passes to notifyPropertyChanged; an unknown id
        // returns false and stores nothing.
        if (22 == variableId) {
            setItem((cn.galvizo.level2.pojo.NavItem) variable);
        }
        else if (33 == variableId) {
            setSelectedIndex((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setListener((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable cn.galvizo.level2.pojo.NavItem Item) {
        this.item = Item;
        synchronized(this) {
            // Each setter stores the value in the base binding's field, marks its bit, notifies
            // observers of that id and schedules a rebind; the views change only when
            // executeBindings runs.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setSelectedIndex(int SelectedIndex) {
        this.position = SelectedIndex;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setListener(@Nullable app.binding.DataProvider Listener) {
        // The listener is read only at click time in onItemClick, so its bit 0x8 triggers no view
        // update in executeBindings.
        this.state = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the Theme.UI_SCALE registered in executeBindings; any other
                // local field id returns false.
                return onUiScaleChanged((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onUiScaleChanged(android.databinding.ObservableFloat UiScale, int fieldId) {
        // Only property id 0 marks the scale dirty; returning true lets the base class schedule a
        // rebind, while false leaves the bindings as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }



    @Override
    public final void onItemClick(int position, android.view.View view) {
        // The fields are read at click time, so the latest item, selected index and listener from
        // the setters are used; the event carries the stored index, this.position.
        cn.galvizo.level2.pojo.NavItem item = this.item;
        int position1 = this.position;
        app.binding.DataProvider state = this.state;
        boolean stateJavaLangObjectNull = false;


        stateJavaLangObjectNull = (state) != (null);
        // With no listener set, the click is dropped.
        if (stateJavaLangObjectNull) {


            state.onEvent(view, item, position1);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside one lock means a setter called during this pass
            // sets a fresh bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.pojo.NavItem item = this.item;
        int position = this.position;
        boolean positionEq0 = false;
        boolean positionEq1 = false;
        float uiScaleGet = 0;
        boolean isSelect = false;
        float compoundPositionEq0TR544To3 = 0;
        float compoundPositionEq0TR544To5 = 0;
        float uiScale20To7 = 0;
        float uiScale23To8 = 0;
        float uiScale6To4 = 0;
        java.lang.String idataName = null;
        int idataIcon = 0;
        int idataIsSelect = 0;
        int visibility = 0;
        int textColor = 0;
        int colorC7 = 0;
        int backgroundColor = 0;
        android.databinding.ObservableFloat uiScale = null;

        // 0x16 covers an item change, an index change or a full refresh; each of these can change
        // the selected look, so isSelect and the index tests are recomputed.
        if ((dirtyFlags & 0x16L) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                    // A null item leaves the name null, the icon 0 and isSelect 0, so the row is
                    // treated as unselected.
                    if (item != null) {
                        // read item.name
                        idataName = item.name;
                        // read item.getIcon()
                        idataIcon = item.getIcon();
                    }
            }


            if (item != null) {
                // read item.isSelect
                idataIsSelect = item.isSelect;
            }


            // read position == 0
            positionEq0 = (position) == (0);
            // read position == 1
            positionEq1 = (position) == (1);
            if ((dirtyFlags & 0x16L) != 0) {

                // These branch bits record which side was taken. For example, a selected item with
                // an item change sets 0x40, which later decides that Theme.T5 is read.
                if(positionEq0) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                if(positionEq1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {

                if(positionEq1) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // read item.isSelect == 1
            isSelect = (idataIsSelect) == (1);
            // read position == 0 ? 3.84f : 0f
            compoundPositionEq0TR544To3 = ((positionEq0) ? (3.84f) : 0f);
            // read position == 1 ? 3.84f : 0f
            compoundPositionEq0TR544To5 = ((positionEq1) ? (3.84f) : 0f);
            if ((dirtyFlags & 0x12L) != 0) {
                if (isSelect) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (isSelect) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // Icon visibility depends only on the index: the icon is shown for index 1 and GONE
            // otherwise, so index 0 or 2 hides it.
            if ((dirtyFlags & 0x14L) != 0) {
                // read position == 1 ? View.VISIBLE : View.GONE
                visibility = (positionEq1) ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // read Theme.UI_SCALE
            uiScale = cn.galvizo.level2.util.Theme.UI_SCALE;
            // Registering UI_SCALE as local field 0 makes its changes arrive in onFieldChange,
            // which sets bit 0x1 and leads back here.
            updateRegistration(0, uiScale);


            // A null UI_SCALE leaves the factor at 0, so all three sizes compute to 0.
            if (uiScale != null) {
                // read Theme.UI_SCALE.get()
                uiScaleGet = uiScale.get();
            }


                // read Theme.UI_SCALE.get() * @dimen/S6
                uiScale6To4 = ((uiScaleGet) * (label.getResources().getDimension(R.dimen.S6)));
                // read Theme.UI_SCALE.get() * @dimen/px20
                uiScale20To7 = ((uiScaleGet) * (iconView.getResources().getDimension(R.dimen.px20)));
                // read Theme.UI_SCALE.get() * @dimen/px23
                uiScale23To8 = ((uiScaleGet) * (iconView.getResources().getDimension(R.dimen.px23)));
        }
        // Theme.T5 is read only when 0x40 was set above, that is, when the item changed or all was
        // invalidated and the item is selected.
        if ((dirtyFlags & 0x40L) != 0) {
                // read Theme.T5
                textColor = cn.galvizo.level2.util.Theme.T5;
        }
        // Theme.C7 is needed either as the text color of an unselected item (0x20) or as the
        // background of a selected one (0x400).
        if ((dirtyFlags & 0x420L) != 0) {
                // read Theme.C7
                colorC7 = cn.galvizo.level2.util.Theme.C7;
        }
        if ((dirtyFlags & 0x12L) != 0) {
                // read item.isSelect == 1 ? Theme.T5 : Theme.C7
                textColor = (isSelect) ? (textColor) : (colorC7);
        }
        // Selected rows use Theme.C7 as the background and others the R.color.trans resource; the
        // same value is passed twice to setViewBackground.
        if ((dirtyFlags & 0x16L) != 0) {
                // read item.isSelect == 1 ? Theme.C7 : @color/trans
                backgroundColor = (isSelect) ? (colorC7) : getColorFromResource(rootLayout, R.color.trans);
        }

        if ((dirtyFlags & 0x10L) != 0) {

            // Only a full refresh attaches the listener; later setter changes need no reattach
            // because onItemClick reads the current fields.
            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            cn.galvizo.widget.nodrawables.Drawables.setViewBackground(this.rootLayout, 0, backgroundColor, backgroundColor, 1.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, compoundPositionEq0TR544To3, compoundPositionEq0TR544To3, compoundPositionEq0TR544To5, compoundPositionEq0TR544To5, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null, null, 0,
                    null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null, null, 0,
                    null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null, null, 0,
                    null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null, null, 0,
                    null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null, null, 0,
                    null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null, null, 0,
                    null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, 0);
        }
        // Icon, text and text color update only on an item change or a full refresh, so an index
        // change alone keeps the old text color while the background is recomputed.
        if ((dirtyFlags & 0x12L) != 0) {

            app.binding.BindingAdapters.setImageRes(this.iconView, idataIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, idataName);
            app.binding.BindingAdapters.setTextColorRes(this.label, textColor);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.iconView.setVisibility(visibility);
        }
        // A scale change or a full refresh resizes the icon from the px23- and px20-based values
        // and sets the label's text size in pixels.
        if ((dirtyFlags & 0x11L) != 0) {

            cn.galvizo.level2.util.DataBindingAdapters.setScaleSize(this.iconView, uiScale23To8, uiScale20To7);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.label, uiScale6To4);
        }
    }
}
