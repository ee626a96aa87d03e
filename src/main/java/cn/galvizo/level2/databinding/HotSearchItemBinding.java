/*
 * Binds one hot-search list row. The left text shows the 1-based position, with a background and a
 * color chosen by whether the position falls inside the response's res array; the right text shows
 * the response name. Setters store the response, position and handler in inherited fields, set a
 * dirty bit and request a rebind, while the theme and scale observables set their own bits through
 * onFieldChange. executeBindings then snapshots and clears the bits and updates only the views
 * whose masks match. A click on the row goes through a ClickPositionListener to onItemClick, which
 * passes the current response and position to the handler.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.search.pojo.HotSearchResp;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class HotSearchItemBinding extends HotSearchBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    /**
     * Bit set of pending work: 0x1 theme colors, 0x2 UI scale, 0x4 response, 0x8 position, 0x10
     * handler, 0x20 full rebind. Bits 0x40 and 0x80 are set only inside executeBindings. The
     * constructor's call to invalidateAll replaces the -1 start value.
     */
    private long dirtyFlags = -1L;

    public HotSearchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views are expected: index 0 is the root LinearLayout, and 1 and 2 are the
        // left and right TextViews.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HotSearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // mapBindings has already located the views by their tags, so the tags are cleared here.
        this.rootLayout.setTag(null);
        this.leftText.setTag(null);
        this.rightText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every view-updating mask below contains 0x20. A pass with only this bit therefore
            // refreshes all views, and the index check it triggers also sets 0x40 or 0x80 so the
            // left-text color gets loaded.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    /**
     * Only fieldId 0, a change of the whole observable, sets the theme bit and reports the change
     * as handled. Any other id returns false and changes nothing.
     */
    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> themeColors, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeScale(ObservableFloat uiScale, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 22, 33 and 34 returns false, so the caller knows the variable was not
        // taken. The value for id 33 is unboxed to int, so it must not be null.
        if (22 == variableId) {
            setResp((HotSearchResp) variable);
        }
        else if (33 == variableId) {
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

    /**
     * Each setter keeps the same order: store the field, set its bit under the lock, notify
     * property listeners, then request a rebind. The bit has to be set before requestRebind so
     * that the scheduled pass sees it.
     */
    public void setResp(@Nullable HotSearchResp resp) {
        this.data = resp;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int position) {
        this.index = position;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // resp
        HotSearchResp resp = data;
        // position
        int index = this.index;
        // handler
        DataProvider handler = state;
        // handler != null
        boolean handlerJavaLangObjectNull = false;


        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            handler.onEvent(view, resp, index);
        }
    }
    /**
     * Bit 0x10 appears in no mask in executeBindings, so a new handler updates no view. The
     * handler is read only when a click arrives.
     */
    public void setHandler(@Nullable DataProvider handler) {
        this.state = handler;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // marks bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HotSearchResp resp = this.data;
        int index = this.index;
        HashMap<String, Integer> colorMap;
        int themeT1;
        // The right-text color T1 is read when the theme changed or on a full rebind. A missing
        // map or key unboxes to 0.
        if ((dirtyFlags & 0x21L) != 0) {

                ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
                updateRegistration(0, themeColors);

                colorMap = themeColors != null ? themeColors.get() : null;

                themeT1 = ViewDataBinding.safeUnbox(colorMap != null ? colorMap.get("T1") : null);
        } else {
                colorMap = null;
                themeT1 = 0;
        }
        boolean dataResArrayLengthIndex;
        java.lang.String dataResName;
        java.lang.String javaLangStringIntegerPlus1AndJavaLangString;
        int dataResResInteger1;
        if ((dirtyFlags & 0x2dL) != 0) {

                // Example: with res of length 3, index 2 gives true and sets 0x80, so the left
                // text uses T5; index 3 gives false and sets 0x40, so it uses T3. A null response
                // counts as length 0, which makes the check false for any index of 0 or more.
                Integer[] dataRes = resp != null ? resp.res : null;
                // index is inside resp.res
                dataResArrayLengthIndex = index < (dataRes != null ? dataRes.length : 0);
            if((dirtyFlags & 0x2dL) != 0) {
                if(dataResArrayLengthIndex) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                dataResName = (dirtyFlags & 0x24L) != 0 && resp != null ? resp.getName() : null;

                // The shown number is 1-based, so index 0 shows "1".
                javaLangStringIntegerPlus1AndJavaLangString = (dirtyFlags & 0x28L) != 0 ? "" + (index + 1) : null;

                // The background resource is looked up per position through resp.getBg(index). A
                // null response gives resource 0.
                dataResResInteger1 = (dirtyFlags & 0x2cL) != 0 && resp != null ? resp.getBg(index) : 0;
        } else {
                dataResResInteger1 = 0;
                dataResArrayLengthIndex = false;
                dataResName = null;
                javaLangStringIntegerPlus1AndJavaLangString = null;
        }
        float leftTextAndroidDimenPx30AndUiScale;
        float leftTextAndroidDimenS5AndUiScale;
        float rightTextAndroidDimenS6AndUiScale;
        if ((dirtyFlags & 0x22L) != 0) {

                ObservableFloat scaleObservable = Theme.UI_SCALE;
                updateRegistration(1, scaleObservable);

                // A null UI_SCALE gives a scale of 0, which makes all three sizes 0. Each size is
                // the dimension in pixels times the scale; for example, a 20 px dimension at scale
                // 1.5 becomes 30 px.
                float uiScale = scaleObservable != null ? scaleObservable.get() : 0.0f;

                leftTextAndroidDimenPx30AndUiScale = leftText.getResources().getDimension(R.dimen.px30) * uiScale;
                leftTextAndroidDimenS5AndUiScale = leftText.getResources().getDimension(R.dimen.S5) * uiScale;
                rightTextAndroidDimenS6AndUiScale = uiScale * rightText.getResources().getDimension(R.dimen.S6);
        } else {
                rightTextAndroidDimenS6AndUiScale = 0.0f;
                leftTextAndroidDimenS5AndUiScale = 0.0f;
                leftTextAndroidDimenPx30AndUiScale = 0.0f;
        }
        Integer themeT5;
        Integer themeT3;
        if ((dirtyFlags & 0xc0L) != 0) {

                // This block runs only when the index check above set 0x40 or 0x80. The map is
                // fetched again because the T1 block may have been skipped, leaving colorMap null.
                ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
                updateRegistration(0, themeColors);
                if (themeColors != null) {
                    colorMap = themeColors.get();
                }

                // Only the key that matches the set bit is read, so the other value stays null.
                themeT5 = (dirtyFlags & 0x80L) != 0 && colorMap != null ? colorMap.get("T5") : null;

                themeT3 = (dirtyFlags & 0x40L) != 0 && colorMap != null ? colorMap.get("T3") : null;
        } else {
                themeT5 = null;
                themeT3 = null;
        }
        // The left-text color is T5 when the index is inside res and T3 otherwise. It is 0 if that
        // key is missing.
        int leftTextInstanceTypeIntegerPlus1JavaLangObjectDataRes = (dirtyFlags & 0x2dL) != 0
                ? ViewDataBinding.safeUnbox(dataResArrayLengthIndex ? themeT5 : themeT3) : 0;
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener is attached only on a full rebind, because the listener object never
            // changes.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            BindingAdapters.setBackgroundRes(this.leftText, dataResResInteger1);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            TextViewBindingAdapter.setText(this.leftText, javaLangStringIntegerPlus1AndJavaLangString);
        }
        if ((dirtyFlags & 0x2dL) != 0) {

            // This runs for response, position, theme or full-rebind changes, since any of them
            // can change either the range check or the color map.
            this.leftText.setTextColor(leftTextInstanceTypeIntegerPlus1JavaLangObjectDataRes);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            DataBindingAdapters.setTextSizePx(this.leftText, leftTextAndroidDimenS5AndUiScale);
            DataBindingAdapters.setScaleSize(this.leftText, leftTextAndroidDimenPx30AndUiScale, leftTextAndroidDimenPx30AndUiScale);
            DataBindingAdapters.setTextSizePx(this.rightText, rightTextAndroidDimenS6AndUiScale);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            TextViewBindingAdapter.setText(this.rightText, dataResName);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.rightText.setTextColor(themeT1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This returns true while any bit is still waiting, including one set after the last
            // pass began.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
