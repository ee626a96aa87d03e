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
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zxg.pojo.GroupAdd;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

/**
 * Binds an add-group row: icon, label, divider and container, with theme colours, sizes capped at
 * scale 1.0, and a click that forwards the group and tint value.
 */
public class ZxgGroupAddItemBindingImpl extends GroupAddBindingBase implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final View divider;
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Bits are 0x1 colour map, 0x2 UI scale, 0x4 group, 0x8 tint, 0x10 click handler and 0x20 full
     * rebind.
     */
    private long dirtyFlags = -1L;

    public ZxgGroupAddItemBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 4, sIncludes, sViewsWithIds));
    }

    private ZxgGroupAddItemBindingImpl(DataBindingComponent bindings, View root, Object[] boundElements) {
        // There are two observable slots: colour map at id 0 and UI scale at id 1. The icon is
        // bound element 2 and the label is element 3.
        super(bindings, root, 2
                , (ImageView) boundElements[2]
                , (TextView) boundElements[3]
        );
        this.icon.setTag(null);
        this.container = (ConstraintLayout) boundElements[0];
        this.container.setTag(null);
        this.divider = (View) boundElements[1];
        this.divider.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        clickListener = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setGroup((GroupAdd) variable);
        } else if (33 == variableId) {
            // The value must be a non-null Integer, since setTintColor takes an int.
            setTintColor((Integer) variable);
        } else if (34 == variableId) {
            setClickHandler((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGroup(@Nullable GroupAdd Group) {
        this.groupAdd = Group;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setTintColor(int TintColor) {
        // The tint is kept in the position field and only reaches the click handler. No mask in
        // executeBindings contains 0x8.
        this.position = TintColor;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void onItemClick(int id, View view) {
        // Group and tint are read at click time. With no handler set, the click is dropped.
        GroupAdd group = this.groupAdd;
        int tintColor = this.position;
        DataProvider clickHandler = state;

        boolean hasClickHandler = (clickHandler != null);
        if (hasClickHandler) {

            clickHandler.onEvent(view, group, tintColor);
        }
    }

    public void setClickHandler(@Nullable DataProvider ClickHandler) {
        this.state = ClickHandler;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(ObservableField<HashMap<String, Integer>> Colors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeScale(ObservableFloat Scale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GroupAdd group = this.groupAdd;
        int colorsT1 = 0;
        int colorsIcGroupAdd = 0;
        int colorsL2 = 0;
        float dividerPx10 = 0f;
        float containerPx60 = 0f;
        float iconPx20 = 0f;
        float labelS8 = 0f;

        // Both observables are read and registered together, because the divider background needs
        // the L2 colour and the scaled divider size at once.
        if ((dirtyFlags & 0x23L) != 0) {
            // read Theme.colorMap
            ObservableField<HashMap<String, Integer>> Colors = Theme.colorMap;
            // read Theme.UI_SCALE
            ObservableFloat Scale = Theme.UI_SCALE;
            updateRegistration(0, Colors);
            updateRegistration(1, Scale);

            java.util.HashMap<String, Integer> Colors1 = null;
            if (Colors != null) {
                // read Theme.colorMap.get()
                Colors1 = Colors.get();
            }
            // read Theme.UI_SCALE.get()
            float ScaleB = Scale != null ? Scale.get() : 0f;
            // Icon and label colours depend only on the colour map, not on the scale.
            if ((dirtyFlags & 0x21L) != 0) {
                java.lang.Integer colorsIcGroupAddJavaLangObjectNull = null;
                java.lang.Integer colorsT1JavaLangObjectNull = null;
                if (Colors1 != null) {
                    // read Theme.colorMap.get()["ic_group_add"]
                    colorsIcGroupAddJavaLangObjectNull = Colors1.get("ic_group_add");
                    // read Theme.colorMap.get()["T1"]
                    colorsT1JavaLangObjectNull = Colors1.get("T1");
                }
                colorsIcGroupAdd = safeUnbox(colorsIcGroupAddJavaLangObjectNull);
                colorsT1 = safeUnbox(colorsT1JavaLangObjectNull);
            }
            // read Theme.colorMap.get()["L2"]
            java.lang.Integer colorsL2JavaLangObjectNull = Colors1 != null ? Colors1.get("L2") : null;
            // the UI scale is capped at 1.0 for this item
            float minUiScale = Math.min(ScaleB, 1.0f);
            colorsL2 = safeUnbox(colorsL2JavaLangObjectNull);
            // The scale is capped before multiplying. For example, a 10px px10 gives 10px at scale
            // 1.5 and 8px at scale 0.8. A null UI_SCALE gives 0.
            dividerPx10 = this.divider.getResources().getDimension(R.dimen.px10) * minUiScale;
            // Only a scale change or a full rebind recomputes these. On a colour-only pass they
            // stay 0 and are not applied.
            if ((dirtyFlags & 0x22L) != 0) {
                iconPx20 = this.icon.getResources().getDimension(R.dimen.px20) * minUiScale;
                labelS8 = this.label.getResources().getDimension(R.dimen.S8) * minUiScale;
                containerPx60 = this.container.getResources().getDimension(R.dimen.px60) * minUiScale;
            }
        }
        // read group.getBtnText()
        java.lang.String groupBtnText = (dirtyFlags & 0x24L) != 0 && group != null ? group.getBtnText() : null;
        if ((dirtyFlags & 0x21L) != 0) {
            // The icon image comes from the colour map entry ic_group_add, so a theme switch can
            // change it.
            BindingAdapters.setImageRes(this.icon, colorsIcGroupAdd);
            this.label.setTextColor(colorsT1);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Width and height both come from px20, so the icon stays square.
            DataBindingAdapters.setScaleSize(this.icon, iconPx20, iconPx20);
            DataBindingAdapters.setScaleHeight(this.container, containerPx60);
            DataBindingAdapters.setTextSizePx(this.label, labelS8);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        // The background is rebuilt on any colour or scale change, since it uses colorsL2 and
        // dividerPx10 together.
        if ((dirtyFlags & 0x23L) != 0) {
            // read R.color.trans
            java.lang.Integer transColor = getColorFromResource(this.divider, R.color.trans);
            Drawables.setViewBackground(this.divider, 0, transColor, colorsL2, 1.0F, 0, 3.0F, 3.0F, 0.0F, dividerPx10, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0);
        }
        // With a null group the label text is set to null.
        if ((dirtyFlags & 0x24L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, groupBtnText);
        }
    }
}
