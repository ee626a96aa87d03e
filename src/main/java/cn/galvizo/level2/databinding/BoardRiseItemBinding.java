/*
 * Binds one row of a rise list: a board name, its change text and color, a top and bottom divider
 * line, and a row click, all colored and sized from the global Theme observables. Setters and
 * observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * copies and clears those bits, then updates only the views whose bit group changed. Bits 0x1, 0x2
 * and 0x4 follow Theme.colors, Theme.UI_SCALE and Theme.digtalTypefaceO; 0x8, 0x10 and 0x20 follow
 * the data, position and listener; 0x40 is the full-refresh bit that every group test includes. A
 * click on the root goes through mCallback13 to onItemClick, which forwards the click to the
 * DataProvider.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.marketnew.pojo.BoardRmRiseItemData;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import app.binding.BindingAdapters;
import app.binding.DataProvider;

import java.util.HashMap;

/**
 * Implements ItemClickCallback so the ClickPositionListener built with this binding as its first
 * argument can call back into onItemClick.
 */
public class BoardRiseItemBinding extends BoardRmRiseItemBinding implements ClickPositionListener.ItemClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only linContent is found by view id, in slot 5 of the six; the other slots are filled
        // from the views that carry binding tags.
        sViewsWithIds.put(R.id.linContent, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final AutoShrinkTextView mTitleView;
    @NonNull
    private final TextView mZfView;
    /**
     * Created once in the constructor with id 1. It is attached to the root only in a pass that
     * carries the full-refresh bit 0x40.
     */
    @Nullable
    private final View.OnClickListener mCallback13;

    public BoardRiseItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns six slots, and the private constructor casts each slot to the view
        // type the parent constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BoardRiseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots this binding registers through updateRegistration: 0
        // for theme colors, 1 for UI scale and 2 for the typeface, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[5]
            , (View) bindings[4]
            , (View) bindings[1]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTitleView = (AutoShrinkTextView) bindings[2];
        this.mTitleView.setTag(null);
        this.mZfView = (TextView) bindings[3];
        this.mZfView.setTag(null);
        this.topLine.setTag(null);
        this.bottomLine.setTag(null);
        // setRootTag links the root view back to this binding object.
        setRootTag(root);
        // listeners
        mCallback13 = new ClickPositionListener(this, 1);
        // Runs after every view field is assigned, because the rebind it schedules touches all of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops earlier bits. That is enough because 0x40
                // alone passes the 0x41, 0x42, 0x44 and 0x48 tests in executeBindings, so this
                // pass refreshes everything.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, counts as pending until executeBindings
            // clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 22, 33 and 34 route to setData, setPosition and setListener. Any other id changes
        // nothing and returns false. The value for id 33 must be a non-null Integer, because it is
        // unboxed into setPosition's int parameter.
        if (22 == variableId) {
            setData((BoardRmRiseItemData) variable);
        }
        else if (33 == variableId) {
            setPosition((Integer) variable);
        }
        else if (34 == variableId) {
            setListener((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable BoardRmRiseItemData Data) {
        // The item is stored before its bit is set, so a pass that sees bit 0x8 reads this item.
        this.item = Data;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int position) {
        // This stored position is what onItemClick reports, not the value the click listener
        // passes in.
        this.position = position;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setListener(@Nullable DataProvider state) {
        // Read by onItemClick when a click arrives. While it is null, clicks do nothing.
        this.state = state;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Returning true
        // tells the framework the change needs a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 2 :
                return onChangeTypeface((ObservableField<Typeface>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        // fieldId 0 means the whole observable value changed, for example a new color map being
        // set. Other field ids are ignored and report no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTypeface(ObservableField<Typeface> Typeface, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The item is read once, so every view in this pass sees the same object.
        BoardRmRiseItemData data = this.item;
        int textColorTwoColor;
        int textColorThemeColorsL2;
        // 0x41 means theme colors or a full refresh. A missing map or missing key gives null,
        // which safeUnbox turns into 0, a fully transparent color.
        if ((dirtyFlags & 0x41L) != 0L) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            // Registering on each pass keeps slot 0 listening to the object Theme.colors holds
            // now, so later changes to it arrive in onChangeThemeColors.
            updateRegistration(0, themeColors);
            HashMap<String, Integer> colorMap;
            if (themeColors != null) {
                colorMap = themeColors.get();
            } else {
                colorMap = null;
            }
            Integer t1Color;
            Integer l2Color;
            if (colorMap != null) {
                t1Color = colorMap.get("T1");
                l2Color = colorMap.get("L2");
            } else {
                l2Color = null;
                t1Color = null;
            }
            textColorTwoColor = safeUnbox(t1Color);
            textColorThemeColorsL2 = safeUnbox(l2Color);
        } else {
            textColorThemeColorsL2 = 0;
            textColorTwoColor = 0;
        }

        // Data changes and full refresh share mask 0x48. With null data the texts become null, the
        // change color becomes 0 and pos becomes 0.
        long dataFlags = dirtyFlags & 0x48L;
        String bkZf;
        int colorZf;
        String bkName;
        int bottomLineVisibility;
        if (dataFlags != 0L) {
            int pos;
            if (data != null) {
                bkZf = data.bkZf;
                pos = data.pos;
                colorZf = data.colorZf;
                bkName = data.bkName;
            } else {
                bkName = null;
                pos = 0;
                colorZf = 0;
                bkZf = null;
            }
            // every third position keeps the space but hides the line
            boolean everyThird = pos % 3 == 0;
            if (dataFlags != 0L) {
                dirtyFlags |= everyThird ? 0x100L : 0x80L;
            }
            // pos 0, 3 and 6 leave a remainder of 0 and hide the bottom line; pos 4 leaves 1 and
            // shows it. Null data counts as pos 0 and hides it. A negative multiple of three such
            // as -3 also gives 0 and hides it.
            bottomLineVisibility = everyThird ? View.INVISIBLE : View.VISIBLE;
        } else {
            bkName = null;
            bottomLineVisibility = 0;
            colorZf = 0;
            bkZf = null;
        }

        // 0x42 means UI scale or a full refresh. Each size is a dimension resource times the
        // current scale, so a scale of 2 doubles every size. A null UI_SCALE leaves the scale at 0
        // and gives zero sizes.
        long scaleFlags = 0x42L & dirtyFlags;
        float uiScale = 0.0F;
        float bottomLineHeight;
        float zfTextSize;
        float titleTextSize;
        float rootHeight;
        if (scaleFlags != 0L) {
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            updateRegistration(1, uiScaleField);
            if (uiScaleField != null) {
                uiScale = uiScaleField.get();
            }
            bottomLineHeight = this.bottomLine.getResources().getDimension(R.dimen.px83) * uiScale;
            zfTextSize = this.mZfView.getResources().getDimension(R.dimen.px33) * uiScale;
            titleTextSize = this.mTitleView.getResources().getDimension(R.dimen.px31) * uiScale;
            rootHeight = uiScale * this.mRoot.getResources().getDimension(R.dimen.px125);
        } else {
            rootHeight = 0.0F;
            titleTextSize = 0.0F;
            bottomLineHeight = 0.0F;
            zfTextSize = 0.0F;
        }

        // 0x44 means the typeface observable or a full refresh. A null field or a null value
        // passes a null typeface to setTypeface.
        long typefaceFlags = dirtyFlags & 0x44L;
        Typeface digtalTypeface;
        if (typefaceFlags != 0L) {
            ObservableField<Typeface> digtalTypefaceO = Theme.digtalTypefaceO;
            updateRegistration(2, digtalTypefaceO);
            if (digtalTypefaceO != null) {
                digtalTypeface = digtalTypefaceO.get();
            } else {
                digtalTypeface = null;
            }
        } else {
            digtalTypeface = null;
        }

        // Only the full-refresh bit attaches the click listener, because mCallback13 never changes
        // after construction.
        if ((dirtyFlags & 0x40L) != 0L) {
            this.mRoot.setOnClickListener(mCallback13);
        }
        // Views are written only for groups that changed. The locals for an unchanged group hold
        // placeholder zeros or nulls that are never applied.
        if (scaleFlags != 0L) {
            DataBindingAdapters.setScaleHeight(this.mRoot, rootHeight);
            this.mTitleView.setTextSizePx(titleTextSize);
            DataBindingAdapters.setTextSizePx(this.mZfView, zfTextSize);
            DataBindingAdapters.setScaleHeight(this.bottomLine, bottomLineHeight);
        }
        if ((dirtyFlags & 0x48L) != 0L) {
            TextViewBindingAdapter.setText(this.mTitleView, bkName);
            TextViewBindingAdapter.setText(this.mZfView, bkZf);
            // The change color from the data goes through BindingAdapters.setTextColorRes, while
            // the theme colors further down go straight to setTextColor and setBackgroundColor.
            BindingAdapters.setTextColorRes(this.mZfView, colorZf);
            this.bottomLine.setVisibility(bottomLineVisibility);
        }
        if ((dirtyFlags & 0x41L) != 0L) {
            this.mTitleView.setTextColor(textColorTwoColor);
            // Both divider lines share the L2 theme color, while the title uses T1.
            this.topLine.setBackgroundColor(textColorThemeColorsL2);
            this.bottomLine.setBackgroundColor(textColorThemeColorsL2);
        }
        if (typefaceFlags != 0L) {
            this.mZfView.setTypeface(digtalTypeface);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x40 before
     * the first pass. After construction, every read and write of this field happens inside
     * synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void onItemClick(int position, View clickedView) {

        // Reads item, position and provider at click time, so a click reports the latest values
        // set, even if no binding pass has run since. The position argument is not forwarded; the
        // stored position is used instead.
        BoardRmRiseItemData data = this.item;
        int position1 = this.position;
        DataProvider state = this.state;
        if (state != null) {
            state.onEvent(clickedView, data, position1);
        }
    }
}
