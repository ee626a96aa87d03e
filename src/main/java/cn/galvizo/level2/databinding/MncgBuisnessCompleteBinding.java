/*
 * Binds a business-complete screen to a view model and to the shared theme color map. The screen
 * has a constraint root, seven header text views, and inherited empty, footer and divider views.
 * Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, then recomputes and applies only the
 * colors or empty-view text whose bits are set. Local observer slot 0 tracks Theme.colorMap and
 * slot 1 tracks the view model's empty-hint field.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.level2.mncg.view.TableHorizontalScrollView;
import cn.galvizo.level2.mncg.vm.MncgBuisnessCompleteViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class MncgBuisnessCompleteBinding extends MncgBusinessCompleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Positions in the bindings array for the three views that have ids but no binding tag, so
     * mapBindings can still place them at indices 11 to 13.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits: 0x1 theme colors, 0x2 empty text, 0x4 model replaced, 0x8 everything.
     * The constructor's invalidateAll replaces the initial -1 with 0x8.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView priceView;
    @NonNull
    private final TextView changeView;
    @NonNull
    private final TextView volumeView;
    @NonNull
    private final TextView amountView;
    @NonNull
    private final TextView turnoverView;
    @NonNull
    private final TextView rateView;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mncgBusinessHeaderScoller, 11);
        sViewsWithIds.put(R.id.mncgBuisnessLin, 12);
        sViewsWithIds.put(R.id.mncgbuisnessListView, 13);
    }

    /**
     * Collects the 14 views of the layout into one array, which the private constructor then
     * splits into fields.
     */
    public MncgBuisnessCompleteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * The super call receives the views the parent type holds, and this constructor keeps the root
     * and the seven text views itself.
     */
    private MncgBuisnessCompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (YMRootEmptyView) bindings[10]
                , (LinearLayout) bindings[12]
                , (TableHorizontalScrollView) bindings[11]
                , (LinearLayout) bindings[1]
                , (ListView) bindings[13]
                , (View) bindings[9]
        );
        // Each view's binding tag is cleared once it is captured, so tags do not survive into the
        // view hierarchy after mapping.
        this.emptyView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.priceView = (TextView) bindings[3];
        this.priceView.setTag(null);
        this.changeView = (TextView) bindings[4];
        this.changeView.setTag(null);
        this.volumeView = (TextView) bindings[5];
        this.volumeView.setTag(null);
        this.amountView = (TextView) bindings[6];
        this.amountView.setTag(null);
        this.turnoverView = (TextView) bindings[7];
        this.turnoverView.setTag(null);
        this.rateView = (TextView) bindings[8];
        this.rateView.setTag(null);
        this.footerLayout.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so theme colors and empty text are applied before the
        // first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough here because 0x8 already passes both masks used
            // in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Runs when the color map observable fires (local slot 0). Only field id 0, the whole-value
     * change, marks the colors dirty and returns true to ask for a rebind.
     */
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern for the empty-hint observable at slot 1, setting bit 0x2.
     */
    private boolean onChangeEmptyText(ObservableField<String> EmptyText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeEmptyText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 52 is the same id that setModel notifies, and any other id returns false.
        if (52 == variableId) {
            setModel((MncgBuisnessCompleteViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model in the inherited field and marks bit 0x4. The empty-hint source is re-read
     * on the next bind because it belongs to the model.
     */
    public void setModel(@Nullable MncgBuisnessCompleteViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and reset under the lock, so a change arriving during this bind sets
        // fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ThemeColorsB2Int = 0;
        HashMap<String, Integer> ThemeColorsGet = null;
        int ThemeColorsT3Int = 0;
        Integer ThemeColorsB4 = null;
        Integer ThemeColorsB2 = null;
        Integer ThemeColorsL2 = null;
        ObservableField<HashMap<String, Integer>> ThemeColors = null;
        int ThemeColorsB4B = 0;
        int ThemeColorsL2Int = 0;
        Integer ThemeColorsT3 = null;
        MncgBuisnessCompleteViewModel viewModel = this.viewModel;
        ObservableField<String> EmptyText = null;
        String EmptyTextGet = null;

        // Mask 0x9 is a color-map change or a full invalidate.
        if ((dirtyFlags & 0x9L) != 0) {

                // read Theme.colorMap
            ThemeColors = Theme.colorMap;
                // Re-registering slot 0 each time keeps this binding listening to whatever object
                // Theme.colorMap currently holds.
                updateRegistration(0, ThemeColors);

                if (ThemeColors != null) {
                    // read ThemeColors.get()
            ThemeColorsGet = ThemeColors.get();
                }

                // A null map, or a missing key, leaves the Integer null. safeUnbox then turns it
                // into 0, so that view gets color int 0, which is fully transparent.
                if (ThemeColorsGet != null) {
                    // read ThemeColors.get(B4)
            ThemeColorsB4 = ThemeColorsGet.get("B4");
                    // read ThemeColors.get(B2)
            ThemeColorsB2 = ThemeColorsGet.get("B2");
                    // read ThemeColors.get(L2)
            ThemeColorsL2 = ThemeColorsGet.get("L2");
                    // read ThemeColors.get(T3)
            ThemeColorsT3 = ThemeColorsGet.get("T3");
                }

                // read ThemeColors.get(B4).intValue()
            ThemeColorsB4B = safeUnbox(ThemeColorsB4);
                // read ThemeColors.get(B2).intValue()
            ThemeColorsB2Int = safeUnbox(ThemeColorsB2);
                // read ThemeColors.get(L2).intValue()
            ThemeColorsL2Int = safeUnbox(ThemeColorsL2);
                // read ThemeColors.get(T3).intValue()
            ThemeColorsT3Int = safeUnbox(ThemeColorsT3);
        }
        // Mask 0xe is an empty-text change, a new model, or a full invalidate. A null model leaves
        // EmptyText null, and registering null drops any earlier listener at slot 1.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.emptyText
            EmptyText = viewModel.emptyHint;
                }
                updateRegistration(1, EmptyText);

                if (EmptyText != null) {
                    // read EmptyText.get()
            EmptyTextGet = EmptyText.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.emptyView.setEmptyText(EmptyTextGet);
        }
        // B2 paints the root, T3 colors all seven header texts, B4 paints the footer and L2 paints
        // the divider.
        if ((dirtyFlags & 0x9L) != 0) {
            this.rootLayout.setBackgroundColor(ThemeColorsB2Int);
            this.titleView.setTextColor(ThemeColorsT3Int);
            this.priceView.setTextColor(ThemeColorsT3Int);
            this.changeView.setTextColor(ThemeColorsT3Int);
            this.volumeView.setTextColor(ThemeColorsT3Int);
            this.amountView.setTextColor(ThemeColorsT3Int);
            this.turnoverView.setTextColor(ThemeColorsT3Int);
            this.rateView.setTextColor(ThemeColorsT3Int);
            this.footerLayout.setBackgroundColor(ThemeColorsB4B);
            this.divider.setBackgroundColor(ThemeColorsL2Int);
        }
    }
    /**
     * True while any change is recorded and not yet applied by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
