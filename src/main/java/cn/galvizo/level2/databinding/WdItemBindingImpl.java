/*
 * Binds one list row to its handler item, the shared theme and the UI scale. The row background
 * takes the theme's "B17" color with alpha 60, the arrow shows up or down from the item's
 * showButton flag, and row height, arrow size and text size are scaled by Theme.UI_SCALE. Setters
 * store the item, position and event handler and set dirty bits, and the two Theme observables set
 * bits through onFieldChange. executeBindings then reruns only the groups whose bits are set.
 * onItemClick, the callback handed to the ClickPositionListener, forwards the stored item and
 * position to the event handler.
 */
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

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.quote.vm.WDViewModel;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

@SuppressWarnings("all")
public class WdItemBindingImpl extends WDItemBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // bit 0: theme map, bit 1: UI scale, bit 2: view model, bit 3: position,
    // bit 4: event handler, bit 5: full rebind, bits 6/7: arrow down/up
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView arrowView;
    @Nullable
    private final View.OnClickListener callback;

    public WdItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private WdItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable fields: local id 0 for the theme map and 1 for the UI
        // scale, matching the switch in onFieldChange.
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.arrowView = (ImageView) bindings[2];
        this.arrowView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // One listener instance is built here with this binding as its item callback and id 1, and
        // it is attached to the root only on a full rebind.
        callback = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 22, 33 and 34 select the item, position and handler; any other id leaves state
        // untouched and returns false.
        if (22 == variableId) {
            setViewModel((WDViewModel.HandlerItem) variable);
        } else if (33 == variableId) {
            setPosition((Integer) variable);
        } else if (34 == variableId) {
            setEventHandler((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable WDViewModel.HandlerItem ViewModel) {
        // Each setter follows the same order: store the value, set its dirty bit under the lock,
        // notify property listeners, then schedule a rebind.
        this.mItem = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        // The position is kept in mSize and read back in onItemClick; bit 0x8 matches no group in
        // executeBindings, so changing it alone updates no view.
        this.mSize = Position;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setEventHandler(@Nullable DataProvider EventHandler) {
        // The handler lives in mColor; like the position, bit 0x10 triggers no view update because
        // the handler is only read when a click arrives.
        this.mColor = EventHandler;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View clickView) {
        // Values are read at click time rather than cached at bind time, and the stored position
        // is passed on instead of the position argument.
        WDViewModel.HandlerItem viewModel = mItem;
        int position1 = mSize;
        boolean eventHandlerJavaLangObjectNull = false;
        DataProvider eventHandler = mColor;


        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        // Without a handler the click is dropped silently.
        if (eventHandlerJavaLangObjectNull) {

            eventHandler.onEvent(clickView, viewModel, position1);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int AndroidColorColorWithAlphaColorB17ColorAlpha = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableFloat UiScale = null;
        int ViewModelAIdMipmapIcArrowUpYIdMipmapIcArrowDownY = 0;
        WDViewModel.HandlerItem viewModel = mItem;
        float UiScaleGet = 0f;
        float androidDimenUiScalePx_18 = 0f;
        ObservableField<HashMap<String, Integer>> ThemeMap = null;
        float androidDimenUiScalePx_27 = 0f;
        float androidDimenUiScalePx_10 = 0f;
        float androidDimenUiScalePx_54 = 0f;
        HashMap<String, Integer> ThemeMapGet = null;
        Integer ThemeMapGetB17 = null;
        boolean ViewModelA = false;


        // Theme group: runs on a theme change (0x1) or a full rebind (0x20), re-registering field
        // 0 and computing the background color.
        if ((dirtyFlags & 0x21L) != 0) {


                // read Theme.THEME_MAP
                ThemeMap = Theme.THEME_MAP;

                updateRegistration(0, ThemeMap);


                if (ThemeMap != null) {
                    // read Theme.THEME_MAP.get()
                    ThemeMapGet = ThemeMap.get();
                }


                if (ThemeMapGet != null) {
                    // read ThemeMap.get()["B17"]
                    ThemeMapGetB17 = ThemeMapGet.get("B17");
                }


                // A missing map or B17 entry unboxes to 0 before being combined with alpha 60.
                AndroidColorColorWithAlphaColorB17ColorAlpha = ColorUtils.formatColor(60, ViewDataBinding.safeUnbox(ThemeMapGetB17));
        }

        // Item group: 0x24 covers a new item or a full rebind; a null item leaves the flag false,
        // so the down arrow is shown.
        if ((dirtyFlags & 0x24L) != 0) {


                if (viewModel != null) {
                    // read viewModel.expanded
                    ViewModelA = viewModel.showButton;
                }
            if((dirtyFlags & 0x24L) != 0) {
                if(ViewModelA) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }



                ViewModelAIdMipmapIcArrowUpYIdMipmapIcArrowDownY = ViewModelA ? R.mipmap.ic_arrow_up_y : R.mipmap.ic_arrow_down_y;
        }
        // Scale group: if Theme.UI_SCALE is null the scale stays 0f, and every computed size is 0.
        if ((dirtyFlags & 0x22L) != 0) {


                // read Theme.UI_SCALE
                UiScale = Theme.UI_SCALE;

                updateRegistration(1, UiScale);


                if (UiScale != null) {
                    // read Theme.UI_SCALE.get()
                    UiScaleGet = UiScale.get();
                }


                androidDimenUiScalePx_18 = this.arrowView.getResources().getDimension(R.dimen.px18) * UiScaleGet;
                androidDimenUiScalePx_27 = this.textView.getResources().getDimension(R.dimen.px27) * UiScaleGet;
                androidDimenUiScalePx_10 = this.arrowView.getResources().getDimension(R.dimen.px10) * UiScaleGet;
                // Each size is a dimension times the scale; a dimension of 54 at scale 1.5 gives a
                // row height of 81.
                androidDimenUiScalePx_54 = UiScaleGet * this.rootLayout.getResources().getDimension(R.dimen.px54);
        }
        if ((dirtyFlags & 0x24L) != 0) {

                this.arrowView.setImageResource(ViewModelAIdMipmapIcArrowUpYIdMipmapIcArrowDownY);
        }
        // Only a full rebind sets bit 0x20, so the listener is attached once after invalidateAll
        // and not on later partial updates such as flags 0x1.
        if ((dirtyFlags & 0x20L) != 0) {

                this.rootLayout.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x21L) != 0) {

                this.rootLayout.setBackgroundColor(AndroidColorColorWithAlphaColorB17ColorAlpha);
        }
        if ((dirtyFlags & 0x22L) != 0) {

                DataBindingAdapters.setScaleHeight(this.rootLayout, androidDimenUiScalePx_54);
                DataBindingAdapters.setScaleSize(this.arrowView, androidDimenUiScalePx_18, androidDimenUiScalePx_10);
                TextViewBindingAdapter.setTextSize(this.textView, androidDimenUiScalePx_27);
        }
    }
}
