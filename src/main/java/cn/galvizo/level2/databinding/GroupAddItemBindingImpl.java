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
 * Binds one GroupAdd entry to an icon, a label and a bordered button, and passes clicks on vClick
 * to the DataProvider set through setOnEvent.
 */
public class GroupAddItemBindingImpl extends GroupAddBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mRoot;
    // Click callback with source id 1, routed to onItemClick
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    /**
     * This starting value is replaced in the constructor by invalidateAll, which leaves only 0x20
     * set.
     */
    private long mDirtyFlags = -1L;

    public GroupAddItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Field id 0 means the whole value changed, so the flag is set and true asks for a rebind.
     * Other ids are ignored.
     */
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> observablefield, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat observablefloat, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask tested in executeBindings, so this one bit makes the next
            // pass redo every view.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j) {
        // Registration slots: 0 theme colors, 1 UI scale
        switch (i) {
            case 0:
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) obj, j);
            case 1:
                return onChangeUiScale((ObservableFloat) obj, j);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (22 == variableId) {
            setGroupAdd((GroupAdd) variable);
        } else if (33 == variableId) {
            setGroupType((Integer) variable);
        } else if (34 == variableId) {
            setOnEvent((DataProvider) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setGroupAdd(@Nullable GroupAdd variable) {
        this.mGroupAdd = variable;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * The type is kept in the inherited position field. onItemClick hands it on as the event type.
     */
    public void setGroupType(int groupType) {
        this.mPosition = groupType;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * The position argument is not used. Item, type and listener are read at click time, so the
     * latest values set are the ones sent. With no listener the click is dropped.
     */
    @Override
    public final void onItemClick(int position, View view) {
        GroupAdd item = this.mGroupAdd;
        int type = this.mPosition;
        DataProvider pro = this.mState;

        if (pro != null) {
            pro.onEvent(view, item, type);
        }
    }

    /**
     * Neither 0x10 nor 0x8 appears in any executeBindings mask, since the listener and type are
     * only read when a click happens.
     */
    public void setOnEvent(@Nullable DataProvider variable) {
        this.mState = variable;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Dirty bits: 0x1 theme colors, 0x2 UI scale, 0x4 groupAdd, 0x8 group type, 0x10 listener, 0x20 all
        String btnText = null;
        int iconColor = 0;
        int textColor = 0;
        float btnHeight = 0.0F;
        float radius = 0.0F;
        int lineColor = 0;
        float iWidth = 0.0F;
        float tvTextSize = 0.0F;
        long l = 0L;
        // Take and clear the flags under the lock, so a setter running during binding sets its bit
        // again and gets a later pass instead of being lost.
        synchronized (this) {
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        GroupAdd item = this.mGroupAdd;


        if ((l & 0x23L) != 0L) {
            ObservableField<HashMap<String, Integer>> observablefield = Theme.themeMap;
            ObservableFloat observablefloat = Theme.UI_SCALE;
            // Registering here routes later theme or scale changes to onFieldChange through slots
            // 0 and 1.
            updateRegistration(0, observablefield);
            updateRegistration(1, observablefloat);
            HashMap<String, Integer> colorMap = observablefield != null ? observablefield.get() : null;
            // With no scale object the factor is 0, so every scaled size becomes 0.
            float scaleVaule = observablefloat != null ? observablefloat.get() : 0;
            if ((l & 0x21L) != 0L) {
                Integer cValue = null, cValue2 = null;
                if (colorMap != null) {
                    cValue = colorMap.get("ic_group_add");
                    cValue2 = colorMap.get("T1");
                }

                // A missing color key unboxes to 0.
                iconColor = ViewDataBinding.safeUnbox(cValue);
                textColor = ViewDataBinding.safeUnbox(cValue2);
            }
            Integer cValue3 = colorMap != null ? colorMap.get("L2") : null;
            // Icon, label and corner radius are capped at their base size. At scale 1.2 the icon
            // stays 1.0 × px20, while the button height below uses the full 1.2 × px70.
            float realScale = Math.min(scaleVaule, 1.0f);
            lineColor = ViewDataBinding.safeUnbox(cValue3);

            float btnXiandu = divider_2.getResources().getDimension(R.dimen.px10);
            radius = btnXiandu * realScale;

            if ((l & 0x22L) != 0L) {
                float iconSize = icon.getResources().getDimension(R.dimen.px20);
                iWidth = iconSize * realScale;

                float tvSize = title.getResources().getDimension(R.dimen.S8);
                tvTextSize = tvSize * realScale;
            }

            if ((l & 0x22L) != 0L) {
                float btnHeightSize = divider_2.getResources().getDimension(R.dimen.px70);
                btnHeight = btnHeightSize * scaleVaule;
            }
        }
        // With a null item btnText stays null and the label is cleared.
        if ((l & 0x24L) != 0L && item != null) {
            btnText = item.getBtnText();
        }
        if ((l & 0x21L) != 0L) {
            BindingAdapters.setImageRes(this.icon, iconColor);
            this.title.setTextColor(textColor);
        }
        if ((l & 0x22L) != 0L) {
            DataBindingAdapters.setScaleSize(this.icon, iWidth, iWidth);
            DataBindingAdapters.setTextSizePx(this.title, tvTextSize);
            DataBindingAdapters.setScaleHeight(this.divider_2, btnHeight);
        }
        if ((l & 0x24L) != 0L) {
            TextViewBindingAdapter.setText(this.title, btnText);
        }
        if ((l & 0x20L) != 0L) {

            // The listener is attached only on a full invalidation.
            this.divider_1.setOnClickListener(mCallback);
        }

        // Border color and corner radius come from theme and scale, so the background is redrawn
        // when either one changes.
        if ((l & 0x23L) != 0L) {
            int trans = ViewDataBinding.getColorFromResource(divider_2, R.color.trans);
            Drawables.setViewBackground(divider_2, 0, trans, lineColor, 1.0f, 0, 3, 3, 0f, radius, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    0f, null, null, null, 0, 0, null, null, 0f, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0f, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    0f, null, null, null, 0, 0, null, null, 0f, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0f, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    0f, null, null, null, 0, 0, null, null, 0f, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0f, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    0f, null, null, null, 0, 0, null, null, 0f, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0f, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    0f, null, null, null, 0, 0, null, null, 0f, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0f, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    0f, null, null, null, 0, 0, null, null, 0f, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
        }
        return false;
    }

    private GroupAddItemBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        // 2 is the number of observable slots handled in onFieldChange.
        super(component, view, 2, (ImageView) objects[3], (TextView) objects[4], (View) objects[1], (View) objects[2]);

        icon.setTag(null);
        mRoot = (ConstraintLayout) objects[0];
        mRoot.setTag(null);

        title.setTag(null);

        divider_1.setTag(null);
        divider_2.setTag(null);
        setRootTag(view);
        // This is created before invalidateAll, so the first pass attaches a non-null listener.
        mCallback = new ClickPositionListener(this, 1);
        invalidateAll();
    }
}
