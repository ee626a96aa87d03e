/*
 * Binds a popup layout (bubble, checkbox, two recycler views, a switch row, five labels and a
 * divider) to theme values. The constructor maps the inflated views and then calls invalidateAll,
 * which queues the first executeBindings pass. Each pass registers the theme map field. A later
 * change to that field reaches onFieldChange, which sets a dirty bit and returns true so the data
 * binding runtime schedules another pass. mDirtyFlags is shared by these methods under the
 * instance lock and is cleared at the start of each pass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import com.cpiz.android.bubbleview.BubbleFrameLayout;

import java.util.HashMap;

public class IndicatorBoardBinding extends KAnalysisIndPopBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression; mapBindings stores them at slots 9, 10 and
     * 11 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // bit 0: theme map, bit 1: all
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mContainer;
    @NonNull
    private final TextView mLabelOne;
    @NonNull
    private final TextView mLabelTwo;
    @NonNull
    private final TextView mLabelThree;
    @NonNull
    private final TextView mLabelFour;
    @NonNull
    private final TextView mLabelFive;
    @NonNull
    private final View mDivider;

    static {
        // These slot numbers must match the casts in the private constructor: 9 is the switch row,
        // 10 the selected list and 11 the unselected list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_cpx_switch, 9);
        sViewsWithIds.put(R.id.recylerview_indselected, 10);
        sViewsWithIds.put(R.id.recylerview_indboard_unselected, 11);
    }

    public IndicatorBoardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns 12 slots, one per tagged or id-listed
        // view, which the private constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private IndicatorBoardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local observable fields, matching the single local id 0 used for
        // the theme map.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[9]
                , (BubbleFrameLayout) bindings[0]
                , (RecyclerView) bindings[11]
                , (RecyclerView) bindings[10]
                , (CheckBox) bindings[3]
        );
        this.mContainer = (LinearLayout) bindings[1];
        // Clearing each tag removes the binding marker left by the layout, so the view's tag is
        // free again.
        this.mContainer.setTag(null);
        this.mLabelOne = (TextView) bindings[2];
        this.mLabelOne.setTag(null);
        this.mLabelTwo = (TextView) bindings[4];
        this.mLabelTwo.setTag(null);
        this.mLabelThree = (TextView) bindings[5];
        this.mLabelThree.setTag(null);
        this.mLabelFour = (TextView) bindings[6];
        this.mLabelFour.setTag(null);
        this.mLabelFive = (TextView) bindings[7];
        this.mLabelFive.setTag(null);
        this.mDivider = (View) bindings[8];
        this.mDivider.setTag(null);
        this.bubble.setTag(null);
        this.checkBox.setTag(null);
        setRootTag(root);
        // Queues the first full pass, so colors, width and background are applied once bindings
        // execute.
        invalidateAll();
    }


    /**
     * Called for changes on local field 0. fieldId 0 means the whole observable value changed, so
     * it sets bit 0 and returns true to request a rebind. Any other id returns false and does
     * nothing.
     */
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> themeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 1 alone is enough because executeBindings also runs the
            // theme block for it, through the mask 0b11.
            mDirtyFlags = 0b10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0b0L;
        }

        // Bits 0 and 1 both select the theme block. A theme change alone (0b01) reapplies only the
        // checkbox drawable, while a full pass (0b10) runs both blocks.
        long themeDirtyFlags = dirtyFlags & 0b11L;
        int primaryTextColor = 0;
        int checkBoxButtonDrawableId;
        if (themeDirtyFlags != 0) {
            ObservableField<HashMap<String, Integer>> themeMapField = Theme.themeMap;
            // Registering on every theme pass keeps the listener on whatever object Theme.themeMap
            // holds at that moment.
            updateRegistration(0, themeMapField);
            Integer buttonDrawable = null;
            HashMap<String, Integer> themeMap;
            if (themeMapField != null) {
                themeMap = themeMapField.get();
            } else {
                themeMap = null;
            }
            // A null map or a missing key leaves null here, which safeUnbox turns into 0.
            checkBoxButtonDrawableId = safeUnbox(themeMap != null ? themeMap.get("em_radio_button") : buttonDrawable);
        } else {
            checkBoxButtonDrawableId = 0;
        }
        long allDirtyFlags = dirtyFlags & 0b10L;
        int secondaryTextColor;
        int dividerColor;
        // These Theme values are read directly rather than observed, so a change to them shows
        // only after the next invalidateAll.
        if (allDirtyFlags != 0) {
            secondaryTextColor = Theme.T3;
            dividerColor = Theme.L2;
            primaryTextColor = Theme.T1;
        } else {
            secondaryTextColor = 0;
            dividerColor = 0;
        }
        if (allDirtyFlags != 0) {
            // popup is 120px narrower than the screen
            DataBindingAdapters.setLayoutWidth(mContainer, DisplayUtil.getInstance().getScreenWidth() - 120);
            // The px6 dimension fills a single slot of the background call; every other slot is
            // zero or null.
            float dimension = mContainer.getResources().getDimension(R.dimen.px6);
            Drawables.setViewBackground(mContainer, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, dimension, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, 0);
            BindingAdapters.setTextColorRes(mLabelOne, primaryTextColor);
            BindingAdapters.setTextColorRes(mLabelTwo, primaryTextColor);
            // Labels three and five take T3; labels one, two and four take T1.
            BindingAdapters.setTextColorRes(mLabelThree, secondaryTextColor);
            BindingAdapters.setTextColorRes(mLabelFour, primaryTextColor);
            BindingAdapters.setTextColorRes(mLabelFive, secondaryTextColor);
            mDivider.setBackgroundColor(dividerColor);
        }
        if (themeDirtyFlags != 0) {
            // Runs only on a theme or full pass; with a resource id of 0 the platform sets no
            // button drawable.
            this.checkBox.setButtonDrawable(checkBoxButtonDrawableId);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0b0L) {
                return true;
            }
        }
        return false;
    }
}
