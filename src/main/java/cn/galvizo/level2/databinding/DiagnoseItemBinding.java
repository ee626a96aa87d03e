/*
 * Binds one diagnosis row. It copies four text fields from an EvaluateItem into the value views,
 * colors them from the shared Theme color map and sizes them by Theme.UI_SCALE. It also forwards
 * row clicks to a DataProvider along with the item and its position. Setters and observable
 * callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits under the lock and updates only the view groups whose mask matches. The color
 * map and UI scale are observed through registration slots 0 and 1, so a change to either comes
 * back in through onFieldChange.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zhengu.vm.DiagnoseHomeViewModel;
import cn.galvizo.pf.R;

import java.util.HashMap;

// Dirty bits: 1 = theme colors, 2 = UI scale, 4 = item, 8 = position, 16 = listener, 32 = full rebind
public class DiagnoseItemBinding extends DiagnoseSummaryBinding implements ClickPositionListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView mTitleView;
    @NonNull
    private final ImageView mIconView;
    /**
     * Built once in the constructor with id 1 and attached to the container only on a full rebind;
     * it calls back into onItemClick.
     */
    @Nullable
    private final View.OnClickListener mClickListener;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 32 before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1;

    public DiagnoseItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the seven tagged views under root into an array whose slots the
        // private constructor casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DiagnoseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (LinearLayout) bindings[0], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        // Clearing each view's tag removes the data binding markers from the inflated layout;
        // setRootTag then links root back to this binding.
        this.container.setTag(null);
        this.mTitleView = (TextView) bindings[3];
        this.mTitleView.setTag(null);
        this.mIconView = (ImageView) bindings[6];
        this.mIconView.setTag(null);
        this.title.setTag(null);
        this.value1.setTag(null);
        this.value2.setTag(null);
        this.value3.setTag(null);
        setRootTag(root);
        this.mClickListener = new ClickPositionListener(this, 1);
        // Schedules the first pass with only bit 32 set, which that pass treats as every group
        // being dirty.
        invalidateAll();
    }

    /**
     * Reached through onFieldChange slot 0 when Theme.colorMap notifies; only field id 0 marks bit
     * 1, and any other id returns false and causes no rebind.
     */
    private boolean onColorsChanged(ObservableField<HashMap<String, Integer>> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as onColorsChanged, for Theme.UI_SCALE in slot 1, marking bit 2.
     */
    private boolean onScaleChanged(ObservableFloat ObservableFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops pending bits, which loses nothing because 32
            // matches every mask in executeBindings (33, 34, 36 and the click-listener check).
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for the
        // color map, 1 for the UI scale.
        switch (localFieldId) {
            case 0:
                return onColorsChanged((ObservableField) object, fieldId);
            case 1:
                return onScaleChanged((ObservableFloat) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // These ids match CounsultItemLoginBindingImpl's: 22 item, 33 position, 34 listener. A null
        // position throws NullPointerException when unboxed.
        if (22 == variableId) {
            setViewModel((DiagnoseHomeViewModel.EvaluateItem) variable);
        } else if (33 == variableId) {
            setPosition(((Integer) variable).intValue());
        } else if (34 != variableId) {
            return false;
        } else {
            setItemListener((DataProvider) variable);
        }
        return true;
    }

    public void setViewModel(@Nullable DiagnoseHomeViewModel.EvaluateItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Bit 4 makes the next pass rewrite the four text views from the new item.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * No mask in executeBindings tests bit 8, so a new position changes no view; onItemClick reads
     * the field when a click arrives.
     */
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int index, View notifier) {
        // Item, position and presenter are read at click time, so a click reports the values last
        // set even if no binding pass has run since; the index from ClickPositionListener is
        // ignored.
        DiagnoseHomeViewModel.EvaluateItem v = this.viewModel;
        int p = this.position;
        DataProvider presenter = this.presenter;
        Object presenter_androidDatabindingCollectionsDynamicListSizegreater0 = presenter != null ? 1 : null;
        // The event is forwarded only when a presenter is set; otherwise the click is dropped.
        if (presenter_androidDatabindingCollectionsDynamicListSizegreater0 != null) {
            presenter.onEvent(notifier, v, p);
        }
    }

    /**
     * Like position, bit 16 matches no mask, so the listener is only read when a click arrives.
     */
    public void setItemListener(@Nullable DataProvider Listener) {
        this.presenter = Listener;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int tem_bgColor = 0;
        int tem_titleColor;
        int tem_valueColor;
        String name = null;
        String levelNow = null;
        String levelOrigin = null;
        String stockDesc = null;
        // Taking and clearing the flags under the lock lets a setter called during this pass queue
        // a fresh rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DiagnoseHomeViewModel.EvaluateItem viewModel = this.viewModel;
        // Mask 33 is colors changed (1) or full rebind (32).
        long j = dirtyFlags & 33;
        if (j != 0) {
            HashMap<String, Integer> colors;
            ObservableField<HashMap<String, Integer>> objfield = Theme.colorMap;
            updateRegistration(0, objfield);
            if (objfield != null) {
                colors = objfield.get();
            } else {
                colors = null;
            }
            Integer colorsT1unboxColors = null;
            Integer colorsB16unboxColors = null;
            Integer colorsC1unboxColors = null;
            if (colors != null) {
                // A missing key or a null map leaves the Integer null, and safeUnbox turns that
                // into color 0.
                colorsT1unboxColors = colors.get("T1");
                colorsB16unboxColors = colors.get("B16");
                colorsC1unboxColors = colors.get("C1");
            }
            // T1 colors title and value3, C1 colors mTitleView, value1 and value2, and B16 is the
            // container background.
            tem_valueColor = safeUnbox(colorsT1unboxColors);
            tem_bgColor = safeUnbox(colorsB16unboxColors);
            tem_titleColor = safeUnbox(colorsC1unboxColors);
        } else {
            tem_titleColor = 0;
            tem_valueColor = 0;
        }
        // Mask 36 is item changed (4) or full rebind (32); with a null item all four texts are set
        // to null.
        long j2 = dirtyFlags & 36;
        if (j2 != 0) {
            if (viewModel != null) {
                name = viewModel.name;
                levelNow = viewModel.levelNow;
                levelOrigin = viewModel.levelOrigin;
                stockDesc = viewModel.stockDesc;
            }
        }
        // Mask 34 is scale changed (2) or full rebind (32).
        long j3 = dirtyFlags & 34;
        float scale = 0.0f;
        float titleViewTextSize = 0.0f;
        float titleTextSize = 0.0f;
        float value1Width = 0.0f;
        float value1TextSize = 0.0f;
        float value2Width = 0.0f;
        float value2TextSize = 0.0f;
        float value3Width = 0.0f;
        float value3TextSize = 0.0f;
        if (j3 != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            if (uiScale != null) {
                scale = uiScale.get();
            }
            // Each size is a pixel dimension resource times the scale: if px33 resolves to 33 px
            // and scale is 1.5, the text size is 49.5 px. A null UI_SCALE leaves scale at 0, so
            // every size becomes 0.
            value2TextSize = this.value2.getResources().getDimension(R.dimen.px33) * scale;
            value1TextSize = this.value1.getResources().getDimension(R.dimen.px33) * scale;
            titleTextSize = this.title.getResources().getDimension(R.dimen.px33) * scale;
            titleViewTextSize = this.mTitleView.getResources().getDimension(R.dimen.px33) * scale;
            value2Width = this.value2.getResources().getDimension(R.dimen.px58) * scale;
            value3TextSize = this.value3.getResources().getDimension(R.dimen.px33) * scale;
            value3Width = this.value3.getResources().getDimension(R.dimen.px141) * scale;
            value1Width = this.value1.getResources().getDimension(R.dimen.px58) * scale;
        }
        // The click listener never changes after construction, so it is attached only on a full
        // rebind.
        if ((32 & dirtyFlags) != 0) {
            this.container.setOnClickListener(this.mClickListener);
        }
        if (j != 0) {
            this.container.setBackgroundColor(tem_bgColor);
            this.mTitleView.setTextColor(tem_titleColor);
            this.title.setTextColor(tem_valueColor);
            this.value1.setTextColor(tem_titleColor);
            this.value2.setTextColor(tem_titleColor);
            this.value3.setTextColor(tem_valueColor);
        }
        if (j3 != 0) {
            DataBindingAdapters.setTextSizePx(this.mTitleView, titleViewTextSize);
            // The icon keeps its layout size and is scaled by the same factor on both axes.
            DataBindingAdapters.setPivotAndScale(this.mIconView, 1.0f, scale, scale);
            DataBindingAdapters.setTextSizePx(this.title, titleTextSize);
            DataBindingAdapters.setScaleWidth(this.value1, value1Width);
            DataBindingAdapters.setTextSizePx(this.value1, value1TextSize);
            DataBindingAdapters.setScaleWidth(this.value2, value2Width);
            DataBindingAdapters.setTextSizePx(this.value2, value2TextSize);
            DataBindingAdapters.setScaleWidth(this.value3, value3Width);
            DataBindingAdapters.setTextSizePx(this.value3, value3TextSize);
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.title, stockDesc);
            TextViewBindingAdapter.setText(this.value1, levelNow);
            TextViewBindingAdapter.setText(this.value2, levelOrigin);
            TextViewBindingAdapter.setText(this.value3, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
